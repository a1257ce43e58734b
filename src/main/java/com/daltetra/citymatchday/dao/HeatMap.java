/*
 * Holds one heat-map event row as a greenDAO entity: start and end coordinates kept as strings, an
 * event type, match time, direction of play, player and team ids and a timestamp, linked to one
 * MatchStats row through MatchStatsId. __setDaoSession attaches the DaoSession that delete,
 * update, refresh and any getMatchStats call needing a load all depend on. getMatchStats loads the
 * stats lazily and caches them with the key they were loaded for. setMatchStats writes the object,
 * MatchStatsId and that key together.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HeatMapDao;
import com.daltetra.citymatchday.dao.data.MatchStatsDao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class HeatMap {

    private Long Id;
    private String MatchStatsId;
    /**
     * The coordinates are strings, so nothing in this class parses them or checks their range.
     */
    private String StartX;
    private String StartY;
    private String EndX;
    private String EndY;
    private String Type;
    private String MatchTime;
    private String DirectionOfPlay;
    /**
     * PlayerId and TeamId are plain nullable ids; this class resolves no relation from them.
     */
    private Long PlayerId;
    private Long TeamId;
    private java.util.Date TimeStamp;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HeatMapDao myDao;

    /**
     * Cached related stats, paired with the MatchStatsId value they were resolved or set for; both
     * stay null until the first resolve or set.
     */
    private MatchStats matchStats;
    private String matchStats__resolvedKey;


    public HeatMap() {
    }

    /**
     * Sets only the key; every other field, including MatchStatsId, stays null.
     */
    public HeatMap(Long Id) {
        this.Id = Id;
    }

    /**
     * Builds a detached entity: no session is attached and the stats relation is not resolved
     * until getMatchStats is called.
     */
    public HeatMap(Long Id, String MatchStatsId, String StartX, String StartY, String EndX, String EndY, String Type, String MatchTime, String DirectionOfPlay, Long PlayerId, Long TeamId, java.util.Date TimeStamp) {
        this.Id = Id;
        this.MatchStatsId = MatchStatsId;
        this.StartX = StartX;
        this.StartY = StartY;
        this.EndX = EndX;
        this.EndY = EndY;
        this.Type = Type;
        this.MatchTime = MatchTime;
        this.DirectionOfPlay = DirectionOfPlay;
        this.PlayerId = PlayerId;
        this.TeamId = TeamId;
        this.TimeStamp = TimeStamp;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, because myDao is cleared along with the session.
        myDao = daoSession != null ? daoSession.getHeatMapDao() : null;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getMatchStatsId() {
        return MatchStatsId;
    }

    /**
     * Changing MatchStatsId leaves the cached stats in place; getMatchStats compares it with the
     * cached key before returning them.
     */
    public void setMatchStatsId(String MatchStatsId) {
        this.MatchStatsId = MatchStatsId;
    }

    public String getStartX() {
        return StartX;
    }

    public void setStartX(String StartX) {
        this.StartX = StartX;
    }

    public String getStartY() {
        return StartY;
    }

    public void setStartY(String StartY) {
        this.StartY = StartY;
    }

    public String getEndX() {
        return EndX;
    }

    public void setEndX(String EndX) {
        this.EndX = EndX;
    }

    public String getEndY() {
        return EndY;
    }

    public void setEndY(String EndY) {
        this.EndY = EndY;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String MatchTime) {
        this.MatchTime = MatchTime;
    }

    public String getDirectionOfPlay() {
        return DirectionOfPlay;
    }

    public void setDirectionOfPlay(String DirectionOfPlay) {
        this.DirectionOfPlay = DirectionOfPlay;
    }

    public Long getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(Long PlayerId) {
        this.PlayerId = PlayerId;
    }

    public Long getTeamId() {
        return TeamId;
    }

    public void setTeamId(Long TeamId) {
        this.TeamId = TeamId;
    }

    public java.util.Date getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(java.util.Date TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /** To-one relationship, resolved on first access. */
    public MatchStats getMatchStats() {
        // MatchStatsId is read once, so the load and the cached key use the same value even if
        // MatchStatsId changes meanwhile.
        String __key = this.MatchStatsId;
        if (matchStats__resolvedKey == null || matchStats__resolvedKey != __key) {
            // The session is checked only when a load is needed, so stats that are already cached
            // are still returned after detach.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchStatsDao targetDao = daoSession.getMatchStatsDao();
            // The loaded result, which may be null when no row matches, is cached with the key it
            // was loaded for.
            MatchStats matchStatsNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment of stats and key is
            // synchronized, so they are written together.
            synchronized (this) {
                matchStats = matchStatsNew;
            	matchStats__resolvedKey = __key;
            }
        }
        return matchStats;
    }

    public void setMatchStats(MatchStats matchStats) {
        // Null is refused because MatchStatsId carries a not-null constraint on the relation.
        if (matchStats == null) {
            throw new DaoException("To-one property 'MatchStatsId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.matchStats = matchStats;
            // MatchStatsId and the cached key both come from the given stats, so a later
            // getMatchStats can return this object without a load.
            MatchStatsId = matchStats.getId();
            matchStats__resolvedKey = MatchStatsId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was never attached fails here
        // before any database work.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values back through the attached DAO, under the same attachment
        // rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Reloads this entity's fields from the database through the attached DAO, under the same
        // attachment rule.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
