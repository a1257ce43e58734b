/*
 * Stores one named statistic value for a player, team and match as a greenDAO entity, with a
 * lazily loaded link to MatchStats through MatchStatsId. __setDaoSession must attach a DaoSession
 * before getMatchStats can load or delete, update and refresh can reach PlayerTrendingDao.
 * Otherwise those calls throw DaoException.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.dao.data.PlayerTrendingDao;

import de.greenrobot.dao.DaoException;

public class PlayerTrending {

    private Long PlayerId;
    private String MatchStatsId;
    private Long TeamId;
    /**
     * StatName and Value form a name/value pair, so one entity holds one statistic; either may be
     * null.
     */
    private String StatName;
    private Integer Value;

    /**
     * Transient, so a deserialized copy has no session until __setDaoSession runs again.
     */
    private transient com.daltetra.citymatchday.dao.data.DaoSession daoSession;

    private MatchStats matchStats;
    /**
     * Key the cached matchStats was resolved for; null until the first load or setMatchStats.
     */
    private String matchStats__resolvedKey;


    private transient PlayerTrendingDao myDao;

    public PlayerTrending() {
    }

    public PlayerTrending(Long PlayerId) {
        this.PlayerId = PlayerId;
    }

    public PlayerTrending(Long PlayerId, String MatchStatsId, Long TeamId, String StatName, Integer Value) {
        this.PlayerId = PlayerId;
        this.MatchStatsId = MatchStatsId;
        this.TeamId = TeamId;
        this.StatName = StatName;
        this.Value = Value;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.daltetra.citymatchday.dao.data.DaoSession daoSession) {
        // A null session clears both references and detaches the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlayerTrendingDao() : null;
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

    public String getStatName() {
        return StatName;
    }

    public void setStatName(String StatName) {
        this.StatName = StatName;
    }

    public Integer getValue() {
        return Value;
    }

    public void setValue(Integer Value) {
        this.Value = Value;
    }

    /** To-one relationship, resolved on first access. */
    public MatchStats getMatchStats() {
        // Single read of the key keeps the load and the recorded key consistent.
        String __key = this.MatchStatsId;
        // The reference test reloads whenever MatchStatsId is a different String object than the
        // one last resolved, even with equal text. A null key reloads on every call.
        if (matchStats__resolvedKey == null
                || matchStats__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchStatsDao targetDao = daoSession.getMatchStatsDao();
            // The load happens outside the lock; only the pair of assignments below is
            // synchronized.
            MatchStats matchStatsNew = targetDao.load(__key);
            synchronized (this) {
                matchStats = matchStatsNew;
            	matchStats__resolvedKey = __key;
            }
        }
        return matchStats;
    }

    public void setMatchStats(MatchStats matchStats) {
        if (matchStats == null) {
            throw new DaoException("To-one property 'MatchStatsId' has not-null constraint; cannot set to-one to null");
        }
        // Updating the object, the key and the resolved key together lets the next getMatchStats
        // return this object without a load.
        synchronized (this) {
            this.matchStats = matchStats;
            MatchStatsId = matchStats.getId();
            matchStats__resolvedKey = MatchStatsId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails for any entity that was never attached or was detached with a null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
