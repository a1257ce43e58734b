/*
 * Shows per-player match statistics for the two teams stored in the local database, with a side
 * drawer listing each team's players. onCreate calls setData, initFragment and initDrawerMenu in
 * that order. setData reads the first HomeTeam and AwayTeam rows, builds both team sheets, fills
 * the header and builds the two player lists. initFragment puts a PlayerStatsFragment in
 * R.id.main. initDrawerMenu binds the lists; a click pushes the chosen player into that fragment
 * and records the choice in the shared SynchronizerDataSingleton. The left column holds the home
 * team when its id is 43 and the away team otherwise.
 */
package com.daltetra.citymatchday.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.adapters.PlayersStatsListAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.fragments.PlayerStatsFragment;
import com.daltetra.citymatchday.utils.sheets.PlayersUtils;
import com.daltetra.citymatchday.utils.sheets.SheetUtils;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlayerStatsActivity extends CityMatchDayActivity {

    private PlayerStatsFragment fragment;

    private SynchronizerDataSingleton mSingleData;
    private DaoSession mDaoSession;
    /**
     * Players for the left (team1) column; this is the away team's list whenever the home team's
     * id is not 43, and it is null until setData finds both team rows.
     */
    private List<PlayerInfo> homePlayers;
    /**
     * Players for the right (team2) column; this is the home team's list whenever the home team's
     * id is not 43.
     */
    private List<PlayerInfo> awayPlayers;
    private HomeTeam homeTeam;
    private AwayTeam awayTeam;

    private DrawerLayout drawerLayout;
    private ScrollView container_menu;
    private ListView team1PlayersList;
    private ListView team2PlayersList;
    /**
     * Set by the drawer callbacks and by the action-bar list button, which reads it to decide
     * whether to open or close the drawer.
     */
    private boolean flagOpenMenu = false;

    private ImageView team1Image;
    private ImageView team2Image;

    private TextView team1Name;
    private TextView team2Name;

    private ActionBarDrawerToggle drawerToggle;
    private Context context;
    private CityMatchDayActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_stats_activity);

        context = this;
        mActivity = this;

        // setData must run before initDrawerMenu, which builds its adapters from homePlayers and
        // awayPlayers. initFragment must set fragment before any list click calls setStats.
        setData();
        initFragment();
        initDrawerMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setData() {
        // Init data from singleton
        mSingleData = SynchronizerDataSingleton.getInstance(context,
                (CityMatchDayApplication) mActivity.getApplication());

        // Init data from DataBase
        mDaoSession = ((CityMatchDayApplication) mActivity.getApplication())
                .getDaoSession();

        // Init organize team
        team1Image = (ImageView) findViewById(R.id.logo_team1);
        team2Image = (ImageView) findViewById(R.id.logo_team2);
        team1Name = (TextView) findViewById(R.id.name_team1);
        team2Name = (TextView) findViewById(R.id.name_team2);

        HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
        AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();
        List<HomeTeam> listHomeTeam = homeTeamDao.queryBuilder().list();
        List<AwayTeam> listAwayTeam = awayTeamDao.queryBuilder().list();

        SheetUtils mSheetUtils = new SheetUtils(context);
        // Both tables must hold at least one row; if either is empty, nothing below runs and the
        // team and player fields keep their null defaults.
        if (listHomeTeam.size() > 0 && listAwayTeam.size() > 0){
            // Only the first row returned by each query is used.
            homeTeam = homeTeamDao.queryBuilder().list().get(0);
            awayTeam = awayTeamDao.queryBuilder().list().get(0);
            // Called once per team with that team's formation, starting line-up and colour; the
            // returned values are not kept.
            mSheetUtils.getSheetViewHome(homeTeam.getFormation(),
                    getLayoutInflater(),
                    mActivity,
                    homeTeam.getStartingLineUp(),
                    mDaoSession,
                    homeTeam.getColour());

            mSheetUtils.getSheetViewAway(awayTeam.getFormation(),
                    getLayoutInflater(),
                    mActivity,
                    awayTeam.getStartingLineUp(),
                    mDaoSession,
                    awayTeam.getColour());

            // Team with id 43 is always shown first
            if (homeTeam.getId().longValue() == 43L) {
                team1Name.setText(homeTeam.getName());
                team2Name.setText(awayTeam.getName());
                Picasso.with(this)
                        .load(Config.contentMdcBaseUrl
                                + homeTeam.getCrestUrl()).into(team1Image);
                Picasso.with(this)
                        .load(Config.contentMdcBaseUrl
                                + awayTeam.getCrestUrl()).into(team2Image);

                homePlayers = PlayersUtils.getPlayersHomeHasPlayed(
                        homeTeam.getStartingLineUp(),
                        homeTeam.getSubstitutes());

                awayPlayers = PlayersUtils.getPlayersAwayHasPlayed(
                        awayTeam.getStartingLineUp(),
                        awayTeam.getSubstitutes());
            }
            else {
                team1Name.setText(awayTeam.getName());
                team2Name.setText(homeTeam.getName());
                Picasso.with(this)
                        .load(Config.contentMdcBaseUrl
                                + awayTeam.getCrestUrl()).into(team1Image);
                Picasso.with(this)
                        .load(Config.contentMdcBaseUrl
                                + homeTeam.getCrestUrl()).into(team2Image);

                homePlayers = PlayersUtils.getPlayersAwayHasPlayed(
                        awayTeam.getStartingLineUp(),
                        awayTeam.getSubstitutes());

                awayPlayers = PlayersUtils.getPlayersHomeHasPlayed(
                        homeTeam.getStartingLineUp(),
                        homeTeam.getSubstitutes());
            }
        }
    }

    private void initDrawerMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        container_menu = (ScrollView) findViewById(R.id.container_player_list);
        team1PlayersList = (ListView) findViewById(R.id.team1_players_list);
        team2PlayersList = (ListView) findViewById(R.id.team2_players_list);
        PlayersStatsListAdapter playerslistadapter1 = new PlayersStatsListAdapter(
                context, homePlayers);
        PlayersStatsListAdapter playerslistadapter2 = new PlayersStatsListAdapter(
                context, awayPlayers);
        team1PlayersList.setAdapter(playerslistadapter1);
        team2PlayersList.setAdapter(playerslistadapter2);

        team1PlayersList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView parent, final View view,
                            final int position, long id) {

                        drawerLayout.closeDrawer(container_menu);
                        // Left-column click: the crest passed belongs to the team shown on the
                        // left, the home crest when the home id is 43 and the away crest
                        // otherwise, and true marks the left column.
                        if (homeTeam.getId().longValue() == 43L)
                            fragment.setStats(homePlayers.get(position),
                                    homeTeam.getCrestUrl(), position, true);
                        else
                            fragment.setStats(homePlayers.get(position),
                                    awayTeam.getCrestUrl(), position, true);
                        // The singleton keeps one position per column but a single shared flag, so
                        // the last click in either list decides which side is current. Tapping row
                        // 3 on the left and then row 1 on the right leaves positionHomePlayerStats
                        // 3, positionAwayPlayerStats 1 and isHomePlayerStats false.
                        mSingleData.positionHomePlayerStats = position;
                        mSingleData.isHomePlayerStats = true;

                    }
                });

        team2PlayersList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView parent, final View view,
                            final int position, long id) {

                        drawerLayout.closeDrawer(container_menu);
                        // Right-column click, mirroring the left: the crest is the right-hand
                        // team's, and false marks the right column.
                        if (homeTeam.getId().longValue() == 43L)
                            fragment.setStats(awayPlayers.get(position),
                                    awayTeam.getCrestUrl(), position, false);
                        else
                            fragment.setStats(awayPlayers.get(position),
                                    homeTeam.getCrestUrl(), position, false);
                        mSingleData.positionAwayPlayerStats = position;
                        mSingleData.isHomePlayerStats = false;

                    }
                });

        Utils.setListViewHeightBasedOnChildrens(team1PlayersList);
        Utils.setListViewHeightBasedOnChildrens(team2PlayersList);

        // The same string resource serves as both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.drawable.ic_navigation_drawer, R.string.register_address,
                R.string.register_address) {

            @Override
            public void onDrawerClosed(View view) {

                flagOpenMenu = false;
                ActivityCompat.invalidateOptionsMenu(PlayerStatsActivity.this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ActivityCompat.invalidateOptionsMenu(PlayerStatsActivity.this);
                flagOpenMenu = true;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // Any slide, including one toward closed, marks the menu open; onDrawerClosed
                // resets the flag once the drawer settles shut.
                flagOpenMenu = true;
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);

        View actionBarView = getLayoutInflater().inflate(
                R.layout.player_stats_action_bar, null);

        // mActionBar is inherited; the default title is hidden and replaced by the custom view
        // that holds the title, the list button and the back button.
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);

        TextView tvActionBar = (TextView) actionBarView
                .findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(
                R.string.player_stats_title));

        actionBarView.findViewById(R.id.imagePlayerList).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Toggles on the flag rather than asking the DrawerLayout. After a drag
                        // that leaves the drawer half open the flag is true, so a tap closes the
                        // drawer.
                        if (!flagOpenMenu) {
                            drawerLayout.openDrawer(container_menu);
                            flagOpenMenu = true;
                        } else {
                            drawerLayout.closeDrawer(container_menu);
                            flagOpenMenu = false;
                        }
                    }
                });

        actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    private void initFragment() {
        // fragmentManager is inherited. After a recreation R.id.main may already hold a restored
        // PlayerStatsFragment; reusing it keeps the list clicks aimed at the fragment on screen
        // and avoids adding a second one.
        fragment = (PlayerStatsFragment) fragmentManager.findFragmentById(R.id.main);
        if (fragment != null) {
            return;
        }

        fragment = PlayerStatsFragment.newInstance();

        // Added only when no fragment was restored into R.id.main.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main, fragment);
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle sees each item first, but its result is ignored. Every item, whether handled
        // or not, returns true and never reaches the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Left-column list, which holds the away team's players when the home id is not 43; null if
     * setData found no teams.
     */
    public List<PlayerInfo> getHomePlayers() {
        return homePlayers;
    }

    /**
     * Right-column list, which holds the home team's players when the home id is not 43.
     */
    public List<PlayerInfo> getAwayPlayers() {
        return awayPlayers;
    }

    public HomeTeam getHomeTeam() {
        return homeTeam;
    }

    /**
     * Replaces only this field; the names, crests and player lists built in setData are not
     * rebuilt.
     */
    public void setHomeTeam(HomeTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public AwayTeam getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(AwayTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

}
