/*
 * Shows the results screen for one already-answered prediction game, picking a layout and a
 * filling routine by the GameType held in the fragment arguments. onCreateView inflates the layout
 * for that type. onActivityCreated then finds the game, preferring the row stored under the
 * controller game's id, and runs one of four routines that write the user's answer and the crowd's
 * vote shares into the views. The three ranking methods sort possible answers by hits with the
 * same selection loop, turn the top few into percentages and place them on StatsGamesView slots,
 * with the leader in the middle slot of its list. State passes between methods through fields: the
 * inflated view, the DAO session, the player list and the votes text.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.dao.Game;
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
import com.daltetra.citymatchday.views.stats.LinearPercentView;
import com.daltetra.citymatchday.views.stats.StatsGamesView;
import com.daltetra.citymatchday.views.stats.StatsLinearView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for one answered game. mGameType must be read from the arguments before onCreateView,
 * because both view inflation and the logic dispatch switch on it.
 */
public class GameAnsweredFragment extends CityMatchDayFragment
{
    /**
     * Starts true and is overwritten only in GScoreLogic, and only when a match is available.
     */
    private boolean isHome = true;
    private GameActivity mActivity;
    private GameType    mGameType;
    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    /**
     * Kept from onCreateView so addScorer can inflate scorer tiles after that call has returned.
     */
    private LayoutInflater          mInflater;
    /**
     * Shared synchronizer fetched in onActivityCreated; GScoreLogic and setScores read the match
     * and the current fixture from it.
     */
    private SynchronizerDataSingleton mSingleData;
    /**
     * Vertical container of scorer rows. setScorers looks it up before any addScorer call, and
     * addScorer needs it to be non-null.
     */
    private LinearLayout linearScorersHolder;
    /**
     * Created in S11Logic, then used by the layout callback and by paintPlayersOnPitch to build
     * and fill the pitch.
     */
    private SheetUtils sheetUtils;
    /**
     * Pitch view built inside the layout callback; paintPlayersOnPitch draws on it, so it must
     * exist first.
     */
    private LinearLayout linearSheet;
    /**
     * Measured width of the pitch holder, valid only once a layout pass has happened.
     */
    private int witdhField;
    /**
     * Every stored player, loaded by MOMLogic before getPlayer searches it.
     */
    private List<Player> players;
    /**
     * Text that getPercent writes as hits, label and percentage. MOMLogic shows it right after
     * calling getPercent, so that call must come first.
     */
    private String votes;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was built without arguments, so it must be created through
        // newInstance.
        mGameType = (GameType) getArguments().getSerializable("gametype");
    }

    /**
     * Stores the type in the arguments bundle rather than a field, so the framework hands it back
     * when it recreates the fragment.
     */
    public static GameAnsweredFragment newInstance(GameType gameType)
    {
        GameAnsweredFragment f = new GameAnsweredFragment();
        Bundle args = new Bundle();
        args.putSerializable("gametype", gameType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView in the fragment lifecycle, so mViewFragment already holds
        // the inflated layout when the routines below look up views.
        mActivity = (GameActivity) getActivity();
        mApplication = (CityMatchDayApplication) mActivity.getApplication();
        mDaoSession = mApplication.getDaoSession();
        mSingleData = SynchronizerDataSingleton.getInstance(mActivity, mApplication);

        try
        {
            // A type without a case here gets no logic. Any exception from a routine is printed
            // and leaves the screen partly filled.
            switch (mGameType)
            {
                case BETHEREF:
                    BTRLogic();
                    break;
                case GSCORE:
                    GScoreLogic();
                    break;
                case STARTING11:
                    S11Logic();
                    break;
                case MOM:
                    MOMLogic();
                    break;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inf, container, savedInstanceState);
        // Stored before inflation so later helpers can reuse the same inflater.
        mInflater = inf;
        // Sets mViewFragment. It must run before ButterKnife.inject, which binds against that
        // view.
        getViewFromGameType(container);
        ButterKnife.inject(this, mViewFragment);
        return mViewFragment;
    }

    private void getViewFromGameType(ViewGroup container)
    {
        // Each layout must contain the view ids that its logic routine later looks up. A type
        // without a case leaves mViewFragment as it was.
        switch (mGameType)
        {
            case BETHEREF:
                mViewFragment = inflater.inflate(R.layout.games_be_the_ref_answered, container, false);
                break;
            case GSCORE:
                mViewFragment = inflater.inflate(R.layout.games_guess_score_answered, container, false);
                break;
            case STARTING11:
                mViewFragment = inflater.inflate(R.layout.games_s11_answered, container, false);
                break;
            case MOM:
                mViewFragment = inflater.inflate(R.layout.games_mom_answered, container, false);
                break;
        }
    }

    /**
     * Fills the score-guess screen in this order: the user's scoreline, the user's scorers, then
     * the crowd rankings of scorelines and scorers.
     */
    private void GScoreLogic()
    {

        if (mSingleData.getMatch() != null)
        {
            isHome = (mSingleData.getMatch().getHomeTeamId() == 43L);
        } else
        {
            // finish() only asks the activity to close; execution continues with the rest of this
            // method.
            mActivity.finish();
        }

        // Prefers the row stored under the controller game's id. If there is no such row, the
        // controller's own Game object is used instead.
        List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
        Game gameFromDao;
        if (games != null && games.size() > 0)
        {
            gameFromDao = games.get(0);
        } else
        {
            gameFromDao = mActivity.getGameController().getGame();
        }
        // setScores fills in any missing answers from the controller first, so it must run before
        // setScorers, which reads answer2.
        setScores(gameFromDao);
        setScorers(gameFromDao);

        // The five numbered views show scorelines and the five S views show scorer players;
        // setIsScore tells each view which kind of entry it holds.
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

        // List order matters, because doGSRating addresses these views by index to lay out the
        // ranking.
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

        doGSRating(listViewsStatsScores, listViewsStatsScorers, gameFromDao);
    }


    /**
     * Crest images are built from the base URL plus each team's crest path on the current fixture,
     * and Picasso loads them asynchronously.
     */
    private void setScores(Game game)
    {
        ImageView imViewHome = (ImageView) mViewFragment.findViewById(R.id.imageViewHome);
        ImageView imViewAway = (ImageView) mViewFragment.findViewById(R.id.imageViewAway);

        TextView tvGoalsHome = (TextView) mViewFragment.findViewById(R.id.tvScoreHome);
        TextView tvGoalsAway = (TextView) mViewFragment.findViewById(R.id.tvScoreAway);

        Picasso.with(mContext).load(Config.contentMdcBaseUrl + mSingleData.getCurrentFixture().getHomeTeamCrestUrl()).into(imViewHome);
        Picasso.with(mContext).load(Config.contentMdcBaseUrl + mSingleData.getCurrentFixture().getAwayTeamCrestUrl()).into(imViewAway);

        // Missing answers are taken from the controller and written onto this Game object, so
        // later readers of the same object see them.
        if (game.getAnswer() == null)
        {
            game.setAnswer(mActivity.getGameController().getAnswer1());
        }
        if (game.getAnswer2() == null)
        {
            game.setAnswer2(mActivity.getGameController().getAnswer2());
        }

        // The answer is read as home-away: "2-1" puts 2 under the home crest and 1 under the away
        // crest. An answer without a dash throws on the second index.
        tvGoalsHome.setText(game.getAnswer().split("-")[0]);
        tvGoalsAway.setText(game.getAnswer().split("-")[1]);
    }

    private void setScorers(Game game)
    {
        // Looked up here because every addScorer call appends rows to this container.
        linearScorersHolder = (LinearLayout) mViewFragment.findViewById(R.id.linearHolderScorers);
        String answers2 = game.getAnswer2();

        // answer2 is a semicolon-separated list of player ids: "12;7" adds two scorers in that
        // order. Without a semicolon, the whole string is treated as one id.
        if (answers2.contains(";"))
        {
            String[] listAnswers = answers2.split(";");
            for (String answer : listAnswers)
            {
                addScorer(answer);
            }
        } else
        {
            addScorer(answers2);
        }


    }

    private void doGSRating(List<StatsGamesView> listViewsStatsScores, List<StatsGamesView> listViewsStatsScorers, Game gameFromDao)
    {
        // Any failure, such as fewer than five possible answers or an unknown player id, is
        // printed and stops the filling at that point.
        try
        {
            List<PossibleAnswer> listAnswers = gameFromDao.getPossibleAnswers();
            long totalHits = 0;
            // Starting below every possible count lets an answer with zero hits still be picked.
            long minValue = Long.MIN_VALUE;

            List<PossibleAnswer> shortList = new ArrayList<>();

            // Each outer pass adds one answer's hits to totalHits and appends the highest-hit
            // answer not yet picked. shortList therefore ends as every answer in descending hit
            // order, and ties keep list order because the comparison is strict.
            for (int i = 0; i < listAnswers.size(); i++)
            {
                PossibleAnswer possibleAnswer = listAnswers.get(i);
                totalHits += possibleAnswer.getHits();

                PossibleAnswer possibleAnswerAux = null;
                long valueMax = minValue;
                for (int j = 0; j < listAnswers.size(); j++)
                {
                    PossibleAnswer possibleAnswerCom = listAnswers.get(j);
                    if (!shortList.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax)
                    {
                        valueMax = possibleAnswerCom.getHits();
                        possibleAnswerAux = possibleAnswerCom;
                    }
                }
                if (possibleAnswerAux != null)
                {
                    shortList.add(possibleAnswerAux);
                }
            }

            // Shares are taken of all hits and truncated by the cast: hits 40, 25, 15, 10, 10 out
            // of 100 give 40, 25, 15, 10, 10, while 1 hit of 3 gives 33.33, shown as 33.
            double percent1 = ((double) shortList.get(0).getHits() / totalHits) * 100;
            double percent2 = ((double) shortList.get(1).getHits() / totalHits) * 100;
            double percent3 = ((double) shortList.get(2).getHits() / totalHits) * 100;
            double percent4 = ((double) shortList.get(3).getHits() / totalHits) * 100;
            double percent5 = ((double) shortList.get(4).getHits() / totalHits) * 100;

            // The leader goes in view 2, second and third beside it in views 1 and 3, and fourth
            // and fifth at the ends in views 0 and 4. Every view also gets the leader's
            // percentage, and only the leader is flagged true.
            listViewsStatsScores.get(2).setValues(shortList.get(0).getAnswer(), null, (long) (percent1), (long) percent1, true);
            listViewsStatsScores.get(1).setValues(shortList.get(1).getAnswer(), null, (long) (percent2), (long) percent1, false);
            listViewsStatsScores.get(3).setValues(shortList.get(2).getAnswer(), null, (long) (percent3), (long) percent1, false);
            listViewsStatsScores.get(0).setValues(shortList.get(3).getAnswer(), null, (long) (percent4), (long) percent1, false);
            listViewsStatsScores.get(4).setValues(shortList.get(4).getAnswer(), null, (long) (percent5), (long) percent1, false);

            // Scorer answers are ranked with the same loop over PossibleAnswer2 entries, whose
            // answers are player ids.
            List<PossibleAnswer2> listAnswersScorers = gameFromDao.getPossibleAnswers2();
            long totalHitsSc = 0;
            long minValueSc = Long.MIN_VALUE;

            List<PossibleAnswer2> shortListSc = new ArrayList<>();

            for (int i = 0; i < listAnswersScorers.size(); i++)
            {
                PossibleAnswer2 possibleAnswer = listAnswersScorers.get(i);
                totalHitsSc += possibleAnswer.getHits();

                PossibleAnswer2 possibleAnswerAux = null;
                long valueMax = minValueSc;
                for (int j = 0; j < listAnswersScorers.size(); j++)
                {
                    PossibleAnswer2 possibleAnswerCom = listAnswersScorers.get(j);
                    if (!shortListSc.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax)
                    {
                        valueMax = possibleAnswerCom.getHits();
                        possibleAnswerAux = possibleAnswerCom;
                    }
                }
                if (possibleAnswerAux != null)
                {
                    shortListSc.add(possibleAnswerAux);
                }
            }

            // Each name lookup takes the first player with that id. An id with no stored player
            // throws, leaving the scorer views unfilled while the score views above are already
            // set.
            Player player = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(0).getAnswer())).list().get(0);
            String namePlayer0 = player.getName();
            String namePlayer1 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(1).getAnswer())).list().get(0).getName();
            String namePlayer2 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(2).getAnswer())).list().get(0).getName();
            String namePlayer3 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(3).getAnswer())).list().get(0).getName();
            String namePlayer4 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortListSc.get(4).getAnswer())).list().get(0).getName();


            // Here hits are multiplied by 100 before dividing, which gives the same share: 15 of
            // 60 hits gives 25.
            percent1 = ((double) shortListSc.get(0).getHits() * 100) / totalHitsSc;
            percent2 = ((double) shortListSc.get(1).getHits() * 100) / totalHitsSc;
            percent3 = ((double) shortListSc.get(2).getHits() * 100) / totalHitsSc;
            percent4 = ((double) shortListSc.get(3).getHits() * 100) / totalHitsSc;
            percent5 = ((double) shortListSc.get(4).getHits() * 100) / totalHitsSc;

            listViewsStatsScorers.get(2).setValues(shortListSc.get(0).getAnswer(), namePlayer0, (long) (percent1), (long) percent1, true);
            listViewsStatsScorers.get(1).setValues(shortListSc.get(1).getAnswer(), namePlayer1, (long) (percent2), (long) percent1, false);
            listViewsStatsScorers.get(3).setValues(shortListSc.get(2).getAnswer(), namePlayer2, (long) (percent3), (long) percent1, false);
            listViewsStatsScorers.get(0).setValues(shortListSc.get(3).getAnswer(), namePlayer3, (long) (percent4), (long) percent1, false);
            listViewsStatsScorers.get(4).setValues(shortListSc.get(4).getAnswer(), namePlayer4, (long) (percent5), (long) percent1, false);


        } catch (Exception npException)
        {
            npException.printStackTrace();
        }

    }

    /**
     * An id with no stored player adds nothing.
     */
    private void addScorer(String id)
    {
        List<Player> listPlayers = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(id)).list();
        Player player = null;
        if (listPlayers != null && listPlayers.size() > 0)
        {
            player = listPlayers.get(0);
        }

        if (player != null)
        {
            LinearLayout.LayoutParams paramsRowHolder = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The holder's child count is the number of rows built so far.
            int sizeChildrenHolder = linearScorersHolder.getChildCount();

            // Rows hold up to three scorers; start a new row when there is none or the last one is full
            if (sizeChildrenHolder == 0 || (sizeChildrenHolder > 0 && ((ViewGroup) linearScorersHolder.getChildAt(sizeChildrenHolder - 1)).getChildCount() >= 3))
            {
                // A new row spans the full width and centres its tiles, so a short last row
                // appears centred.
                LinearLayout linearRowScorers = new LinearLayout(mContext);
                linearRowScorers.setLayoutParams(paramsRowHolder);
                linearRowScorers.setGravity(Gravity.CENTER);

                // Inflated without a parent, so the row applies its default layout params when the
                // tile is added.
                LinearLayout layoutScorer = (LinearLayout) mInflater.inflate(R.layout.scorer_layout, null);

                TextView tvName = (TextView) layoutScorer.findViewById(R.id.namePlayer);
                tvName.setText(player.getName());

                ImageView ivPlayer = (ImageView) layoutScorer.findViewById(R.id.imagePlayer);
                // Headshots are read from app assets by player id; for example, id 12 reads
                // images/players/headshot/12.jpg.
                Utils.setImageFromAssets("images/players/headshot/" + id + ".jpg",ivPlayer,mContext);
                linearRowScorers.addView(layoutScorer);
                // The row joins the holder only together with its first tile, so every row in the
                // holder holds at least one scorer.
                linearScorersHolder.addView(linearRowScorers);
            } else
            {
                // This branch is reached only when the last row holds fewer than three tiles, so
                // the check below always passes here.
                LinearLayout linearLastRowScorers = (LinearLayout) linearScorersHolder.getChildAt(sizeChildrenHolder - 1);
                if (linearLastRowScorers.getChildCount() < 3)
                {
                    LinearLayout layoutScorer = (LinearLayout) mInflater.inflate(R.layout.scorer_layout, null);

                    TextView tvName = (TextView) layoutScorer.findViewById(R.id.namePlayer);
                    tvName.setText(player.getName());
                    ImageView ivPlayer = (ImageView) layoutScorer.findViewById(R.id.imagePlayer);
                    Utils.setImageFromAssets("images/players/headshot/" + id + ".jpg",ivPlayer,mContext);
                    linearLastRowScorers.addView(layoutScorer);

                }
            }

        }
    }


    private void MOMLogic()
    {
        // Same stored-row-first lookup as the other routines.
        List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
        Game gameFromDao;
        if (games != null && games.size() > 0)
        {
            gameFromDao = games.get(0);
        } else
        {
            gameFromDao = mActivity.getGameController().getGame();
        }
        // Loads every stored player once, for getPlayer's linear search.
        players = mDaoSession.getPlayerDao().queryBuilder().list();
        // If the answer matches no player, player is null and the next dereference throws, ending
        // this routine in onActivityCreated's catch.
        Player player = getPlayer(gameFromDao.getAnswer());
        ImageView player_image = (ImageView) mViewFragment.findViewById(R.id.player_image);
        TextView player_position = (TextView) mViewFragment.findViewById(R.id.player_position);
        TextView player_name = (TextView) mViewFragment.findViewById(R.id.player_name);
        TextView user_votes = (TextView) mViewFragment.findViewById(R.id.votes);
        LinearPercentView percent_votes = (LinearPercentView) mViewFragment.findViewById(R.id.statsLinearPercentVotes);
        player_position.setText(String.valueOf(player.getNumber()));
        player_name.setText(player.getName());
        // The user's pick as a share of all votes; for example, 30 of 120 votes gives 25.
        int percent = getPercent(gameFromDao.getPossibleAnswers(), gameFromDao.getAnswer());
        percent_votes.setValues(percent);
        user_votes.setText(votes);

        try
        {
            // If loading the asset throws, the image falls back to a centred silhouette drawable.
            Utils.setImageFromAssets("images/players/stats/" + player.getPlayerId() + ".jpg", player_image, mContext);
        } catch (Exception e)
        {
            player_image.setScaleType(ImageView.ScaleType.CENTER);
            player_image.setImageResource(R.drawable.silhouette_headtohead);
        }

        StatsGamesView statsScoresS1 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS1);
        statsScoresS1.setIsScore(false);
        StatsGamesView statsScoresS2 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS2);
        statsScoresS2.setIsScore(false);
        StatsGamesView statsScoresS3 = (StatsGamesView) mViewFragment.findViewById(R.id.statsGamesS3);
        statsScoresS3.setIsScore(false);

        // Three slots only, because doMOMRating ranks just the top three candidates.
        List<StatsGamesView> listViewsStatsScorers = new ArrayList<>();
        listViewsStatsScorers.add(statsScoresS1);
        listViewsStatsScorers.add(statsScoresS2);
        listViewsStatsScorers.add(statsScoresS3);

        // doMOMRating has no catch of its own, so its failures reach onActivityCreated's handler.
        doMOMRating(listViewsStatsScorers, gameFromDao);
    }

    /**
     * Ranks candidates with the same selection loop as doGSRating and needs at least three
     * possible answers, otherwise the get calls throw.
     */
    private void doMOMRating(List<StatsGamesView> listViewsStatsScorers, Game gameFromDao)
    {
        List<PossibleAnswer> listAnswers = gameFromDao.getPossibleAnswers();
        long totalHits = 0;
        long minValue = Long.MIN_VALUE;

        List<PossibleAnswer> shortList = new ArrayList<>();

        for (int i = 0; i < listAnswers.size(); i++)
        {
            PossibleAnswer possibleAnswer = listAnswers.get(i);
            totalHits += possibleAnswer.getHits();

            PossibleAnswer possibleAnswerAux = null;
            long valueMax = minValue;
            for (int j = 0; j < listAnswers.size(); j++)
            {
                PossibleAnswer possibleAnswerCom = listAnswers.get(j);
                if (!shortList.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax)
                {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null)
            {
                shortList.add(possibleAnswerAux);
            }
        }

        // Shares of all votes, truncated: hits 5, 3 and 2 out of 10 give 50, 30 and 20.
        double percent1 = ((double) shortList.get(0).getHits() / totalHits) * 100;
        double percent2 = ((double) shortList.get(1).getHits() / totalHits) * 100;
        double percent3 = ((double) shortList.get(2).getHits() / totalHits) * 100;

        Player player = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortList.get(0).getAnswer())).list().get(0);
        String namePlayer0 = player.getName();
        String namePlayer1 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortList.get(1).getAnswer())).list().get(0).getName();
        String namePlayer2 = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(shortList.get(2).getAnswer())).list().get(0).getName();

        // The winner goes in the middle view 1, the runner-up in view 0 and third place in view 2.
        // Each view gets the winner's percentage, and only the winner is flagged.
        listViewsStatsScorers.get(1).setValues(shortList.get(0).getAnswer(), namePlayer0, (long) (percent1), (long) percent1, true);
        listViewsStatsScorers.get(0).setValues(shortList.get(1).getAnswer(), namePlayer1, (long) (percent2), (long) percent1, false);
        listViewsStatsScorers.get(2).setValues(shortList.get(2).getAnswer(), namePlayer2, (long) (percent3), (long) percent1, false);
    }

    /**
     * Scans the players field, which must already be loaded. The last match wins, and null is
     * returned when no id matches.
     */
    private Player getPlayer(String id)
    {
        Player player = null;

        for (int i = 0; i < players.size(); i++)
        {
            if (players.get(i).getPlayerId().equals(id))
            {
                player = players.get(i);
            }
        }

        return player;
    }

    /**
     * Returns the matching answer's share of all hits as a truncated whole percent, and writes the
     * votes text as a side effect.
     */
    private int getPercent(List<PossibleAnswer> list, String answer)
    {
        int percent = 0;
        long answer_votes = 0, total_votes = 0;

        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                // Matching is exact and case-sensitive. With several matches, the last one's hits
                // are used, while every entry adds to the total.
                if (list.get(i).getAnswer().equals(answer))
                {
                    answer_votes = list.get(i).getHits();
                    // votes is rewritten only when an answer matches, so with no match it keeps
                    // its earlier value.
                    votes = list.get(i).getHits() + " " + getString(R.string.games_man_of_the_match_votes) + " - ";
                    total_votes = total_votes + list.get(i).getHits();
                } else
                {
                    total_votes = total_votes + list.get(i).getHits();
                }
            }

            // Long arithmetic truncates: 30 matching hits of 70 total give 3000 / 70 = 42. With a
            // zero total the division throws, the catch swallows it, 0 is returned and votes gets
            // no percent suffix.
            percent = (int) ((answer_votes * 100) / total_votes);
            votes = votes + percent + "%";
        } catch (Exception e)
        {
        }

        return percent;
    }

    private void BTRLogic()
    {
        try
        {
            List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
            Game gameFromDao;
            if (games != null && games.size() > 0)
            {
                gameFromDao = games.get(0);
            } else
            {
                gameFromDao = mActivity.getGameController().getGame();
            }

            // Copies the controller's game list so that removing the current game does not change
            // the controller's own list.
            final List<Game> BTRgames = new ArrayList<>(((GameControllerBeTheRef) mActivity.getGameController()).getListGames());
            // The current game's index is kept because the click handler needs it to map rows back
            // to the controller's state list.
            final int gamePos = Utils.getGamePosition(BTRgames, gameFromDao.getId());
            BTRgames.remove(gamePos);

            final LinearLayout list = (LinearLayout) mViewFragment.findViewById(R.id.questions_list);
            TextView question = (TextView) mViewFragment.findViewById(R.id.text_question);
            TextView leftResponse = (TextView) mViewFragment.findViewById(R.id.left_response);
            TextView rightResponse = (TextView) mViewFragment.findViewById(R.id.right_response);
            StatsLinearView stats = (StatsLinearView) mViewFragment.findViewById(R.id.vote_stats);
            stats.setColorAway(R.color.mcfc_purple);
            // Compares against the lower-cased yes label, so only a possible answer stored in
            // exactly that lower-case form counts as a yes vote.
            int percent = getPercent(gameFromDao.getPossibleAnswers(), getString(R.string.games_be_the_ref_yes).toLowerCase());
            // The other side takes the rest: 42 percent yes shows 58 percent on the other side.
            stats.setValues(percent, 100 - percent, true, getString(R.string.games_be_the_ref_voting));

            question.setText(gameFromDao.getQuestion());

            // The rows for the remaining questions are skipped when the activity asks for no list.
            if (!mActivity.isNoShowList())
            {
                for (int i = 0; i < BTRgames.size(); i++)
                {
                    // One row per remaining game, in the copied list's order, so a row's index
                    // equals its game's index in BTRgames.
                    final LayoutInflater inflate = LayoutInflater.from(mContext);
                    final View view = inflate.inflate(R.layout.games_be_the_ref_list_item, null);
                    TextView textQuestion = (TextView) view.findViewById(R.id.question_tittle);
                    textQuestion.setText(BTRgames.get(i).getQuestion());
                    view.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The row index matches the game's index in BTRgames only while the
                            // container holds these rows alone. The previous game and state must
                            // be saved before setGame and setmGameState overwrite them.
                            int position = list.indexOfChild(v);
                            ((GameControllerBeTheRef) mActivity.getGameController()).initFragments();
                            ((GameControllerBeTheRef) mActivity.getGameController()).setPreviousGame(mActivity.getGameController().getGame());
                            ((GameControllerBeTheRef) mActivity.getGameController()).setPreviousState(mActivity.getGameController().getmGameState());
                            mActivity.getGameController().setGame(BTRgames.get(position));
                            // The state list still holds the current game, so rows after it are
                            // read one index further on than the copied game list.
                            mActivity.getGameController().setmGameState(((GameControllerBeTheRef) mActivity.getGameController()).getListGamesStates().get(position < gamePos ? position : position + 1));
                            ((GameControllerBeTheRef) mActivity.getGameController()).startGameFromState(mActivity, true, position);
                        }
                    });
                    list.addView(view);
                }
            }

            // The response the user did not choose is dimmed: a yes answer, compared ignoring
            // case, dims the right response, and any other answer dims the left one.
            if (gameFromDao.getAnswer().toLowerCase().equals(getString(R.string.games_be_the_ref_yes).toLowerCase()))
            {
                rightResponse.setBackgroundResource(R.drawable.be_the_ref_disable_response);
            } else
            {
                leftResponse.setBackgroundResource(R.drawable.be_the_ref_disable_response);
            }

            // Same yes share as above, now shown as text on both sides; for example, 42% on the
            // yes side and 58% on the other.
            int answer1Percent = getPercent(gameFromDao.getPossibleAnswers(), getString(R.string.games_be_the_ref_yes).toLowerCase());
            stats.setTextHome(getString(R.string.games_be_the_ref_yes) + " " + answer1Percent + "%");
            stats.setTextAway(getString(R.string.games_be_the_ref_no) + " " + (100 - answer1Percent) + "%");

        } catch (Exception e)
        {
            Log.wtf("BE THE REF EXCEPTION", e.fillInStackTrace());
        }
    }

    private void S11Logic()
    {
        // Same stored-row-first lookup as the other routines.
        List<Game> games = mDaoSession.getGameDao().queryBuilder().where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
        Game gameFromDao;
        if (games != null && games.size() > 0)
        {
            gameFromDao = games.get(0);
        } else
        {
            gameFromDao = mActivity.getGameController().getGame();
        }
        final LinearLayout linearHolderField = (LinearLayout) mViewFragment.findViewById(R.id.linearHolderField);

        TextView tvYourFormationValue = (TextView) mViewFragment.findViewById(R.id.tvYourFormationValue);
        // The answer is the formation string, captured as a final local so the layout callback can
        // use it.
        final String answer1 = gameFromDao.getAnswer();
        tvYourFormationValue.setText(gameFromDao.getAnswer());
        sheetUtils = new SheetUtils(mContext);

        final Game game = gameFromDao;
        // The pitch is built in a layout callback because the holder's measured width is still
        // zero before the first layout pass.
        ViewTreeObserver vto = linearHolderField.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                try
                {
                    // Removed first so the pitch is built once, not again on every later layout
                    // pass.
                    linearHolderField.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    witdhField = linearHolderField.getMeasuredWidth();

                    // Dashes are stripped before the formation is passed on: "4-4-2" becomes
                    // "442".
                    linearSheet = sheetUtils.getSheetViewS11(answer1.replace("-", ""), inflater, mActivity, "#6AC6EE", null);
                    // Height is 80 percent of width, cast down: a 1080 px wide holder gives an 864
                    // px tall pitch.
                    linearSheet.setLayoutParams(new LinearLayout.LayoutParams(witdhField, (int) (witdhField * 0.80)));
                    linearHolderField.addView(linearSheet);
                    linearSheet.setBackgroundResource(R.drawable.field_down);
                    // answer2 holds the user's chosen player ids; painting them needs the sheet
                    // built just above.
                    paintPlayersOnPitch(game.getAnswer2());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


        // Five formation views and five player views, which doS11Rating fills by list index.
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

        List<StatsGamesView> listViewsStatsFormationsS11 = new ArrayList<>();
        listViewsStatsFormationsS11.add(statsScores1);
        listViewsStatsFormationsS11.add(statsScores2);
        listViewsStatsFormationsS11.add(statsScores3);
        listViewsStatsFormationsS11.add(statsScores4);
        listViewsStatsFormationsS11.add(statsScores5);

        List<StatsGamesView> listViewsStatsPlayersS11 = new ArrayList<>();
        listViewsStatsPlayersS11.add(statsScoresS1);
        listViewsStatsPlayersS11.add(statsScoresS2);
        listViewsStatsPlayersS11.add(statsScoresS3);
        listViewsStatsPlayersS11.add(statsScoresS4);
        listViewsStatsPlayersS11.add(statsScoresS5);

        try
        {
            // Runs right away, before the pitch callback fires; its failures are only printed.
            doS11Rating(listViewsStatsFormationsS11, listViewsStatsPlayersS11, gameFromDao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Slot numbers start at 1 and advance for every id, found or not, so an unknown id leaves its
     * slot empty instead of shifting later players.
     */
    private void paintPlayersOnPitch(String answer2)
    {
        String[] playersList = answer2.split(";");
        int cont = 1;
        for (String player : playersList)
        {
            List<Player> listPlayerQuery = mDaoSession.getPlayerDao().queryBuilder().where(PlayerDao.Properties.PlayerId.eq(player)).list();
            if (listPlayerQuery.size() > 0)
            {
                sheetUtils.paintPlayerToPitch(linearSheet, cont, listPlayerQuery.get(0));
            }
            cont++;
        }
    }

    private void doS11Rating(List<StatsGamesView> listViewsStatsFormationsS11, List<StatsGamesView> listViewsStatsPlayersS11, Game gameFromDao)
    {

        List<PossibleAnswer> listAnswers = gameFromDao.getPossibleAnswers();
        long totalHits = 0;
        long minValue = Long.MIN_VALUE;

        List<PossibleAnswer> shortList = new ArrayList<>();

        // Same descending selection loop. It needs five formations and five players, or the get
        // calls below throw to S11Logic's catch.
        for (int i = 0; i < listAnswers.size(); i++)
        {
            PossibleAnswer possibleAnswer = listAnswers.get(i);
            totalHits += possibleAnswer.getHits();

            PossibleAnswer possibleAnswerAux = null;
            long valueMax = minValue;
            for (int j = 0; j < listAnswers.size(); j++)
            {
                PossibleAnswer possibleAnswerCom = listAnswers.get(j);
                if (!shortList.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax)
                {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null)
            {
                shortList.add(possibleAnswerAux);
            }
        }

        double percent1 = ((double) shortList.get(0).getHits() * 100) / totalHits;
        double percent2 = (double) (shortList.get(1).getHits() * 100) / totalHits;
        double percent3 = (double) (shortList.get(2).getHits() * 100) / totalHits;
        double percent4 = (double) (shortList.get(3).getHits() * 100) / totalHits;
        double percent5 = (double) (shortList.get(4).getHits() * 100) / totalHits;

        // Same placement as the score ranking: the leader in view 2, then views 1, 3, 0 and 4.
        listViewsStatsFormationsS11.get(2).setValues(shortList.get(0).getAnswer(), null, (long) (percent1), (long) percent1, true);
        listViewsStatsFormationsS11.get(1).setValues(shortList.get(1).getAnswer(), null, (long) (percent2), (long) percent1, false);
        listViewsStatsFormationsS11.get(3).setValues(shortList.get(2).getAnswer(), null, (long) (percent3), (long) percent1, false);
        listViewsStatsFormationsS11.get(0).setValues(shortList.get(3).getAnswer(), null, (long) (percent4), (long) percent1, false);
        listViewsStatsFormationsS11.get(4).setValues(shortList.get(4).getAnswer(), null, (long) (percent5), (long) percent1, false);

        /***Start User Players Answer***/
        List<PossibleAnswer2> listAnswersScorers = gameFromDao.getPossibleAnswers2();
        long totalHitsSc = 0;
        long minValueSc = Long.MIN_VALUE;

        List<PossibleAnswer2> shortListSc = new ArrayList<>();

        for (int i = 0; i < listAnswersScorers.size(); i++)
        {
            PossibleAnswer2 possibleAnswer = listAnswersScorers.get(i);
            totalHitsSc += possibleAnswer.getHits();

            PossibleAnswer2 possibleAnswerAux = null;
            long valueMax = minValueSc;
            for (int j = 0; j < listAnswersScorers.size(); j++)
            {
                PossibleAnswer2 possibleAnswerCom = listAnswersScorers.get(j);
                if (!shortListSc.contains(possibleAnswerCom) && possibleAnswerCom.getHits() > valueMax)
                {
                    valueMax = possibleAnswerCom.getHits();
                    possibleAnswerAux = possibleAnswerCom;
                }
            }
            if (possibleAnswerAux != null)
            {
                shortListSc.add(possibleAnswerAux);
            }
        }
        // All players are loaded once, and every name lookup below searches that list.
        List<Player> listScorePlayers = mDaoSession.getPlayerDao().queryBuilder().list();


        String namePlayer0 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(0).getAnswer());
        String namePlayer1 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(1).getAnswer());
        String namePlayer2 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(2).getAnswer());
        String namePlayer3 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(3).getAnswer());
        String namePlayer4 = PlayersUtils.getNameFromIdPlayers(listScorePlayers, shortListSc.get(4).getAnswer());


        // Hits are scaled by 11 against the summed hits: 30 hits of 330 total gives 30 * 1100 /
        // 330 = 100. If each lineup adds one hit to each of its eleven players, this is the share
        // of lineups that name the player.
        percent1 = ((double) shortListSc.get(0).getHits() * 100 * 11) / totalHitsSc;
        percent2 = ((double) shortListSc.get(1).getHits() * 100 * 11) / totalHitsSc;
        percent3 = ((double) shortListSc.get(2).getHits() * 100 * 11) / totalHitsSc;
        percent4 = ((double) shortListSc.get(3).getHits() * 100 * 11) / totalHitsSc;
        percent5 = ((double) shortListSc.get(4).getHits() * 100 * 11) / totalHitsSc;

        // Player views use the same placement as the formations, each also given the leader's
        // figure.
        listViewsStatsPlayersS11.get(2).setValues(shortListSc.get(0).getAnswer(), namePlayer0, (long) (percent1), (long) percent1, true);
        listViewsStatsPlayersS11.get(1).setValues(shortListSc.get(1).getAnswer(), namePlayer1, (long) (percent2), (long) percent1, false);
        listViewsStatsPlayersS11.get(3).setValues(shortListSc.get(2).getAnswer(), namePlayer2, (long) (percent3), (long) percent1, false);
        listViewsStatsPlayersS11.get(0).setValues(shortListSc.get(3).getAnswer(), namePlayer3, (long) (percent4), (long) percent1, false);
        listViewsStatsPlayersS11.get(4).setValues(shortListSc.get(4).getAnswer(), namePlayer4, (long) (percent5), (long) percent1, false);

    }


}
