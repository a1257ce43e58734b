/*
 * Draws the shots of one team on a ShotsView pitch. The team is whichever one ShotStatsActivity
 * reports as selected, and the activity's flags decide which kinds of shot are shown. onCreateView
 * inflates the layout and runs initViews, which finds the ShotsView and registers this fragment
 * for its draw-finished callback. Next, setData gets the sync singleton, the DaoSession and the
 * shot-stats controller, and registers this fragment with that controller. The fragment then
 * registers with the activity and, if arguments are present, selects a team. Repaints come from
 * three paths: finish, selectTeam and an insert reported for controller 10. Each of them calls
 * setShots with the activity's selected id.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.ShotStatsActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerShotsStatsData;
import com.daltetra.citymatchday.dao.ShotStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.views.stats.ShotsView;

import java.util.List;

public class ShotStatsFragment extends CityMatchDayFragment implements ShotsView.ICallback, ShotStatsActivity.ICallbackSelectorTeam, SynchronizerController.TriggerInfoPaintListener {

    /**
     * Shared session from the application; setShots queries ShotStats through it.
     */
    private DaoSession mDaoSession;
    private SynchronizerControllerShotsStatsData mSynchroShotsStats;
    /**
     * Assigned in setData. finish and selectTeam dereference it, so they assume setData got at
     * least this far without an exception.
     */
    private SynchronizerDataSingleton mSynchroData;
    private long idTeam;

    /**
     * The pitch view that setShots paints into; it is found in initViews.
     */
    private ShotsView mShotsView;

    public static ShotStatsFragment newInstance() {
        ShotStatsFragment f = new ShotStatsFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);

        mViewFragment = inflater.inflate(R.layout.shot_stats_fragment, container, false);

        ButterKnife.inject(this, mViewFragment);

        //Init views
        initViews();
        //init Data
        setData();

        ((ShotStatsActivity) mActivity).setCallBackOnDraw(this);

        // newInstance sets no arguments, so this branch runs only when a caller supplies a bundle.
        // A missing "isHomeTeam" reads as false, which swaps the half labels. This has to come
        // after setData, because selectTeam reads mSynchroData.
        if (getArguments() != null) {
            boolean isHomeTeam = getArguments().getBoolean("isHomeTeam");
            selectTeam(((ShotStatsActivity) mActivity).getIdSelected(), isHomeTeam);
        }

        return mViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setData() {

        // Any exception is printed and swallowed. For example, a missing shots controller fails at
        // setTriggerInfoListener, so no insert callbacks arrive, although the fields assigned
        // before that point remain set.
        try {
            // Init Synchro
            mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());

            // Init DB
            mDaoSession = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession();

            mSynchroShotsStats = mSynchroData.getmSynchroShotsStatsData();
            // Registering here is what makes onTriggerDBInsert fire when new shot data is stored.
            mSynchroShotsStats.setTriggerInfoListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Init UI Components
     */
    private void initViews() {
        // This must run before any setShots call. The callback registration makes ShotsView call
        // finish(), which paints the shots.
        mShotsView = (ShotsView) mViewFragment.findViewById(R.id.shotsLayout);
        mShotsView.setCallBackOnDraw(this);
    }

    /**
     * Paints the shots of the given team, filtered by the shot types enabled in the activity.
     */
    private void setShots(long id) {

        // Every stored shot is loaded and filtered by team in memory. Each shot is tested against
        // three independent categories, so it can be painted more than once: an on-target goal is
        // drawn in light blue and again in orange when both flags are on.
        List<ShotStats> listShots = mDaoSession.getShotStatsDao().queryBuilder().list();
        for (ShotStats shot : listShots) {
            if (shot.getTeamId() == id) {
                String shotStartX;
                String shotStartY;
                String shotEndX;
                String shotEndY;

                // For an on-target shot, the end point is the ball position (BPX, BPY). An empty
                // BPY falls back to GMY and an empty BPX to "100". For example, X "88", Y "45",
                // BPX "", BPY "" and GMY "52" call paintShot(45, 88, 52, 100, ...), with Y passed
                // before X.
                if (shot.getST().equals("OnTarget") && ((ShotStatsActivity) mActivity).isFlagOnTarget()) {
                    shotStartX = shot.getX();
                    shotStartY = shot.getY();
                    shotEndX = shot.getBPX();
                    shotEndY = shot.getBPY();
                    if (shotEndY.equals(""))
                        shotEndY = shot.getGMY();
                    if (shotEndX.equals(""))
                        shotEndX = "100";
                    // A shot with any empty coordinate is skipped. A non-empty value that is not
                    // numeric makes Float.parseFloat throw NumberFormatException.
                    if (!shotStartX.equals("") && !shotStartY.equals("") && !shotEndX.equals("") && !shotEndY.equals("")) {
                        // Only the exact string "LefttoRight" passes false as the last argument;
                        // any other direction value, including another spelling or case, passes
                        // true.
                        if (shot.getDOP().equals("LefttoRight")) {
                            mShotsView.paintShot(Float.parseFloat(shotStartY), Float.parseFloat(shotStartX), Float.parseFloat(shotEndY), Float.parseFloat(shotEndX), R.color.mcfc_blue_lightest, false);
                        } else {
                            mShotsView.paintShot(Float.parseFloat(shotStartY), Float.parseFloat(shotStartX), Float.parseFloat(shotEndY), Float.parseFloat(shotEndX), R.color.mcfc_blue_lightest, true);
                        }
                    }

                }

                // Any shot whose ST is not "OnTarget" counts as off target. It is drawn in white
                // from (X, Y) to x 100 at the GMY height.
                if (!shot.getST().equals("OnTarget") && ((ShotStatsActivity) mActivity).isFlagOffTarget()) {
                    shotStartX = shot.getX();
                    shotStartY = shot.getY();
                    // Because the end x is the constant "100", the emptiness test below depends
                    // only on X, Y and GMY.
                    shotEndX = "100";
                    shotEndY = shot.getGMY();
                    if (!shotStartX.equals("") && !shotStartY.equals("") && !shotEndX.equals("") && !shotEndY.equals("")) {
                        if (shot.getDOP().equals("LefttoRight")) {
                            mShotsView.paintShot(Float.parseFloat(shotStartY), Float.parseFloat(shotStartX), Float.parseFloat(shotEndY), Float.parseFloat(shotEndX), R.color.white, false);
                        } else {
                            mShotsView.paintShot(Float.parseFloat(shotStartY), Float.parseFloat(shotStartX), Float.parseFloat(shotEndY), Float.parseFloat(shotEndX), R.color.white, true);
                        }
                    }
                }

                // The goal flag is checked independently of ST, so a goal is painted in orange in
                // addition to the category its ST puts it in.
                if (shot.getIsGoal() && ((ShotStatsActivity) mActivity).isFlagOnGoal()) {
                    shotStartX = shot.getX();
                    shotStartY = shot.getY();
                    shotEndX = "100";
                    shotEndY = shot.getGMY();
                    if (!shotStartX.equals("") && !shotStartY.equals("") && !shotEndX.equals("") && !shotEndY.equals("")) {
                        if (shot.getDOP().equals("LefttoRight")) {
                            mShotsView.paintShot(Float.parseFloat(shotStartY), Float.parseFloat(shotStartX), Float.parseFloat(shotEndY), Float.parseFloat(shotEndX), R.color.mcfc_orange, false);
                        } else {
                            mShotsView.paintShot(Float.parseFloat(shotStartY), Float.parseFloat(shotStartX), Float.parseFloat(shotEndY), Float.parseFloat(shotEndX), R.color.mcfc_orange, true);
                        }
                    }

                }

            }

        }

    }


    /**
     * Called by ShotsView through ICallback; it paints only once the singleton holds a match.
     */
    @Override
    public void finish() {
        if (mSynchroData.getMatch() != null) {
            setShots(((ShotStatsActivity) mActivity).getIdSelected());
        }
    }

    /**
     * The id argument is not used; setShots reads the activity's selected id instead. isHome
     * decides the labels: true puts the first-half text on tv1st, and false swaps the two texts.
     */
    @Override
    public void selectTeam(long id, boolean isHome) {
        if (mSynchroData.getMatch() != null) {

            setShots(((ShotStatsActivity) mActivity).getIdSelected());

            //Get tv
            TextView tvfirstLabel = (TextView) mViewFragment.findViewById(R.id.tv1st);
            TextView tvSecondLabel = (TextView) mViewFragment.findViewById(R.id.tv2nd);

            //Attach first and second half label
            if (isHome) {
                tvfirstLabel.setText(mContext.getString(R.string.shot_stats_first_half));
                tvSecondLabel.setText(mContext.getString(R.string.shot_stats_second_half));
            } else {
                tvfirstLabel.setText(mContext.getString(R.string.shot_stats_second_half));
                tvSecondLabel.setText(mContext.getString(R.string.shot_stats_first_half));
            }
        }
    }


    /**
     * Only controller id 10 triggers a repaint. The paint is posted to the UI thread because it
     * changes views.
     */
    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {
        switch (controllerId) {

            case 10:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setShots(((ShotStatsActivity) mActivity).getIdSelected());
                    }
                });
                break;
        }
    }

    /**
     * Errors, exceptions and network failures reported by the controller are ignored, so the pitch
     * keeps whatever was painted last.
     */
    @Override
    public void onTriggerError(int controllerId, int responseCode, Object info) {
    }

    @Override
    public void onTriggerException(int controllerId) {

    }

    @Override
    public void onNetworkError(int controllerId) {

    }


}
