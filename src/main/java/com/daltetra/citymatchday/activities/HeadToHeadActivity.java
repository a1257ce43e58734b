/*
 * Shows a head-to-head comparison of the home and away teams stored in the local DAO session,
 * hosting a HeadToHeadFragment plus a side drawer that lists one team's players. onCreate loads
 * the first home and away team rows and their participating players, then builds the action bar
 * and attaches the fragment. The public setHome/Away methods fill the drawer with one team's
 * players, and some of them also open it. Tapping a player passes that player's stats to the
 * fragment and records the chosen index on the shared SynchronizerDataSingleton.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.daltetra.citymatchday.fragments.HeadToHeadFragment;
import com.daltetra.citymatchday.utils.sheets.PlayersUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HeadToHeadActivity extends CityMatchDayActivity {

	/*
	 * Elementos del juego
	 */
	private HeadToHeadFragment fragment;
	/**
	 * Both player lists stay null unless setData finds at least one home team and one away team
	 * row.
	 */
	private List<PlayerInfo> homePlayers;
	private List<PlayerInfo> awayPlayers;
	private HomeTeam homeTeam;
	private AwayTeam awayTeam;

	/*
	 * Elementos para el menu lateral
	 */
	private Context mContext;
	/**
	 * Shared singleton that also receives the index of the player last picked for each side.
	 */
	private SynchronizerDataSingleton mSingleData;
	private DaoSession mDaoSession;
	private LinearLayout container_menu;
	private CityMatchDayActivity mActivity;

	/* Elementos del menu drawer */
	private DrawerLayout drawerLayout;
	/**
	 * Created only when both teams exist, so the lifecycle and menu callbacks below check it for
	 * null before use.
	 */
	private ActionBarDrawerToggle drawerToggle;
	private TextView teamName;
	private ImageView teamImage;
	private ListView teamPlayersList;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.head_to_head_activity);
		mActivity = this;
		ButterKnife.inject(this);

		// Any exception thrown by setData is swallowed and also skips the action bar and fragment
		// setup that follow.
		try {
			setData();

			initActionBar();
			initFragment();
		} catch (Exception e) {
		}	
	}

	private void setData(){
		mContext = mActivity;
		mDaoSession = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession();
		mSingleData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication)mActivity.getApplication());
		teamImage = (ImageView) findViewById(R.id.team_image);
		teamName = (TextView) findViewById(R.id.team_name);

		HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
		AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();
		List<HomeTeam> listHomeTeam = homeTeamDao.queryBuilder().list();
		List<AwayTeam> listAwayTeam = awayTeamDao.queryBuilder().list();

		// Only the first row of each table is used; if either table is empty, the teams, players,
		// drawer and toggle all stay unset.
		if (listHomeTeam.size() > 0 && listAwayTeam.size() > 0){
			this.homeTeam = homeTeamDao.queryBuilder().list().get(0);
			this.awayTeam = awayTeamDao.queryBuilder().list().get(0);

			//Get players who has participated
			this.homePlayers = PlayersUtils.getPlayersHomeHasPlayed(homeTeam.getStartingLineUp(), homeTeam.getSubstitutes());
			this.awayPlayers = PlayersUtils.getPlayersAwayHasPlayed(awayTeam.getStartingLineUp(), awayTeam.getSubstitutes());

			drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
			// Locked closed so the user cannot swipe the drawer open; it is opened only by the
			// openDrawer calls in setHomeTeamList and setAwayTeamList.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

			container_menu = (LinearLayout) findViewById(R.id.container_menu);
			teamPlayersList = (ListView) findViewById(R.id.team_players_list);

			// The same string resource serves as both the open and the close accessibility
			// description.
			drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
					R.drawable.ic_navigation_drawer,  /* nav drawer image to replace 'Up' caret */
					R.string.register_address,  /* "open drawer"description for accessibility */
					R.string.register_address /* "close drawer" description for accessibility */
					) {
				public void onDrawerClosed(View view) {
					ActivityCompat.invalidateOptionsMenu(HeadToHeadActivity.this);
				}

				public void onDrawerOpened(View drawerView) {
					ActivityCompat.invalidateOptionsMenu(HeadToHeadActivity.this);
				}

				public void onDrawerSlide(View drawerView, float slideOffset) {

				}
			};

		}
	}

	/**
	 * Each call resets the header, adapter and click listener for one team, with home choosing
	 * both the data shown and which fragment setter and singleton field a tap updates; it does
	 * nothing while either team is null.
	 */
	private void initDrawerMenu(final List<PlayerInfo> players, final boolean home){
		if (homeTeam != null && awayTeam != null){
			if (home){
				teamName.setText(homeTeam.getName());

				Picasso.with(this)
				.load(Config.contentMdcBaseUrl + homeTeam.getCrestUrl())
				.into(teamImage);

			} else {
				teamName.setText(awayTeam.getName());
				Picasso.with(this)
				.load(Config.contentMdcBaseUrl + awayTeam.getCrestUrl())
				.into(teamImage);
			}
			teamPlayersList.setAdapter(new PlayersStatsListAdapter(mActivity, players));
			teamPlayersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					// For example, tapping the third row of the home list gives position 2, so
					// setStatsTeam1 receives players.get(2) and positionHomePlayerH2H becomes 2.
					if (home){
						fragment.setStatsTeam1(players.get(position));
						mSingleData.positionHomePlayerH2H = position;
					} else {
						fragment.setStatsTeam2(players.get(position));					
						mSingleData.positionAwayPlayerH2H = position;
					}
					// Closing the drawer after a pick returns the user to the updated comparison.
					drawerLayout.closeDrawer(container_menu);
				}
			});
			// The toggle becomes the drawer listener here, so its invalidateOptionsMenu callbacks
			// only run once a list has been loaded.
			drawerLayout.setDrawerListener(drawerToggle);
		}
	}

	private void initActionBar(){
		// PROD TEAM Obtenemos la vista personalizada de la barra de acción
		View actionBarView = getLayoutInflater().inflate(R.layout.head_to_head_action_bar, null);
		// PROD TEAM Establecemos las opciones que queramos en la barra de acción
		mActionBar.setDisplayShowTitleEnabled(false);
		// PROD TEAM Establecemos el layout como barra de acción
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		// PROD TEAM Recuperamos los textview y modificamos el contenido
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.head_to_head_title));
		// PROD TEAM Añadimos su respectivo listener, en este caso el botón de atrás
		actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();	
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first look at each item, but true is returned in every case, so
		// every item counts as handled.
		if (drawerToggle != null)
			if (drawerToggle.onOptionsItemSelected(item)) {
			}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (drawerToggle != null)
			drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		if (drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}

	private void initFragment(){
		// After recreation the FragmentManager has already restored the fragment into R.id.main,
		// and reusing it avoids stacking a second copy.
		fragment = (HeadToHeadFragment) fragmentManager.findFragmentById(R.id.main);
		if (fragment != null) {
			return;
		}
		fragment = HeadToHeadFragment.newInstance();

		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Added only when no fragment was restored into R.id.main.
		ft.add(R.id.main , fragment);
		ft.commit();

	}

	public List<PlayerInfo> getHomePlayers() {
		return homePlayers;
	}

	public List<PlayerInfo> getAwayPlayers() {
		return awayPlayers;
	}

	public HomeTeam getHomeTeam() {
		return homeTeam;
	}

	public AwayTeam getAwayTeam() {
		return awayTeam;
	}

	/**
	 * AJUSTES PARA CARGAR DATOS EN EL MENÚ LATERAL
	 */

	public void setHomeTeamList(){
		// Fills the drawer with home players and opens it, whereas setHomeTeamMenuList only fills
		// it.
		initDrawerMenu(homePlayers, true);
		if( drawerLayout != null ) 
			drawerLayout.openDrawer(container_menu);
	}

	public void setHomeTeamMenuList(){
		initDrawerMenu(homePlayers, true);
	}

	public void setAwayTeamList(){
		// Away counterpart of setHomeTeamList: fills the drawer with away players and opens it
		// when the drawer exists.
		initDrawerMenu(awayPlayers, false);
		if( drawerLayout != null ) 
			drawerLayout.openDrawer(container_menu);
	}
	public void setAwayTeamMenuList(){
		initDrawerMenu(awayPlayers, false);
	}
}
