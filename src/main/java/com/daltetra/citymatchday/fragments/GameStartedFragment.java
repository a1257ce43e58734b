/*
 * Shows the answering screen of one started match-day game and sends the chosen answer to the
 * server. The game type stored in the fragment arguments picks the layout inflated in onCreateView
 * and the wiring done in onActivityCreated. onActivityCreated runs afterwards, so it finds its
 * views already in mViewFragment. Each type submits through RequestGamesAnswer with its own
 * request id: 9 for Be The Ref, 7 for guess the score, 8 for man of the match and 10 for starting
 * eleven, with this fragment as the listener. The request callbacks then move the activity to the
 * ANSWERED state or show an error dialog. Starting eleven can also fetch the last fixture's lineup
 * with request id 3 to prefill the pitch.
 */
package com.daltetra.citymatchday.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.adapters.MoMPlayersAdapter;
import com.daltetra.citymatchday.adapters.PlayersGamesListAdapter;
import com.daltetra.citymatchday.adapters.SheetsGamesListAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.dao.PossibleAnswer;
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.datamodel.GameLineupHolder;
import com.daltetra.citymatchday.interfaces.IClickPlayerView;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestLineUpData;
import com.daltetra.citymatchday.io.games.RequestGamesAnswer;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;
import com.daltetra.citymatchday.utils.sheets.PlayersUtils;
import com.daltetra.citymatchday.utils.sheets.SheetUtils;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment where the user answers a started game
 */
public class GameStartedFragment extends CityMatchDayFragment implements Request.RequestListener, IClickPlayerView {

    /**
     * Host activity; its game controller holds the current game and receives answer1 and answer2
     * before each submit.
     */
    private GameActivity mActivity;
    /**
     * Inflater handed to onCreateView, kept for the scorer slots and pitch sheets built later.
     */
    private LayoutInflater mInflater;
    private CityMatchDayApplication mApplication;
    private DaoSession mDaoSession;
    /**
     * Shared data holder that supplies the current match, the current and last fixtures, and the
     * game info used below.
     */
    private SynchronizerDataSingleton mSingleData;
    /**
     * Players shown in the man of the match grid; playerSelected reads their select flag by grid
     * position.
     */
    private List<PlayerInfo> players;

    private GridView players_gallery;

    /**
     * Vote buttons are kept as fields so the request callbacks can enable them again after a
     * submit has disabled them.
     */
    private Button voteButtonMOM;

    private GameType mGameType;
    /**
     * Same object as this; anonymous listeners pass it to requests and sheets so that the
     * fragment, not the inner class, is the callback.
     */
    private GameStartedFragment instance;

    //GScore
    private LinearLayout linearScorersHolder;
    /**
     * Decides which side's plus and minus buttons add and remove scorer slots; set from the
     * match's home team id in GScoreLogic and from the last fixture in loadLastLineup.
     */
    private boolean isHome = true;
    /**
     * Goal counters shown on screen; the plus and minus buttons keep each one between 0 and 10.
     */
    private int goalsHome = 0;
    private int goalsAway = 0;
    private Button voteButtonGS;
    private Dialog dialogChoosePlayers;
    private ListView listPlayers;
    private List<Player> listScorePlayers;
    private List<Player> listScorePlayersSelected;
    /**
     * Tag of the scorer slot whose picture was tapped last. Slots are tagged 1, 2, 3 and so on, so
     * the lists below are indexed with this value minus one; -1 until a slot is tapped.
     */
    private int scorerSelected = -1;
    /**
     * Three parallel lists with one entry per scorer slot in creation order: a flag for whether a
     * player has been picked, the slot view, and the picked player (a blank Player until one is
     * picked).
     */
    private List<Boolean> listChooseFlags;
    private List<LinearLayout> listScorersLayouts;

    //Starting 11
    private SheetUtils sheetUtils;
    private LinearLayout layoutSheet;
    private TextView tvFormation;
    private Button voteButtonS11;
    /**
     * Possible answers of the game, offered as the formation choices in the drawer.
     */
    private List<PossibleAnswer> listAnswers;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * True while the drawer is open or sliding; onClickPlayerView opens the drawer only when this
     * is false.
     */
    private boolean flagOpenMenuS11 = false;
    private ListView listPlayersS11;
    /**
     * Eleven pitch slots, indexed by pitch position minus one, each null while empty.
     */
    private Player[] listPlayersSelected;
    /**
     * 1-based pitch position tapped last; the next player picked in the drawer is painted there.
     */
    private int posPlayerOnPitch;
    /**
     * Which list the drawer shows: players when true, formations (possible answers) when false.
     * Item clicks branch on it.
     */
    private boolean isPlayersAdapter = true;
    /**
     * Drawer content view, opened and closed from code.
     */
    private LinearLayout containerMenu;
    /**
     * Last fixture whose lineup was requested; loadLastLineup reads its home team name.
     */
    private Fixture lastFixture;

    //Starting 11 answers
    private String answer1 = "4-4-2";
    private String answer2;

