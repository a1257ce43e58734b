/*
 * Holds one home-team substitute row as a greenDAO entity, with plain fields for the row's columns
 * and TeamId linking it to a HomeTeam. Once a DaoSession is attached through __setDaoSession,
 * getHomeTeam loads that team lazily and caches it against the key it was loaded for. delete,
 * update and refresh pass this object to the substitute DAO taken from the same session. Until a
 * session is attached those four methods throw DaoException, while the plain getters and setters
 * work either way.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamSubstituteDao;

import de.greenrobot.dao.DaoException;

public class HomeTeamSubstitute
{
    private Long Id;
    /**
     * Foreign key to HomeTeam. It is a primitive, so it is 0 until set and can never be null,
     * which is why setHomeTeam refuses a null team.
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
    private Long IdSubstitutionBy;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient HomeTeamSubstituteDao myDao;

    /**
     * Cached team from the last getHomeTeam or setHomeTeam, valid only while homeTeam__resolvedKey
     * equals TeamId.
     */
    private HomeTeam homeTeam;

    /**
     * The TeamId value the cached team belongs to, with null meaning nothing has been resolved
     * yet. Example: resolved for 5, then setTeamId(7) makes the next getHomeTeam reload for 7.
     */
    private Long homeTeam__resolvedKey;

    public HomeTeamSubstitute()
    {
    }

    public HomeTeamSubstitute(Long id)
    {
        this.Id = id;
    }

    public HomeTeamSubstitute(Long id, long TeamId, String FirstName, String LastName, String FullName, String KnownName, Integer Number, Integer FormationPlace, Boolean HasPlayed, Boolean FromSubstitution, Long IdSubstitutionBy)
    {
        this.Id = id;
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
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // The DAO is derived from the session here, so passing null detaches the entity and later
        // delete, update or refresh calls throw.
        myDao = daoSession != null ? daoSession.getHomeTeamSubstituteDao() : null;
    }

    public Long getId()
    {
        return Id;
    }

    public void setId(Long Id)
    {
        this.Id = Id;
    }

    public long getTeamId()
    {
        return TeamId;
    }

    public void setTeamId(long TeamId)
    {
        this.TeamId = TeamId;
    }

    public String getFirstName()
    {
        return FirstName;
    }

    public void setFirstName(String FirstName)
    {
        this.FirstName = FirstName;
    }

    public String getLastName()
    {
        return LastName;
    }

    public void setLastName(String LastName)
    {
        this.LastName = LastName;
    }

    public String getFullName()
    {
        return FullName;
    }

    public void setFullName(String FullName)
    {
        this.FullName = FullName;
    }

    public String getKnownName()
    {
        return KnownName;
    }

    public void setKnownName(String KnownName)
    {
        this.KnownName = KnownName;
    }

    public Integer getNumber()
    {
        return Number;
    }

    public void setNumber(Integer Number)
    {
        this.Number = Number;
    }

    public Integer getFormationPlace()
    {
        return FormationPlace;
    }

    public void setFormationPlace(Integer FormationPlace)
    {
        this.FormationPlace = FormationPlace;
    }

    public Boolean getHasPlayed()
    {
        return HasPlayed;
    }

    public void setHasPlayed(Boolean HasPlayed)
    {
        this.HasPlayed = HasPlayed;
    }

    public Boolean getFromSubstitution()
    {
        return FromSubstitution;
    }

    public void setFromSubstitution(Boolean FromSubstitution)
    {
        this.FromSubstitution = FromSubstitution;
    }

    public Long getIdSubstitutionBy()
    {
        return IdSubstitutionBy;
    }

    public void setIdSubstitutionBy(Long IdSubstitutionBy)
    {
        this.IdSubstitutionBy = IdSubstitutionBy;
    }

    /** To-one relationship, resolved on first access. */
    public HomeTeam getHomeTeam()
    {
        long __key = this.TeamId;
        // Reloads on the first call, or whenever TeamId has changed since the last resolve. equals
        // compares the boxed key by value, not by reference.
        if (homeTeam__resolvedKey == null || !homeTeam__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamDao targetDao = daoSession.getHomeTeamDao();
            // The query runs outside the lock, and only the two assignments below are made
            // together so the cached object and its key stay paired. Whatever load returns is
            // cached for this key.
            HomeTeam homeTeamNew = targetDao.load(__key);
            synchronized (this)
            {
                homeTeam = homeTeamNew;
                homeTeam__resolvedKey = __key;
            }
        }
        return homeTeam;
    }

    public void setHomeTeam(HomeTeam homeTeam)
    {
        // Rejects null because TeamId has no null state, so this link cannot be cleared through
        // the setter.
        if (homeTeam == null)
        {
            throw new DaoException("To-one property 'TeamId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this)
        {
            this.homeTeam = homeTeam;
            // Copies the team's id into TeamId and marks it resolved, so a following getHomeTeam
            // returns this object without querying.
            TeamId = homeTeam.getId();
            homeTeam__resolvedKey = TeamId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete()
    {
        // myDao is set only by __setDaoSession with a non-null session. Because the field is
        // transient, a Java-deserialized copy also lands here.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh()
    {
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
