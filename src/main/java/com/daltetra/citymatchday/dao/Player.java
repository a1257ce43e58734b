/*
 * Plain data holder for a player row: a local Long Id, a GameInfoId string linking it to a game,
 * the player code, the name and the shirt Number, all nullable and set by constructors or setters.
 * Its natural ordering lets lists of players be sorted by Number.
 */
package com.daltetra.citymatchday.dao;

/**
 * Entity for a player offered by the games, keyed by a local Id; PlayerId holds the player code.
 */
public class Player implements Comparable<Player> {

    private Long Id;
    private String GameInfoId;
    private String PlayerId;
    private String Name;
    private Long Number;

    public Player() {
    }

    public Player(Long Id) {
        this.Id = Id;
    }

    public Player(Long Id, String GameInfoId, String PlayerId, String Name, Long Number) {
        this.Id = Id;
        this.GameInfoId = GameInfoId;
        this.PlayerId = PlayerId;
        this.Name = Name;
        this.Number = Number;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getGameInfoId() {
        return GameInfoId;
    }

    public void setGameInfoId(String GameInfoId) {
        this.GameInfoId = GameInfoId;
    }

    public String getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(String PlayerId) {
        this.PlayerId = PlayerId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Long getNumber() {
        return Number;
    }

    public void setNumber(Long Number) {
        this.Number = Number;
    }

    /** Orders players by shirt number; both numbers must be set. */
    @Override
    public int compareTo(Player player) {
        // Subtracts the numbers as ints, so the sign gives the order; Number 7 against 10 gives
        // -3, placing 7 first, and equal numbers give 0.
        return Number.intValue() - player.Number.intValue();
    }

}
