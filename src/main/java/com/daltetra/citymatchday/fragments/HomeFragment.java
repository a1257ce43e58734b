/*
 * Runs a match-day home screen made of tiles: score header, kickoff countdown, latest commentary,
 * stats, games, media, radio, live video, shop and ads. onCreateView inflates and binds the views
 * and asks for permissions. onActivityCreated registers this fragment as the listener of every
 * synchronizer controller held by SynchronizerDataSingleton, then fills the tiles from the
 * greenDAO session and the singleton's flags. onResume refreshes the ads, the player image and the
 * tile heights. Afterwards the controllers push updates into onTriggerDBInsert keyed by controller
 * id, and view changes are posted with runOnUiThread. onDestroy unregisters from the same
 * controllers.
 */
package com.daltetra.citymatchday.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cisco.svm.app.StadiumVisionMobile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.AroundGroundsActivity;
import com.daltetra.citymatchday.activities.BCVideoChannelListActivity;
import com.daltetra.citymatchday.activities.BeTheRefNotificationActivity;
import com.daltetra.citymatchday.activities.CiscoVideoChannelListActivity;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.CommentaryActivity;
import com.daltetra.citymatchday.activities.HeadToHeadActivity;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.LeaderBoardActivity;
import com.daltetra.citymatchday.activities.MatchStatsActivity;
import com.daltetra.citymatchday.activities.OnStadiumActivity;
import com.daltetra.citymatchday.activities.PhotosGalleryActivity;
import com.daltetra.citymatchday.activities.PlayerStatsActivity;
import com.daltetra.citymatchday.activities.ShotStatsActivity;
import com.daltetra.citymatchday.activities.TeamSheetsActivity;
import com.daltetra.citymatchday.activities.TwitterActivity;
import com.daltetra.citymatchday.activities.UserMandatoryActivity;
import com.daltetra.citymatchday.activities.VideosActivity;
import com.daltetra.citymatchday.activities.WebActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.advertising.SynchronizerControllerAdvertisingData;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerComments;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerPhotos;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerStreaming;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerTweets;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerVideos;
import com.daltetra.citymatchday.controllers.games.SynchronizerControllerListGames;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerHighlightsData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerLineUpData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerMatchData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerOtherResultsData;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerMatchStatsData;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerPlayerStatsData;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerShotsStatsData;
import com.daltetra.citymatchday.dao.Ad;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.Commentary;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.dao.data.MatchDao;
import com.daltetra.citymatchday.dao.data.MatchStatsDao;
import com.daltetra.citymatchday.datamodel.ResumeMatch;
import com.daltetra.citymatchday.utils.CounterTimeToKo;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.commentary.CommentaryUtils;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;
import com.daltetra.citymatchday.utils.purchasing.PurchasingUtils;
import com.daltetra.citymatchday.utils.sheets.PlayersUtils;
import com.daltetra.citymatchday.utils.tools.ImageUtils;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.daltetra.citymatchday.views.RectangleLayout;
import com.daltetra.citymatchday.views.SquareLayout;
import com.daltetra.citymatchday.views.advertising.AdvertisementView;
import com.daltetra.citymatchday.views.stats.PercentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The lint suppression covers initViews turning on JavaScript for webViewComment. Implementing
 * TriggerInfoPaintListener lets the synchronizer controllers call onTriggerDBInsert and the error
 * callbacks on this fragment.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HomeFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {

    /* UI elements */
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
    @InjectView(R.id.tvCountKO)
    TextView tvCountKO;
    @InjectView(R.id.layoutResult)
    RelativeLayout layoutResult;
    @InjectView(R.id.layoutTimeToKO)
    RelativeLayout layoutTimetoKO;
    @InjectView(R.id.webViewComment)
    WebView webViewComment;
    @InjectView(R.id.linearNoComment)
    LinearLayout linearNoComment;
    @InjectView(R.id.ivLiveVideo)
    ImageView ivLiveVideo;
    @InjectView(R.id.relativeLiveVideo)
    RelativeLayout relativeLiveVideo;
    @InjectView(R.id.squareVideoClips)
    SquareLayout squareVideoClips;
    @InjectView(R.id.tvLiveVideo)
    TextView tvLiveVideo;
    /**
     * Bound from id layoutTeamSheets. Despite the square prefix in its name this field is a
     * RectangleLayout, and its enabled state follows setLineups.
     */
    @InjectView(R.id.layoutTeamSheets)
    RectangleLayout squareTeamSheets;
    @InjectView(R.id.banner)
    AdvertisementView banner;
    @InjectView(R.id.squareRadio)
    SquareLayout squareRadio;
    @InjectView(R.id.imageRadio)
    ImageView radioImage;
    @InjectView(R.id.relativeMatchStats)
    RelativeLayout relativeMatchStats;
    /**
     * matchStats is the possession bar. updateMarkerAndStats and initViews reach this same view
     * again through findViewById on R.id.percentview.
     */
    @InjectView(R.id.percentview)
    PercentView matchStats;
    @InjectView(R.id.tvStaticsHome)
    TextView tvStatsHome;
    @InjectView(R.id.tvStaticsAway)
    TextView tvStatsAway;
    @InjectView(R.id.layoutStats)
    SquareLayout playerStats;
    @InjectView(R.id.layoutHeadToHead)
    SquareLayout headToHead;
    @InjectView(R.id.layoutShotStats)
    SquareLayout shotStats;
    @InjectView(R.id.imagePictures)
    ImageView photoGallery;
    @InjectView(R.id.guessStarting)
    SquareLayout guessStarting;
    @InjectView(R.id.guessScore)
    SquareLayout guessScore;
    @InjectView(R.id.beTheRef)
    SquareLayout beTheRef;
    @InjectView(R.id.manOfMatch)
    SquareLayout manOfMatch;
    @InjectView(R.id.layoutLeaderboard)
    RectangleLayout leaderBoard;
    /**
     * Sized to twice the shared tile height in setRatioViews, so the pictures block spans two tile
     * rows.
     */
    @InjectView(R.id.include_stats_pictures)
    LinearLayout linearPictures;
    @InjectView(R.id.layoutTweets)
    SquareLayout twitter;
    @InjectView(R.id.layoutOnStadium)
    RelativeLayout onStadium;
    @InjectView(R.id.container_stats)
    RelativeLayout container_stats;
    /**
     * Filled by setImagePlayer's pre-draw listener, with a fallback silhouette when no asset
     * matches.
     */
    @InjectView(R.id.ivPlayerStats)
    ImageView playerImage;

    /* Framework variables*/
    private CityMatchDayApplication mApplication;
    /**
     * Assigned in initControllers. Every DAO query in initViews, initGames, GetImageURL and
     * suscribePlayersToPubnub depends on that call having run first.
     */
    private DaoSession mDaoSession;
    /**
     * Set at the start of onCreateView. It is the shared source for the match, fixture, flags,
     * game controllers and player-stats selection that the tiles read.
     */
    private SynchronizerDataSingleton mSynchroData;
    /* Framework variables - Controllers*/
    private SynchronizerControllerMatchStatsData mSynchroMatchStats;
    /**
     * The controllers from here on are fetched and registered in initControllers and unregistered
     * in onDestroy. Each may stay null if initControllers throws before reaching it.
     */
    private SynchronizerControllerShotsStatsData mSynchroShotStats;
    private SynchronizerControllerPlayerStatsData mSynchroPlayerStatsData;
    private SynchronizerControllerComments mSynchroContent;
    private SynchronizerControllerMatchData mSynchroMatchData;
    private SynchronizerControllerListGames mSynchroGames;
    private SynchronizerControllerHighlightsData mSynchroHighlight;
    private SynchronizerControllerLineUpData mSynchroLineUp;
    private SynchronizerControllerTweets mSynchroTweets;
    private SynchronizerControllerStreaming mSynchroStreaming;
    private SynchronizerControllerAdvertisingData mSynchroAdvData;
    private SynchronizerControllerPhotos mSynchroPhotos;
    private SynchronizerControllerVideos mSynchroVideos;
    private SynchronizerControllerOtherResultsData mSyncrhoOtherResults;

    /* RATIO COMPONENTS */
    private int ratioViews;

    /* KICK-OFF COUNTER */
    private CounterTimeToKo counter;

    //Factory method
    public static HomeFragment newInstance() {
        // Takes no arguments: all state comes from the singleton and the database once the
        // fragment attaches.
        HomeFragment f = new HomeFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext and mActivity come from CityMatchDayFragment, and mSynchroData is fetched
        // through them before any view work so the later steps can read it.
        super.onCreateView(inflater, container, savedInstanceState);

        /** Singleton Instance. **/
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());

        /* Inflate the layout for this fragment */
        mViewFragment = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding has to happen before anything reads the @InjectView fields. A missing id throws
        // here and the view is never returned.
        ButterKnife.inject(this, mViewFragment);

        // Runs each time the view is created. checkPermissions itself skips the call while an
        // earlier request is still pending.
        checkPermissions();
        return mViewFragment;
    }

    /**
     * Chooses between the live score header and a kickoff countdown. The countdown is shown only
     * on a match day whose period is "None" or "PreMatch" (case-insensitive) and whose kickoff is
     * still ahead. Every other combination shows the result header. period must be non-null on a
     * match day; a null throws, and the callers catch it.
     */
    private void initCountToKO(boolean isMatchDay, String period) {
        if (isMatchDay) {

            // A period such as "FirstHalf" skips the countdown entirely and goes straight to the
            // score.
            if (period.equalsIgnoreCase("None") || period.equalsIgnoreCase("PreMatch")) {

                //calculeDiff
                long diff = DateService.getDiffBetweenDates(new Date(), mSynchroData.getCurrentFixture().getKickOff(), false);

                // A kickoff already passed, or passed exactly now, gives diff <= 0, so the score
                // panel is shown instead of a zero or negative countdown.
                if (diff <= 0) {
                    setResultVisible();
                } else {
                    setCounterVisible();
                    // CounterTimeToKo writes the remaining time into tvCountKO starting from diff.
                    // When it finishes, the ICounterFinalizer swaps the header back to the score.
                    counter = new CounterTimeToKo(getActivity(), tvCountKO, diff, false, new CounterTimeToKo.ICounterFinalizer() {
                        @Override
                        public void onFinishCounter() {
                            // The finish callback is not assumed to run on the main thread, so the
                            // visibility change is posted to it.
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
     * setCounterVisible and setResultVisible keep exactly one of the two header panels visible.
     * Every path that changes the header goes through one of these two, except the FirstHalf
     * branch in onTriggerDBInsert, which sets the same pair directly.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StadiumVisionMobile is started once per fragment instance. onResume and onPause forward
        // the lifecycle to it afterwards.
        StadiumVisionMobile.start();
    }

    @Override
    public void onDestroy() {
        // The null checks cover an initControllers run that threw partway. Listeners are removed
        // before super.onDestroy so no controller calls back into a destroyed fragment.
        if (mSynchroShotStats != null) mSynchroShotStats.removeTriggerInfoListener(this);
        if (mSynchroContent != null) mSynchroContent.removeTriggerInfoListener(this);
        if (mSynchroMatchData != null) mSynchroMatchData.removeTriggerInfoListener(this);
        if (mSyncrhoOtherResults != null) mSyncrhoOtherResults.removeTriggerInfoListener(this);
        if (mSynchroGames != null) mSynchroGames.removeTriggerInfoListener(this);
        if (mSynchroMatchStats != null) mSynchroMatchStats.removeTriggerInfoListener(this);
        if (mSynchroLineUp != null) mSynchroLineUp.removeTriggerInfoListener(this);
        if (mSynchroHighlight != null) mSynchroHighlight.removeTriggerInfoListener(this);
        if (mSynchroStreaming != null) mSynchroStreaming.removeTriggerInfoListener(this);
        if (mSynchroTweets != null) mSynchroTweets.removeTriggerInfoListener(this);
        if (mSynchroPhotos != null) mSynchroPhotos.removeTriggerInfoListener(this);
        if (mSynchroVideos != null) mSynchroVideos.removeTriggerInfoListener(this);
        if (mSynchroPlayerStatsData != null) mSynchroPlayerStatsData.removeTriggerInfoListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One try block covers all four steps. An exception in an earlier step, for example a null
        // match period inside initTilts, skips the comment and ad setup that follow.
        // initControllers must come first because it sets mDaoSession and mApplication for the
        // others.
        try {
            initControllers();
            initTilts();
            initMainComment();
            initSDKAdv();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StadiumVisionMobile.onResume();
        // mApplication was set in initControllers during onActivityCreated, which runs before the
        // first onResume, so setImagePlayer can use it here.
        setAdInfo();
        setImagePlayer();
        // Adds a new self-removing layout listener on every resume, so the tile heights are
        // recomputed after each return to the screen.
        setRatioViews();
        // The host is assumed to be a HomeActivity; any other host throws ClassCastException here.
        if (mActivity != null) {
            ((HomeActivity) mActivity).initDrawerMenu();
        }
    }

    /**
     * Rebuilds the tiles in order: views from stored data first, then game tile states, then the
     * header countdown. It is called from onActivityCreated and again when controller id 100
     * fires. The countdown step dereferences getMatch() directly, so it needs a non-null match.
     */
    private void initTilts() {
        //Init views
        initViews();

        //Init Games
        initGames();

        //Init counter
        initCountToKO(mSynchroData.isMatchDay(), mSynchroData.getMatch().getPeriod());

    }


    @Override
    public void onPause() {
        // The SDK is paused before the fragment's own pause completes, mirroring the onResume
        // order in reverse.
        StadiumVisionMobile.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The banner's handler is stopped on every stop; setAdInfo in onResume hands the banner
        // its ad list again.
        super.onStop();
        /*kill ad thread*/
        banner.killHander();
    }

    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {
        // Dispatches a controller push by its numeric id. The checks are separate ifs, not
        // else-if, but each id matches at most one block. Any exception is caught and printed, so
        // a bad payload never reaches the calling controller. Views are touched only inside
        // runOnUiThread, or through helpers that post to it themselves.
        try {

            /*COMMENTARY*/
            if (controllerId == 13) {
                final Commentary comment = (Commentary) object;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Commentary> newListCommentary = new ArrayList<Commentary>();
                        newListCommentary.add(comment);
                        String data = CommentaryUtils.getHtmlData(newListCommentary);
                        webViewComment.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
                    }
                });
            }

            if (controllerId == 7) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            /*GAMES*/
            if (controllerId == 17 && object != null) {
                // A game push updates both the singleton and the tile. For every type except
                // BETHEREF, the singleton's controller for that type receives the new Game, so a
                // later tile click starts from the current state.
                Game game = (Game) object;
                GameType gameType = GameType.getGameType(game.getType());

                if (gameType != GameType.BETHEREF) {
                    mSynchroData.getGameControllerByTypeGame(gameType).setGame(game);
                }
                // Each active* helper posts its own view changes to the UI thread, so calling them
                // here is fine whichever thread delivered the push.
                switch (gameType) {
                    case GSCORE:
                        activeGuessScore(game.getState());
                        break;
                    case MOM:
                        activeManOfTheMatch(game.getState());
                        break;
                    case STARTING11:
                        activeStarting11(game.getState());
                        break;
                    case BETHEREF:
                        activeBeTheRef(game.getState());
                        // Only a BETHEREF game in STARTED state opens the notification screen.
                        // Other BETHEREF states change the tile alone.
                        if (GameState.getGameState(game.getState()) == GameState.STARTED) {
                            showBeTheRefNotification();
                        }
                        break;
                    default:
                        break;
                }

                // PUBLISHED on a game of any type animates the leaderboard tile, on the UI thread.
                if (GameState.getGameState(game.getState()) == GameState.PUBLISHED) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leaderBoard.initAnimationEvent();
                        }
                    });
                }
            }

            /*STATS*/
            if (controllerId == 8) {
                // The payload decides the stats tiles. A ResumeMatch refreshes the score and
                // possession and enables stats when its period is set and not "none". A String
                // enables stats. Any other non-null object disables them, and null changes
                // nothing. Example: a ResumeMatch with period "SecondHalf" updates the score and
                // enables stats but leaves the header panels as they are.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (object != null) {
                                    if (object instanceof ResumeMatch) {
                                        ResumeMatch resumeMatch = (ResumeMatch) object;
                                        updateMarkerAndStats(resumeMatch);

                                        if (resumeMatch != null && resumeMatch.getmPeriod() != null && !resumeMatch.getmPeriod().equalsIgnoreCase("none")) {
                                            // Reaching FirstHalf forces the score header visible,
                                            // replacing a countdown that may still be on screen.
                                            if (resumeMatch.getmPeriod().equalsIgnoreCase("FirstHalf")) {
                                                layoutResult.setVisibility(View.VISIBLE);
                                                layoutTimetoKO.setVisibility(View.GONE);
                                            }
                                            enableStats(true);
                                        } else {
                                            enableStats(false);
                                        }
                                    } else if (object instanceof String) {
                                        // A String payload enables the stats tiles without
                                        // changing the score.
                                        enableStats(true);
                                    } else
                                        enableStats(false);
                                }
                            }
                        });
                    }
                });

            }

            // A line-up push animates the team sheets tile, subscribes player channels from the
            // stored line-ups, and re-checks whether both sides now have starting players, which
            // enables the tile.
            if (controllerId == 3) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        squareTeamSheets.initAnimationEvent();
                        suscribePlayersToPubnub();
                        setLineups();
                    }
                });
            }

            // Only the video clips tile animates here. Its enabled state is set in setVideoclips,
            // which runs from initViews.
            if (controllerId == 12) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        squareVideoClips.initAnimationEvent();
                    }
                });
            }
            // Live video and radio availability are re-read from the singleton flags, so both
            // tiles follow the latest streaming data.
            if (controllerId == 25) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLiveVideo();
                        setRadioStreaming();
                    }
                });
            }
            // This block and the next only animate their tile on new data; their enabled state
            // does not change.
            if (controllerId == 24) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        twitter.initAnimationEvent();
                    }
                });
            }

            if (controllerId == 10) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shotStats.initAnimationEvent();
                    }
                });
            }
            // GetImageURL runs its onPreExecute on the thread that calls execute, and that step
            // touches views, which is why this call is posted to the UI thread.
            if (controllerId == 11) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new GetImageURL().execute();
                    }
                });
            }
            // Both this block and id 11 re-run the photo lookup: the newest stored photo refreshes
            // the gallery tile.
            if (controllerId == 101) {
                Log.d("PHOTOS LOADED");
                new GetImageURL().execute();
            }

            // Rebuilds every tile from stored data, including the header countdown, by running
            // initTilts again.
            if (controllerId == 100) {
                Log.d("VIDEOS LOADED");
                initTilts();
            }

            // Re-applies each stored game's state to its tile. Unlike the id 17 path, it neither
            // updates the singleton's game controllers nor opens the referee notification.
            if (controllerId == 102) {
                Log.d("GAMES LOADED");
                initGames();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }//onTriggerDBInsert

    /**
     * Applies a ResumeMatch to the screen and to storage. Possession drives the PercentView and
     * the two percentage labels. Each non-null score or minute value is written to its TextView,
     * saved to the stored Match row and pushed into the singleton. The try block means a failure
     * late in the method, such as a null current fixture, still leaves the earlier label updates
     * in place.
     */
    private void updateMarkerAndStats(ResumeMatch resumeMatch) {
        try {

            PercentView percentView = (PercentView) mViewFragment.findViewById(R.id.percentview);
            // When the home team id is not 43L, the bar colours are set to white for home and the
            // light blue resource for away. Otherwise the PercentView keeps its own colours.
            if (mSynchroData.getMatch() != null && mSynchroData.getMatch().getHomeTeamId() != 43L) {
                percentView.setHomeColor(Color.WHITE);
                percentView.setAwayColor(mContext.getResources().getColor(R.color.mcfc_blue_lightest));
            }

            if (resumeMatch.getmMatchStats() != null) {
                MatchStats matchStats = resumeMatch.getmMatchStats();
                if (matchStats != null) {
                    // Both sides must be non-null, which also makes the unboxing below safe.
                    // Otherwise the bar is reset to 0.
                    if (matchStats.getHomePossession() != null && matchStats.getAwayPossession() != null) {
                        percentView.setPercentage(matchStats.getHomePossession(), true);
                        Integer homePossessionRounded = matchStats.getHomePossession();
                        Integer awayPossesionRounded = matchStats.getAwayPossession();
                        // The away label is derived from the home value so the two always add to
                        // 100, unless away reports 0. Example: home 58 and away 42 show "58%" and
                        // "42%"; home 60 and away 0 show "60%" and "0%".
                        if (awayPossesionRounded > 0)
                            awayPossesionRounded = 100 - homePossessionRounded;
                        else awayPossesionRounded = 0;

                        tvStatsHome.setText(homePossessionRounded.toString() + "%");
                        tvStatsAway.setText(awayPossesionRounded.toString() + "%");
                    } else {
                        percentView.setPercentage(0, true);
                    }
                }
            }

            // The match row is looked up by the current fixture id. The column constant comes from
            // MatchDao, so it matches whatever the Id property maps to there.
            List<Match> listMatches = mDaoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.Id.eq(mSynchroData.currentFixture.getId())).list();

            // Zero matching rows leaves match null. The score labels still update, but nothing is
            // written to the database or the singleton.
            Match match = null;
            if (listMatches.size() > 0) {
                match = listMatches.get(0);
            }

            // Each field that is present triggers its own match.update() and setMatch, so a full
            // ResumeMatch writes the same row up to three times.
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
            // Minutes come from the payload's Integer, and intValue is stored on the Match row.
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

    private void showBeTheRefNotification() {
        // Every notification activity the singleton tracks is told to finish before a new one
        // opens, so stacked referee notifications collapse to the newest one.
        for (BeTheRefNotificationActivity notActivity : mSynchroData.getListBeTheRefNot()) {
            notActivity.onFinishActivity();
        }
        // Opened through goToIntentFromTopModal, the host's modal navigation path, not plain
        // goToIntent.
        mActivity.goToIntentFromTopModal(new Intent(mActivity, BeTheRefNotificationActivity.class));
    }

    /**
     * Errors, exceptions and network failures reported by the controllers are ignored here, and
     * the tiles keep whatever they last showed.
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


    private void initMainComment() {

        // Any touch that starts on the comment preview opens the full commentary list.
        webViewComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent iListComments = new Intent(mContext, CommentaryActivity.class);
                    mActivity.goToIntent(iListComments);
                }
                // Returning false leaves the event unconsumed, so the WebView still gets its
                // normal touch handling after the navigation starts.
                return false;
            }
        });
        /*LAST COMMENT*/

        List<Commentary> listCommentary = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession().getCommentaryDao().queryBuilder().where(CommentaryDao.Properties.Deleted.eq(false)).list();
        // Only comments whose Deleted flag is false count. With none left, the placeholder layout
        // replaces the WebView.
        if (listCommentary.size() > 0) {
            linearNoComment.setVisibility(View.GONE);
            webViewComment.setVisibility(View.VISIBLE);
            // Sorting in reverse natural order of Commentary puts the greatest element first, and
            // only that one is rendered.
            Collections.sort(listCommentary, Collections.reverseOrder());
            Commentary lastComment = listCommentary.get(0);

            List<Commentary> newListCommentary = new ArrayList<Commentary>();
            newListCommentary.add(lastComment);
            String data = CommentaryUtils.getHtmlData(newListCommentary);
            webViewComment.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
        } else {
            linearNoComment.setVisibility(View.VISIBLE);
            webViewComment.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches each synchronizer controller from SynchronizerDataSingleton and registers this
     * fragment as its trigger listener. onDestroy removes the same set. Exceptions are caught
     * inside, so onActivityCreated carries on even if a controller is missing, though the fields
     * after the failure stay null.
     */
    private void initControllers() {
        try {

			/* Framework variables */
            mApplication = (CityMatchDayApplication) mActivity.getApplication();
            // mDaoSession is set here, so every later DAO query in this fragment depends on
            // initControllers having run.
            mDaoSession = mApplication.getDaoSession();

            //******** Controllers
            /** Init triggers for Shots Stats **/
            mSynchroShotStats = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroShotsStatsData();
            mSynchroShotStats.setTriggerInfoListener(this);

            /** Init triggers for Comments **/
            mSynchroContent = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroComments();
            mSynchroContent.setTriggerInfoListener(this);

            /** Init triggers for Match **/
            mSynchroMatchData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroMatch();
            mSynchroMatchData.setTriggerInfoListener(this);

            /** Init triggers for Other Results **/
            mSyncrhoOtherResults = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroOtherResults();
            mSyncrhoOtherResults.setTriggerInfoListener(this);

            /** Init triggers for Game **/
            mSynchroGames = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroGames();
            mSynchroGames.setTriggerInfoListener(this);

            /** Init triggers for Stats **/
            mSynchroMatchStats = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroMatchStatsData();
            mSynchroMatchStats.setTriggerInfoListener(this);

            /** Init triggers for Line Up **/
            mSynchroLineUp = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroLineUp();
            mSynchroLineUp.setTriggerInfoListener(this);

            /** Init triggers for Highlights **/
            mSynchroHighlight = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroHightlights();
            mSynchroHighlight.setTriggerInfoListener(this);

            /** Init triggers for Streaming **/
            mSynchroStreaming = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroStreaming();
            mSynchroStreaming.setTriggerInfoListener(this);

            /** Init triggers for Tweets **/
            mSynchroTweets = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchronizerControllerTweets();
            mSynchroTweets.setTriggerInfoListener(this);

            /** Init triggers for Photos **/
            mSynchroPhotos = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroPhotos();
            mSynchroPhotos.setTriggerInfoListener(this);

            /** Init triggers for Videos **/
            mSynchroVideos = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroVideos();
            mSynchroVideos.setTriggerInfoListener(this);

            /** Init triggers for PlayerStats **/
            mSynchroPlayerStatsData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroPlayerStatsData();
            mSynchroPlayerStatsData.setTriggerInfoListener(this);
            // Runs last because suscribePlayerToPubnub uses mSynchroPlayerStatsData, which is
            // assigned on the line above.
            suscribePlayersToPubnub();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }//initControllers


    /**
     * Loads both crests from Config.contentMdcBaseUrl plus each stored relative URL, skipping a
     * side whose URL is null. It then resizes the pair with the home-team-id test deciding which
     * crest is passed first. With no match stored it stops after loading the crests.
     */
    private void initCresTeams(Fixture fixtureCurrent) {

        if (fixtureCurrent.getHomeTeamCrestUrl() != null)
            ImageUtils.loadImage(mContext, Config.contentMdcBaseUrl + fixtureCurrent.getHomeTeamCrestUrl(), imHome, true);
        if (fixtureCurrent.getAwayTeamCrestUrl() != null)
            ImageUtils.loadImage(mContext, Config.contentMdcBaseUrl + fixtureCurrent.getAwayTeamCrestUrl(), imGuest, true);

        if (mSynchroData.getMatch() == null)
            return;
        // Only the argument order changes between the branches. When the home team id is 43L,
        // imHome goes first; otherwise imGuest does.
        if (mSynchroData.getMatch().getHomeTeamId() == 43L)
            Utils.resizeImageFromModel(imHome, imGuest, 20, false);
        else
            Utils.resizeImageFromModel(imGuest, imHome, 20, false);

    }


    /**
     * One-time setup of every tile from stored data. A null getMatch() hides the stadium name.
     */
    private void initViews() {
        /** Framework variables. **/
        final CityMatchDayApplication application = (CityMatchDayApplication) mActivity.getApplication();
        // The current fixture must be non-null; initCresTeams dereferences it at once.
        Fixture fixtureCurrent = SynchronizerDataSingleton.getInstance(mContext, application).getCurrentFixture();

        initCresTeams(fixtureCurrent);

        /** Home TextViews **/
        Match match = SynchronizerDataSingleton.getInstance(mContext, application).getMatch();
        // When a match exists, its home and away teams are assumed present. Scores and minutes are
        // shown with String.valueOf.
        if (match != null) {
            /** HOME TEAM**/
            HomeTeam homeTeam = match.getHomeTeam();
            tvNumResultHome.setText(String.valueOf(homeTeam.getScore()));
            /** AWAY TEAM**/
            AwayTeam awayTeam = match.getAwayTeam();
            tvNumResultGuest.setText(String.valueOf(awayTeam.getScore()));

            tvNumMins.setText(String.valueOf(match.getMinutes()));
        }
        // A stored stadium string equal to "null" is treated the same as a missing name.
        if (match == null || match.getStadium() == null || match.getStadium().equals("null") || match.getStadium().equals(""))
            tvNameStadium.setVisibility(View.GONE);
        else {
            tvNameStadium.setVisibility(View.VISIBLE);
            tvNameStadium.setText(match.getStadium());
        }

        // The commentary HTML built by CommentaryUtils runs with JavaScript enabled. Scrollbars
        // are hidden because the preview shows a single comment.
        webViewComment.getSettings().setJavaScriptEnabled(true);
        webViewComment.setHorizontalScrollBarEnabled(false);
        webViewComment.setVerticalScrollBarEnabled(false);


        /** Init the match stats Table. **/
        PercentView percentView = (PercentView) mViewFragment.findViewById(R.id.percentview);
        // The first stored MatchStats row is used without filtering by match. The same colour rule
        // and 100-minus-home away value as updateMarkerAndStats apply, and with no rows the bar
        // starts at 0.
        MatchStatsDao matchStatsDao = mDaoSession.getMatchStatsDao();
        //TODO: MATCHSTATS ID
        if (matchStatsDao.queryBuilder().list().size() > 0) {

            if (mSynchroData.getMatch() != null && mSynchroData.getMatch().getHomeTeamId() != 43L) {
                percentView.setHomeColor(Color.WHITE);
                percentView.setAwayColor(mContext.getResources().getColor(R.color.mcfc_blue_lightest));
            }
            MatchStats matchStats = (MatchStats) matchStatsDao.queryBuilder().list().get(0);
            if (matchStats.getHomePossession() != null) {
                percentView.setPercentage(matchStats.getHomePossession(), true);
                Integer homePossessionRounded = matchStats.getHomePossession();
                Integer awayPossesionRounded = matchStats.getAwayPossession();
                if (awayPossesionRounded > 0)
                    awayPossesionRounded = 100 - homePossessionRounded;
                else
                    awayPossesionRounded = 0;

                tvStatsHome.setText(homePossessionRounded.toString() + "%");
                tvStatsAway.setText(awayPossesionRounded.toString() + "%");
            } else {
                percentView.setPercentage(0, true);
            }
        } else {
            percentView.setPercentage(0, true);
        }

        /* ############# Events of the radio ##############*/
        //Init button
        squareRadio.setAnimated(true);
        // The radio tile animates between the off drawable as its first image and the on drawable
        // as its second, both drawn into radioImage.
        squareRadio.setImageView(radioImage);
        squareRadio.setFirstImageId(R.drawable.tile_liveradio_off);
        squareRadio.setSecondImageId(R.drawable.tile_liveradio);


        //Radio Action
        if (application.getRadio() != null && application.getRadio().isPlaying()) {
            // If the radio is already playing when the view is built, the tile starts on the on
            // image and is put in reverse mode. Otherwise it shows the off image.
            radioImage.setBackgroundResource(R.drawable.tile_liveradio);
            squareRadio.setReverse(true);
        } else {
            radioImage.setBackgroundResource(R.drawable.tile_liveradio_off);
        }

        // A click toggles playback: start when stopped, pause when playing. With no radio object
        // the click does nothing, and an exception from start is caught so the click never throws.
        squareRadio.setOnClickButtonTildListener(new SquareLayout.IClickButton() {
            @Override
            public void onClickButton(SquareLayout view) {
                if (application.getRadio() != null) {
                    if (!application.getRadio().isPlaying()) {
                        try {
                            application.getRadio().start();
                        } catch (Exception E) {
                            radioImage.setBackgroundResource(R.drawable.tile_liveradio);
                        }
                    } else {
                        application.getRadio().pause();
                    }
                }
            }
        });

        //init radio streaming state
        setRadioStreaming();
        // Both availability helpers run here for the first render. onTriggerDBInsert calls them
        // again when controller id 25 fires.
        setLiveVideo();

        // The result header opens the same activity as tapping either crest.
        mViewFragment.findViewById(R.id.include_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.goToIntent(new Intent(mActivity, AroundGroundsActivity.class));
            }
        });

        // These tiles are set to animate on new data; initAnimationEvent triggers the animation
        // when onTriggerDBInsert or the active* helpers report a change.
        guessScore.setAnimationEvent(true);
        beTheRef.setAnimationEvent(true);
        guessStarting.setAnimationEvent(true);
        manOfMatch.setAnimationEvent(true);

        guessScore.setChangeAppearance(false);
        beTheRef.setChangeAppearance(false);
        guessStarting.setChangeAppearance(false);
        manOfMatch.setChangeAppearance(false);

        leaderBoard.setAnimationEvent(true);
        leaderBoard.setChangeAppearance(false);

        twitter.setAnimationEvent(true);
        twitter.setChangeAppearance(false);

        shotStats.setAnimationEvent(true);
        shotStats.setChangeAppearance(false);

        // The singleton flag decides the first state of all four stats tiles. Later stats pushes
        // can change it.
        if (mSynchroData.isStateTiltStats())
            enableStats(true);
        else enableStats(false);

        squareVideoClips.setAnimationEvent(true);
        squareVideoClips.setChangeAppearance(false);
        // The video clips and team sheets tiles get their enabled state from the stored data right
        // after their animation setup.
        setVideoclips();

        squareTeamSheets.setAnimationEvent(true);
        squareTeamSheets.setChangeAppearance(false);
        setLineups();

        // setOnCampus reads getMatch() without a null check, so this step needs a stored match.
        setOnCampus();

    }//initViews

    /**
     * Sets up the ad SDK banner that sits alongside the house banner. getView() is the root
     * returned from onCreateView, so the lookup succeeds only after the view exists.
     */
    private void initSDKAdv() {
        final PublisherAdView mAdView = (PublisherAdView) getView().findViewById(R.id.adView);
        // SMART_BANNER lets the SDK pick a height that fits the screen width.
        mAdView.setAdSizes(AdSize.SMART_BANNER);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        // Start loading the ad.
        mAdView.loadAd(adRequest);

        // The listener is attached right after loadAd is called. Its callbacks decide which of the
        // two banners is shown.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                Log.d("DEBUG", "onAdOpened Banner");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // When no SDK ad arrives, the SDK view is hidden and the house banner with its
                // shop link takes the slot.
                Log.d("DEBUG", "onAdFailedToLoad Banner " + errorCode);
                mAdView.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                Log.d("DEBUG", "onAdLoaded Banner");
                // A loaded SDK ad hides the house banner, so the two are never shown together by
                // these callbacks.
                mAdView.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                Log.d("DEBUG", "onAdClosed Banner");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("DEBUG", "onAdLeftApplication Banner");
            }
        });
    }

    private void setOnCampus() {
        // The disabled overlay is shown exactly when onClickOnStadium would refuse to navigate:
        // the home team id is not 43L and it is match day. Example: a match day with home id 43L
        // hides the overlay, and the click opens the stadium screen.
        if (mSynchroData.getMatch().getHomeTeamId() != 43L && mSynchroData.isMatchDay()) {
            mViewFragment.findViewById(R.id.layoutDisableOnCampus).setVisibility(View.VISIBLE);
        } else {
            mViewFragment.findViewById(R.id.layoutDisableOnCampus).setVisibility(View.GONE);
        }
    }


    private void setRadioStreaming() {
        // Each availability helper does the same three things: it shows or hides the tile's own
        // disable overlay, sets the tile's enabled state and, for live video, swaps the label
        // text.
        if (mSynchroData.isRadioEnable()) {
            squareRadio.findViewById(R.id.layoutDisableRadio).setVisibility(View.GONE);
            squareRadio.setEnabled(true);
        } else {
            squareRadio.findViewById(R.id.layoutDisableRadio).setVisibility(View.VISIBLE);
            squareRadio.setEnabled(false);
        }
    }

    private void setLiveVideo() {
        // A disabled RelativeLayout does not deliver clicks, so when the flag is off,
        // onClickLiveVideo cannot run and the tile stays inert.
        if (mSynchroData.isLiveVideoEnable()) {
            relativeLiveVideo.findViewById(R.id.layoutLiveVideo).setVisibility(View.GONE);
            relativeLiveVideo.setEnabled(true);
            tvLiveVideo.setText(mContext.getString(R.string.home_livevideo));
        } else {
            relativeLiveVideo.findViewById(R.id.layoutLiveVideo).setVisibility(View.VISIBLE);
            relativeLiveVideo.setEnabled(false);
            tvLiveVideo.setText(mContext.getString(R.string.home_livevideo_disable));
        }
    }

    private void setVideoclips() {
        // Enabled only when the singleton's content holds at least one video.
        // getContent().getVideos() must be non-null.
        if (mSynchroData.getContent().getVideos().size() > 0) {
            squareVideoClips.findViewById(R.id.layoutDisableVideoClips).setVisibility(View.GONE);
            squareVideoClips.setEnabled(true);
        } else {
            squareVideoClips.findViewById(R.id.layoutDisableVideoClips).setVisibility(View.VISIBLE);
            squareVideoClips.setEnabled(false);
        }
    }

    private void setLineups() {
        if (mSynchroData.getMatch() != null) {
            // Both sides need at least one starting player. Example: home with 11 starters and
            // away with 0 leaves the team sheets disabled.
            if (mSynchroData.getMatch().getAwayTeam().getStartingLineUp().size() > 0 && mSynchroData.getMatch().getHomeTeam().getStartingLineUp().size() > 0) {
                squareTeamSheets.findViewById(R.id.layoutDisableTeamSheets).setVisibility(View.GONE);
                squareTeamSheets.setEnabled(true);
            } else {
                squareTeamSheets.findViewById(R.id.layoutDisableTeamSheets).setVisibility(View.VISIBLE);
                squareTeamSheets.setEnabled(false);
            }
        } else {
            squareTeamSheets.findViewById(R.id.layoutDisableTeamSheets).setVisibility(View.VISIBLE);
            squareTeamSheets.setEnabled(false);
        }
    }

    private void enableStats(boolean enable) {
        // Enables or disables four tiles as one group: player stats, shot stats, head-to-head and
        // match stats. The PercentView inside the match stats tile follows its container.
        if (enable) {
            playerStats.findViewById(R.id.layoutDisablePlayerStats).setVisibility(View.GONE);
            playerStats.setEnabled(true);

            shotStats.findViewById(R.id.layoutDisableShotStats).setVisibility(View.GONE);
            shotStats.setEnabled(true);

            headToHead.findViewById(R.id.layoutDisableHeadToHead).setVisibility(View.GONE);
            headToHead.setEnabled(true);

            relativeMatchStats.findViewById(R.id.layoutDisableMatchStats).setVisibility(View.GONE);
            relativeMatchStats.setEnabled(true);
            matchStats.setEnabled(true);
        } else {
            playerStats.findViewById(R.id.layoutDisablePlayerStats).setVisibility(View.VISIBLE);
            playerStats.setEnabled(false);

            shotStats.findViewById(R.id.layoutDisableShotStats).setVisibility(View.VISIBLE);
            shotStats.setEnabled(false);

            headToHead.findViewById(R.id.layoutDisableHeadToHead).setVisibility(View.VISIBLE);
            headToHead.setEnabled(false);

            relativeMatchStats.findViewById(R.id.layoutDisableMatchStats).setVisibility(View.VISIBLE);
            relativeMatchStats.setEnabled(false);
            matchStats.setEnabled(false);
        }
    }

    /* ############## Hidden Tiles ###############*/
    private void initGames() {
        /*Init game*/
        List<Game> listGames = mDaoSession.getGameDao().queryBuilder().list();
        // Games are applied in the order the query returns them. If two stored games share a type,
        // the later one decides that tile.
        for (Game game : listGames) {
            GameType gameType = GameType.getGameType(game.getType());
            switch (gameType) {
                case GSCORE:
                    activeGuessScore(game.getState());
                    break;
                case MOM:
                    activeManOfTheMatch(game.getState());
                    break;
                case STARTING11:
                    activeStarting11(game.getState());
                    break;
                case BETHEREF:
                    activeBeTheRef(game.getState());
                    break;
                default:
                    break;
            }
        }
    }

    private void setAdInfo() {
        // The house banner gets a single external ad pointing at the shop page. It is rebuilt on
        // every resume, after onStop has stopped the banner's handler.
        Ad ad = new Ad();
        ad.setExternal(true);
        ad.setLink("http://www.club-store.example/shop");
        List<Ad> listAds = new ArrayList<Ad>();
        listAds.add(ad);
        // The host must be a CityMatchDayActivity for this cast.
        banner.setAdInfo(listAds, (CityMatchDayActivity) getActivity());
    }

    private void setImagePlayer() {
        try {
            // Defers the image choice to the first pre-draw of the player stats tile, so the
            // ImageView has a size when the asset is set. The player lists come from the stored
            // match's starting line-ups and substitutes.
            Match match = SynchronizerDataSingleton.getInstance(mContext, mApplication).getMatch();
            if (match != null) {

                HomeTeam homeTeam = match.getHomeTeam();
                AwayTeam awayTeam = match.getAwayTeam();

                final List<PlayerInfo> homePlayers = PlayersUtils.getPlayersHomeHasPlayed(homeTeam.getStartingLineUp(), homeTeam.getSubstitutes());
                final List<PlayerInfo> awayPlayers = PlayersUtils.getPlayersAwayHasPlayed(awayTeam.getStartingLineUp(), awayTeam.getSubstitutes());

                ViewTreeObserver obs = playerStats.getViewTreeObserver();
                obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Nothing is drawn until the singleton reports that a player has been
                        // picked before; on the first run the tile keeps its layout image.
                        if (!mSynchroData.isFirstTime) {
                            if (mSynchroData.isHomePlayerStats) {
                                try {
                                    // isHomePlayerStats selects the team whose id is 43L,
                                    // whichever side it plays on. Example: the away team has id
                                    // 43L, isHomePlayerStats is true and the position is 2, so the
                                    // image comes from awayPlayers.get(2).
                                    if (homeTeam.getId() == 43L) {
                                        Utils.setImageFromAssets("images/players/stats/" + homePlayers.get(mSynchroData.positionHomePlayerStats).getId().toString() + ".jpg", playerImage, mContext);
                                    } else
                                        Utils.setImageFromAssets("images/players/stats/" + awayPlayers.get(mSynchroData.positionHomePlayerStats).getId().toString() + ".jpg", playerImage, mContext);
                                } catch (Exception e1) {
                                    // A missing asset file or an index out of range falls back to
                                    // a centred silhouette.
                                    playerImage.setScaleType(ImageView.ScaleType.CENTER);
                                    playerImage.setImageResource(R.drawable.silhouette_headtohead);
                                }
                            } else {
                                try {
                                    if (homeTeam.getId() == 43L) {
                                        Utils.setImageFromAssets("images/players/stats/" + awayPlayers.get(mSynchroData.positionAwayPlayerStats).getId().toString() + ".jpg", playerImage, mContext);
                                    } else
                                        Utils.setImageFromAssets("images/players/stats/" + homePlayers.get(mSynchroData.positionAwayPlayerStats).getId().toString() + ".jpg", playerImage, mContext);
                                } catch (Exception e1) {
                                    playerImage.setScaleType(ImageView.ScaleType.CENTER);
                                    playerImage.setImageResource(R.drawable.silhouette_headtohead);
                                }
                            }
                        }
                        // The listener removes itself after one pass, so each resume sets the
                        // image once.
                        playerStats.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRatioViews() {
        // Tile sizing waits for a completed layout, because the radio tile's measured height is
        // the unit for every other tile.
        ViewTreeObserver vto = photoGallery.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {

                // Example: a radio tile 240 px tall sets the leaderboard, banner, shop and tweets
                // row, stadium tile, stats sheets and team sheets to 240 px each, and the pictures
                // block to 480 px.
                ratioViews = squareRadio.getHeight();

                leaderBoard.getLayoutParams().height = ratioViews;
                banner.getLayoutParams().height = ratioViews;

                mViewFragment.findViewById(R.id.layoutShopTweets).getLayoutParams().height = ratioViews;
                onStadium.getLayoutParams().height = ratioViews;
                mViewFragment.findViewById(R.id.include_stats_sheets).getLayoutParams().height = ratioViews;
                squareTeamSheets.getLayoutParams().height = ratioViews;
                linearPictures.getLayoutParams().height = ratioViews * 2;
                // The photo tile is refreshed after the resize so the image loads into its final
                // size.
                new GetImageURL().execute();

                // removeOnGlobalLayoutListener exists only from JELLY_BEAN; older versions need
                // the older method name. Either way the listener runs once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    photoGallery.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    photoGallery.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    /**
     * Refreshes the photo tile from the last row of the unsorted photo query. onPreExecute reads
     * the database and sets the tile state on the calling thread, doInBackground only builds a
     * URL, and onPostExecute loads the image.
     */
    private class GetImageURL extends AsyncTask<Void, Void, String> {

        private List<Photo> photos;
        private String urlPhoto;

        @Override
        protected void onPreExecute() {
            // photos is filled here and read later by the other two steps. The enable-or-disable
            // decision is made now and repeated in onPostExecute.
            photos = mDaoSession.getPhotoDao().queryBuilder().list();
            if (photos.size() > 0) {
                mViewFragment.findViewById(R.id.layoutDisablePictures).setVisibility(View.GONE);
                photoGallery.setEnabled(true);
            } else {
                mViewFragment.findViewById(R.id.layoutDisablePictures).setVisibility(View.VISIBLE);
                photoGallery.setEnabled(false);
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // The large-image URL returned here matters only as a null or non-null signal to
            // onPostExecute; the image actually loaded is the small one.
            if (photos.size() > 0) {
                urlPhoto = Config.contentMdcBaseUrl + photos.get(photos.size() - 1).getLargeImageUrl();
                return urlPhoto;
            } else
                return null;

        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                mViewFragment.findViewById(R.id.layoutDisablePictures).setVisibility(View.GONE);
                photoGallery.setEnabled(true);
                // The small-size URL of the same last photo is loaded into the tile.
                ImageUtils.loadImage(mContext, Config.contentMdcBaseUrl + photos.get(photos.size() - 1).getSmallImageUrl(), photoGallery, false);
            } else {
                mViewFragment.findViewById(R.id.layoutDisablePictures).setVisibility(View.VISIBLE);
                photoGallery.setEnabled(false);
            }
        }
    }


    /* #########################################################################################*/
    /* ############################### EVENTS CLICKS ELEMENTS VIEW #############################*/
    /* ########################################################################################*/

    @OnClick(R.id.relativeLiveVideo)
    public void onClickLiveVideo() {
        // Live video needs a purchased fixture; otherwise the tap does nothing. When
        // StadiumVisionMobile reports a venue connection, the in-venue channel list is chosen, and
        // otherwise the BC channel list. Users who are not logged in go through
        // UserMandatoryActivity with the target intent in the "intentToGo" extra.
        if (PurchasingUtils.isPurchasedFixture(mContext, mApplication)) {
            Intent intent = null;
            boolean isInVenue = StadiumVisionMobile.isConnectedToVenue();
            if (isInVenue) {
                intent = new Intent(Intent.ACTION_VIEW, null, mActivity, CiscoVideoChannelListActivity.class);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, null, mActivity, BCVideoChannelListActivity.class);
            }
            // NEW_TASK is set on the target intent itself, so it is also carried when the intent
            // travels inside the login screen's extra.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Utils.isUserLogged(mActivity)) {
                mActivity.goToIntent(intent);
            } else {
                Intent intentMandatory = new Intent(mActivity, UserMandatoryActivity.class);
                intentMandatory.putExtra("intentToGo", intent);
                mActivity.goToIntent(intentMandatory);
            }
        }
    }

    @OnClick(R.id.squareVideoClips)
    public void onClickSquareVideoClips() {
        // The video clips screen opens only for a purchased fixture. The tile's enabled state
        // already depends on at least one video being stored.
        if (PurchasingUtils.isPurchasedFixture(mContext, mApplication))
            mActivity.goToIntent(new Intent(mActivity, VideosActivity.class));

    }

    @OnClick(R.id.imageHome)
    public void onClickHome() {
        // Both crests and the result header lead to the same activity.
        mActivity.goToIntent(new Intent(mActivity, AroundGroundsActivity.class));
    }

    @OnClick(R.id.imageGuest)
    public void onClickAway() {
        mActivity.goToIntent(new Intent(mActivity, AroundGroundsActivity.class));
    }

    @OnClick(R.id.layoutTeamSheets)
    public void onClickTeamSheets() {
        mActivity.goToIntent(new Intent(mActivity, TeamSheetsActivity.class));
    }

    @OnClick(R.id.percentview)
    public void onClickMatchStats() {
        mActivity.goToIntent(new Intent(mActivity, MatchStatsActivity.class));
    }

    @OnClick(R.id.layoutStats)
    public void onClickPlayerStats() {
        mActivity.goToIntent(new Intent(mActivity, PlayerStatsActivity.class));
    }

    @OnClick(R.id.layoutHeadToHead)
    public void onClickHeadToHead() {
        mActivity.goToIntent(new Intent(mActivity, HeadToHeadActivity.class));
    }

    @OnClick(R.id.layoutShotStats)
    public void onClickShotStats() {
        mActivity.goToIntent(new Intent(mActivity, ShotStatsActivity.class));
    }

    @OnClick(R.id.imagePictures)
    public void onClickPhotoGallery() {
        mActivity.goToIntent(new Intent(mActivity, PhotosGalleryActivity.class));
    }

    @OnClick(R.id.layoutLeaderboard)
    public void onClickLeaderBoard() {
        final Intent iLeaderboard = new Intent(mActivity, LeaderBoardActivity.class);

        // The leaderboard follows the same login gate as the games: the real intent travels in
        // "intentToGo" until the user has logged in.
        if (Utils.isUserLogged(mActivity)) {
            mActivity.goToIntent(iLeaderboard);
        } else {
            Intent iUserMandatory = new Intent(mActivity, UserMandatoryActivity.class);
            iUserMandatory.putExtra("intentToGo", iLeaderboard);
            mActivity.goToIntent(iUserMandatory);
        }
    }

    @OnClick(R.id.layoutTweets)
    public void onClickTwitter() {
	    mActivity.goToIntent(new Intent(mActivity, TwitterActivity.class));
    }

    @OnClick(R.id.layoutOnStadium)
    public void onClickOnStadium() {
        // With no stored match the tap is ignored. Otherwise navigation is allowed when the home
        // team id is 43L or it is not match day, the exact complement of the overlay condition in
        // setOnCampus.
        if (mSynchroData.getMatch() != null) {
            if (mSynchroData.getMatch().getHomeTeamId() == 43L ||!mSynchroData.isMatchDay()) {
                mActivity.goToIntent(new Intent(mActivity, OnStadiumActivity.class));
            }
        }
    }

    @OnClick(R.id.beTheRef)
    public void onClickBeTheRef() {
        // The tap is ignored until the singleton holds a referee-game controller whose state is
        // other than NOT_VISIBLE.
        if (mSynchroData.getmGameControllerBTR() != null && !mSynchroData.getmGameControllerBTR().getmGameState().equals(GameState.NOT_VISIBLE)) {
            // The controller builds the intent for its current state, so the screen opened depends
            // on where the game is.
            Intent iBeTheRef = mSynchroData.getmGameControllerBTR().startGameFromState(mActivity, false);

            if (Utils.isUserLogged(mActivity)) {
                mActivity.goToIntent(iBeTheRef);
            } else {
                Intent iUserMandatory = new Intent(mActivity, UserMandatoryActivity.class);
                iUserMandatory.putExtra("intentToGo", iBeTheRef);
                mActivity.goToIntent(iUserMandatory);
            }
        }
    }

    private void activeBeTheRef(String state) {
        // NOT_VISIBLE fades the tile with setAlphaState and disables it, while the other game
        // tiles show their overlay instead. Any other state hides the overlay, animates and
        // enables. Both paths post to the UI thread, so callers on any thread are fine.
        GameState gameState = GameState.getGameState(state);
        switch (gameState) {
            case NOT_VISIBLE:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beTheRef.setAlphaState();
                        beTheRef.setEnabled(false);
                    }
                });
                break;
            default:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        beTheRef.findViewById(R.id.layoutDisableBeTheRef).setVisibility(View.GONE);
                        beTheRef.initAnimationEvent();
                        beTheRef.setEnabled(true);
                    }
                });
                break;
        }
    }

    private void activeManOfTheMatch(String state) {
        GameState gameState = GameState.getGameState(state);
        // Same two-way rule as the other game tiles: NOT_VISIBLE shows the disable overlay and
        // blocks the tile; any other state reveals, animates and enables it.
        switch (gameState) {
            case NOT_VISIBLE:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manOfMatch.findViewById(R.id.layoutDisableManOfMatch).setVisibility(View.VISIBLE);
                        manOfMatch.setEnabled(false);
                    }
                });
                break;
            default:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manOfMatch.findViewById(R.id.layoutDisableManOfMatch).setVisibility(View.GONE);
                        manOfMatch.initAnimationEvent();
                        manOfMatch.setEnabled(true);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.manOfMatch)
    public void onClickManOfMatch() {
        // The man-of-the-match click has the same guard and login gate as the referee game, using
        // the MOM controller.
        if (mSynchroData.getmGameMOMController() != null && !mSynchroData.getmGameMOMController().getmGameState().equals(GameState.NOT_VISIBLE)) {
            Intent iManOfTheMatch = mSynchroData.getmGameMOMController().startGameFromState(mActivity, false);
            if (Utils.isUserLogged(mActivity)) {
                mActivity.goToIntent(iManOfTheMatch);
            } else {
                Intent iUserMandatory = new Intent(mActivity, UserMandatoryActivity.class);
                iUserMandatory.putExtra("intentToGo", iManOfTheMatch);
                mActivity.goToIntent(iUserMandatory);
            }
        }
    }

    private void activeGuessScore(String state) {
        GameState gameState = GameState.getGameState(state);
        // The guess-score tile follows the shared visibility rule, posting both branches to the UI
        // thread.
        switch (gameState) {
            case NOT_VISIBLE:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        guessScore.findViewById(R.id.layoutDisableGuessScore).setVisibility(View.VISIBLE);
                        guessScore.setEnabled(false);
                    }
                });
                break;
            default:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        guessScore.findViewById(R.id.layoutDisableGuessScore).setVisibility(View.GONE);
                        guessScore.initAnimationEvent();
                        guessScore.setEnabled(true);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.guessScore)
    public void onClickGuessScore() {
        // The guess-score click has the same guard: a controller must exist and must not be
        // NOT_VISIBLE before the intent is built.
        if (mSynchroData.getmGameGSController() != null && !mSynchroData.getmGameGSController().getmGameState().equals(GameState.NOT_VISIBLE)) {
            Intent iGuessScore = mSynchroData.getmGameGSController().startGameFromState(mActivity, false);
            if (Utils.isUserLogged(mActivity)) {
                mActivity.goToIntent(iGuessScore);
            } else {
                Intent iUserMandatory = new Intent(mActivity, UserMandatoryActivity.class);
                iUserMandatory.putExtra("intentToGo", iGuessScore);
                mActivity.goToIntent(iUserMandatory);
            }
        }
    }

    private void activeStarting11(String state) {
        GameState gameState = GameState.getGameState(state);
        // The starting-eleven tile follows the shared visibility rule.
        switch (gameState) {
            case NOT_VISIBLE:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        guessStarting.findViewById(R.id.layoutDisableGuessStarting).setVisibility(View.VISIBLE);
                        guessStarting.setEnabled(false);
                    }
                });
                break;
            default:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        guessStarting.findViewById(R.id.layoutDisableGuessStarting).setVisibility(View.GONE);
                        guessStarting.initAnimationEvent();
                        guessStarting.setEnabled(true);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.guessStarting)
    public void onClickGuessStarting11() {
        // The starting-eleven click uses the S11 controller with the same guard and login gate.
        if (mSynchroData.getmGameControllerS11() != null && !mSynchroData.getmGameControllerS11().getmGameState().equals(GameState.NOT_VISIBLE)) {
            Intent iS11 = mSynchroData.getmGameControllerS11().startGameFromState(mActivity, false);
            if (Utils.isUserLogged(mActivity)) {
                mActivity.goToIntent(iS11);
            } else {
                Intent iUserMandatory = new Intent(mActivity, UserMandatoryActivity.class);
                iUserMandatory.putExtra("intentToGo", iS11);
                mActivity.goToIntent(iUserMandatory);
            }
        }
    }

    //Pubnub channels
    private void suscribePlayersToPubnub() {
        // Uses the first stored home and away team rows. Channels are subscribed only when all
        // four lists, both starting line-ups and both substitute lists, are non-empty; for
        // example, an empty substitute list on either side means no player is subscribed.
        try {
            HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
            AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();

            List<HomeTeam> listHomeTeam = homeTeamDao.queryBuilder().list();
            List<AwayTeam> listAwayTeam = awayTeamDao.queryBuilder().list();

            if (listHomeTeam.size() > 0 && listAwayTeam.size() > 0) {

                List<AwayTeamStartingPlayer> listStartingPlayerAway = listAwayTeam.get(0).getStartingLineUp();
                List<HomeTeamStartingPlayer> listStartingPlayerHome = listHomeTeam.get(0).getStartingLineUp();

                List<AwayTeamSubstitute> listSubstitutesPlayerAway = listAwayTeam.get(0).getSubstitutes();
                List<HomeTeamSubstitute> listSubstitutesPlayerHome = listHomeTeam.get(0).getSubstitutes();

                if (listStartingPlayerAway.size() > 0 && listStartingPlayerHome.size() > 0 && listSubstitutesPlayerAway.size() > 0 && listSubstitutesPlayerHome.size() > 0) {
                    List<PlayerInfo> listHomePlayers = PlayersUtils.getPlayersAwayHasPlayed(listStartingPlayerAway, listSubstitutesPlayerAway);
                    List<PlayerInfo> listAwayPlayers = PlayersUtils.getPlayersHomeHasPlayed(listStartingPlayerHome, listSubstitutesPlayerHome);

                    // Every player in both derived lists gets its own subscription call.
                    for (PlayerInfo player : listAwayPlayers) {
                        suscribePlayerToPubnub(player);
                    }

                    for (PlayerInfo player : listHomePlayers) {
                        suscribePlayerToPubnub(player);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void suscribePlayerToPubnub(PlayerInfo player) {
        // Players without an id are skipped. Each remaining one sets the controller's channel from
        // its id and "f" plus the fixture id, then subscribes. Example: player 1234 in fixture 987
        // passes "1234" and "f987".
        if (player.getId() != null) {
            mSynchroPlayerStatsData.setPubnubchannel(player.getId().toString(), "f" + mSynchroData.getCurrentFixture().getId());
            mSynchroPlayerStatsData.suscribeChannel();
        }
    }

    @OnClick(R.id.layoutShop)
    public void onClickShop() {
        // The shop tile and the house banner build the same WebActivity intent. The extra keys
        // "URL" and "tittle" must match exactly what WebActivity reads, spelled as here.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("URL", "http://www.club-store.example/shop");
        intent.putExtra("tittle", mActivity.getString(R.string.home_shop));
        mActivity.goToIntent(intent);
    }

    @OnClick(R.id.banner)
    public void goToShop() {
        // Banner clicks lead to the same shop page and title as the shop tile.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("URL", "http://www.club-store.example/shop");
        intent.putExtra("tittle", mActivity.getString(R.string.home_shop));
        mActivity.goToIntent(intent);
    }

    public void checkPermissions() {
        // onCreateView calls this on every view creation, so the guard avoids starting a second
        // Dexter request while one is still pending.
        if (!Dexter.isRequestOngoing()) {
            // Asks at once for five permissions: storage write, coarse and fine location, phone
            // state and contacts.
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                    List<String> grantedPermissions = new ArrayList<>();
                    for(PermissionGrantedResponse response : report.getGrantedPermissionResponses()){
                        if(!grantedPermissions.contains(response.getPermissionName())) {
                            grantedPermissions.add(response.getPermissionName());
                        }
                    }
                }

                // When a rationale is due, the request simply continues without showing one, so
                // the system dialog appears again.
                @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { token.continuePermissionRequest(); }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        }
    }
}
