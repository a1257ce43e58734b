/*
 * Represents one team's line in a league table as a greenDAO entity: played count, goals for and
 * against, a String goal difference, points and a featured flag. It is tied to an OtherResults
 * record by OtherResultsId. __setDaoSession attaches the DaoSession that getOtherResults needs for
 * loading and that delete, update and refresh reach through TableItemDao. getOtherResults caches
 * the loaded record against the key it was loaded for.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.OtherResultsDao;
import com.daltetra.citymatchday.dao.data.TableItemDao;

import de.greenrobot.dao.DaoException;

public class TableItem {

    private Long Id;
    /**
     * Foreign key for getOtherResults. Changing it through setOtherResultsId makes the next
     * getOtherResults call load again instead of returning the cached object.
     */
    private String OtherResultsId;
    private Long TeamId;
    private Boolean FeaturedTeam;
    private String TeamName;
    private Integer Played;
    private Integer GoalsFor;
    private Integer GoalsAgainst;
    /**
     * Stored as a String independent of GoalsFor and GoalsAgainst; nothing here derives or checks
     * it, so the three can disagree.
     */
    private String GoalDifference;
    private Integer Points;

    /**
     * Transient, so a serialized copy loses it and must be re-attached before lazy loading.
     */
    private transient com.daltetra.citymatchday.dao.data.DaoSession daoSession;

    /**
     * Last OtherResults loaded or set. It is paired with otherResults__resolvedKey, the key it was
     * resolved for, and both are written under this object's lock.
     */
    private OtherResults otherResults;
    private String otherResults__resolvedKey;


    /**
     * Null until a non-null session arrives; the persistence helpers throw while it is null.
     */
    private transient TableItemDao myDao;

    public TableItem() {
    }

    public TableItem(Long Id) {
        this.Id = Id;
    }

    /**
     * Stores each argument unchanged and leaves the entity detached.
     */
    public TableItem(Long Id, String OtherResultsId, Long TeamId, Boolean FeaturedTeam, String TeamName, Integer Played, Integer GoalsFor, Integer GoalsAgainst, String GoalDifference, Integer Points) {
        this.Id = Id;
        this.OtherResultsId = OtherResultsId;
        this.TeamId = TeamId;
        this.FeaturedTeam = FeaturedTeam;
        this.TeamName = TeamName;
        this.Played = Played;
        this.GoalsFor = GoalsFor;
        this.GoalsAgainst = GoalsAgainst;
        this.GoalDifference = GoalDifference;
        this.Points = Points;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.daltetra.citymatchday.dao.data.DaoSession daoSession) {
        // A null session detaches the entity, clearing both references.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTableItemDao() : null;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getOtherResultsId() {
        return OtherResultsId;
    }

    public void setOtherResultsId(String OtherResultsId) {
        this.OtherResultsId = OtherResultsId;
    }

    public Long getTeamId() {
        return TeamId;
    }

    public void setTeamId(Long TeamId) {
        this.TeamId = TeamId;
    }

    public Boolean getFeaturedTeam() {
        return FeaturedTeam;
    }

    public void setFeaturedTeam(Boolean FeaturedTeam) {
        this.FeaturedTeam = FeaturedTeam;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String TeamName) {
        this.TeamName = TeamName;
    }

    public Integer getPlayed() {
        return Played;
    }

    public void setPlayed(Integer Played) {
        this.Played = Played;
    }

    public Integer getGoalsFor() {
        return GoalsFor;
    }

    public void setGoalsFor(Integer GoalsFor) {
        this.GoalsFor = GoalsFor;
    }

    public Integer getGoalsAgainst() {
        return GoalsAgainst;
    }

    public void setGoalsAgainst(Integer GoalsAgainst) {
        this.GoalsAgainst = GoalsAgainst;
    }

    public String getGoalDifference() {
        return GoalDifference;
    }

    public void setGoalDifference(String GoalDifference) {
        this.GoalDifference = GoalDifference;
    }

    public Integer getPoints() {
        return Points;
    }

    public void setPoints(Integer Points) {
        this.Points = Points;
    }

    /** To-one relationship, resolved on first access. */
    public OtherResults getOtherResults() {
        // Read once so the load and the recorded key use the same value.
        String __key = this.OtherResultsId;
        // Reference comparison: a different String object for OtherResultsId forces a reload even
        // with equal text, and a null key is reloaded on every call.
        if (otherResults__resolvedKey == null
                || otherResults__resolvedKey != __key) {
            // Checked only when a load is needed, so a cached result can still be returned after
            // detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OtherResultsDao targetDao = daoSession.getOtherResultsDao();
            // Loaded outside the lock; concurrent callers may each load, and the last writer sets
            // the cache.
            OtherResults otherResultsNew = targetDao.load(__key);
            synchronized (this) {
                otherResults = otherResultsNew;
            	otherResults__resolvedKey = __key;
            }
        }
        return otherResults;
    }

    public void setOtherResults(OtherResults otherResults) {
        if (otherResults == null) {
            throw new DaoException("To-one property 'OtherResultsId' has not-null constraint; cannot set to-one to null");
        }
        // Setting object, key and resolved key together makes the next getOtherResults return this
        // object without a load.
        synchronized (this) {
            this.otherResults = otherResults;
            OtherResultsId = otherResults.getId();
            otherResults__resolvedKey = OtherResultsId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Shared guard: the entity must have received a non-null session through __setDaoSession.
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
