/*
 * Builds the results screen for one published game, picking layout and logic from the GameType
 * passed to newInstance (BETHEREF, GSCORE, MOM or STARTING11). onCreateView inflates that type's
 * layout into the inherited mViewFragment, and onActivityCreated, which runs after it, fills those
 * views. Each branch loads the game row by id from the DAO session, falling back to the
 * controller's in-memory game, and reads the user's own answers from that row or, when they are
 * null, from the matching controller held by SynchronizerDataSingleton. The branches show the
 * right answer, the user's answer with a check or cross icon, vote shares ranked by hits, and a
 * button to the leaderboard. Exceptions are printed and swallowed, so a failure leaves the screen
 * partly filled.
 */
package com.daltetra.citymatchday.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.activities.LeaderBoardActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.PossibleAnswer;
import com.daltetra.citymatchday.dao.PossibleAnswer2;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.PlayerDao;
import com.daltetra.citymatchday.utils.games.GameType;
import com.daltetra.citymatchday.utils.sheets.PlayersUtils;
import com.daltetra.citymatchday.utils.sheets.SheetUtils;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.daltetra.citymatchday.views.stats.StatsGamesView;
import com.daltetra.citymatchday.views.stats.StatsLinearView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * mViewFragment and mContext are inherited fields; every logic method reads views from
 * mViewFragment, so it must be inflated before onActivityCreated runs.
 */
public class GamePublishedFragment extends CityMatchDayFragment {

    private CityMatchDayApplication mApplication;
    /**
     * Kept from onCreateView so row layouts can be inflated later, during onActivityCreated.
     */
    private LayoutInflater mInflater;
    private DaoSession mDaoSession;
    private SynchronizerDataSingleton mSingleData;
    private GameActivity mActivity;
    /**
     * Set in onCreate from the arguments; both switches below depend on it.
     */
    private GameType mGameType;
    /**
     * Target of addScorer; it is assigned in setScorers, which must run before any addScorer call.
     */
    private LinearLayout linearScorersHolder;
    /**
     * Written by GScoreLogic before doGSRating reads it.
     */
    private boolean isHome;
    /**
     * Measured width of the pitch holder; it is only known inside the global layout callback in
     * S11Logic.
     */
    private int witdhField;
    private SheetUtils sheetUtils;
    /**
     * Pitch view built in the layout callback; paintPlayersOnPitch draws into it, so it must be
     * created first.
     */
    private LinearLayout linearSheet;
    /**
     * Every stored player, loaded by MOMLogic; getPlayer searches this list and fails if it was
     * never loaded.
     */
    private List<Player> players;
    
