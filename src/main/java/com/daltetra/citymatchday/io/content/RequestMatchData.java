/*
 * Parses the match-data JSON response into a home team, an away team, their scorers and a Match,
 * and stores each through the DAO session with insertOrReplace. The parsed Match is then handed to
 * the shared synchronizer singleton. The raw text comes from the base Request in mResponseText,
 * which super.prepareResponse() must fill before parsing starts. The Match does not take its id
 * from the JSON: it uses the synchronizer's current fixture id, and it links to both teams by
 * their TeamId values. Any failure is caught in one place, which sets response code 2 and a null
 * response. The nested MATCH_DATA interfaces hold the JSON key names.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.AwayTeamScorer;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.HomeTeamScorer;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamScorerDao;
import com.daltetra.citymatchday.dao.data.MatchDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RequestMatchData extends from Request. Creates a request and a response
 * object to be managed.
 */
public class RequestMatchData extends Request
{
	/**
	 * Session that supplies each entity's DAO; the caller passes it in and this class does not
	 * create it.
	 */
	private DaoSession mDaoSession;
	private CityMatchDayApplication mApplication;

	/**
	 * Shared synchronizer that provides the current fixture id used as the Match id and receives
	 * the parsed Match.
	 */
	private SynchronizerDataSingleton mSynchroData;
	
	
	/**
     * Constructor. Stores the DAO session and the application and gets the
     * synchronizer data singleton.
     */
	public RequestMatchData(Context context,
			int requestCode, 
			RequestListener listener, 
			String matchDataUrl, 
			DaoSession daoSession,
			CityMatchDayApplication cityMatchDayApp,
			boolean serial)
	{
		super(context, requestCode, listener, matchDataUrl, serial, false);
		
		this.mDaoSession = daoSession;
		this.mApplication = cityMatchDayApp;
		
		// mContext is the base-class field that super() fills, so this lookup has to come after
		// the super call.
		this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
		
		Log.d("URL " + matchDataUrl);

	}

