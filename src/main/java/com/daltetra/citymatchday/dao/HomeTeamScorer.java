/*
 * Holds one scorer row for a home team, tied to its HomeTeam by the primitive TeamId. A to-one
 * getter loads that team through the attached DaoSession and caches it. delete, update and refresh
 * hand the object to its own DAO. Like a reload in getHomeTeam, they throw DaoException while no
 * session is attached.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamScorerDao;

import de.greenrobot.dao.DaoException;

public class HomeTeamScorer {

    private Long Id;
    /**
     * This is a primitive long, so the key is never null and is 0 after the no-argument or Id-only
     * constructor.
     */
    private long TeamId;
    private String Surname;
    private String GoalTimes;

    private transient DaoSession daoSession;
    private transient HomeTeamScorerDao myDao;

    private HomeTeam homeTeam;
    /**
     * Boxed copy of the TeamId the cached team was loaded for; it is null until the first resolve
     * or setHomeTeam.
     */
    private Long homeTeam__resolvedKey;


    public HomeTeamScorer() {
    }

    public HomeTeamScorer(Long Id) {
        this.Id = Id;
    }

    public HomeTeamScorer(Long Id, long TeamId, String Surname, String GoalTimes) {
        this.Id = Id;
        this.TeamId = TeamId;
        this.Surname = Surname;
        this.GoalTimes = GoalTimes;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHomeTeamScorerDao() : null;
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
    public HomeTeam getHomeTeam() {
        long __key = this.TeamId;
        // The long key is boxed to Long for equals, so the test compares values. With a resolved
        // key of 7 and TeamId 7 the cache is returned; after setTeamId(8) the next call loads team
        // 8.
        if (homeTeam__resolvedKey == null || !homeTeam__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamDao targetDao = daoSession.getHomeTeamDao();
            HomeTeam homeTeamNew = targetDao.load(__key);
            synchronized (this) {
                // Both fields change under one lock, so a synchronized reader never sees the team
                // of one key stored with another key.
                homeTeam = homeTeamNew;
            	homeTeam__resolvedKey = __key;
            }
        }
        return homeTeam;
    }

    public void setHomeTeam(HomeTeam homeTeam) {
        if (homeTeam == null) {
            throw new DaoException("To-one property 'TeamId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.homeTeam = homeTeam;
            // Unboxes the team's Long Id into the primitive field, so a team whose Id is null
            // throws NullPointerException here after this.homeTeam has already been replaced.
            TeamId = homeTeam.getId();
            homeTeam__resolvedKey = TeamId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
}
