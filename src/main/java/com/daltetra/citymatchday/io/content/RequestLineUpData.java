/*
 * Parses a lineup JSON response with home and away team sections, each holding a formation, a
 * manager, a starting lineup and substitutes. When built with flagGame set, it only turns the
 * starters into two in-memory GameLineupHolder objects and hands them back as the response.
 * Otherwise it writes both squads into the DAO session's player and team tables and into the match
 * held by SynchronizerDataSingleton. It also rebuilds that singleton's player-to-team map. The
 * four id lists are per-instance state that filters out repeated player ids during one parse.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.AwayTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.AwayTeamSubstituteDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.HomeTeamSubstituteDao;
import com.daltetra.citymatchday.dao.data.MatchDao;
import com.daltetra.citymatchday.datamodel.GameLineupHolder;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose prepareResponse callback chooses between the read-only lineup path and the
 * persisting path, based on the flag given at construction.
 */
public class RequestLineUpData extends Request
{
    /**
     *
     * Static and final section
     *
     */

    public interface LINEUP_DATA{
        /**
         * JSON keys read from the response; each team object needs all of them, because getString,
         * getLong, getInt and getBoolean throw when a key is absent.
         */
        public static final String HOME_TEAM_DETAILS= "HomeTeamDetails";
        public static final String AWAY_TEAM_DETAILS= "AwayTeamDetails";
        public static final String FORMATION= "Formation";
        public static final String MANAGER = "Manager";
        public static final String STARTING_LINEUP= "StartingLineUp";
        public static final String SUBS = "Substitutes";
        public static final String PLAYER_ID = "PlayerId";
        public static final String NAME = "Name";
        public static final String NUMBER= "Number";
        public static final String FORMATION_PLACE = "FormationPlace";
        public static final String HAS_PLAYED = "HasPlayed";
    }

    /**
     *
     * Request elements section
     *
     */

    private CityMatchDayApplication mApplication;

    /**
     * Session that supplies every DAO this request writes through; only the persisting path uses
     * it.
     */
    private DaoSession mDaoSession;

    /**
     * Shared singleton whose match, team objects and playerTeam map are changed in place by
     * JSONObjectToMemory.
     */
    private SynchronizerDataSingleton mSynchroData;

    /**
     * True selects getLastLineupObject, false selects JSONObjectToMemory.
     */
    private boolean flagGame =false;

    /**
     * Ids already stored in each of the four sections during the current JSONObjectToMemory call.
     * They are cleared at its start, so they never carry over between calls.
     */
    private List<Long> listIdAwaySubsPlayers;
    private List<Long> listIdHomeSubsPlayers;
    private List<Long>listIdLineUpAwayPlayers;
    private List<Long> listIdLineUpHomePlayers;



    /**
     *
     * Request constructors section
     *
     */

    public RequestLineUpData(Context c, int callbackId, RequestListener listener,
                             String url, DaoSession daoSession, CityMatchDayApplication application, boolean isPost, boolean flagGame){
        // The trailing false is passed through to Request unchanged.
        super(c, callbackId, listener, url, isPost, false);
        this.mDaoSession = daoSession;
        this.mApplication = application;
        // Uses mContext rather than c, so it relies on the super constructor having already set
        // that field.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        this.flagGame = flagGame;
        listIdAwaySubsPlayers = new ArrayList<>();
        listIdHomeSubsPlayers = new ArrayList<>();
        listIdLineUpAwayPlayers = new ArrayList<>();
        listIdLineUpHomePlayers = new ArrayList<>();
        Log.d("URL " + url);
    }

    /**
     * callback of super class
     */

    @Override
    protected void prepareResponse()
    {
        // Lets Request do its own handling first, since mResponseText is read right after.
        super.prepareResponse();

        try
        {
            Log.d("JSON Response: " + this.mResponseText);
            // A body that is not a JSON object throws here and ends in the catch block below.
            JSONObject jsonObject = new JSONObject(mResponseText);
            // In game mode the response becomes a two-element list, with the home holder at index
            // 0 and the away holder at index 1.
            if(flagGame)
                mResponse = getLastLineupObject(jsonObject);
            else {
                // The boolean result is ignored, so mResponse is the empty string even when
                // nothing was stored, for example with 10 starters.
                JSONObjectToMemory(jsonObject);
                mResponse = "";
            }
        }
        catch (Exception e)
        {
            Log.d("DEBUG","Exception RequestLineUpData "+ e.getMessage());
            e.printStackTrace();
            // Any failure in parsing or storing is reported as response code 2 with a null
            // response.
            mResponseCode = 2;
            mResponse = null;
        }
    }


