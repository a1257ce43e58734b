/*
 * Stores one fixture as a greenDAO entity, with a String Id, kickoff and status fields, scores,
 * channel and feed names, and the ids of its home and away teams. After __setDaoSession attaches a
 * DaoSession, getHomeTeam and getAwayTeam lazily load each team and cache it against the key it
 * was loaded for. getHighlights loads the match's highlights once by Id and keeps that list until
 * resetHighlights clears it. delete, update and refresh hand this object to the match DAO from the
 * same session. Without an attached session, each relation getter that needs a query and all three
 * of those methods throw DaoException.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HighlightDao;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.MatchDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Match
{
    /**
     * Text primary key that getHighlights uses to query highlights. Changing it does not clear a
     * list that is already loaded.
     */
    private String Id;
    private Integer CompetitionId;
    /**
     * Kept as a Date alongside FixtureDateString. The two are set independently, and nothing here
     * keeps them in step.
     */
    private java.util.Date KickOff;
    private String FixtureDateString;
    private String Referee;
    private String Stadium;
    /**
     * MinutesPlayed is text and Minutes is a number. Both are stored as given, with no conversion
     * between them.
     */
    private String MinutesPlayed;
    private Integer Minutes;
    private String Period;
    /**
     * Aggregate scores are held as strings exactly as set and may be null.
     */
    private String HomeAggregateScore;
    private String AwayAggregateScore;
    private Boolean ShowExtraTime;
    /**
     * This key and the channel and feed names below are plain strings held for callers. Nothing in
     * this class opens a connection with them.
     */
    private String PubnubKey;
    private String MdcChannel;
    private String LatestResultsChannel;
    private String LatestResultsUpdates;
    private String AsItStandsChannel;
    private String LatestCommentaryChannel;
    private String HighlightsChannel;
    private String LineupChannel;
    private String PhotoChannel;
    private String VideoChannel;
    private String SocialChannel;
    private String RadioFeedName;
    private String CommentatorsName;
    private String CommentatorsTwitterHandle;
    /**
     * Boxed flags that can be null as well as true or false, so callers must handle null before
     * unboxing.
     */
    private Boolean LiveVideoAvailable;
    private Boolean LiveAudioAvailable;
    /**
     * Not-null value.
     */
    private long HomeTeamId;
    /**
     * Like HomeTeamId, this is a primitive foreign key that is 0 until set. setAwayTeam keeps it
     * equal to awayTeam__resolvedKey.
     */
    private long AwayTeamId;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient MatchDao myDao;

    /**
     * Cached home team, valid only while homeTeam__resolvedKey equals HomeTeamId.
     */
    private HomeTeam homeTeam;
    /**
     * Null means the home team has never been resolved. Any other value is the HomeTeamId the
     * cache was loaded for.
     */
    private Long homeTeam__resolvedKey;

    /**
     * Same caching pair for the away side, checked against AwayTeamId.
     */
    private AwayTeam awayTeam;
    private Long awayTeam__resolvedKey;

    /**
     * Lazily loaded highlights. Null means not loaded yet, so getHighlights runs a query; once
     * set, the list is returned as is until resetHighlights.
     */
    private List<Highlight> Highlights;

    public Match()
    {
    }

    /**
     * Sets only the key. All other fields stay null or 0, including both team ids.
     */
    public Match(String Id)
    {
        this.Id = Id;
    }

    /**
     * Every field is assigned directly and no relation is resolved, so both team caches and the
     * highlights list load on first access.
     */
    public Match(String Id, Integer CompetitionId, java.util.Date KickOff, String FixtureDateString, String Referee, String Stadium, String MinutesPlayed, Integer Minutes, String Period, String HomeAggregateScore, String AwayAggregateScore, Boolean ShowExtraTime, String PubnubKey, String MdcChannel, String LatestResultsChannel, String LatestResultsUpdates, String AsItStandsChannel, String LatestCommentaryChannel, String HighlightsChannel, String LineupChannel, String PhotoChannel, String VideoChannel, String SocialChannel, String RadioFeedName, String CommentatorsName, String CommentatorsTwitterHandle, Boolean LiveVideoAvailable, Boolean LiveAudioAvailable, long HomeTeamId, long AwayTeamId)
    {
        this.Id = Id;
        this.CompetitionId = CompetitionId;
        this.KickOff = KickOff;
        this.FixtureDateString = FixtureDateString;
        this.Referee = Referee;
        this.Stadium = Stadium;
        this.MinutesPlayed = MinutesPlayed;
        this.Minutes = Minutes;
        this.Period = Period;
        this.HomeAggregateScore = HomeAggregateScore;
        this.AwayAggregateScore = AwayAggregateScore;
        this.ShowExtraTime = ShowExtraTime;
        this.PubnubKey = PubnubKey;
        this.MdcChannel = MdcChannel;
        this.LatestResultsChannel = LatestResultsChannel;
        this.LatestResultsUpdates = LatestResultsUpdates;
        this.AsItStandsChannel = AsItStandsChannel;
        this.LatestCommentaryChannel = LatestCommentaryChannel;
        this.HighlightsChannel = HighlightsChannel;
        this.LineupChannel = LineupChannel;
        this.PhotoChannel = PhotoChannel;
        this.VideoChannel = VideoChannel;
        this.SocialChannel = SocialChannel;
        this.RadioFeedName = RadioFeedName;
        this.CommentatorsName = CommentatorsName;
        this.CommentatorsTwitterHandle = CommentatorsTwitterHandle;
        this.LiveVideoAvailable = LiveVideoAvailable;
        this.LiveAudioAvailable = LiveAudioAvailable;
        this.HomeTeamId = HomeTeamId;
        this.AwayTeamId = AwayTeamId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and later delete, update or
        // refresh calls throw.
        myDao = daoSession != null ? daoSession.getMatchDao() : null;
    }

    public String getId()
    {
        return Id;
    }

    public void setId(String Id)
    {
        this.Id = Id;
    }

    public Integer getCompetitionId()
    {
        return CompetitionId;
    }

    public void setCompetitionId(Integer CompetitionId)
    {
        this.CompetitionId = CompetitionId;
    }

    public java.util.Date getKickOff()
    {
        return KickOff;
    }

    public void setKickOff(java.util.Date KickOff)
    {
        this.KickOff = KickOff;
    }

    public String getFixtureDateString()
    {
        return FixtureDateString;
    }

    public void setFixtureDateString(String FixtureDateString)
    {
        this.FixtureDateString = FixtureDateString;
    }

    public String getReferee()
    {
        return Referee;
    }

    public void setReferee(String Referee)
    {
        this.Referee = Referee;
    }

    public String getStadium()
    {
        return Stadium;
    }

    public void setStadium(String Stadium)
    {
        this.Stadium = Stadium;
    }

    public String getMinutesPlayed()
    {
        return MinutesPlayed;
    }

    public void setMinutesPlayed(String MinutesPlayed)
    {
        this.MinutesPlayed = MinutesPlayed;
    }

    public Integer getMinutes()
    {
        return Minutes;
    }

    public void setMinutes(Integer Minutes)
    {
        this.Minutes = Minutes;
    }

    public String getPeriod()
    {
        return Period;
    }

    public void setPeriod(String Period)
    {
        this.Period = Period;
    }

    public String getHomeAggregateScore()
    {
        return HomeAggregateScore;
    }

    public void setHomeAggregateScore(String HomeAggregateScore)
    {
        this.HomeAggregateScore = HomeAggregateScore;
    }

    public String getAwayAggregateScore()
    {
        return AwayAggregateScore;
    }

    public void setAwayAggregateScore(String AwayAggregateScore)
    {
        this.AwayAggregateScore = AwayAggregateScore;
    }

    public Boolean getShowExtraTime()
    {
        return ShowExtraTime;
    }

    public void setShowExtraTime(Boolean ShowExtraTime)
    {
        this.ShowExtraTime = ShowExtraTime;
    }

    public String getPubnubKey()
    {
        return PubnubKey;
    }

    public void setPubnubKey(String PubnubKey)
    {
        this.PubnubKey = PubnubKey;
    }

    public String getMdcChannel()
    {
        return MdcChannel;
    }

    public void setMdcChannel(String MdcChannel)
    {
        this.MdcChannel = MdcChannel;
    }

    public String getLatestResultsChannel()
    {
        return LatestResultsChannel;
    }

    public void setLatestResultsChannel(String LatestResultsChannel)
    {
        this.LatestResultsChannel = LatestResultsChannel;
    }

    public String getLatestResultsUpdates()
    {
        return LatestResultsUpdates;
    }

    public void setLatestResultsUpdates(String LatestResultsUpdates)
    {
        this.LatestResultsUpdates = LatestResultsUpdates;
    }

    public String getAsItStandsChannel()
    {
        return AsItStandsChannel;
    }

    public void setAsItStandsChannel(String AsItStandsChannel)
    {
        this.AsItStandsChannel = AsItStandsChannel;
    }

    public String getLatestCommentaryChannel()
    {
        return LatestCommentaryChannel;
    }

    public void setLatestCommentaryChannel(String LatestCommentaryChannel)
    {
        this.LatestCommentaryChannel = LatestCommentaryChannel;
    }

    public String getHighlightsChannel()
    {
        return HighlightsChannel;
    }

    public void setHighlightsChannel(String HighlightsChannel)
    {
        this.HighlightsChannel = HighlightsChannel;
    }

    public String getLineupChannel()
    {
        return LineupChannel;
    }

    public void setLineupChannel(String LineupChannel)
    {
        this.LineupChannel = LineupChannel;
    }

    public String getPhotoChannel()
    {
        return PhotoChannel;
    }

    public void setPhotoChannel(String PhotoChannel)
    {
        this.PhotoChannel = PhotoChannel;
    }

    public String getVideoChannel()
    {
        return VideoChannel;
    }

    public void setVideoChannel(String VideoChannel)
    {
        this.VideoChannel = VideoChannel;
    }

    public String getSocialChannel()
    {
        return SocialChannel;
    }

    public void setSocialChannel(String SocialChannel)
    {
        this.SocialChannel = SocialChannel;
    }

    public String getRadioFeedName()
    {
        return RadioFeedName;
    }

    public void setRadioFeedName(String RadioFeedName)
    {
        this.RadioFeedName = RadioFeedName;
    }

    public String getCommentatorsName()
    {
        return CommentatorsName;
    }

    public void setCommentatorsName(String CommentatorsName)
    {
        this.CommentatorsName = CommentatorsName;
    }

    public String getCommentatorsTwitterHandle()
    {
        return CommentatorsTwitterHandle;
    }

    public void setCommentatorsTwitterHandle(String CommentatorsTwitterHandle)
    {
        this.CommentatorsTwitterHandle = CommentatorsTwitterHandle;
    }

    public Boolean getLiveVideoAvailable()
    {
        return LiveVideoAvailable;
    }

    public void setLiveVideoAvailable(Boolean LiveVideoAvailable)
    {
        this.LiveVideoAvailable = LiveVideoAvailable;
    }

    public Boolean getLiveAudioAvailable()
    {
        return LiveAudioAvailable;
    }

    public void setLiveAudioAvailable(Boolean LiveAudioAvailable)
    {
        this.LiveAudioAvailable = LiveAudioAvailable;
    }

    public long getHomeTeamId()
    {
        return HomeTeamId;
    }

    public void setHomeTeamId(long HomeTeamId)
    {
        this.HomeTeamId = HomeTeamId;
    }

    public long getAwayTeamId()
    {
        return AwayTeamId;
    }

    public void setAwayTeamId(long AwayTeamId)
    {
        this.AwayTeamId = AwayTeamId;
    }

    /** To-one relationship, resolved on first access. */
    public HomeTeam getHomeTeam()
    {
        long __key = this.HomeTeamId;
        // Loads when nothing is cached or HomeTeamId has changed. Example: the cache holds team 3,
        // setHomeTeamId(4) is called, and the next call sees 3 != 4 and queries for 4.
        if (homeTeam__resolvedKey == null || !homeTeam__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            HomeTeamDao targetDao = daoSession.getHomeTeamDao();
            // The query runs outside the lock, and only the cache assignment is synchronized so
            // homeTeam and its key change together. The load result is cached for this key
            // whatever it is.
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
        // HomeTeamId is a primitive, so the link cannot be cleared, and null is rejected before
        // any field changes.
        if (homeTeam == null)
        {
            throw new DaoException("To-one property 'HomeTeamId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this)
        {
            this.homeTeam = homeTeam;
            // Takes the key from the team object and marks it resolved, so getHomeTeam returns
            // this object without querying.
            HomeTeamId = homeTeam.getId();
            homeTeam__resolvedKey = HomeTeamId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public AwayTeam getAwayTeam()
    {
        long __key = this.AwayTeamId;
        // Same reload rule as getHomeTeam, checked against AwayTeamId.
        if (awayTeam__resolvedKey == null || !awayTeam__resolvedKey.equals(__key))
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwayTeamDao targetDao = daoSession.getAwayTeamDao();
            AwayTeam awayTeamNew = targetDao.load(__key);
            synchronized (this)
            {
                awayTeam = awayTeamNew;
                awayTeam__resolvedKey = __key;
            }
        }
        return awayTeam;
    }

    public void setAwayTeam(AwayTeam awayTeam)
    {
        // Rejects null for the same reason as setHomeTeam, leaving AwayTeamId untouched.
        if (awayTeam == null)
        {
            throw new DaoException("To-one property 'AwayTeamId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this)
        {
            this.awayTeam = awayTeam;
            // Keeps AwayTeamId and the cache key in step, so the next getAwayTeam skips the query.
            AwayTeamId = awayTeam.getId();
            awayTeam__resolvedKey = AwayTeamId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Highlight> getHighlights()
    {
        // This first check runs without the lock, so the common already-loaded case returns
        // without synchronizing.
        if (Highlights == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            HighlightDao targetDao = daoSession.getHighlightDao();
            // The query runs by this match's Id without holding the lock, so two threads may both
            // query here at once.
            List<Highlight> HighlightsNew = targetDao._queryMatch_Highlights(Id);
            synchronized (this)
            {
                // Rechecked under the lock, so a list another thread stored first is kept and this
                // thread's result is dropped. All callers then see the same list object.
                if (Highlights == null)
                {
                    Highlights = HighlightsNew;
                }
            }
        }
        return Highlights;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetHighlights()
    {
        // Synchronized so this clear cannot interleave with the guarded store in getHighlights;
        // the next get queries again.
        Highlights = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete()
    {
        // myDao comes only from __setDaoSession. Because it is transient, it is also null after
        // Java deserialization, which lands here.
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
        // Same attachment rule as delete, passing this object with its current field values to the
        // match DAO.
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
        // Same attachment rule as delete, for reloading this object through the match DAO.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
