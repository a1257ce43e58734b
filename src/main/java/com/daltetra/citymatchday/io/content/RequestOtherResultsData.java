/*
 * Parses the other-results JSON into an OtherResults record with tournament details, match days
 * with their matches, and a league table. It stores each entity through the DAO session and
 * mirrors the lists on the synchronizer singleton. prepareResponse stores OtherResults and
 * registers it with setOtherResults first, because both list helpers then read
 * mSynchroData.getOtherResults() to replace its lists in place. Two id lists filter duplicate
 * table teams and duplicate MatchIds, but each helper clears its list when it returns. On failure
 * the response code becomes 2 and the response null; on success the response is an empty string.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.MatchDay;
import com.daltetra.citymatchday.dao.OtherMatch;
import com.daltetra.citymatchday.dao.OtherResults;
import com.daltetra.citymatchday.dao.TableItem;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchDayDao;
import com.daltetra.citymatchday.dao.data.OtherMatchDao;
import com.daltetra.citymatchday.dao.data.OtherResultsDao;
import com.daltetra.citymatchday.dao.data.TableItemDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RequestOtherResultsData extends from Request. Creates a request and a response
 * object to be managed.
 */
public class RequestOtherResultsData extends Request
{
	/**
	 * Session that supplies each entity's DAO; the caller passes it in.
	 */
	private DaoSession mDaoSession;
	private CityMatchDayApplication mApplication;

	private SynchronizerDataSingleton mSynchroData;
	
	/**
	 * Team refs already added during the current JSONClassificationTableToMemory call; emptied
	 * when that call ends.
	 */
	private ArrayList<Long> mlistTableIds;
	/**
	 * MatchIds already handled during the current JSONOtherMatchesArrayToMemory call. It is
	 * emptied when that call ends, so a MatchId that appears under two match days is kept in both.
	 */
	private ArrayList<String> mlistMatchesIds;
	
