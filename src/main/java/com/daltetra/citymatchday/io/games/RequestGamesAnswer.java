/*
 * Submits the current user's two answers to a game, stamped with the current time in ISO format,
 * and shows a modal progress dialog while the request runs. From the reply it refreshes the stored
 * game. It sets answer and answer2, replaces both lists of possible answers in the database and on
 * the in-memory entity, and then saves the game. Any parse or storage failure leaves mResponse
 * null with mResponseCode 1.
 */
package com.daltetra.citymatchday.io.games;

import android.app.ProgressDialog;
import android.content.Context;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.PossibleAnswer;
import com.daltetra.citymatchday.dao.PossibleAnswer2;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.PossibleAnswer2Dao;
import com.daltetra.citymatchday.dao.data.PossibleAnswerDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGamesAnswer extends Request {
	private SynchronizerDataSingleton mSynchroData;
    private CityMatchDayApplication mApplication;
	private DaoSession mDaoSession;
	private ProgressDialog dialog;

	public RequestGamesAnswer(Context context, int requestId, Game game, String a1, String a2, RequestListener requestListener, DaoSession daoSession, CityMatchDayApplication application, boolean isPostRequest) {
		super(context, requestId, requestListener, Config.gamesAnswerUrl, isPostRequest, false);
        mDaoSession = daoSession;
        mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL " + Config.gamesAnswerUrl);
        // game.getId() must be non-null, or toString() throws here. The game info id comes from
        // the singleton and not from the game argument.
        mParams = ParamService.GameAnswer("54", mSynchroData.getUser().getId(), game.getId().toString(), mSynchroData.getGameInfo().getId(), a1, a2, DateService.formatISODate(new Date()));
	}

	@Override
	protected void prepareResponse() {
		super.prepareResponse();
		try {
			Log.d("JSON Response: " + mResponseText);
			JSONObject jsonObject = new JSONObject(mResponseText);
			JSONObjectToMemory(jsonObject);
            mResponse = "";
        } catch (Exception ex) {
            Log.d("DEBUG", "Exception RequestGamesAnswer " + ex.getMessage());
            ex.printStackTrace();
            // This request marks failure with code 1, while the device and nickname requests use
            // 2.
            mResponseCode = 1;
            mResponse = null;
        }
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog field links onPreExecute to onPostExecute, which dismisses it. With outside
		// touches ignored, the user cannot dismiss it by tapping beside it.
		dialog = new ProgressDialog(mContext);
		dialog.setMessage(mContext.getResources().getString(R.string.general_loading));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onPostExecute(Object response) {
		super.onPostExecute(response);
		dialog.dismiss();
	}

	public Game JSONObjectToMemory(JSONObject jsonGame) throws JSONException {
		// The game id is read from the reply, not taken from the game that was sent. A missing
		// "game_id" throws before anything is touched.
		Long gameId = jsonGame.getLong("game_id");
		List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(gameId)).list();
		Game game = null;
		// If no stored game has this id, nothing is written and null is returned. prepareResponse
		// still sets mResponse to an empty string.
		if (games != null && games.size() > 0) {
			game = games.get(0);
			// "answer" and "answer2" are read before any delete, so if either is missing the
			// stored data stays as it was.
			game.setAnswer(jsonGame.getString("answer"));
			game.setAnswer2(jsonGame.getString("answer2"));
			PossibleAnswerDao possibleAnswerDao = mDaoSession.getPossibleAnswerDao();
			// Only this game's stored possible answers are deleted before the new list is written.
			possibleAnswerDao.queryBuilder().where(PossibleAnswerDao.Properties.GameId.eq(gameId)).buildDelete().executeDeleteWithoutDetachingEntities();
			// Only a present, non-null array clears and rebuilds the in-memory list. The stored
			// rows were already deleted above either way.
			if (!jsonGame.isNull("possible_answers")) {
				JSONArray possibleAnswersJSONArray = jsonGame.getJSONArray("possible_answers");
				game.getPossibleAnswers().clear();
				for (int j = 0; j < possibleAnswersJSONArray.length(); j++) {
					JSONObject answerJSONObject = possibleAnswersJSONArray.getJSONObject(j);
					PossibleAnswer possibleAnswer = new PossibleAnswer();
					// Ids are assigned by the database, so answers of different games don't collide.
					possibleAnswer.setId(null);
					possibleAnswer.setGameId(gameId);
					possibleAnswer.setAnswer(answerJSONObject.getString("answer"));
					// "hits" is read as a long. If an entry lacks a key, the loop throws partway
					// through, and the rows inserted for earlier entries remain. Example: a reply
					// with three answers inserts three rows and leaves the list with three items.
					possibleAnswer.setHits(answerJSONObject.getLong("hits"));
					possibleAnswerDao.insertOrReplace(possibleAnswer);
					game.getPossibleAnswers().add(possibleAnswer);
				}
			}
			// The second answer list follows the same steps as the first: delete by game id,
			// rebuild from "possible_answers2", insert each entry with a database-assigned id.
			PossibleAnswer2Dao possibleAnswer2Dao = mDaoSession.getPossibleAnswer2Dao();
			possibleAnswer2Dao.queryBuilder().where(PossibleAnswer2Dao.Properties.GameId.eq(gameId)).buildDelete().executeDeleteWithoutDetachingEntities();
			if (!jsonGame.isNull("possible_answers2")) {
				JSONArray possibleAnswers2JSONArray = jsonGame.getJSONArray("possible_answers2");
				game.getPossibleAnswers2().clear();
				for (int j = 0; j < possibleAnswers2JSONArray.length(); j++) {
					JSONObject answer2JSONObject = possibleAnswers2JSONArray.getJSONObject(j);
					PossibleAnswer2 possibleAnswer2 = new PossibleAnswer2();
					possibleAnswer2.setId(null);
					possibleAnswer2.setGameId(gameId);
					possibleAnswer2.setAnswer(answer2JSONObject.getString("answer"));
					possibleAnswer2.setHits(answer2JSONObject.getLong("hits"));
					possibleAnswer2Dao.insertOrReplace(possibleAnswer2);
					game.getPossibleAnswers2().add(possibleAnswer2);
				}
			}
			// The game row is saved last, after both answer lists, so its answer fields are only
			// written once the lists are processed without error.
			mDaoSession.getGameDao().insertOrReplace(game);
		}
		return game;
	}

	public interface GAMES_DATA {
		
	}
}
