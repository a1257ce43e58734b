/*
 * Keeps a local shot-statistics table for the current fixture in step with the server. At
 * construction it reports load step 9, subscribes to a PubNub channel named after the fixture, and
 * requests shot statistics over HTTP. Live channel messages are parsed into updated and deleted
 * ShotStats rows. These are applied through the greenDAO session, and subscribers are then
 * repainted with code 10. The channel name and the last request object are shared state read by
 * the subscribe, unsubscribe and message paths.
 */
package com.daltetra.citymatchday.controllers.stats;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.ShotStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.ShotStatsDao;
import com.daltetra.citymatchday.datamodel.PubnubDataShotStats;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.stats.RequestShotsStatsData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerShotsStatsData extends SynchronizerController implements Request.RequestListener{

	/**
	 * Set on each callWebService call and handed to the parser in syncrhonizeInfoWithDB, so it
	 * stays null until a fetch has run with a current fixture.
	 */
	private RequestShotsStatsData mRequestShotsStats;
	private Fixture currentFixture;
	private ISequentialLoadData mISequentialLoadData;
	/**
	 * Built in suscribeChannel; it stays null while no fixture is current, which makes
	 * unsuscribeChannel do nothing.
	 */
	private String pubnubchannel;

	public SynchronizerControllerShotsStatsData(Context context, CityMatchDayApplication application, String pubnubKey, ISequentialLoadData iSequentialLoadData) {
		super(context, application, pubnubKey, false, true);
		mSynchroData                   = SynchronizerDataSingleton.getInstance(mContext, mApplication);
		mISequentialLoadData           = iSequentialLoadData;
		// initDB runs from the constructor, so subscription and the first fetch start as soon as
		// the object exists. mSynchroData must be assigned first because both paths read the
		// current fixture from it.
		initDB();
	}


	//REQUESTLISTENER
	@Override
	public void onRequestResponse(int requestId, Object result, String codeApp) {
		// A null result skips resubscribing, but the load step is still reported below.
		if(result != null){
			suscribeChannel();
		}
		// Step 9 is reported on every outcome of the request, success or failure, in addition to
		// the report already made in initDB.
		mISequentialLoadData.OnLoadData(9);


	}


	@Override
	public void callWebService() {
		// The fixture is reread on each call; with no current fixture nothing is requested, and no
		// listener callback follows.
		currentFixture  = mSynchroData.getCurrentFixture();
		if(currentFixture!=null){
			//Obtenemos la sesion de greenDao para insetar los datos en base se datos
			DaoSession daoSession = mApplication.getDaoSession();
			//Instanciamos la URL completa + el ID del fX actual
			String urlstats = Config.shotStatsUrl + currentFixture.getId();

			// Request id 10 comes back as requestId in the listener methods, which ignore it.
			mRequestShotsStats = new RequestShotsStatsData(mContext, 10, this, urlstats, daoSession, mApplication, true);
			mRequestShotsStats.execute();
		}
	}


	//REQUESTLISTENER
	@Override
	public void onRequestError(int requestId, int error, Object result,
			String codeApp) {
		mISequentialLoadData.OnLoadData(9);

	}

	//REQUESTLISTENER
	@Override
	public void onRequestException(int requestId, String codeApp) {
		mISequentialLoadData.OnLoadData(9);

	}

	//REQUESTLISTENER
	@Override
	public void onNetworkError(int requestId, String codeApp) {
		mISequentialLoadData.OnLoadData(9);

	}

	@Override
	public void initDB() {
		// The step is reported before subscribing or fetching, so the loader advances without
		// waiting for the network.
		mISequentialLoadData.OnLoadData(9);
		suscribeChannel();
		callWebService();
	}

	/**
	 * Left empty; rows are written in syncrhonizeInfoWithDB instead.
	 */
	@Override
	public void insertToDB(Object result) {
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public void suscribeChannel() {

		if(mSynchroData.getCurrentFixture() != null){
			// For fixture id 42 the channel is ShotsOnGoal.f42.
			pubnubchannel = "ShotsOnGoal."+"f"+mSynchroData.getCurrentFixture().getId();

			// Without the PubNub flag or a shared client, the channel name is still stored but no
			// subscription is made.
			if(mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null){

				Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
				try {
					mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {
						@Override
						public void successCallback(String channel, Object message) {
							Log.d("Receive: " + message);
							try {

								// The message is parsed twice, once for the database and once for
								// forwarding; a JSONException in the first parse skips the
								// forward.
								syncrhonizeInfoWithDB(new JSONObject(message.toString()));
								SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						@Override
						public void errorCallback(String channel, PubnubError error) {
						}

						@Override
						public void connectCallback(String channel, Object message) {
							Log.d("Suscribe: "+channel);
						}

						@Override
						public void reconnectCallback(String channel, Object message) {
						}

						@Override
						public void disconnectCallback(String channel, Object message) {
						}

					});
				} catch (Exception e) {
				}
			}
		}

	}

	@Override
	public void unsuscribeChannel() {
		// Like subscribing, this path skips work when the Pubnub client or the channel name is
		// missing.
		if(mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null && pubnubchannel != null){
			Log.d("Unsuscribe channel..." + pubnubchannel);
			mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
		}
	}

	@Override
	public void syncrhonizeInfoWithDB(JSONObject info) {
		PubnubDataShotStats pubnubDataShotStats = new PubnubDataShotStats(mRequestShotsStats);
		try {
			pubnubDataShotStats.setJSONtoData(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The parser's lists are cast to ArrayList. Updates go through insertOrReplace, so a row
		// with an existing Id is overwritten.
		ArrayList<ShotStats> listUpdates = (ArrayList) pubnubDataShotStats.getListUpdated();
		ArrayList<String> listDeletes = (ArrayList) pubnubDataShotStats.getListDeleted();

		if(listUpdates.size()>0){
			for(ShotStats s:listUpdates){
				mApplication.getDaoSession().getShotStatsDao().insertOrReplace(s);

			}
			paintInfoInSuscribers(10,"");
		}

		if(listDeletes.size()>0){
			for(String s:listDeletes){
				// Each deleted id is looked up by Id and only the first match is removed; an id
				// with no row is passed over.
				List<ShotStats> listShotStats = mApplication.getDaoSession().getShotStatsDao().queryBuilder().where(ShotStatsDao.Properties.Id.eq(s)).list();
				if(listShotStats!=null){ 
					if(listShotStats.size()>0){

						ShotStats shotStats = listShotStats.get(0);
						mApplication.getDaoSession().getShotStatsDao().delete(shotStats);
					}
				}
			}
			paintInfoInSuscribers(10,"");
		}
		// This repaint runs even when both lists are empty. A message with only updates or only
		// deletes therefore repaints twice, and one with both repaints three times.
		paintInfoInSuscribers(10,"");
	}
}