    /**
     * Builds one GameLineupHolder per team holding only the formation and starters; substitutes
     * and managers are not read. Missing keys throw JSONException to the caller.
     */
    public  ArrayList<Object> getLastLineupObject (JSONObject jsonObject) throws  JSONException
    {
        ArrayList<Object> listLastLineup = new ArrayList<>();

        // Both team objects and both starting arrays are fetched before any checks, so a missing
        // section fails the whole call.
        JSONObject  homeTeamObject  = jsonObject.getJSONObject(LINEUP_DATA.HOME_TEAM_DETAILS);
        JSONObject awayTeamObject   = jsonObject.getJSONObject(LINEUP_DATA.AWAY_TEAM_DETAILS);

        GameLineupHolder homeTeam = new GameLineupHolder();
        GameLineupHolder awayTeam = new GameLineupHolder();

        JSONArray jsonHomeTeamStartingPlayers = homeTeamObject.getJSONArray(LINEUP_DATA.STARTING_LINEUP);
        JSONArray jsonAwayTeamStartingPlayers = awayTeamObject.getJSONArray(LINEUP_DATA.STARTING_LINEUP);

        List<Player> homeTeamStartingPlayers = new ArrayList<>();
        List<Player> awayTeamStartingPlayers = new ArrayList<>();

        ///// HOME TEAM ///////
        homeTeam.setFormation(homeTeamObject.getString(LINEUP_DATA.FORMATION));
        // Players section
        if(jsonHomeTeamStartingPlayers.length() == 11 && jsonAwayTeamStartingPlayers.length() == 11){
            // Add starting Players
            for(int i = 0; i < jsonHomeTeamStartingPlayers.length(); i++){
                // Home starters are read only when both teams list exactly 11; otherwise the home
                // holder is still added with its formation and an empty lineup.
                JSONObject jsonHomeTeamStartingPlayer = jsonHomeTeamStartingPlayers.getJSONObject(i);
                Player player = new Player();
                player.setPlayerId(jsonHomeTeamStartingPlayer.getString(LINEUP_DATA.PLAYER_ID));
                player.setName(jsonHomeTeamStartingPlayer.getString(LINEUP_DATA.NAME));
                player.setNumber(jsonHomeTeamStartingPlayer.getLong(LINEUP_DATA.NUMBER));
                // The formation place, not the player id, is put into the Player id field; the
                // player id goes in as a string.
                player.setId(jsonHomeTeamStartingPlayer.getLong(LINEUP_DATA.FORMATION_PLACE));
                homeTeamStartingPlayers.add(player);
            }
        }
        // Filled starters are appended to the holder's lineup list in one step after the loop.
        homeTeam.getStartingLineup().addAll(homeTeamStartingPlayers);
        listLastLineup.add(homeTeam);
        ///// AWAY TEAM ///////
        awayTeam.setFormation(awayTeamObject.getString(LINEUP_DATA.FORMATION));
        // Players section

            // Add starting Players
            for(int i = 0; i < jsonAwayTeamStartingPlayers.length(); i++){
                // Every away entry is read here whatever its count, so an away list of 10 still
                // yields 10 players.
                JSONObject jsonAwayTeamStartingPlayer = jsonAwayTeamStartingPlayers.getJSONObject(i);
                Player player = new Player();
                player.setPlayerId(jsonAwayTeamStartingPlayer.getString(LINEUP_DATA.PLAYER_ID));
                player.setName(jsonAwayTeamStartingPlayer.getString(LINEUP_DATA.NAME));
                player.setNumber(jsonAwayTeamStartingPlayer.getLong(LINEUP_DATA.NUMBER));
                player.setId(jsonAwayTeamStartingPlayer.getLong(LINEUP_DATA.FORMATION_PLACE));
                awayTeamStartingPlayers.add(player);
            }

        awayTeam.getStartingLineup().addAll(awayTeamStartingPlayers);
        // The away holder is added second, after the home one.
        listLastLineup.add(awayTeam);

        // The result always has two entries when no exception is thrown.
        return listLastLineup;
    }

