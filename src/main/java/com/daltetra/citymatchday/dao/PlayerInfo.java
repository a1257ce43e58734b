/*
 * Plain player record with names, shirt number, formation place, whether the player has played,
 * and a selection flag that no constructor sets. It holds no DAO session, so nothing here loads or
 * saves it. Instances sort by shirt number through compareTo.
 */
package com.daltetra.citymatchday.dao;

public class PlayerInfo implements Comparable<PlayerInfo>{


    private Long Id;
    /**
     * Primitive long, so unlike the other fields it cannot be null and is 0 after the no-argument
     * constructor.
     */
    private long TeamId;
    private String FirstName;
    private String LastName;
    private String FullName;
    private String KnownName;
    private Integer Number;
    private Integer FormationPlace;
    private Boolean HasPlayed;
    /**
     * Starts null with every constructor; isSelect reads null as false and setSelect always stores
     * a non-null value.
     */
    private Boolean Selected;

    public PlayerInfo() {

    }

    public PlayerInfo(Long Id) {
        this.Id = Id;
    }

    public PlayerInfo(Long Id, long TeamId, String FirstName, String LastName, String FullName, String KnownName, Integer Number, Integer FormationPlace, Boolean HasPlayed) {
        this.Id = Id;
        this.TeamId = TeamId;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.FullName = FullName;
        this.KnownName = KnownName;
        this.Number = Number;
        this.FormationPlace = FormationPlace;
        this.HasPlayed = HasPlayed;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getTeamId() {
        return TeamId;
    }

    public void setTeamId(long TeamId) {
        this.TeamId = TeamId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getKnownName() {
        return KnownName;
    }

    public void setKnownName(String KnownName) {
        this.KnownName = KnownName;
    }

    public Integer getNumber() {
        return Number;
    }

    public void setNumber(Integer Number) {
        this.Number = Number;
    }

    public Integer getFormationPlace() {
        return FormationPlace;
    }

    public void setFormationPlace(Integer FormationPlace) {
        this.FormationPlace = FormationPlace;
    }

    public Boolean getHasPlayed() {
        return HasPlayed;
    }

    public void setHasPlayed(Boolean HasPlayed) {
        this.HasPlayed = HasPlayed;
    }

    /** Orders players by shirt number. */
    @Override
    public int compareTo(PlayerInfo player) {
        // Subtracts shirt numbers: 7 against 10 gives -3, so 7 sorts first, and equal numbers give
        // 0; unboxing throws NullPointerException if either Number is null.
        return Number.intValue() - player.Number.intValue();
    }

    public boolean isSelect() {
        // Null means never selected, so a fresh player reports false.
        return Selected != null ? Selected.booleanValue() : false;
    }

    public void setSelect(boolean select) {
        // Boolean.valueOf keeps the field non-null after any call, so isSelect then returns
        // exactly the value passed.
        this.Selected = Boolean.valueOf(select);
    }
}
