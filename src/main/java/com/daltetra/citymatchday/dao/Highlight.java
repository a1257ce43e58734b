/*
 * Carries the columns of one highlight row as plain fields with accessors, plus a to-one link to a
 * Match keyed by MatchId. A DaoSession passed to __setDaoSession is kept together with the
 * HighlightDao it supplies. getMatch loads the Match through that session, and delete, update and
 * refresh hand this object to the HighlightDao. Each of those calls that needs the database throws
 * DaoException until a non-null session is attached, while the plain accessors also work on
 * detached objects.
 */
package com.daltetra.citymatchday.dao;

import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HighlightDao;
import com.daltetra.citymatchday.dao.data.MatchDao;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class Highlight {

    private String Id;
    private String MatchId;
    private Boolean IsHome;
    private java.util.Date TimeStamp;
    private Integer Minute;
    private Long Index;
    private String Period;
    private String MatchTime;
    private String MatchMinute;
    private String HighlightType;
    private Long TeamId;
    private Long PlayerId;
    private String FirstName;
    private String LastName;
    private String KnownName;
    private String FullName;
    private Long PlayerOnId;
    private String PlayerOnFirstName;
    private String PlayerOnLastName;
    private String PlayerOnKnowName;
    private String PlayerOnFullName;
    private String HomeScore;
    private String AwayScore;
    private Integer GoalType;
    private String GoalTypeName;
    private String CardType;
    private String Outcome;
    private Boolean Deleted;

    /**
     * Both session fields are transient, so Java serialization skips them and a deserialized copy
     * stays detached until __setDaoSession is called again.
     */
    private transient DaoSession daoSession;
    private transient HighlightDao myDao;

    /**
     * Cached Match for the link, used only while match__resolvedKey still passes the key test in
     * getMatch.
     */
    private Match match;
    /**
     * MatchId value the cached match was loaded for; null means nothing is resolved, so the next
     * getMatch call goes to the DAO.
     */
    private String match__resolvedKey;


    public Highlight() {
    }

    /**
     * Sets only the key; every other field, MatchId included, stays null until it is set.
     */
    public Highlight(String Id) {
        this.Id = Id;
    }

    /**
     * Assigns every persisted column in one step but leaves the session fields and the cached
     * Match unset, so the object is detached until __setDaoSession runs.
     */
    public Highlight(String Id, String MatchId, Boolean IsHome, java.util.Date TimeStamp, Integer Minute, Long Index, String Period, String MatchTime, String MatchMinute, String HighlightType, Long TeamId, Long PlayerId, String FirstName, String LastName, String KnownName, String FullName, Long PlayerOnId, String PlayerOnFirstName, String PlayerOnLastName, String PlayerOnKnowName, String PlayerOnFullName, String HomeScore, String AwayScore, Integer GoalType, String GoalTypeName, String CardType, String Outcome, Boolean Deleted) {
        this.Id = Id;
        this.MatchId = MatchId;
        this.IsHome = IsHome;
        this.TimeStamp = TimeStamp;
        this.Minute = Minute;
        this.Index = Index;
        this.Period = Period;
        this.MatchTime = MatchTime;
        this.MatchMinute = MatchMinute;
        this.HighlightType = HighlightType;
        this.TeamId = TeamId;
        this.PlayerId = PlayerId;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.KnownName = KnownName;
        this.FullName = FullName;
        this.PlayerOnId = PlayerOnId;
        this.PlayerOnFirstName = PlayerOnFirstName;
        this.PlayerOnLastName = PlayerOnLastName;
        this.PlayerOnKnowName = PlayerOnKnowName;
        this.PlayerOnFullName = PlayerOnFullName;
        this.HomeScore = HomeScore;
        this.AwayScore = AwayScore;
        this.GoalType = GoalType;
        this.GoalTypeName = GoalTypeName;
        this.CardType = CardType;
        this.Outcome = Outcome;
        this.Deleted = Deleted;
    }

    /**
     * Derives myDao from the session in the same call, so the two never disagree; passing null
     * clears both and detaches the object.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHighlightDao() : null;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getMatchId() {
        return MatchId;
    }

    /**
     * Changing MatchId does not clear the cached match; getMatch compares keys on its next call
     * and reloads.
     */
    public void setMatchId(String MatchId) {
        this.MatchId = MatchId;
    }

    public Boolean getIsHome() {
        return IsHome;
    }

    public void setIsHome(Boolean IsHome) {
        this.IsHome = IsHome;
    }

    public java.util.Date getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(java.util.Date TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public Integer getMinute() {
        return Minute;
    }

    public void setMinute(Integer Minute) {
        this.Minute = Minute;
    }

    public Long getIndex() {
        return Index;
    }

    public void setIndex(Long Index) {
        this.Index = Index;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String Period) {
        this.Period = Period;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String MatchTime) {
        this.MatchTime = MatchTime;
    }

    public String getMatchMinute() {
        return MatchMinute;
    }

    public void setMatchMinute(String MatchMinute) {
        this.MatchMinute = MatchMinute;
    }

    public String getHighlightType() {
        return HighlightType;
    }

    public void setHighlightType(String HighlightType) {
        this.HighlightType = HighlightType;
    }

    public Long getTeamId() {
        return TeamId;
    }

    public void setTeamId(Long TeamId) {
        this.TeamId = TeamId;
    }

    public Long getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(Long PlayerId) {
        this.PlayerId = PlayerId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getKnownName() {
        return KnownName;
    }

    public void setKnownName(String KnownName) {
        this.KnownName = KnownName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public Long getPlayerOnId() {
        return PlayerOnId;
    }

    public void setPlayerOnId(Long PlayerOnId) {
        this.PlayerOnId = PlayerOnId;
    }

    public String getPlayerOnFirstName() {
        return PlayerOnFirstName;
    }

    public void setPlayerOnFirstName(String PlayerOnFirstName) {
        this.PlayerOnFirstName = PlayerOnFirstName;
    }

    public String getPlayerOnLastName() {
        return PlayerOnLastName;
    }

    public void setPlayerOnLastName(String PlayerOnLastName) {
        this.PlayerOnLastName = PlayerOnLastName;
    }

    public String getPlayerOnKnowName() {
        return PlayerOnKnowName;
    }

    public void setPlayerOnKnowName(String PlayerOnKnowName) {
        this.PlayerOnKnowName = PlayerOnKnowName;
    }

    public String getPlayerOnFullName() {
        return PlayerOnFullName;
    }

    public void setPlayerOnFullName(String PlayerOnFullName) {
        this.PlayerOnFullName = PlayerOnFullName;
    }

    public String getHomeScore() {
        return HomeScore;
    }

    public void setHomeScore(String HomeScore) {
        this.HomeScore = HomeScore;
    }

    public String getAwayScore() {
        return AwayScore;
    }

    public void setAwayScore(String AwayScore) {
        this.AwayScore = AwayScore;
    }

    public Integer getGoalType() {
        return GoalType;
    }

    public void setGoalType(Integer GoalType) {
        this.GoalType = GoalType;
    }

    public String getGoalTypeName() {
        return GoalTypeName;
    }

    public void setGoalTypeName(String GoalTypeName) {
        this.GoalTypeName = GoalTypeName;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public String getOutcome() {
        return Outcome;
    }

    public void setOutcome(String Outcome) {
        this.Outcome = Outcome;
    }

    public Boolean getDeleted() {
        return Deleted;
    }

    public void setDeleted(Boolean Deleted) {
        this.Deleted = Deleted;
    }

    /** To-one relationship, resolved on first access. */
    public Match getMatch() {
        // MatchId is read once, so the check, the load and the stored key all use the same value
        // even if setMatchId runs meanwhile.
        String __key = this.MatchId;
        // The test compares by reference, so it reloads when nothing is resolved or when the
        // stored key is not the very String object now in MatchId. setMatch stores the same object
        // in both fields, so the cached Match is then returned without a query. While MatchId is
        // null the stored key stays null, so every call goes back to the DAO.
        if (match__resolvedKey == null || match__resolvedKey != __key)
        {
            // Only a reload needs the session; an already resolved Match is returned even from a
            // detached object.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MatchDao targetDao = daoSession.getMatchDao();
            // The load runs outside the lock; if the DAO finds no row, the null result is cached
            // with this key like any other result.
            Match matchNew = targetDao.load(__key);
            // Only the two assignments are locked, so another synchronized caller such as setMatch
            // never sees a Match paired with a different key.
            synchronized (this)
            {
                match = matchNew;
                match__resolvedKey = __key;
            }
        }
        return match;
    }

    public void setMatch(Match match)
    {
        // Null is rejected before any field changes, so a failed call leaves the old link intact.
        if (match == null) {
            throw new DaoException("To-one property 'MatchId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this)
        {
            this.match = match;
            // The foreign key is taken from the given Match, and the same String object becomes
            // the resolved key, which keeps the next getMatch from querying.
            MatchId = match.getId();
            match__resolvedKey = MatchId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a new or deserialized object fails here until
        // it is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // setMatch and the plain setters change fields only in memory; in this class only the
        // calls through myDao reach the database.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // This method itself does not clear the cached match; getMatch compares keys again on its
        // next call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
}