	/**
     * Constructor. Stores the DAO session and the application, gets the
     * synchronizer data singleton and creates the id lists used to skip duplicates.
     */
	public RequestOtherResultsData(Context context,
			int requestCode, 
			RequestListener listener, 
			String tournamentDataUrl,
			DaoSession daoSession,
			CityMatchDayApplication cityMatchDayApp,
			boolean serial)
	{
		super(context, requestCode, listener, tournamentDataUrl, serial, false);
		
		this.mDaoSession = daoSession;
		this.mApplication = cityMatchDayApp;
		
		this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
		
		mlistTableIds = new ArrayList<Long>();
		mlistMatchesIds = new ArrayList<String>();
		
		Log.d("URL " + tournamentDataUrl);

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
			
			JSONObject jsoStandardCityOtherResultsData = new JSONObject(mResponseText);
			 
			OtherResultsDao otherResultsDao = mDaoSession.getOtherResultsDao();
			 
			OtherResults otherResults = new OtherResults();
			// Uses the current fixture id, the same value each TableItem below takes as its
			// otherResultsId.
			otherResults.setId(mSynchroData.getCurrentFixture().getId());
			otherResults.setTournament(jsoStandardCityOtherResultsData.getString("Tournament"));
			otherResults.setTournamentCrest(jsoStandardCityOtherResultsData.getString("TournamentCrest"));
			otherResults.setLeagueTableTimestamp(jsoStandardCityOtherResultsData.getString("LeagueTableTimestamp"));
			
			otherResultsDao.insertOrReplace(otherResults);
			
			// Must come before the helper calls, which read getOtherResults() from the singleton.
			mSynchroData.setOtherResults(otherResults);
			
			// MatchDays must be a present array; each entry becomes a MatchDay linked to this
			// OtherResults id.
			List<MatchDay> listMatchDays = JSONMatchDayToMemory(jsoStandardCityOtherResultsData.getJSONArray("MatchDays"), otherResults.getId());
			
			// Clearing before addAll replaces the day list instead of appending to a previous one.
			otherResults.getMatchDays().clear();
			otherResults.getMatchDays().addAll(listMatchDays);
			

			
			List<TableItem> listTable = JSONClassificationTableToMemory(jsoStandardCityOtherResultsData);
			
			otherResults.getTable().clear();
			otherResults.getTable().addAll(listTable);
			
			// Both lists are now filled, so they are handed to the singleton together with the
			// completed OtherResults.
			mSynchroData.setMatchDayList(listMatchDays);
	    	mSynchroData.setOtherResults(otherResults);
			
	    	// Success is marked with an empty string; the parsed data is left on the singleton and
	    	// in the DAO tables.
	    	this.mResponse = "";
			
			
		}
		catch (Exception e)
		{
			Log.d("DEBUG", "Exception RequestOtherResultsData "+e.getMessage());
			e.printStackTrace();
			this.mResponseCode = 2;
			this.mResponse = null;
		}
	}
	
	
	/**
	 * Builds one MatchDay per array element and stores each day before parsing its Matches with
	 * isFromPubnub false, so every new match is inserted with the day's Label as its match day id.
	 * Example: days labelled A and B with 3 and 2 matches give two MatchDays holding 3 and 2
	 * matches, less any MatchId repeated within one day.
	 */
	public List<MatchDay> JSONMatchDayToMemory(JSONArray jsaJsonArrayMatchDay, String idOtherResults) throws JSONException
	{
		List<MatchDay> listMatchDay = new ArrayList<MatchDay>();
		int sizeMatchDays = jsaJsonArrayMatchDay.length();
		
		for(int n = 0; n < sizeMatchDays; n++)
		{
			JSONObject jsoMatchDay = jsaJsonArrayMatchDay.getJSONObject(n);
			
			MatchDay matchDay = new MatchDay();
			matchDay.setLabel(jsoMatchDay.getString("Label"));
			// Links the day to its OtherResults record by that record's id.
			matchDay.setOtherResultsId(idOtherResults);
			
			MatchDayDao matchDayDao = mDaoSession.getMatchDayDao();
			matchDayDao.insertOrReplace(matchDay);
			
			// The Label string, not a numeric id, is what links each match to its day.
			List<OtherMatch> listMatchs = JSONOtherMatchesArrayToMemory(jsoMatchDay.getJSONArray("Matches"), matchDay.getLabel(), false);
			
			matchDay.getMatches().clear();
			matchDay.getMatches().addAll(listMatchs);
			
			listMatchDay.add(matchDay);
		}
		
		// If the singleton's day list is null it is left alone. getOtherResults() itself is
		// expected to be set already by prepareResponse.
		if(mSynchroData.getOtherResults().getMatchDays() != null)
		{
			mSynchroData.getOtherResults().getMatchDays().clear();
			mSynchroData.getOtherResults().getMatchDays().addAll(listMatchDay);
		}
		
		return listMatchDay;
	}
	
	
	/**
	 * Takes the whole response object, reads its Table array, and stores one TableItem per
	 * distinct team ref, in array order.
	 */
	public List<TableItem> JSONClassificationTableToMemory(JSONObject jsoJsonArrayTeam) throws JSONException
	{
		List<TableItem> listTable = new ArrayList<TableItem>();
		JSONArray jsaJsonArrayTeam = jsoJsonArrayTeam.getJSONArray("Table");
		
		for(int i = 0; i < jsaJsonArrayTeam.length(); i++)
		{
			JSONObject jsoTeam = jsaJsonArrayTeam.getJSONObject(i);
			
			Long idTeam;
			
			try
			{
				// TeamRef arrives as a string, and a value that is not a whole number falls back
				// to 0. Example: refs "12", "x" and "y" map to 12, 0 and 0, so the "y" row is
				// skipped as a duplicate.
				idTeam = Long.valueOf(jsoTeam.getString("TeamRef"));
			}
			catch(NumberFormatException e)
			{
				idTeam = Long.valueOf("0");
			}
				
			
			if(!mlistTableIds.contains(idTeam))
			{
				TableItem tableItem = new TableItem();
				// Table position, not team id, is the row key, so a later table with a different
				// team at the same position replaces that row.
				tableItem.setId(jsoTeam.getLong("Position"));
				tableItem.setOtherResultsId(mSynchroData.getCurrentFixture().getId());
				tableItem.setTeamId(idTeam);
				tableItem.setFeaturedTeam(jsoTeam.getBoolean("FeaturedTeam"));
				tableItem.setTeamName(jsoTeam.getString("TeamName"));
				
				tableItem.setPlayed(jsoTeam.getInt("Played"));
				tableItem.setGoalsFor(jsoTeam.getInt("GoalsFor"));
				tableItem.setGoalsAgainst(jsoTeam.getInt("GoalsAgainst"));
				// GoalDifference is read as a string, while the other statistics are ints.
				tableItem.setGoalDifference(jsoTeam.getString("GoalDifference"));
				tableItem.setPoints(jsoTeam.getInt("Points"));
				
				listTable.add(tableItem);
				
				TableItemDao tableItemDao = mDaoSession.getTableItemDao();
				tableItemDao.insertOrReplace(tableItem);
				// The team ref is recorded only after its row is stored, so a failure part-way
				// leaves it unrecorded.
				mlistTableIds.add(idTeam);
			}
		}
		
		// Clearing here means the next call starts with no remembered teams.
		mlistTableIds.clear();
		
		if(mSynchroData.getOtherResults().getTable() != null)
		{
			mSynchroData.getOtherResults().getTable().clear();
			mSynchroData.getOtherResults().getTable().addAll(listTable);
		}
		
		return listTable;
	}
	
	/**
	 * Turns a Matches array into OtherMatch objects. With isFromPubnub false, each new match is
	 * inserted under matchDayId. With it true, the stored match with the same id is loaded,
	 * overwritten field by field and updated, and a match not already stored is not written.
	 * Either way, every non-duplicate match is returned.
	 */
	public List<OtherMatch> JSONOtherMatchesArrayToMemory(JSONArray jsaJsonArrayMatches, String matchDayId, boolean isFromPubnub) throws JSONException
	{
		List<OtherMatch> listOtherMatches = new ArrayList<OtherMatch>();
		
		for(int m = 0; m < jsaJsonArrayMatches.length(); m++)
		{
			JSONObject jsoOtherMatch = jsaJsonArrayMatches.getJSONObject(m);
			
			OtherMatch otherMatch = new OtherMatch();
			// MatchId is read first because it is the duplicate key checked next.
			otherMatch.setId(jsoOtherMatch.getString("MatchId"));
			
			if(!mlistMatchesIds.contains(otherMatch.getId()))
			{
				otherMatch.setSeparator(jsoOtherMatch.getString("Separator"));
				
				JSONObject jsoHomeTeam = jsoOtherMatch.getJSONObject("HomeTeam");
				
				otherMatch.setHomeTeamName(jsoHomeTeam.getString("Name"));
				
				// A null Score leaves the home score unset, but DisplayScore and FeaturedTeam must
				// still be present.
				if(!jsoHomeTeam.isNull("Score"))
					otherMatch.setHomeTeamScore(jsoHomeTeam.getInt("Score"));
				
				otherMatch.setHomeTeamDisplayScore(jsoHomeTeam.getString("DisplayScore"));
				otherMatch.setHomeTeamFeatured(jsoHomeTeam.getBoolean("FeaturedTeam"));
				
				JSONObject jsoAwayTeam = jsoOtherMatch.getJSONObject("AwayTeam");
				
				otherMatch.setAwayTeamName(jsoAwayTeam.getString("Name"));
				
				// Same null handling for the away score.
				if(!jsoAwayTeam.isNull("Score"))
					otherMatch.setAwayTeamScore(jsoAwayTeam.getInt("Score"));
				
				otherMatch.setAwayTeamDisplayScore(jsoAwayTeam.getString("DisplayScore"));
				otherMatch.setAwayTeamFeatured(jsoAwayTeam.getBoolean("FeaturedTeam"));
				
				otherMatch.setHasFinished(jsoOtherMatch.getBoolean("HasFinished"));
				otherMatch.setHasStarted(jsoOtherMatch.getBoolean("HasStarted"));
				
				OtherMatchDao otherMatchDao = mDaoSession.getOtherMatchDao();
				
				if(!isFromPubnub)
				{
					otherMatch.setMatchDayId(matchDayId);
					otherMatchDao.insertOrReplace(otherMatch);
				}
				else
				{
					// Looks up stored matches with this id and uses the first one found.
					List<OtherMatch> listMatchOnMemory = otherMatchDao.queryBuilder().where(OtherMatchDao.Properties.Id.eq(otherMatch.getId())).list();
					
					if(listMatchOnMemory != null && listMatchOnMemory.size() > 0)
					{
						OtherMatch matchOnMemory = listMatchOnMemory.get(0);
						
						matchOnMemory.setSeparator(otherMatch.getSeparator());
						matchOnMemory.setHomeTeamName(otherMatch.getHomeTeamName());
						matchOnMemory.setHomeTeamScore(otherMatch.getHomeTeamScore());
						matchOnMemory.setHomeTeamDisplayScore(otherMatch.getHomeTeamDisplayScore());
						matchOnMemory.setHomeTeamFeatured(otherMatch.getHomeTeamFeatured());
						matchOnMemory.setAwayTeamName(otherMatch.getAwayTeamName());
						matchOnMemory.setAwayTeamScore(otherMatch.getAwayTeamScore());
						matchOnMemory.setAwayTeamDisplayScore(otherMatch.getAwayTeamDisplayScore());
						matchOnMemory.setAwayTeamFeatured(otherMatch.getAwayTeamFeatured());
						matchOnMemory.setHasFinished(otherMatch.getHasFinished());
						matchOnMemory.setHasStarted(otherMatch.getHasStarted());
						
						// Writes back the loaded entity, so its stored match day link is kept and
						// only the copied fields change.
						matchOnMemory.update();
					}
				}
				
				
				listOtherMatches.add(otherMatch);
				mlistMatchesIds.add(otherMatch.getId());
			}
		}
		
		// Cleared so a later call, such as one for the next match day, does not skip ids seen
		// here.
		mlistMatchesIds.clear();
		
		return listOtherMatches;
	}
	
	
	/**
	 * Key names for this response; prepareResponse uses string literals rather than these
	 * constants.
	 */
	public interface OTHER_RESULTS_DATA {
		String TOURNAMENT = "Id";
		
				public interface HOME {
					
				}
	}

}
