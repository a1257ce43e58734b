/*
 * Shows the user's nickname, points and rank above a leaderboard table, and lets the user change
 * the nickname through a dialog. On view creation it takes the shared SynchronizerDataSingleton,
 * starts a user-score request (id 22), registers as trigger listener on the leaderboard controller
 * and builds the dialog. Once the activity exists it paints from the cached user and game data.
 * Server responses (22, 21) and channel triggers (21) repaint from that same singleton. A nickname
 * change (23) is followed by a leaderboard reload request (21), whether it succeeds, errors or
 * throws, and the channel is dropped in onDestroy.
 */
package com.daltetra.citymatchday.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerLeaderBoard;
import com.daltetra.citymatchday.dao.Score;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestChangeUserNickNameData;
import com.daltetra.citymatchday.io.games.RequestLeaderBoardData;
import com.daltetra.citymatchday.io.games.RequestUserInfoData;
import com.daltetra.citymatchday.utils.tools.Log;

import java.util.List;

public class  LeaderBoardFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener, Request.RequestListener{

    /**
     * Leaderboard controller taken from the singleton; when null, trigger registration and the
     * unsubscribe in onDestroy are both skipped.
     */
    private SynchronizerControllerLeaderBoard mSynchroLeaderBoard;
    /**
     * Shared data holder that every paint reads; it is assigned in setData, so nothing that
     * dereferences it may run before that call.
     */
    private SynchronizerDataSingleton mSynchroData;
    @InjectView(R.id.user_nick)
    TextView userNick;
    @InjectView(R.id.user_position)
    TextView userPosition;
    @InjectView(R.id.user_points)
    TextView userPoints;
    @InjectView(R.id.leader_board_classification_table)
    TableLayout classification;

    /**
     * Score list captured at the last table rebuild; it is replaced on every call to
     * setScoresClassification.
     */
    private List<Score> scores_list;
    private Dialog dialogSeeMore;


    public static LeaderBoardFragment newInstance() {
        LeaderBoardFragment f = new LeaderBoardFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.leaderboard_fragment, container, false);

