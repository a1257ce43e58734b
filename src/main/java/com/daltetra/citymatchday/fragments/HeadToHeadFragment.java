/*
 * Shows a side-by-side statistics comparison of one home player and one away player in two
 * mirrored columns. onCreateView inflates the layout, binds views through ButterKnife, then runs
 * setData, which takes the players at the indices stored on the shared SynchronizerDataSingleton,
 * queries their PlayerStats rows and fills each column. initControllers then registers this
 * fragment with the player-stats synchronizer, so an insert on channel 9 reruns setData on the UI
 * thread. Goalkeepers get relabelled rows and a save-based accuracy measured against the opposing
 * team's on-target ShotStats count. Buttons and image containers hand player choice back to
 * HeadToHeadActivity.
 */
package com.daltetra.citymatchday.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.HeadToHeadActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerPlayerStatsData;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.dao.PlayerStats;
import com.daltetra.citymatchday.dao.ShotStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PlayerStatsDao;
import com.daltetra.citymatchday.dao.data.ShotStatsDao;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.daltetra.citymatchday.views.stats.ProgressWheel;

import java.util.List;

/**
 * toUpperCase() is called on player names without a Locale, and this annotation suppresses the
 * lint warning for that. setStatsTeam2 repeats the annotation.
 */
@SuppressLint("DefaultLocale")
public class HeadToHeadFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener{

	/**
	 * The view injector assigns each field from the layout id of the same name and its reset nulls
	 * it. All are required, so head_to_head_fragment must contain every one.
	 */
	@InjectView(R.id.container_team1_head) RelativeLayout container_team1_head;
	@InjectView(R.id.pass_accuracy_team1) ProgressWheel pass_accuracy_team1;
	@InjectView(R.id.goals_text) TextView goals_text;
	@InjectView(R.id.total_shots_text) TextView total_shots_text;
	@InjectView(R.id.ball_recovery_text) TextView ball_recovery_text;
	@InjectView(R.id.total_passes_text) TextView total_passes_text;
	@InjectView(R.id.shot_accurancy_team1_text) TextView shot_accurancy_team1_text;
	@InjectView(R.id.image_team1) ImageView image_team1;
	@InjectView(R.id.goals_team1) TextView goals_team1;
	@InjectView(R.id.total_shots_team1) TextView total_shots_team1;
	@InjectView(R.id.ball_recovery_team1) TextView ball_recovery_team1;
	@InjectView(R.id.total_passes_team1) TextView total_passes_team1;
	@InjectView(R.id.tackle_accuracy_team1) ProgressWheel tackle_accuracy_team1;
	@InjectView(R.id.shot_accuracy_team1) ProgressWheel shot_accuracy_team1;
	@InjectView(R.id.container_info_player_team1) RelativeLayout container_info_player_team1;
	@InjectView(R.id.select_player_team1) Button select_player_team1;
	@InjectView(R.id.player_name_team1) TextView player_name_team1;
	@InjectView(R.id.position_player_team1) TextView position_player_team1;
	@InjectView(R.id.container_tackle_accuracy_team1) RelativeLayout container_tackle_accuracy_team1;

	/**
	 * Team-two fields mirror team one's. The two setStats methods touch only their own column's
	 * set.
	 */
	@InjectView(R.id.container_team2_head) RelativeLayout container_team2_head;
	@InjectView(R.id.pass_accuracy_team2) ProgressWheel pass_accuracy_team2;
	@InjectView(R.id.goals_text2) TextView goals_text2;
	@InjectView(R.id.total_shots_text2) TextView total_shots_text2;
	@InjectView(R.id.ball_recovery_text2) TextView ball_recovery_text2;
	@InjectView(R.id.total_passes_text2) TextView total_passes_text2;
	@InjectView(R.id.shot_accurancy_team2_text) TextView shot_accurancy_team2_text;
	@InjectView(R.id.image_team2) ImageView image_team2;
	@InjectView(R.id.goals_team2) TextView goals_team2;
	@InjectView(R.id.total_shots_team2) TextView total_shots_team2;
	@InjectView(R.id.ball_recovery_team2) TextView ball_recovery_team2;
	@InjectView(R.id.total_passes_team2) TextView total_passes_team2;
	@InjectView(R.id.tackle_accuracy_team2) ProgressWheel tackle_accuracy_team2;
	@InjectView(R.id.shot_accuracy_team2) ProgressWheel shot_accuracy_team2;
	@InjectView(R.id.select_player_team2) Button select_player_team2;
	@InjectView(R.id.container_info_player_team2) RelativeLayout container_info_player_team2;
	@InjectView(R.id.player_name_team2) TextView player_name_team2;
	@InjectView(R.id.position_player_team2) TextView position_player_team2;
	@InjectView(R.id.container_tackle_accuracy_team2) RelativeLayout container_tackle_accuracy_team2;

