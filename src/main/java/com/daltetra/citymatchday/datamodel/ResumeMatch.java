/*
 * Holds a match summary parsed from a JSON object, with scores, aggregate scores, period, stadium,
 * referee, minutes and match id. JSONToObject fills these fields from a fixed set of keys. It
 * delegates the nested match statistics to the RequestMatchStatsData given to the constructor.
 * Getters and setters expose each field so callers can read or override values after parsing.
 */
package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.io.stats.RequestMatchStatsData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeMatch {

    /**
     * Converts the nested match statistics object; needed only when a payload contains the
     * MatchStats key.
     */
    private RequestMatchStatsData mRequestMatchStats;
    /**
     * Keeps the raw nested statistics JSON alongside the parsed MatchStats.
     */
    private JSONObject mMatchStatsJSONObject;
    private String mPeriod;
    /**
     * Boxed Long so that null means no home score has arrived yet; callers that unbox it must
     * handle null.
     */
    private Long mHomeScore;
    private Long mAwayScore;
    /**
     * Not filled by JSONToObject; these lists are set only through their setters and stay null
     * otherwise.
     */
    private List<GoalUpdate> mHomeScorers;
    private List<GoalUpdate> mAwayScorers;
    private Long mHomeScoreAgg;
    private Long mAwayScoreAgg;
    /**
     * Primitive, so it reads false until a payload carries the flag.
     */
    private boolean mShowAggregateScore;
    private String mStadium;
    /**
     * Minutes as received text, separate from the numeric mMinutes below.
     */
    private String mMinutesPlayed;
    private MatchStats mMatchStats;
    private String mReferee;
    private boolean mHasLineup;
    /**
     * Numeric minutes as a boxed Long, null until a payload provides them.
     */
    private Long mMinutes;
    private String mMatchId;

    public ResumeMatch(RequestMatchStatsData request){
        mRequestMatchStats = request;
    }

    public String getmPeriod() {
        return mPeriod;
    }

    public void setmPeriod(String mPeriod) {
        this.mPeriod = mPeriod;
    }

    public Long getmHomeScore() {
        return mHomeScore;
    }

    public void setmHomeScore(Long mHomeScore) {
        this.mHomeScore = mHomeScore;
    }

    public Long getmAwayScore() {
        return mAwayScore;
    }

    public void setmAwayScore(Long mAwayScore) {
        this.mAwayScore = mAwayScore;
    }

    public Long getmHomeScoreAgg() {
        return mHomeScoreAgg;
    }

    public void setmHomeScoreAgg(Long mHomeScoreAgg) {
        this.mHomeScoreAgg = mHomeScoreAgg;
    }

    public Long getmAwayScoreAgg() {
        return mAwayScoreAgg;
    }

    public void setmAwayScoreAgg(Long mAwayScoreAgg) {
        this.mAwayScoreAgg = mAwayScoreAgg;
    }

    public String getmStadium() {
        return mStadium;
    }

    public void setmStadium(String mStadium) {
        this.mStadium = mStadium;
    }

    public MatchStats getmMatchStats() {
        return mMatchStats;
    }

    public void setmMatchStats(MatchStats mMatchStats) {
        this.mMatchStats = mMatchStats;
    }

    public List<GoalUpdate> getmHomeScorers() {
        return mHomeScorers;
    }

    public void setmHomeScorers(List<GoalUpdate> mHomeScorers) {
        this.mHomeScorers = mHomeScorers;
    }

    public List<GoalUpdate> getmAwayScorers() {
        return mAwayScorers;
    }

    public void setmAwayScorers(List<GoalUpdate> mAwayScorers) {
        this.mAwayScorers = mAwayScorers;
    }

    public boolean ismShowAggregateScore() {
        return mShowAggregateScore;
    }

    public void setmShowAggregateScore(boolean mShowAggregateScore) {
        this.mShowAggregateScore = mShowAggregateScore;
    }

    public String getmMinutesPlayed() {
        return mMinutesPlayed;
    }

    public void setmMinutesPlayed(String mMinutesPlayed) {
        this.mMinutesPlayed = mMinutesPlayed;
    }

    public boolean ismHasLineup() {
        return mHasLineup;
    }

    public void setmHasLineup(boolean mHasLineup) {
        this.mHasLineup = mHasLineup;
    }

    public Long getmMinutes() {
        return mMinutes;
    }

    public void setmMinutes(Long mMinutes) {
        this.mMinutes = mMinutes;
    }

    public String getmMatchId() {
        return mMatchId;
    }

    public void setmMatchId(String mMatchId) {
        this.mMatchId = mMatchId;
    }

    public String getmReferee() {
        return mReferee;
    }

    public void setmReferee(String mReferee) {
        this.mReferee = mReferee;
    }

    /**
     * Copies each key only when it is present and not JSON null, so absent keys keep earlier
     * values and repeated calls merge partial payloads. For example, a first payload with
     * HomeScore 2 and a second without HomeScore leaves mHomeScore at 2. A present value of the
     * wrong type makes the getter throw JSONException, and fields assigned before that point keep
     * their new values.
     */
    public void JSONToObject(JSONObject rMatchInfo) throws JSONException {
        if (rMatchInfo.has(RESUME_MATCH_DATA.PERIOD) && !rMatchInfo.isNull(RESUME_MATCH_DATA.PERIOD)) {
            this.mPeriod = rMatchInfo.getString(RESUME_MATCH_DATA.PERIOD);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.HOME_AGG_SCORE) && !rMatchInfo.isNull(RESUME_MATCH_DATA.HOME_AGG_SCORE)) {
            this.mHomeScoreAgg = rMatchInfo.getLong(RESUME_MATCH_DATA.HOME_AGG_SCORE);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.AWAY_AGG_SCORE) && !rMatchInfo.isNull(RESUME_MATCH_DATA.AWAY_AGG_SCORE)) {
            this.mAwayScoreAgg = rMatchInfo.getLong(RESUME_MATCH_DATA.AWAY_AGG_SCORE);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.STADIUM) && !rMatchInfo.isNull(RESUME_MATCH_DATA.STADIUM)) {
            this.mStadium = rMatchInfo.getString(RESUME_MATCH_DATA.STADIUM);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.AWAY_SCORE) && !rMatchInfo.isNull(RESUME_MATCH_DATA.AWAY_SCORE)) {
            this.mAwayScore = rMatchInfo.getLong(RESUME_MATCH_DATA.AWAY_SCORE);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.SHOW_AGGREGATE_SCORE) && !rMatchInfo.isNull(RESUME_MATCH_DATA.SHOW_AGGREGATE_SCORE)) {
            this.mShowAggregateScore = rMatchInfo.getBoolean(RESUME_MATCH_DATA.SHOW_AGGREGATE_SCORE);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.MINUTES_PLAYED) && !rMatchInfo.isNull(RESUME_MATCH_DATA.MINUTES_PLAYED)) {
            this.mMinutesPlayed = rMatchInfo.getString(RESUME_MATCH_DATA.MINUTES_PLAYED);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.HOME_SCORE) && !rMatchInfo.isNull(RESUME_MATCH_DATA.HOME_SCORE)) {
            this.mHomeScore = rMatchInfo.getLong(RESUME_MATCH_DATA.HOME_SCORE);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.REFEREE) && !rMatchInfo.isNull(RESUME_MATCH_DATA.REFEREE)) {
            this.mReferee = rMatchInfo.getString(RESUME_MATCH_DATA.REFEREE);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.HAS_LINEUP) && !rMatchInfo.isNull(RESUME_MATCH_DATA.HAS_LINEUP)) {
            this.mHasLineup = rMatchInfo.getBoolean(RESUME_MATCH_DATA.HAS_LINEUP);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.MINUTES) && !rMatchInfo.isNull(RESUME_MATCH_DATA.MINUTES)) {
            this.mMinutes = rMatchInfo.getLong(RESUME_MATCH_DATA.MINUTES);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.UID) && !rMatchInfo.isNull(RESUME_MATCH_DATA.UID)) {
            this.mMatchId = rMatchInfo.getString(RESUME_MATCH_DATA.UID);
        }
        if (rMatchInfo.has(RESUME_MATCH_DATA.MATCH_STATS) && !rMatchInfo.isNull(RESUME_MATCH_DATA.MATCH_STATS)) {
            // The raw object is stored first, then converted by the constructor's helper, which
            // must be non-null whenever MatchStats is present.
            mMatchStatsJSONObject = rMatchInfo.getJSONObject(RESUME_MATCH_DATA.MATCH_STATS);
            mMatchStats = mRequestMatchStats.JSONObjectToMemory(mMatchStatsJSONObject);
        }
    }

    /**
     * Key names read from the match summary JSON, kept as constants so parsing and callers use the
     * same strings.
     */
    public interface RESUME_MATCH_DATA {
        String PERIOD = "Period";
        String HOME_AGG_SCORE = "HomeAggScore";//Home goals in aggregate in a match with return.
        String AWAY_AGG_SCORE = "AwayAggScore";//visiting goals in total in a match with return.
        String STADIUM = "Stadium";
        String AWAY_SCORE = "AwayScore";//Visiting score.
        String SHOW_AGGREGATE_SCORE = "ShowAggregateScore";
        String MINUTES_PLAYED = "MinutesPlayed";
        String HOME_SCORE = "HomeScore";//Home score.
        String REFEREE = "Referee";
        String HAS_LINEUP = "HasLineup";
        String MINUTES = "Minutes";
        String UID = "Uid";
        String MATCH_STATS = "MatchStats";
        String HOME_SCORERS = "HomeScorers";
        String AWAY_SCORERS = "AwayScorers";
    }
}
