/*
 * Shows shot statistics for the current match, letting the user pick the home or away team by
 * tapping its crest and toggle on-target, off-target and goal filters. onCreate binds the views
 * before initSelectorTeam, which reads the team ids from the synchronizer's match and loads both
 * crests into the bound image views; initFragment then selects the home team. Every team switch or
 * filter toggle rebuilds a ShotStatsFragment in R.id.main. The selected team id and filter flags
 * live in this activity behind public getters and setters, and the two callback interfaces let
 * another object be told the current selection.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.fragments.ShotStatsFragment;
import com.squareup.picasso.Picasso;

public class ShotStatsActivity extends CityMatchDayActivity {

    // Views
    @InjectView(R.id.imageHome)
    ImageView ivTeamHome;
    @InjectView(R.id.imageAway) ImageView ivTeamAway;
    /**
     * Bundle key under which each new fragment's arguments carry isHome.
     */
    final public String IS_HOME_TEAM_KEY = "isHomeTeam";

    // Application + Handlers
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    // Callbacks
    private ICallbackSelectorTeam callback;
    private ICallbackSelectorTarget callbackTarget;

    // Teams
    private long homeTeamId, awayTeamId;
    /**
     * Passed to each new fragment; onClickHome and onClickAway flip it, and their guards let a
     * flip happen only when the selection actually changes, so it tracks the selected side.
     */
    private boolean isHome = true;
    /**
     * flagHome and flagAway mark which crest is selected; exactly one is true at any time,
     * starting with home to match the initial crest animations.
     */
    private boolean flagHome = true;
    private boolean flagAway = false;

    // Options
    private boolean flagOnTarget = true;
    /**
     * Together with flagOnTarget above, the filters start as on-target only; each flips from its
     * row's click listener and is exposed through the getters and setters below.
     */
    private boolean flagOffTarget = false;
    private boolean flagOnGoal = false;

    // Animations
    private AlphaAnimation alphaToTransparent, alphaToOpaque;

    /**
     * Team id the statistics refer to; initFragment sets it to homeTeamId and the crest clicks
     * switch it, and it is 0 when no match was loaded.
     */
    private long idSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_stats_activity);
        // Views must be bound before initSelectorTeam, which loads images into ivTeamHome and
        // ivTeamAway and starts animations on them.
        ButterKnife.inject(this);
        mApplication = (CityMatchDayApplication) getApplication();
        mSynchroData = SynchronizerDataSingleton.getInstance(this, mApplication);
        this.initActionBar();
        this.initSelectorTeam();
        this.initSelectorTarget();
        // initFragment runs last because it copies homeTeamId, which initSelectorTeam fills in
        // from the match.
        this.initFragment();
    }

    /**
     * Replaces the default title with a custom layout holding the screen title and a back image
     * that acts like the system back button.
     */
    private void initActionBar() {
        final View actionBarView = getLayoutInflater().inflate(R.layout.shot_stats_action_bar, null);
        this.mActionBar.setDisplayShowTitleEnabled(false);
        this.mActionBar.setDisplayShowCustomEnabled(true);
        this.mActionBar.setCustomView(actionBarView);
        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(R.string.shot_stats_title));
        final View linearBack = actionBarView.findViewById(R.id.imageViewBack);
        linearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Starts on the home team and shows the first fragment.
     */
    private void initFragment(){
        idSelected = homeTeamId;
        refreshFragmentFieldView();
    }

    /**
     * Lets another object learn which team is selected; setCallBackOnDraw reports the home team
     * straight away.
     */
    public interface ICallbackSelectorTeam
    {
        void selectTeam(long id, boolean isHomeTeam);
    }

    /**
     * Receives the on or off state of each of the three shot filters.
     */
    public interface ICallbackSelectorTarget
    {
        void selectOnTarget(boolean isFlagOnTarget);

        void selectOffTarget(boolean isFlagOffTarget);

        void selectOnGoal(boolean isFlagOnGoal);
    }

    /**
     * Stores the callback and immediately reports the home team id with isHomeTeam true, whichever
     * team is currently selected; a null argument throws at that immediate call.
     */
    public void setCallBackOnDraw(ICallbackSelectorTeam icst) {
        callback = icst;
        callback.selectTeam(homeTeamId,true);
    }

    /**
     * Stores the callback, resets the filters to on-target and goal enabled with off-target
     * disabled, and pushes all three values to it; this reset does not rebuild the fragment.
     */
    public void setCallBackTarget(ICallbackSelectorTarget icst) {
        callbackTarget = icst;
        flagOnTarget = true;
        flagOffTarget = false;
        flagOnGoal = true;
        callbackTarget.selectOnTarget(flagOnTarget);
        callbackTarget.selectOffTarget(flagOffTarget);
        callbackTarget.selectOnGoal(flagOnGoal);
    }

    private void initSelectorTeam(){
        // Two 200 ms fades between full and half opacity; setFillAfter keeps the end alpha, so a
        // dimmed crest stays at 0.5 until the opposite fade runs on it.
        alphaToTransparent = new AlphaAnimation( 1, 0.5f );
        alphaToTransparent.setDuration( 200 );
        alphaToTransparent.setFillAfter( true );
        alphaToOpaque = new AlphaAnimation( 0.5f, 1 );
        alphaToOpaque.setDuration( 200 );
        alphaToOpaque.setFillAfter( true );

        // Loading current match
        Match match = mSynchroData.getMatch();
        // Without a match both team ids stay 0.
        if (match != null) {
            awayTeamId = match.getAwayTeamId();
            homeTeamId = match.getHomeTeamId();

        }
        // The crest URLs come from the current fixture, not the match, and are appended to the
        // configured content base URL.
        Fixture fixtureCurrent = mSynchroData.getCurrentFixture();

        // Loading images
        Picasso.with(this)
                .load(Config.contentMdcBaseUrl + fixtureCurrent.getHomeTeamCrestUrl())
                .into(ivTeamHome);

        Picasso.with(this)
                        .load(Config.contentMdcBaseUrl + fixtureCurrent.getAwayTeamCrestUrl())
                        .into(ivTeamAway);
        // Starts with away dimmed and home at full opacity, matching flagHome being true.
        ivTeamAway.startAnimation(alphaToTransparent);
        ivTeamHome.startAnimation(alphaToOpaque);
    }

    /**
     * Each row flips its own filter and rebuilds the fragment, so two taps on the same row restore
     * the earlier filter.
     */
    private void initSelectorTarget(){
        findViewById(R.id.linearOffTarget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagOffTarget = !flagOffTarget;
                refreshFragmentFieldView();
            }
        });
        findViewById(R.id.linearOnTarget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagOnTarget = !flagOnTarget;
                refreshFragmentFieldView();
            }
        });
        findViewById(R.id.linearIsGoal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagOnGoal = !flagOnGoal;
                refreshFragmentFieldView();
            }
        });
    }

    @OnClick(R.id.imageHome)
    public void onClickHome(){
        // The guard makes a tap on the already selected crest do nothing, which keeps isHome in
        // step with the selection.
        if(!flagHome){
            findViewById(R.id.viewSelectHome).setBackgroundColor(getResources().getColor(R.color.mcfc_blue_lightest));
            findViewById(R.id.viewSelectAway).setBackgroundColor(getResources().getColor(R.color.mcfc_blue_dark));
            ivTeamAway.startAnimation(alphaToTransparent);
            ivTeamHome.startAnimation(alphaToOpaque);
            idSelected = homeTeamId;
            flagHome = true;
            flagAway = false;
            isHome =  ! isHome;
            refreshFragmentFieldView();
        }
    }

    @OnClick(R.id.imageAway)
    public void onClickAway(){
        // Mirror of onClickHome: light background under away, dark under home, away crest faded
        // in, and idSelected switched to the away team before the rebuild.
        if(!flagAway){
            findViewById(R.id.viewSelectAway).setBackgroundColor(getResources().getColor(R.color.mcfc_blue_lightest));
            findViewById(R.id.viewSelectHome).setBackgroundColor(getResources().getColor(R.color.mcfc_blue_dark));
            ivTeamHome.startAnimation(alphaToTransparent);
            ivTeamAway.startAnimation(alphaToOpaque);
            flagHome = false;
            flagAway = true;
            isHome =  ! isHome;
            idSelected = awayTeamId;
            refreshFragmentFieldView();
        }
    }

    /**
     * setIdSelected below changes the id without rebuilding the fragment or updating the crests.
     */
    public long getIdSelected() {
        return idSelected;
    }

    public void setIdSelected(long id) {
        this.idSelected = id;
    }

    public boolean isFlagOnTarget(){
        return flagOnTarget;
    }

    /**
     * The filter setters only store the value; unlike the row clicks, they do not rebuild the
     * fragment.
     */
    public void setFlagOnTarget(boolean value) {
        flagOnTarget = value;
    }

    public boolean isFlagOffTarget(){
        return flagOffTarget;
    }

    public void setFlagOffTarget(boolean value) {
        flagOffTarget = value;
    }

    public boolean isFlagOnGoal(){
        return flagOnGoal;
    }

    public void setFlagOnGoal(boolean value) {
        flagOnGoal = value;
    }

    /**
     * Clears the back stack, then swaps in a fresh ShotStatsFragment whose arguments carry only
     * isHome; the team id and filter flags are not placed in the bundle.
     */
    private void refreshFragmentFieldView(){
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous and pops one entry per call, so the loop queues one pop for
        // each entry present when it starts.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        ShotStatsFragment someShotStatsFragment = ShotStatsFragment.newInstance();

        Bundle args = new Bundle();
        args.putBoolean(IS_HOME_TEAM_KEY, isHome);
        someShotStatsFragment.setArguments(args);

        // The pops use getSupportFragmentManager() while the replace uses the inherited
        // fragmentManager field. Each call replaces the earlier fragment in R.id.main.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.main, someShotStatsFragment);
        ft.commit();
    }
}
