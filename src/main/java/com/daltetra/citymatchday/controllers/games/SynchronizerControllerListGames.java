/*
 * Loads the game list for the current fixture through a web request and reports the result to a
 * sequential loader as step 14. On a non-null response it builds game controllers from the games
 * held in the shared SynchronizerDataSingleton, then subscribes to a PubNub game channel. Each
 * channel message is applied to the local Game table and to the matching controller's state
 * according to its "state" field. Subscribers are then repainted with id 17, and the raw message
 * is forwarded through SendInfoPubnub. The request object built in callWebService is reused later
 * to turn channel messages into Game objects.
 */
package com.daltetra.citymatchday.controllers.games;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestGamesListData;
import com.daltetra.citymatchday.utils.games.GameControllersFactory;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * SynchronizerControllerListGames: Carga la lista de juegos desde la API.
 */
public class SynchronizerControllerListGames extends SynchronizerController implements Request.RequestListener {

    /**
     * Receives the step 14 signal on every outcome path: success, failure, or no request issued at
     * all.
     */
    private ISequentialLoadData mISequentialLoadData;
    /**
     * Set only when a current fixture exists; syncrhonizeInfoWithDB relies on it to convert
     * channel messages into Game objects.
     */
    private RequestGamesListData mRequestGamesData;
    private DaoSession mDaoSession;
    /**
     * Set by suscribeChannel and read by unsuscribeChannel, so a subscribe must come first for the
     * unsubscribe to name the channel.
     */
    private String pubnubchannel;


    public SynchronizerControllerListGames(Context context, CityMatchDayApplication application, String pubnubKey, ISequentialLoadData iSequentialLoadData) {
        super(context, application, pubnubKey, false, true);
        // The shared data must be in place before callWebService, which reads the current fixture
        // from it.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        mDaoSession=mApplication.getDaoSession();

        // The request starts during construction, so when no fixture exists the loader is
        // signalled before the constructor returns.
        callWebService();
    }


    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {

        if (response != null) {

            // Holds the types that already have a controller. For games quiz, quiz, betheref,
            // betheref, poll, the factory runs four times: once for the first quiz, once for each
            // betheref and once for poll. contains compares case sensitively, so quiz and Quiz
            // would each get a controller.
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


            //Aqui votas Subscribe a pubnub
            suscribeChannel();
        }



        // Reported whatever the response was, after any subscription, so the loading sequence
        // advances even on a null response.
        mISequentialLoadData.OnLoadData(14);

    }

