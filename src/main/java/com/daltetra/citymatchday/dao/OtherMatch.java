/*
 * Holds one match result (team names, numeric and display scores, featured flags, start and finish
 * state and a separator string) and ties it to a MatchDay through MatchDayId. Once __setDaoSession
 * attaches a session, the entity can lazily load its MatchDay and can delete, update or refresh
 * itself through its own DAO. Each of those calls throws DaoException while no session is
 * attached. getMatchDay caches the loaded MatchDay together with the key it was loaded for, and
 * setMatchDay writes the object, MatchDayId and that cache key in one step.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchDayDao;
import com.daltetra.citymatchday.dao.data.OtherMatchDao;

import de.greenrobot.dao.DaoException;

public class OtherMatch {

    private String Id;
    /**
     * Foreign key that getMatchDay loads by; setting it directly does not clear the cached
     * MatchDay, the next getMatchDay call compares keys and reloads.
     */
    private String MatchDayId;

    private String HomeTeamName;
    private Integer HomeTeamScore;
    /**
     * Display scores are strings kept apart from the Integer scores; nothing in this class derives
     * one from the other, so callers must set both.
     */
    private String HomeTeamDisplayScore;
    private Boolean HomeTeamFeatured;

    private String AwayTeamName;
    private Integer AwayTeamScore;
    private String AwayTeamDisplayScore;
    private Boolean AwayTeamFeatured;

    private Boolean HasStarted;
    private Boolean HasFinished;
    private String Separator;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OtherMatchDao myDao;

    /**
     * Cached MatchDay and the exact MatchDayId String it was loaded for; getMatchDay compares the
     * two to decide whether to go back to the DAO.
     */
    private MatchDay matchDay;
    private String matchDay__resolvedKey;

    /**
     * Leaves every field null, including the session, so the entity stays detached until
     * __setDaoSession is called.
     */
    public OtherMatch() {

    }

    public OtherMatch(String Id) {
        this.Id = Id;
    }

    /**
     * Sets only the stored columns; the session, DAO and cached MatchDay stay null until the
     * entity is attached.
     */
    public OtherMatch(String Id, String MatchDayId, String HomeTeamName, Integer HomeTeamScore, String HomeTeamDisplayScore, Boolean HomeTeamFeatured, String AwayTeamName, Integer AwayTeamScore, String AwayTeamDisplayScore, Boolean AwayTeamFeatured, Boolean HasStarted, Boolean HasFinished, String Separator) {
        this.Id = Id;
        this.MatchDayId = MatchDayId;
        this.HomeTeamName = HomeTeamName;
        this.HomeTeamScore = HomeTeamScore;
        this.HomeTeamDisplayScore = HomeTeamDisplayScore;
        this.HomeTeamFeatured = HomeTeamFeatured;
        this.AwayTeamName = AwayTeamName;
        this.AwayTeamScore = AwayTeamScore;
        this.AwayTeamDisplayScore = AwayTeamDisplayScore;
        this.AwayTeamFeatured = AwayTeamFeatured;
        this.HasStarted = HasStarted;
        this.HasFinished = HasFinished;
        this.Separator = Separator;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null and the relation and
        // active-entity methods then throw.
        myDao = daoSession != null ? daoSession.getOtherMatchDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getMatchDayId() {
        return MatchDayId;
    }

    public void setMatchDayId(String MatchDayId) {
        this.MatchDayId = MatchDayId;
    }

    public String getHomeTeamName() {
        return HomeTeamName;
    }

    public void setHomeTeamName(String HomeTeamName) {
        this.HomeTeamName = HomeTeamName;
    }

    public Integer getHomeTeamScore() {
        return HomeTeamScore;
    }

    public void setHomeTeamScore(Integer HomeTeamScore) {
        this.HomeTeamScore = HomeTeamScore;
    }

    public String getHomeTeamDisplayScore() {
        return HomeTeamDisplayScore;
    }

    public void setHomeTeamDisplayScore(String HomeTeamDisplayScore) {
        this.HomeTeamDisplayScore = HomeTeamDisplayScore;
    }

    public Boolean getHomeTeamFeatured() {
        return HomeTeamFeatured;
    }

    public void setHomeTeamFeatured(Boolean HomeTeamFeatured) {
        this.HomeTeamFeatured = HomeTeamFeatured;
    }

    public String getAwayTeamName() {
        return AwayTeamName;
    }

    public void setAwayTeamName(String AwayTeamName) {
        this.AwayTeamName = AwayTeamName;
    }

    public Integer getAwayTeamScore() {
        return AwayTeamScore;
    }

    public void setAwayTeamScore(Integer AwayTeamScore) {
        this.AwayTeamScore = AwayTeamScore;
    }

    public String getAwayTeamDisplayScore() {
        return AwayTeamDisplayScore;
    }

    public void setAwayTeamDisplayScore(String AwayTeamDisplayScore) {
        this.AwayTeamDisplayScore = AwayTeamDisplayScore;
    }

    public Boolean getAwayTeamFeatured() {
        return AwayTeamFeatured;
    }

    public void setAwayTeamFeatured(Boolean AwayTeamFeatured) {
        this.AwayTeamFeatured = AwayTeamFeatured;
    }

    public Boolean getHasStarted() {
        return HasStarted;
    }

    public void setHasStarted(Boolean HasStarted) {
        this.HasStarted = HasStarted;
    }

    public Boolean getHasFinished() {
        return HasFinished;
    }

    public void setHasFinished(Boolean HasFinished) {
        this.HasFinished = HasFinished;
    }

    public String getSeparator() {
        return Separator;
    }

    public void setSeparator(String Separator) {
        this.Separator = Separator;
    }

    /** To-one relationship, resolved on first access. */
    public MatchDay getMatchDay() {
        // The key is read once so the load and the cached key below use the same value even if
        // MatchDayId is changed meanwhile.
        String __key = this.MatchDayId;
        // The != compares String references, so a load happens when nothing is cached yet or
        // MatchDayId is not the same object as the cached key; a null MatchDayId leaves the cached
        // key null, so every call loads again.
        if (matchDay__resolvedKey == null || matchDay__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchDayDao targetDao = daoSession.getMatchDayDao();
            // The load runs outside the lock; only the two cache writes below are synchronized so
            // they always change together.
            MatchDay matchDayNew = targetDao.load(__key);
            synchronized (this) {
                matchDay = matchDayNew;
            	matchDay__resolvedKey = __key;
            }
        }
        return matchDay;
    }

    public void setMatchDay(MatchDay matchDay) {
        // Null is rejected before anything is written, so the cached object, MatchDayId and cache
        // key keep their previous values.
        if (matchDay == null) {
            throw new DaoException("To-one property 'MatchDayId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.matchDay = matchDay;
            // MatchDayId comes from the MatchDay's getLabel value, and the cache key is set to
            // that same String object, so the next getMatchDay returns this object without a load.
            MatchDayId = matchDay.getLabel();
            matchDay__resolvedKey = MatchDayId;
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built by a constructor and never
        // attached throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO context. */
    public void update() {
        // Same detached check as delete; the DAO writes the entity's current field values.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO context. */
    public void refresh() {
        // Same detached check; the DAO overwrites this object's fields from storage.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
