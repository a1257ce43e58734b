/*
 * Maps OtherMatch entities to rows of the SQLite table OTHER_MATCH through greenDAO's AbstractDao,
 * keyed by the String Id. Each entity holds two team names, their scores and featured flags, and
 * start and finish flags. Writing goes through bindValues, and reading goes through readKey and
 * the two readEntity methods; all of them use the column order fixed by Properties and
 * createTable. Integers are stored as INTEGER, the four Boolean flags as INTEGER 1 or 0, and text
 * as TEXT. _queryMatchDay_Matches returns the matches that belong to one MatchDayId, reusing a
 * query built on first use.
 */
package com.daltetra.citymatchday.dao.data;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import com.daltetra.citymatchday.dao.OtherMatch;

/** DAO for table OTHER_MATCH. */
public class OtherMatchDao extends AbstractDao<OtherMatch, String> {

    public static final String TABLENAME = "OTHER_MATCH";

    /** Properties of entity OtherMatch; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        /**
         * Each row points to its MatchDay by this id, and the relationship query filters on it.
         */
        public final static Property MatchDayId = new Property(1, String.class, "MatchDayId", false, "MATCH_DAY_ID");
        public final static Property HomeTeamName = new Property(2, String.class, "HomeTeamName", false, "HOME_TEAM_NAME");
        /**
         * The numeric score. HomeTeamDisplayScore at ordinal 4 is a separate text column and is
         * not derived from it here.
         */
        public final static Property HomeTeamScore = new Property(3, Integer.class, "HomeTeamScore", false, "HOME_TEAM_SCORE");
        public final static Property HomeTeamDisplayScore = new Property(4, String.class, "HomeTeamDisplayScore", false, "HOME_TEAM_DISPLAY_SCORE");
        public final static Property HomeTeamFeatured = new Property(5, Boolean.class, "HomeTeamFeatured", false, "HOME_TEAM_FEATURED");
        public final static Property AwayTeamName = new Property(6, String.class, "AwayTeamName", false, "AWAY_TEAM_NAME");
        public final static Property AwayTeamScore = new Property(7, Integer.class, "AwayTeamScore", false, "AWAY_TEAM_SCORE");
        public final static Property AwayTeamDisplayScore = new Property(8, String.class, "AwayTeamDisplayScore", false, "AWAY_TEAM_DISPLAY_SCORE");
        public final static Property AwayTeamFeatured = new Property(9, Boolean.class, "AwayTeamFeatured", false, "AWAY_TEAM_FEATURED");
        public final static Property HasStarted = new Property(10, Boolean.class, "HasStarted", false, "HAS_STARTED");
        public final static Property HasFinished = new Property(11, Boolean.class, "HasFinished", false, "HAS_FINISHED");
        public final static Property Separator = new Property(12, String.class, "Separator", false, "SEPARATOR");
    };

    /**
     * Passed to each attached entity; it is null when the DAO is built with the one-argument
     * constructor.
     */
    private DaoSession daoSession;

    /**
     * Lazily built query shared by all calls of _queryMatchDay_Matches.
     */
    private Query<OtherMatch> matchDay_MatchesQuery;

    public OtherMatchDao(DaoConfig config) {
        super(config);
    }

    public OtherMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Thirteen columns in Properties order. Besides the key, only MATCH_DAY_ID is NOT NULL;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'OTHER_MATCH' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'MATCH_DAY_ID' TEXT NOT NULL ," + //
                "'HOME_TEAM_NAME' TEXT ," + //
                "'HOME_TEAM_SCORE' INTEGER ," + //
                "'HOME_TEAM_DISPLAY_SCORE' TEXT ," + //
                "'HOME_TEAM_FEATURED' INTEGER ," + //
                "'AWAY_TEAM_NAME' TEXT ," + //
                "'AWAY_TEAM_SCORE' INTEGER ," + //
                "'AWAY_TEAM_DISPLAY_SCORE' TEXT ," + //
                "'AWAY_TEAM_FEATURED' INTEGER ," + //
                "'HAS_STARTED' INTEGER ," + //
                "'HAS_FINISHED' INTEGER ," + //
                "'SEPARATOR' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OTHER_MATCH'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OtherMatch entity) {
        // Clearing first keeps values from an earlier use of this statement out of the slots that
        // are skipped below for null fields.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // MatchDayId is bound with no null check and must be set; a null makes bindString throw.
        stmt.bindString(2, entity.getMatchDayId());
        String HomeTeamName = entity.getHomeTeamName();
        if (HomeTeamName != null) {
            stmt.bindString(3, HomeTeamName);
        }
        Integer HomeTeamScore = entity.getHomeTeamScore();
        if (HomeTeamScore != null) {
            // The Integer widens to long for bindLong, e.g. a score of 3 is stored as 3.
            stmt.bindLong(4, HomeTeamScore);
        }
        String HomeTeamDisplayScore = entity.getHomeTeamDisplayScore();
        if (HomeTeamDisplayScore != null) {
            stmt.bindString(5, HomeTeamDisplayScore);
        }
        Boolean HomeTeamFeatured = entity.getHomeTeamFeatured();
        if (HomeTeamFeatured != null) {
            // Each Boolean flag goes to slot ordinal + 1 as 1 or 0; here HomeTeamFeatured, ordinal
            // 5, goes to slot 6.
            stmt.bindLong(6, HomeTeamFeatured ? 1l: 0l);
        }
        String AwayTeamName = entity.getAwayTeamName();
        if (AwayTeamName != null) {
            stmt.bindString(7, AwayTeamName);
        }
        Integer AwayTeamScore = entity.getAwayTeamScore();
        if (AwayTeamScore != null) {
            stmt.bindLong(8, AwayTeamScore);
        }
        String AwayTeamDisplayScore = entity.getAwayTeamDisplayScore();
        if (AwayTeamDisplayScore != null) {
            stmt.bindString(9, AwayTeamDisplayScore);
        }
        Boolean AwayTeamFeatured = entity.getAwayTeamFeatured();
        if (AwayTeamFeatured != null) {
            stmt.bindLong(10, AwayTeamFeatured ? 1l: 0l);
        }
        Boolean HasStarted = entity.getHasStarted();
        if (HasStarted != null) {
            stmt.bindLong(11, HasStarted ? 1l: 0l);
        }
        Boolean HasFinished = entity.getHasFinished();
        if (HasFinished != null) {
            stmt.bindLong(12, HasFinished ? 1l: 0l);
        }
        String Separator = entity.getSeparator();
        if (Separator != null) {
            // Slot 13 is the last of the 13 columns, ordinal 12.
            stmt.bindString(13, Separator);
        }
    }

    @Override
    protected void attachEntity(OtherMatch entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then gives it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns, which start at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OtherMatch readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k. The Boolean columns become true for any nonzero value,
        // e.g. a stored 2 reads as true.
        OtherMatch entity = new OtherMatch( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0,
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0,
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0,
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OtherMatch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Read without an isNull check, because MATCH_DAY_ID cannot be NULL.
        entity.setMatchDayId(cursor.getString(offset + 1));
        entity.setHomeTeamName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHomeTeamScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHomeTeamDisplayScore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHomeTeamFeatured(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAwayTeamName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAwayTeamScore(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAwayTeamDisplayScore(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAwayTeamFeatured(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setHasStarted(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setHasFinished(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setSeparator(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected String updateKeyAfterInsert(OtherMatch entity, long rowId) {
        // The key is the text Id the entity carried into the insert. rowId plays no part, because
        // a TEXT key is not the row id.
        return entity.getId();
    }

    @Override
    public String getKey(OtherMatch entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "Matches" to-many relationship of MatchDay. */
    public List<OtherMatch> _queryMatchDay_Matches(String MatchDayId) {
        // Only the first caller builds the query; later callers find it already set.
        synchronized (this) {
            if (matchDay_MatchesQuery == null) {
                QueryBuilder<OtherMatch> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MatchDayId.eq(null));
                matchDay_MatchesQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets different threads set parameter 0 without interfering with each
        // other.
        Query<OtherMatch> query = matchDay_MatchesQuery.forCurrentThread();
        query.setParameter(0, MatchDayId);
        // Lists every OtherMatch with the given MatchDayId, or an empty list; this query sets no
        // ordering.
        return query.list();
    }

}
