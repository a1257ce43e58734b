package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.AwayTeamScorerDao;
import com.daltetra.citymatchday.dao.data.AwayTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.AwayTeamSubstituteDao;
import com.daltetra.citymatchday.dao.data.DaoSession;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Away team entity; the scorer, starting line-up and substitute lists are loaded lazily through
 * the attached DaoSession.
 */
public class AwayTeam {

    private Long Id;
    private String Name;
    private String ShortName;
    private String CrestId;
    private String CrestUrl;
    private String Colour;
    private String Manager;
    private String Formation;
    private Integer Score;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AwayTeamDao myDao;

    /**
     * These lists stay null until their getter first runs, and again after a reset.
     */
    private List<AwayTeamScorer> Scorers;
    private List<AwayTeamStartingPlayer> StartingLineUp;
    private List<AwayTeamSubstitute> Substitutes;

    public AwayTeam() {
    }

    public AwayTeam(Long Id) {
        this.Id = Id;
    }

    public AwayTeam(Long Id, String Name, String ShortName, String CrestId, String CrestUrl, String Colour, String Manager, String Formation, Integer Score) {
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getAwayTeamDao() : null;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AwayTeamScorer> getScorers() {
        // Once cached, the list is returned without a session check, so a detached entity still
        // returns its earlier result.
        if (Scorers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamScorerDao targetDao = daoSession.getAwayTeamScorerDao();
            // The query runs outside the lock; if two threads race, the first result stored wins
            // and the other is discarded.
            List<AwayTeamScorer> ScorersNew = targetDao._queryAwayTeam_Scorers(Id);
            synchronized (this) {
                if(Scorers == null) {
                    Scorers = ScorersNew;
                }
            }
        }
        // Scorers added to or removed from this list are not saved; change the AwayTeamScorer rows
        // and call resetScorers.
        return Scorers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScorers() {
        // Resetting only clears the cache; the next get needs an attached session.
        Scorers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AwayTeamStartingPlayer> getStartingLineUp() {
        if (StartingLineUp == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamStartingPlayerDao targetDao = daoSession.getAwayTeamStartingPlayerDao();
            // The line-up query is keyed on this team's Id; a null Id is passed through as is.
            List<AwayTeamStartingPlayer> StartingLineUpNew = targetDao._queryAwayTeam_StartingLineUp(Id);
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AwayTeamSubstitute> getSubstitutes() {
        if (Substitutes == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamSubstituteDao targetDao = daoSession.getAwayTeamSubstituteDao();
            // Like the other lists, substitutes are queried once and cached until resetSubstitutes
            // is called.
            List<AwayTeamSubstitute> SubstitutesNew = targetDao._queryAwayTeam_Substitutes(Id);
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

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Requires an attached entity, which is normally one loaded or inserted through a DAO.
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
