/*
 * Shows the current fixture's scoreboard (crests, scores, minutes, stadium), hosts a
 * MatchStatsFragment, and switches between the result panel and a kick-off countdown. onCreate
 * sets the layout, injects views, then runs initData, initActionBar, initMarker, initFragment and
 * initCountToKO in that order. initData must come first because the later steps read mDaoSession
 * and mSynchroData. Scores start from the local Match row. Later values arrive as a ResumeMatch
 * through onTriggerDBInsert, which updates the views, the stored row and the shared
 * SynchronizerDataSingleton. The activity registers as trigger listener in initData and
 * unregisters in onDestroy.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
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
import com.daltetra.citymatchday.fragments.MatchStatsFragment;
import com.daltetra.citymatchday.utils.CounterTimeToKo;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class MatchStatsActivity extends CityMatchDayActivity implements SynchronizerController.TriggerInfoPaintListener {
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
    private DaoSession mDaoSession;
    private SynchronizerDataSingleton mSynchroData;
    private SynchronizerControllerMatchStatsData mSynchroMatchStats;
    /**
     * Holds this activity so the countdown's finish callback can post work to the UI thread.
     */
    private CityMatchDayActivity mActivity;
    /**
     * Only assigned when a countdown is actually started, that is on match day before kick-off.
     */
    private CounterTimeToKo counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_stats_activity);
        View viewToHide = findViewById(R.id.tvLiveScore);
        viewToHide.setVisibility(View.GONE);
        mActivity = this;

        // Must follow setContentView, since the injector finds the annotated views in the layout
        // just set; otherwise it throws for the first missing view.
        ButterKnife.inject(this);
        // All five steps share one try, so an exception in any step skips the rest and is only
        // printed. For example, if initMarker throws, no fragment is added and neither the result
        // panel nor the countdown is switched on.
        try {
            initData();
            initActionBar();
            initMarker();
            initFragment();
            // A null match or null period throws here and lands in the catch above, leaving both
            // panels as the layout defines them.
            initCountToKO(mSynchroData.isMatchDay(), mSynchroData.getMatch().getPeriod());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * mSynchroData and mSynchroMatchStats come from the same singleton, obtained twice.
     * Registering this activity as trigger listener is what makes onTriggerDBInsert receive score
     * updates.
     */
    private void initData() {
        mDaoSession = ((CityMatchDayApplication) getApplication()).getDaoSession();
        mSynchroData = SynchronizerDataSingleton.getInstance(
                this,
                (CityMatchDayApplication) getApplication()
        );
        mSynchroMatchStats = SynchronizerDataSingleton.getInstance(
                this,
                (CityMatchDayApplication) getApplication()
        ).getmSynchroMatchStatsData();
        mSynchroMatchStats.setTriggerInfoListener(this);

    }

    private void initActionBar() {
        LayoutInflater inflater = getLayoutInflater();
        final View actionBarView = inflater.inflate(R.layout.match_stats_action_bar, null);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);
        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(R.string.home_match_stats));

        View imageBack = actionBarView.findViewById(R.id.imageViewBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back image in the custom action bar behaves like the system back button.
                onBackPressed();
            }
        });

    }

    /**
     * Crests come from the current fixture, while scores and minutes come from the Match row whose
     * id equals the current fixture id. If several rows match, only the first is used. If none
     * match, the score, minute and stadium views keep the text and visibility from the layout.
     */
    private void initMarker() {
        Fixture fixtureCurrent = SynchronizerDataSingleton.getInstance(this, (CityMatchDayApplication) getApplication()).getCurrentFixture();
        initCresTeams(fixtureCurrent);
        // Match operation
        MatchDao matchDao = mDaoSession.getMatchDao();
        //Get the uptodate data stored in local_db
        List<Match> listMatches = matchDao.queryBuilder().where(MatchDao.Properties.Id.eq(mSynchroData.currentFixture.getId())).list();
        Match match = null;
        if (listMatches != null && listMatches.size() > 0) {
            match = listMatches.get(0);

        }
        //refresh marker
        if (match != null) {
            HomeTeam homeTeam = match.getHomeTeam();
            tvNumResultHome.setText(String.valueOf(homeTeam.getScore()));

            AwayTeam awayTeam = match.getAwayTeam();
            tvNumResultGuest.setText(String.valueOf(awayTeam.getScore()));

            tvNumMins.setText(String.valueOf(match.getMinutes()));
            //Stadium
            if (match.getStadium() != null && !match.getStadium().equals("null") && (!match.getStadium().equals(""))) {
                tvNameStadium.setText(match.getStadium());
                tvNameStadium.setVisibility(View.VISIBLE);

            } else {
                tvNameStadium.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each crest URL is relative and is prefixed with Config.contentMdcBaseUrl before Picasso
     * loads it. A null URL leaves that ImageView untouched. mSynchroData must already be set,
     * because the branch below reads its match.
     */
    private void initCresTeams(Fixture fixtureCurrent) {
        if (fixtureCurrent.getHomeTeamCrestUrl() != null) {
            Picasso.with(this).load(Config.contentMdcBaseUrl + fixtureCurrent.getHomeTeamCrestUrl()).into(imHome);
        }
        if (fixtureCurrent.getAwayTeamCrestUrl() != null) {
            Picasso.with(this).load(Config.contentMdcBaseUrl + fixtureCurrent.getAwayTeamCrestUrl()).into(imGuest);
        }
        //city at home
        if (mSynchroData.getMatch().getHomeTeamId() == 43) {
            Utils.resizeImageFromModel(imHome, imGuest, 20, false);
        }
        //city away
        else {
            Utils.resizeImageFromModel(imGuest, imHome, 20, false);

        }
    }

    /**
     * Returns early when a fragment already occupies R.id.main, for example one restored by the
     * fragment manager after recreation, so a second MatchStatsFragment is never stacked on top.
     */
    private void initFragment() {
        if (fragmentManager.findFragmentById(R.id.main) != null) {
            return;
        }
        Fragment mFragment = MatchStatsFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main, mFragment);
        ft.commit();
    }

    @Override
    public void onTriggerDBInsert(int controllerId, final Object object) {

        switch (controllerId) {

            case 8:

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (object != null) {
                            try {
                                if (object instanceof ResumeMatch) {
                                    ResumeMatch resumeMatch = (ResumeMatch) object;
                                    updateMarkerAndStats(resumeMatch);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Errors, exceptions and network failures are not handled here, so the scoreboard keeps its
     * last values.
     */
    @Override
    public void onTriggerError(int controllerId, int responseCode, Object response) {

    }

    @Override
    public void onTriggerException(int requestId) {

    }

    @Override
    public void onNetworkError(int requestId) {

    }


    /**
     * Updates the scoreboard from a ResumeMatch and writes the same values into the match held by
     * mSynchroData, not the row read in initMarker. Away score, home score and minutes are each
     * applied only when non-null, and each persists through match.update() and setMatch. Example:
     * away 2, home null, minutes 67 shows "2" and "67", leaves the home score as it was, and calls
     * update twice.
     */
    private void updateMarkerAndStats(ResumeMatch resumeMatch) {
        try {

            Match match = mSynchroData.getMatch();
            // A null field keeps the previous text. If match or its team is null, only the view
            // changes and nothing is stored.
            if (resumeMatch.getmAwayScore() != null) {
                tvNumResultGuest.setText(resumeMatch.getmAwayScore().toString());
                if (match != null && match.getAwayTeam() != null) {
                    match.getAwayTeam().setScore(resumeMatch.getmAwayScore().intValue());
                    match.update();
                    mSynchroData.setMatch(match);
                }
            }

            if (resumeMatch.getmHomeScore() != null) {
                tvNumResultHome.setText(resumeMatch.getmHomeScore().toString());
                if (match != null && match.getHomeTeam() != null) {
                    match.getHomeTeam().setScore(resumeMatch.getmHomeScore().intValue());
                    match.update();
                    mSynchroData.setMatch(match);
                }
            }


            if (resumeMatch.getmMinutes() != null) {
                tvNumMins.setText(resumeMatch.getmMinutes().toString());
                if (match != null) {

                    match.setMinutes(resumeMatch.getmMinutes().intValue());
                    match.update();
                    mSynchroData.setMatch(match);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Obtiene el tiempo que falta para el comienzo del partido e inicia el contador sobre el marcador
     *
     * @param period Periodo del partido
     */
    private void initCountToKO(boolean matchDay, String period) {
        if (matchDay) {
            //Antes del partido: PERIOD == None o PreMatch
            if (period.equalsIgnoreCase("None") || period.equalsIgnoreCase("PreMatch")) {
                //Obtener la fecha del partido y calcular si ya ha empezado o cuanto queda
                Date kickOffDate = mSynchroData.getCurrentFixture().getKickOff();


                // The difference is taken from now to the fixture's kick-off. Zero or a negative
                // value means kick-off has passed, so the result is shown and no counter is
                // created.
                long diff = DateService.getDiffBetweenDates(new Date(), kickOffDate, false);
                if (diff <= 0) {
                    setResultVisible();
                } else {
                    setCounterVisible();
                    counter = new CounterTimeToKo(MatchStatsActivity.this, tvCountKO, diff, false, new CounterTimeToKo.ICounterFinalizer() {
                        @Override
                        public void onFinishCounter() {
                            // The finish callback posts to the UI thread before switching panels,
                            // so it works whatever thread the counter finishes on.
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
            } else {
                setResultVisible();
            }
        } else {
            setResultVisible();
        }

    }

    /**
     * The result panel and the countdown panel are switched together, so exactly one of them is
     * visible after either call.
     */
    private void setCounterVisible() {
        layoutResult.setVisibility(View.GONE);
        layoutTimetoKO.setVisibility(View.VISIBLE);

    }

    private void setResultVisible() {
        layoutResult.setVisibility(View.VISIBLE);
        layoutTimetoKO.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters so the shared controller stops calling back into this destroyed activity.
        // The null check covers an initData that failed before the controller was assigned.
        if (mSynchroMatchStats != null) mSynchroMatchStats.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
