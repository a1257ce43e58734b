/*
 * Plain data holder for one leader board row: Id, the GameInfoId it belongs to, Position, Points
 * and NickName, all nullable and filled by constructors or setters. No ordering or check ties
 * Position to Points; the values are stored as given.
 */
package com.daltetra.citymatchday.dao;

/**
 * Entity for one leader board row, linked to its GameInfo by GameInfoId.
 */
public class Score {

    private Long Id;
    private String GameInfoId;
    /**
     * Boxed Long, so null means no position was set; readers must check before unboxing.
     */
    private Long Position;
    /**
     * Points is also nullable; arithmetic on it unboxes and throws NullPointerException when
     * unset.
     */
    private Long Points;
    private String NickName;

    public Score() {
    }

    public Score(Long Id) {
        this.Id = Id;
    }

    public Score(Long Id, String GameInfoId, Long Position, Long Points, String NickName) {
        this.Id = Id;
        this.GameInfoId = GameInfoId;
        this.Position = Position;
        this.Points = Points;
        this.NickName = NickName;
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

    public Long getPosition() {
        return Position;
    }

    public void setPosition(Long Position) {
        this.Position = Position;
    }

    public Long getPoints() {
        return Points;
    }

    public void setPoints(Long Points) {
        this.Points = Points;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

}