    @Override
    public void callWebService() {
        // Without a current fixture no request is made and the step is reported at once;
        // mRequestGamesData then stays unset.
        Fixture fix = mSynchroData.getCurrentFixture();
        if (fix != null) {
            DaoSession daoSession = mApplication.getDaoSession();
            mRequestGamesData = new RequestGamesListData(mContext, 17, this, daoSession, mApplication, true);
            mRequestGamesData.execute();
        } else {
            mISequentialLoadData.OnLoadData(14);
        }
    }


    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String codeApp) {
        // Errors, exceptions and network failures all end the step the same way as success, with
        // no retry.
        mISequentialLoadData.OnLoadData(14);

    }

    @Override
    public void onRequestException(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(14);
    }

    @Override
    public void onNetworkError(int requestId, String codeApp) {
        mISequentialLoadData.OnLoadData(14);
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

        // Requires PubNub info to be enabled and a general client to exist. The names of channels
        // already subscribed are only logged here, not checked, so each call subscribes again.
        if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral()!=null) {
            Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());

            try {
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
                            // The message is cast directly, so a payload that is not a JSONObject
                            // throws here, is printed, and is not forwarded by SendInfoPubnub.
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
        if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null) {
            Log.d("Unsuscribe channel..." + pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }


    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {

        // Dispatches on the message's state field. started and published rebuild a Game and its
        // controller, ended updates controller state, and any other value does nothing. A missing
        // key raises JSONException, which is printed; changes made before the failing read stay in
        // place.
        try {
            //LLEGA UNA ACTUALIZACION DE START
            if (info.getString("state").equals("started")) {

                // Started messages are converted with the flag true and published ones with it
                // false. In both cases the row is inserted or replaced and the controller rebuilt.
                Game game = mRequestGamesData.JSONObjectToMemory(info, true);
                //insert /replace gameData
                mDaoSession.getGameDao().insertOrReplace(game);
                //update gamecontrollers list
                GameControllersFactory.buildControllerGames(game, mSynchroData);
                paintInfoInSuscribers(17, game);


            } else if (info.getString("state").equals("published")) {
                //LLEGA UNA ACTUALIZACION DE PUBLISH

                Game game = mRequestGamesData.JSONObjectToMemory(info, false);
                //insert /replace gameData
                mDaoSession.getGameDao().insertOrReplace(game);

                //update gamecontrollers list
                GameControllersFactory.buildControllerGames(game, mSynchroData);
                paintInfoInSuscribers(17, game);

            } else if (info.getString("state").equals("ended")) {
                //LLEGA UNA ACTUALIZACION DE END: se le indica al gamecontroller que el estado es Finalizado o Contestado
                GameType gameType = GameType.getGameType(info.getString("type"));
                GameController gameController = mSynchroData.getGameControllerByTypeGame(gameType);
                // si es diferente a betheref se actualiza el estado del controlador
                if (!gameType.equals(GameType.BETHEREF)) {
                    //actualizas el estado de juego
                    List<Game> listGames = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(gameController.getGame().getId())).list();
                    if (listGames != null && listGames.size() > 0) {
                        Game gameFromDAO = listGames.get(0);
                        if (gameFromDAO.getAnswer() != null) {
                            gameController.setmGameState(GameState.ANSWERED);
                        } else {
                            gameController.setmGameState(GameState.ENDED);

                        }
                    }
                } else {
                    //si es betheref se actualiza el estado del evento segun haya respuesta para el
                    int positionGame = Utils.getGamePosition(((GameControllerBeTheRef) gameController).getListGames(), info.getLong("game_id"));
                    Game gameFromDAO = ((GameControllerBeTheRef) gameController).getListGames().get(positionGame);

                    // Only the game at position 0 also drives the controller-wide state, which is
                    // then copied into the states list. For later positions only the per-game
                    // entry changes.
                    if (positionGame == 0) {
                        // A game counts as answered if it carries an answer, or if the shared
                        // betheref controller's answers list is non-empty and holds a non-null
                        // entry at the same position.
                        if (gameFromDAO.getAnswer() != null || (mSynchroData.getmGameControllerBTR().getGamesAnswers().size() > 0 && mSynchroData.getmGameControllerBTR().getGamesAnswers().get(positionGame) != null)) { // si tiene respuesta, establecemos ANSWERED
                            gameController.setmGameState(GameState.ANSWERED);
                        } else {
                            gameController.setmGameState(GameState.ENDED);
                        }
                        ((GameControllerBeTheRef) gameController).getListGamesStates().set(positionGame, gameController.getmGameState());
                    } else {
                        if (gameFromDAO.getAnswer() != null || (mSynchroData.getmGameControllerBTR().getGamesAnswers().size() > 0 && mSynchroData.getmGameControllerBTR().getGamesAnswers().get(positionGame) != null)) {
                            ((GameControllerBeTheRef) gameController).getListGamesStates().set(positionGame, GameState.ANSWERED);
                        } else {
                            ((GameControllerBeTheRef) gameController).getListGamesStates().set(positionGame, GameState.ENDED);
                        }
                    }
                }
                // The repaint payload is rebuilt from the message with the flag true, whatever the
                // game type.
                paintInfoInSuscribers(17, mRequestGamesData.JSONObjectToMemory(info, true));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertToDB(Object data) {

    }
}
