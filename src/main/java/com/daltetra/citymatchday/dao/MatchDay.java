package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchDayDao;
import com.daltetra.citymatchday.dao.data.OtherMatchDao;
import com.daltetra.citymatchday.dao.data.OtherResultsDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for a match day. It links to one OtherResults by the String OtherResultsId and to a list
 * of OtherMatch rows queried by Label.
 */
public class MatchDay
{
    /**
     * Not-null value.
     */
    private String OtherResultsId;
    private String Label;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MatchDayDao myDao;

    private OtherResults otherResults;
    private String otherResults__resolvedKey;

    private List<OtherMatch> Matches;

    public MatchDay()
    {
    }

    /**
     * This leaves OtherResultsId null even though it is documented as not-null, so it must be set
     * before persisting.
     */
    public MatchDay(String Label)
    {
        this.Label = Label;
    }

    public MatchDay(String OtherResultsId, String Label)
    {
        this.OtherResultsId = OtherResultsId;
        this.Label = Label;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so the active-entity methods throw.
        myDao = daoSession != null ? daoSession.getMatchDayDao() : null;
    }

    public String getOtherResultsId()
    {
        return OtherResultsId;
    }

    public void setOtherResultsId(String OtherResultsId)
    {
        this.OtherResultsId = OtherResultsId;
    }

    public String getLabel()
    {
        return Label;
    }

    public void setLabel(String Label)
    {
        this.Label = Label;
    }

    /** To-one relationship, resolved on first access. */
    public OtherResults getOtherResults()
    {
        // The key is read once so the load and the cached key match.
        String __key = this.OtherResultsId;
        if (otherResults__resolvedKey == null || otherResults__resolvedKey != __key)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            OtherResultsDao targetDao = daoSession.getOtherResultsDao();
            // An unknown key loads null, which is then cached with that key.
            OtherResults otherResultsNew = targetDao.load(__key);
            // The resolved object and its key are written together under the lock.
            synchronized (this)
            {
                otherResults = otherResultsNew;
                otherResults__resolvedKey = __key;
            }
        }
        return otherResults;
    }

    public void setOtherResults(OtherResults otherResults)
    {
        if (otherResults == null)
        {
            // OtherResultsId is declared not-null, so a null target is refused.
            throw new DaoException("To-one property 'OtherResultsId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this)
        {
            this.otherResults = otherResults;
            OtherResultsId = otherResults.getId();
            // Recording the key prevents the next get from reloading over the object just set.
            otherResults__resolvedKey = OtherResultsId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OtherMatch> getMatches()
    {
        if (Matches == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            OtherMatchDao targetDao = daoSession.getOtherMatchDao();
            // Matches are selected by Label, so a null or changed Label affects which rows load.
            // Once loaded, the list stays until resetMatches().
            List<OtherMatch> MatchesNew = targetDao._queryMatchDay_Matches(Label);
            // The null check is repeated under the lock so only the first concurrently loaded list
            // is kept.
            synchronized (this)
            {
                if (Matches == null)
                {
                    Matches = MatchesNew;
                }
            }
        }
        return Matches;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMatches()
    {
        Matches = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete()
    {
        // Active operations need an attached session set through __setDaoSession.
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
