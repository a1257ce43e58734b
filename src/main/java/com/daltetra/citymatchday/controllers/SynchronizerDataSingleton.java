/*
 * Keeps the app's shared state in one lazily created instance: the fixture, match, stats, content,
 * ad, product and user data objects, the synchronizer and game controller objects, and two PubNub
 * clients. Other code reaches everything through plain getters and setters or public fields, and
 * this class neither copies, validates nor locks what it stores. Two numbered request maps let
 * callers mark requests pending and later ask whether all are done. Those maps must be created
 * with setmListStatePetitions() or setmListStateLoginPetitions() and seeded with the matching
 * initMap method before a completed check runs. A channel-to-index cache keeps the last PubNub
 * index per channel, and registered activities can all be closed together through finishApp.
 */
package com.daltetra.citymatchday.controllers;

import android.content.Context;

import com.daltetra.citymatchday.activities.BeTheRefNotificationActivity;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerComments;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerPhotos;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerStreaming;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerTweets;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerVideos;
import com.daltetra.citymatchday.controllers.fixtures.SynchronizerControllerLastFixture;
import com.daltetra.citymatchday.controllers.fixtures.SynchronizerControllerNextFixture;
import com.daltetra.citymatchday.controllers.games.GameController;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.controllers.games.GameControllerGS;
import com.daltetra.citymatchday.controllers.games.GameControllerMOM;
import com.daltetra.citymatchday.controllers.games.GameControllerStarting11;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerLeaderBoard;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerListGames;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerListPlayersGames;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerResultListGames;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerUserAnswers;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerHighlightsData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerLineUpData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerMatchData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerOtherResultsData;
import com.daltetra.citymatchday.controllers.purchasing.SynchronizerControllerNextProducts;
import com.daltetra.citymatchday.controllers.purchasing.SynchronizerControllerPurchasedProducts;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerMatchStatsData;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerPlayerStatsData;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerShotsStatsData;
import com.daltetra.citymatchday.dao.Ad;
import com.daltetra.citymatchday.dao.Content;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.GameInfo;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.MatchDay;
import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.dao.NextProduct;
import com.daltetra.citymatchday.dao.OtherResults;
import com.daltetra.citymatchday.dao.Pos;
import com.daltetra.citymatchday.dao.PurchasedProduct;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.interfaces.IFinalizeActivities;
import com.daltetra.citymatchday.utils.games.GameType;
import com.pubnub.api.Pubnub;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton class for the project that contains all the data of the last
 * request. Here is where we know what match is being played.
 *
 */
public class SynchronizerDataSingleton {

    /**
     * Content of the application.
     */
    public Content content;
    /**
     * Boolean flag to know if today is match day. TODO, check if it is
     * redundant about the references. Maybe currentFixture not null means that
     * it is match day.
     */
    public boolean isMatchDay;

    /**
     * Set by the first getInstance call and never cleared in this class, so every later call
     * returns the same object and all state here lives as long as the process.
     */
    private static SynchronizerDataSingleton mInstance = null;

    /**
     * Contains the information about the fixture (home, away...)
     */
    public Fixture currentFixture;
    /**
     * Contains the information about the match being played
     */
    public Match match;
    /**
     * Contains ads data. for the advertising
     */
    public List<Ad> ads;
    /**
     * Contains all the other matches on league (other results tab on the app).
     */
    public OtherResults otherResults;
    /**
     * Information about the futre game that will be played.
     */
    public Fixture nextFixture;
    /**
     * Information about the last game/match played.
     */
    public Fixture lastFixture;
    /**
     * Match stats data contained in the attribute Match.
     */
    public MatchStats matchStats;
    /**
     * A list of players and teams associated with the specific game.
     */
    public Hashtable<Long, Long> playerTeam = new Hashtable<>();
    /**
     * Like the other public data fields, this can be written directly or through setGameInfo. Both
     * replace the same reference, since the setter only assigns.
     */
    public GameInfo gameInfo;

