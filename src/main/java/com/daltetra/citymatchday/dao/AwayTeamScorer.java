/*
 * A greenDAO entity for one away-team scorer row, holding a surname and goal times and linked by
 * TeamId to an AwayTeam. Once a DaoSession is attached, getAwayTeam loads the team lazily and
 * caches it against the key it was loaded for. delete, update and refresh forward to the scorer
 * DAO, and all of these throw DaoException while the entity is detached.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.AwayTeamScorerDao;
import com.daltetra.citymatchday.dao.data.DaoSession;

import de.greenrobot.dao.DaoException;

public class AwayTeamScorer {

    private Long Id;
    /**
     * As a primitive long, the team link can't be absent. It is 0 when the no-argument or id-only
     * constructor is used.
     */
    private long TeamId;
    private String Surname;
    private String GoalTimes;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AwayTeamScorerDao myDao;

    private AwayTeam awayTeam;
    /**
     * Holds the TeamId that awayTeam was loaded for; null means nothing has been resolved yet.
     */
    private Long awayTeam__resolvedKey;


    public AwayTeamScorer() {
    }

    public AwayTeamScorer(Long Id) {
        this.Id = Id;
    }

    public AwayTeamScorer(Long Id, long TeamId, String Surname, String GoalTimes) {
        this.Id = Id;
        this.TeamId = TeamId;
        this.Surname = Surname;
        this.GoalTimes = GoalTimes;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well as daoSession.
        myDao = daoSession != null ? daoSession.getAwayTeamScorerDao() : null;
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

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String Surname) {
        this.Surname = Surname;
    }

    public String getGoalTimes() {
        return GoalTimes;
    }

    public void setGoalTimes(String GoalTimes) {
        this.GoalTimes = GoalTimes;
    }

    /** To-one relationship, resolved on first access. */
    public AwayTeam getAwayTeam() {
        long __key = this.TeamId;
        // Reloads whenever TeamId differs from the cached key. For example, if the team was
        // resolved for 5 and setTeamId(7) then runs, the next call loads team 7.
        if (awayTeam__resolvedKey == null || !awayTeam__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamDao targetDao = daoSession.getAwayTeamDao();
            // load returns null when no AwayTeam row has this key, and that null is cached for the
            // key.
            AwayTeam awayTeamNew = targetDao.load(__key);
            synchronized (this) {
                awayTeam = awayTeamNew;
            	awayTeam__resolvedKey = __key;
            }
        }
        return awayTeam;
    }

    public void setAwayTeam(AwayTeam awayTeam) {
        if (awayTeam == null) {
            throw new DaoException("To-one property 'TeamId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.awayTeam = awayTeam;
            // getId returns a Long that is unboxed into the long field, so the team must already
            // have an id or a NullPointerException is thrown here.
            TeamId = awayTeam.getId();
            // Recording the key lets a following getAwayTeam return this object without a query.
            awayTeam__resolvedKey = TeamId;
        }
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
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
