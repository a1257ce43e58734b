/*
 * Draws the starting line-ups of both teams as formation sheets and keeps them current.
 * onActivityCreated caches the application, DAO session, shared SynchronizerDataSingleton and a
 * SheetUtils. It then builds both sheets from the first stored home and away team, registers for
 * line-up and highlight events, and asks the hosting TeamSheetsActivity to load its bench data. A
 * line-up insert rebuilds everything. A substitution highlight is applied to the existing sheet
 * through SheetUtils, using the player lists kept from the last build. Listeners are removed in
 * onDestroy.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.TeamSheetsActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerHighlightsData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerLineUpData;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.utils.sheets.SheetUtils;

import java.util.List;

/**
 * Fragment que muestra los jugadores en el campo del partido.
 */
public class OnPitchFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {

    private SynchronizerDataSingleton mSynchroData;
    private SynchronizerControllerLineUpData mSynchroLineUp;
    private SynchronizerControllerHighlightsData mSynchroHighlight;

    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;

    /**
     * Each holder contains at most one child, the sheet built by initView; substitutions address
     * it as child 0.
     */
    private LinearLayout linearHolderHome;
    private LinearLayout linearHolderAway;
    private SheetUtils mSheetUtils;
    /**
     * Lists captured in initView and handed to SheetUtils for every later substitution, so they
     * reflect the last rebuild and not a fresh query.
     */
    private List<HomeTeamStartingPlayer> homeStartingPlayer;
    private List<HomeTeamSubstitute> homeTeamSubstitutes;
    private List<AwayTeamSubstitute> awayTeamSubstitutes;
    private List<AwayTeamStartingPlayer> awayStartingPlayer;


    public static OnPitchFragment newInstance() {
        OnPitchFragment fr = new OnPitchFragment();
        return fr;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.starting_eleven_fragment, container, false);
        ButterKnife.inject(this, mViewFragment);
        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These fields are assigned first because initView uses mDaoSession and mSheetUtils and
        // initControllers uses mSynchroData. The host cast afterwards requires the activity to be
        // a TeamSheetsActivity; any other host throws ClassCastException.
        mApplication = (CityMatchDayApplication)mActivity.getApplication();
        mDaoSession = mApplication.getDaoSession();
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mSheetUtils = new SheetUtils(mContext);
        initView();
        initControllers();
        ((TeamSheetsActivity)mActivity).initOnBenchData();
    }

    /*******************************************************************************************************************
     * PRIVATE METHODS
     ********************************************************************************************************************/
    private void initView(){
        // Rebuild both team sheets from the first stored home and away team
        linearHolderHome = (LinearLayout)mViewFragment.findViewById(R.id.linearHolderTeamHome);
        // Clearing both holders first lets initView run again on each line-up update without
        // stacking a second sheet beside the old one.
        linearHolderHome.removeAllViews();
        linearHolderAway= (LinearLayout)mViewFragment.findViewById(R.id.linearHolderTeamAway);
        linearHolderAway.removeAllViews();
        HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
        AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();
        List<HomeTeam> listHomeTeam = homeTeamDao.queryBuilder().list();
        List<AwayTeam> listAwayTeam = awayTeamDao.queryBuilder().list();
        // Both teams must have a stored row. If either table is empty, the holders stay empty and
        // the cached player lists keep their earlier values, or null on the first build.
        if (listHomeTeam.size() > 0 && listAwayTeam.size() > 0){
            // Takes the first row of each table, querying again instead of reusing the lists just
            // read.
            HomeTeam homeTeam = homeTeamDao.queryBuilder().list().get(0);
            AwayTeam awayTeam = awayTeamDao.queryBuilder().list().get(0);
            homeStartingPlayer = homeTeam.getStartingLineUp();
            homeTeamSubstitutes = homeTeam.getSubstitutes();
            awayTeamSubstitutes = awayTeam.getSubstitutes();
            awayStartingPlayer = awayTeam.getStartingLineUp();
            // One weighted MATCH_PARENT params object is shared by both sheets so each fills its
            // holder.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
            LinearLayout linear = mSheetUtils.getSheetViewHome(homeTeam.getFormation(),inflater,mActivity,homeStartingPlayer, mDaoSession, homeTeam.getColour());
            // A null sheet from SheetUtils is simply not added, which leaves that holder empty.
            if (linear != null){
                linear.setLayoutParams(params);
                linearHolderHome.addView(linear);
            }
            linear = mSheetUtils.getSheetViewAway(awayTeam.getFormation(),inflater,mActivity, awayStartingPlayer, mDaoSession, awayTeam.getColour());
            if (linear != null){
                linear.setLayoutParams(params);
                linearHolderAway.addView(linear);
            }

        }
    }

    private void initControllers() {
        mSynchroLineUp = mSynchroData.getmSynchroLineUp();
        mSynchroHighlight = mSynchroData.getmSynchroHightlights();
        // Both controllers report to this fragment, and onTriggerDBInsert tells them apart by
        // controller id.
        mSynchroLineUp.setTriggerInfoListener(this);
        mSynchroHighlight.setTriggerInfoListener(this);
    }

    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {
        // Controller id 3 triggers a full rebuild of both sheets and a reload of bench data. This
        // is posted to the UI thread because it replaces views.
        if (controllerId == 3)  {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView();
                    ((TeamSheetsActivity)mActivity).initOnBenchData();
                }
            });
        } else if (controllerId == 5){
            // For controller id 5 the object is cast to Highlight. Only the type "Substitution" is
            // handled, and the string comparison is case-sensitive.
            final Highlight highLight = (Highlight) object;
            if (highLight.getHighlightType().equals("Substitution")){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The home flag picks the side. The sheet is the holder's first child, and
                        // the lists passed are those cached by the last initView.
                        if (highLight.getIsHome()){
                            mSheetUtils.makeHomeSubstitution((LinearLayout)linearHolderHome.getChildAt(0),highLight,homeStartingPlayer,homeTeamSubstitutes, mDaoSession);
                        } else {
                            mSheetUtils.makeAwaySubstitution((LinearLayout)linearHolderAway.getChildAt(0),highLight,awayStartingPlayer,awayTeamSubstitutes, mDaoSession);
                        }
                    }
                });
            }
        }
    }

    /**
     * Error, exception and network callbacks are ignored, so failed updates leave the sheets as
     * last drawn.
     */
    @Override
    public void onTriggerError(int controllerId, int responseCode, Object response) {

    }

    @Override
    public void onTriggerException(int controllerId) {

    }

    @Override
    public void onNetworkError(int controllerId) {

    }

    @Override
    public void onDestroy() {
        // Each controller is unregistered separately, and each one is null only if initControllers
        // never assigned it.
        if (mSynchroLineUp != null) mSynchroLineUp.removeTriggerInfoListener(this);
        if (mSynchroHighlight != null) mSynchroHighlight.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
