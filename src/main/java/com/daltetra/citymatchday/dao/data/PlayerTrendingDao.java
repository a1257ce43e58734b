/*
 * Maps PlayerTrending objects to rows of the PLAYER_TRENDING table and back through greenDAO's
 * AbstractDao, keyed by the nullable Long PlayerId. Writes go through bindValues, which fills a
 * prepared statement in column order. Reads go through readKey and the two readEntity forms, which
 * use the same ordinal positions declared in Properties. Loaded entities receive the session
 * through attachEntity, and _queryMatchStats_PlayerTrending lazily builds one shared query that
 * lists the rows for a given MatchStatsId.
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

import com.daltetra.citymatchday.dao.PlayerTrending;

/** DAO for table PLAYER_TRENDING. */
public class PlayerTrendingDao extends AbstractDao<PlayerTrending, Long> {

    public static final String TABLENAME = "PLAYER_TRENDING";

    /** Properties of entity PlayerTrending; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * An ordinal here fixes both the cursor column (offset + ordinal) and the statement slot
         * (ordinal + 1). For example, Value has ordinal 4, so it binds at slot 5 and is read from
         * offset + 4. PlayerId is the primary key, flagged by the true argument.
         */
        public final static Property PlayerId = new Property(0, Long.class, "PlayerId", true, "PLAYER_ID");
        public final static Property MatchStatsId = new Property(1, String.class, "MatchStatsId", false, "MATCH_STATS_ID");
        public final static Property TeamId = new Property(2, Long.class, "TeamId", false, "TEAM_ID");
        public final static Property StatName = new Property(3, String.class, "StatName", false, "STAT_NAME");
        public final static Property Value = new Property(4, Integer.class, "Value", false, "VALUE");
    };

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryMatchStats_PlayerTrending and reused afterwards; building it is
     * guarded by synchronizing on this DAO.
     */
    private Query<PlayerTrending> matchStats_PlayerTrendingQuery;

    public PlayerTrendingDao(DaoConfig config) {
        super(config);
    }

    public PlayerTrendingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLAYER_ID is declared INTEGER PRIMARY KEY, so SQLite assigns the key when none is bound.
        // MATCH_STATS_ID is the only column that refuses NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PLAYER_TRENDING' (" + //
                "'PLAYER_ID' INTEGER PRIMARY KEY ," + //
                "'MATCH_STATS_ID' TEXT NOT NULL ," + //
                "'TEAM_ID' INTEGER ," + //
                "'STAT_NAME' TEXT ," + //
                "'VALUE' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAYER_TRENDING'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayerTrending entity) {
        // The statement is reused across entities, so clearing it first makes every skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            stmt.bindLong(1, PlayerId);
        }
        // Bound with no null check because the column is NOT NULL, so callers must set
        // MatchStatsId before an insert or update.
        stmt.bindString(2, entity.getMatchStatsId());
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(3, TeamId);
        }
        String StatName = entity.getStatName();
        if (StatName != null) {
            stmt.bindString(4, StatName);
        }
        Integer Value = entity.getValue();
        if (Value != null) {
            // The Integer is widened to long and stored as a SQLite INTEGER; readEntity narrows it
            // back with getInt.
            stmt.bindLong(5, Value);
        }
    }

    @Override
    protected void attachEntity(PlayerTrending entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs to resolve its own relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayerTrending readEntity(Cursor cursor, int offset) {
        PlayerTrending entity = new PlayerTrending( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayerTrending entity, int offset) {
        // Refreshes an existing instance in place, covering the same five columns as the
        // constructor form above.
        entity.setPlayerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchStatsId(cursor.getString(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(PlayerTrending entity, long rowId) {
        // When PlayerId was null on insert, the row id SQLite assigned becomes the key. For
        // example, rowId 42 sets PlayerId to 42.
        entity.setPlayerId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayerTrending entity) {
        if(entity != null) {
            // Returns null for an unsaved entity whose PlayerId was never set, as well as for a
            // null entity.
            return entity.getPlayerId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "PlayerTrending" to-many relationship of MatchStats. */
    public List<PlayerTrending> _queryMatchStats_PlayerTrending(String MatchStatsId) {
        synchronized (this) {
            if (matchStats_PlayerTrendingQuery == null) {
                QueryBuilder<PlayerTrending> queryBuilder = queryBuilder();
                // The null is a placeholder that setParameter(0, ...) replaces on every call.
                queryBuilder.where(Properties.MatchStatsId.eq(null));
                matchStats_PlayerTrendingQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // cannot disturb a caller on another thread that uses the same cached query.
        Query<PlayerTrending> query = matchStats_PlayerTrendingQuery.forCurrentThread();
        query.setParameter(0, MatchStatsId);
        return query.list();
    }

}