	/**
     * The function prepares the response message
     */
	@Override
	protected void prepareResponse()
	{
		/**
		 * Prepare the response.
		 */
		super.prepareResponse();
		
		
		/**
		 * Parse the response
		 */
		
		try
		{
			 Log.d("JSON Response: "+mResponseText);
			
			 // The whole response is one JSON object, and the org.json getters throw JSONException
			 // on a missing key or a wrong type. Every field read below is therefore required, and
			 // the first absent one ends the parse in the catch.
			 JSONObject jsoStandardCityMatchData = new JSONObject(mResponseText);
			 
			 /****
			  * HOME ****************************************************************************************
			  */
			 
			 JSONObject jsoHome = jsoStandardCityMatchData.getJSONObject(MATCH_DATA.HOME.HOME);
			 
			 HomeTeam homeTeam = new HomeTeam();
			 // The team id is kept in a local because each scorer and the Match both refer to it.
			 long homeTeamId = jsoHome.getLong(MATCH_DATA.HOME.TEAM_ID);
			 homeTeam.setId(homeTeamId);
			 homeTeam.setName(jsoHome.getString(MATCH_DATA.HOME.NAME));
			 homeTeam.setShortName(jsoHome.getString(MATCH_DATA.HOME.SHORTNAME));
			 
			 JSONObject jsoHomeCrest = jsoHome.getJSONObject(MATCH_DATA.HOME.CREST.CREST);
			 // The crest id is read with the top-level ID key ("Id"), because the CREST interfaces
			 // define no id key of their own.
			 homeTeam.setCrestId(jsoHomeCrest.getString(MATCH_DATA.ID));
			 homeTeam.setCrestUrl(jsoHomeCrest.getString(MATCH_DATA.HOME.CREST.URL));
			 
			 homeTeam.setColour(jsoHome.getString(MATCH_DATA.HOME.COLOUR));
			 homeTeam.setFormation(jsoHome.getString(MATCH_DATA.HOME.FORMATION));
			 homeTeam.setScore(jsoHome.getInt(MATCH_DATA.HOME.SCORE));
			 
			 HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
			 // The team is saved before its scorers are parsed, and each scorer row refers back to
			 // this team id.
			 homeTeamDao.insertOrReplace(homeTeam);			 
			 
			 JSONArray jsaHomeScorers = jsoHome.getJSONArray(MATCH_DATA.HOME.SCORERS);
			 
			 // An empty Scorers array only skips the loop, but the array itself must be present or
			 // getJSONArray throws.
			 for(int h = 0; h < jsaHomeScorers.length(); h++)
			 {
				 JSONObject jsoHomeScorer = jsaHomeScorers.getJSONObject(h);
				 
				 HomeTeamScorer homeTeamScorer = new HomeTeamScorer();
				 // Each scorer points to its team by team id, not by an object reference.
				 homeTeamScorer.setTeamId(homeTeamId);
				 // These scorer keys are string literals, not MATCH_DATA constants, and GoalTimes
				 // is kept as one unparsed string.
				 homeTeamScorer.setSurname(jsoHomeScorer.getString("Surname"));
				 homeTeamScorer.setGoalTimes(jsoHomeScorer.getString("GoalTimes"));
				 
				 HomeTeamScorerDao homeTeamScorerDao = mDaoSession.getHomeTeamScorerDao();
				 homeTeamScorerDao.insertOrReplace(homeTeamScorer);
				 
				 // After the scorer is stored, it is also appended to the in-memory team's scorer
				 // list.
				 homeTeam.getScorers().add(homeTeamScorer);
			 }
			 
			 /****
			  * AWAY ****************************************************************************************
			  */
			 
			 JSONObject jsoAway = jsoStandardCityMatchData.getJSONObject(MATCH_DATA.AWAY.AWAY);
			 
			 // Follows the same steps as the home block. The AWAY keys hold the same strings as
			 // the HOME keys except for the block key "Away".
			 AwayTeam awayTeam = new AwayTeam();
			 long awayTeamId = jsoAway.getLong(MATCH_DATA.AWAY.TEAM_ID);
			 awayTeam.setId(awayTeamId);
			 awayTeam.setName(jsoAway.getString(MATCH_DATA.AWAY.NAME));
			 awayTeam.setShortName(jsoAway.getString(MATCH_DATA.AWAY.SHORTNAME));
			 
			 JSONObject jsoAwayCrest = jsoAway.getJSONObject(MATCH_DATA.AWAY.CREST.CREST);
			 awayTeam.setCrestId(jsoAwayCrest.getString(MATCH_DATA.ID));
			 awayTeam.setCrestUrl(jsoAwayCrest.getString(MATCH_DATA.AWAY.CREST.URL));
			 
			 awayTeam.setColour(jsoAway.getString(MATCH_DATA.AWAY.COLOUR));
			 awayTeam.setFormation(jsoAway.getString(MATCH_DATA.AWAY.FORMATION));
			 awayTeam.setScore(jsoAway.getInt(MATCH_DATA.AWAY.SCORE));
			 
			 mDaoSession.getAwayTeamDao().insertOrReplace(awayTeam);
			 
			 JSONArray jsaAwayScorers = jsoAway.getJSONArray(MATCH_DATA.AWAY.SCORERS);
			 
			 for(int h = 0; h < jsaAwayScorers.length(); h++)
			 {
				 JSONObject jsoAwayScorer = jsaAwayScorers.getJSONObject(h);
				 
				 AwayTeamScorer awayTeamScorer = new AwayTeamScorer();
				 awayTeamScorer.setTeamId(awayTeamId);
				 awayTeamScorer.setSurname(jsoAwayScorer.getString("Surname"));
				 awayTeamScorer.setGoalTimes(jsoAwayScorer.getString("GoalTimes"));
				 
				 mDaoSession.getAwayTeamScorerDao().insertOrReplace(awayTeamScorer);
				 
				 awayTeam.getScorers().add(awayTeamScorer);
			 }
			 
			 
			 /**********
			  * Match
			  */
			 
			 
			 Match match = new Match();
			 // The Match id comes from the fixture the synchronizer currently holds, so fetching
			 // the same fixture again replaces the same match row. If getCurrentFixture() returns
			 // null, the resulting NullPointerException lands in the catch below.
			 match.setId(mSynchroData.getCurrentFixture().getId());
			 
			 
			 match.setCompetitionId(jsoStandardCityMatchData.getInt(MATCH_DATA.COMPETITION_ID));
			 match.setFixtureDateString(jsoStandardCityMatchData.getString(MATCH_DATA.FIXTURE_DATE_STRING));
			 match.setReferee(jsoStandardCityMatchData.getString(MATCH_DATA.REFEREE));
			 match.setStadium(jsoStandardCityMatchData.getString(MATCH_DATA.STADIUM));
			 // MinutesPlayed is read as a string and Minutes as an int; they are separate keys in
			 // the response.
			 match.setMinutesPlayed(jsoStandardCityMatchData.getString(MATCH_DATA.MINUTES_PLAYED));
			 match.setMinutes(jsoStandardCityMatchData.getInt(MATCH_DATA.MINUTES));
			 match.setPeriod(jsoStandardCityMatchData.getString(MATCH_DATA.PERIOD));
			 match.setHomeAggregateScore(jsoStandardCityMatchData.getString(MATCH_DATA.HOME_AGGREGATE_SCORE));
			 match.setAwayAggregateScore(jsoStandardCityMatchData.getString(MATCH_DATA.AWAY_AGGREGATE_SCORE));
			 match.setShowExtraTime(jsoStandardCityMatchData.getBoolean(MATCH_DATA.SHOW_EXTRA_TIME));
			 
			 match.setPubnubKey(jsoStandardCityMatchData.getString(MATCH_DATA.PUBNUBKEY));
			 match.setMdcChannel(jsoStandardCityMatchData.getString(MATCH_DATA.MDC_CHANNEL));
			 match.setLatestResultsChannel(jsoStandardCityMatchData.getString(MATCH_DATA.LATEST_RESULTS_CHANNELS));
			 match.setLatestResultsUpdates(jsoStandardCityMatchData.getString(MATCH_DATA.LATEST_RESULT_UPDATES_CHANNEL));
			 match.setAsItStandsChannel(jsoStandardCityMatchData.getString(MATCH_DATA.ASLT_STANDS_CHANNEL));
			 match.setLatestCommentaryChannel(jsoStandardCityMatchData.getString(MATCH_DATA.LATEST_COMMENTARY_CHANNEL));
			 match.setHighlightsChannel(jsoStandardCityMatchData.getString(MATCH_DATA.HIGHLIGHTS_CHANNEL));
			 match.setLineupChannel(jsoStandardCityMatchData.getString(MATCH_DATA.LINEUP_CHANNEL));
			 match.setPhotoChannel(jsoStandardCityMatchData.getString(MATCH_DATA.PHOTO_CHANNEL));
			 match.setSocialChannel(jsoStandardCityMatchData.getString(MATCH_DATA.SOCIAL_CHANNEL));
			 
			 match.setRadioFeedName(jsoStandardCityMatchData.getString(MATCH_DATA.RADIO_FEED_CHANNEL));
			 match.setCommentatorsName(jsoStandardCityMatchData.getString(MATCH_DATA.COMMENTATORS_NME));
			 match.setCommentatorsTwitterHandle(jsoStandardCityMatchData.getString(MATCH_DATA.COMMENTATORS_TWITTER_HANDLE));
			 
			 // The Match references both teams only by the ids parsed above.
			 match.setHomeTeamId(homeTeamId);
			 match.setAwayTeamId(awayTeamId);
			 
			 MatchDao matchDao = mDaoSession.getMatchDao();
			 // The match is stored last, after both teams and all scorers have been written.
			 matchDao.insertOrReplace(match);
			 
			 
			 /**
			  * Storing data in temporal memory.
			  ************************************************************************************************************************************************************************
			  * */
			 mSynchroData.setMatch(match);
			 // mResponse holds the Match on success; the catch resets it to null.
			 this.mResponse = match;
			
		}
		catch (Exception e)
		{
			Log.d("DEBUG", "Exception RequestMatchData "+e.getMessage());
			e.printStackTrace();
			// Response code 2 together with a null mResponse is the failure state this class
			// leaves on the base request.
			this.mResponseCode = 2;
			this.mResponse = null;
		}
	}
	