	/**
	 * Fetched from mSingleData in initControllers. This fragment is registered on it as the
	 * trigger listener.
	 */
	private SynchronizerControllerPlayerStatsData mSynchroPlayerStats;
	/**
	 * The inherited mActivity cast to HeadToHeadActivity in setData. It supplies the player lists,
	 * the team objects and the list-opening calls.
	 */
	private HeadToHeadActivity activity;
	private DaoSession mDaoSession;
    /**
     * Holds the selected list positions positionHomePlayerH2H and positionAwayPlayerH2H as well as
     * the player-stats synchronizer. It is assigned in setData, so initControllers depends on
     * setData running first.
     */
    private SynchronizerDataSingleton mSingleData;
    /**
     * The formation place that switches a column to goalkeeper statistics in both setStats
     * methods.
     */
    private final int GOALKEEPER = 1;
    
    /**
     * Takes no arguments because all state comes from the host activity and the singleton at
     * view-creation time.
     */
    public static HeadToHeadFragment newInstance() {
    	HeadToHeadFragment f = new HeadToHeadFragment();
        return f;
    }

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inf, container, savedInstanceState);
		mViewFragment = inflater.inflate(R.layout.head_to_head_fragment, container, false);
		// Views must be injected before setData, because setData writes into the bound fields
		// straight away.
		ButterKnife.inject(this, mViewFragment);
		
		// setData runs before initControllers because initControllers reads mSingleData, which
		// setData assigns. Any exception from either call is caught here, and the view is still
		// returned.
		try{
			setData();
			initControllers();
		}catch(Exception e){}
		
		return mViewFragment;
	}
	
	  @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	       
	        // Runs after onCreateView, once the host activity exists, and asks it to build both
	        // team menus.
	        initPlayerStats();
	  }
	  
	private void initControllers(){
		// The listener is set on the shared synchronizer instance, so onTriggerDBInsert below is
		// only called after this line has run.
		mSynchroPlayerStats = mSingleData.getmSynchroPlayerStatsData();
		mSynchroPlayerStats.setTriggerInfoListener(this);
    }
	
	private void setData(){
		// Throws ClassCastException if the fragment is hosted by any other activity. The DAO
		// session and the singleton both come from the application object.
		activity = (HeadToHeadActivity) mActivity;
		mDaoSession = ((CityMatchDayApplication)mActivity
                .getApplication()).getDaoSession();
		mSingleData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication)mActivity
                .getApplication());
		
		// The size check only skips an empty list. Otherwise the player at positionHomePlayerH2H
		// is shown, for example the third player when that index is 2.
		if(activity.getHomePlayers().size() > 0)
			setStatsTeam1((PlayerInfo) activity.getHomePlayers().get(mSingleData.positionHomePlayerH2H));
		
		// The away column is filled independently, so one side can be populated while the other
		// keeps its select button.
		if(activity.getAwayPlayers().size() > 0)
			setStatsTeam2((PlayerInfo) activity.getAwayPlayers().get(mSingleData.positionAwayPlayerH2H));
	}
	
	private void initPlayerStats(){
		activity.setHomeTeamMenuList();
		activity.setAwayTeamMenuList();
	}

	public void setStatsTeam1(final PlayerInfo player){
		// INVISIBLE rather than GONE keeps the button's space, so the column layout does not shift
		// when the info container appears.
		select_player_team1.setVisibility(View.INVISIBLE);
		container_info_player_team1.setVisibility(View.VISIBLE);
		player_name_team1.setText(player.getFullName().toUpperCase());
		// The second line under the name shows the player's number, despite the field being named
		// position.
		position_player_team1.setText(String.valueOf(player.getNumber()));
		
	    // All PlayerStats rows for this player id are fetched, but only the first one is read
	    // below.
	    final List<PlayerStats> statsList = mDaoSession.getPlayerStatsDao().queryBuilder()
	    											 .where(PlayerStatsDao.Properties.PlayerId.eq(player.getId()))
	    											 .list();
	    
	    ViewTreeObserver ob1 = container_team1_head.getViewTreeObserver();
	    // The resize waits for the pre-draw pass because getWidth() returns the measured width
	    // only after layout.
	    ob1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
	        @Override
	        public boolean onPreDraw() {
	        	// Makes the head container square, with height equal to its width: a container 320
	        	// px wide becomes 320×320. The LinearLayout.LayoutParams type matches the
	        	// container's parent in this layout.
	        	container_team1_head.setLayoutParams(new LinearLayout.LayoutParams(container_team1_head.getWidth(), container_team1_head.getWidth()));
	            
	            try{
	        	    // The photo is read from assets at images/players/stats/ plus the player id
	        	    // plus .jpg. Any exception, such as a missing file, falls through to the
	        	    // centred silhouette.
	        	    Utils.setImageFromAssets("images/players/stats/"+player.getId().toString()+".jpg", image_team1, mContext);
				}
				catch(Exception ex){
					image_team1.setScaleType(ImageView.ScaleType.CENTER);
			        image_team1.setImageResource(R.drawable.silhouette_headtohead);
				} 
	            
	            // The listener removes itself so the resize and image load happen once per
	            // setStatsTeam1 call, while returning true lets the current frame draw.
	            container_team1_head.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
	        }
	    });
	    // With no stats row, only the name, number, button visibility and image change in this
	    // column.
	    if(statsList!=null && statsList.size() > 0){
	    	// The int constant is autoboxed to Integer 1 for this equals comparison against
	    	// getFormationPlace().
	    	if (player.getFormationPlace().equals(GOALKEEPER)){
	    		// The same four label rows are relabelled for a goalkeeper. The outfield branch
	    		// sets them back, because one column can show both kinds of player in turn.
	    		goals_text.setText(mContext.getString(R.string.head_to_head_saves));	    		
	    		total_shots_text.setText(mContext.getString(R.string.head_to_head_clearances));
	    		ball_recovery_text.setText(mContext.getString(R.string.head_to_head_total_passed));
	    		total_passes_text.setText(mContext.getString(R.string.head_to_head_touches));
	    		shot_accurancy_team1_text.setText(mContext.getString(R.string.head_to_head_succesful_saves));
	    		
	    		goals_team1.setText(String.valueOf(statsList.get(0).getSaves()));
				total_shots_team1.setText(String.valueOf(statsList.get(0).getClearances()));
				// The row that normally shows ball recovery holds total passes for a goalkeeper.
				ball_recovery_team1.setText(String.valueOf(statsList.get(0).getTotalPasses()));
				// The fourth row, labelled with the touches string here, takes its value from
				// getT().
				total_passes_team1.setText(String.valueOf(statsList.get(0).getT()));
				// A goalkeeper has no tackle gauge, so the whole tackle block is removed from the
				// layout.
				container_tackle_accuracy_team1.setVisibility(View.GONE);
				
				// Every percentage here passes the total first and the successful count second.
				// getProgressValue then maps the result onto the wheel.
				long passPorcent = Utils.getPercentValue(statsList.get(0).getTotalPasses(), statsList.get(0).getCompletedPasses());
				pass_accuracy_team1.setProgress(Utils.getProgressValue(passPorcent));
				
				// For a goalkeeper, "shot accuracy" is saves measured against the opposing team's
				// shots on target. The opposing team id is read from the activity's away team.
				long shotsPorcent = Utils.getPercentValue(getShotsOnTarget(activity.getAwayTeam().getId()), statsList.get(0).getSaves());
				shot_accuracy_team1.setProgress(Utils.getProgressValue(shotsPorcent));
	    	}
	    	else{
				goals_text.setText(mContext.getString(R.string.head_to_head_goals_text));
				total_shots_text.setText(mContext.getString(R.string.head_to_head_total_shots));
				ball_recovery_text.setText(mContext.getString(R.string.head_to_head_ball_recovery));
				total_passes_text.setText(mContext.getString(R.string.head_to_head_total_passed));
				shot_accurancy_team1_text.setText(mContext.getString(R.string.head_to_head_shot_accurancy));
				
				// Outfield value rows: goals, total shots, total tackles under the ball-recovery
				// label, then total passes.
				goals_team1.setText(String.valueOf(statsList.get(0).getGoals()));
				total_shots_team1.setText(String.valueOf(statsList.get(0).getShotsTotal()));
				ball_recovery_team1.setText(String.valueOf(statsList.get(0).getTotalTackles()));
				total_passes_team1.setText(String.valueOf(statsList.get(0).getTotalPasses()));
				// The tackle block is made visible again in case a goalkeeper shown earlier in
				// this column hid it.
				container_tackle_accuracy_team1.setVisibility(View.VISIBLE);
				
				long passPorcent = Utils.getPercentValue(statsList.get(0).getTotalPasses(), statsList.get(0).getCompletedPasses());
				pass_accuracy_team1.setProgress(Utils.getProgressValue(passPorcent));
				
				long tacklePorcent = Utils.getPercentValue(statsList.get(0).getTotalTackles(), statsList.get(0).getSuccessfulTackles());
				tackle_accuracy_team1.setProgress(Utils.getProgressValue(tacklePorcent));
				
				// Shots on target against total shots, both taken from the player's own stats row.
				long shotsPorcent = Utils.getPercentValue(statsList.get(0).getShotsTotal(), statsList.get(0).getShotsOnTarget());
				shot_accuracy_team1.setProgress(Utils.getProgressValue(shotsPorcent));
		 	}
	    }			
	}
	
	@SuppressLint("DefaultLocale")
	public void setStatsTeam2(final PlayerInfo player){
		select_player_team2.setVisibility(View.INVISIBLE);
		container_info_player_team2.setVisibility(View.VISIBLE);
		player_name_team2.setText(player.getFullName().toUpperCase());
		// Here the number goes through toString() before String.valueOf, unlike the home column.
		position_player_team2.setText(String.valueOf(player.getNumber().toString()));
		
	    final List<PlayerStats> statsList = mDaoSession.getPlayerStatsDao().queryBuilder()
			    												 .where(PlayerStatsDao.Properties.PlayerId.eq(player.getId()))
			    												 .list();
	    ViewTreeObserver ob2 = container_team2_head.getViewTreeObserver();
	    ob2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
	        @Override
	        public boolean onPreDraw() {
	        	// The listener is removed first, but the rest of this pre-draw pass still runs, so
	        	// the resize and image load happen once per call.
	        	container_team2_head.getViewTreeObserver().removeOnPreDrawListener(this);
				container_team2_head.setLayoutParams(new LinearLayout.LayoutParams(container_team2_head.getWidth(), container_team2_head.getWidth()));
	            try{
	        	    Utils.setImageFromAssets("images/players/stats/"+player.getId().toString()+".jpg", image_team2, mContext);
				}
				catch(Exception ex){
					image_team2.setScaleType(ImageView.ScaleType.CENTER);
			        image_team2.setImageResource(R.drawable.silhouette_headtohead);
				} 
	            return true;
	        }
	    });
		   
	    // As in the home column, only the first stats row is used, and an empty result leaves the
	    // stat rows unchanged.
	    if(statsList!=null && statsList.size()>0){
	    	if (player.getFormationPlace().equals(GOALKEEPER)){
	    		goals_text2.setText(mContext.getString(R.string.head_to_head_saves));	    		
	    		total_shots_text2.setText(mContext.getString(R.string.head_to_head_clearances));
	    		ball_recovery_text2.setText(mContext.getString(R.string.head_to_head_total_passed));
	    		total_passes_text2.setText(mContext.getString(R.string.head_to_head_touches));
	    		shot_accurancy_team2_text.setText(mContext.getString(R.string.head_to_head_succesful_saves));
	    		
	    		goals_team2.setText(String.valueOf(statsList.get(0).getSaves()));
				total_shots_team2.setText(String.valueOf(statsList.get(0).getClearances()));
				ball_recovery_team2.setText(String.valueOf(statsList.get(0).getTotalPasses()));
				total_passes_team2.setText(String.valueOf(statsList.get(0).getT()));
				// A goalkeeper in the away column hides its tackle block, and the outfield branch
				// shows it again.
				container_tackle_accuracy_team2.setVisibility(View.GONE);
				
				long passPorcent = Utils.getPercentValue(statsList.get(0).getTotalPasses(), statsList.get(0).getCompletedPasses());
				pass_accuracy_team2.setProgress(Utils.getProgressValue(passPorcent));
				
				// Goalkeeper shot accuracy uses the home team's shots on target. The team id comes
				// from the activity's home team.
				long shotsPorcent = Utils.getPercentValue(getShotsOnTarget(activity.getHomeTeam().getId()), statsList.get(0).getSaves());
				shot_accuracy_team2.setProgress(Utils.getProgressValue(shotsPorcent));
	    	}
	    	else{
				goals_text2.setText(mContext.getString(R.string.head_to_head_goals_text));
				total_shots_text2.setText(mContext.getString(R.string.head_to_head_total_shots));
				ball_recovery_text2.setText(mContext.getString(R.string.head_to_head_ball_recovery));
				total_passes_text2.setText(mContext.getString(R.string.head_to_head_total_passed));
				shot_accurancy_team2_text.setText(mContext.getString(R.string.head_to_head_shot_accurancy));
				
				goals_team2.setText(String.valueOf(statsList.get(0).getGoals()));
				total_shots_team2.setText(String.valueOf(statsList.get(0).getShotsTotal()));
				// Total tackles fill the ball-recovery row, the same as in the home column.
				ball_recovery_team2.setText(String.valueOf(statsList.get(0).getTotalTackles()));
				total_passes_team2.setText(String.valueOf(statsList.get(0).getTotalPasses()));
				container_tackle_accuracy_team2.setVisibility(View.VISIBLE);
				
				long passPorcent = Utils.getPercentValue(statsList.get(0).getTotalPasses(), statsList.get(0).getCompletedPasses());
				pass_accuracy_team2.setProgress(Utils.getProgressValue(passPorcent));
				
				long tacklePorcent = Utils.getPercentValue(statsList.get(0).getTotalTackles(), statsList.get(0).getSuccessfulTackles());
				tackle_accuracy_team2.setProgress(Utils.getProgressValue(tacklePorcent));
				
				long shotsPorcent = Utils.getPercentValue(statsList.get(0).getShotsTotal(), statsList.get(0).getShotsOnTarget());
				shot_accuracy_team2.setProgress(Utils.getProgressValue(shotsPorcent));
	    	}
	    }
	}

	/**
	 * Both the select button and the head container of a column open the same team list in the
	 * activity, so either tap starts a new player choice.
	 */
	@OnClick (R.id.select_player_team2)public void clickSelectPlayerTeam2(){
		activity.setAwayTeamList();
	}
	
	@OnClick(R.id.select_player_team1)public void clickSelectPlayerTeam1(){
		activity.setHomeTeamList();
	}
	
	/**
	 * Tapping the image area of an already chosen home player reopens the home list.
	 */
	@OnClick(R.id.container_team1_head)public void clickSelectPlayerTeam1Container(){
		activity.setHomeTeamList();
	}
	
	@OnClick (R.id.container_team2_head)public void clickSelectPlayerTeam2Container(){
		activity.setAwayTeamList();
	}

	/**
	 * Only channel 9 reloads the columns. Every other channel id is ignored.
	 */
	@Override
	public void onTriggerDBInsert(int channelId, Object object) {
		// channel 9 carries player stats updates
		if(channelId == 9){
			// setData writes to views, so it is posted to the UI thread. runOnUiThread runs it at
			// once if the caller is already on that thread.
			mActivity.runOnUiThread(new Runnable() {
	        	
		        public void run() {
		        	// setData rereads the selected positions, so a stats insert also applies any
		        	// change of selected player.
		        	setData();
		          }
	        });
		}
	}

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
	 * Counts the ShotStats rows whose TeamId equals id and whose ST equals OnTarget. All matching
	 * rows are loaded just to be counted, so four such rows return 4.
	 */
	private int getShotsOnTarget(long id)	{
		List<ShotStats> listShots = mDaoSession.getShotStatsDao().queryBuilder()
				  											.where(ShotStatsDao.Properties.TeamId.eq(id),ShotStatsDao.Properties.ST.eq("OnTarget"))
				  											.list();
		// The count is the denominator side of the goalkeeper save percentage in both setStats
		// methods.
		return listShots.size();
	}
}