    /**
     * Replaces the stored lineup for both teams when each lists exactly 11 starters and returns
     * true; otherwise it stores nothing and returns false. Exceptions are caught inside, so the
     * declared JSONException never reaches the caller.
     */
    public boolean JSONObjectToMemory(JSONObject jsonObject) throws JSONException
    {

        // Stays false for a wrong starter count or any exception along the way.
        boolean result = false;

        try {
            // Emptying the four id lists lets each section be deduplicated against this response
            // only.
            listIdLineUpHomePlayers.clear();
            listIdLineUpAwayPlayers.clear();
            listIdHomeSubsPlayers.clear();
            listIdAwaySubsPlayers.clear();

            JSONObject homeTeamObject = jsonObject.getJSONObject(LINEUP_DATA.HOME_TEAM_DETAILS);
            JSONObject awayTeamObject = jsonObject.getJSONObject(LINEUP_DATA.AWAY_TEAM_DETAILS);

            // Manager and formation are set on the shared home team before the count check, so
            // they change in memory even when the lineup is rejected.
            HomeTeam homeTeam = mSynchroData.getMatch().getHomeTeam();
            homeTeam.setManager(homeTeamObject.getString(LINEUP_DATA.MANAGER));
            homeTeam.setFormation(homeTeamObject.getString(LINEUP_DATA.FORMATION));

            // The player-to-team map is replaced, not merged, so it only reflects the latest
            // lineup. It is filled as players are inserted and published once the lineup is stored.
            Hashtable<Long, Long> playerTeam = new Hashtable<>();

            HomeTeamStartingPlayerDao homeTeamStartingPlayerDao = mDaoSession.getHomeTeamStartingPlayerDao();
            // The home starting table is emptied only after the count check, so a lineup without
            // 11 starters per team leaves the stored tables as they were.

            List<HomeTeamStartingPlayer> homeTeamStartingPlayers = new ArrayList<HomeTeamStartingPlayer>();

            JSONArray jsonHomeTeamStartingPlayers = homeTeamObject.getJSONArray(LINEUP_DATA.STARTING_LINEUP);
            JSONArray jsonAwayTeamStartingPlayers = awayTeamObject.getJSONArray(LINEUP_DATA.STARTING_LINEUP);

            // Captured before the loops so every home starter and substitute row carries the home
            // team id.
            Long teamId = homeTeam.getId();
            if(jsonHomeTeamStartingPlayers.length() == 11 && jsonAwayTeamStartingPlayers.length() == 11){
                // The in-memory lineup is reset together with the table, so both hold exactly the
                // rows inserted below.
                homeTeam.resetStartingLineUp();
                homeTeamStartingPlayerDao.deleteAll();
                for(int i = 0 ; i < jsonHomeTeamStartingPlayers.length(); i++){
                    JSONObject jsonHomeTeamStartingPlayer = jsonHomeTeamStartingPlayers.getJSONObject(i);
                    HomeTeamStartingPlayer homeTeamStartingPlayer = new HomeTeamStartingPlayer();
                    Long playerId = jsonHomeTeamStartingPlayer.getLong(LINEUP_DATA.PLAYER_ID);
                    // A repeated id in the same array is kept only once, and the first entry wins.
                    // For example, ids 7, 9, 7 store two rows, 7 and 9, even though the count
                    // check passed on length.
                    if(!listIdLineUpHomePlayers.contains(playerId))
                    {
                        homeTeamStartingPlayer.setId(playerId);
                        homeTeamStartingPlayer.setTeamId(teamId);
                        homeTeamStartingPlayer.setFullName(jsonHomeTeamStartingPlayer.getString(LINEUP_DATA.NAME));
                        homeTeamStartingPlayer.setNumber(jsonHomeTeamStartingPlayer.getInt(LINEUP_DATA.NUMBER));
                        homeTeamStartingPlayer.setFormationPlace(jsonHomeTeamStartingPlayer.getInt(LINEUP_DATA.FORMATION_PLACE));
                        homeTeamStartingPlayer.setHasPlayed(jsonHomeTeamStartingPlayer.getBoolean(LINEUP_DATA.HAS_PLAYED));
                        homeTeamStartingPlayer.setFromSubstitution(false);
                        homeTeamStartingPlayer.setIdSubstitutionBy(null);
                        homeTeamStartingPlayerDao.insertOrReplace(homeTeamStartingPlayer);
                        homeTeamStartingPlayers.add(homeTeamStartingPlayer);
                        // Later puts overwrite earlier ones, so a player listed for both teams
                        // maps to the team processed last.
                        playerTeam.put(playerId, teamId);
                        listIdLineUpHomePlayers.add(playerId);
                        homeTeam.getStartingLineUp().add(homeTeamStartingPlayer);
                    }
                }

                //Substitutes
                HomeTeamSubstituteDao homeTeamSubstituteDao = mDaoSession.getHomeTeamSubstituteDao();
                // Substitutes are wiped and rebuilt on every accepted response; an empty array
                // leaves no home substitutes.
                homeTeamSubstituteDao.deleteAll();
                homeTeam.resetSubstitutes();

                List<HomeTeamSubstitute> homeTeamSubstitutes =
                        new ArrayList<HomeTeamSubstitute>();

                JSONArray jsonHomeTeamSubstitutes = homeTeamObject.getJSONArray(LINEUP_DATA.SUBS);
                for(int i = 0; i < jsonHomeTeamSubstitutes.length(); i++){
                    JSONObject jsonHomeTeamSubstitute = jsonHomeTeamSubstitutes.getJSONObject(i);

                    HomeTeamSubstitute homeTeamSubstitute = new HomeTeamSubstitute();
                    Long playerId = jsonHomeTeamSubstitute.getLong(LINEUP_DATA.PLAYER_ID);
                    // Deduplication uses a separate list, so an id that is both a starter and a
                    // substitute is stored in both tables.
                    if(!listIdHomeSubsPlayers.contains(playerId))
                    {
                        homeTeamSubstitute.setId(playerId);
                        homeTeamSubstitute.setTeamId(teamId);
                        homeTeamSubstitute.setFullName(jsonHomeTeamSubstitute.getString(LINEUP_DATA.NAME));
                        homeTeamSubstitute.setNumber(jsonHomeTeamSubstitute.getInt(LINEUP_DATA.NUMBER));
                        homeTeamSubstitute.setFormationPlace(jsonHomeTeamSubstitute.getInt(LINEUP_DATA.FORMATION_PLACE));
                        homeTeamSubstitute.setHasPlayed(jsonHomeTeamSubstitute.getBoolean( LINEUP_DATA.HAS_PLAYED));
                        homeTeamSubstitute.setFromSubstitution(false);
                        homeTeamSubstitute.setIdSubstitutionBy(null);
                        homeTeamSubstituteDao.insertOrReplace(homeTeamSubstitute);
                        homeTeamSubstitutes.add(homeTeamSubstitute);
                        // Every new starter and substitute is marked as not coming from a
                        // substitution, with no substituting player id.
                        playerTeam.put(playerId, teamId);
                        homeTeam.getSubstitutes().add(homeTeamSubstitute);
                        listIdHomeSubsPlayers.add(playerId);
                    }

                }

                //Persistencia del Home team
                HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
                // Clearing the table before inserting leaves a single home team row.
                homeTeamDao.deleteAll();
                homeTeamDao.insertOrReplace(homeTeam);

                // The home team is written back to the singleton before the away side begins, so
                // an exception later leaves home already replaced.
                mSynchroData.match.setHomeTeam(homeTeam);

                /// AWAY TEAM ////
                AwayTeam awayTeam = mSynchroData.match.getAwayTeam();
                awayTeam.setManager(awayTeamObject.getString(LINEUP_DATA.MANAGER));
                awayTeam.setFormation(awayTeamObject.getString(LINEUP_DATA.FORMATION));

                AwayTeamStartingPlayerDao awayTeamStartingPlayerDao = mDaoSession.getAwayTeamStartingPlayerDao();
                awayTeamStartingPlayerDao.deleteAll();
                List<AwayTeamStartingPlayer> awayTeamStartingPlayers = new ArrayList<AwayTeamStartingPlayer>();
                // Reassigned so the away starters and substitutes that follow both get the away
                // team id.
                teamId = awayTeam.getId();
                awayTeam.resetStartingLineUp();
                for(int i = 0 ; i < jsonAwayTeamStartingPlayers.length(); i++){
                    JSONObject jsonAwayTeamStartingPlayer =  jsonAwayTeamStartingPlayers.getJSONObject(i);
                    AwayTeamStartingPlayer awayTeamStartingPlayer = new AwayTeamStartingPlayer();
                    Long playerId = jsonAwayTeamStartingPlayer.getLong(LINEUP_DATA.PLAYER_ID);
                    // The same first-entry-wins rule as for home starters, checked against the
                    // away starter list.
                    if(!listIdLineUpAwayPlayers.contains(playerId))
                    {
                        awayTeamStartingPlayer.setId(playerId);
                        awayTeamStartingPlayer.setTeamId(teamId);
                        awayTeamStartingPlayer.setFullName(jsonAwayTeamStartingPlayer.getString(LINEUP_DATA.NAME));
                        awayTeamStartingPlayer.setNumber(jsonAwayTeamStartingPlayer.getInt(LINEUP_DATA.NUMBER));
                        awayTeamStartingPlayer.setFormationPlace(jsonAwayTeamStartingPlayer.getInt(LINEUP_DATA.FORMATION_PLACE));
                        awayTeamStartingPlayer.setHasPlayed(jsonAwayTeamStartingPlayer.getBoolean(LINEUP_DATA.HAS_PLAYED));
                        awayTeamStartingPlayer.setFromSubstitution(false);
                        awayTeamStartingPlayer.setIdSubstitutionBy(null);
                        awayTeamStartingPlayerDao.insertOrReplace(awayTeamStartingPlayer);
                        awayTeamStartingPlayers.add(awayTeamStartingPlayer);
                        // The shared map now receives away ids, overwriting any home entry with
                        // the same id.
                        playerTeam.put(playerId, teamId);
                        listIdLineUpAwayPlayers.add(playerId);
                        awayTeam.getStartingLineUp().add(awayTeamStartingPlayer);
                    }
                }

                // Substitutes
                AwayTeamSubstituteDao awayTeamSubstituteDao = mDaoSession.getAwayTeamSubstituteDao();
                // As on the home side, existing away substitutes are removed before the new list
                // is inserted.
                awayTeamSubstituteDao.deleteAll();
                awayTeam.resetSubstitutes();
                List<AwayTeamSubstitute> awayTeamSubstitutes = new ArrayList<>();

                JSONArray jsonAwayTeamSubstitutes = awayTeamObject.getJSONArray(LINEUP_DATA.SUBS);
                for(int i = 0; i < jsonAwayTeamSubstitutes.length(); i++){
                    JSONObject jsonAwayTeamSubstitute = jsonAwayTeamSubstitutes.getJSONObject(i);

                    AwayTeamSubstitute awayTeamSubstitute = new AwayTeamSubstitute();
                    Long playerId = jsonAwayTeamSubstitute.getLong(LINEUP_DATA.PLAYER_ID);
                    if(!listIdAwaySubsPlayers.contains(playerId))
                    {
                        awayTeamSubstitute.setId(playerId);
                        awayTeamSubstitute.setTeamId(teamId);
                        awayTeamSubstitute.setFullName(jsonAwayTeamSubstitute.getString(LINEUP_DATA.NAME));
                        awayTeamSubstitute.setNumber(jsonAwayTeamSubstitute.getInt(LINEUP_DATA.NUMBER));
                        awayTeamSubstitute.setFormationPlace(jsonAwayTeamSubstitute.getInt(LINEUP_DATA.FORMATION_PLACE));
                        awayTeamSubstitute.setHasPlayed(jsonAwayTeamSubstitute.getBoolean(LINEUP_DATA.HAS_PLAYED));
                        awayTeamSubstitute.setFromSubstitution(false);
                        awayTeamSubstitute.setIdSubstitutionBy(null);
                        awayTeamSubstituteDao.insertOrReplace(awayTeamSubstitute);
                        awayTeamSubstitutes.add(awayTeamSubstitute);
                        playerTeam.put(playerId, teamId);
                        listIdAwaySubsPlayers.add(playerId);
                        awayTeam.getSubstitutes().add(awayTeamSubstitute);
                    }

                }

                //Persistencia del Away team
                AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();
                // Leaves one away team row, the one just filled.
                awayTeamDao.deleteAll();
                awayTeamDao.insertOrReplace(awayTeam);

                mSynchroData.match.setAwayTeam(awayTeam);

                MatchDao matchDao = mDaoSession.getMatchDao();
                // The match is written back with update rather than insert, after both teams were
                // set on it.
                matchDao.update(mSynchroData.match);

                // The new map is published only after all tables are written, so readers never see
                // a half-built map.
                mSynchroData.playerTeam = playerTeam;
                result = true;
            }
        }
        catch (Exception e){
            // Errors are printed and swallowed, and result stays false; rows inserted before the
            // failure remain.
            e.printStackTrace();
        }

        // True only when the whole block above completed.
        return result;

    }

}