    public List<Pos> pos;

    public User user;
    /**
     * Cache that mantains items of the PubNub indexes.
     */
    public Map<String, Long> mCacheIndexChannel;

    // Controllers of each request to synchronize with server and update data.

    private SynchronizerControllerMatchData mSynchroMatch;
    /**
     * The line-up, other-results and highlights controllers are simply overwritten by their
     * setters. The few controllers whose setters keep the first value are noted at their own
     * fields.
     */
    private SynchronizerControllerLineUpData mSynchroLineUp;
    private SynchronizerControllerOtherResultsData mSynchroOtherResults;
    private SynchronizerControllerHighlightsData mSynchroHightlights;

    private SynchronizerControllerLastFixture mSynchroLastFixture;
    private SynchronizerControllerNextFixture mSynchroNextFixture;
    private SynchronizerControllerComments mSynchroComments;

    /**
     * setmSynchroGames ignores every call once a non-null controller is stored. A first call with
     * null leaves the slot open for the next call.
     */
    private SynchronizerControllerListGames mSynchroGames;

    /**
     * Kept on first non-null write: later setmSynchroUserAnswers calls have no effect.
     */
    private SynchronizerControllerUserAnswers mSynchroUserAnswers;

    /**
     * Kept on first non-null write: later setmSynchroResultList calls have no effect.
     */
    private SynchronizerControllerResultListGames mSynchroResultList;

    /**
     * These four are the controllers that getGameControllerByTypeGame chooses between. Each setter
     * overwrites its slot.
     */
    private GameControllerGS mGameGSController;
    private GameControllerMOM mGameMOMController;
    private GameControllerStarting11 mGameControllerS11;
    private GameControllerBeTheRef mGameControllerBTR;

    /**
     * Starts null and is created lazily by addActivity. finishApp walks this list.
     */
    private List<IFinalizeActivities> mListActivitiesApp;

    /**
     * Only stored and returned here. The list is whatever reference the setter was given.
     */
    private List<BeTheRefNotificationActivity> listBeTheRefNot;

    // stats
    private SynchronizerControllerMatchStatsData mSynchroMatchStatsData;
    /**
     * Stats controllers with plain overwrite setters.
     */
    private SynchronizerControllerPlayerStatsData mSynchroPlayerStatsData;
    private SynchronizerControllerShotsStatsData mSynchroShotsStatsData;

    /**
     * Plain overwrite setters. No null check or first-write rule applies.
     */
    private SynchronizerControllerTweets mSynchronizerControllerTweets;
    private SynchronizerControllerListPlayersGames mSynchronizerControllerListPlayersGames;
    /**
     * setmSynchroPhotos keeps the first non-null controller, so a second instance passed later is
     * dropped silently.
     */
    private SynchronizerControllerPhotos mSynchroPhotos;

    /**
     * Unlike photos, the videos controller is replaced on every set.
     */
    private SynchronizerControllerVideos mSynchroVideos;
    /**
     * Kept on first non-null write through setmSynchroLeaderBoard.
     */
    private SynchronizerControllerLeaderBoard mSynchronizerControllerLeaderBoard;
    /**
     * Replaced on every setmSynchroStreaming call.
     */
    private SynchronizerControllerStreaming mSynchroStreaming;

    /**
     * Both flags start false and have is/set accessors as well as public access.
     */
    public boolean isRadioEnable = false;
    public boolean isLiveVideoEnable = false;

    /**
     * These two start true and have no accessors, so callers read and write the fields directly.
     */
    public boolean isHomePlayerStats = true;
    public boolean isFirstTime = true;
    /**
     * Start at 0 and are only reachable as public fields.
     */
    public int positionHomePlayerStats = 0;
    public int positionAwayPlayerStats = 0;

    /**
     * Each tilt flag starts false and has a matching is/set pair that only reads or assigns the
     * field.
     */
    public boolean stateTiltLiveVideo = false;
    public boolean stateTiltVideoClips = false;
    public boolean stateTiltPhotos = false;
    public boolean stateTiltTeamSheets = false;
    public boolean stateTiltStats = false;

