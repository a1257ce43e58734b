package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HeatMapDao;
import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.dao.data.MomentumDao;
import com.daltetra.citymatchday.dao.data.PlayerInfluenceDao;
import com.daltetra.citymatchday.dao.data.PlayerStatsDao;
import com.daltetra.citymatchday.dao.data.PlayerTrendingDao;
import com.daltetra.citymatchday.dao.data.ShotStatsDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class MatchStats {

    private String Id;
    private Integer MinutesPlayed;
    private Integer HomePossession;
    private Integer HomeCorners;
    private Integer HomeAttempts;
    private Integer HomeFouls;
    private Integer HomeYellowCards;
    private Integer HomeRedCards;
    private Integer HomeOffside;
    private Integer HomeAttemptsOn;
    private Integer HomeAttemptsOff;
    private Integer AwayPossession;
    private Integer AwayCorners;
    private Integer AwayAttempts;
    private Integer AwayFouls;
    private Integer AwayYellowCards;
    private Integer AwayRedCards;
    private Integer AwayOffside;
    private Integer AwayAttemptsOn;
    private Integer AwayAttemptsOff;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MatchStatsDao myDao;

    /**
     * Relation caches stay null until their getter first runs or after the matching reset; null
     * means "not loaded yet", not "no rows".
     */
    private List<ShotStats> ShotStats;
    private List<PlayerInfluence> PlayerInfluence;
    private List<PlayerStats> PlayerStats;
    private List<HeatMap> HeatMap;
    private List<PlayerTrending> PlayerTrending;
    private List<Momentum> Momentum;

    /**
     * No-arg constructor leaves every field null and the entity detached; relation getters and
     * delete/update/refresh throw until a session is attached.
     */
    public MatchStats() {
    }

    public MatchStats(String Id) {
        this.Id = Id;
    }

    /**
     * Full constructor sets only the persisted columns; the relation lists and the session stay
     * null, so the entity is still detached.
     */
    public MatchStats(String Id, Integer MinutesPlayed, Integer HomePossession, Integer HomeCorners, Integer HomeAttempts, Integer HomeFouls, Integer HomeYellowCards, Integer HomeRedCards, Integer HomeOffside, Integer HomeAttemptsOn, Integer HomeAttemptsOff, Integer AwayPossession, Integer AwayCorners, Integer AwayAttempts, Integer AwayFouls, Integer AwayYellowCards, Integer AwayRedCards, Integer AwayOffside, Integer AwayAttemptsOn, Integer AwayAttemptsOff) {
        this.Id = Id;
        this.MinutesPlayed = MinutesPlayed;
        this.HomePossession = HomePossession;
        this.HomeCorners = HomeCorners;
        this.HomeAttempts = HomeAttempts;
        this.HomeFouls = HomeFouls;
        this.HomeYellowCards = HomeYellowCards;
        this.HomeRedCards = HomeRedCards;
        this.HomeOffside = HomeOffside;
        this.HomeAttemptsOn = HomeAttemptsOn;
        this.HomeAttemptsOff = HomeAttemptsOff;
        this.AwayPossession = AwayPossession;
        this.AwayCorners = AwayCorners;
        this.AwayAttempts = AwayAttempts;
        this.AwayFouls = AwayFouls;
        this.AwayYellowCards = AwayYellowCards;
        this.AwayRedCards = AwayRedCards;
        this.AwayOffside = AwayOffside;
        this.AwayAttemptsOn = AwayAttemptsOn;
        this.AwayAttemptsOff = AwayAttemptsOff;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session so delete/update/refresh act on the MatchStats table
        // of that same session.
        myDao = daoSession != null ? daoSession.getMatchStatsDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public Integer getMinutesPlayed() {
        return MinutesPlayed;
    }

    public void setMinutesPlayed(Integer MinutesPlayed) {
        this.MinutesPlayed = MinutesPlayed;
    }

    public Integer getHomePossession() {
        return HomePossession;
    }

    public void setHomePossession(Integer HomePossession) {
        this.HomePossession = HomePossession;
    }

    public Integer getHomeCorners() {
        return HomeCorners;
    }

    public void setHomeCorners(Integer HomeCorners) {
        this.HomeCorners = HomeCorners;
    }

    public Integer getHomeAttempts() {
        return HomeAttempts;
    }

    public void setHomeAttempts(Integer HomeAttempts) {
        this.HomeAttempts = HomeAttempts;
    }

    public Integer getHomeFouls() {
        return HomeFouls;
    }

    public void setHomeFouls(Integer HomeFouls) {
        this.HomeFouls = HomeFouls;
    }

    public Integer getHomeYellowCards() {
        return HomeYellowCards;
    }

    public void setHomeYellowCards(Integer HomeYellowCards) {
        this.HomeYellowCards = HomeYellowCards;
    }

    public Integer getHomeRedCards() {
        return HomeRedCards;
    }

    public void setHomeRedCards(Integer HomeRedCards) {
        this.HomeRedCards = HomeRedCards;
    }

    public Integer getHomeOffside() {
        return HomeOffside;
    }

    public void setHomeOffside(Integer HomeOffside) {
        this.HomeOffside = HomeOffside;
    }

    public Integer getHomeAttemptsOn() {
        return HomeAttemptsOn;
    }

    public void setHomeAttemptsOn(Integer HomeAttemptsOn) {
        this.HomeAttemptsOn = HomeAttemptsOn;
    }

    public Integer getHomeAttemptsOff() {
        return HomeAttemptsOff;
    }

    public void setHomeAttemptsOff(Integer HomeAttemptsOff) {
        this.HomeAttemptsOff = HomeAttemptsOff;
    }

    public Integer getAwayPossession() {
        return AwayPossession;
    }

    public void setAwayPossession(Integer AwayPossession) {
        this.AwayPossession = AwayPossession;
    }

    public Integer getAwayCorners() {
        return AwayCorners;
    }

    public void setAwayCorners(Integer AwayCorners) {
        this.AwayCorners = AwayCorners;
    }

    public Integer getAwayAttempts() {
        return AwayAttempts;
    }

    public void setAwayAttempts(Integer AwayAttempts) {
        this.AwayAttempts = AwayAttempts;
    }

    public Integer getAwayFouls() {
        return AwayFouls;
    }

    public void setAwayFouls(Integer AwayFouls) {
        this.AwayFouls = AwayFouls;
    }

    public Integer getAwayYellowCards() {
        return AwayYellowCards;
    }

    public void setAwayYellowCards(Integer AwayYellowCards) {
        this.AwayYellowCards = AwayYellowCards;
    }

    public Integer getAwayRedCards() {
        return AwayRedCards;
    }

    public void setAwayRedCards(Integer AwayRedCards) {
        this.AwayRedCards = AwayRedCards;
    }

    public Integer getAwayOffside() {
        return AwayOffside;
    }

    public void setAwayOffside(Integer AwayOffside) {
        this.AwayOffside = AwayOffside;
    }

    public Integer getAwayAttemptsOn() {
        return AwayAttemptsOn;
    }

    public void setAwayAttemptsOn(Integer AwayAttemptsOn) {
        this.AwayAttemptsOn = AwayAttemptsOn;
    }

    public Integer getAwayAttemptsOff() {
        return AwayAttemptsOff;
    }

    public void setAwayAttemptsOff(Integer AwayAttemptsOff) {
        this.AwayAttemptsOff = AwayAttemptsOff;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ShotStats> getShotStats() {
        // The null check runs without a lock so repeated calls skip the lock once loaded; the
        // query result is only published under the lock.
        if (ShotStats == null) {
            // A detached entity cannot resolve relations; an entity built by hand must be attached
            // first or this throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShotStatsDao targetDao = daoSession.getShotStatsDao();
            // Query runs outside the lock, so two threads may both query; the re-check below keeps
            // the first result and drops the second.
            List<ShotStats> ShotStatsNew = targetDao._queryMatchStats_ShotStats(Id);
            synchronized (this) {
                // Re-check under the lock so a list already set by another thread is not replaced,
                // and all callers see one list instance.
                if(ShotStats == null) {
                    ShotStats = ShotStatsNew;
                }
            }
        }
        // The cached list is returned as is; adding or removing items here is not written to the
        // database, change the ShotStats rows instead.
        return ShotStats;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShotStats() {
        // Only clears the cache; the next getShotStats call queries again, and throws if the
        // entity is detached by then.
        ShotStats = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PlayerInfluence> getPlayerInfluence() {
        // Same lazy load as ShotStats: unlocked check, query outside the lock, then a locked
        // re-check so the first loaded list wins.
        if (PlayerInfluence == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayerInfluenceDao targetDao = daoSession.getPlayerInfluenceDao();
            // Rows are selected by this entity's Id; if Id is changed after loading, the cached
            // list still belongs to the old Id until reset.
            List<PlayerInfluence> PlayerInfluenceNew = targetDao._queryMatchStats_PlayerInfluence(Id);
            synchronized (this) {
                if(PlayerInfluence == null) {
                    PlayerInfluence = PlayerInfluenceNew;
                }
            }
        }
        return PlayerInfluence;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayerInfluence() {
        PlayerInfluence = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PlayerStats> getPlayerStats() {
        // Same lazy pattern; the cached list is kept until resetPlayerStats, so later database
        // changes are not seen before a reset.
        if (PlayerStats == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayerStatsDao targetDao = daoSession.getPlayerStatsDao();
            List<PlayerStats> PlayerStatsNew = targetDao._queryMatchStats_PlayerStats(Id);
            synchronized (this) {
                if(PlayerStats == null) {
                    PlayerStats = PlayerStatsNew;
                }
            }
        }
        return PlayerStats;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayerStats() {
        PlayerStats = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<HeatMap> getHeatMap() {
        // Same lazy pattern; the query uses Id, which must be set for rows to match.
        if (HeatMap == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HeatMapDao targetDao = daoSession.getHeatMapDao();
            List<HeatMap> HeatMapNew = targetDao._queryMatchStats_HeatMap(Id);
            synchronized (this) {
                if(HeatMap == null) {
                    HeatMap = HeatMapNew;
                }
            }
        }
        return HeatMap;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetHeatMap() {
        HeatMap = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PlayerTrending> getPlayerTrending() {
        // Same lazy pattern with a locked re-check so concurrent callers end up sharing one list.
        if (PlayerTrending == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayerTrendingDao targetDao = daoSession.getPlayerTrendingDao();
            List<PlayerTrending> PlayerTrendingNew = targetDao._queryMatchStats_PlayerTrending(Id);
            synchronized (this) {
                if(PlayerTrending == null) {
                    PlayerTrending = PlayerTrendingNew;
                }
            }
        }
        return PlayerTrending;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPlayerTrending() {
        PlayerTrending = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Momentum> getMomentum() {
        // Same lazy pattern; edits to the returned Momentum list are not persisted.
        if (Momentum == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MomentumDao targetDao = daoSession.getMomentumDao();
            List<Momentum> MomentumNew = targetDao._queryMatchStats_Momentum(Id);
            synchronized (this) {
                if(Momentum == null) {
                    Momentum = MomentumNew;
                }
            }
        }
        return Momentum;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMomentum() {
        Momentum = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Active operations need the DAO taken from the session; a detached entity throws instead
        // of silently doing nothing.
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
