/*
 * Shows the team sheets screen: an OnPitchFragment in the main container, plus a drawer holding
 * each team's name, crest and bench list. A custom action bar provides a back arrow and a button
 * that toggles the drawer. onCreate inflates the layout, binds the injected views, then builds the
 * action bar, the fragment and the drawer references. initOnBenchData reads the first home and
 * away team rows from the application's DAO session and fills the headers. setSustitutesList
 * rebuilds both bench lists from those stored teams, and a synchronizer insert on channel 3 reruns
 * it on the UI thread.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.AwayTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.HomeTeamStartingPlayerDao;
import com.daltetra.citymatchday.fragments.OnPitchFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TeamSheetsActivity extends CityMatchDayActivity implements SynchronizerController.TriggerInfoPaintListener {

    /**
     * Kept as a field, but each call to initFragments opens a new transaction in it.
     */
    private FragmentTransaction             mFragmentTransaction;
    private OnPitchFragment mOnPitchFragment;

    //Drawer
    private DrawerLayout    mDrawerLayout;
    private ActionBarDrawerToggle
                            mDrawerToggle;
    /**
     * Decides what the next press of the bench button does: false opens the drawer, true closes
     * it. Only that button flips it.
     */
    private boolean         mFlagOpenMenu = false;
    private ScrollView      mContainerMenu;

    private SynchronizerControllerLineUpData
                            mSynchroLineUp;
    private SynchronizerDataSingleton mSynchroData;
    private DaoSession mDaoSession;

    private HomeTeam mHomeTeam;
    private AwayTeam mAwayTeam;

    /**
     * Ids of the substitutes already added during the current rebuild. setSubstitutes skips any
     * player whose id is already here, so a player listed twice shows once.
     */
    private List<Long> listIdsHome = new ArrayList<Long>();
    private List<Long> listIdsAway = new ArrayList<Long>();

    /**
     * The generated injector assigns these fields directly, so they must not be private.
     */
    @InjectView(R.id.logo_team1) ImageView team1Image;
    @InjectView(R.id.logo_team2) ImageView team2Image;

    @InjectView(R.id.name_team1) TextView team1Name;
    @InjectView(R.id.name_team2) TextView team2Name;

    @InjectView(R.id.team1_sustitutes_list) LinearLayout team1SustitutesList;
    @InjectView(R.id.team2_sustitutes_list) LinearLayout team2SustitutesList;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.team_sheets_activity_layout);

        // Must follow setContentView, because the injector searches the content view and throws if
        // any of the six ids is missing.
        ButterKnife.inject(this);
		initActionBar();
        initFragments();
        // The drawer references are read only inside the button's click listener, so setting them
        // after initActionBar still has them in place before any press.
        initViews();
	}

    private void initFragments(){
        mFragmentTransaction = fragmentManager.beginTransaction();

        mOnPitchFragment = OnPitchFragment.newInstance();
        // replace removes any fragment already in R.id.main before adding the pitch fragment,
        // tagged with its class's simple name.
        mFragmentTransaction.replace(R.id.main, mOnPitchFragment, OnPitchFragment.class.getSimpleName());

        // The same simple name is used as the back-stack entry name.
        mFragmentTransaction.addToBackStack(OnPitchFragment.class.getSimpleName());
        mFragmentTransaction.commit();
    }

	private void initActionBar(){
		// Inflated with no parent because the action bar adopts it as its custom view.
		View actionBarView = getLayoutInflater().inflate(R.layout.team_sheets_action_bar, null);
		
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		
		TextView tvActionBar = (TextView)actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.home_teamsheets));
		
		// The back arrow behaves exactly like the system back action.
		actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
        actionBarView.findViewById(R.id.textViewOnBench).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!mFlagOpenMenu) {
                    mDrawerLayout.openDrawer(mContainerMenu);
                }else{
                    mDrawerLayout.closeDrawer(mContainerMenu);
                }
                mFlagOpenMenu = !mFlagOpenMenu;
            }
        });
	}

    private void initViews(){
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mContainerMenu = (ScrollView) findViewById(R.id.container_player_list);
    }

    /**
     * Reads every row of both team tables but uses only the first of each. If either table is
     * empty, nothing is set: the headers keep their layout text and the bench lists are not built.
     */
    public void initOnBenchData(){
        mDaoSession = ((CityMatchDayApplication) getApplication()).getDaoSession();
        HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
        AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();

        List<HomeTeam> listHomeTeam = homeTeamDao.queryBuilder().list();
        List<AwayTeam> listAwayTeam = awayTeamDao.queryBuilder().list();

        if(listHomeTeam.size() > 0 && listAwayTeam.size() > 0){
            mHomeTeam = homeTeamDao.queryBuilder().list().get(0);
            mAwayTeam = awayTeamDao.queryBuilder().list().get(0);
            team1Name.setText(mHomeTeam.getName());
            team2Name.setText(mAwayTeam.getName());

            // The crest address is Config.contentMdcBaseUrl with the team's crest path appended.
            // Picasso loads it asynchronously into the header image.
            Picasso.with(this).load(Config.contentMdcBaseUrl+mHomeTeam.getCrestUrl()).into(team1Image);
            Picasso.with(this).load(Config.contentMdcBaseUrl+mAwayTeam.getCrestUrl()).into(team2Image);
            setSustitutesList();
        }
    }

    /**
     * Makes each team's substitutes list start with the manager, then renders it. For example, if
     * the first entry is A and the manager is M, a new substitute named M is inserted at index 0,
     * giving [M, A, ...]. A team with no substitutes gets neither a manager row nor a re-render,
     * so its view keeps whatever rows it held.
     */
    private void setSustitutesList(){
        // The lists are rebuilt from scratch, so previously shown ids must not be skipped
        listIdsHome.clear();
        listIdsAway.clear();
        try {
            if(mHomeTeam.getSubstitutes().size() > 0){
                HomeTeamSubstitute auxHomeSubs = mHomeTeam.getSubstitutes().get(0);
                // A null full name on the first entry throws here. The catch below then skips the
                // rest of the work, including the away team when the failure is on the home side.
                if(!auxHomeSubs.getFullName().equals(mHomeTeam.getManager())){
                    HomeTeamSubstitute auxHomeSubs2 = new HomeTeamSubstitute();
                    auxHomeSubs2.setFullName(mHomeTeam.getManager());
                    mHomeTeam.getSubstitutes().add(0, auxHomeSubs2);
                }
                setSubstitutes(mHomeTeam.getSubstitutes(), team1SustitutesList);
            }

            if(mAwayTeam.getSubstitutes().size() > 0){
                AwayTeamSubstitute auxAwaySubs = mAwayTeam.getSubstitutes().get(0);
                if(!auxAwaySubs.getFullName().equals(mAwayTeam.getManager())){
                    AwayTeamSubstitute auxAwaySubs2 = new AwayTeamSubstitute();
                    auxAwaySubs2.setFullName(mAwayTeam.getManager());
                    mAwayTeam.getSubstitutes().add(0, auxAwaySubs2);
                }
                setSubstitutes(mAwayTeam.getSubstitutes(), team2SustitutesList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * players holds HomeTeamSubstitute or AwayTeamSubstitute entries. Index 0 always becomes the
     * manager row, and each later entry is checked for its type. Rows are added in list order,
     * skipping ids already recorded in listIdsHome or listIdsAway.
     */
    private void setSubstitutes(List players, LinearLayout list) {

        LayoutInflater inflater = getLayoutInflater();
        try {
            // Clears the old rows so a rerun replaces the list instead of appending to it.
            list.removeAllViews();
            for (int i = 0; i < players.size(); i++) {

                View row = inflater.inflate(R.layout.sustitutes_list_item, null);
                TextView playername = (TextView) row.findViewById(R.id.player_name);
                TextView playerNumber = (TextView) row.findViewById(R.id.player_number);
                TextView playerSubs = (TextView) row.findViewById(R.id.player_subs);
                ImageView imSubs = (ImageView) row.findViewById(R.id.ico_subs);
                // The first entry is the manager that setSustitutesList placed at the front. Its
                // row shows the manager label in the number column and hides the substitution
                // icon.
                if (i == 0) {
                    playerNumber.setText(getResources().getString(R.string.team_sheets_manager));

                    // The type check picks the cast. An entry of any other type falls to the away
                    // cast, throws ClassCastException, and is caught below.
                    if(players.get(i) instanceof HomeTeamSubstitute) {
                        playername.setText(((HomeTeamSubstitute)players.get(i)).getFullName());
                    }else{
                        playername.setText(((AwayTeamSubstitute)players.get(i)).getFullName());
                    }

                    imSubs.setVisibility(View.GONE);
                    list.addView(row);

                } else {
                    if(players.get(i) instanceof HomeTeamSubstitute) {
                        HomeTeamSubstitute player = (HomeTeamSubstitute)players.get(i);
                        if(!listIdsHome.contains(player.getId())) {
                            playerNumber.setText(String.valueOf(player.getNumber()));

                            // A player who came on shows the starting player he replaced, found by
                            // matching idSubstitutionBy against starting-player ids, next to the
                            // swap icon. If no match is found, the row is still added with only
                            // the number filled in.
                            if (player.getFromSubstitution()) {
                                long idSubs = player.getIdSubstitutionBy();
                                List<HomeTeamStartingPlayer> listAway = mDaoSession.getHomeTeamStartingPlayerDao().queryBuilder().where(HomeTeamStartingPlayerDao.Properties.Id.eq(idSubs)).list();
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
                            // The id is recorded after the row is built, so a later entry with the
                            // same id is skipped within this rebuild.
                            listIdsHome.add(player.getId());
                            list.addView(row);
                        }
                    }else{
                        AwayTeamSubstitute player = (AwayTeamSubstitute)players.get(i);
                        if(!listIdsAway.contains(player.getId())) {
                            playerNumber.setText(String.valueOf(player.getNumber()));

                            // Mirrors the home branch, using the away tables and listIdsAway.
                            if (player.getFromSubstitution()) {
                                long idSubs = player.getIdSubstitutionBy();
                                // The where clause uses the id property of the away
                                // starting-player table.
                                List<AwayTeamStartingPlayer> listAway = mDaoSession.getAwayTeamStartingPlayerDao().queryBuilder().where(AwayTeamStartingPlayerDao.Properties.Id.eq(idSubs)).list();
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
            e.printStackTrace();
        }
    }

    /**
     * Synchronizer errors, exceptions and network failures leave the shown lists as they are.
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
     * The payload object is ignored. The rebuild rereads mHomeTeam and mAwayTeam.
     */
    @Override
    public void onTriggerDBInsert(int channelId, Object object) {
        // Channel 3 carries line-up updates
        if (channelId == 3) {
            com.daltetra.citymatchday.utils.tools.Log.d("RECIBIDO PUBNUB");

            // View changes must happen on the main thread. runOnUiThread posts the rebuild there,
            // or runs it at once if already on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Before initOnBenchData has stored the teams, mHomeTeam is null. The
                    // resulting NullPointerException is caught and printed inside
                    // setSustitutesList.
                    setSustitutesList();
                }
            });
        }
    }
}
