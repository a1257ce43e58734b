/*
 * Plain holder for one fixture: its state, id, kick-off time and each side's team name and crest
 * URL. Unlike the other entities in this package, it has no DAO session, no relation and no
 * persistence methods, so it is only filled and read by callers.
 */
package com.daltetra.citymatchday.dao;

import java.util.Date;

public class Fixture {

    private String State;
    private String Id;
    private Date KickOff;
    private String HomeTeamName;
    private String HomeTeamCrestUrl;
    private String AwayTeamName;
    private String AwayTeamCrestUrl;

    public Fixture() {
    }

    /**
     * Sets only State; every other field stays null.
     */
    public Fixture(String State) {
        this.State = State;
    }

    /**
     * Stores each argument as given; KickOff keeps the caller's Date object rather than a copy.
     */
    public Fixture(String State, String Id, Date KickOff, String HomeTeamName, String HomeTeamCrestUrl, String AwayTeamName, String AwayTeamCrestUrl) {
        this.State = State;
        this.Id = Id;
        this.KickOff = KickOff;
        this.HomeTeamName = HomeTeamName;
        this.HomeTeamCrestUrl = HomeTeamCrestUrl;
        this.AwayTeamName = AwayTeamName;
        this.AwayTeamCrestUrl = AwayTeamCrestUrl;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Returns the stored Date itself, so changing it also changes this fixture's kick-off.
     */
    public Date getKickOff() {
        return KickOff;
    }

    public void setKickOff(Date KickOff) {
        this.KickOff = KickOff;
    }

    public String getHomeTeamName() {
        return HomeTeamName;
    }

    public void setHomeTeamName(String HomeTeamName) {
        this.HomeTeamName = HomeTeamName;
    }

    public String getHomeTeamCrestUrl() {
        return HomeTeamCrestUrl;
    }

    public void setHomeTeamCrestUrl(String HomeTeamCrestUrl) {
        this.HomeTeamCrestUrl = HomeTeamCrestUrl;
    }

    public String getAwayTeamName() {
        return AwayTeamName;
    }

    public void setAwayTeamName(String AwayTeamName) {
        this.AwayTeamName = AwayTeamName;
    }

    public String getAwayTeamCrestUrl() {
        return AwayTeamCrestUrl;
    }

    public void setAwayTeamCrestUrl(String AwayTeamCrestUrl) {
        this.AwayTeamCrestUrl = AwayTeamCrestUrl;
    }
}
