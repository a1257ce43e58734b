/*
 * Shows the score board for the current fixture and hosts AroundGroundsFragment below it. The
 * board holds team crests, scores, minutes played, the stadium name, and either the result panel
 * or a countdown to kick-off. onCreate binds the views, takes the DAO session and the shared
 * SynchronizerDataSingleton, registers this activity as trigger listener on the match-stats
 * synchronizer, and then fills the board from the stored Match. Later, an insert trigger with
 * controller id 8 carrying a ResumeMatch updates the labels on the UI thread and writes the new
 * scores and minutes back to the Match and the singleton. onDestroy removes the listener that
 * initData registered.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerMatchStatsData;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.MatchDao;
import com.daltetra.citymatchday.datamodel.ResumeMatch;
import com.daltetra.citymatchday.fragments.AroundGroundsFragment;
import com.daltetra.citymatchday.utils.CounterTimeToKo;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class AroundGroundsActivity extends CityMatchDayActivity implements
        SynchronizerController.TriggerInfoPaintListener {

    @InjectView(R.id.imageHome)
    ImageView imHome;
    @InjectView(R.id.imageGuest)
    ImageView imGuest;
    @InjectView(R.id.numResultHome)
    TextView tvNumResultHome;
    @InjectView(R.id.numResultGuest)
    TextView tvNumResultGuest;
    @InjectView(R.id.numMins)
    TextView tvNumMins;
    @InjectView(R.id.nameStadium)
    TextView tvNameStadium;

    @InjectView(R.id.layoutResult)
    RelativeLayout layoutResult;
    @InjectView(R.id.layoutTimeToKO)
    RelativeLayout layoutTimetoKO;
    @InjectView(R.id.tvCountKO)
    TextView tvCountKO;

    private SynchronizerDataSingleton mSynchroData;
    private SynchronizerControllerMatchStatsData mSynchroMatchStats;
    private DaoSession mDaoSession;
    /**
     * Always the activity itself; the countdown callback uses it to reach runOnUiThread from
     * inside its anonymous classes.
     */
    private CityMatchDayActivity mActivity;
    /**
     * Created only when a countdown to kick-off is actually started in initCountToKO; otherwise it
     * stays null.
     */
    private CounterTimeToKo counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aroundgrounds_activity);
        ButterKnife.inject(this);
        mActivity = this;
        // Any exception from these steps is printed and swallowed. A failure also skips every
        // later step, so if initMarker throws, the fragment is not added and neither the result
        // panel nor the countdown is switched on.
        try {
            initData();
            initActionBar();
            initMarker();
            if (savedInstanceState == null) {
                initFragment();
            }
            // This runs last because it reads the match period from the singleton that initData
            // sets up. If getMatch() returns null, the exception is caught and logged and neither
            // layout is toggled.
            initCountToKO(mSynchroData.isMatchDay(),mSynchroData.getMatch().getPeriod());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run first, because initMarker, initCresTeams and initCountToKO all read mSynchroData
     * and mDaoSession. getInstance is called twice with the same arguments: once to keep the
     * singleton, and once to reach its match-stats synchronizer.
     */
    private void initData() {
        mDaoSession = ((CityMatchDayApplication) this.getApplication()).getDaoSession();
        mSynchroData = SynchronizerDataSingleton.getInstance(this,
                (CityMatchDayApplication) this.getApplication());
        mSynchroMatchStats = SynchronizerDataSingleton.getInstance(this,
                ((CityMatchDayApplication) this.getApplication())).getmSynchroMatchStatsData();
        // From here on, onTriggerDBInsert receives inserts from this synchronizer; onDestroy
        // undoes this registration.
        mSynchroMatchStats.setTriggerInfoListener(this);
    }

    /**
     * Swaps the default title for a custom bar layout that is inflated without a parent. The back
     * arrow in that layout behaves like the system back button.
     */
    private void initActionBar() {

        View mActionBarView = this.getLayoutInflater().inflate(R.layout.aroundgrounds_action_bar, null);

        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(mActionBarView);

        TextView tvActionBar = (TextView) mActionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(this.getResources().getString(R.string.around_grounds));

        View backView = mActionBarView.findViewById(R.id.imageViewBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    /**
     * Loads the crests first. It then queries the Match whose id equals the current fixture's id,
     * so stored matches are keyed by fixture id. Only the first row found is used. When no row
     * exists, the score, minutes and stadium labels keep whatever the layout set.
     */
    private void initMarker() {

        Fixture fixtureCurrent = mSynchroData.getCurrentFixture();
        initCresTeams(fixtureCurrent);

        MatchDao matchDao = mDaoSession.getMatchDao();
        List<Match> listMatches = matchDao.queryBuilder().where(MatchDao.Properties.Id.eq(mSynchroData.currentFixture.getId())).list();

        Match match = null;
        if (listMatches != null && listMatches.size() > 0) {
            match = listMatches.get(0);
        }

        if (match != null) {

            HomeTeam homeTeam = match.getHomeTeam();
            tvNumResultHome.setText(String.valueOf(homeTeam.getScore()));

            AwayTeam awayTeam = match.getAwayTeam();
            tvNumResultGuest.setText(String.valueOf(awayTeam.getScore()));

            tvNumMins.setText(String.valueOf(match.getMinutes()));

            // The stadium line is hidden when the name is null, empty, or the literal text "null";
            // only a real name is shown.
            if (match.getStadium() != null && !match.getStadium().equals("null") && !match.getStadium().equals("")) {
                tvNameStadium.setText(match.getStadium());
                tvNameStadium.setVisibility(View.VISIBLE);
            } else {
                tvNameStadium.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Crest URLs are relative paths appended to Config.contentMdcBaseUrl, and each image is loaded
     * only when its path is non-null.
     */
    private void initCresTeams(Fixture fixtureCurrent) {
        if (fixtureCurrent.getHomeTeamCrestUrl() != null) {
            Picasso.with(this)
                    .load(Config.contentMdcBaseUrl + fixtureCurrent.getHomeTeamCrestUrl())
                    .into(imHome);
        }

        if (fixtureCurrent.getAwayTeamCrestUrl() != null) {
            Picasso.with(this)
                    .load(Config.contentMdcBaseUrl + fixtureCurrent.getAwayTeamCrestUrl())
                    .into(imGuest);
        }

        Match currentMatch = mSynchroData.getMatch();
        // When the current match's home team id is 43, imHome goes first to resizeImageFromModel.
        // Otherwise imGuest goes first, and that includes the case where there is no current
        // match.
        if (currentMatch != null && currentMatch.getHomeTeamId() == 43) {
            Utils.resizeImageFromModel(imHome, imGuest, 20, false);
        } else {
            Utils.resizeImageFromModel(imGuest, imHome, 20, false);
        }

    }

    private void initFragment() {
        AroundGroundsFragment fragment = AroundGroundsFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fragment is added, not replaced. It is only called on a fresh start, since the
        // fragment manager restores the existing instance after recreation.
        ft.add(R.id.main, fragment);
        ft.commit();
    }

    /**
     * Only changes the two score labels. Unlike updateMarkerAndStats, it writes nothing to the
     * database or the singleton.
     */
    public void updateMarkers(int homeScore, int guestScore) {
        tvNumResultHome.setText(String.valueOf(homeScore));
        tvNumResultGuest.setText(String.valueOf(guestScore));
    }

    @Override
    public void onTriggerDBInsert(int controllerId, final Object object) {
        // Only controller id 8 is handled; inserts from any other controller are ignored. The
        // update is posted with runOnUiThread so that it touches views on the main thread. The try
        // here only covers posting the task, not the code that later runs inside it.
        if(controllerId == 8){

            try{

                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(object != null && object instanceof ResumeMatch){

                            ResumeMatch resumeMatch = (ResumeMatch) object;
                            updateMarkerAndStats(resumeMatch);

                        }
                    }

                });
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Each of the three values is handled on its own. A null value leaves both its label and its
     * stored field unchanged. Every value that is present triggers its own match.update() and
     * setMatch. Example: away 2, home null, minutes 67 sets the guest label to "2" and the minutes
     * label to "67", leaves the home label alone, and writes the match twice.
     */
    private void updateMarkerAndStats(ResumeMatch sumResumeMatch){

        try{

            Match match = mSynchroData.getMatch();

            if(sumResumeMatch.getmAwayScore() != null){
                tvNumResultGuest.setText(sumResumeMatch.getmAwayScore().toString());

                if(match != null && match.getAwayTeam() != null){

                    match.getAwayTeam().setScore(sumResumeMatch.getmAwayScore().intValue());
                    match.update();
                    mSynchroData.setMatch(match);
                }
            }

            if(sumResumeMatch.getmHomeScore() != null){
                tvNumResultHome.setText(sumResumeMatch.getmHomeScore().toString());

                if(match != null && match.getHomeTeam() != null){

                    match.getHomeTeam().setScore(sumResumeMatch.getmHomeScore().intValue());
                    match.update();
                    mSynchroData.setMatch(match);
                }
            }

            if(sumResumeMatch.getmMinutes() != null){
                tvNumMins.setText(sumResumeMatch.getmMinutes().toString());

                if(match != null){

                    match.setMinutes(sumResumeMatch.getmMinutes().intValue());
                    match.update();
                    mSynchroData.setMatch(match);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onTriggerError(int controllerId, int errorCode, final Object object) { }
    @Override
    public void onTriggerException(final int controllerId) { }
    @Override
    public void onNetworkError(int controllerId) { }

    /**
     * The countdown is shown only on a match day, only when the period is "None" or "PreMatch" (in
     * any letter case), and only while kick-off is still ahead; every other case shows the result
     * panel. Example: a difference of 45 hides the result panel and starts the counter with 45,
     * while a difference of 0 or less shows the result panel at once.
     */
    private void initCountToKO(boolean isMatchDay,String strPeriod){
        if(isMatchDay){
            if(strPeriod.equalsIgnoreCase("None") || strPeriod.equalsIgnoreCase("PreMatch")){
                long minutesDiff = DateService.getDiffBetweenDates(new Date(), mSynchroData.getCurrentFixture().getKickOff(), false);
                if(minutesDiff <= 0){
                    setResultVisible();
                } else {
                    setCounterVisible();
                    counter = new CounterTimeToKo(this, tvCountKO, minutesDiff, false, new CounterTimeToKo.ICounterFinalizer() {
                        @Override
                        public void onFinishCounter() {
                            // The finish callback posts the switch to the main thread, so the
                            // visibility change runs there whichever thread the counter calls
                            // from.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setResultVisible();
                                }
                            });
                        }
                    });
                    counter.start();
                }
            }else{
                setResultVisible();
            }
        }else{
            setResultVisible();
        }

    }
    /**
     * The two panels are always toggled as a pair, so exactly one of them is visible after either
     * helper runs.
     */
    private void setCounterVisible(){
        layoutResult.setVisibility(View.GONE);
        layoutTimetoKO.setVisibility(View.VISIBLE);
    }
    private void setResultVisible(){
        layoutResult.setVisibility(View.VISIBLE);
        layoutTimetoKO.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Guarded because the try in onCreate may fail before initData assigns the field.
        if (mSynchroMatchStats != null) mSynchroMatchStats.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