    /**
     * Init fragment with this GameType
     */
    public static GameStartedFragment newInstance(GameType gameType) {
        // Stores the type in the arguments bundle so that onCreate can read it back, including
        // when the system recreates the fragment.
        GameStartedFragment f = new GameStartedFragment();
        Bundle args = new Bundle();
        args.putSerializable("gametype", gameType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameType = (GameType) getArguments().getSerializable("gametype");
        instance = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Init shared components
        mActivity = (GameActivity) getActivity();
        mApplication = (CityMatchDayApplication) mActivity.getApplication();
        mDaoSession = mApplication.getDaoSession();
        mSingleData = SynchronizerDataSingleton.getInstance(mActivity, mApplication);

        try {
            // The wiring needs the views from onCreateView and the fields set just above, so it
            // runs here and not earlier. An exception is only printed, and the rest of that type's
            // wiring is left undone.
            switch (mGameType) {
                case BETHEREF:
                    BTRLogic();
                    break;
                case GSCORE:
                    GScoreLogic();
                    break;
                case MOM:
                    MOMLogic();
                    break;
                case STARTING11:
                    S11Logic();
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mInflater = inf;
        // Sets mViewFragment to the layout for the game type; the logic methods later look up
        // their views in it.
        getViewFromGameType(container);

        // Binds the annotated views to the inflated layout.
        ButterKnife.inject(this, mViewFragment);

        return mViewFragment;
    }

    /**
     * Init views of fragment depending on GameType.
     */
    private void getViewFromGameType(ViewGroup container) {
        switch (mGameType) {
            case BETHEREF:
                BTRViewManager(container);
                break;
            case GSCORE:
                GScoreViewManager(container);
                break;
            case MOM:
                MOMViewManager(container);
                break;
            case STARTING11:
                starting11ViewManager(container);
                break;
            default:
                break;
        }
    }

    /**
     * Set View Be The Ref
     */
    private void BTRViewManager(ViewGroup container) {
        mViewFragment = inflater.inflate(R.layout.games_be_the_ref_started, container,
                false);
    }

    /**
     * Be The Ref logic of Game
     */
    private void BTRLogic() {
        try {
            //Get question from DAOSession if it's possible and if not from object reference.
            List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
            final Game game;
            if (games != null && games.size() > 0)
                game = games.get(0);
            else
                game = mActivity.getGameController().getGame();

            // Copy of the controller's games with the current one removed, so the list below shows
            // only the other questions and the controller's list is left as it was.
            final List<Game> BTRgames = new ArrayList<Game>(((GameControllerBeTheRef) mActivity.getGameController()).getListGames());
            // Index of the current game in the full list; reused below to store this game's answer
            // at the same position.
            final int gamePos = Utils.getGamePosition(BTRgames, game.getId());
            BTRgames.remove(gamePos);

            final LinearLayout list = (LinearLayout) mViewFragment.findViewById(R.id.questions_list);
            TextView question = (TextView) mViewFragment.findViewById(R.id.text_question);

            TextView leftResponse = (TextView) mViewFragment.findViewById(R.id.left_response);
            final TextView rightResponse = (TextView) mViewFragment.findViewById(R.id.right_response);

            question.setText(game.getQuestion());

            // Builds one tappable row per other question unless the activity asks for the list to
            // be hidden.
            if (!mActivity.isNoShowList()) {
                for (int i = 0; i < BTRgames.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.games_be_the_ref_list_item, null);
                    TextView textQuestion = (TextView) view.findViewById(R.id.question_tittle);
                    textQuestion.setText(BTRgames.get(i).getQuestion());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The child index is used as the index into BTRgames, the order in
                            // which the rows were added.
                            int position = list.indexOfChild(v);
                            ((GameControllerBeTheRef) mActivity.getGameController()).initFragments();
                            ((GameControllerBeTheRef) mActivity.getGameController()).setPreviousGame(mActivity.getGameController().getGame());
                            ((GameControllerBeTheRef) mActivity.getGameController()).setPreviousState(mActivity.getGameController().getmGameState());
                            // The previous game and state have been saved. The controller now
                            // switches to the tapped game, takes its state from the state list at
                            // position + 1 and restarts the flow for that game.
                            mActivity.getGameController().setGame(BTRgames.get(position));
                            mActivity.getGameController().setmGameState(((GameControllerBeTheRef) mActivity.getGameController()).getListGamesStates().get(position + 1));
                            ((GameControllerBeTheRef) mActivity.getGameController()).startGameFromState(mActivity, true, position);
                        }
                    });
                    list.addView(view);
                }
            }

            // The left and right buttons answer with the first and second possible answer. The
            // choice is written into the controller's answers at this game's position before
            // request 9 goes out; onRequestResponse then marks the game ANSWERED.
            leftResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((GameControllerBeTheRef) mActivity.getGameController()).getGamesAnswers().set(gamePos, game.getPossibleAnswers().get(0).getAnswer());
                        RequestGamesAnswer requestAnswer = new RequestGamesAnswer(mContext, 9, game, game.getPossibleAnswers().get(0).getAnswer(), "", instance, mDaoSession, mApplication, true);
                        requestAnswer.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            rightResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((GameControllerBeTheRef) mActivity.getGameController()).getGamesAnswers().set(gamePos, game.getPossibleAnswers().get(1).getAnswer());
                        RequestGamesAnswer requestAnswer = new RequestGamesAnswer(mContext, 9, game, game.getPossibleAnswers().get(1).getAnswer(), "", instance, mDaoSession, mApplication, true);
                        requestAnswer.execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Inflates the guess-the-score layout.
     */
    private void GScoreViewManager(ViewGroup container) {
        mViewFragment = inflater.inflate(R.layout.games_guess_score_started, container,
                false);
    }

    /**
     * Sets up guess the score: two goal counters, scorer slots for one side and a done button that
     * submits both.
     */
    private void GScoreLogic() {
        try {
            // The counters and the parallel scorer lists start empty each time this runs.
            goalsAway = 0;
            goalsHome = 0;

            listChooseFlags = new ArrayList<Boolean>();
            listScorersLayouts = new ArrayList<LinearLayout>();
            listScorePlayersSelected = new ArrayList<Player>();

            // isHome is true when the match's home team id is 43. Without a match the activity is
            // closed.
            if (mSingleData.getMatch() != null)
                isHome = mSingleData.getMatch().getHomeTeamId() == 43;
            else
                mActivity.finish();

            // The player picker must exist before any scorer slot can be tapped.
            initDialogListPlayers();

            ImageView imViewHome = (ImageView) mViewFragment.findViewById(R.id.imageViewHome);
            ImageView imViewAway = (ImageView) mViewFragment.findViewById(R.id.imageViewAway);

            linearScorersHolder = (LinearLayout) mViewFragment.findViewById(R.id.linearHolderScorers);

            final TextView tvGoalsHome = (TextView) mViewFragment.findViewById(R.id.tvScoreHome);
            final TextView tvGoalsAway = (TextView) mViewFragment.findViewById(R.id.tvScoreAway);

            // Crests are loaded from the content base URL followed by each fixture crest path.
            Picasso.with(mContext).load(Config.contentMdcBaseUrl + mSingleData.getCurrentFixture().getHomeTeamCrestUrl()).into(imViewHome);
            Picasso.with(mContext).load(Config.contentMdcBaseUrl + mSingleData.getCurrentFixture().getAwayTeamCrestUrl()).into(imViewAway);
            // Plus stops at 10 and adds a slot only for the side chosen by isHome; minus stops at
            // 0 and removes the last slot for that side. Example with isHome true: home going from
            // 0 to 1 adds the slot tagged 1, 1 to 2 adds the slot tagged 2, and one minus removes
            // the slot tagged 2.
            mViewFragment.findViewById(R.id.imageAwayPlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goalsAway < 10) {
                        goalsAway++;
                        tvGoalsAway.setText(String.valueOf(goalsAway));
                        if (!isHome)
                            addScorer();
                    }
                }
            });

