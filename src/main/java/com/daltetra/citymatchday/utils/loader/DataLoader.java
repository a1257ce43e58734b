/*
 * Fills the shared SynchronizerDataSingleton by chaining synchronizer controllers, each of which
 * is handed this loader as its ISequentialLoadData callback. initLoad resets the shared state and
 * starts the first controller for the chosen mode, and OnLoadData receives a step index, marks
 * that step done in a state list and either starts the next controller or notifies the
 * IFinishLoadData listener. Splash and no-match modes run last fixture, then next fixture, then
 * match details, which starts the remaining controllers at once with the match's pubnub key. Login
 * mode runs next products, then purchased products, then the games list, and continues through
 * later steps. A load error shows a dialog whose close button finishes the activity.
 */
package com.daltetra.citymatchday.utils.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerComments;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerPhotos;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerStreaming;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerTweets;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerVideos;
import com.daltetra.citymatchday.controllers.fixtures.SynchronizerControllerLastFixture;
import com.daltetra.citymatchday.controllers.fixtures.SynchronizerControllerNextFixture;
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
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.IFinishLoadData;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.HashMap;

/**
 * Holds the loader's mode, its context and the running chain; one instance drives one load
 * sequence.
 */
public class DataLoader implements ISequentialLoadData {
	private Context mContext;
	private CityMatchDayApplication mApplication;
	private Activity mActivity;
	private SynchronizerDataSingleton singleData;
	private IFinishLoadData mIFinishLoadData;

	/**
	 * Mode values passed to the constructor; initLoad and several OnLoadData steps branch on them,
	 * and any other value makes initLoad start no controller at all.
	 */
	public static final int LOADER_SPLASH = 0;
	public static final int LOADER_LOGIN = 1;
	public static final int LOADER_NO_MATCH = 2;

	/**
	 * Set only when match details finish (step 2), so login-mode steps that read it before then
	 * pass null.
	 */
	private String pubnubKey;

	public DataLoader(Context context, Activity activity,
			IFinishLoadData iFinishLoadData, int mode) {
		mContext = context;
		mActivity = activity;
		// The activity's application must be a CityMatchDayApplication or this cast throws.
		mApplication = (CityMatchDayApplication) mActivity.getApplication();
		mIFinishLoadData = iFinishLoadData;
		mMode = mode;

	}

	/**
	 * One of the LOADER_ constants; it picks both the first controller and which state list each
	 * step marks.
	 */
	private int mMode;

	/**
	 * Must run once after construction; nothing loads until it does, and OnLoadData needs the
	 * singleData it sets.
	 */
	public void initLoad() {
		singleData = SynchronizerDataSingleton.getInstance(mContext,
				mApplication);
		// A fresh map replaces any channel cache left by an earlier load, so a repeated run starts
		// empty.
		singleData.setmCacheIndexChannel(new HashMap<>());

		switch (mMode) {
		case LOADER_SPLASH:
			// The petition state list and map are reset before the first controller is created, so
			// its completion is not marked on stale state.
			singleData.setmListStatePetitions();
			singleData.initMapInitPetitions();
			singleData
					.setmSynchroLastFixture(new SynchronizerControllerLastFixture(
							mContext, mApplication, this));
			break;
		case LOADER_LOGIN:
			// Login mode keeps a separate state list, which steps 10, 11 and 14 to 16 mark instead
			// of the main list.
			singleData.setmListStateLoginPetitions();
			singleData.initMapLoginPetitions();
			singleData
					.setmSynchroNextProducts(new SynchronizerControllerNextProducts(
							mContext, mApplication, this));
			break;
		case LOADER_NO_MATCH:
			singleData.setmListStatePetitions();
			singleData.initMapInitPetitions();
			singleData
					.setmSynchroLastFixture(new SynchronizerControllerLastFixture(
							mContext, mApplication, this));
			break;

		}

	}

