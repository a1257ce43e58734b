/*
 * Plain data holder for one answer option: its Id, the owning GameId, the answer text and a Hits
 * count, filled by constructors or setters.
 */
package com.daltetra.citymatchday.dao;

/**
 * Entity for one possible answer of a game, linked to the game by GameId.
 */
public class PossibleAnswer {

    private Long Id;
    /**
     * Primitive long, so unlike the boxed fields it cannot be null and is 0 after the no-argument
     * or Id-only constructor.
     */
    private long GameId;
    private String Answer;
    private Long Hits;

    public PossibleAnswer() {
    }

    public PossibleAnswer(Long Id) {
        this.Id = Id;
    }

    public PossibleAnswer(Long Id, long GameId, String Answer, Long Hits) {
        this.Id = Id;
        this.GameId = GameId;
        this.Answer = Answer;
        this.Hits = Hits;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public long getGameId() {
        return GameId;
    }

    public void setGameId(long GameId) {
        this.GameId = GameId;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public Long getHits() {
        return Hits;
    }

    public void setHits(Long Hits) {
        this.Hits = Hits;
    }

}
