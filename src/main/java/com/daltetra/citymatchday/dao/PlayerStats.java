/*
 * Holds one row of per-player match figures as a greenDAO entity and links it to a MatchStats
 * record through MatchStatsId. Constructors and setters only store values. Database work starts
 * once __setDaoSession attaches a DaoSession, which also fetches this entity's PlayerStatsDao.
 * getMatchStats loads the linked MatchStats through the session's MatchStatsDao and caches it
 * against the key. setMatchStats writes both the object and the key, and delete, update and
 * refresh hand this object to PlayerStatsDao. Without a session, delete, update, refresh and any
 * getMatchStats call that needs a load throw DaoException.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.dao.data.PlayerStatsDao;

import de.greenrobot.dao.DaoException;

public class PlayerStats {

    /**
     * Each column uses a boxed type, so any value from here down to BR may be null; nothing in the
     * class fills in defaults or range-checks them.
     */
    private Long PlayerId;
    /**
     * Foreign key read by getMatchStats. Replacing it through setMatchStatsId leaves the cached
     * matchStats in place, but the next getMatchStats call sees a different key and loads again.
     */
    private String MatchStatsId;
    private Long TeamId;
    private Integer Position;
    private Integer MinutesPlayed;
    private Integer CompletedPasses;
    private Integer TotalPasses;
    private Integer Clearances;
    private Integer Interceptions;
    private Integer SuccessfulTackles;
    private Integer TotalTackles;
    private Integer Goals;
    private Integer Saves;
    private Integer GoalsConceded;
    private Integer ShotsOnTarget;
    private Integer ShotsTotal;
    private Integer Assists;
    private Integer AL;
    private Integer AW;
    private Integer T;
    private Integer BR;

    /**
     * Transient, so a Java-serialized copy comes back without a session and must be given one
     * through __setDaoSession before any lazy load.
     */
    private transient com.daltetra.citymatchday.dao.data.DaoSession daoSession;

    /**
     * Cache for getMatchStats, holding the last object loaded or passed to setMatchStats.
     */
    private MatchStats matchStats;
    /**
     * The MatchStatsId value the cache was filled for; null means nothing has been resolved yet.
     * It is written together with matchStats under this object's lock.
     */
    private String matchStats__resolvedKey;


    /**
     * Stays null until __setDaoSession gets a non-null session; delete, update and refresh all
     * test it before use.
     */
    private transient PlayerStatsDao myDao;

    public PlayerStats() {
    }

    /**
     * Sets only PlayerId; every other column, the cache and the session stay null, so the entity
     * starts detached.
     */
    public PlayerStats(Long PlayerId) {
        this.PlayerId = PlayerId;
    }

    /**
     * Copies each argument straight into the field of the same name, with no validation; the
     * session is not set, so the result is still detached.
     */
    public PlayerStats(Long PlayerId, String MatchStatsId, Long TeamId, Integer Position, Integer MinutesPlayed, Integer CompletedPasses, Integer TotalPasses, Integer Clearances, Integer Interceptions, Integer SuccessfulTackles, Integer TotalTackles, Integer Goals, Integer Saves, Integer GoalsConceded, Integer ShotsOnTarget, Integer ShotsTotal, Integer Assists, Integer AL, Integer AW, Integer T, Integer BR) {
        this.PlayerId = PlayerId;
        this.MatchStatsId = MatchStatsId;
        this.TeamId = TeamId;
        this.Position = Position;
        this.MinutesPlayed = MinutesPlayed;
        this.CompletedPasses = CompletedPasses;
        this.TotalPasses = TotalPasses;
        this.Clearances = Clearances;
        this.Interceptions = Interceptions;
        this.SuccessfulTackles = SuccessfulTackles;
        this.TotalTackles = TotalTackles;
        this.Goals = Goals;
        this.Saves = Saves;
        this.GoalsConceded = GoalsConceded;
        this.ShotsOnTarget = ShotsOnTarget;
        this.ShotsTotal = ShotsTotal;
        this.Assists = Assists;
        this.AL = AL;
        this.AW = AW;
        this.T = T;
        this.BR = BR;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(com.daltetra.citymatchday.dao.data.DaoSession daoSession) {
        // Passing null detaches the entity: daoSession and myDao both become null, and later loads
        // or persistence calls throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlayerStatsDao() : null;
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

    public Integer getPosition() {
        return Position;
    }

    public void setPosition(Integer Position) {
        this.Position = Position;
    }

    public Integer getMinutesPlayed() {
        return MinutesPlayed;
    }

    public void setMinutesPlayed(Integer MinutesPlayed) {
        this.MinutesPlayed = MinutesPlayed;
    }

    public Integer getCompletedPasses() {
        return CompletedPasses;
    }

    public void setCompletedPasses(Integer CompletedPasses) {
        this.CompletedPasses = CompletedPasses;
    }

    public Integer getTotalPasses() {
        return TotalPasses;
    }

    public void setTotalPasses(Integer TotalPasses) {
        this.TotalPasses = TotalPasses;
    }

    public Integer getClearances() {
        return Clearances;
    }

    public void setClearances(Integer Clearances) {
        this.Clearances = Clearances;
    }

    public Integer getInterceptions() {
        return Interceptions;
    }

    public void setInterceptions(Integer Interceptions) {
        this.Interceptions = Interceptions;
    }

    public Integer getSuccessfulTackles() {
        return SuccessfulTackles;
    }

    public void setSuccessfulTackles(Integer SuccessfulTackles) {
        this.SuccessfulTackles = SuccessfulTackles;
    }

    public Integer getTotalTackles() {
        return TotalTackles;
    }

    public void setTotalTackles(Integer TotalTackles) {
        this.TotalTackles = TotalTackles;
    }

    public Integer getGoals() {
        return Goals;
    }

    public void setGoals(Integer Goals) {
        this.Goals = Goals;
    }

    public Integer getSaves() {
        return Saves;
    }

    public void setSaves(Integer Saves) {
        this.Saves = Saves;
    }

    public Integer getGoalsConceded() {
        return GoalsConceded;
    }

    public void setGoalsConceded(Integer GoalsConceded) {
        this.GoalsConceded = GoalsConceded;
    }

    public Integer getShotsOnTarget() {
        return ShotsOnTarget;
    }

    public void setShotsOnTarget(Integer ShotsOnTarget) {
        this.ShotsOnTarget = ShotsOnTarget;
    }

    public Integer getShotsTotal() {
        return ShotsTotal;
    }

    public void setShotsTotal(Integer ShotsTotal) {
        this.ShotsTotal = ShotsTotal;
    }

    public Integer getAssists() {
        return Assists;
    }

    public void setAssists(Integer Assists) {
        this.Assists = Assists;
    }

    public Integer getAL() {
        return AL;
    }

    public void setAL(Integer AL) {
        this.AL = AL;
    }

    public Integer getAW() {
        return AW;
    }

    public void setAW(Integer AW) {
        this.AW = AW;
    }

    public Integer getT() {
        return T;
    }

    public void setT(Integer T) {
        this.T = T;
    }

    public Integer getBR() {
        return BR;
    }

    public void setBR(Integer BR) {
        this.BR = BR;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MatchStats getMatchStats() {
        // Reads the key once, so the load and the key stored in the cache come from the same
        // value.
        String __key = this.MatchStatsId;
        // Uses reference comparison: the cache is reused only while MatchStatsId is the very
        // String object last resolved. Another String with equal text still causes a reload, and a
        // null key never counts as resolved, so it loads on every call.
        if (matchStats__resolvedKey == null || matchStats__resolvedKey != __key) {
            // The session is checked only when a load is needed; a cached value is returned even
            // from a detached entity.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchStatsDao targetDao = daoSession.getMatchStatsDao();
            // The load runs outside the lock, so two threads may both load; whichever enters the
            // block last decides the cached pair.
            MatchStats matchStatsNew = targetDao.load(__key);
            synchronized (this) {
                matchStats = matchStatsNew;
                matchStats__resolvedKey = __key;
            }
        }
        return matchStats;
    }

    public void setMatchStats(MatchStats matchStats) {
        // Null is refused rather than clearing the link; setMatchStatsId is the only way to change
        // the key without an object.
        if (matchStats == null) {
            throw new DaoException("To-one property 'MatchStatsId' has not-null constraint; cannot set to-one to null");
        }
        // Object, key and resolved key change together. Because resolvedKey and MatchStatsId then
        // hold the same reference, a following getMatchStats returns this object without touching
        // the database.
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
        // Entities built by a constructor and never given a session fail here; the same guard
        // protects update and refresh.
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
