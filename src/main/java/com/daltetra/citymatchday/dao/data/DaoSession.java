/*
 * Builds one database session that owns a DAO for each entity table, and gives each DAO its own
 * identity scope. The constructor works in three passes. It clones every shared DaoConfig from the
 * supplied map and gives each clone an identity scope of the requested type. It then constructs
 * each DAO from its clone, with this session as owner. Finally it registers each DAO under its
 * entity class, so the base session can route entity-typed calls to it. The getters hand out those
 * same DAO instances, and clear() empties all the identity scopes at once, so later loads build
 * fresh objects from the database instead of returning cached ones.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.NextProduct;
import com.daltetra.citymatchday.dao.PurchasedProduct;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.HomeTeamScorer;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.AwayTeamScorer;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.dao.OtherResults;
import com.daltetra.citymatchday.dao.MatchDay;
import com.daltetra.citymatchday.dao.OtherMatch;
import com.daltetra.citymatchday.dao.TableItem;
import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.dao.ShotStats;
import com.daltetra.citymatchday.dao.PlayerInfluence;
import com.daltetra.citymatchday.dao.PlayerStats;
import com.daltetra.citymatchday.dao.HeatMap;
import com.daltetra.citymatchday.dao.PlayerTrending;
import com.daltetra.citymatchday.dao.Momentum;
import com.daltetra.citymatchday.dao.Content;
import com.daltetra.citymatchday.dao.Commentary;
import com.daltetra.citymatchday.dao.Tweet;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.dao.Video;
import com.daltetra.citymatchday.dao.GameInfo;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.PossibleAnswer;
import com.daltetra.citymatchday.dao.PossibleAnswer2;
import com.daltetra.citymatchday.dao.Score;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.Pos;
import com.daltetra.citymatchday.dao.MenuItem;
import com.daltetra.citymatchday.dao.Ad;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations. Each one holds the identity scope that its DAO
     * caches entities in, and clear() reaches the scopes through these fields rather than through
     * the DAOs.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig nextProductDaoConfig;
    private final DaoConfig purchasedProductDaoConfig;
    private final DaoConfig fixtureDaoConfig;
    private final DaoConfig matchDaoConfig;
    private final DaoConfig homeTeamDaoConfig;
    private final DaoConfig homeTeamScorerDaoConfig;
    private final DaoConfig homeTeamStartingPlayerDaoConfig;
    private final DaoConfig homeTeamSubstituteDaoConfig;
    private final DaoConfig awayTeamDaoConfig;
    private final DaoConfig awayTeamScorerDaoConfig;
    private final DaoConfig awayTeamStartingPlayerDaoConfig;
    private final DaoConfig awayTeamSubstituteDaoConfig;
    private final DaoConfig highlightDaoConfig;
    private final DaoConfig otherResultsDaoConfig;
    private final DaoConfig matchDayDaoConfig;
    private final DaoConfig otherMatchDaoConfig;
    private final DaoConfig tableItemDaoConfig;
    private final DaoConfig matchStatsDaoConfig;
    private final DaoConfig shotStatsDaoConfig;
    private final DaoConfig playerInfluenceDaoConfig;
    private final DaoConfig playerStatsDaoConfig;
    private final DaoConfig heatMapDaoConfig;
    private final DaoConfig playerTrendingDaoConfig;
    private final DaoConfig momentumDaoConfig;
    private final DaoConfig contentDaoConfig;
    private final DaoConfig commentaryDaoConfig;
    private final DaoConfig tweetDaoConfig;
    private final DaoConfig photoDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig gameInfoDaoConfig;
    private final DaoConfig gameDaoConfig;
    private final DaoConfig possibleAnswerDaoConfig;
    private final DaoConfig possibleAnswer2DaoConfig;
    private final DaoConfig scoreDaoConfig;
    private final DaoConfig playerDaoConfig;
    private final DaoConfig posDaoConfig;
    private final DaoConfig menuItemDaoConfig;
    private final DaoConfig adDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and returned unchanged by the
     * getters. Every caller of a getter therefore shares the same instance and the same entity
     * cache.
     */
    private final UserDao userDao;
    private final NextProductDao nextProductDao;
    private final PurchasedProductDao purchasedProductDao;
    private final FixtureDao fixtureDao;
    private final MatchDao matchDao;
    private final HomeTeamDao homeTeamDao;
    private final HomeTeamScorerDao homeTeamScorerDao;
    private final HomeTeamStartingPlayerDao homeTeamStartingPlayerDao;
    private final HomeTeamSubstituteDao homeTeamSubstituteDao;
    private final AwayTeamDao awayTeamDao;
    private final AwayTeamScorerDao awayTeamScorerDao;
    private final AwayTeamStartingPlayerDao awayTeamStartingPlayerDao;
    private final AwayTeamSubstituteDao awayTeamSubstituteDao;
    private final HighlightDao highlightDao;
    private final OtherResultsDao otherResultsDao;
    private final MatchDayDao matchDayDao;
    private final OtherMatchDao otherMatchDao;
    private final TableItemDao tableItemDao;
    private final MatchStatsDao matchStatsDao;
    private final ShotStatsDao shotStatsDao;
    private final PlayerInfluenceDao playerInfluenceDao;
    private final PlayerStatsDao playerStatsDao;
    private final HeatMapDao heatMapDao;
    private final PlayerTrendingDao playerTrendingDao;
    private final MomentumDao momentumDao;
    private final ContentDao contentDao;
    private final CommentaryDao commentaryDao;
    private final TweetDao tweetDao;
    private final PhotoDao photoDao;
    private final VideoDao videoDao;
    private final GameInfoDao gameInfoDao;
    private final GameDao gameDao;
    private final PossibleAnswerDao possibleAnswerDao;
    private final PossibleAnswer2Dao possibleAnswer2Dao;
    private final ScoreDao scoreDao;
    private final PlayerDao playerDao;
    private final PosDao posDao;
    private final MenuItemDao menuItemDao;
    private final AdDao adDao;

    /**
     * The map must hold an entry for each DAO class read below; if one is missing, get returns
     * null, the following clone() call throws NullPointerException and construction stops. The
     * IdentityScopeType decides whether loaded entities are cached: with a session scope, loading
     * the same key twice through one DAO returns the same Java object.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the greenDAO base session, which also keeps the
        // entity-class-to-DAO map that the registerDao calls at the end of this constructor fill
        // in.
        super(db);

        // Cloning leaves the map's shared entry untouched, so the identity scope installed on the
        // next line belongs to this session alone, and two sessions built from the same map never
        // hand out each other's cached entities.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // The scope must be in place before the matching DAO is constructed below, because the
        // greenDAO base DAO reads the config's identity scope in its own constructor and keeps it.
        userDaoConfig.initIdentityScope(type);

        nextProductDaoConfig = daoConfigMap.get(NextProductDao.class).clone();
        nextProductDaoConfig.initIdentityScope(type);

        purchasedProductDaoConfig = daoConfigMap.get(PurchasedProductDao.class).clone();
        purchasedProductDaoConfig.initIdentityScope(type);

        // FixtureDao's key is the String STATE column, so this scope caches Fixture objects by
        // that string instead of by a numeric row id.
        fixtureDaoConfig = daoConfigMap.get(FixtureDao.class).clone();
        fixtureDaoConfig.initIdentityScope(type);

        matchDaoConfig = daoConfigMap.get(MatchDao.class).clone();
        matchDaoConfig.initIdentityScope(type);

        homeTeamDaoConfig = daoConfigMap.get(HomeTeamDao.class).clone();
        homeTeamDaoConfig.initIdentityScope(type);

        homeTeamScorerDaoConfig = daoConfigMap.get(HomeTeamScorerDao.class).clone();
        homeTeamScorerDaoConfig.initIdentityScope(type);

        homeTeamStartingPlayerDaoConfig = daoConfigMap.get(HomeTeamStartingPlayerDao.class).clone();
        homeTeamStartingPlayerDaoConfig.initIdentityScope(type);

        homeTeamSubstituteDaoConfig = daoConfigMap.get(HomeTeamSubstituteDao.class).clone();
        homeTeamSubstituteDaoConfig.initIdentityScope(type);

        awayTeamDaoConfig = daoConfigMap.get(AwayTeamDao.class).clone();
        awayTeamDaoConfig.initIdentityScope(type);

        awayTeamScorerDaoConfig = daoConfigMap.get(AwayTeamScorerDao.class).clone();
        awayTeamScorerDaoConfig.initIdentityScope(type);

        awayTeamStartingPlayerDaoConfig = daoConfigMap.get(AwayTeamStartingPlayerDao.class).clone();
        awayTeamStartingPlayerDaoConfig.initIdentityScope(type);

        awayTeamSubstituteDaoConfig = daoConfigMap.get(AwayTeamSubstituteDao.class).clone();
        awayTeamSubstituteDaoConfig.initIdentityScope(type);

        highlightDaoConfig = daoConfigMap.get(HighlightDao.class).clone();
        highlightDaoConfig.initIdentityScope(type);

        otherResultsDaoConfig = daoConfigMap.get(OtherResultsDao.class).clone();
        otherResultsDaoConfig.initIdentityScope(type);

        matchDayDaoConfig = daoConfigMap.get(MatchDayDao.class).clone();
        matchDayDaoConfig.initIdentityScope(type);

        otherMatchDaoConfig = daoConfigMap.get(OtherMatchDao.class).clone();
        otherMatchDaoConfig.initIdentityScope(type);

        tableItemDaoConfig = daoConfigMap.get(TableItemDao.class).clone();
        tableItemDaoConfig.initIdentityScope(type);

        matchStatsDaoConfig = daoConfigMap.get(MatchStatsDao.class).clone();
        matchStatsDaoConfig.initIdentityScope(type);

        shotStatsDaoConfig = daoConfigMap.get(ShotStatsDao.class).clone();
        shotStatsDaoConfig.initIdentityScope(type);

        playerInfluenceDaoConfig = daoConfigMap.get(PlayerInfluenceDao.class).clone();
        playerInfluenceDaoConfig.initIdentityScope(type);

        playerStatsDaoConfig = daoConfigMap.get(PlayerStatsDao.class).clone();
        playerStatsDaoConfig.initIdentityScope(type);

        heatMapDaoConfig = daoConfigMap.get(HeatMapDao.class).clone();
        heatMapDaoConfig.initIdentityScope(type);

        playerTrendingDaoConfig = daoConfigMap.get(PlayerTrendingDao.class).clone();
        playerTrendingDaoConfig.initIdentityScope(type);

        momentumDaoConfig = daoConfigMap.get(MomentumDao.class).clone();
        momentumDaoConfig.initIdentityScope(type);

        contentDaoConfig = daoConfigMap.get(ContentDao.class).clone();
        contentDaoConfig.initIdentityScope(type);

        commentaryDaoConfig = daoConfigMap.get(CommentaryDao.class).clone();
        commentaryDaoConfig.initIdentityScope(type);

        tweetDaoConfig = daoConfigMap.get(TweetDao.class).clone();
        tweetDaoConfig.initIdentityScope(type);

        photoDaoConfig = daoConfigMap.get(PhotoDao.class).clone();
        photoDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class).clone();
        gameInfoDaoConfig.initIdentityScope(type);

        // GameDao keys are Long row ids, so this scope caches Game objects by id; loading id 5
        // twice in this session gives back one object until clear() runs.
        gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        possibleAnswerDaoConfig = daoConfigMap.get(PossibleAnswerDao.class).clone();
        possibleAnswerDaoConfig.initIdentityScope(type);

        possibleAnswer2DaoConfig = daoConfigMap.get(PossibleAnswer2Dao.class).clone();
        possibleAnswer2DaoConfig.initIdentityScope(type);

        scoreDaoConfig = daoConfigMap.get(ScoreDao.class).clone();
        scoreDaoConfig.initIdentityScope(type);

        playerDaoConfig = daoConfigMap.get(PlayerDao.class).clone();
        playerDaoConfig.initIdentityScope(type);

        posDaoConfig = daoConfigMap.get(PosDao.class).clone();
        posDaoConfig.initIdentityScope(type);

        menuItemDaoConfig = daoConfigMap.get(MenuItemDao.class).clone();
        menuItemDaoConfig.initIdentityScope(type);

        // Each clone-and-scope pair is independent of the others, so the order of these pairs
        // carries no meaning; what matters is that all of them come before the DAO constructions
        // below.
        adDaoConfig = daoConfigMap.get(AdDao.class).clone();
        adDaoConfig.initIdentityScope(type);

        // Construction starts only after every config has its scope. Passing this lets a DAO keep
        // a reference to the owning session, as GameDao does, and hand it to the entities it
        // attaches.
        userDao = new UserDao(userDaoConfig, this);
        nextProductDao = new NextProductDao(nextProductDaoConfig, this);
        purchasedProductDao = new PurchasedProductDao(purchasedProductDaoConfig, this);
        fixtureDao = new FixtureDao(fixtureDaoConfig, this);
        matchDao = new MatchDao(matchDaoConfig, this);
        homeTeamDao = new HomeTeamDao(homeTeamDaoConfig, this);
        homeTeamScorerDao = new HomeTeamScorerDao(homeTeamScorerDaoConfig, this);
        homeTeamStartingPlayerDao = new HomeTeamStartingPlayerDao(homeTeamStartingPlayerDaoConfig, this);
        homeTeamSubstituteDao = new HomeTeamSubstituteDao(homeTeamSubstituteDaoConfig, this);
        awayTeamDao = new AwayTeamDao(awayTeamDaoConfig, this);
        awayTeamScorerDao = new AwayTeamScorerDao(awayTeamScorerDaoConfig, this);
        awayTeamStartingPlayerDao = new AwayTeamStartingPlayerDao(awayTeamStartingPlayerDaoConfig, this);
        awayTeamSubstituteDao = new AwayTeamSubstituteDao(awayTeamSubstituteDaoConfig, this);
        highlightDao = new HighlightDao(highlightDaoConfig, this);
        otherResultsDao = new OtherResultsDao(otherResultsDaoConfig, this);
        matchDayDao = new MatchDayDao(matchDayDaoConfig, this);
        otherMatchDao = new OtherMatchDao(otherMatchDaoConfig, this);
        tableItemDao = new TableItemDao(tableItemDaoConfig, this);
        matchStatsDao = new MatchStatsDao(matchStatsDaoConfig, this);
        shotStatsDao = new ShotStatsDao(shotStatsDaoConfig, this);
        playerInfluenceDao = new PlayerInfluenceDao(playerInfluenceDaoConfig, this);
        playerStatsDao = new PlayerStatsDao(playerStatsDaoConfig, this);
        heatMapDao = new HeatMapDao(heatMapDaoConfig, this);
        playerTrendingDao = new PlayerTrendingDao(playerTrendingDaoConfig, this);
        momentumDao = new MomentumDao(momentumDaoConfig, this);
        contentDao = new ContentDao(contentDaoConfig, this);
        commentaryDao = new CommentaryDao(commentaryDaoConfig, this);
        tweetDao = new TweetDao(tweetDaoConfig, this);
        photoDao = new PhotoDao(photoDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        gameInfoDao = new GameInfoDao(gameInfoDaoConfig, this);
        // GameDao stores this session and passes it to each Game it attaches, through
        // __setDaoSession.
        gameDao = new GameDao(gameDaoConfig, this);
        possibleAnswerDao = new PossibleAnswerDao(possibleAnswerDaoConfig, this);
        possibleAnswer2Dao = new PossibleAnswer2Dao(possibleAnswer2DaoConfig, this);
        scoreDao = new ScoreDao(scoreDaoConfig, this);
        playerDao = new PlayerDao(playerDaoConfig, this);
        posDao = new PosDao(posDaoConfig, this);
        menuItemDao = new MenuItemDao(menuItemDaoConfig, this);
        adDao = new AdDao(adDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's entity-typed
        // operations, such as insert(entity) or delete(entity), can find the right DAO from the
        // object's class. An entity class that is not registered here cannot be used through those
        // session methods.
        registerDao(User.class, userDao);
        registerDao(NextProduct.class, nextProductDao);
        registerDao(PurchasedProduct.class, purchasedProductDao);
        registerDao(Fixture.class, fixtureDao);
        registerDao(Match.class, matchDao);
        registerDao(HomeTeam.class, homeTeamDao);
        registerDao(HomeTeamScorer.class, homeTeamScorerDao);
        registerDao(HomeTeamStartingPlayer.class, homeTeamStartingPlayerDao);
        registerDao(HomeTeamSubstitute.class, homeTeamSubstituteDao);
        registerDao(AwayTeam.class, awayTeamDao);
        registerDao(AwayTeamScorer.class, awayTeamScorerDao);
        registerDao(AwayTeamStartingPlayer.class, awayTeamStartingPlayerDao);
        registerDao(AwayTeamSubstitute.class, awayTeamSubstituteDao);
        registerDao(Highlight.class, highlightDao);
        registerDao(OtherResults.class, otherResultsDao);
        registerDao(MatchDay.class, matchDayDao);
        registerDao(OtherMatch.class, otherMatchDao);
        registerDao(TableItem.class, tableItemDao);
        registerDao(MatchStats.class, matchStatsDao);
        registerDao(ShotStats.class, shotStatsDao);
        registerDao(PlayerInfluence.class, playerInfluenceDao);
        registerDao(PlayerStats.class, playerStatsDao);
        registerDao(HeatMap.class, heatMapDao);
        registerDao(PlayerTrending.class, playerTrendingDao);
        registerDao(Momentum.class, momentumDao);
        registerDao(Content.class, contentDao);
        registerDao(Commentary.class, commentaryDao);
        registerDao(Tweet.class, tweetDao);
        registerDao(Photo.class, photoDao);
        registerDao(Video.class, videoDao);
        registerDao(GameInfo.class, gameInfoDao);
        registerDao(Game.class, gameDao);
        registerDao(PossibleAnswer.class, possibleAnswerDao);
        registerDao(PossibleAnswer2.class, possibleAnswer2Dao);
        registerDao(Score.class, scoreDao);
        registerDao(Player.class, playerDao);
        registerDao(Pos.class, posDao);
        registerDao(MenuItem.class, menuItemDao);
        registerDao(Ad.class, adDao);
    }

    /**
     * Empties the identity scope of every DAO in this session. Rows in the database are untouched;
     * only the cached objects are dropped. A later load therefore creates new entity instances,
     * and objects returned earlier are no longer shared with later loads. Calling it matters when
     * tables were changed outside these DAOs, so that stale cached entities are not returned.
     */
    public void clear() {
        // Each call reaches the scope through the cloned config installed by the constructor, so
        // only this session's cache is emptied; other sessions built from the same map keep
        // theirs.
        userDaoConfig.getIdentityScope().clear();
        nextProductDaoConfig.getIdentityScope().clear();
        purchasedProductDaoConfig.getIdentityScope().clear();
        fixtureDaoConfig.getIdentityScope().clear();
        matchDaoConfig.getIdentityScope().clear();
        homeTeamDaoConfig.getIdentityScope().clear();
        homeTeamScorerDaoConfig.getIdentityScope().clear();
        homeTeamStartingPlayerDaoConfig.getIdentityScope().clear();
        homeTeamSubstituteDaoConfig.getIdentityScope().clear();
        awayTeamDaoConfig.getIdentityScope().clear();
        awayTeamScorerDaoConfig.getIdentityScope().clear();
        awayTeamStartingPlayerDaoConfig.getIdentityScope().clear();
        awayTeamSubstituteDaoConfig.getIdentityScope().clear();
        highlightDaoConfig.getIdentityScope().clear();
        otherResultsDaoConfig.getIdentityScope().clear();
        matchDayDaoConfig.getIdentityScope().clear();
        otherMatchDaoConfig.getIdentityScope().clear();
        tableItemDaoConfig.getIdentityScope().clear();
        matchStatsDaoConfig.getIdentityScope().clear();
        shotStatsDaoConfig.getIdentityScope().clear();
        playerInfluenceDaoConfig.getIdentityScope().clear();
        playerStatsDaoConfig.getIdentityScope().clear();
        heatMapDaoConfig.getIdentityScope().clear();
        playerTrendingDaoConfig.getIdentityScope().clear();
        momentumDaoConfig.getIdentityScope().clear();
        contentDaoConfig.getIdentityScope().clear();
        commentaryDaoConfig.getIdentityScope().clear();
        tweetDaoConfig.getIdentityScope().clear();
        photoDaoConfig.getIdentityScope().clear();
        videoDaoConfig.getIdentityScope().clear();
        gameInfoDaoConfig.getIdentityScope().clear();
        gameDaoConfig.getIdentityScope().clear();
        possibleAnswerDaoConfig.getIdentityScope().clear();
        possibleAnswer2DaoConfig.getIdentityScope().clear();
        scoreDaoConfig.getIdentityScope().clear();
        playerDaoConfig.getIdentityScope().clear();
        posDaoConfig.getIdentityScope().clear();
        menuItemDaoConfig.getIdentityScope().clear();
        adDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor and never creates a new one, so
     * per-DAO state such as GameDao's cached relation query lives as long as this session.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public NextProductDao getNextProductDao() {
        return nextProductDao;
    }

    public PurchasedProductDao getPurchasedProductDao() {
        return purchasedProductDao;
    }

    public FixtureDao getFixtureDao() {
        return fixtureDao;
    }

    public MatchDao getMatchDao() {
        return matchDao;
    }

    public HomeTeamDao getHomeTeamDao() {
        return homeTeamDao;
    }

    public HomeTeamScorerDao getHomeTeamScorerDao() {
        return homeTeamScorerDao;
    }

    public HomeTeamStartingPlayerDao getHomeTeamStartingPlayerDao() {
        return homeTeamStartingPlayerDao;
    }

    public HomeTeamSubstituteDao getHomeTeamSubstituteDao() {
        return homeTeamSubstituteDao;
    }

    public AwayTeamDao getAwayTeamDao() {
        return awayTeamDao;
    }

    public AwayTeamScorerDao getAwayTeamScorerDao() {
        return awayTeamScorerDao;
    }

    public AwayTeamStartingPlayerDao getAwayTeamStartingPlayerDao() {
        return awayTeamStartingPlayerDao;
    }

    public AwayTeamSubstituteDao getAwayTeamSubstituteDao() {
        return awayTeamSubstituteDao;
    }

    public HighlightDao getHighlightDao() {
        return highlightDao;
    }

    public OtherResultsDao getOtherResultsDao() {
        return otherResultsDao;
    }

    public MatchDayDao getMatchDayDao() {
        return matchDayDao;
    }

    public OtherMatchDao getOtherMatchDao() {
        return otherMatchDao;
    }

    public TableItemDao getTableItemDao() {
        return tableItemDao;
    }

    public MatchStatsDao getMatchStatsDao() {
        return matchStatsDao;
    }

    public ShotStatsDao getShotStatsDao() {
        return shotStatsDao;
    }

    public PlayerInfluenceDao getPlayerInfluenceDao() {
        return playerInfluenceDao;
    }

    public PlayerStatsDao getPlayerStatsDao() {
        return playerStatsDao;
    }

    public HeatMapDao getHeatMapDao() {
        return heatMapDao;
    }

    public PlayerTrendingDao getPlayerTrendingDao() {
        return playerTrendingDao;
    }

    public MomentumDao getMomentumDao() {
        return momentumDao;
    }

    public ContentDao getContentDao() {
        return contentDao;
    }

    public CommentaryDao getCommentaryDao() {
        return commentaryDao;
    }

    public TweetDao getTweetDao() {
        return tweetDao;
    }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public GameInfoDao getGameInfoDao() {
        return gameInfoDao;
    }

    /**
     * The returned GameDao builds its _queryGameInfo_Games query lazily and then keeps it, so
     * repeated relation lookups through this instance reuse one built query.
     */
    public GameDao getGameDao() {
        return gameDao;
    }

    public PossibleAnswerDao getPossibleAnswerDao() {
        return possibleAnswerDao;
    }

    public PossibleAnswer2Dao getPossibleAnswer2Dao() {
        return possibleAnswer2Dao;
    }

    public ScoreDao getScoreDao() {
        return scoreDao;
    }

    public PlayerDao getPlayerDao() {
        return playerDao;
    }

    public PosDao getPosDao() {
        return posDao;
    }

    public MenuItemDao getMenuItemDao() {
        return menuItemDao;
    }

    /**
     * Last of the accessors. A DAO added to this session needs a config clone with its scope, a
     * construction, a registerDao call, a clear() line and a getter like this one. Without them
     * its entities miss caching, session routing or clearing.
     */
    public AdDao getAdDao() {
        return adDao;
    }

}