            mViewFragment.findViewById(R.id.imageAwayMinus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goalsAway > 0) {
                        goalsAway--;
                        tvGoalsAway.setText(String.valueOf(goalsAway));
                        if (!isHome)
                            deleteScorer();
                    }
                }
            });

            mViewFragment.findViewById(R.id.imageHomePlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goalsHome < 10) {
                        goalsHome++;
                        tvGoalsHome.setText(String.valueOf(goalsHome));
                        if (isHome)
                            addScorer();
                    }
                }
            });

            mViewFragment.findViewById(R.id.imageHomeMinus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goalsHome > 0) {
                        goalsHome--;
                        tvGoalsHome.setText(String.valueOf(goalsHome));
                        if (isHome)
                            deleteScorer();
                    }
                }
            });

            voteButtonGS = (Button) mViewFragment.findViewById(R.id.buttonDone);
            voteButtonGS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Submits only when no slot still lacks a player. With no slots the list is
                    // empty, so the vote goes out with no scorers.
                    if (!listChooseFlags.contains(false)) {
                        // Answer one is home goals, a dash and away goals; for example, 2 and 1
                        // give "2-1".
                        String response1 = String.valueOf(goalsHome) + "-" + String.valueOf(goalsAway);
                        int sizeScorers = listScorePlayersSelected.size();
                        int contAux = 0;
                        String response2 = "";
                        // Answer two joins the picked player ids in slot order with ';' and no
                        // trailing separator; for example, ids 10, 4, 10 give "10;4;10". The
                        // counter rises only for players with an id, and the ';' is left off once
                        // the counter reaches the last slot.
                        for (Player playerInfo : listScorePlayersSelected) {
                            if (playerInfo.getPlayerId() != null) {
                                if (contAux < sizeScorers - 1)
                                    response2 += playerInfo.getPlayerId().toString() + ";";
                                else
                                    response2 += playerInfo.getPlayerId().toString();

                                contAux++;
                            }
                        }
                        Log.d("Response 1: " + response1 + " Response 2: " + response2);
                        // The answers are stored on the controller as well as sent with request 7.
                        mActivity.getGameController().setAnswer1(response1);
                        mActivity.getGameController().setAnswer2(response2);
                        RequestGamesAnswer requestAnswer = new RequestGamesAnswer(mContext, 7, mActivity.getGameController().getGame(), response1, response2, instance, mDaoSession, mApplication, true);
                        requestAnswer.execute();

                        // Enabled again by onRequestResponse, onRequestException or
                        // onNetworkError.
                        voteButtonGS.setEnabled(false);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while wiring closes the activity.
            mActivity.finish();
        }
    }

    /**
     * Builds the slide-in dialog that lists every stored player; picking one fills the slot that
     * was tapped and closes the dialog.
     */
    private void initDialogListPlayers() {
        dialogChoosePlayers = new Dialog(mContext, R.style.DialogSlideAnim);
        dialogChoosePlayers.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChoosePlayers.setContentView(R.layout.dialog_guess_score_choose_players);

        listPlayers = (ListView) dialogChoosePlayers.findViewById(R.id.listPlayers);

        dialogChoosePlayers.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChoosePlayers.dismiss();
            }
        });

        // All player rows from the database, in query order; the list position maps straight to
        // the adapter row.
        listScorePlayers = mDaoSession.getPlayerDao().queryBuilder().list();
        listPlayers.setAdapter(new PlayersGamesListAdapter(mContext, listScorePlayers));

        listPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int pos, long arg3) {
                Player player = listScorePlayers.get(pos);
                // scorerSelected is the tapped slot's tag, so minus one gives its index in the
                // three parallel lists. Each list is updated with remove and then add at that
                // index, which replaces the entry in place.
                LinearLayout linearScorer = listScorersLayouts.get(scorerSelected - 1);
                listChooseFlags.remove(scorerSelected - 1);
                listChooseFlags.add(scorerSelected - 1, true);
                listScorePlayersSelected.remove(scorerSelected - 1);
                listScorePlayersSelected.add(scorerSelected - 1, player);

                TextView tv = (TextView) linearScorer.findViewById(R.id.namePlayer);
                tv.setText(player.getName());

                ImageView iv = (ImageView) linearScorer.findViewById(R.id.imagePlayer);
                // The headshot is read from the app assets by player id.
                Utils.setImageFromAssets("images/players/headshot/" + player.getPlayerId().toString() + ".jpg", iv, mContext);
                dialogChoosePlayers.dismiss();
            }
        });
    }

    /**
     * Appends a scorer slot for the newest goal. Slots sit in horizontal rows of at most three,
     * and a new row starts when the holder is empty or its last row is full; the fourth goal, for
     * example, opens a second row. The slot is tagged with the side's goal count, which the caller
     * has already incremented, so tags run 1, 2, 3 in creation order and equal list positions plus
     * one.
     */
    private void addScorer() {
        LinearLayout.LayoutParams paramsRowHolder = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout linearRowScorers;
        LinearLayout linearLastRowScorers;
        int sizeChildrenHolder = linearScorersHolder.getChildCount();

        if (sizeChildrenHolder == 0 || (sizeChildrenHolder > 0 && ((ViewGroup) linearScorersHolder.getChildAt(sizeChildrenHolder - 1)).getChildCount() >= 3)) {
            linearRowScorers = new LinearLayout(mContext);
            linearRowScorers.setLayoutParams(paramsRowHolder);
            linearRowScorers.setGravity(Gravity.CENTER);

            final LinearLayout layoutScorer = (LinearLayout) mInflater.inflate(R.layout.scorer_layout, null);

            if (isHome)
                layoutScorer.setTag(goalsHome);
            else
                layoutScorer.setTag(goalsAway);

            // Every slot gets an entry in all three parallel lists, a false flag and a blank
            // player, so the vote stays blocked until a player is picked for it.
            linearRowScorers.addView(layoutScorer);
            listScorersLayouts.add(layoutScorer);
            listChooseFlags.add(false);
            listScorePlayersSelected.add(new Player());
            linearScorersHolder.addView(linearRowScorers);

            // Tapping the slot picture records its tag and opens the player picker.
            layoutScorer.findViewById(R.id.imagePlayer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scorerSelected = Integer.parseInt(layoutScorer.getTag().toString());
                    dialogChoosePlayers.show();
                }
            });
        } else {
            // Here the last row already holds at least one slot and fewer than three.
            linearLastRowScorers = (LinearLayout) linearScorersHolder.getChildAt(sizeChildrenHolder - 1);
            int sizeScorersInRow = linearLastRowScorers.getChildCount();
            if (sizeScorersInRow < 3) {
                final LinearLayout layoutScorer = (LinearLayout) mInflater.inflate(R.layout.scorer_layout, null);
                if (isHome)
                    layoutScorer.setTag(goalsHome);
                else
                    layoutScorer.setTag(goalsAway);
                linearLastRowScorers.addView(layoutScorer);
                listScorersLayouts.add(layoutScorer);
                listChooseFlags.add(false);
                listScorePlayersSelected.add(new Player());
                layoutScorer.findViewById(R.id.imagePlayer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scorerSelected = Integer.parseInt(layoutScorer.getTag().toString());
                        dialogChoosePlayers.show();
                    }
                });
            }
        }
    }

    /**
     * Removes the most recently added slot, whichever slot was picked last: the last view of the
     * last row and the last entry of each parallel list, then the row itself once it is empty.
     * Nothing happens when there are no rows.
     */
    private void deleteScorer() {
        LinearLayout linearLastRowScorers;
        int sizeChildrenHolder = linearScorersHolder.getChildCount();
        if (sizeChildrenHolder > 0) {
            linearLastRowScorers = (LinearLayout) linearScorersHolder.getChildAt(sizeChildrenHolder - 1);
            int sizeScorers = linearLastRowScorers.getChildCount();
            linearLastRowScorers.removeViewAt(sizeScorers - 1);
            listScorersLayouts.remove(listScorersLayouts.size() - 1);
            listChooseFlags.remove(listChooseFlags.size() - 1);
            if (listScorePlayersSelected.size() > 0)
                listScorePlayersSelected.remove(listScorePlayersSelected.size() - 1);
            if (linearLastRowScorers.getChildCount() == 0)
                linearScorersHolder.removeViewAt(sizeChildrenHolder - 1);
        }
    }

    /**
     * Set View MOM
     */
    private void MOMViewManager(ViewGroup container) {
        mViewFragment = inflater.inflate(R.layout.games_mom_started, container,
                false);
    }

    /**
     * MOM logic of Game
     */
    private void MOMLogic() {
        // Uses the first stored home and away team rows. If the home team id is 43 the grid lists
        // players from the home team's starting lineup and substitutes, otherwise from the away
        // team's.
        HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
        AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();
        HomeTeam homeTeam = homeTeamDao.queryBuilder().list().get(0);
        AwayTeam awayTeam = awayTeamDao.queryBuilder().list().get(0);

        if (homeTeam.getId() == 43)
            players = PlayersUtils.getPlayersHomeHasPlayed(homeTeam.getStartingLineUp(), homeTeam.getSubstitutes());
        else
            players = PlayersUtils.getPlayersAwayHasPlayed(awayTeam.getStartingLineUp(), awayTeam.getSubstitutes());

        players_gallery = (GridView) mViewFragment.findViewById(R.id.player_gallery);

        // The adapter receives this fragment along with the context and the players.
        players_gallery.setAdapter(new MoMPlayersAdapter(mContext, players, this));
    }

    /**
     * Shows or hides the vote bar after a selection change at a grid position, by reading the
     * select flag of the player there. Hidden and now selected: the bar slides up. Shown and now
     * deselected: it slides down and is hidden when that animation ends, or slides back up if the
     * player is selected again by then. Shown and still selected: the bar stays and only the vote
     * listener is rebound, so the vote goes to the last position passed in.
     */
    public void playerSelected(final int position) {

        final LinearLayout container_vote_button = (LinearLayout) mViewFragment.findViewById(R.id.container_vote_button);
        voteButtonMOM = (Button) mViewFragment.findViewById(R.id.vote_button);

        final Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
        final Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);

        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!players.get(position).isSelect()) {
                    container_vote_button.setVisibility(View.GONE);
                } else {
                    container_vote_button.setVisibility(View.VISIBLE);
                    container_vote_button.startAnimation(animationIn);
                }
            }
        });

        if (container_vote_button.getVisibility() == View.VISIBLE) {
            if (!players.get(position).isSelect()) {
                container_vote_button.startAnimation(animationOut);
            }
        } else {
            if (players.get(position).isSelect()) {
                container_vote_button.setVisibility(View.VISIBLE);
                container_vote_button.startAnimation(animationIn);
            }
        }

        // Sends the player's id as answer one with an empty answer two under request 8; the button
        // stays disabled until a callback enables it again.
        voteButtonMOM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.getGameController().setAnswer1(String.valueOf(players.get(position).getId()));
                mActivity.getGameController().setAnswer2("");
                RequestGamesAnswer requestAnswer = new RequestGamesAnswer(mContext, 8, mActivity.getGameController().getGame(), String.valueOf(players.get(position).getId()), "", instance, mDaoSession, mApplication, true);
                requestAnswer.execute();

                voteButtonMOM.setEnabled(false);
            }
        });
    }

    /**
     * Starting11 logic of Game
     */
    private void S11Logic() {
        // Loads the game's possible answers, used as formation choices, preferring the stored row
        // for this id over the controller's game.
        List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
        Game game;
        if (games != null && games.size() > 0)
            game = games.get(0);
        else
            game = mActivity.getGameController().getGame();

        listAnswers = game.getPossibleAnswers();

        // The toggle's callbacks keep flagOpenMenuS11 in step with the drawer, and a slide counts
        // as open; opening and closing also rebuild the activity's options menu.
        drawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout,
                R.drawable.ic_navigation_drawer,
                R.string.general_app_name,
                R.string.general_app_name) {

            public void onDrawerClosed(View view) {
                flagOpenMenuS11 = false;
                ActivityCompat.invalidateOptionsMenu(mActivity);
            }

            public void onDrawerOpened(View drawerView) {
                flagOpenMenuS11 = true;
                ActivityCompat.invalidateOptionsMenu(mActivity);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                flagOpenMenuS11 = true;
            }
        };

        // Sorted by the natural order of Player. onClickPlayerView rebuilds the adapter from a
        // fresh query sorted the same way, while this listener keeps indexing this list.
        final List<Player> listPlayers = mDaoSession.getPlayerDao().queryBuilder().list();

        Collections.sort(listPlayers);

        listPlayersS11.setAdapter(new PlayersGamesListAdapter(mActivity, listPlayers));

        listPlayersS11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int pos, long arg3) {
                // Player mode places the tapped player at posPlayerOnPitch unless that player is
                // already on the pitch; otherwise a toast is shown.
                if (isPlayersAdapter) {
                    if (!isPlayerSelected(listPlayers.get(pos))) {
                        sheetUtils.paintPlayerToPitch(layoutSheet, posPlayerOnPitch, listPlayers.get(pos));
                        // The slot index is the pitch position minus one.
                        listPlayersSelected[posPlayerOnPitch - 1] = listPlayers.get(pos);
                        // Rechecks all eleven slots to show or hide the vote bar.
                        checkButtonVote(true);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.games_starting_11_player_already_selected), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Formation mode: the position indexes listAnswers, the adapter's source. A
                    // new sheet is built from the answer without dashes, so "4-3-3" becomes "433".
                    // All eleven slots are cleared, so the vote bar hides until the pitch is
                    // filled again.
                    PossibleAnswer answer = listAnswers.get(pos);
                    answer1 = answer.getAnswer();
                    tvFormation.setText(answer.getAnswer());
                    layoutSheet = sheetUtils.getSheetViewS11(answer.getAnswer().replace("-", ""), mInflater, mActivity, "#6AC6EE", instance);
                    LinearLayout linearContainerPitch = (LinearLayout) mViewFragment.findViewById(R.id.linearPitch);
                    linearContainerPitch.removeAllViews();
                    linearContainerPitch.addView(layoutSheet);
                    listPlayersSelected = new Player[11];
                    checkButtonVote(true);
                }
                // In both modes the drawer closes after a pick.
                drawerLayout.closeDrawer(containerMenu);
            }
        });

        // The formation selector switches the drawer to the answers list before opening it.
        mViewFragment.findViewById(R.id.linearSelectorTeamSheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlayersAdapter = false;
                listPlayersS11.setAdapter(new SheetsGamesListAdapter(mActivity, listAnswers));
                drawerLayout.openDrawer(containerMenu);
            }
        });
    }

    /**
     * Compares player ids, ignoring case, against every filled slot; empty slots and a null player
     * never match.
     */
    private boolean isPlayerSelected(Player player) {
        boolean isPlayer = false;

        for (Player playerAux : listPlayersSelected) {
            if (playerAux != null && player != null && playerAux.getPlayerId().equalsIgnoreCase(player.getPlayerId())) {
                isPlayer = true;
                break;
            }
        }

        return isPlayer;
    }

    /**
     * Mange the voteButton action.
     */
    private void checkButtonVote(boolean check) {
        // With check true, the vote bar counts as ready only when all eleven slots are filled.
        // With false, the scan is skipped and the bar counts as ready. Each call looks up the
        // views and loads the animations again.
        boolean flagTotalSelected = true;
        if (check) {
            for (Player player : listPlayersSelected) {
                if (player == null) {
                    flagTotalSelected = false;
                    break;
                }
            }
        }

        final LinearLayout containerVoteButton = (LinearLayout) mViewFragment.findViewById(R.id.container_vote_button);
        voteButtonS11 = (Button) mViewFragment.findViewById(R.id.vote_button);

        Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
        final Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);

        animationOut.setAnimationListener(new Animation.AnimationListener() {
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

        // Shows the bar if it is hidden and rebinds the vote listener. Voting takes the formation
        // from its label and the eleven ids from the slots, stores both on the controller and
        // sends request 10.
        if (flagTotalSelected) {
            if (containerVoteButton.getVisibility() == View.GONE) {
                containerVoteButton.setVisibility(View.VISIBLE);
                containerVoteButton.startAnimation(animationIn);
            }
            voteButtonS11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer2 = getAnswer2S11();
                    answer1 = tvFormation.getText().toString();
                    mActivity.getGameController().setAnswer1(answer1);
                    mActivity.getGameController().setAnswer2(answer2);
                    RequestGamesAnswer requestAnswer = new RequestGamesAnswer(mContext, 10, mActivity.getGameController().getGame(), answer1, answer2, instance, mDaoSession, mApplication, true);
                    requestAnswer.execute();

                    voteButtonS11.setEnabled(false);
                }
            });
        } else {
            // Not every slot is filled, so the bar is hidden.
            if (containerVoteButton.getVisibility() == View.VISIBLE) {
                containerVoteButton.setVisibility(View.GONE);
                containerVoteButton.startAnimation(animationOut);
            }
        }
    }

    /**
     * Starting 11 ViewManager
     */
    private void starting11ViewManager(ViewGroup container) {
        // Inflates the starting eleven layout with a default 4-4-2 sheet on the pitch and eleven
        // empty slots. The drawer is locked closed, so it opens only from code. The last-match
        // checkbox switches between that lineup and the default.
        mViewFragment = inflater.inflate(R.layout.games_s11_started, container,
                false);
        sheetUtils = new SheetUtils(mContext);
        tvFormation = (TextView) mViewFragment.findViewById(R.id.tvFormationValue);
        layoutSheet = sheetUtils.getSheetViewS11("442", mInflater, mActivity, "#6AC6EE", this);
        LinearLayout linearContainerPitch = (LinearLayout) mViewFragment.findViewById(R.id.linearPitch);
        linearContainerPitch.addView(layoutSheet);
        containerMenu = (LinearLayout) mViewFragment.findViewById(R.id.container_menu);
        listPlayersS11 = (ListView) mViewFragment.findViewById(R.id.team_players_list);
        drawerLayout = (DrawerLayout) mViewFragment.findViewById(R.id.drawer_layout);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        listPlayersSelected = new Player[11];

        final CheckBox checkLastSheet = (CheckBox) mViewFragment.findViewById(R.id.checkBoxLastMatch);
        checkLastSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked: requests the last fixture's lineup with request 3, handled in
                // loadLastLineup; nothing is sent when there is no last fixture. Unchecked:
                // restores the default sheet, clears every slot and resets the label, which hides
                // the vote bar.
                if (checkLastSheet.isChecked()) {
                    lastFixture = mSingleData.getLastFixture();
                    if (lastFixture != null) {
                        // The lineup URL is the configured base followed by the fixture id.
                        String urlLineUp = Config.lineupUrl + lastFixture.getId();
                        RequestLineUpData mRequestLineUpData = new RequestLineUpData(mContext, 3, instance, urlLineUp, null, mApplication, true, true);
                        mRequestLineUpData.execute();
                    }
                } else {
                    checkLastSheet.setChecked(false);
                    layoutSheet = sheetUtils.getSheetViewS11("442", mInflater, mActivity, "#6AC6EE", instance);
                    LinearLayout linearContainerPitch = (LinearLayout) mViewFragment.findViewById(R.id.linearPitch);
                    linearContainerPitch.removeAllViews();
                    linearContainerPitch.addView(layoutSheet);
                    for (int i = 0; i < listPlayersSelected.length; i++) {
                        listPlayersSelected[i] = null;
                    }
                    tvFormation.setText("4-4-2");
                    checkButtonVote(true);
                }
            }
        });
    }

    private boolean isAllPlayersSelected() {
        boolean flagTotalSelected = true;
        for (Player player : listPlayersSelected) {
            if (player == null) {
                flagTotalSelected = false;
                break;
            }
        }
        return flagTotalSelected;
    }

    /**
     * Joins the ids of the eleven slots in slot order with ';' and no trailing separator, so
     * eleven ids give ten separators. It calls getPlayerId on every slot, so every slot must be
     * non-null; the vote listener that calls it is bound when checkButtonVote has found all slots
     * filled.
     */
    private String getAnswer2S11() {
        String response = "";
        int contAux = 0;
        int sizePlayersSelected = listPlayersSelected.length;
        for (Player playerInfo : listPlayersSelected) {
            if (playerInfo.getPlayerId() != null) {
                if (contAux < sizePlayersSelected - 1)
                    response += playerInfo.getPlayerId().toString() + ";";
                else
                    response += playerInfo.getPlayerId().toString();

                contAux++;
            }
        }

        return response;
    }

    /**
     * Called with the 1-based position of a tapped pitch spot. Switches the drawer back to the
     * player list if it was showing formations. Then it opens the drawer and remembers the spot,
     * unless the drawer is already flagged open, in which case the stored spot is left unchanged.
     */
    @Override
    public void onClickPlayerView(int pos) {
        Log.d("Click Player " + pos);
        if (!isPlayersAdapter) {
            isPlayersAdapter = true;
            List<Player> listPlayers = mDaoSession.getPlayerDao().queryBuilder().list();
            Collections.sort(listPlayers);
            listPlayersS11.setAdapter(new PlayersGamesListAdapter(mActivity, listPlayers));
        }
        if (!flagOpenMenuS11) {
            drawerLayout.openDrawer(containerMenu);
            posPlayerOnPitch = pos;
        }
    }

    /**
     * Fills the pitch from the last fixture's lineup response. The response holds two lineups,
     * index 0 for the home side and 1 for the away side, and isHome picks one. isHome is
     * recomputed only when a current match exists, by comparing the last fixture's home team name
     * with a fixed club name; otherwise its earlier value stands.
     */
    private void loadLastLineup(ArrayList<Object> listLineups) {
        try {
            if (mSingleData.getMatch() != null) {
                if (lastFixture.getHomeTeamName().equalsIgnoreCase("Manchester City"))
                    isHome = true;
                else
                    isHome = false;
            }
            GameLineupHolder gameHolder;
            if (isHome)
                gameHolder = (GameLineupHolder) listLineups.get(0);
            else
                gameHolder = (GameLineupHolder) listLineups.get(1);

            // Places only lineup players who are also in the current game's player list, using
            // each player's id as the 1-based pitch position. An id above 11 or below 1 throws
            // when indexing the slots and ends in the error dialog. Slots left empty keep the vote
            // bar hidden.
            List<Player> listPlayersForGame = mSingleData.getGameInfo().getPlayers();
            layoutSheet = sheetUtils.getSheetViewS11(gameHolder.getFormation(), mInflater, mActivity, "#6AC6EE", instance);
            listPlayersSelected = new Player[11];
            LinearLayout linearContainerPitch = (LinearLayout) mViewFragment.findViewById(R.id.linearPitch);
            linearContainerPitch.removeAllViews();
            linearContainerPitch.addView(layoutSheet);

            List<Player> listPlayers = gameHolder.getStartingLineup();
            for (Player player : listPlayers) {
                if (SheetUtils.isPlayerInListGame(player, listPlayersForGame)) {
                    sheetUtils.paintPlayerToPitch(layoutSheet, player.getId().intValue(), player);
                    listPlayersSelected[player.getId().intValue() - 1] = player;
                }
            }

            // Turns the compact formation into the dashed label: every character but the last gets
            // a '-' after it. Trace for "433": i=0 adds "4-", i=1 adds "3-", and i=2 is the last,
            // adding "3", which gives "4-3-3".
            String formationFinal = "";
            String formation = gameHolder.getFormation();
            for (int i = 0; i < formation.length(); i++) {
                String line;
                if (i + 1 == formation.length())
                    line = formation.substring(i, formation.length());
                else
                    line = formation.substring(i, i + 1) + "-";

                formationFinal += line;
            }
            tvFormation.setText(formationFinal);
            checkButtonVote(true);
        } catch (Exception e) {
            AlertDialog.Builder dialog = Utils.showDialogWithOptions(getString(R.string.general_error), mContext);
            dialog.setPositiveButton(mContext.getResources().getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {
        // Request 3 fills the pitch. Requests 7, 8 and 10 move the activity to ANSWERED and enable
        // their vote button again. Request 9 first marks the current game's entry in the
        // controller's state list as ANSWERED, finding its position by id in the full game list.
        switch (requestId) {
            case 3:
                loadLastLineup((ArrayList<Object>) response);
                break;
            case 7:
                mActivity.nextFragment(GameState.ANSWERED);
                voteButtonGS.setEnabled(true);
                break;
            case 8:
                mActivity.nextFragment(GameState.ANSWERED);
                voteButtonMOM.setEnabled(true);
                break;
            case 9:
                List<Game> games = ((GameControllerBeTheRef) mActivity.getGameController()).getListGames();
                int gamePosition = Utils.getGamePosition(games, ((GameControllerBeTheRef) mActivity.getGameController()).getGame().getId());
                ((GameControllerBeTheRef) mActivity.getGameController()).getListGamesStates().set(gamePosition, GameState.ANSWERED);
                mActivity.nextFragment(GameState.ANSWERED);
                break;
            case 10:
                mActivity.nextFragment(GameState.ANSWERED);
                voteButtonS11.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, int responseCode,
                               Object response, String codeApp) {
        // A lineup error (3) shows a dialog that simply closes. An answer error (7 to 10) shows
        // one whose close or cancel finishes the activity, and the vote button is not enabled
        // again.
        switch (requestId) {
            case 3:
                final Dialog dialogLU = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
                dialogLU.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLU.dismiss();
                    }
                });

                dialogLU.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialogLU.dismiss();
                    }
                });
                break;
            case 7:
                final Dialog dialogGS = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
                dialogGS.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });

                dialogGS.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mActivity.finish();
                    }
                });
                break;
            case 8:
                final Dialog dialogMOM = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
                dialogMOM.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });

                dialogMOM.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mActivity.finish();
                    }
                });
                break;
            case 9:
                final Dialog dialogBTR = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
                dialogBTR.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });

                dialogBTR.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mActivity.finish();
                    }
                });
                break;
            case 10:
                final Dialog dialogS11 = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
                dialogS11.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });

                dialogS11.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mActivity.finish();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Maps an answer request id to its vote button; 9 and any other id have none, so nothing
     * changes.
     */
    private void enableVoteButton(int requestId) {
        Button button = null;
        if (requestId == 7)
            button = voteButtonGS;
        else if (requestId == 8)
            button = voteButtonMOM;
        else if (requestId == 10)
            button = voteButtonS11;
        if (button != null)
            button.setEnabled(true);
    }

    /**
     * Unlike onRequestError, exceptions for any request enable the vote button again and show an
     * error dialog that only dismisses, so the user stays on the screen.
     */
    @Override
    public void onRequestException(int requestId, String codeApp) {
        enableVoteButton(requestId);
        final Dialog dialog = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
        dialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Handled the same way as onRequestException.
     */
    @Override
    public void onNetworkError(int requestId, String codeApp) {
        enableVoteButton(requestId);
        final Dialog dialog = Utils.showDialog(mContext.getResources().getString(R.string.general_error), mContext);
        dialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }
}