	/**
	 * JSON key names used by prepareResponse; the nested interfaces mirror how the Home, Away and
	 * Crest objects nest in the response.
	 */
	public interface MATCH_DATA
	{
			public final static String ID = "Id";
			
			public final static String COMPETITION_ID = "CompetitionId";
			public final static String FIXTURE_DATE_STRING = "FixtureDateString";
			public final static String REFEREE = "Referee";
			public final static String STADIUM = "Stadium";
			public final static String MINUTES_PLAYED = "MinutesPlayed";
			public final static String MINUTES = "Minutes";
			public final static String PERIOD = "Period";
			public final static String HOME_AGGREGATE_SCORE = "HomeAggregateScore";
			public final static String AWAY_AGGREGATE_SCORE = "AwayAggregateScore";
			public final static String SHOW_EXTRA_TIME = "ShowExtraTime";
			public final static String PUBNUBKEY = "PubnubKey";
			public final static String MDC_CHANNEL = "MdcChannel";
			public final static String LATEST_RESULTS_CHANNELS = "LatestResultsChannel";
			public final static String LATEST_RESULT_UPDATES_CHANNEL = "LatestResultUpdatesChannel";
			public final static String LATEST_RESULTS_UPDATES_CHANNELS = "LatestResultUpdatesChannel";
			public final static String ASLT_STANDS_CHANNEL = "AsItStandsChannel";
			public final static String LATEST_COMMENTARY_CHANNEL = "LatestCommentaryChannel";
			public final static String HIGHLIGHTS_CHANNEL = "HighlightsChannel";
			public final static String LINEUP_CHANNEL = "LineupChannel";
			public final static String PHOTO_CHANNEL = "PhotoChannel";
			public final static String SOCIAL_CHANNEL = "SocialChannel";
			public final static String RADIO_FEED_CHANNEL = "RadioFeedName";
			public final static String COMMENTATORS_NME = "CommentatorsName";
			public final static String COMMENTATORS_TWITTER_HANDLE = "CommentatorsTwitterHandle";
			
