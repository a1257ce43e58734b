/*
 * Requests the leaderboard from a caller-given URL and replaces the scores of the current GameInfo
 * with the parsed list. An optional loading dialog is shown in onPreExecute and dismissed in
 * onPostExecute. prepareResponse parses the text and hands it to JSONObjectToMemory; any failure
 * there gives response code 2 and a null response.
 */
package com.daltetra.citymatchday.io.games;

import android.app.ProgressDialog;
import android.content.Context;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Score;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.ScoreDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestLeaderBoardData extends Request {

    //Models
    private SynchronizerDataSingleton mSynchroData;
    private CityMatchDayApplication mApplication;
    private ProgressDialog dialog;
    private boolean mShowDialog;

    //DAO
    private DaoSession mDaoSession;

    public RequestLeaderBoardData(Context context, int requestID, RequestListener requestListener,
                                  String url, DaoSession daoSession, CityMatchDayApplication application,
                                  boolean isPost, boolean showDialog) throws Exception {

        super(context, requestID, requestListener, url, isPost, false);
        // Any failure while reading the singleton or building the parameters, for example when no
        // GameInfo has been set, is printed and rethrown to the caller.
        try {
            mDaoSession = daoSession;
            mApplication = application;
            mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
            mShowDialog = showDialog;

            Log.d("URL " + url);
            mParams = ParamService.ScoreList("54", mSynchroData.getGameInfo().getId(), DateService.formatISODate(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created only when showDialog was true; canceling by an outside touch is
        // turned off, so it stays until onPostExecute.
        if (mShowDialog) {
            this.dialog = new ProgressDialog(this.mContext);
            this.dialog.setMessage(this.mContext.getResources().getString(R.string.general_loading));
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Checks for a dialog that exists and is still showing, so a dialog never created or
        // already closed is skipped.
        if (mShowDialog && this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {
            // json
            Log.d("JSON Response: " + mResponseText);
            JSONObject jsonObject = new JSONObject(mResponseText);
            JSONObjectToMemory(jsonObject);
            mResponse = "";
        } catch (Exception e) {
            Log.d("DEBUG", "Exception RequestLineUpData " + e.getMessage());
            e.printStackTrace();
            mResponseCode = 2;
            mResponse = null;
        }
    }

    /**
     * No "result" field is checked, and a missing "scores" array throws. The score table is
     * emptied before parsing and the parsed scores go only to the in-memory list, which is
     * replaced after the loop, so a failure halfway leaves the old in-memory scores and an empty
     * table.
     */
    public void JSONObjectToMemory(final JSONObject jsonObject) throws JSONException {
        ScoreDao scoreDao = mDaoSession.getScoreDao();
        scoreDao.deleteAll();
        List<Score> scores = new ArrayList<Score>();
        JSONArray jsonScores = jsonObject.getJSONArray("scores");
        for (int i = 0; i < jsonScores.length(); i++) {
            JSONObject jsonScore = jsonScores.getJSONObject(i);
            Score score = new Score();
            score.setGameInfoId(mSynchroData.getGameInfo().getId());
            // position and points are read as strings and converted with Long.valueOf, so 3 and
            // "3" both give 3, while "3.5" throws NumberFormatException, which prepareResponse
            // turns into code 2.
            score.setPosition(Long.valueOf(jsonScore.getString("position")));
            score.setPoints(Long.valueOf(jsonScore.getString("points")));
            score.setNickName(jsonScore.getString("nick_name"));
            scores.add(score);
        }
        mSynchroData.getGameInfo().resetScores();
        mSynchroData.getGameInfo().getScores().addAll(scores);
    }
}
