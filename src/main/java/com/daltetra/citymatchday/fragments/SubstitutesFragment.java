/*
 * Shows each team's manager and substitutes side by side, read from the app's DAO session.
 * onCreateView binds the views, gets the DaoSession and fills both lists; onActivityCreated then
 * registers the fragment with the lineup synchronizer from SynchronizerDataSingleton. When that
 * synchronizer reports an insert for controller id 3, the lists are rebuilt on the UI thread from
 * the cached team objects. onDestroy unregisters the listener.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerLineUpData;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.data.AwayTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamStartingPlayerDao;
import com.daltetra.citymatchday.utils.tools.Log;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SubstitutesFragment extends CityMatchDayFragment implements
                                        SynchronizerController.TriggerInfoPaintListener {
    @InjectView(R.id.logo_team1) ImageView team1Image;
    @InjectView(R.id.logo_team2) ImageView team2Image;
    @InjectView(R.id.name_team1) TextView team1Name;
    @InjectView(R.id.name_team2) TextView team2Name;
    @InjectView(R.id.team1_sustitutes_list) LinearLayout team1SustitutesList;
    @InjectView(R.id.team2_sustitutes_list) LinearLayout team2SustitutesList;

    private SynchronizerControllerLineUpData mSynchroLineUp;
    private SynchronizerDataSingleton mSynchroData;

    private DaoSession mDaoSession;
    /**
     * Cached after the first load that finds both teams; setInfo runs only at that moment, so
     * names and crests are not refreshed later.
     */
    private HomeTeam homeTeam;
    private AwayTeam awayTeam;

    /**
     * Ids of players already drawn in the current rebuild, used to skip duplicate rows; cleared at
     * the start of each setSustitutesList.
     */
    private List<Long> listIdsHome = new ArrayList<Long>();
    private List<Long> listIdsAway = new ArrayList<Long>();

    public static SubstitutesFragment newInstance(){
        final SubstitutesFragment substitutesFragment = new SubstitutesFragment();
        return substitutesFragment;
    }

    @Override public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.substitutes_fragment, container, false);
        ButterKnife.inject(this, mViewFragment);

        // Must be set before setSustitutesList, which queries through it.
        mDaoSession = ((CityMatchDayApplication)(mActivity.getApplication())).getDaoSession();
        setSustitutesList();

        return mViewFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the first paint happens before the listener is registered.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication)(mActivity.getApplication()));
        initControllers();
    }

    private void setInfo(){
        team1Name.setText(homeTeam.getName());
        team2Name.setText(awayTeam.getName());

        // Crest URLs are joined onto Config.contentMdcBaseUrl; Picasso loads them asynchronously
        // into the image views.
        Picasso.with(mContext).load(Config.contentMdcBaseUrl+homeTeam.getCrestUrl()).into(team1Image);
        Picasso.with(mContext).load(Config.contentMdcBaseUrl+awayTeam.getCrestUrl()).into(team2Image);
    }

    private void initControllers(){
        mSynchroLineUp = mSynchroData.getmSynchroLineUp();
        // Registers this fragment for the onTrigger callbacks; onDestroy removes it again.
        mSynchroLineUp.setTriggerInfoListener(this);
    }

    private void setSustitutesList(){
        // Lists are rebuilt from scratch, so forget the players shown before
        listIdsHome.clear();
        listIdsAway.clear();
        try {
            // The teams are loaded on first use. Both must exist in the database; otherwise the
            // views stay empty until an update arrives.
            if (homeTeam == null || awayTeam == null) {
                List<HomeTeam> listHome = mDaoSession.getHomeTeamDao().queryBuilder().list();
                List<AwayTeam> listAway = mDaoSession.getAwayTeamDao().queryBuilder().list();
                if (listHome.isEmpty() || listAway.isEmpty()) {
                    return;
                }
                // Only the first row of each table is used.
                homeTeam = listHome.get(0);
                awayTeam = listAway.get(0);
                setInfo();
            }
            // A team with no substitutes is skipped, so its layout keeps whatever rows it showed
            // before.
            if (homeTeam.getSubstitutes().size() > 0) {
                // The manager is put in front as a pseudo-substitute, since setSubstitutes draws
                // index 0 as the manager row; the name check skips the insert when the first entry
                // already carries the manager's name.
                if(!homeTeam.getSubstitutes().get(0).getFullName().equals(homeTeam.getManager())) {
                    HomeTeamSubstitute manager = new HomeTeamSubstitute();
                    manager.setFullName(homeTeam.getManager());
                    homeTeam.getSubstitutes().add(0,manager);
                }
                setSubstitutes(homeTeam.getSubstitutes(),team1SustitutesList);
            }

            if (awayTeam.getSubstitutes().size() > 0) {
                if(!awayTeam.getSubstitutes().get(0).getFullName().equals(awayTeam.getManager())) {
                    AwayTeamSubstitute manager = new AwayTeamSubstitute();
                    manager.setFullName(awayTeam.getManager());
                    awayTeam.getSubstitutes().add(0,manager);
                }
                setSubstitutes(awayTeam.getSubstitutes(),team2SustitutesList);
            }
        } catch (Exception e) {
            // Any failure, including a null name in the comparison above, is only printed, and the
            // remaining team is not redrawn.
            e.printStackTrace();
        }
    }

    /**
     * players is a raw list of HomeTeamSubstitute or AwayTeamSubstitute; each element's type is
     * tested with instanceof, and index 0 is always drawn as the manager.
     */
    private void setSubstitutes(List players, LinearLayout list){
        try {
            // Old rows are cleared first, so each call redraws the whole list.
            list.removeAllViews();
            for (int i = 0; i < players.size(); i++) {
                View row = inflater.inflate(R.layout.sustitutes_list_item, null);
                TextView playername = (TextView) row.findViewById(R.id.player_name);
                TextView playerNumber = (TextView) row.findViewById(R.id.player_number);
                TextView playerSubs = (TextView) row.findViewById(R.id.player_subs);
                ImageView imSubs = (ImageView) row.findViewById(R.id.ico_subs);

                // The manager row shows a label in place of a number and hides the substitution
                // icon; it is not added to the id lists.
                if (i==0) {
                    playerNumber.setText(mActivity.getString(R.string.team_sheets_manager));
                    if (players.get(i) instanceof HomeTeamSubstitute)
                        playername.setText(((HomeTeamSubstitute) players.get(i)).getFullName());
                    else
                        playername.setText(((AwayTeamSubstitute)players.get(i)).getFullName());

                    imSubs.setVisibility(View.GONE);
                    list.addView(row);
                } else {
                    if (players.get(i) instanceof HomeTeamSubstitute) {
                        HomeTeamSubstitute player = (HomeTeamSubstitute) players.get(i);
                        // A repeated id is drawn once; with two entries of id 12, only the first
                        // becomes a row.
                        if (!listIdsHome.contains(player.getId())) {
                            playerNumber.setText(String.valueOf(player.getNumber()));

                            // For a player who came on, the starting player with id
                            // getIdSubstitutionBy is looked up and both names are shown with the
                            // icon. If none is found, the number is still set and the row is still
                            // added, but no name is filled in.
                            if (player.getFromSubstitution()) {
                                long idSubs = player.getIdSubstitutionBy();

                                // Get initial player in starting team
                                List<HomeTeamStartingPlayer> listAway = mDaoSession.getHomeTeamStartingPlayerDao().queryBuilder().where(HomeTeamStartingPlayerDao.Properties.Id.eq((idSubs))).list();
                                if (listAway != null && listAway.size() > 0) {
                                    HomeTeamStartingPlayer homePlayer = listAway.get(0);
                                    playername.setText(player.getFullName());
                                    playerSubs.setText(homePlayer.getFullName());
                                    imSubs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                playername.setText(player.getFullName());
                                imSubs.setVisibility(View.GONE);
                            }

                            // Recorded only once the row is built, just before it is added.
                            listIdsHome.add(player.getId());
                            list.addView(row);
                        }
                    } else {
                        // Any element that is not a HomeTeamSubstitute is cast as away; another
                        // type throws ClassCastException, handled below.
                        AwayTeamSubstitute player = (AwayTeamSubstitute)players.get(i);
                        if (!listIdsAway.contains(player.getId())) {
                            playerNumber.setText(String.valueOf(player.getNumber()));

                            if (player.getFromSubstitution()) {
                                long idSubs = player.getIdSubstitutionBy();

                                // Get initial player in starting team
                                List<AwayTeamStartingPlayer> listAway = mDaoSession.getAwayTeamStartingPlayerDao().queryBuilder().where(AwayTeamStartingPlayerDao.Properties.Id.eq((idSubs))).list();
                                if (listAway != null && listAway.size() > 0) {
                                    AwayTeamStartingPlayer awayPlayer = listAway.get(0);
                                    playername.setText(player.getFullName());
                                    playerSubs.setText(awayPlayer.getFullName());
                                    imSubs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                playername.setText(player.getFullName());
                                imSubs.setVisibility(View.GONE);
                            }

                            listIdsAway.add(player.getId());
                            list.addView(row);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop, and rows added before it stay on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {
        // Other controller ids are ignored.
        if (controllerId==3) {
            Log.d("RECIBIDO PUBNUB");
            // LAUNCH IN UI THREAD
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    setSustitutesList();
                }
            });
        }
    }

    /**
     * Errors are ignored, and the lists keep their last content.
     */
    @Override public void onTriggerError(int controllerId, int responseCode, Object object) {

    }

    @Override
    public void onTriggerException(int controllerId) {

    }

    @Override
    public void onNetworkError(int controllerId) {

    }

    @Override
    public void onDestroy() {
        // Null when onActivityCreated never ran, so there is nothing to unregister.
        if (mSynchroLineUp != null) mSynchroLineUp.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