    /**
     * The "gametype" key written here is the one onCreate reads back, so the two strings must
     * match.
     */
    public static GamePublishedFragment newInstance(GameType gameType) {
        GamePublishedFragment gameFragment = new GamePublishedFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("gametype", gameType);
        gameFragment.setArguments(bundle);

        return gameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, and getArguments() then returns
        // null.
        mGameType = (GameType) getArguments().getSerializable("gametype");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast runs outside the try below, so a host that is not a GameActivity throws here
        // instead of being logged.
        mActivity = (GameActivity) getActivity();

        mApplication = (CityMatchDayApplication) mActivity.getApplication();
        mDaoSession = mApplication.getDaoSession();
        mSingleData = SynchronizerDataSingleton.getInstance(mActivity, mApplication);

        // Any exception from the chosen branch is printed and dropped; views filled before the
        // failure stay filled and the rest stay blank.
        try {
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
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mInflater = inflater;

        // Sets mViewFragment before ButterKnife binds against it and before it is returned.
        getViewFromGameType(container);

        ButterKnife.inject(this, mViewFragment);

        return mViewFragment;
    }

    /**
     * Chooses the published-results layout for mGameType and stores the inflated view in
     * mViewFragment, not attached to the container.
     */
    private void getViewFromGameType(ViewGroup container) {
        switch (mGameType) {
            case BETHEREF:
                mViewFragment = inflater.inflate(R.layout.games_be_the_ref_published, container, false);
                break;
            case GSCORE:
                mViewFragment = inflater.inflate(R.layout.games_guess_score_published, container, false);
                break;
            case MOM:
                mViewFragment = inflater.inflate(R.layout.games_mom_published, container, false);
                break;
            case STARTING11:
                mViewFragment = inflater.inflate(R.layout.games_s11_published, container, false);
                break;
            // Any other type leaves mViewFragment as it was before this call.
            default:
                break;
        }
    }

    private void GScoreLogic() {

        try {
            // Check if its home or away
            // false = away
            // true = home
            if (mSingleData.getMatch() != null) {
                // isHome is true only when the match's home team id is 43; doGSRating then reads
                // this flag.
                isHome = (mSingleData.getMatch().getHomeTeamId() == 43L);
            } else {
                // finish() only asks the activity to close, so the rest of this method still runs;
                // with no match, doGSRating later calls getMatch() again.
                mActivity.finish();
            }

            // Prefers the stored Game row with the controller game's id, since it may carry saved
            // answers and vote counts; with no row, the controller's in-memory game is used as is.
            List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
            Game gameFromDao;
            if (games != null && games.size() > 0) {
                gameFromDao = games.get(0);
            } else {
                gameFromDao = mActivity.getGameController().getGame();
            }

            // The right score and scorers are drawn first, then the user's answers, and both read
            // fields of the same game object.
            setScores(gameFromDao);
            setScorers(gameFromDao);
            setResponses(gameFromDao);

            // The five score bars are marked as scores, and the five scorer bars below as not
            // scores.
            StatsGamesView statsScores1 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames1);
            statsScores1.setIsScore(true);
            StatsGamesView statsScores2 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames2);
            statsScores2.setIsScore(true);
            StatsGamesView statsScores3 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames3);
            statsScores3.setIsScore(true);
            StatsGamesView statsScores4 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames4);
            statsScores4.setIsScore(true);
            StatsGamesView statsScores5 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames5);
            statsScores5.setIsScore(true);

            StatsGamesView statsScoresS1 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS1);
            statsScoresS1.setIsScore(false);
            StatsGamesView statsScoresS2 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS2);
            statsScoresS2.setIsScore(false);
            StatsGamesView statsScoresS3 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS3);
            statsScoresS3.setIsScore(false);
            StatsGamesView statsScoresS4 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS4);
            statsScoresS4.setIsScore(false);
            StatsGamesView statsScoresS5 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS5);
            statsScoresS5.setIsScore(false);

            // The order of these two lists matters: doGSRating fills them by index, placing the
            // most voted answer at index 2.
            List<StatsGamesView> listViewsStatsScores = new ArrayList<>();
            listViewsStatsScores.add(statsScores1);
            listViewsStatsScores.add(statsScores2);
            listViewsStatsScores.add(statsScores3);
            listViewsStatsScores.add(statsScores4);
            listViewsStatsScores.add(statsScores5);

            List<StatsGamesView> listViewsStatsScorers = new ArrayList<>();
            listViewsStatsScorers.add(statsScoresS1);
            listViewsStatsScorers.add(statsScoresS2);
            listViewsStatsScorers.add(statsScoresS3);
            listViewsStatsScorers.add(statsScoresS4);
            listViewsStatsScorers.add(statsScoresS5);

            // Only attaches the click listener; no navigation happens until the button is pressed.
            goToLeaderBoard();

            doGSRating(listViewsStatsScores, listViewsStatsScorers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the user's guessed score and scorer ids next to check or cross icons. answer1 is the
     * score text and answer2 holds one or more player ids joined by ";".
     */
    private void setResponses(Game game) {
        String answer1 = game.getAnswer();
        String answer2 = game.getAnswer2();
        // When either stored answer is missing, both are taken from the GSCORE controller
        // together, so a pair never mixes its two sources.
        if (answer1 == null || answer2 == null) {
            answer1 = mSingleData.getmGameGSController().getAnswer1();
            answer2 = mSingleData.getmGameGSController().getAnswer2();
        }

        if (answer1 != null && answer2 != null) {

            TextView tvScore = (TextView) mViewFragment.findViewById(R.id.tvScore);
            tvScore.setText(answer1);
            ImageView ivCheck = (ImageView) mViewFragment.findViewById(R.id.ivCorrect);

            // Compared after trimming and without case, so " 2-1" matches "2-1".
            if (answer1.trim().equalsIgnoreCase(game.getRightAnswer().trim())) {
                // User response is OK
                ivCheck.setImageResource(R.drawable.guessstarting11_icon_check);
            } else {
                ivCheck.setImageResource(R.drawable.guessstarting11_icon_aspa);
            }

            LinearLayout linearHolderScorersChecks = (LinearLayout) mViewFragment.findViewById(R.id.linearScorers);
            // Every player is loaded once so each id can be turned into a name without a query per
            // row.
            List<Player> listScorePlayers = mDaoSession.getPlayerDao().queryBuilder().list();
            RelativeLayout relativeCheckScorers;

            TextView tvPlayer;
            ImageView ivCheckPlayer;
            String namePlayer;
            // With more than one id, each guessed id gets its own row, marked right when it
            // appears in the ";" list of the right answer. Example: guess "7;9" against right
            // "9;11" gives a cross on 7 and a check on 9.
            if (answer2.contains(";")) {
                //ids correct players
                String[] listIdsPlayer = answer2.split(";");
                String[] listIdsPlayerCorrect = game.getRightAnswer2().split(";");
                List<String> listIdsPlayerCorrectList = Arrays.asList(listIdsPlayerCorrect);
                for (String idPlayer : listIdsPlayer) {
                    namePlayer = PlayersUtils.getNameFromIdPlayers(listScorePlayers, idPlayer);

                    relativeCheckScorers = (RelativeLayout) mInflater.inflate(R.layout.games_guess_score_scrorers_row, null);
                    tvPlayer = (TextView) relativeCheckScorers.findViewById(R.id.tvPlayer);
                    ivCheckPlayer = (ImageView) relativeCheckScorers.findViewById(R.id.ivCorrect);

                    tvPlayer.setText(namePlayer);
                    linearHolderScorersChecks.addView(relativeCheckScorers);

                    // The array built by toArray is typed String[] here.
                    if (isPlayerInAnswer2(listIdsPlayerCorrectList.toArray(new String[0]), idPlayer)) {
                        ivCheckPlayer.setImageResource(R.drawable.guessstarting11_icon_check);
                    } else {
                        ivCheckPlayer.setImageResource(R.drawable.guessstarting11_icon_aspa);
                    }
                }
            } else {
                // A single guessed id is still checked against the whole split right answer, so
                // "9" against "9;11" gets a check.
                String[] listIdsPlayerCorrect = game.getRightAnswer2().split(";");
                namePlayer = PlayersUtils.getNameFromIdPlayers(listScorePlayers, answer2);

                relativeCheckScorers = (RelativeLayout) mInflater.inflate(R.layout.games_guess_score_scrorers_row, null);
                tvPlayer = (TextView) relativeCheckScorers.findViewById(R.id.tvPlayer);
                ivCheckPlayer = (ImageView) relativeCheckScorers.findViewById(R.id.ivCorrect);

                tvPlayer.setText(namePlayer);
                linearHolderScorersChecks.addView(relativeCheckScorers);

                if (isPlayerInAnswer2(listIdsPlayerCorrect, answer2)) {
                    ivCheckPlayer.setImageResource(R.drawable.guessstarting11_icon_check);
                } else {
                    ivCheckPlayer.setImageResource(R.drawable.guessstarting11_icon_aspa);
                }
            }

        } else {
            // With no answers from either source, both answer panels are hidden rather than left
            // empty.
            mViewFragment.findViewById(R.id.relativeHolderAnswersScore).setVisibility(View.GONE);
            mViewFragment.findViewById(R.id.relativeHolderAnswersScorers).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when any entry equals id ignoring case; an empty array gives false. The loop
     * stops at the first match.
     */
    private boolean isPlayerInAnswer2(String[] listIds, String id) {
        boolean flag = false;
        for (String idAux : listIds) {
            if (idAux.equalsIgnoreCase(id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Shows both team crests and the final score taken from the right answer.
     */
    private void setScores(Game game) {
        /**
         * Set scores
         */
        ImageView imViewHome = (ImageView) mViewFragment.findViewById(R.id.imageViewHome);
        ImageView imViewAway = (ImageView) mViewFragment.findViewById(R.id.imageViewAway);
        TextView tvGoalsHome = (TextView) mViewFragment.findViewById(R.id.tvScoreHome);
        TextView tvGoalsAway = (TextView) mViewFragment.findViewById(R.id.tvScoreAway);
        // Crest paths from the current fixture are appended to Config.contentMdcBaseUrl and loaded
        // by Picasso into the image views.
        Picasso.with(mContext).load(Config.contentMdcBaseUrl + mSingleData.getCurrentFixture().getHomeTeamCrestUrl())
                .into(imViewHome);
        Picasso.with(mContext).load(Config.contentMdcBaseUrl + mSingleData.getCurrentFixture().getAwayTeamCrestUrl())
                .into(imViewAway);

        // The right answer has the form "home-away": "2-1" puts "2" under the home crest and "1"
        // under the away crest. A value with no "-" makes index 1 throw.
        tvGoalsHome.setText(game.getRightAnswer().split("-")[0]);
        tvGoalsAway.setText(game.getRightAnswer().split("-")[1]);

    }

    /**
     * Adds a card for each player id in the right scorers answer, in the order they appear.
     */
    private void setScorers(Game game) {

        linearScorersHolder = (LinearLayout) mViewFragment.findViewById(R.id.linearHolderScorers);

        String answers2 = game.getRightAnswer2();
        // "12;7" yields cards for 12 then 7, and "12" alone yields one card.
        if (answers2.contains(";")) {
            // MORE THAN ONE ENTRY
            String[] listAnswers = answers2.split(";");
            for (String answer : listAnswers) {
                addScorer(answer);
            }
        } else {
            // ONLY ONE;
            addScorer(answers2);
        }

    }

    /**
     * Looks up the player by id and places a card with name and headshot into rows of at most
     * three cards.
     */
    private void addScorer(String id) {
        Player player = null;

        List<Player> listPlayers = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(id)).list();
        if (listPlayers != null && listPlayers.size() > 0) {
            player = listPlayers.get(0);
        }

        // An id with no stored player adds nothing and raises no error.
        if (player != null) {
            LinearLayout.LayoutParams paramsRowHolder = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int sizeChildrenHolder = linearScorersHolder.getChildCount();
            // A new centered row starts when there is none yet or the last row already holds three
            // cards. Example: four scorers give a row of three, then a second row with one.
            if (sizeChildrenHolder == 0 || (sizeChildrenHolder > 0 && ((ViewGroup) linearScorersHolder.getChildAt(sizeChildrenHolder - 1)).getChildCount() >= 3 )) {
                // No linear row
                LinearLayout linearRowScorers = new LinearLayout(mContext);
                linearRowScorers.setLayoutParams(paramsRowHolder);
                linearRowScorers.setGravity(Gravity.CENTER);
                LinearLayout layoutScorer = (LinearLayout) mInflater.inflate(R.layout.scorer_layout, null);
                TextView tvName = (TextView) layoutScorer.findViewById(R.id.namePlayer);
                tvName.setText(player.getName());
                ImageView ivPlayer = (ImageView) layoutScorer.findViewById(R.id.imagePlayer);
                // Headshots are read from assets by player id, for example
                // images/players/headshot/12.jpg.
                Utils.setImageFromAssets("images/players/headshot/" + id + ".jpg", ivPlayer, mContext);
                linearRowScorers.addView(layoutScorer);
                linearScorersHolder.addView(linearRowScorers);
            }  else {
                // Child count < 3
                LinearLayout linearLastRowScorers = (LinearLayout) linearScorersHolder.getChildAt(sizeChildrenHolder-1);
                if (linearLastRowScorers.getChildCount() < 3) {
                    LinearLayout layoutScorer = (LinearLayout) mInflater.inflate(R.layout.scorer_layout, null);
                    TextView tvName = (TextView) layoutScorer.findViewById(R.id.namePlayer);
                    tvName.setText(player.getName());
                    ImageView ivPlayer = (ImageView) layoutScorer.findViewById(R.id.imagePlayer);
                    Utils.setImageFromAssets("images/players/headshot/" + id + ".jpg", ivPlayer, mContext);
                    linearLastRowScorers.addView(layoutScorer);
                }
            }
        }

    }

    /**
     * Ranks the voted scores and voted scorers by hits and shows the top five of each as
     * percentages of that list's total hits.
     */
    private void doGSRating(List<StatsGamesView> listViewsStatsScores, List<StatsGamesView> listViewsStatsScorers) {

        // Queries the game again in the same way as GScoreLogic rather than receiving that object.
        List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
        Game gameFromDao;
        if (games != null && games.size() > 0) {
            gameFromDao = games.get(0);
        } else {
            gameFromDao = mActivity.getGameController().getGame();
        }

        List<PossibleAnswer> listAnswers = gameFromDao.getPossibleAnswers();

        long totalHits = 0;

        // Get max scores TOP 5
        //GET BIGGEST VALUE
        long minValue = Long.MIN_VALUE;
        PossibleAnswer possibleAnswer;
        List<PossibleAnswer> shortList = new ArrayList<>();
        // A selection sort: each pass sums one entry's hits into the total and appends the
        // highest-hit entry not yet picked. After all passes shortList holds every answer, highest
        // hits first. Example: hits 10, 30, 20, 5, 35 give the order 35, 30, 20, 10, 5 and a total
        // of 100.
        for (int i=0; i<listAnswers.size(); i++) {
            possibleAnswer = listAnswers.get(i);

            totalHits += possibleAnswer.getHits();

            long valueMax = minValue;
            PossibleAnswer possibleAnswerAux = null;
            for (int j=0; j<listAnswers.size(); j++) {
                PossibleAnswer possibleAnswerCom = listAnswers.get(j);
                // Strict ">" keeps the earlier entry in the list when hits tie, so ties are ranked
                // by list order.
                if (!shortList.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax) {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null) {
                shortList.add(possibleAnswerAux);
            }
        }

        // Get percentages
        double percent1 = (shortList.get(0).getHits() / (double) totalHits) * 100;
        double percent2 = (shortList.get(1).getHits() / (double) totalHits) * 100;
        double percent3 = (shortList.get(2).getHits() / (double) totalHits) * 100;
        double percent4 = (shortList.get(3).getHits() / (double) totalHits) * 100;
        double percent5 = (shortList.get(4).getHits() / (double) totalHits) * 100;

        // Win score is score 1 so set color
        listViewsStatsScores.get(2).setValues(shortList.get(0).getAnswer(), null, (long) percent1, (long) percent1, true);
        listViewsStatsScores.get(1).setValues(shortList.get(1).getAnswer(), null, (long) percent2, (long) percent1, false);
        listViewsStatsScores.get(3).setValues(shortList.get(2).getAnswer(), null, (long) percent3, (long) percent1, false);
        listViewsStatsScores.get(0).setValues(shortList.get(3).getAnswer(), null, (long) percent4, (long) percent1, false);
        listViewsStatsScores.get(4).setValues(shortList.get(4).getAnswer(), null, (long) percent5, (long) percent1, false);

        //SCORERS
        List<PossibleAnswer2> listAnswersScorers = gameFromDao.getPossibleAnswers2();

        long totalHitsSc = 0;

        // Get max scores TOP 5
        //GET BIGGEST VALUE
        minValue = Long.MIN_VALUE;
        PossibleAnswer2 possibleAnswerSc;
        List<PossibleAnswer2> shortListSc = new ArrayList<>();
        for (int i=0; i<listAnswersScorers.size(); i++) {
            possibleAnswerSc = listAnswersScorers.get(i);

            totalHitsSc += possibleAnswerSc.getHits();

            long valueMax = minValue;
            PossibleAnswer2 possibleAnswerAux = null;
            for (int j=0; j<listAnswersScorers.size(); j++) {
                PossibleAnswer2 possibleAnswerCom = listAnswersScorers.get(j);
                if (!shortListSc.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax) {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null) {
                shortListSc.add(possibleAnswerAux);
            }
        }

        List<com.daltetra.citymatchday.dao.PlayerInfo> listPlayersTeam = new ArrayList<>();
        if (isHome) {
            List<HomeTeamStartingPlayer> homePlayers = mSingleData.getMatch().getHomeTeam().getStartingLineUp();
            List<HomeTeamSubstitute> substitutePlayers = mSingleData.getMatch().getHomeTeam().getSubstitutes();
            listPlayersTeam = PlayersUtils.getPlayersHome(homePlayers, substitutePlayers);
        } else {

            List<AwayTeamStartingPlayer> awayPlayers = mSingleData.getMatch().getAwayTeam().getStartingLineUp();
            List<AwayTeamSubstitute> substitutePlayers = mSingleData.getMatch().getAwayTeam().getSubstitutes();
            listPlayersTeam = PlayersUtils.getPlayersAway(awayPlayers, substitutePlayers);
        }

        // Each of the top five ids must match a stored player, because get(0) on an empty result
        // throws.
        String namePlayer0 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(0).getAnswer())).list().get(0).getName();
        String namePlayer1 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(1).getAnswer())).list().get(0).getName();
        String namePlayer2 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(2).getAnswer())).list().get(0).getName();
        String namePlayer3 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(3).getAnswer())).list().get(0).getName();
        String namePlayer4 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(4).getAnswer())).list().get(0).getName();
        // Get percentages

        percent1 = (shortListSc.get(0).getHits() / (double) totalHitsSc) * 100;
        percent2 = (shortListSc.get(1).getHits() / (double) totalHitsSc) * 100;
        percent3 = (shortListSc.get(2).getHits() / (double) totalHitsSc) * 100;
        percent4 = (shortListSc.get(3).getHits() / (double) totalHitsSc) * 100;
        percent5 = (shortListSc.get(4).getHits() / (double) totalHitsSc) * 100;

        // Same middle-out placement as the scores, now with player names attached.
        listViewsStatsScorers.get(2).setValues(shortListSc.get(0).getAnswer(), namePlayer0, (long) percent1, (long) percent1, true);
        listViewsStatsScorers.get(1).setValues(shortListSc.get(1).getAnswer(), namePlayer1, (long) percent2, (long) percent1, false);
        listViewsStatsScorers.get(3).setValues(shortListSc.get(2).getAnswer(), namePlayer2, (long) percent3, (long) percent1, false);
        listViewsStatsScorers.get(0).setValues(shortListSc.get(3).getAnswer(), namePlayer3, (long) percent4, (long) percent1, false);
        listViewsStatsScorers.get(4).setValues(shortListSc.get(4).getAnswer(), namePlayer4, (long) percent5, (long) percent1, false);

    }

    /**
     * Shows the winning player from the right answer with number, first and second name and a
     * stats photo, then the user's pick and the top three by votes.
     */
    private void MOMLogic() {

        try {
            List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
            Game gameFromDao;
            if (games != null && games.size() > 0) {
                gameFromDao = games.get(0);
            } else {
                gameFromDao = mActivity.getGameController().getGame();
            }

            // Must be loaded before the getPlayer calls below.
            players = mDaoSession.getPlayerDao().queryBuilder().list();

            // getPlayer returns null for an unknown id, and the next uses of winnerPlayer would
            // then throw into this method's catch.
            Player winnerPlayer = getPlayer(gameFromDao.getRightAnswer());

            ImageView player_image = (ImageView) mViewFragment.findViewById(R.id.player_image);
            TextView player_position = (TextView) mViewFragment.findViewById(R.id.player_position);
            TextView player_name = (TextView) mViewFragment.findViewById(R.id.player_name);
            TextView player_lastname = (TextView) mViewFragment.findViewById(R.id.player_lastname);

            // The shirt number is shown in the view with the player_position id.
            player_position.setText(String.valueOf(winnerPlayer.getNumber()));

            // The name is split on spaces; only the first two words are shown, so a three-word
            // name loses its third word.
            String[] name = winnerPlayer.getName().split(" ");

            player_name.setText(name[0]);

            if(name.length > 1) player_lastname.setText(name[1]);

            // If loading the stats photo from assets throws, a centered silhouette drawable is
            // shown instead.
            try {
                Utils.setImageFromAssets("images/players/stats/" + winnerPlayer.getPlayerId() + ".jpg", player_image, mContext);
            } catch (Exception e) {
                player_image.setScaleType(ImageView.ScaleType.CENTER);
                player_image.setImageResource(R.drawable.silhouette_headtohead);
            }

            // These three views are filled by doMOMRating by index, with first place at index 1.
            StatsGamesView statsScoresS1 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS1);
            statsScoresS1.setIsScore(false);
            StatsGamesView statsScoresS2 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS2);
            statsScoresS2.setIsScore(false);
            StatsGamesView statsScoresS3 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS3);
            statsScoresS3.setIsScore(false);

            List<StatsGamesView> listViewsStatsScorers = new ArrayList<>();
            listViewsStatsScorers.add(statsScoresS1);
            listViewsStatsScorers.add(statsScoresS2);
            listViewsStatsScorers.add(statsScoresS3);

            // Falls back to the MOM controller's answer when the stored game has none.
            String answer1 = gameFromDao.getAnswer();
            if (answer1 == null) {
                answer1 = mSingleData.getmGameMOMController().getAnswer1();
            }

            if (answer1 != null) {

                // The user's pick is shown by its second word when the name has one, otherwise by
                // its only word.
                Player userPlayer = getPlayer(answer1);
                name = userPlayer.getName().split(" ");
                TextView tvScore = (TextView) mViewFragment.findViewById(R.id.user_response);
                if(name.length > 1){
                    tvScore.setText(name[1]);
                }else {
                    tvScore.setText(name[0]);
                }
                ImageView ivCheck = (ImageView) mViewFragment.findViewById(R.id.ivCorrect);

                // Right when the ids match after trimming, ignoring case.
                if (answer1.trim().equalsIgnoreCase(gameFromDao.getRightAnswer().trim())) {
                    // User response is OK
                    ivCheck.setImageResource(R.drawable.guessstarting11_icon_check);
                } else {
                    ivCheck.setImageResource(R.drawable.guessstarting11_icon_aspa);
                }

            } else {
                // With no user answer from either source, the whole answer panel is hidden.
                mViewFragment.findViewById(R.id.include_info_published).setVisibility(View.GONE);
            }

            goToLeaderBoard();

            doMOMRating(listViewsStatsScorers, gameFromDao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the leaderboard button to open LeaderBoardActivity through the activity's goToIntent;
     * nothing is opened by this call itself.
     */
    private void goToLeaderBoard() {

        Button leaderBoard = (Button) mViewFragment.findViewById(R.id.leaderboar_button);
        leaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.goToIntent(new Intent(mContext, LeaderBoardActivity.class));
            }
        });
    }

    /**
     * Ranks the voted players by hits with the same selection sort as doGSRating and shows the top
     * three with names and percentages.
     */
    private void doMOMRating(List<StatsGamesView> listViewsStatsScorers, Game gameFromDao) {


        List<PossibleAnswer> listAnswers = gameFromDao.getPossibleAnswers();

        long totalHits = 0;

        // Get max scores TOP 3
        //GET BIGGEST VALUE
        long minValue = Long.MIN_VALUE;
        PossibleAnswer possibleAnswer;
        List<PossibleAnswer> shortList = new ArrayList<>();
        for (int i=0; i<listAnswers.size(); i++) {
            possibleAnswer = listAnswers.get(i);

            totalHits += possibleAnswer.getHits();

            long valueMax = minValue;
            PossibleAnswer possibleAnswerAux = null;
            for (int j=0; j<listAnswers.size(); j++) {
                PossibleAnswer possibleAnswerCom = listAnswers.get(j);
                if (!shortList.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax) {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null) {
                shortList.add(possibleAnswerAux);
            }
        }

        // Get percentages
        double percent1 = (shortList.get(0).getHits() / (double) totalHits) * 100;
        double percent2 = (shortList.get(1).getHits() / (double) totalHits) * 100;
        double percent3 = (shortList.get(2).getHits() / (double) totalHits) * 100;

        // Each of the top three ids must exist in the player table, or get(0) throws.
        Player player = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortList.get(0).getAnswer())).list().get(0);

        String namePlayer0 = player.getName();
        String namePlayer1 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortList.get(1).getAnswer())).list().get(0).getName();
        String namePlayer2 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortList.get(2).getAnswer())).list().get(0).getName();

        // First place goes to the middle view at index 1, second to index 0 and third to index 2.
        listViewsStatsScorers.get(1).setValues(shortList.get(0).getAnswer(), namePlayer0, (long) percent1, (long) percent1, true);
        listViewsStatsScorers.get(0).setValues(shortList.get(1).getAnswer(), namePlayer1, (long) percent2, (long) percent1, false);
        listViewsStatsScorers.get(2).setValues(shortList.get(2).getAnswer(), namePlayer2, (long) percent3, (long) percent1, false);

    }
    /**
     * Linear search of players by exact id. The loop does not stop, so with duplicate ids the last
     * match wins; no match returns null.
     */
    private Player getPlayer(String id){
        Player player = null;

        for(int i = 0; i < players.size(); i ++){
            if(players.get(i).getPlayerId().equals(id)){
                player = players.get(i);
            }
        }

        return player;
    }

    /**
     * Shows the question for the current game, the yes and no vote split, the right answer, the
     * user's answer and a list of the other questions from the same controller that can be tapped
     * to open.
     */
    private void BTRLogic() {

        try {

            List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
            Game gameFromDao;
            if (games != null && games.size() > 0) {
                gameFromDao = games.get(0);
            } else {
                gameFromDao = mActivity.getGameController().getGame();
            }

            // The controller's list is copied so removing the current game below leaves the
            // controller's own list intact.
            final List<Game> BTRgames = new ArrayList<>(((GameControllerBeTheRef) mActivity.getGameController()).getListGames());
            // gamePos is the current game's index in the full list; it is reused below to map
            // tapped rows and to fetch the stored answer.
            final int gamePos = Utils.getGamePosition(BTRgames, gameFromDao.getId());
            BTRgames.remove(gamePos);
            final LinearLayout list = (LinearLayout) mViewFragment.findViewById(R.id.questions_list);

            final TextView question = (TextView) mViewFragment.findViewById(R.id.text_question);
            TextView leftResponse = (TextView) mViewFragment.findViewById(R.id.left_response);
            TextView rightResponse = (TextView) mViewFragment.findViewById(R.id.right_response);
            StatsLinearView stats = (StatsLinearView) mViewFragment.findViewById(R.id.vote_stats);
            TextView rightAnswer = (TextView) mViewFragment.findViewById(R.id.right_answer);
            final RelativeLayout container_user_asnwer = (RelativeLayout) mViewFragment.findViewById(R.id.container_user_vote);

            rightAnswer.setVisibility(View.VISIBLE);

            // percent is the share of votes for the localized yes text in lowercase; the other
            // side gets the remainder, so 70 gives 70 and 30.
            stats.setColorAway(R.color.mcfc_purple);
            int percent = getPercent(gameFromDao.getPossibleAnswers(), getString(R.string.games_be_the_ref_yes).toLowerCase());
            stats.setValues(percent, 100 - percent, true, getString(R.string.games_be_the_ref_voting));

            question.setText(gameFromDao.getQuestion());

            // When the activity asks for no list, no other questions are offered.
            if (!mActivity.isNoShowList()) {

                for (int i = 0; i < BTRgames.size(); i++) {
                    // One row per remaining game, added in BTRgames order, so a row's child index
                    // matches its index in BTRgames.
                    LayoutInflater inflate = LayoutInflater.from(mContext);
                    View view = inflate.inflate(R.layout.games_be_the_ref_list_item, null);

                    TextView textQuestion = (TextView) view.findViewById(R.id.question_tittle);
                    textQuestion.setText(BTRgames.get(i).getQuestion());

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The tapped row's index in the layout is used as an index into
                            // BTRgames. This works only while the layout holds nothing but these
                            // rows, added in the same order. The game states list still includes
                            // the current game, so rows at or after it are read one index further on.
                            int position = list.indexOfChild(v);
                            ((GameControllerBeTheRef) mActivity.getGameController()).initFragments();
                            ((GameControllerBeTheRef) mActivity.getGameController()).setPreviousGame(mActivity.getGameController().getGame());
                            ((GameControllerBeTheRef) mActivity.getGameController()).setPreviousState(mActivity.getGameController().getmGameState());
                            // Example: with gamePos 2, tapping row 2 opens BTRgames entry 2, which
                            // was entry 3 of the full list, and its state is read from index 3.
                            mActivity.getGameController().setGame(BTRgames.get(position));
                            mActivity.getGameController().setmGameState(((GameControllerBeTheRef) mActivity.getGameController()).getListGamesStates().get(position < gamePos ? position : position + 1));
                            ((GameControllerBeTheRef) mActivity.getGameController()).startGameFromState(mActivity, true, position);
                        }
                    });

                    list.addView(view);
                }
            }


            // When the right answer equals the localized yes text, ignoring case, the right
            // response view gets the disabled background; otherwise the left one does.
            if (gameFromDao.getRightAnswer().toLowerCase().equals(getString(R.string.games_be_the_ref_yes).toLowerCase())) {
                rightResponse.setBackgroundResource(R.drawable.be_the_ref_disable_response);
            } else {
                leftResponse.setBackgroundResource(R.drawable.be_the_ref_disable_response);
            }

            // Same calculation as percent above, repeated for the label text.
            int answer1Percent = getPercent(gameFromDao.getPossibleAnswers(), getString(R.string.games_be_the_ref_yes).toLowerCase());
            // Labels read as the yes text, a space, then "70%"; the no label gets the remaining
            // 30.
            stats.setTextHome(new StringBuilder().append(getString(R.string.games_be_the_ref_yes)).append(" ").append(answer1Percent).append("%").toString());
            stats.setTextAway(getString(R.string.games_be_the_ref_no) + " " + (100 - answer1Percent) + "%");


            String answer1 = gameFromDao.getAnswer();
            if (answer1 == null) {
                // The fallback answer is read by gamePos, the index in the controller's full list,
                // so the answers list must follow that order.
                answer1 = mSingleData.getmGameControllerBTR().getGamesAnswers().get(gamePos);
            }

            if (answer1 != null) {
                TextView tvScore = (TextView) mViewFragment.findViewById(R.id.user_response);
                tvScore.setText(answer1);
                ImageView ivCheck = (ImageView) mViewFragment.findViewById(R.id.ivCorrect);

                // Right when the answer matches after trimming, ignoring case.
                if (answer1.trim().equalsIgnoreCase(gameFromDao.getRightAnswer().trim())) {
                    // User response is OK
                    ivCheck.setImageResource(R.drawable.guessstarting11_icon_check);
                } else {
                    ivCheck.setImageResource(R.drawable.guessstarting11_icon_aspa);
                }

            } else {
                // With no answer from either source, the user's vote panel is hidden.
                container_user_asnwer.setVisibility(View.GONE);

            }

            goToLeaderBoard();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole-number percentage of hits held by the entry whose answer equals the given
     * text. With no hits at all it returns 0 rather than dividing by zero.
     */
    private int getPercent(List<PossibleAnswer> list, String answer) {
        long answerVotes = 0;
        long votes = 0;

        for (int i = 0; i < list.size(); i++) {

            // equals is case sensitive and the caller lowercases its text, so only entries stored
            // in lowercase can match; with several matches the last one's hits count.
            if (list.get(i).getAnswer().equals(answer)) {

                answerVotes = (list.get(i)).getHits();
                votes += (list.get(i)).getHits();

            } else {
                votes += (list.get(i)).getHits();
            }

        }

        int percent = 0;

        if (votes != 0) {
            // Integer division truncates: 2 of 3 votes gives 200 / 3 = 66.
            percent = (int) ((100 * answerVotes) / votes);
        }


        return percent;
    }

    /**
     * Shows the right formation and the right eleven painted on a pitch, the user's formation and
     * players with check marks, and the top five formations and players by votes.
     */
    private void S11Logic() {
        try {
            List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
            Game gameFromDao;
            if (games != null && games.size() > 0) {
                gameFromDao = games.get(0);
            } else {
                gameFromDao = mActivity.getGameController().getGame();
            }

            TextView tvFinalFormationValue = (TextView) mViewFragment.findViewById(R.id.tvFinalFormationValue);
            // answer1 here is the right formation text, captured for use in the layout callback.
            final String answer1 = gameFromDao.getRightAnswer();
            tvFinalFormationValue.setText(answer1);

            final LinearLayout linearHolderField = (LinearLayout) mViewFragment.findViewById(R.id.linearHolderField);
            sheetUtils = new SheetUtils(mContext);

            final Game game = gameFromDao;

            // The pitch size depends on the holder's measured width, which is only known after
            // layout, so building waits for a global layout pass.
            ViewTreeObserver vto = linearHolderField.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // The listener removes itself first so the pitch is built only once, even
                        // though layout passes repeat.
                        linearHolderField.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        witdhField = linearHolderField.getMeasuredWidth();
                        // The formation is passed without dashes, so "4-4-2" becomes "442".
                        linearSheet = sheetUtils.getSheetViewS11(answer1.replace("-", ""), inflater, mActivity, "#6AC6EE", null);
                        // The pitch height is 0.8 times the width: a holder of 1000 px gives a
                        // 1000 by 800 sheet.
                        linearSheet.setLayoutParams(new LinearLayout.LayoutParams(witdhField, (int) (witdhField*0.8)));
                        linearHolderField.addView(linearSheet);
                        linearSheet.setBackgroundResource(R.drawable.field_down);

                        // Players are painted only after linearSheet has been created and added,
                        // since paintPlayersOnPitch draws into it.
                        paintPlayersOnPitch(game.getRightAnswer2());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Runs before the layout callback, so answers and ratings are filled before the pitch
            // appears.
            setResponsesS11(gameFromDao);

            StatsGamesView statsScores1 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames1);
            statsScores1.setIsScore(true);
            StatsGamesView statsScores2 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames2);
            statsScores2.setIsScore(true);
            StatsGamesView statsScores3 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames3);
            statsScores3.setIsScore(true);
            StatsGamesView statsScores4 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames4);
            statsScores4.setIsScore(true);
            StatsGamesView statsScores5 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGames5);
            statsScores5.setIsScore(true);

            StatsGamesView statsScoresS1 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS1);
            statsScoresS1.setIsScore(false);
            StatsGamesView statsScoresS2 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS2);
            statsScoresS2.setIsScore(false);
            StatsGamesView statsScoresS3 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS3);
            statsScoresS3.setIsScore(false);
            StatsGamesView statsScoresS4 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS4);
            statsScoresS4.setIsScore(false);
            StatsGamesView statsScoresS5 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS5);
            statsScoresS5.setIsScore(false);

            List<StatsGamesView> listViewsStatsScores = new ArrayList<>();
            listViewsStatsScores.add(statsScores1);
            listViewsStatsScores.add(statsScores2);
            listViewsStatsScores.add(statsScores3);
            listViewsStatsScores.add(statsScores4);
            listViewsStatsScores.add(statsScores5);

            List<StatsGamesView> listViewsStatsScorers = new ArrayList<>();
            listViewsStatsScorers.add(statsScoresS1);
            listViewsStatsScorers.add(statsScoresS2);
            listViewsStatsScorers.add(statsScoresS3);
            listViewsStatsScorers.add(statsScoresS4);
            listViewsStatsScorers.add(statsScoresS5);

            goToLeaderBoard();

            doS11Rating(listViewsStatsScores, listViewsStatsScorers, gameFromDao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the user's formation with a check or cross, then a row per chosen player marked
     * against the right eleven.
     */
    private void setResponsesS11(Game gameFromDao) {

        String answer1 = gameFromDao.getAnswer();
        String answer2 = gameFromDao.getAnswer2();
        // When either stored answer is missing, both come from the STARTING11 controller.
        if (answer1 == null || answer2 == null) {
            answer1 = mSingleData.getmGameControllerS11().getAnswer1();
            answer2 = mSingleData.getmGameControllerS11().getAnswer2();
        }

        if (answer1 != null && answer2 != null) {

            TextView tvFormationUser = (TextView) mViewFragment.findViewById(R.id.tvFormation);
            tvFormationUser.setText(answer1);
            ImageView ivCheck = (ImageView) mViewFragment.findViewById(R.id.ivCorrect);

            // Right when the formations match after trimming, ignoring case.
            if (answer1.trim().equalsIgnoreCase(gameFromDao.getRightAnswer().trim())) {
                // User response is OK
                ivCheck.setImageResource(R.drawable.guessstarting11_icon_check);
            } else {
                ivCheck.setImageResource(R.drawable.guessstarting11_icon_aspa);
            }

            LinearLayout linearHolderS11Check = (LinearLayout) mViewFragment.findViewById(R.id.linearPlaylist);
            PlayerDao playerDao = mDaoSession.getPlayerDao();
            RelativeLayout relativeCheckScorers;
            TextView tvPlayer;
            ImageView ivCheckPlayer;
            Player playerResult;
            // Player rows are added only when answer2 contains ";"; a single id shows no player
            // rows.
            if (answer2.contains(";")) {
                //ids correct players
                String[] listIdsPlayer = answer2.split(";");
                String[] listIdsPlayerCorrect = gameFromDao.getRightAnswer2().split(";");
                for (String idPlayer : listIdsPlayer) {
                    // Ids with no stored player are skipped without a row.
                    List<Player> listPlayerQuery = playerDao.queryBuilder().where(PlayerDao.Properties.PlayerId.eq(idPlayer)).list();
                    if (listPlayerQuery.size() > 0) {
                        playerResult = listPlayerQuery.get(0);
                        relativeCheckScorers = (RelativeLayout) mInflater.inflate(R.layout.games_guess_score_scrorers_row, null);
                        tvPlayer = (TextView) relativeCheckScorers.findViewById(R.id.tvPlayer);
                        ivCheckPlayer = (ImageView) relativeCheckScorers.findViewById(R.id.ivCorrect);

                        tvPlayer.setText(playerResult.getName());
                        linearHolderS11Check.addView(relativeCheckScorers);

                        if (isPlayerInAnswer2(listIdsPlayerCorrect, idPlayer)) {
                            ivCheckPlayer.setImageResource(R.drawable.guessstarting11_icon_check);
                        } else {
                            ivCheckPlayer.setImageResource(R.drawable.guessstarting11_icon_aspa);
                        }
                    }
                }
            }

        } else {
            // With no answers from either source, the formation and player panels are hidden.
            mViewFragment.findViewById(R.id.relativeHolderAnswersS11).setVisibility(View.GONE);
            mViewFragment.findViewById(R.id.relativeHolderAnswersPlaylist).setVisibility(View.GONE);
        }
    }

    /**
     * Paints the players from the ";"-separated ids in order, numbering positions from 1, so the
     * first id fills slot 1. Each id must match a stored player or get(0) throws into the
     * callback's catch.
     */
    private void paintPlayersOnPitch(String answer) {
        String[] playersList = answer.split(";");
        int cont = 1;
        for (String player : playersList) {
            List<Player> listPlayerQuery = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(player)).list();
            sheetUtils.paintPlayerToPitch(linearSheet, cont, listPlayerQuery.get(0));
            cont++;
        }
    }

    /**
     * Ranks voted formations and voted players with the same selection sort as doGSRating and
     * shows the top five of each.
     */
    private void doS11Rating(List<StatsGamesView> listViewsStatsFormationsS11, List<StatsGamesView> listViewsStatsPlayersS11, Game gameFromDao) {
        List<PossibleAnswer> listAnswers = gameFromDao.getPossibleAnswers();

        long totalHits = 0;

        // Get max scores TOP 5
        //GET BIGGEST VALUE
        long minValue = Long.MIN_VALUE;
        PossibleAnswer possibleAnswer;
        List<PossibleAnswer> shortList = new ArrayList<>();
        for (int i=0; i<listAnswers.size(); i++) {
            possibleAnswer = listAnswers.get(i);

            totalHits += possibleAnswer.getHits();

            long valueMax = minValue;
            PossibleAnswer possibleAnswerAux = null;
            for (int j=0; j<listAnswers.size(); j++) {
                PossibleAnswer possibleAnswerCom = listAnswers.get(j);
                if (!shortList.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax) {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null) {
                shortList.add(possibleAnswerAux);
            }
        }

        // Get percentages
        double percent1 = (shortList.get(0).getHits() / (double) totalHits) * 100;
        double percent2 = (shortList.get(1).getHits() / (double) totalHits) * 100;
        double percent3 = (shortList.get(2).getHits() / (double) totalHits) * 100;
        double percent4 = (shortList.get(3).getHits() / (double) totalHits) * 100;
        double percent5 = (shortList.get(4).getHits() / (double) totalHits) * 100;

        // Win score is score 1 so set color
        listViewsStatsFormationsS11.get(2).setValues(shortList.get(0).getAnswer(), null, (long) percent1, (long) percent1, true);
        listViewsStatsFormationsS11.get(1).setValues(shortList.get(1).getAnswer(), null, (long) percent2, (long) percent1, false);
        listViewsStatsFormationsS11.get(3).setValues(shortList.get(2).getAnswer(), null, (long) percent3, (long) percent1, false);
        listViewsStatsFormationsS11.get(0).setValues(shortList.get(3).getAnswer(), null, (long) percent4, (long) percent1, false);
        listViewsStatsFormationsS11.get(4).setValues(shortList.get(4).getAnswer(), null, (long) percent5, (long) percent1, false);

        //PLAYERS
        List<PossibleAnswer2> listAnswersScorers = gameFromDao.getPossibleAnswers2();

        long totalHitsSc = 0;

        // Get max scores TOP 5
        //GET BIGGEST VALUE
        minValue = Long.MIN_VALUE;
        PossibleAnswer2 possibleAnswerSc;
        List<PossibleAnswer2> shortListSc = new ArrayList<>();
        for (int i=0; i<listAnswersScorers.size(); i++) {
            possibleAnswerSc = listAnswersScorers.get(i);

            totalHitsSc += possibleAnswerSc.getHits();

            long valueMax = minValue;
            PossibleAnswer2 possibleAnswerAux = null;
            for (int j=0; j<listAnswersScorers.size(); j++) {
                PossibleAnswer2 possibleAnswerCom = listAnswersScorers.get(j);
                if (!shortListSc.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax) {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null) {
                shortListSc.add(possibleAnswerAux);
            }
        }

        // Names come from PlayersUtils over every stored player rather than a query per id.
        List<Player> listScorePlayers = mDaoSession.getPlayerDao().queryBuilder().list();
        String namePlayer0 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(0).getAnswer());
        String namePlayer1 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(1).getAnswer());
        String namePlayer2 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(2).getAnswer());
        String namePlayer3 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(3).getAnswer());
        String namePlayer4 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(4).getAnswer());
        // Get percentages (each vote picks 11 players)

        percent1 = (shortListSc.get(0).getHits() * 11L / (double) totalHitsSc) * 100;
        percent2 = (shortListSc.get(1).getHits() * 11L / (double) totalHitsSc) * 100;
        percent3 = (shortListSc.get(2).getHits() * 11L / (double) totalHitsSc) * 100;
        percent4 = (shortListSc.get(3).getHits() * 11L / (double) totalHitsSc) * 100;
        percent5 = (shortListSc.get(4).getHits() * 11L / (double) totalHitsSc) * 100;

        // Players use the same middle-out placement as the formations, with names.
        listViewsStatsPlayersS11.get(2).setValues(shortListSc.get(0).getAnswer(), namePlayer0, (long) percent1, (long) percent1, true);
        listViewsStatsPlayersS11.get(1).setValues(shortListSc.get(1).getAnswer(), namePlayer1, (long) percent2, (long) percent1, false);
        listViewsStatsPlayersS11.get(3).setValues(shortListSc.get(2).getAnswer(), namePlayer2, (long) percent3, (long) percent1, false);
        listViewsStatsPlayersS11.get(0).setValues(shortListSc.get(3).getAnswer(), namePlayer3, (long) percent4, (long) percent1, false);
        listViewsStatsPlayersS11.get(4).setValues(shortListSc.get(4).getAnswer(), namePlayer4, (long) percent5, (long) percent1, false);
    }
}
