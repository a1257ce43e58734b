/*
 * Holds one greenDAO product record with match, team, store and season text, owned by a user
 * through UserId. After __setDaoSession receives a DaoSession, getUser loads the owning User
 * lazily and caches it, and delete, update and refresh are forwarded to this entity's
 * NextProductDao. Without a session, all of those calls throw DaoException. setUser keeps the
 * cached user, UserId and the resolved key consistent, so a user that was set is returned without
 * a query.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.NextProductDao;
import com.daltetra.citymatchday.dao.data.UserDao;

import de.greenrobot.dao.DaoException;

public class NextProduct {

    private String Id;
    private String UserId;
    private String MatchId;
    private String Name;
    private String HomeTeam;
    private String VisitorTeam;
    private String MatchField;
    private String MatchDate;
    private String Season;
    private String Store;
    private String Type;
    private Boolean Free;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NextProductDao myDao;

    /**
     * Cached owner plus the UserId value it was loaded for; getUser checks this pair before
     * deciding whether to query.
     */
    private User user;
    private String user__resolvedKey;


    public NextProduct() {
    }

    public NextProduct(String Id) {
        this.Id = Id;
    }

    public NextProduct(String Id, String UserId, String MatchId, String Name, String HomeTeam, String VisitorTeam, String MatchField, String MatchDate, String Season, String Store, String Type, Boolean Free) {
        this.Id = Id;
        this.UserId = UserId;
        this.MatchId = MatchId;
        this.Name = Name;
        this.HomeTeam = HomeTeam;
        this.VisitorTeam = VisitorTeam;
        this.MatchField = MatchField;
        this.MatchDate = MatchDate;
        this.Season = Season;
        this.Store = Store;
        this.Type = Type;
        this.Free = Free;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and later delete, update or
        // refresh calls throw.
        myDao = daoSession != null ? daoSession.getNextProductDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMatchId() {
        return MatchId;
    }

    public void setMatchId(String MatchId) {
        this.MatchId = MatchId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getHomeTeam() {
        return HomeTeam;
    }

    public void setHomeTeam(String HomeTeam) {
        this.HomeTeam = HomeTeam;
    }

    public String getVisitorTeam() {
        return VisitorTeam;
    }

    public void setVisitorTeam(String VisitorTeam) {
        this.VisitorTeam = VisitorTeam;
    }

    public String getMatchField() {
        return MatchField;
    }

    public void setMatchField(String MatchField) {
        this.MatchField = MatchField;
    }

    public String getMatchDate() {
        return MatchDate;
    }

    public void setMatchDate(String MatchDate) {
        this.MatchDate = MatchDate;
    }

    public String getSeason() {
        return Season;
    }

    public void setSeason(String Season) {
        this.Season = Season;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String Store) {
        this.Store = Store;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public Boolean getFree() {
        return Free;
    }

    public void setFree(Boolean Free) {
        this.Free = Free;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        String __key = this.UserId;
        // Queries again when no key has been resolved or UserId differs from the key last resolved
        // (compared with !=). For example, after setUserId is given a new value, the next call
        // loads that user instead of returning the old one; a null UserId keeps the resolved key
        // null, so every call queries.
        if (user__resolvedKey == null || user__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            // The load runs outside the lock; only the pair of assignments below is synchronized,
            // so the user and its key are replaced together.
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            // UserId is declared not-null, so a null user is rejected rather than clearing the
            // foreign key.
            throw new DaoException("To-one property 'UserId' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.user = user;
            // Copies the user's id into UserId and marks that value resolved, so getUser returns
            // this object directly until UserId changes.
            UserId = user.getId();
            user__resolvedKey = UserId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with any constructor
        // throws here until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment check as delete: update writes through this entity's DAO and needs an
        // attached session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // refresh reads through the same DAO, so it has the same attachment rule as delete and
        // update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
