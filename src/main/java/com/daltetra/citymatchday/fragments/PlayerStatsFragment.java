/*
 * Shows one player's match statistics at a time and lets the user step through the home squad and
 * then the away squad with two arrow views. The hosting PlayerStatsActivity supplies both player
 * lists and the teams. SynchronizerDataSingleton holds the current side and the saved list
 * positions, so a new fragment resumes where the previous one stopped. The DaoSession supplies the
 * stored PlayerStats and ShotStats rows. setStats draws the player header and the first stored
 * stats row, and fillStatsData paints the figures, switching labels and layout with animations for
 * goalkeepers. Live updates come from the player-stats synchronizer, which this fragment
 * subscribes for each player and listens to for inserts on channel 9.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.PlayerStatsActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerPlayerStatsData;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.HomeTeam;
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
 * Implements the synchronizer's paint listener so that stats inserted while the screen is open are
 * repainted; only onTriggerDBInsert has a body.
 */
public class PlayerStatsFragment extends CityMatchDayFragment
        implements SynchronizerController.TriggerInfoPaintListener {

    /**
     * Compared with PlayerStats.getPosition() through equals, so it is boxed to an Integer for
     * that comparison.
     */
    private final int GOALKEEPER = 1;

    /**
     * These fields are package-private so PlayerStatsFragment$$ViewInjector, in the same package,
     * can assign them during ButterKnife.inject in onCreateView. They are null before that and
     * after a reset.
     */
    @InjectView(R.id.include_stats_graphics1) LinearLayout container_stats_player;
    @InjectView(R.id.include_stats_graphics2) LinearLayout container_stats_pass_accurancy;
    @InjectView(R.id.goals_text) TextView goals_text;
    @InjectView(R.id.totalShotsText) TextView total_shots_text;
    @InjectView(R.id.ball_recovery_text) TextView ball_recovery_text;
    @InjectView(R.id.totalPassedText) TextView total_passes_text;
    @InjectView(R.id.player_image) ImageView player_image;
    @InjectView(R.id.player_name) TextView player_name;
    @InjectView(R.id.player_lastname) TextView player_lastname;
    @InjectView(R.id.player_position) TextView player_position;
    @InjectView(R.id.left_arrow) ImageView left_arrow;
    @InjectView(R.id.right_arrow) ImageView right_arrow;
    @InjectView(R.id.goals) TextView goals;
    @InjectView(R.id.totalShots) TextView totalShots;
    @InjectView(R.id.ball_recovery) TextView ball_recovery;
    @InjectView(R.id.totalPassed) TextView totalPassed;
    @InjectView(R.id.shots_accuracy_text) TextView shots_accuracy_text;
    @InjectView(R.id.tackle_accuracy_text) TextView tackle_accuracy_text;
    @InjectView(R.id.pass_accuracy) ProgressWheel pass_accuracy;
    @InjectView(R.id.tackle_accuracy) ProgressWheel tackle_accuracy;
    @InjectView(R.id.shot_accuracy) ProgressWheel shot_accuracy;
    @InjectView(R.id.player_image_container) RelativeLayout image_container;

    /**
     * Shared state: isFirstTime, isHomePlayerStats and the two saved positions live here rather
     * than in the fragment, so they outlast it.
     */
    private SynchronizerDataSingleton mSynchroData;
    private Animation toMiddle, toInit, fadeIn, fadeOut;
    /**
     * Id of the player on screen; fillStatsData ignores any stats row whose player id differs.
     */
    private Long idPlayerSelected;
    /**
     * Index into the home list when home is true, otherwise into the away list. The arrow handlers
     * move it, and setStats overwrites both fields.
     */
    private int pos;
    private boolean home;
    /**
     * True while the goalkeeper layout is showing, with the pass container faded out and the
     * player container moved to the middle. It starts false and makes each layout switch animate
     * only once, not on every repaint.
     */
    private boolean expand;

    private SynchronizerControllerPlayerStatsData mSynchroPlayerStats;
    private DaoSession mDaoSession;

    public PlayerStatsFragment() {
    }

    public static PlayerStatsFragment newInstance() {
        PlayerStatsFragment f = new PlayerStatsFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);

        mViewFragment = inflater.inflate(R.layout.player_stats_fragment, container, false);
        // Binding must follow inflation directly, because onActivityCreated and the animation
        // listeners use the injected views.
        ButterKnife.inject(this, mViewFragment);

        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run first: initPlayerStats and the subscription use mSynchroData, mDaoSession
        // and mSynchroPlayerStats. initAnimations must also run before initPlayerStats, because
        // painting a goalkeeper starts fadeOut and toMiddle.
        initControllers();

        // image_container was injected in onCreateView, so its observer can be registered now.
        setViewsHeight();
        //Se definen las animaciones
        initAnimations();

        //Se muestran los datos iniciales
        initPlayerStats();

        //Se realiza la suscripcion
        suscribePlayersToPubnub();

    }

    private void initAnimations() {
        toMiddle = AnimationUtils.loadAnimation(mActivity, R.anim.translate_to_center);
        toInit = AnimationUtils.loadAnimation(mActivity, R.anim.translate_to_init);
        fadeIn = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out);

        // With fill enabled, toMiddle applies its fillBefore setting; toInit and the two fades are
        // used as loaded.
        toMiddle.setFillEnabled(true);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Making the container visible at the start of the fade, not at the end, is what
                // lets the fade-in be seen.
                container_stats_pass_accurancy.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the fade ends, so the container fades rather than
                // vanishing at once, and then stops taking layout space in the goalkeeper layout.
                container_stats_pass_accurancy.setVisibility(View.GONE);
            }
        });

        toInit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

    }

    /**
     * Subscribes away players before home players. A null list is skipped; null players, or
     * players without ids, are filtered in suscribePlayerToPubnub.
     */
    private void suscribePlayersToPubnub() {

        // This cast ties the fragment to PlayerStatsActivity; any other host activity throws
        // ClassCastException here.
        List<PlayerInfo> listAwayPlayers = ((PlayerStatsActivity) this.mActivity).getAwayPlayers();

        List<PlayerInfo> listHomePlayers = ((PlayerStatsActivity) this.mActivity).getHomePlayers();

        if (listAwayPlayers != null) {
            for (PlayerInfo player : listAwayPlayers) {
                suscribePlayerToPubnub(player);
            }
        }
        if (listHomePlayers != null) {
            for (PlayerInfo player : listHomePlayers) {
                suscribePlayerToPubnub(player);
            }
        }

    }

    /**
     * Chooses which player to draw at start. Both lists must be non-null, otherwise nothing is
     * drawn.
     */
    private void initPlayerStats() {

        PlayerStatsActivity playerStatsActivity = ((PlayerStatsActivity) mActivity);

        if (playerStatsActivity.getHomePlayers() != null && playerStatsActivity.getAwayPlayers() != null) {

            // On the very first run the saved home position is shown and the flag is cleared at
            // once, so later fragments restore instead. If the home list is empty, the flag is
            // still cleared and nothing is drawn.
            if (mSynchroData.isFirstTime) {

                mSynchroData.isFirstTime = false;

                //Primero se muestran las estadisticas de un jugador del equipo local
                if (playerStatsActivity.getHomePlayers().size() > 0) {

                    pos = mSynchroData.positionHomePlayerStats;
                    mSynchroData.isHomePlayerStats = true;

                    // The saved position indexes the list directly, so it must be below the list
                    // size; for example, a saved 12 with 11 home players throws
                    // IndexOutOfBoundsException.
                    setStats(playerStatsActivity.getHomePlayers().get(mSynchroData.positionHomePlayerStats), playerStatsActivity.getHomeTeam().getCrestUrl(), mSynchroData.positionHomePlayerStats, true);
                }

            } else if (mSynchroData.isHomePlayerStats) {

                //Se muestran las ultimas posiciones pulsadas
                if (playerStatsActivity.getHomePlayers().size() > 0) {
                    pos = mSynchroData.positionHomePlayerStats;
                    setStats(playerStatsActivity.getHomePlayers().get(mSynchroData.positionHomePlayerStats), playerStatsActivity.getHomeTeam().getCrestUrl(), mSynchroData.positionHomePlayerStats, true);
                }
            } else {

                // Otherwise the away side was shown last, so its saved position is restored.
                if (playerStatsActivity.getAwayPlayers().size() > 0) {
                    pos = mSynchroData.positionAwayPlayerStats;
                    setStats(playerStatsActivity.getAwayPlayers().get(mSynchroData.positionAwayPlayerStats), playerStatsActivity.getAwayTeam().getCrestUrl(), mSynchroData.positionAwayPlayerStats, false);
                }
            }

        }
    }

    /**
     * The player-stats synchronizer may be absent; then no listener is registered and no live
     * repaint reaches this fragment.
     */
    private void initControllers() {
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext,
                (CityMatchDayApplication) mActivity.getApplication());
        mDaoSession = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession();
        mSynchroPlayerStats = mSynchroData.getmSynchroPlayerStatsData();
        if (mSynchroPlayerStats != null) {
            mSynchroPlayerStats.setTriggerInfoListener(this);
        }
    }

    private void suscribePlayerToPubnub(PlayerInfo player) {

        // Players that are null or have a null id are skipped.
        if (player != null && player.getId() != null) {
            // Points the same synchronizer at a channel pair built from the player id and "f" plus
            // the current fixture id, then subscribes. For example, player 7 in fixture 42 gives
            // ("7", "f42").
            mSynchroPlayerStats.setPubnubchannel(player.getId().toString(), "f" + mSynchroData
                    .getCurrentFixture().getId());
            mSynchroPlayerStats.suscribeChannel();
        }
    }

    /**
     * Mediante esta funcion cargaremos los datos del jugador podiendo reutilizar
     * esta funcionalidad desde el activity superior a este fragment
     * La posicion al ser pasada por parametro realizaremos los calculos oportunos
     * para que al pulsar las flechas respecto a esta tambien se puedan realizar las mismas operaciones
     */
    public void setStats(PlayerInfo player, String team_image_url, int pos, boolean home) {

        // The selection is recorded first so that fillStatsData accepts the stats row fetched
        // below.
        idPlayerSelected = player.getId();
        this.pos = pos;
        this.home = home;
        // Saved to the singleton so that a recreated fragment restores this side in
        // initPlayerStats.
        mSynchroData.isHomePlayerStats = home;

        //Se dibujan los datos del jugador
        player_position.setText(String.valueOf(player.getNumber()));

        // Splits on single spaces: the first word goes to player_name and the second to
        // player_lastname, and any further words are dropped. For example, "A B C" shows "A" and
        // "B".
        String[] fullname = player.getFullName().split(" ");

        player_name.setText(fullname[0]);
        if (fullname.length > 1) {
            player_lastname.setText(fullname[1]);
        } else {
            player_lastname.setText("");
        }


        try {
            // Any failure loading the asset, such as no image for this id, falls back to the
            // silhouette drawn centred.
            Utils.setImageFromAssets("images/players/detailstats/" + player.getId().toString() + ".jpg", player_image, mContext);
        } catch (Exception ex) {
            player_image.setScaleType(ImageView.ScaleType.CENTER);
            player_image.setImageResource(R.drawable.silhouette_headtohead);
        }
        //Se dibujan las estadisticas del jugador
        List<PlayerStats> statsList = mDaoSession.getPlayerStatsDao().queryBuilder().where(PlayerStatsDao.Properties.PlayerId.eq(player.getId())).list();
        if (statsList != null && statsList.size() > 0) {

            fillStatsData(statsList.get(0));

        }


    }

    /**
     * Called both from setStats and from live inserts, so it first checks that the row belongs to
     * the selected player.
     */
    private void fillStatsData(PlayerStats playerStats) {

        Long playerIdFromStats = playerStats.getPlayerId();
        if (playerIdFromStats.equals(idPlayerSelected)) {

            // Goalkeepers reuse the same four number views and two wheels under different labels:
            // saves, clearances, total passes and getT().
            if (playerStats.getPosition().equals(GOALKEEPER)) {

                goals_text.setText(mContext.getString(R.string.head_to_head_saves));
                total_shots_text.setText(mContext.getString(R.string.head_to_head_clearances));
                ball_recovery_text.setText(mContext.getString(R.string.head_to_head_total_passed));
                total_passes_text.setText(mContext.getString(R.string.head_to_head_touches));
                tackle_accuracy_text.setText(mContext.getString(R.string.head_to_head_pass_accurancy));
                shots_accuracy_text.setText(mContext.getString(R.string.head_to_head_succesful_saves));

                goals.setText(String.valueOf(playerStats.getSaves()));
                totalShots.setText(String.valueOf(playerStats.getClearances()));
                ball_recovery.setText(String.valueOf(playerStats.getTotalPasses()));
                totalPassed.setText(String.valueOf(playerStats.getT()));

                //El porcentaje de pases del portero se dibuja en tackle_accuracy
                if (!expand) {
                    // The layout switches only when not already expanded, so repeated goalkeeper
                    // rows do not restart the animations.
                    container_stats_pass_accurancy.startAnimation(fadeOut);
                    container_stats_player.startAnimation(toMiddle);
                    expand = true;
                }

                // getPercentValue is given the total first and the part second, here and below;
                // this one is completed passes out of total passes, shown on the tackle wheel.
                long passPercent = Utils.getPercentValue(playerStats.getTotalPasses(), playerStats.getCompletedPasses());

                tackle_accuracy.setProgress(Utils.getProgressValue(passPercent));

                long shotsPercent;

                // Save share: the keeper's saves against the on-target shots stored for the
                // opposing team. That team's id comes from the first player of the other side's
                // list, so that list must not be empty.
                if (home) {
                    shotsPercent = Utils.getPercentValue(getShotsOnTarget(((PlayerStatsActivity) mActivity).getAwayPlayers().get(0).getTeamId()), playerStats.getSaves());
                } else {
                    shotsPercent = Utils.getPercentValue(getShotsOnTarget(((PlayerStatsActivity) mActivity).getHomePlayers().get(0).getTeamId()), playerStats.getSaves());
                }

                shot_accuracy.setProgress(Utils.getProgressValue(shotsPercent));


            } else {

                goals_text.setText(mContext.getString(R.string.head_to_head_goals_text));
                total_shots_text.setText(mContext.getString(R.string.head_to_head_total_shots));
                ball_recovery_text.setText(mContext.getString(R.string.head_to_head_ball_recovery));
                total_passes_text.setText(mContext.getString(R.string.head_to_head_total_passed));
                tackle_accuracy_text.setText(mContext.getString(R.string.head_to_head_tackle_accurancy));
                shots_accuracy_text.setText(mContext.getString(R.string.head_to_head_shot_accurancy));

                goals.setText(String.valueOf(playerStats.getGoals()));
                totalShots.setText(String.valueOf(playerStats.getShotsTotal()));
                ball_recovery.setText(String.valueOf(playerStats.getTotalTackles()));
                totalPassed.setText(String.valueOf(playerStats.getTotalPasses()));


                // Leaving the goalkeeper layout: the player container moves back, and the pass
                // container is made visible before fading in.
                if (expand) {
                    container_stats_player.startAnimation(toInit);
                    container_stats_pass_accurancy.setVisibility(View.VISIBLE);
                    container_stats_pass_accurancy.startAnimation(fadeIn);
                    expand = false;
                }

                //Se dibujan los porcentajes
                long passPercent = Utils.getPercentValue(playerStats.getTotalPasses(), playerStats.getCompletedPasses());

                // pass_accuracy is updated only for outfield players, because it is hidden in the
                // goalkeeper layout.
                pass_accuracy.setProgress(Utils.getProgressValue(passPercent));

                // Successful tackles out of total tackles; in the goalkeeper branch this same
                // wheel shows pass accuracy instead.
                long tacklePercent = Utils.getPercentValue(playerStats.getTotalTackles(), playerStats.getSuccessfulTackles());

                tackle_accuracy.setProgress(Utils.getProgressValue(tacklePercent));

                // Shots on target out of total shots; for goalkeepers this wheel shows the save
                // share instead.
                long shotsPercent = Utils.getPercentValue(playerStats.getShotsTotal(), playerStats.getShotsOnTarget());

                shot_accuracy.setProgress(Utils.getProgressValue(shotsPercent));

            }

        }

    }

    /**
     * Keeps image_container at half its width; for example, width 720 gives height 360. The new
     * RelativeLayout.LayoutParams replace any rules or margins the layout gave the view.
     */
    private void setViewsHeight() {
        ViewTreeObserver observer = image_container.getViewTreeObserver();
        // The listener is never removed, so the size is reapplied before every draw.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                image_container.setLayoutParams(new RelativeLayout.LayoutParams(image_container.getWidth(), (int) (image_container.getWidth() * 0.5)));
                // Returning true lets this frame draw; setLayoutParams requests a new layout for
                // the changed height.
                return true;
            }
        });
    }

    /**
     * Steps backwards through the combined order of home players then away players. From the first
     * away player it wraps to the last home player; at the first home player it stays put.
     */
    @OnClick(R.id.left_arrow)
    public void clickLeftArrow() {
        try {
            if (((PlayerStatsActivity) getActivity()).getHomePlayers() != null && ((PlayerStatsActivity) getActivity()).getAwayPlayers() != null) {

                // pos changes before the checks, so each branch below must either draw or bring
                // pos back into range.
                pos--;
                if (home) {
                    if (((PlayerStatsActivity) getActivity()).getHomePlayers().size() > 0 && pos < ((PlayerStatsActivity) getActivity()).getHomePlayers().size()) {
                        if (pos >= 0) {

                            // The crest URL comes from the first HomeTeam row; an empty table
                            // throws, and the catch below only prints it.
                            setStats(((PlayerStatsActivity) getActivity()).getHomePlayers().get(pos), mDaoSession.getHomeTeamDao().queryBuilder().list().get(0).getCrestUrl(), pos, true);
                            mSynchroData.isHomePlayerStats = true;
                            mSynchroData.positionHomePlayerStats = pos;
                        } else {
                            // Already at the first home player: pos is clamped to 0 and nothing is
                            // redrawn.
                            pos = 0;
                            mSynchroData.positionHomePlayerStats = pos;
                        }
                    }

                } else {

                    if (((PlayerStatsActivity) getActivity()).getAwayPlayers().size() > 0 && pos < ((PlayerStatsActivity) getActivity()).getAwayPlayers().size()) {
                        if (pos >= 0) {

                            setStats(((PlayerStatsActivity) getActivity()).getAwayPlayers().get(pos), mDaoSession.getAwayTeamDao().queryBuilder().list().get(0).getCrestUrl(), pos, false);
                            mSynchroData.isHomePlayerStats = false;
                            mSynchroData.positionAwayPlayerStats = pos;
                        } else {

                            // Wraps from the first away player to the last home player; with 11
                            // home players, pos becomes 10.
                            pos = ((PlayerStatsActivity) getActivity()).getHomePlayers().size() - 1;

                            setStats(((PlayerStatsActivity) getActivity()).getHomePlayers().get(pos), mDaoSession.getHomeTeamDao().queryBuilder().list().get(0).getCrestUrl(), pos, true);
                            mSynchroData.isHomePlayerStats = true;
                            mSynchroData.positionHomePlayerStats = pos;
                        }
                    }
                }

            }
        } catch (Exception ex) {
            // Any exception, such as an out-of-range index or a failed cast, is printed and the
            // click is otherwise ignored.
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of clickLeftArrow: after the last home player it moves to the first away player, and
     * at the last away player it stays put.
     */
    @OnClick(R.id.right_arrow)
    public void clickRightArrow() {

        try {

            if (((PlayerStatsActivity) getActivity()).getHomePlayers() != null && ((PlayerStatsActivity) getActivity()).getAwayPlayers() != null) {

                pos++;
                if (home) {

                    if (((PlayerStatsActivity) getActivity()).getHomePlayers().size() > 0) {
                        if (pos < ((PlayerStatsActivity) getActivity()).getHomePlayers().size()) {


                            setStats(((PlayerStatsActivity) getActivity()).getHomePlayers().get(pos), mDaoSession.getHomeTeamDao().queryBuilder().list().get(0).getCrestUrl(), pos, true);
                            mSynchroData.isHomePlayerStats = true;
                            mSynchroData.positionHomePlayerStats = pos;

                        } else {
                            // Past the last home player: switches to the first away player and
                            // saves the away side.
                            pos = 0;

                            setStats(((PlayerStatsActivity) getActivity()).getAwayPlayers().get(pos), mDaoSession.getAwayTeamDao().queryBuilder().list().get(0).getCrestUrl(), pos, false);
                            mSynchroData.positionAwayPlayerStats = pos;
                            mSynchroData.isHomePlayerStats = false;
                        }
                    }

                } else {

                    if (((PlayerStatsActivity) getActivity()).getAwayPlayers().size() > 0) {

                        if (pos < ((PlayerStatsActivity) getActivity()).getAwayPlayers().size()) {

                            setStats(((PlayerStatsActivity) getActivity()).getAwayPlayers().get(pos), mDaoSession.getAwayTeamDao().queryBuilder().list().get(0).getCrestUrl(), pos, false);
                            mSynchroData.isHomePlayerStats = false;
                            mSynchroData.positionAwayPlayerStats = pos;
                        } else {

                            // Past the last away player: pos is clamped back to the last index and
                            // nothing is redrawn.
                            pos = ((PlayerStatsActivity) getActivity()).getAwayPlayers().size() - 1;
                            mSynchroData.positionAwayPlayerStats = pos;

                        }
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Objects on channel 9 are cast to PlayerStats, so any other type on that channel throws
     * ClassCastException when the posted task runs.
     */
    @Override
    public void onTriggerDBInsert(int channelId, final Object object) {

        //Canal 9: estadisticas de jugador
        if (channelId == 9) {

            // Android views may only be changed on the UI thread, and this callback may arrive on
            // another thread, so the repaint is posted through the activity.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // fillStatsData drops rows for anyone but the player on screen, so updates for
                    // every subscribed player can safely arrive here.
                    fillStatsData((PlayerStats) object);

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

    private int getShotsOnTarget(long id) {

        // Counts ShotStats rows for the given team whose ST value is "OnTarget"; the row count is
        // returned as the number of shots on target.
        List<ShotStats> listShots = mDaoSession.getShotStatsDao().queryBuilder().where(ShotStatsDao.Properties.TeamId.eq(id), ShotStatsDao.Properties.ST.eq("OnTarget")).list();

        return listShots.size();
    }


}
