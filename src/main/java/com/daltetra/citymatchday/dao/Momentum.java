/*
 * Holds one greenDAO momentum record that points to its parent match-stats row through
 * MatchStatsId. Once a DaoSession is passed to __setDaoSession, getMatchStats can load the parent
 * lazily and delete, update and refresh are forwarded to this entity's MomentumDao. Until then,
 * all of those calls throw DaoException. setMatchStats writes the parent object, its id and the
 * resolved key together, so the cached parent and the foreign key stay in step.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.dao.data.MomentumDao;

import de.greenrobot.dao.DaoException;

public class Momentum {

    private Long From;
    private String MatchStatsId;
    private Long To;
    private Long HomeTeamId;
    private Long AwayTeamId;
    private Double HomeMomentum;
    private Double AwayMomentum;
    private java.util.Date Timestamp;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MomentumDao myDao;

    /**
     * Cached parent plus the MatchStatsId value it was loaded for; getMatchStats compares the two
     * to decide whether the cache can be reused.
     */
    private MatchStats matchStats;
    private String matchStats__resolvedKey;


    public Momentum() {
    }

    public Momentum(Long From) {
        this.From = From;
    }

    public Momentum(Long From, String MatchStatsId, Long To, Long HomeTeamId, Long AwayTeamId, Double HomeMomentum, Double AwayMomentum, java.util.Date Timestamp) {
        this.From = From;
        this.MatchStatsId = MatchStatsId;
        this.To = To;
        this.HomeTeamId = HomeTeamId;
        this.AwayTeamId = AwayTeamId;
        this.HomeMomentum = HomeMomentum;
        this.AwayMomentum = AwayMomentum;
        this.Timestamp = Timestamp;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active-entity methods below throw rather than
        // keep using an earlier DAO.
        myDao = daoSession != null ? daoSession.getMomentumDao() : null;
    }

    public Long getFrom() {
        return From;
    }

    public void setFrom(Long From) {
        this.From = From;
    }

    public String getMatchStatsId() {
        return MatchStatsId;
    }

    public void setMatchStatsId(String MatchStatsId) {
        this.MatchStatsId = MatchStatsId;
    }

    public Long getTo() {
        return To;
    }

    public void setTo(Long To) {
        this.To = To;
    }

    public Long getHomeTeamId() {
        return HomeTeamId;
    }

    public void setHomeTeamId(Long HomeTeamId) {
        this.HomeTeamId = HomeTeamId;
    }

    public Long getAwayTeamId() {
        return AwayTeamId;
    }

    public void setAwayTeamId(Long AwayTeamId) {
        this.AwayTeamId = AwayTeamId;
    }

    public Double getHomeMomentum() {
        return HomeMomentum;
    }

    public void setHomeMomentum(Double HomeMomentum) {
        this.HomeMomentum = HomeMomentum;
    }

    public Double getAwayMomentum() {
        return AwayMomentum;
    }

    public void setAwayMomentum(Double AwayMomentum) {
        this.AwayMomentum = AwayMomentum;
    }

    public java.util.Date getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(java.util.Date Timestamp) {
        this.Timestamp = Timestamp;
    }

    /** To-one relationship, resolved on first access. */
    public MatchStats getMatchStats() {
        String __key = this.MatchStatsId;
        // Queries again when nothing has been resolved yet or the current key is not the one last
        // resolved (compared with !=). A null MatchStatsId leaves the resolved key null, so every
        // call goes back to the DAO.
        if (matchStats__resolvedKey == null || matchStats__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchStatsDao targetDao = daoSession.getMatchStatsDao();
            // The load runs outside the lock, and only the two assignments below are guarded, so
            // the cached parent and its key change together.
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
            // MatchStatsId carries a not-null constraint, so a parent cannot be removed through
            // this setter.
            throw new DaoException("To-one property 'MatchStatsId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.matchStats = matchStats;
            // Copies the parent's id into the foreign key and marks it resolved with that same
            // value, so the next getMatchStats returns this object without a query.
            MatchStatsId = matchStats.getId();
            matchStats__resolvedKey = MatchStatsId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor throws here
        // until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
