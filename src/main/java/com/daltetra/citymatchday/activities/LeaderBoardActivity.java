/*
 * Shows a leaderboard screen with a back button in a custom action bar. Each onCreate sends a
 * RequestLeaderBoardData with id 21 to Config.scoresUrl, passing the DAO session and application.
 * Only a successful response puts a LeaderBoardFragment into R.id.main. The three failure
 * callbacks are empty, so no fragment is added when the request fails.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.fragments.LeaderBoardFragment;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.games.RequestLeaderBoardData;

public class LeaderBoardActivity extends CityMatchDayActivity implements Request.RequestListener{

    /**
     * Kept for the request sent in requestToUpdateLeaderBoard; each call overwrites it with a new
     * request.
     */
    private RequestLeaderBoardData mRequestLeaderBoardData;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_activity);
        ButterKnife.inject(this);

        initActionBar();

        // Sent on every onCreate, including re-creation after a rotation, so each rotation fetches
        // the scores again.
        requestToUpdateLeaderBoard();

    }

    //region Init methods

    private void initActionBar() {

        View actionBarView = getLayoutInflater().inflate(R.layout.leaderboard_action_bar, null);

        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);

        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(R.string.leaderboard_title_leader_board));

        actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
    }

    private void initFragment() {
        // Any exception, such as the IllegalStateException thrown by commit after the state has
        // been saved, is only printed.
        try {
            LeaderBoardFragment fragment = LeaderBoardFragment.newInstance();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace rather than add, so repeated successes leave a single fragment in R.id.main.
            ft.replace(R.id.main, fragment);
            ft.commit();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    //endregion

    //region Requests

    private void requestToUpdateLeaderBoard(){
        try {
            // Id 21 is the value that onRequestResponse checks for.
            mRequestLeaderBoardData = new RequestLeaderBoardData(this, 21, this, Config.scoresUrl
                    , ((CityMatchDayApplication)getApplication()).getDaoSession(),
                    (CityMatchDayApplication)getApplication(), true, true);
            mRequestLeaderBoardData.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Request listener

    @Override
    public void onRequestResponse(int requestId, Object response,String codeApp) {
        if(requestId == 21){
            // Every success replaces whatever fragment is in R.id.main with a new
            // LeaderBoardFragment.
            initFragment();
        }
    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response,String codeApp) {

    }

    @Override
    public void onRequestException(int requestId,String codeApp) {}

    @Override
    public void onNetworkError(int requestId, String codeApp) {}

    //endregion
}
