/*
 * Holds one starting line-up row for a home team: name fields, Number, FormationPlace and
 * substitution fields, tied to its HomeTeam by the primitive TeamId. getHomeTeam loads that team
 * through the attached DaoSession and caches it until TeamId changes. delete, update and refresh
 * hand the object to its own DAO. Reloading the team and all three write calls throw DaoException
 * while no session is attached.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamStartingPlayerDao;

import de.greenrobot.dao.DaoException;

public class HomeTeamStartingPlayer {

    private Long Id;
    /**
     * This is a primitive, so it is 0 rather than null until set, and getHomeTeam then loads with
     * key 0.
     */
    private long TeamId;
    private String FirstName;
    private String LastName;
    private String FullName;
    private String KnownName;
    private Integer Number;
    private Integer FormationPlace;
    private Boolean HasPlayed;
    private Boolean FromSubstitution;
    /**
     * A plain Long value with no relationship getter in this class, so nothing here loads the row
     * it names.
     */
    private Long IdSubstitutionBy;

    private transient DaoSession daoSession;
    private transient HomeTeamStartingPlayerDao myDao;

    private HomeTeam homeTeam;
    /**
     * TeamId the cached homeTeam belongs to, boxed so that null can mean never resolved.
     */
    private Long homeTeam__resolvedKey;


    public HomeTeamStartingPlayer() {
    }

    public HomeTeamStartingPlayer(Long Id) {
        this.Id = Id;
    }

    /**
     * Fills every column but leaves the session and the cached team empty, so getHomeTeam queries
     * on first use.
     */
    public HomeTeamStartingPlayer(Long Id, long TeamId, String FirstName, String LastName, String FullName, String KnownName, Integer Number, Integer FormationPlace, Boolean HasPlayed, Boolean FromSubstitution, Long IdSubstitutionBy) {
        this.Id = Id;
        this.TeamId = TeamId;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.FullName = FullName;
        this.KnownName = KnownName;
        this.Number = Number;
        this.FormationPlace = FormationPlace;
        this.HasPlayed = HasPlayed;
        this.FromSubstitution = FromSubstitution;
        this.IdSubstitutionBy = IdSubstitutionBy;
    }

    /**
     * Keeps the session for getHomeTeam and the DAO for the write calls; passing null clears both.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHomeTeamStartingPlayerDao() : null;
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

    public Boolean getFromSubstitution() {
        return FromSubstitution;
    }

    public void setFromSubstitution(Boolean FromSubstitution) {
        this.FromSubstitution = FromSubstitution;
    }

    public Long getIdSubstitutionBy() {
        return IdSubstitutionBy;
    }

    public void setIdSubstitutionBy(Long IdSubstitutionBy) {
        this.IdSubstitutionBy = IdSubstitutionBy;
    }

    /** To-one relationship, resolved on first access. */
    public HomeTeam getHomeTeam() {
        // TeamId is copied once, so the comparison, the load and the stored key agree even if
        // setTeamId runs during the call.
        long __key = this.TeamId;
        // Compares values through Long.equals: TeamId 3 resolved as 3 returns the cache, while a
        // change to 4 reloads. A cached result is returned without needing a session.
        if (homeTeam__resolvedKey == null || !homeTeam__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamDao targetDao = daoSession.getHomeTeamDao();
            // The load runs outside the lock; if the DAO finds no team, the null result is cached
            // for this key and returned until TeamId changes.
            HomeTeam homeTeamNew = targetDao.load(__key);
            synchronized (this) {
                homeTeam = homeTeamNew;
            	homeTeam__resolvedKey = __key;
            }
        }
        return homeTeam;
    }

    public void setHomeTeam(HomeTeam homeTeam) {
        // Rejects null before changing anything, matching the not-null TeamId column.
        if (homeTeam == null) {
            throw new DaoException("To-one property 'TeamId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.homeTeam = homeTeam;
            // The key comes from the team's Id and is recorded as resolved, so the next
            // getHomeTeam returns this instance without a query; a null Id fails on unboxing.
            TeamId = homeTeam.getId();
            homeTeam__resolvedKey = TeamId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Same attachment check as the other write calls; myDao is set only through
        // __setDaoSession.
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