	@Override
	public void OnLoadData(int dataSet) {

		switch (dataSet) {
		// Last fixture finished; the next fixture loads only after it, forming the first link of
		// the splash and no-match chain.
		case 0:
			singleData.setmListStatePetition(0, true);
			Log.d("Finish Load Last Fixture - Init Load Next Fixture");
			singleData
					.setmSynchroNextFixture(new SynchronizerControllerNextFixture(
							mContext, mApplication, this));
			break;
		case 1:
			singleData.setmListStatePetition(1, true);
			Log.d("Finish Load Next Fixture - Init Load Match Details / Comments / NextProducts / PurchaseProducts");
			singleData.setmSynchroMatch(new SynchronizerControllerMatchData(
					mContext, mApplication, this));
			break;
		// From here the rest run side by side, and each one later reports its own index.
		case 2: // MATCH DETAILS
			Log.d("Finish Load Match Details");
			// With no match loaded, the key falls back to an empty string, so the controllers
			// below still get a non-null key.
			if (singleData.getMatch() != null) {
				pubnubKey = singleData.getMatch().getPubnubKey();
			} else {
				pubnubKey = "";
			}
			singleData.setmListStatePetition(2, true);
			singleData
					.setmSynchroStreaming(new SynchronizerControllerStreaming(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroLineUp(new SynchronizerControllerLineUpData(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroOtherResults(new SynchronizerControllerOtherResultsData(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroHightlights(new SynchronizerControllerHighlightsData(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroMatchStatsData(new SynchronizerControllerMatchStatsData(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroPlayerStatsData(new SynchronizerControllerPlayerStatsData(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroShotsStatsData(new SynchronizerControllerShotsStatsData(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroNextProducts(new SynchronizerControllerNextProducts(
							mContext, mApplication, this));
			singleData
					.setmSynchroPurchasedProducts(new SynchronizerControllerPurchasedProducts(
							mContext, mApplication, this));
			singleData
					.setmSynchroComments(new SynchronizerControllerComments(
							mContext, mApplication, pubnubKey,
							this));
			// The players-games controller is given an empty string rather than the pubnub key.
			singleData
					.setmSynchronizerControllerListPlayersGames(new SynchronizerControllerListPlayersGames(
							mContext, mApplication, "", this));
			singleData
					.setmSynchroGames(new SynchronizerControllerListGames(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroPhotos(new SynchronizerControllerPhotos(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroVideos(new SynchronizerControllerVideos(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchroLeaderBoard(new SynchronizerControllerLeaderBoard(
							mContext, mApplication, pubnubKey,
							this));
			singleData
					.setmSynchronizerControllerTweets(new SynchronizerControllerTweets(
							mContext, mApplication, pubnubKey,
							this, true));
			// The listener is told after this step and again after each parallel step, so it
			// receives repeated calls with the same mode and must decide for itself when loading
			// is complete.
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 3: // STREAMING
			Log.d("Finish Streaming");
			singleData.setmListStatePetition(3, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 4: // LINE UP
			Log.d("Finish Line Up");
			singleData.setmListStatePetition(4, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 5: // OTHER RESULTS
			Log.d("Finish Other Results");
			singleData.setmListStatePetition(5, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 6: // HIGHLIGTHS
			Log.d("Finish Highlights");
			singleData.setmListStatePetition(6, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 7: // MATCH STATS
			Log.d("Finish Match Stats");
			singleData.setmListStatePetition(7, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 8: // PLAYER STATS
			Log.d("Finish Player Stats");
			singleData.setmListStatePetition(8, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 9: // SHOTS STATS
			Log.d("Finish Shots Stats");
			singleData.setmListStatePetition(9, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 10: // GET NEXT PRODUCTS
			Log.d("Finish Next Products");
			// In splash and no-match modes this is one of the parallel steps started at step 2, so
			// it only notifies; in login mode it is part of the chain and starts purchased
			// products.
			switch (mMode) {
			case LOADER_SPLASH:
				singleData.setmListStatePetition(10, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			case LOADER_LOGIN:
				singleData.setmListLoginStatePetition(10, true);
				singleData
						.setmSynchroPurchasedProducts(new SynchronizerControllerPurchasedProducts(
								mContext, mApplication, this));
				break;
			case LOADER_NO_MATCH:
				singleData.setmListStatePetition(10, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			}
			break;
		case 11: // GET PRODUCTS PURCHASED
			Log.d("Finish Purchased Products");
			// In login mode, purchased products lead on to the games list, which receives
			// pubnubKey still null because step 2 never ran.
			switch (mMode) {
			case LOADER_SPLASH:
				singleData.setmListStatePetition(11, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			case LOADER_LOGIN:
				singleData.setmListLoginStatePetition(11, true);
				singleData
						.setmSynchroGames(new SynchronizerControllerListGames(
								mContext, mApplication, pubnubKey,
								this));
				break;
			case LOADER_NO_MATCH:
				singleData.setmListStatePetition(11, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			}

			break;
		case 12: // COMMENTARY
			Log.d("Finish Commentary");
			singleData.setmListStatePetition(12, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 13: // PLAYERS GAME
			Log.d("Finish Game Players");
			singleData.setmListStatePetition(13, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		// This step never notifies the listener in any mode; it always goes on to load user
		// answers.
		case 14: // then loads the user answers
			switch (mMode) {
			case LOADER_SPLASH:
				singleData.setmListStatePetition(14, true);
				break;
			case LOADER_LOGIN:
				singleData.setmListLoginStatePetition(14, true);
				break;
			case LOADER_NO_MATCH:
				singleData.setmListStatePetition(14, true);
				break;
			}
			singleData
					.setmSynchroUserAnswers(new SynchronizerControllerUserAnswers(
							mContext, mApplication, pubnubKey,
							this));
			break;
		// In splash and no-match modes the listener is notified here, while login mode stays
		// silent; the result-list controller starts in every mode.
		case 15: // then loads the games result list
			switch (mMode) {
			case LOADER_SPLASH:
				singleData.setmListStatePetition(15, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			case LOADER_LOGIN:
				singleData.setmListLoginStatePetition(15, true);
				break;
			case LOADER_NO_MATCH:
				singleData.setmListStatePetition(15, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			}
			singleData
					.setmSynchroResultList(new SynchronizerControllerResultListGames(
							mContext, mApplication, pubnubKey,
							this));
			break;
		case 16: // GAME RESULTS
			Log.d("Finish Games Results");
			// Only login mode goes on to the leaderboard; the call after this switch notifies the
			// listener whatever the mode.
			switch (mMode) {
			case LOADER_SPLASH:
				singleData.setmListStatePetition(16, true);
				break;
			case LOADER_LOGIN:
				singleData.setmListLoginStatePetition(16, true);
				singleData
						.setmSynchroLeaderBoard(new SynchronizerControllerLeaderBoard(
								mContext, mApplication, pubnubKey,
								this));
				break;
			case LOADER_NO_MATCH:
				singleData.setmListStatePetition(16, true);
				mIFinishLoadData.onFinishLoadData(true,mMode);
				break;
			}
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		case 17: // PHOTOS
			Log.d("Finish Photos");
			singleData.setmListStatePetition(17, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		// Marked and notified like the other finished steps.
		case 18:
			singleData.setmListStatePetition(18, true);
			mIFinishLoadData.onFinishLoadData(true,mMode);
			break;
		}

	}

	@Override
	public void OnExceptionLoadData(String exception) {
		Dialog dialog = Utils.showDialog(exception, mContext);
		// The dialog from Utils.showDialog must contain a view with id tvClose, otherwise
		// findViewById returns null and the next line throws.
		View tvClose = dialog.findViewById(R.id.tvClose);
		tvClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Finishing goes through runOnUiThread, so the activity closes on the UI thread.
				mActivity.runOnUiThread(new Runnable(){

					@Override
					public void run() {
						 mActivity.finish();
					}
					
				});
			}
		});
	}

	/**
	 * Static and independent of any loader instance, it needs only the application's DaoSession
	 * and the singleton.
	 */
	public static void deleteUserDao(CityMatchDayApplication application, Context context) {
        DaoSession daoSession = application.getDaoSession();
        // Each deleteAll clears an entire table, so user, purchases, game info, games, scores and
        // both answer tables are emptied, with no filter by user.
        daoSession.getUserDao().deleteAll();
        daoSession.getPurchasedProductDao().deleteAll();
        daoSession.getGameInfoDao().deleteAll();
        daoSession.getGameDao().deleteAll();
        daoSession.getScoreDao().deleteAll();
        daoSession.getPossibleAnswerDao().deleteAll();
        daoSession.getPossibleAnswer2Dao().deleteAll();
        // The singleton may still hold a GameInfo after the tables are cleared, so it is deleted
        // through its own delete call when present; a null GameInfo is skipped.
        SynchronizerDataSingleton mSynchroData = SynchronizerDataSingleton.getInstance(context, application);
        if (mSynchroData.getGameInfo() != null)
            mSynchroData.getGameInfo().delete();
    }
}
