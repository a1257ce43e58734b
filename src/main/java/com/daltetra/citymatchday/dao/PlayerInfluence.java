/*
 * Records one player's attacking and defensive scores for a team within a MatchStats entry,
 * identified by PlayerId, and links to that MatchStats through MatchStatsId. Attaching a session
 * with __setDaoSession enables the lazy getMatchStats lookup and the delete, update and refresh
 * calls; each of these throws DaoException otherwise. setMatchStats keeps the cached object,
 * MatchStatsId and the cache key in step.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.dao.data.PlayerInfluenceDao;

import de.greenrobot.dao.DaoException;

public class PlayerInfluence {

    /**
     * Long identifier and the only value the one-argument constructor fills in.
     */
    private Long PlayerId;
    /**
     * Foreign key read by getMatchStats; a direct change takes effect at the next getMatchStats
     * call through the key comparison.
     */
    private String MatchStatsId;
    private Long TeamId;
    private Double AttackingScore;
    private Double DefensiveScore;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlayerInfluenceDao myDao;

    private MatchStats matchStats;
    /**
     * Holds the exact MatchStatsId String the cached object was loaded for, not a copy.
     */
    private String matchStats__resolvedKey;

    public PlayerInfluence() {
    }

    public PlayerInfluence(Long PlayerId) {
        this.PlayerId = PlayerId;
    }

    /**
     * Sets stored columns only; session, DAO and the cached MatchStats stay null.
     */
    public PlayerInfluence(Long PlayerId, String MatchStatsId, Long TeamId, Double AttackingScore, Double DefensiveScore) {
        this.PlayerId = PlayerId;
        this.MatchStatsId = MatchStatsId;
        this.TeamId = TeamId;
        this.AttackingScore = AttackingScore;
        this.DefensiveScore = DefensiveScore;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches the entity, making myDao null too.
        myDao = daoSession != null ? daoSession.getPlayerInfluenceDao() : null;
    }

    public Long getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(Long PlayerId) {
        this.PlayerId = PlayerId;
    }

    public String getMatchStatsId() {
        return MatchStatsId;
    }

    public void setMatchStatsId(String MatchStatsId) {
        this.MatchStatsId = MatchStatsId;
    }

    public Long getTeamId() {
        return TeamId;
    }

    public void setTeamId(Long TeamId) {
        this.TeamId = TeamId;
    }

    public Double getAttackingScore() {
        return AttackingScore;
    }

    public void setAttackingScore(Double AttackingScore) {
        this.AttackingScore = AttackingScore;
    }

    public Double getDefensiveScore() {
        return DefensiveScore;
    }

    public void setDefensiveScore(Double DefensiveScore) {
        this.DefensiveScore = DefensiveScore;
    }

    /** To-one relationship, resolved on first access. */
    public MatchStats getMatchStats() {
        String __key = this.MatchStatsId;
        // Loads when nothing is cached or MatchStatsId is a different String object from the
        // cached key; a null MatchStatsId reloads on every call.
        if (matchStats__resolvedKey == null || matchStats__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchStatsDao targetDao = daoSession.getMatchStatsDao();
            // The DAO load runs unlocked; only the cache update below is synchronized.
            MatchStats matchStatsNew = targetDao.load(__key);
            synchronized (this) {
                matchStats = matchStatsNew;
                matchStats__resolvedKey = __key;
            }
        }
        return matchStats;
    }

    public void setMatchStats(MatchStats matchStats) {
        // Null is refused before any field changes.
        if (matchStats == null) {
            throw new DaoException("To-one property 'MatchStatsId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.matchStats = matchStats;
            // MatchStatsId comes from matchStats.getId(), and the cache key is set to that same
            // reference so getMatchStats skips the load afterwards.
            MatchStatsId = matchStats.getId();
            matchStats__resolvedKey = MatchStatsId;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        // myDao is null unless __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
