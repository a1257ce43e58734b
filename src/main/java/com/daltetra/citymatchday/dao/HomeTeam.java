/*
 * Holds one home team row with three lazily loaded child lists: scorers, starting line-up and
 * substitutes. Each list is queried by this object's Id through its own DAO from the attached
 * DaoSession. A list is fetched on its first get and kept until its reset method sets it back to
 * null, after which the next get fetches it again. Getting an unloaded list, or calling delete,
 * update or refresh, needs a session attached through __setDaoSession and throws DaoException
 * otherwise.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamScorerDao;
import com.daltetra.citymatchday.dao.data.HomeTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.HomeTeamSubstituteDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class HomeTeam {

    private Long Id;
    private String Name;
    private String ShortName;
    private String CrestId;
    private String CrestUrl;
    private String Colour;
    private String Manager;
    private String Formation;
    private Integer Score;

    /**
     * This field is transient, so a serialized copy loses the session and must be attached again
     * before it can load lists or write itself.
     */
    private transient DaoSession daoSession;
    private transient HomeTeamDao myDao;

    /**
     * Null means not loaded yet; the three lists are cache fields, not constructor arguments, and
     * start out null on every constructor path.
     */
    private List<HomeTeamScorer> Scorers;
    private List<HomeTeamStartingPlayer> StartingLineUp;
    private List<HomeTeamSubstitute> Substitutes;

    public HomeTeam() {
    }

    public HomeTeam(Long Id) {
        this.Id = Id;
    }

    /**
     * Takes the columns only; the child lists stay null and load on first access.
     */
    public HomeTeam(Long Id, String Name, String ShortName, String CrestId, String CrestUrl, String Colour, String Manager, String Formation, Integer Score) {
        this.Id = Id;
        this.Name = Name;
        this.ShortName = ShortName;
        this.CrestId = CrestId;
        this.CrestUrl = CrestUrl;
        this.Colour = Colour;
        this.Manager = Manager;
        this.Formation = Formation;
        this.Score = Score;
    }

    /**
     * Passing null detaches the object by clearing both fields, but lists that are already loaded
     * stay cached and are still returned.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHomeTeamDao() : null;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getCrestId() {
        return CrestId;
    }

    public void setCrestId(String CrestId) {
        this.CrestId = CrestId;
    }

    public String getCrestUrl() {
        return CrestUrl;
    }

    public void setCrestUrl(String CrestUrl) {
        this.CrestUrl = CrestUrl;
    }

    public String getColour() {
        return Colour;
    }

    public void setColour(String Colour) {
        this.Colour = Colour;
    }

    public String getManager() {
        return Manager;
    }

    public void setManager(String Manager) {
        this.Manager = Manager;
    }

    public String getFormation() {
        return Formation;
    }

    public void setFormation(String Formation) {
        this.Formation = Formation;
    }

    public Integer getScore() {
        return Score;
    }

    public void setScore(Integer Score) {
        this.Score = Score;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<HomeTeamScorer> getScorers() {
        // The field is checked without the lock first, so the cached case needs no
        // synchronization.
        if (Scorers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamScorerDao targetDao = daoSession.getHomeTeamScorerDao();
            // The query runs outside the lock and uses Id as it is now; a list loaded before setId
            // is not reloaded until resetScorers.
            List<HomeTeamScorer> ScorersNew = targetDao._queryHomeTeam_Scorers(Id);
            synchronized (this) {
                // Rechecked under the lock: if another thread stored a list while this query ran,
                // that list is kept and this result is dropped, so callers share one instance.
                if(Scorers == null) {
                    Scorers = ScorersNew;
                }
            }
        }
        // Returns the cached list itself, so changes a caller makes to it are seen by later calls
        // until a reset.
        return Scorers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScorers() {
        // Needs no session because it only drops the cache; on a detached object the next
        // getScorers then throws.
        Scorers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<HomeTeamStartingPlayer> getStartingLineUp() {
        if (StartingLineUp == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamStartingPlayerDao targetDao = daoSession.getHomeTeamStartingPlayerDao();
            // Same lazy pattern as getScorers, querying the starting line-up rows for this Id.
            List<HomeTeamStartingPlayer> StartingLineUpNew = targetDao._queryHomeTeam_StartingLineUp(Id);
            synchronized (this) {
                if(StartingLineUp == null) {
                    StartingLineUp = StartingLineUpNew;
                }
            }
        }
        return StartingLineUp;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStartingLineUp() {
        StartingLineUp = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<HomeTeamSubstitute> getSubstitutes() {
        if (Substitutes == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamSubstituteDao targetDao = daoSession.getHomeTeamSubstituteDao();
            // The same pattern is used for substitutes; each list has its own null check, so
            // resetting one leaves the others cached.
            List<HomeTeamSubstitute> SubstitutesNew = targetDao._queryHomeTeam_Substitutes(Id);
            synchronized (this) {
                if(Substitutes == null) {
                    Substitutes = SubstitutesNew;
                }
            }
        }
        return Substitutes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSubstitutes() {
        Substitutes = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao comes only from __setDaoSession, and this method passes only this object, not its
        // child lists, to the DAO.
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