        // Views must be bound before setUserdata or setScoresClassification touch them.
        ButterKnife.inject(this,mViewFragment);
        // Must run before initControllers, because it is what assigns mSynchroData, which
        // initControllers dereferences.
        setData();
        initControllers();
        // Needs mViewFragment already inflated, since it attaches the edit button listener to it.
        initDialogSeeMore();
        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paints from cached singleton data at once; the id 22 response then repaints both parts
        // with fresh values.
        setUserdata();
        setScoresClassification();
    }

    private void initControllers(){
        mSynchroLeaderBoard = mSynchroData.getmSynchroLeaderBoard();
        if (mSynchroLeaderBoard!=null){
            mSynchroLeaderBoard.setTriggerInfoListener(this);
        }
    }

    /**
     * Se hace petición al servidor para estar al día de las puntuaciones del usuario
     */
    private void setData(){
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, ((CityMatchDayApplication)mActivity.getApplication()));
        // 22: petición de puntuación del usuario
        RequestUserInfoData mRequestLeaderBoardData = new RequestUserInfoData(mContext, 22, this, Config.userScoreUrl,
                ((CityMatchDayApplication)mActivity.getApplication()).getDaoSession(), ((CityMatchDayApplication)mActivity.getApplication()), true);
        // The result comes back through this fragment's RequestListener callbacks under id 22.
        mRequestLeaderBoardData.execute();
    }

    private void setUserdata(){
        // Points and position may be null and are then shown as a dash.
        User user = mSynchroData.getUser();
        userNick.setText(user.getNickName());

        if(user.getPoints() != null) {
            userPoints.setText(String.valueOf(user.getPoints()));
        }else{
            userPoints.setText("-");
        }

        if (user.getPosition() != null) {
            userPosition.setText(String.valueOf(user.getPosition()));
        }else{
            userPosition.setText("-");
        }

    }

    private void setScoresClassification(){

        scores_list = mSynchroData.getGameInfo().getScores();
        // Clearing first lets this run repeatedly (activity creation, responses, triggers) without
        // duplicating rows; the header is re-added each time.
        classification.removeAllViews();
        View header = inflater.inflate(R.layout.leaderboard_table_header, null);
        classification.addView(header);

        // -1 stands for no known rank: it matches no listed row and forces the extra user row
        // below.
        int user_position=-1;
        if (mSynchroData.getUser().getPosition() != null) user_position = mSynchroData.getUser().getPosition();

        // Rows are taken in list order, and row i is treated as rank i+1 for highlighting.
        for (int i=0; i<scores_list.size();i++){
            View row  = inflater.inflate(R.layout.leaderboard_table_item, null);

            TextView position = (TextView)row.findViewById(R.id.position);
            TextView nickname = (TextView)row.findViewById(R.id.nickname);
            TextView points = (TextView)row.findViewById(R.id.points);

            position.setText(String.valueOf(scores_list.get(i).getPosition()));
            nickname.setText(scores_list.get(i).getNickName());
            points.setText(String.valueOf(scores_list.get(i).getPoints()));

            // Only the first row, the leader, gets the highlight text colour.
            if (i==0){
                position.setTextColor(mActivity.getResources().getColor(R.color.mcfc_orange));
                nickname.setTextColor(mActivity.getResources().getColor(R.color.mcfc_orange));
                points.setTextColor(mActivity.getResources().getColor(R.color.mcfc_orange));
            }

            // Example: a user position of 3 marks the row at i=2 with the dark background.
            if (user_position==i+1) row.setBackgroundResource(R.color.mcfc_blue_dark);

            classification.addView(row);
        }

        // Si el user no está entre los 10 primeros o no tiene posición
        if (user_position > 10 || user_position==-1){
            // The user's own row is appended after the table when the rank is above 10 or unknown.
            // For example, position 15 shows 15 with the user's points, and a null position shows
            // a dash.
            View row  = inflater.inflate(R.layout.leaderboard_table_item, null);
            row.setBackgroundResource(R.color.mcfc_blue_dark);
            TextView position = (TextView)row.findViewById(R.id.position);
            TextView nickname = (TextView)row.findViewById(R.id.nickname);
            TextView points = (TextView)row.findViewById(R.id.points);

            nickname.setText(mSynchroData.getUser().getNickName());
            if (mSynchroData.getUser().getPoints() != null) {
                points.setText(String.valueOf(mSynchroData.getUser().getPoints()));
            }else{
                points.setText("-");
            }
            if (mSynchroData.getUser().getPosition() != null) {
                position.setText(String.valueOf(mSynchroData.getUser().getPosition()));
            }else{
                position.setText("-");
            }

            classification.addView(row);
        }


    }


    /**
     * Shows the dialog and rebinds both buttons on every call; setOnClickListener replaces the
     * previous listener, so handlers do not accumulate.
     */
    public void onClickSeeMore() {
        dialogSeeMore.show();

        dialogSeeMore.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSeeMore.dismiss();
            }
        });

        dialogSeeMore.findViewById(R.id.save_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only an exactly empty field is rejected with a toast; any other text, spaces
                // included, is sent as the new nickname.
                if (((TextView) dialogSeeMore.findViewById(R.id.change_nick)).getText().toString().equals("")) {
                    Toast.makeText(mContext,getString(R.string.leaderboard_nickname_required), Toast.LENGTH_LONG).show();
                } else {
                    // 23: petición de cambio de nick
                    RequestChangeUserNickNameData mRequestChangeUserNickNameData = new RequestChangeUserNickNameData(mContext, 23, LeaderBoardFragment.this, Config.changeUserNickname,
                            ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession(), ((CityMatchDayApplication) mActivity.getApplication()), true, ((TextView) dialogSeeMore.findViewById(R.id.change_nick)).getText().toString());
                    // The outcome arrives as id 23 in onRequestResponse, onRequestError or
                    // onRequestException.
                    mRequestChangeUserNickNameData.execute();
                }
            }

        });
    }

    private void initDialogSeeMore(){
        // Content is set once here; onClickSeeMore later finds its buttons inside this content.
        dialogSeeMore = new Dialog(mContext, R.style.DialogSlideAnim);
        dialogSeeMore.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSeeMore.setContentView(R.layout.dialog_change_nick);

        mViewFragment.findViewById(R.id.edit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSeeMore();
            }
        });
    }



    /**
     * Channel trigger entry point; only channel 21 (leaderboard data) is acted on, and other
     * channels are ignored.
     */
    @Override
    public void onTriggerDBInsert(int channelId, Object object) {
        // 21: datos de la clasificación
        if(channelId==21){
            Log.d("RECIBIDO PUBNUB LEADER BOARD DATA");
            // Rebuilds the table on the main thread, since view changes must happen there
            // whichever thread delivers the trigger.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    setScoresClassification();
                }
            });

        }
    }


    /**
     * Controller error and exception triggers are ignored, and the table keeps its last content.
     */
    @Override
    public void onTriggerError(int controllerId, int responseCode,
                               Object response) {

    }

    @Override
    public void onTriggerException(int requestId) {

    }

    @Override
    public void onNetworkError(int requestId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the leaderboard channel so no further trigger reaches this fragment after
        // destruction.
        if (mSynchroLeaderBoard != null) {
            mSynchroLeaderBoard.unsuscribeChannel();
        }
    }


    /**
     * Request ids here: 22 is user score, 23 is nickname change, 21 is leaderboard reload.
     */
    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {

        if(requestId==22){
            setUserdata();
            setScoresClassification();
        }else if(requestId==23){
            // The nickname response is cast to a String message; an empty message shows no toast.
            String message = (String) response;
            if (!message.equalsIgnoreCase(""))
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

            // Reloads the leaderboard so the new nickname appears; the id 21 response repaints
            // user data and table. Failure to build or start the request is only printed.
            try {
                RequestLeaderBoardData mRequestLeaderBoardData = new RequestLeaderBoardData(mContext, 21, this, Config.scoresUrl,
                        ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession(), ((CityMatchDayApplication) mActivity.getApplication()), true,false);
                mRequestLeaderBoardData.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog closes after the reload is issued, even if that step threw, since the
            // catch swallows it.
            dialogSeeMore.dismiss();
        }else if(requestId==21){
            setUserdata();
            setScoresClassification();

        }

    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String codeApp) {
        // For id 23 this shows the generic load error and reloads the leaderboard, keeping the
        // dialog open. Every other id shows the generic load error.
        if(requestId==23){
            Toast.makeText(mContext, mContext.getString(R.string.general_exception_load_data), Toast.LENGTH_LONG).show();

            try {
                RequestLeaderBoardData mRequestLeaderBoardData = new RequestLeaderBoardData(mContext, 21, this, Config.scoresUrl,
                        ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession(), ((CityMatchDayApplication) mActivity.getApplication()), true,false);
                mRequestLeaderBoardData.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            Toast.makeText(mContext, mContext.getString(R.string.general_exception_load_data), Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onRequestException(int requestId, String codeApp) {
        // Mirrors onRequestError: id 23 shows the generic error, reloads and keeps the dialog
        // open, and any other id shows the generic error.
        if(requestId==23){
            Toast.makeText(mContext, mContext.getString(R.string.general_exception_load_data), Toast.LENGTH_LONG).show();

            try {
                RequestLeaderBoardData mRequestLeaderBoardData = new RequestLeaderBoardData(mContext, 21, this, Config.scoresUrl,
                        ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession(), ((CityMatchDayApplication) mActivity.getApplication()), true,false);
                mRequestLeaderBoardData.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            Toast.makeText(mContext, mContext.getString(R.string.general_exception_load_data), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This network failure callback always shows the generic load error, while the one-argument
     * onNetworkError does nothing.
     */
    @Override
    public void onNetworkError(int requestId, String codeApp) {
        Toast.makeText(mContext, mContext.getString(R.string.general_exception_load_data), Toast.LENGTH_LONG).show();

    }

}
