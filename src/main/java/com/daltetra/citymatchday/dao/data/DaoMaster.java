/*
 * Defines database schema version 8 for the app's greenDAO store and wires every entity DAO into
 * it. The static create and drop methods run over the same 39 DAO tables, and the constructor
 * registers the same 39 DAO classes into the inherited config map that each new DaoSession is
 * built from. OpenHelper creates all tables when Android first creates the database file, and
 * DevOpenHelper handles any version change by dropping and recreating everything. A new entity has
 * to be added in all three lists: createAllTables, dropAllTables and the constructor's
 * registerDaoClass calls.
 */
package com.daltetra.citymatchday.dao.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version: raising it makes Android call onUpgrade
     * on devices whose stored database has an older version number.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists flag is forwarded unchanged to each DAO's own createTable, so all 39
        // tables use the same setting.
        UserDao.createTable(db, ifNotExists);
        NextProductDao.createTable(db, ifNotExists);
        PurchasedProductDao.createTable(db, ifNotExists);
        FixtureDao.createTable(db, ifNotExists);
        MatchDao.createTable(db, ifNotExists);
        HomeTeamDao.createTable(db, ifNotExists);
        HomeTeamScorerDao.createTable(db, ifNotExists);
        HomeTeamStartingPlayerDao.createTable(db, ifNotExists);
        HomeTeamSubstituteDao.createTable(db, ifNotExists);
        AwayTeamDao.createTable(db, ifNotExists);
        AwayTeamScorerDao.createTable(db, ifNotExists);
        AwayTeamStartingPlayerDao.createTable(db, ifNotExists);
        AwayTeamSubstituteDao.createTable(db, ifNotExists);
        HighlightDao.createTable(db, ifNotExists);
        OtherResultsDao.createTable(db, ifNotExists);
        MatchDayDao.createTable(db, ifNotExists);
        OtherMatchDao.createTable(db, ifNotExists);
        TableItemDao.createTable(db, ifNotExists);
        MatchStatsDao.createTable(db, ifNotExists);
        ShotStatsDao.createTable(db, ifNotExists);
        PlayerInfluenceDao.createTable(db, ifNotExists);
        PlayerStatsDao.createTable(db, ifNotExists);
        HeatMapDao.createTable(db, ifNotExists);
        PlayerTrendingDao.createTable(db, ifNotExists);
        MomentumDao.createTable(db, ifNotExists);
        ContentDao.createTable(db, ifNotExists);
        CommentaryDao.createTable(db, ifNotExists);
        TweetDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        GameInfoDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        PossibleAnswerDao.createTable(db, ifNotExists);
        PossibleAnswer2Dao.createTable(db, ifNotExists);
        ScoreDao.createTable(db, ifNotExists);
        PlayerDao.createTable(db, ifNotExists);
        PosDao.createTable(db, ifNotExists);
        MenuItemDao.createTable(db, ifNotExists);
        AdDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables table by table; ifExists is forwarded to each DAO's dropTable.
        UserDao.dropTable(db, ifExists);
        NextProductDao.dropTable(db, ifExists);
        PurchasedProductDao.dropTable(db, ifExists);
        FixtureDao.dropTable(db, ifExists);
        MatchDao.dropTable(db, ifExists);
        HomeTeamDao.dropTable(db, ifExists);
        HomeTeamScorerDao.dropTable(db, ifExists);
        HomeTeamStartingPlayerDao.dropTable(db, ifExists);
        HomeTeamSubstituteDao.dropTable(db, ifExists);
        AwayTeamDao.dropTable(db, ifExists);
        AwayTeamScorerDao.dropTable(db, ifExists);
        AwayTeamStartingPlayerDao.dropTable(db, ifExists);
        AwayTeamSubstituteDao.dropTable(db, ifExists);
        HighlightDao.dropTable(db, ifExists);
        OtherResultsDao.dropTable(db, ifExists);
        MatchDayDao.dropTable(db, ifExists);
        OtherMatchDao.dropTable(db, ifExists);
        TableItemDao.dropTable(db, ifExists);
        MatchStatsDao.dropTable(db, ifExists);
        ShotStatsDao.dropTable(db, ifExists);
        PlayerInfluenceDao.dropTable(db, ifExists);
        PlayerStatsDao.dropTable(db, ifExists);
        HeatMapDao.dropTable(db, ifExists);
        PlayerTrendingDao.dropTable(db, ifExists);
        MomentumDao.dropTable(db, ifExists);
        ContentDao.dropTable(db, ifExists);
        CommentaryDao.dropTable(db, ifExists);
        TweetDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        GameInfoDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        PossibleAnswerDao.dropTable(db, ifExists);
        PossibleAnswer2Dao.dropTable(db, ifExists);
        ScoreDao.dropTable(db, ifExists);
        PlayerDao.dropTable(db, ifExists);
        PosDao.dropTable(db, ifExists);
        MenuItemDao.dropTable(db, ifExists);
        AdDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade; a subclass must decide how an older
     * database version is migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a database with no tables yet, so the tables are
            // created with ifNotExists false.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so that a table absent from the older schema does not stop
            // the upgrade.
            dropAllTables(db, true);
            // Rebuilds the current schema on the same database object, reusing the create path of
            // a fresh install.
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call adds a DAO config to the inherited daoConfigMap, which both
     * newSession methods pass to DaoSession; a DAO not registered here has no entry in that map
     * for a session to use.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(NextProductDao.class);
        registerDaoClass(PurchasedProductDao.class);
        registerDaoClass(FixtureDao.class);
        registerDaoClass(MatchDao.class);
        registerDaoClass(HomeTeamDao.class);
        registerDaoClass(HomeTeamScorerDao.class);
        registerDaoClass(HomeTeamStartingPlayerDao.class);
        registerDaoClass(HomeTeamSubstituteDao.class);
        registerDaoClass(AwayTeamDao.class);
        registerDaoClass(AwayTeamScorerDao.class);
        registerDaoClass(AwayTeamStartingPlayerDao.class);
        registerDaoClass(AwayTeamSubstituteDao.class);
        registerDaoClass(HighlightDao.class);
        registerDaoClass(OtherResultsDao.class);
        registerDaoClass(MatchDayDao.class);
        registerDaoClass(OtherMatchDao.class);
        registerDaoClass(TableItemDao.class);
        registerDaoClass(MatchStatsDao.class);
        registerDaoClass(ShotStatsDao.class);
        registerDaoClass(PlayerInfluenceDao.class);
        registerDaoClass(PlayerStatsDao.class);
        registerDaoClass(HeatMapDao.class);
        registerDaoClass(PlayerTrendingDao.class);
        registerDaoClass(MomentumDao.class);
        registerDaoClass(ContentDao.class);
        registerDaoClass(CommentaryDao.class);
        registerDaoClass(TweetDao.class);
        registerDaoClass(PhotoDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(GameInfoDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(PossibleAnswerDao.class);
        registerDaoClass(PossibleAnswer2Dao.class);
        registerDaoClass(ScoreDao.class);
        registerDaoClass(PlayerDao.class);
        registerDaoClass(PosDao.class);
        registerDaoClass(MenuItemDao.class);
        registerDaoClass(AdDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses session identity scope, under which loading the same row twice within one session
        // yields the same entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope while still sharing this master's database and
        // DAO configs.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
