/*
 * Records a single shot event as a greenDAO entity: its position and other short-named attributes,
 * the shooter and assisting player, a time, and goal and OG flags, tied to a MatchStats record by
 * MatchStatsId. Values pass through constructors and setters unchanged. Once __setDaoSession
 * attaches a DaoSession, getMatchStats loads and caches the linked MatchStats, and delete, update
 * and refresh go to ShotStatsDao. Without a session these throw DaoException, except when
 * getMatchStats already has a cached result.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.dao.data.ShotStatsDao;

import de.greenrobot.dao.DaoException;

public class ShotStats {

    /**
     * Boxed key; the single-argument constructor sets only this field.
     */
    private Long Id;
    private String MatchStatsId;
    /**
     * X and Y, like GMZ through DOP, are kept as Strings; nothing in the class parses or
     * range-checks them.
     */
    private String X;
    private String Y;
    private Long PlayerId;
    private Long TeamId;
    private String GMZ;
    private String GMY;
    private String BPX;
    private String BPY;
    private String ST;
    private String MT;
    private String DOP;
    /**
     * Boolean flags are boxed, so callers reading OG or IsGoal must allow for null.
     */
    private Boolean OG;
    /**
     * The getter and setter hand over this same Date instance, so a caller that changes the
     * returned Date changes this entity's value.
     */
    private java.util.Date TimeStamp;
    private Long AssitedPlayerId;
    private Boolean IsGoal;

    /**
     * Transient, so serialization drops it and a restored copy must be re-attached before it can
     * load.
     */
    private transient com.daltetra.citymatchday.dao.data.DaoSession daoSession;

    private MatchStats matchStats;
    /**
     * Key the cached matchStats belongs to; getMatchStats compares it by reference against
     * MatchStatsId.
     */
    private String matchStats__resolvedKey;


    /**
     * Set only by __setDaoSession with a non-null session.
     */
    private transient ShotStatsDao myDao;

    public ShotStats() {
    }

    public ShotStats(Long Id) {
        this.Id = Id;
    }

    /**
     * Assigns every argument to its field as given; the session stays unset, so the new object is
     * detached.
     */
    public ShotStats(Long Id, String MatchStatsId, String X, String Y, Long PlayerId, Long TeamId, String GMZ, String GMY, String BPX, String BPY, String ST, String MT, String DOP, Boolean OG, java.util.Date TimeStamp, Long AssitedPlayerId, Boolean IsGoal) {
        this.Id = Id;
        this.MatchStatsId = MatchStatsId;
        this.X = X;
        this.Y = Y;
        this.PlayerId = PlayerId;
        this.TeamId = TeamId;
        this.GMZ = GMZ;
        this.GMY = GMY;
        this.BPX = BPX;
        this.BPY = BPY;
        this.ST = ST;
        this.MT = MT;
        this.DOP = DOP;
        this.OG = OG;
        this.TimeStamp = TimeStamp;
        this.AssitedPlayerId = AssitedPlayerId;
        this.IsGoal = IsGoal;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(com.daltetra.citymatchday.dao.data.DaoSession daoSession) {
        // Null detaches: both session references become null.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getShotStatsDao() : null;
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

    public void setMatchStatsId(String MatchStatsId) {
        this.MatchStatsId = MatchStatsId;
    }

    public String getX() {
        return X;
    }

    public void setX(String X) {
        this.X = X;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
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

    public String getGMZ() {
        return GMZ;
    }

    public void setGMZ(String GMZ) {
        this.GMZ = GMZ;
    }

    public String getGMY() {
        return GMY;
    }

    public void setGMY(String GMY) {
        this.GMY = GMY;
    }

    public String getBPX() {
        return BPX;
    }

    public void setBPX(String BPX) {
        this.BPX = BPX;
    }

    public String getBPY() {
        return BPY;
    }

    public void setBPY(String BPY) {
        this.BPY = BPY;
    }

    public String getST() {
        return ST;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    public String getMT() {
        return MT;
    }

    public void setMT(String MT) {
        this.MT = MT;
    }

    public String getDOP() {
        return DOP;
    }

    public void setDOP(String DOP) {
        this.DOP = DOP;
    }

    public Boolean getOG() {
        return OG;
    }

    public void setOG(Boolean OG) {
        this.OG = OG;
    }

    public java.util.Date getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(java.util.Date TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public Long getAssitedPlayerId() {
        return AssitedPlayerId;
    }

    public void setAssitedPlayerId(Long AssitedPlayerId) {
        this.AssitedPlayerId = AssitedPlayerId;
    }

    public Boolean getIsGoal() {
        return IsGoal;
    }

    public void setIsGoal(Boolean IsGoal) {
        this.IsGoal = IsGoal;
    }

    /** To-one relationship, resolved on first access. */
    public MatchStats getMatchStats() {
        // Taking the key once keeps the load and the stored resolved key in step.
        String __key = this.MatchStatsId;
        // Reloads when no key is recorded or MatchStatsId is not the same String object as the
        // recorded key. For example, setting MatchStatsId to a new String with the same text still
        // triggers a load.
        if (matchStats__resolvedKey == null
                || matchStats__resolvedKey != __key) {
            // The session is required only on this reload path.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchStatsDao targetDao = daoSession.getMatchStatsDao();
            // Runs outside the lock, so concurrent callers may each load, and the last one to
            // write wins.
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
        // After this block MatchStatsId and the resolved key are the same reference, so
        // getMatchStats returns the given object without a load.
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
        // The same check guards update and refresh; a detached entity throws instead of silently
        // doing nothing.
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
