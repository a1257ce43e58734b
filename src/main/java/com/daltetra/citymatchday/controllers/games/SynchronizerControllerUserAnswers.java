/*
 * Fetches the user's game answers with request id 19 when at least one User row is stored locally,
 * and reports step 15 to the sequential loader on every outcome. A non-null response leads to game
 * controllers being built from the shared game list: one per betheref game and one per other type.
 * Its suscribeChannel joins the shared PubNub game channel. It parses each message from its string
 * form, passes it to syncrhonizeInfoWithDB and forwards it through SendInfoPubnub.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestUserAnswersData;
import com.daltetra.citymatchday.utils.games.GameControllersFactory;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SynchronizerControllerUserAnswers extends SynchronizerController implements Request.RequestListener {

    private ISequentialLoadData mISequentialLoadData;
    /**
     * Set only when a local user exists.
     */
    private RequestUserAnswersData mRequestUserAnswer;
    private String pubnubchannel;


    public SynchronizerControllerUserAnswers(Context context, CityMatchDayApplication application, String pubnubKey, ISequentialLoadData iSequentialLoadData) {
        super(context, application, pubnubKey, false, true);
        // The shared data is fetched before callWebService so the response handler can read the
        // game list from it.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        callWebService();
    }


    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {

        if (response != null) {

            // Holds the types already given a controller. This comparison is case sensitive, while
            // betheref is matched ignoring case.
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



        // Reported after any controller building, whether or not the response was null.
        mISequentialLoadData.OnLoadData(15);

    }

    @Override
    public void callWebService() {

        // All User rows are loaded only to count them; with none, no request is made and the step
        // is reported at once.
        List<User> listUsers = mApplication.getDaoSession().getUserDao().queryBuilder().list();
        int sizeUser = listUsers.size();
        if (sizeUser > 0) {
            DaoSession daoSession = mApplication.getDaoSession();
            mRequestUserAnswer = new RequestUserAnswersData(mContext, 19, this, daoSession, mApplication, true);
            mRequestUserAnswer.execute();
        } else {
            mISequentialLoadData.OnLoadData(15);
        }
    }




    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String codeApp) {
        // Errors, exceptions and network failures end the step like a success, without retry.
        mISequentialLoadData.OnLoadData(15);

    }

    @Override
    public void onRequestException(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(15);
    }

    @Override
    public void onNetworkError(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(15);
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

        // Skipped without a general client, or when the subscribed names equal this channel
        // exactly, ignoring case.
        if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null && !mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames().equalsIgnoreCase(pubnubchannel)) {
            Log.d("suscribe to channel " + pubnubchannel + " " +  mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());

            try {
                // Subscribe errors are dropped without logging.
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
                            // Parsing from toString accepts both a JSONObject and a JSON string
                            // payload. Any failure, including a parse error, is swallowed without
                            // logging and skips the forwarding.
                            syncrhonizeInfoWithDB(new JSONObject(message.toString()));
                            SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
                        } catch (Exception e) {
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
        // Only the enabled flag is checked; the channel name comes from the last suscribeChannel
        // call.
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
