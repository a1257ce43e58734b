/*
 * Loads game results for the current fixture with request id 20 and reports step 16 to the
 * sequential loader on every outcome. On a non-null response it builds game controllers from the
 * shared game list. It then repaints subscribers with id 102 and an empty payload. Its
 * suscribeChannel joins the shared PubNub game channel, and each message goes to
 * syncrhonizeInfoWithDB and is then forwarded through SendInfoPubnub.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestGamesResultListData;
import com.daltetra.citymatchday.utils.games.GameControllersFactory;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * SynchronizerControllerResultListGames: Carga los resultados de los juegos desde la API.
 */
public class SynchronizerControllerResultListGames extends SynchronizerController implements Request.RequestListener {

    private ISequentialLoadData mISequentialLoadData;
    /**
     * Created only when a current fixture exists.
     */
    private RequestGamesResultListData mRequestGamesResultsData;
    private String pubnubchannel;


    public SynchronizerControllerResultListGames(Context context, CityMatchDayApplication application, String pubnubKey, ISequentialLoadData iSequentialLoadData) {
        super(context, application, pubnubKey, false, true);
        // Set before callWebService, which reads the current fixture from the shared data.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        callWebService();
    }


    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {

        if (response != null) {

            // Same building rule as the game list. Each betheref game gets its own controller.
            // Every other type gets one controller, built from its first game, with types compared
            // case sensitively.
            List<String> listIdGames = new ArrayList();
            List<Game> gamesList = mSynchroData.getGameInfo().getGames();
            if (gamesList.size() > 0) {
                for (Game game : gamesList) {
                    // betheref crea siempre su controlador; el resto, uno por tipo
                    if (game.getType().equalsIgnoreCase("betheref")) {
                        GameControllersFactory.buildControllerGames(game, mSynchroData);
                    } else {
                        if (!listIdGames.contains(game.getType())) {
                            GameControllersFactory.buildControllerGames(game, mSynchroData);
                            listIdGames.add(game.getType());
                        }


                    }
                }

            }
        }

        // The loader is signalled before subscribers are repainted, and both happen even when the
        // response is null.
        mISequentialLoadData.OnLoadData(16);

        // Repaint id 102 with an empty string payload. It follows every response callback, but not
        // errors or the case where no fixture exists.
        paintInfoInSuscribers(102, "");

    }

    @Override
    public void callWebService() {
        Fixture fix = mSynchroData.getCurrentFixture();
        if (fix != null) {
            DaoSession daoSession = mApplication.getDaoSession();
            mRequestGamesResultsData = new RequestGamesResultListData(mContext, 20, this, daoSession, mApplication, true);
            mRequestGamesResultsData.execute();
        } else {
            // No fixture means no request; the step is reported at once and subscribers are not
            // repainted.
            mISequentialLoadData.OnLoadData(16);
        }
    }


    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String codeApp) {
        // Failures report the step without repainting subscribers.
        mISequentialLoadData.OnLoadData(16);

    }

    @Override
    public void onRequestException(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(16);
    }

    @Override
    public void onNetworkError(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(16);
    }

    @Override
    public void initDB() {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void suscribeChannel() {

        pubnubchannel = "MCFC_CMD_Game";

        // The subscribe is skipped without a general client, or when the sole subscribed name
        // equals this channel; with several channels joined the names string differs, so it
        // subscribes again.
        if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null && !mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames().equalsIgnoreCase(pubnubchannel)) {
            Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());

            try {
                // Subscribe errors are caught and dropped without logging.
                mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {
                    @Override
                    public void connectCallback(String channel, Object message) {

                        Log.d("Suscribe: " + channel);
                    }

                    @Override
                    public void disconnectCallback(String channel, Object message) {


                    }

                    @Override
                    public void reconnectCallback(String channel, Object message) {

                    }


                    @Override
                    public void successCallback(String channel, Object message) {
                        try {
                            Log.d("Receive: " + message);
                            // A payload that is not a JSONObject fails this cast, is printed, and
                            // is not forwarded.
                            syncrhonizeInfoWithDB((JSONObject) message);
                            SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void errorCallback(String channel, PubnubError error) {


                    }
                });

            } catch (Exception e) {
            }
        }


    }



    @Override
    public void unsuscribeChannel() {
        // Only the enabled flag is checked here; the channel name used is the one set by
        // suscribeChannel.
        if (mIsPubnubInfo) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }


    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {

    }

    @Override
    public void insertToDB(Object data) {

    }
}
