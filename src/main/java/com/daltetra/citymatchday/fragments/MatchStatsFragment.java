/*
 * Shows the current match statistics as eight paired home/away bars, first from the stats row
 * stored in the local database and then from live updates. onCreateView inflates and binds the
 * bars and fetches the shared SynchronizerDataSingleton. onActivityCreated recolours the bars for
 * the fixture and fills them from the database. onResume registers the fragment with the
 * match-stats controller. Each insert event from that controller carries a ResumeMatch whose stats
 * are written into the same bars on the UI thread, and onDestroy removes the listener again.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerMatchStatsData;
import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.datamodel.ResumeMatch;
import com.daltetra.citymatchday.views.stats.StatsLinearView;

import java.util.List;

/**
 * Fragment que muestra las estadísticas del partido.
 */
public class MatchStatsFragment  extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {

    /**
     * Set in setData during onCreateView; initControllers and checkIsHome read it later, so they
     * depend on that call having run first.
     */
    private SynchronizerDataSingleton mSynchroData;
    /**
     * Kept so onDestroy can unregister from the same controller instance that initControllers
     * registered with; it stays null if the singleton had none.
     */
    private SynchronizerControllerMatchStatsData mSynchroMatchStats;
    /**
     * Bound by the view injector in onCreateView. Every bar below is required, so a layout missing
     * any of these ids makes injection throw.
     */
    @InjectView(R.id.statsLinearPercentPossesion)
    StatsLinearView statsPercentPossesion;
    @InjectView(R.id.statsAttempsOn)
    StatsLinearView statsAttempsOn;
    @InjectView(R.id.statsAttempsOff)
    StatsLinearView statsAttempsOff;
    @InjectView(R.id.statsLinearCorners)
    StatsLinearView statsCorners;
    @InjectView(R.id.statsFouls)
    StatsLinearView statsFouls;
    @InjectView(R.id.statsOffsides)
    StatsLinearView statsOffsides;
    @InjectView(R.id.statsYellowCard)
    StatsLinearView statsYellowCard;
    @InjectView(R.id.statsRedCard)
    StatsLinearView statsRedCard;
    StatsLinearView statsShotsOffTarget;



    public static MatchStatsFragment newInstance() {
        MatchStatsFragment fr = new MatchStatsFragment();
        return fr;
    }