				public interface HOME {
					
					public final static String HOME = "Home";
					public final static String TEAM_ID = "TeamId";
					public final static String NAME = "Name";
					public final static String SHORTNAME = "ShortName";
					/**
					 * prepareResponse reads only CREST and URL from here, plus the shared
					 * top-level ID, out of a crest object.
					 */
					public interface CREST{
						public final static String CREST = "Crest";
						public final static String URL = "Url";
						public final static String ALT = "Alt";
						public final static String ORIGINAL_LOCATION = "OriginalLocation";
						public final static String MIME_TYPE = "MimeType";
						public final static String IMAGE_STREAM = "ImageStream";
					}
					public final static String COLOUR = "Colour";
					public final static String FORMATION = "Formation";
					public final static String SCORE = "Score";
					public final static String SCORERS = "Scorers";
				}
				
				public interface AWAY {

					public final static String AWAY = "Away";
					public final static String TEAM_ID = "TeamId";
					public final static String NAME = "Name";
					public final static String SHORTNAME = "ShortName";
					public interface CREST{
						public final static String CREST = "Crest";
						public final static String URL = "Url";
						public final static String ALT = "Alt";
						public final static String ORIGINAL_LOCATION = "OriginalLocation";
						public final static String MIME_TYPE = "MimeType";
						public final static String IMAGE_STREAM = "ImageStream";
					}
					public final static String COLOUR = "Colour";
					public final static String FORMATION = "Formation";
					public final static String SCORE = "Score";
					public final static String SCORERS = "Scorers";
				
				}
			
			
			/**
			 * String constants grouped under a Types key; prepareResponse reads none of them.
			 */
			public interface TYPES{
				
				public final static String TYPES = "Types";
				public final static String DEFAULT= "Default";
				public final static String EMBEDDED = "Embedded";
				public final static String GOAL = "Goal" ;
				public final static String FULL_TIME = "FullTime" ;
				public final static String HALF_TIME = "HalfTime" ;
				public final static String SUB = "Sub" ;
				public final static String FREE_KICK = "FreeKick" ;
				public final static String RED_CARD = "RedCard" ;
				public final static String PENALTY = "Penalty" ;
				public final static String CUSTOM_SMS = "CustomSms";
				public final static String YELLOW_CARD = "YellowCard";
				public final static String CORNER = "Corner" ;
				public final static String MISSED_PENALTY = "MissedPenalty" ;
				public final static String FOUL = "Foul" ;
				public final static String ADVERT = "Advert" ;
				public final static String FIRST_HALF = "FirstHalf";
				public final static String SECOND_HALF = "SecondHalf";
				public final static String MISSED_CHANCE = "MissedChance";
				public final static String INJURY = "Injury";
			}
	}

}