    /**
     * Start at 0 and have no accessors.
     */
    public int positionHomePlayerH2H = 0;
    public int positionAwayPlayerH2H = 0;

    /**
     * Request-tracking maps keyed by request number, where true counts as completed in
     * completedAllRequest and completedAllRequestLogin. Both start null. The init map is also
     * created lazily by setmListStatePetition(int, boolean), while the login map has no such path.
     */
    private Map<Integer, Boolean> mMapStateInitPetitions;
    private Map<Integer, Boolean> mMapStateLoginPetitions;

    /**
     * Starts false and is touched only through isFlagStatsPetition and setFlagStatsPetition.
     */
    private boolean flagStatsPetition = false;

    /**
     * The PubNub clients are only stored and returned here. This class never creates, subscribes
     * or shuts them down.
     */
    private Pubnub mPubnubGeneral;
    private Pubnub mPubnubPlayerStats;
    /**
     * Starts null and has no accessor, so callers assign it directly.
     */
    public String deviceId;

    /**
     * Returns the shared instance, creating it on first use. The parameters
     * are not used.
     */
    public static SynchronizerDataSingleton getInstance(Context paramContext,
            CityMatchDayApplication paramCityMatchDayApplication) {
        // The implicit constructor runs only the field initializers. playerTeam starts as an empty
        // Hashtable and the display flags and positions take their declared defaults. Every other
        // reference, including the cache and both request maps, starts null.
        if (mInstance == null)
            mInstance = new SynchronizerDataSingleton();
        return mInstance;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public Content getContent() {
        return content;
    }

    public Fixture getCurrentFixture() {
        return currentFixture;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public Fixture getLastFixture() {
        return lastFixture;
    }

    /**
     * Method that returns an item from the cache of PubNub indexes.
     *
     * @param paramString Name of the PubNub channel
     * @return Last index needed to recover the information that is needed from
     * a specific channel.
     */
    public Long getLastIndexFromChannel(String paramString) {
        // Returns null both for an unknown channel and when putLastIndexInChannel() has never run.
        // In the second case the cache is still null, and null is returned without a lookup.
        if (mCacheIndexChannel == null)
            return null;
        // With the default Hashtable cache, a null channel name throws NullPointerException
        // because Hashtable rejects null keys. A HashMap installed through setmCacheIndexChannel
        // would accept the lookup.
        return mCacheIndexChannel.get(paramString);
    }

    /**
     * The public field and this accessor share a name, so a direct write to the field and
     * setMatchDay both change what is returned.
     */
    public boolean isMatchDay() {
        return isMatchDay;
    }

    public void setMatchDay(boolean isMatchDay) {
        this.isMatchDay = isMatchDay;
    }

    public Match getMatch() {
        return match;
    }

    public MatchStats getMatchStats() {
        return matchStats;
    }

    public Fixture getNextFixture() {
        return nextFixture;
    }

    public OtherResults getOtherResults() {
        return otherResults;
    }

    public List<Pos> getPos() {
        return pos;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the live map, not a copy, so writes through it change what getLastIndexFromChannel
     * sees. It is null until the first put or setter call.
     */
    public Map<String, Long> getmCacheIndexChannel() {
        return mCacheIndexChannel;
    }

    public SynchronizerControllerComments getmSynchroComments() {
        return mSynchroComments;
    }

    public SynchronizerControllerLastFixture getmSynchroLastFixture() {
        return mSynchroLastFixture;
    }

    public SynchronizerControllerMatchData getmSynchroMatch() {
        return mSynchroMatch;
    }

    public SynchronizerControllerNextFixture getmSynchroNextFixture() {
        return mSynchroNextFixture;
    }

    /**
     * Method that stores an index for a channel. Initialize the cache if is the
     * first time that is used.
     *
     * @param paramString Name of the channel
     * @param paramLong   Index to store
     */
    public void putLastIndexInChannel(String paramString, long paramLong) {
        if (mCacheIndexChannel == null)
            mCacheIndexChannel = new Hashtable<String, Long>();
        // The long is boxed to Long, and a second put under the same channel replaces the first.
        // For example, put("a", 5) then put("a", 9) makes getLastIndexFromChannel("a") return 9. A
        // null channel name throws here with the default Hashtable.
        mCacheIndexChannel.put(paramString, paramLong);
    }

    public void setAds(List<Ad> paramList) {
        this.ads = paramList;
    }

    public void setContent(Content paramContent) {
        this.content = paramContent;
    }

    public void setCurrentFixture(Fixture paramFixture) {
        this.currentFixture = paramFixture;
    }

    public void setGameInfo(GameInfo paramGameInfo) {
        this.gameInfo = paramGameInfo;
    }

    public void setLastFixture(Fixture paramFixture) {
        this.lastFixture = paramFixture;
    }

    public void setMatch(Match paramMatch) {
        this.match = paramMatch;
    }

    public void setMatchStats(MatchStats paramMatchStats) {
        this.matchStats = paramMatchStats;
    }

    public void setNextFixture(Fixture paramFixture) {
        this.nextFixture = paramFixture;
    }

    public void setOtherResults(OtherResults paramOtherResults) {
        this.otherResults = paramOtherResults;
    }

    public void setPos(List<Pos> paramList) {
        this.pos = paramList;
    }

    public void setUser(User paramUser) {
        this.user = paramUser;
    }

    /**
     * nextProducts has the getter and setter below. purchaseProducts has none and is reachable
     * only as a public field.
     */
    public List<NextProduct> nextProducts;
    public List<PurchasedProduct> purchaseProducts;

    /**
     * Both product controllers use plain overwrite setters.
     */
    private SynchronizerControllerNextProducts mSynchroNextProducts;

    private SynchronizerControllerPurchasedProducts mSynchroPurchasedProducts;

    public List<NextProduct> getNextProducts() {
        return nextProducts;
    }

    public void setNextProducts(List<NextProduct> nextProducts) {
        this.nextProducts = nextProducts;
    }

    /**
     * Replaces the cache outright. A Hashtable or HashMap can be passed. If null is passed, reads
     * return null until the next put recreates the cache.
     */
    public void setmCacheIndexChannel(Map<String, Long> paramMap) {
        mCacheIndexChannel = paramMap;
    }

    public void setmSynchroComments(SynchronizerControllerComments paramSynchronizerControllerContent) {
        mSynchroComments = paramSynchronizerControllerContent;
    }

    public void setmSynchroLastFixture(SynchronizerControllerLastFixture paramSynchronizerControllerLastFixture) {
        mSynchroLastFixture = paramSynchronizerControllerLastFixture;
    }

    public void setmSynchroMatch(SynchronizerControllerMatchData paramSynchronizerControllerMatchData) {
        mSynchroMatch = paramSynchronizerControllerMatchData;
    }

    public void setmSynchroNextFixture(SynchronizerControllerNextFixture paramSynchronizerControllerNextFixture) {
        mSynchroNextFixture = paramSynchronizerControllerNextFixture;
    }

    public SynchronizerControllerNextProducts getmSynchroNextProducts() {
        return mSynchroNextProducts;
    }

    public void setmSynchroNextProducts(SynchronizerControllerNextProducts paramSynchronizerControllerNextProducts) {
        mSynchroNextProducts = paramSynchronizerControllerNextProducts;
    }

    public SynchronizerControllerPurchasedProducts getmSynchroPurchasedProducts() {
        return mSynchroPurchasedProducts;
    }

    public void setmSynchroPurchasedProducts(
            SynchronizerControllerPurchasedProducts paramSynchronizerControllerPurchasedProducts) {
        mSynchroPurchasedProducts = paramSynchronizerControllerPurchasedProducts;
    }

    public SynchronizerControllerLineUpData getmSynchroLineUp() {
        return mSynchroLineUp;
    }

    public void setmSynchroLineUp(SynchronizerControllerLineUpData mSynchroLineUp) {
        this.mSynchroLineUp = mSynchroLineUp;
    }

    public SynchronizerControllerOtherResultsData getmSynchroOtherResults() {
        return mSynchroOtherResults;
    }

    public void setmSynchroOtherResults(SynchronizerControllerOtherResultsData mSynchroOtherResults) {
        this.mSynchroOtherResults = mSynchroOtherResults;
    }

    public SynchronizerControllerHighlightsData getmSynchroHightlights() {
        return mSynchroHightlights;
    }

    public void setmSynchroHightlights(SynchronizerControllerHighlightsData mSynchroHightlights) {
        this.mSynchroHightlights = mSynchroHightlights;
    }

    public SynchronizerControllerMatchStatsData getmSynchroMatchStatsData() {
        return mSynchroMatchStatsData;
    }

    public void setmSynchroMatchStatsData(SynchronizerControllerMatchStatsData mSynchroMatchStatsData) {
        this.mSynchroMatchStatsData = mSynchroMatchStatsData;
    }

    public SynchronizerControllerPlayerStatsData getmSynchroPlayerStatsData() {
        return mSynchroPlayerStatsData;
    }

    public void setmSynchroPlayerStatsData(SynchronizerControllerPlayerStatsData mSynchroPlayerStatsData) {
        this.mSynchroPlayerStatsData = mSynchroPlayerStatsData;
    }

    public SynchronizerControllerShotsStatsData getmSynchroShotsStatsData() {
        return mSynchroShotsStatsData;
    }

    public void setmSynchroShotsStatsData(SynchronizerControllerShotsStatsData mSynchroShotsStatsData) {
        this.mSynchroShotsStatsData = mSynchroShotsStatsData;
    }

    public SynchronizerControllerPhotos getmSynchroPhotos() {
        return mSynchroPhotos;
    }

    public SynchronizerControllerListPlayersGames getmSynchronizerControllerListPlayersGames() {
        return mSynchronizerControllerListPlayersGames;
    }

    public void setmSynchronizerControllerListPlayersGames(
            SynchronizerControllerListPlayersGames mSynchronizerControllerListPlayersGames) {
        this.mSynchronizerControllerListPlayersGames = mSynchronizerControllerListPlayersGames;
    }

    public void setmSynchroPhotos(SynchronizerControllerPhotos mSynchroPhotos) {
        // First non-null write wins. After setmSynchroPhotos(a), a later setmSynchroPhotos(b)
        // leaves a in place, and only a non-null stored value blocks replacement.
        if (this.mSynchroPhotos == null)
            this.mSynchroPhotos = mSynchroPhotos;
    }

    public SynchronizerControllerVideos getmSynchroVideos() {
        return mSynchroVideos;
    }

    public void setmSynchroVideos(SynchronizerControllerVideos mSynchroVideos) {
        this.mSynchroVideos = mSynchroVideos;
    }

    public void setmListStatePetitions() {
        // Creates the init map only if absent, so an existing map and its entries survive a repeat
        // call. The overload taking a Map replaces it outright.
        if (mMapStateInitPetitions == null)
            mMapStateInitPetitions = new Hashtable<Integer, Boolean>();
    }

    public void setmListStateLoginPetitions() {
        // Same create-if-absent rule for the login map. This or the Map overload must run before
        // setmListLoginStatePetition or initMapLoginPetitions, which do not create it.
        if (mMapStateLoginPetitions == null)
            mMapStateLoginPetitions = new Hashtable<Integer, Boolean>();
    }

    /**
     * Returns the live map, which may be null, and completedAllRequest removes entries from that
     * same map.
     */
    public Map<Integer, Boolean> getmListStatePetitions() {
        return mMapStateInitPetitions;
    }

    public Map<Integer, Boolean> getmListStateLoginPetitions() {
        return mMapStateLoginPetitions;
    }

    public void setmListStatePetition(int index, boolean value) {
        // Lazily creates the init map, so this setter works even before setmListStatePetitions().
        if (mMapStateInitPetitions == null)
            mMapStateInitPetitions = new Hashtable<Integer, Boolean>();
        mMapStateInitPetitions.put(index, value);
    }

    public void setmListLoginStatePetition(int index, boolean value) {
        // Requires the login map to exist already. With a null map this throws
        // NullPointerException, because nothing here creates it.
        mMapStateLoginPetitions.put(index, value);
    }

    public void initMapInitPetitions() {
        // Seeds keys 0 through 4 as pending, overwriting any true already stored under them. The
        // map must exist first, or this throws NullPointerException.
        for (int i = 0; i < 5; i++)
            mMapStateInitPetitions.put(i, false);
    }

    public void initMapLoginPetitions() {
        // Seeds the five login request keys as pending. completedAllRequestLogin returns false
        // until each of these has been set true through setmListLoginStatePetition.
        mMapStateLoginPetitions.put(10, false);
        mMapStateLoginPetitions.put(11, false);
        mMapStateLoginPetitions.put(14, false);
        mMapStateLoginPetitions.put(15, false);
        mMapStateLoginPetitions.put(16, false);

    }

    /**
     * Reports whether every tracked init request is true, and consumes completed entries as it
     * goes. After initMapInitPetitions, keys 0 to 4 are false, so the first entry visited stops
     * the loop and nothing is removed. Once all five are set true, one call removes all five and
     * returns true, and any later call also returns true because the map is empty. An uncreated
     * map throws NullPointerException.
     */
    public boolean completedAllRequest() {

        // Starting at true makes an empty map report completion.
        Boolean aux = true;
        Iterator<Map.Entry<Integer, Boolean>> it = mMapStateInitPetitions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> pairs = it.next();
            // Hashtable iteration order does not follow key order, so which true entries are
            // removed before a false one is reached depends on the map's internal layout.
            aux = pairs.getValue();
            // The first false ends the scan, leaving that entry and all unvisited entries in the
            // map for the next call.
            if (aux.equals(false)) {
                aux = false;
                break;
            } else {
                it.remove(); // avoids a ConcurrentModificationException
            }
        }
        // aux is still true only if the loop ran to the end, meaning every visited entry was true
        // and has been removed.
        return aux;
    }

    /**
     * Same consume-and-check logic as completedAllRequest, applied to the login map. With the five
     * seeded keys, true is returned only once all five have been set true, and those entries are
     * then gone.
     */
    public boolean completedAllRequestLogin() {

        Boolean aux = true;
        Iterator<Map.Entry<Integer, Boolean>> it = mMapStateLoginPetitions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> pairs = it.next();
            aux = pairs.getValue();
            if (aux.equals(false)) {
                aux = false;
                break;
            } else {
                it.remove(); // avoids a ConcurrentModificationException
            }
        }
        return aux;
    }

    public void setmListStatePetitions(Map<Integer, Boolean> mMapStatePetitions) {
        // Replaces the init map outright. Passing null makes completedAllRequest and
        // initMapInitPetitions throw until a map is set again, though setmListStatePetition(int,
        // boolean) would recreate one.
        this.mMapStateInitPetitions = mMapStatePetitions;
    }

    public void setmListStateLoginPetitions(Map<Integer, Boolean> mMapStatePetitions) {
        // Replaces the login map outright. After null, only this setter or
        // setmListStateLoginPetitions() restores a map.
        this.mMapStateLoginPetitions = mMapStatePetitions;
    }

    public GameControllerGS getmGameGSController() {
        return mGameGSController;
    }

    public void setmGameGSController(GameControllerGS mGameGSController) {
        this.mGameGSController = mGameGSController;
    }

    public GameControllerMOM getmGameMOMController() {
        return mGameMOMController;
    }

    public void setmGameMOMController(GameControllerMOM mGameMOMController) {
        this.mGameMOMController = mGameMOMController;
    }

    public GameControllerStarting11 getmGameControllerS11() {
        return mGameControllerS11;
    }

    public void setmGameControllerS11(GameControllerStarting11 mGameControllerS11) {
        this.mGameControllerS11 = mGameControllerS11;
    }

    public SynchronizerControllerListGames getmSynchroGames() {
        return mSynchroGames;
    }

    public void setmSynchroGames(SynchronizerControllerListGames mSynchroGames) {
        // Ignores the argument once a non-null controller is stored.
        if (this.mSynchroGames == null)
            this.mSynchroGames = mSynchroGames;
    }

    public SynchronizerControllerUserAnswers getmSynchroUserAnswers() {
        return mSynchroUserAnswers;
    }

    public GameControllerBeTheRef getmGameControllerBTR() {
        return mGameControllerBTR;
    }

    public void setmGameControllerBTR(GameControllerBeTheRef mGameControllerBTR) {
        this.mGameControllerBTR = mGameControllerBTR;
    }

    public void setmSynchroLeaderBoard(SynchronizerControllerLeaderBoard mBoard) {
        if (mSynchronizerControllerLeaderBoard == null)
            mSynchronizerControllerLeaderBoard = mBoard;
    }

    public SynchronizerControllerLeaderBoard getmSynchroLeaderBoard() {
        return mSynchronizerControllerLeaderBoard;
    }

    public void setmSynchroUserAnswers(SynchronizerControllerUserAnswers mSynchroUserAnswers) {
        if (this.mSynchroUserAnswers == null)
            this.mSynchroUserAnswers = mSynchroUserAnswers;
    }

    public SynchronizerControllerResultListGames getmSynchroResultList() {
        return mSynchroResultList;
    }

    public void setmSynchroResultList(SynchronizerControllerResultListGames mSynchroResultList) {
        if (this.mSynchroResultList == null)
            this.mSynchroResultList = mSynchroResultList;
    }

    public SynchronizerControllerStreaming getmSynchroStreaming() {
        return mSynchroStreaming;
    }

    public void setmSynchroStreaming(SynchronizerControllerStreaming mSynchroStreaming) {
        this.mSynchroStreaming = mSynchroStreaming;
    }

    /**
     * Function for getting the game controller for the specific type of game.
     *
     * @param gameType : type of game(Starting 11, GScore...)
     * @return GameController
     */
    public GameController getGameControllerByTypeGame(GameType gameType) {

        // Stays null for a GameType matching none of the four branches.
        GameController gc = null;

        // Compares constant names case-insensitively, so the branch taken is the one named after
        // the constant passed. For example, GameType.MOM reaches the third branch and returns
        // mGameMOMController. A null gameType throws NullPointerException at name().
        if (gameType.name().equalsIgnoreCase(GameType.STARTING11.name())) {

            gc = getmGameControllerS11();

        } else if (gameType.name().equalsIgnoreCase(GameType.GSCORE.name())) {

            gc = getmGameGSController();

        } else if (gameType.name().equalsIgnoreCase(GameType.MOM.name())) {

            gc = getmGameMOMController();

        } else if (gameType.name().equalsIgnoreCase(GameType.BETHEREF.name())) {
            gc = getmGameControllerBTR();
        }

        // May be null either for an unmatched type or because the matching controller was never
        // set.
        return gc;

    }

    public List<BeTheRefNotificationActivity> getListBeTheRefNot() {
        return listBeTheRefNot;
    }

    public void setListBeTheRefNot(List<BeTheRefNotificationActivity> listBeTheRefNot) {
        this.listBeTheRefNot = listBeTheRefNot;
    }

    public SynchronizerControllerTweets getmSynchronizerControllerTweets() {
        return mSynchronizerControllerTweets;
    }

    public void setmSynchronizerControllerTweets(SynchronizerControllerTweets mSynchronizerControllerTweets) {
        this.mSynchronizerControllerTweets = mSynchronizerControllerTweets;
    }

    public boolean isRadioEnable() {
        return isRadioEnable;
    }

    public void setRadioEnable(boolean isRadioEnable) {
        this.isRadioEnable = isRadioEnable;
    }

    public boolean isLiveVideoEnable() {
        return isLiveVideoEnable;
    }

    public void setLiveVideoEnable(boolean isLiveVideoEnable) {
        this.isLiveVideoEnable = isLiveVideoEnable;
    }

    public boolean isStateTiltLiveVideo() {
        return stateTiltLiveVideo;
    }

    public void setStateTiltLiveVideo(boolean stateTiltLiveVideo) {
        this.stateTiltLiveVideo = stateTiltLiveVideo;
    }

    public boolean isStateTiltVideoClips() {
        return stateTiltVideoClips;
    }

    public void setStateTiltVideoClips(boolean stateTiltVideoClips) {
        this.stateTiltVideoClips = stateTiltVideoClips;
    }

    public boolean isStateTiltPhotos() {
        return stateTiltPhotos;
    }

    public void setStateTiltPhotos(boolean stateTiltPhotos) {
        this.stateTiltPhotos = stateTiltPhotos;
    }

    public boolean isStateTiltTeamSheets() {
        return stateTiltTeamSheets;
    }

    public void setStateTiltTeamSheets(boolean stateTiltTeamSheets) {
        this.stateTiltTeamSheets = stateTiltTeamSheets;
    }

    public boolean isStateTiltStats() {
        return stateTiltStats;
    }

    public void setStateTiltStats(boolean stateTiltStats) {
        this.stateTiltStats = stateTiltStats;
    }

    public void addActivity(CityMatchDayActivity cmdActivity) {

        // The list is created on first use. The argument is stored as IFinalizeActivities, so
        // CityMatchDayActivity must implement that interface for this to compile.
        if (mListActivitiesApp == null)
            mListActivitiesApp = new ArrayList<IFinalizeActivities>();

        // There is no duplicate check, so an activity added twice is finished twice by finishApp.
        // Nothing in this class removes entries except replacing the list with its setter.
        mListActivitiesApp.add(cmdActivity);

    }

    public List<IFinalizeActivities> getmListActivitiesApp() {
        return mListActivitiesApp;
    }

    public void setmListActivitiesApp(List<IFinalizeActivities> mListActivitiesApp) {
        this.mListActivitiesApp = mListActivitiesApp;
    }

    public void finishApp() {

        // Calls onFinishActivity on each registered activity in the order they were added and
        // leaves the list intact afterward. If addActivity has never run and no list was set, the
        // loop throws NullPointerException.
        for (IFinalizeActivities activity : mListActivitiesApp) {
            activity.onFinishActivity();
        }

    }

    public boolean isFlagStatsPetition() {
        return flagStatsPetition;
    }

    public void setFlagStatsPetition(boolean flagStatsPetition) {
        this.flagStatsPetition = flagStatsPetition;
    }

    public Pubnub getmPubnubGeneral() {
        return mPubnubGeneral;
    }

    public void setmPubnubGeneral(Pubnub mPubnubGeneral) {
        this.mPubnubGeneral = mPubnubGeneral;
    }

    public Pubnub getmPubnubPlayerStats() {
        return mPubnubPlayerStats;
    }

    public void setmPubnubPlayerStats(Pubnub mPubnubPlayerStats) {
        this.mPubnubPlayerStats = mPubnubPlayerStats;
    }

    /**
     * An ordinary public field that starts null. It is read and replaced through the accessors
     * below or directly.
     */
    public List<MatchDay> matchDayList;

    public List<MatchDay> getMatchDayList() {
        return matchDayList;
    }

    public void setMatchDayList(List<MatchDay> listMatchDay) {
        this.matchDayList = listMatchDay;
    }
}