    /**
     * Inflation must come before ButterKnife.inject, which looks the bars up inside mViewFragment.
     * setData then runs before the activity-created and resume callbacks that need mSynchroData.
     */
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.match_stats_fragment, container, false);
        ButterKnife.inject(this,mViewFragment);
        setData();
        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bars are bound and mSynchroData is set by the time
        // initViews reads them.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any failure while registering is printed and swallowed, so the screen still shows
        // database values but receives no live updates.
        try {
            initControllers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************************************************************************************
     * PRIVATE METHODS
     ********************************************************************************************************************/

    /**
     * Establecer datos.
     */
    private void setData() {

        // Inicializar Synchronizacion de datos
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());

    }

    /**
     * Inicializar Controladores que se usan en esta clase.
     */
    private void initControllers() {

        // Inicializar el controlador para eventos
        mSynchroMatchStats = mSynchroData.getmSynchroMatchStatsData();
        // Without a controller nothing is registered, and the bars only show what initViews
        // loaded.
        if (mSynchroMatchStats != null) mSynchroMatchStats.setTriggerInfoListener(this);

    }

    /***
     * Inicializar Layouts.
     */
    private void initViews() {

        // Obtener DaoSession para consultas a la BD
        DaoSession daoSession = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession();
        // Seleccionar las estadísticas guardadas
        List<MatchStats> listMatchStats = daoSession.getMatchStatsDao().queryBuilder().list();
        // Only the first stored row is used. An empty or null result, or a null first element,
        // leaves the bars untouched.
        if (listMatchStats != null && listMatchStats.size() > 0 && listMatchStats.get(0) != null) {
            MatchStats matchStats = listMatchStats.get(0);
            // Colours are adjusted only here, so when no stored row exists the bars keep their
            // layout colours even after live updates arrive.
            checkIsHome();
            fillMatchStats(matchStats);
        }

    }

    /**
     * Actualizamos las estadísticas con un objeto Resumematch
     * @param resumeMatch Objeto ResumeMatch
     */
    private void refreshMatchStats(ResumeMatch resumeMatch){
        // A null ResumeMatch is ignored. A non-null one with null stats passes on to
        // fillMatchStats, which ignores it as well.
        if (resumeMatch!=null){
            fillMatchStats(resumeMatch.getmMatchStats());
        }
    }

    /**
     * Rellenar campos de estadísticas medainte un objeto MatchStats
     * @param matchStats
     */

    private void fillMatchStats(MatchStats matchStats){
        // Each stat is written only when both its home and away values are present. When either is
        // null, the bar keeps whatever it showed before, so a partial update leaves earlier
        // figures in place.
        if (matchStats!=null){

            // Possession is the one stat whose away figure is derived: the stored away value only
            // decides between 0 and 100 minus home. For example, home 58 with away 42 shows 58 and
            // 42, while home 58 with away 0 shows 58 and 0.
            if (matchStats.getHomePossession() != null && matchStats.getAwayPossession() != null) {
                Integer possesioninteger = 0;
                if (matchStats.getAwayPossession() > 0) {
                    possesioninteger = 100 - matchStats.getHomePossession();
                }
                // Possession is the only bar passed true as the third argument; the count bars
                // pass false.
                statsPercentPossesion.setValues(matchStats.getHomePossession(), possesioninteger, true,mContext.getString(R.string.match_stats_possession));
            } else {
                // Unlike the other bars, possession is reset to 0 and 0 when either side is
                // missing.
                statsPercentPossesion.setValues(0, 0, true,mContext.getString(R.string.match_stats_possession));
            }
            if (matchStats.getHomeAttemptsOn() != null && matchStats.getAwayAttemptsOn() != null) {
                statsAttempsOn.setValues(matchStats.getHomeAttemptsOn(), matchStats.getAwayAttemptsOn(), false, mContext.getString(R.string.match_stats_attemps_on));

            }
            if (matchStats.getHomeAttemptsOff() != null && matchStats.getAwayAttemptsOff() != null) {
                statsAttempsOff.setValues(matchStats.getHomeAttemptsOff(), matchStats.getAwayAttemptsOff(), false, mContext.getString(R.string.match_stats_attemps_off));
            }
            if (matchStats.getHomeCorners() != null && matchStats.getAwayCorners() != null) {
                statsCorners.setValues(matchStats.getHomeCorners(), matchStats.getAwayCorners(), false, mContext.getString(R.string.match_stats_corners));
            }
            if (matchStats.getHomeFouls() != null && matchStats.getAwayFouls() != null) {
                statsFouls.setValues(matchStats.getHomeFouls(), matchStats.getAwayFouls(), false, mContext.getString(R.string.match_stats_fouls));
            }
            if (matchStats.getHomeOffside() != null && matchStats.getAwayOffside() != null) {
                statsOffsides.setValues(matchStats.getHomeOffside(), matchStats.getAwayOffside(), false, mContext.getString(R.string.match_stats_offsides));
            }
            if (matchStats.getHomeYellowCards() != null && matchStats.getAwayYellowCards() != null) {
                statsYellowCard.setValues(matchStats.getHomeYellowCards(), matchStats.getAwayYellowCards(), false, "Yellow cards");
            }
            if (matchStats.getHomeRedCards() != null && matchStats.getAwayRedCards() != null) {
                statsRedCard.setValues(matchStats.getHomeRedCards(), matchStats.getAwayRedCards(), false, "Red cards");
            }

        }
    }


    /** SynchronizeController Events **/

    @Override
    public void onTriggerDBInsert(int controllerId, final Object object) {
        // Only insert events from controller id 8 are handled. The object is cast to ResumeMatch,
        // so any other type arriving with that id throws ClassCastException inside the posted
        // Runnable.
        if (controllerId == 8) {
            // The refresh is posted to the UI thread because it changes views, which Android
            // allows only there.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMatchStats((ResumeMatch) object);
                }
            });
        }
    }

    /**
     * Errors, exceptions and network failures from the controller are ignored, and the bars keep
     * their last values.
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

    /**
     * Verificar si el home es el equipo propio o no
     */
    private void checkIsHome() {
        // Treats the home side as the club's own when no match is loaded. Only a loaded match
        // whose home team id is not 43 switches to the alternate colours.
        boolean isHome = true;
        if (mSynchroData.getMatch()!= null){
            if (mSynchroData.getMatch().getHomeTeamId() == 43){
                isHome = true;
            }  else {
                isHome = false;
            }
        }
        // In that case every bar gets the alternate away colour resource and white for home.
        // Otherwise no colour is set here, so the bars keep the colours from the layout.
        if (!isHome){
            statsPercentPossesion.setColorAway(R.color.mcfc_blue_lightest);
            statsAttempsOn.setColorAway(R.color.mcfc_blue_lightest);
            statsAttempsOff.setColorAway(R.color.mcfc_blue_lightest);
            statsCorners.setColorAway(R.color.mcfc_blue_lightest);
            statsFouls.setColorAway(R.color.mcfc_blue_lightest);
            statsOffsides.setColorAway(R.color.mcfc_blue_lightest);
            statsYellowCard.setColorAway(R.color.mcfc_blue_lightest);
            statsRedCard.setColorAway(R.color.mcfc_blue_lightest);

            statsPercentPossesion.setColorHome(R.color.white);
            statsAttempsOn.setColorHome(R.color.white);
            statsAttempsOff.setColorHome(R.color.white);
            statsCorners.setColorHome(R.color.white);
            statsFouls.setColorHome(R.color.white);
            statsOffsides.setColorHome(R.color.white);
            statsYellowCard.setColorHome(R.color.white);
            statsRedCard.setColorHome(R.color.white);

        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so the controller stops calling back into
        // this fragment. If registration never happened the field is null and this step is
        // skipped.
        if (mSynchroMatchStats != null) mSynchroMatchStats.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
