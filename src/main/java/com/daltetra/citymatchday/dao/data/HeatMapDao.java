/*
 * Maps HeatMap rows, each with an auto-assigned numeric id, a required match-stats id, text start
 * and end coordinates, type, match time, direction of play, optional player and team ids and a
 * timestamp, to and from SQLite through greenDAO's AbstractDao. bindValues turns an entity into
 * statement parameters, the readEntity pair turns cursor columns back into fields, and
 * updateKeyAfterInsert copies the new row id into the entity. _queryMatchStats_HeatMap lists every
 * row for one match-stats id through a query built once and shared, with a separate copy for each
 * calling thread.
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

import com.daltetra.citymatchday.dao.HeatMap;

/** DAO for table HEAT_MAP. */
public class HeatMapDao extends AbstractDao<HeatMap, Long> {

    public static final String TABLENAME = "HEAT_MAP";

    /** Properties of entity HeatMap; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinals 0 to 11 follow the column order of createTable. Bind position is the ordinal
         * plus one, and the cursor column is offset plus the ordinal. For example, TimeStamp
         * (ordinal 11) binds at 12 and is read from offset + 11.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property MatchStatsId = new Property(1, String.class, "MatchStatsId", false, "MATCH_STATS_ID");
        public final static Property StartX = new Property(2, String.class, "StartX", false, "START_X");
        public final static Property StartY = new Property(3, String.class, "StartY", false, "START_Y");
        public final static Property EndX = new Property(4, String.class, "EndX", false, "END_X");
        public final static Property EndY = new Property(5, String.class, "EndY", false, "END_Y");
        public final static Property Type = new Property(6, String.class, "Type", false, "TYPE");
        public final static Property MatchTime = new Property(7, String.class, "MatchTime", false, "MATCH_TIME");
        public final static Property DirectionOfPlay = new Property(8, String.class, "DirectionOfPlay", false, "DIRECTION_OF_PLAY");
        public final static Property PlayerId = new Property(9, Long.class, "PlayerId", false, "PLAYER_ID");
        public final static Property TeamId = new Property(10, Long.class, "TeamId", false, "TEAM_ID");
        public final static Property TimeStamp = new Property(11, java.util.Date.class, "TimeStamp", false, "TIME_STAMP");
    };

    /**
     * Null when the one-argument constructor is used, so attachEntity then passes a null session
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily by _queryMatchStats_HeatMap and reused on every later call; guarded by
     * synchronizing on this DAO.
     */
    private Query<HeatMap> matchStats_HeatMapQuery;

    public HeatMapDao(DaoConfig config) {
        super(config);
    }

    public HeatMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY without NOT NULL, so inserting a row whose Id is unbound lets
        // SQLite assign the row id. MATCH_STATS_ID is the only other required column.
        db.execSQL("CREATE TABLE " + constraint + "'HEAT_MAP' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'MATCH_STATS_ID' TEXT NOT NULL ," + //
                "'START_X' TEXT ," + //
                "'START_Y' TEXT ," + //
                "'END_X' TEXT ," + //
                "'END_Y' TEXT ," + //
                "'TYPE' TEXT ," + //
                "'MATCH_TIME' TEXT ," + //
                "'DIRECTION_OF_PLAY' TEXT ," + //
                "'PLAYER_ID' INTEGER ," + //
                "'TEAM_ID' INTEGER ," + //
                "'TIME_STAMP' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HEAT_MAP'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HeatMap entity) {
        // Unbound parameters must read as NULL rather than keep values from the previous entity
        // bound to this reused statement, so every null field below is simply skipped.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Bound without a null check, so the entity must carry a match-stats id; this matches the
        // NOT NULL column.
        stmt.bindString(2, entity.getMatchStatsId());
        String StartX = entity.getStartX();
        if (StartX != null) {
            stmt.bindString(3, StartX);
        }
        String StartY = entity.getStartY();
        if (StartY != null) {
            stmt.bindString(4, StartY);
        }
        String EndX = entity.getEndX();
        if (EndX != null) {
            stmt.bindString(5, EndX);
        }
        String EndY = entity.getEndY();
        if (EndY != null) {
            stmt.bindString(6, EndY);
        }
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(7, Type);
        }
        String MatchTime = entity.getMatchTime();
        if (MatchTime != null) {
            stmt.bindString(8, MatchTime);
        }
        String DirectionOfPlay = entity.getDirectionOfPlay();
        if (DirectionOfPlay != null) {
            stmt.bindString(9, DirectionOfPlay);
        }
        Long PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            stmt.bindLong(10, PlayerId);
        }
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(11, TeamId);
        }
        java.util.Date TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            // The Date is stored as milliseconds since the epoch, and the read methods rebuild it
            // with new Date(long). For example, a Date 1500 ms after the epoch is stored as 1500.
            stmt.bindLong(12, TimeStamp.getTime());
        }
    }

    @Override
    protected void attachEntity(HeatMap entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row with no id, which only happens for rows not yet given one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HeatMap readEntity(Cursor cursor, int offset) {
        // offset lets these columns sit after others in a wider row. With offset 5, ID is read
        // from column 5 and TIME_STAMP from column 16. Each nullable column is checked with isNull
        // first, so SQL NULL becomes Java null instead of 0 or an empty value.
        HeatMap entity = new HeatMap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeatMap entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check here, because the NOT NULL column guarantees a value. This overload
        // refills an existing instance in place instead of allocating a new one.
        entity.setMatchStatsId(cursor.getString(offset + 1));
        entity.setStartX(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartY(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndX(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndY(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatchTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirectionOfPlay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayerId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTeamId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setTimeStamp(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }

    @Override
    protected Long updateKeyAfterInsert(HeatMap entity, long rowId) {
        // Copies SQLite's generated row id into the entity so the in-memory object and its key
        // match the stored row after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HeatMap entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "HeatMap" to-many relationship of MatchStats. */
    public List<HeatMap> _queryMatchStats_HeatMap(String MatchStatsId) {
        // Synchronizing ensures only one thread builds and stores the shared query. eq(null) only
        // creates the parameter slot that setParameter fills below.
        synchronized (this) {
            if (matchStats_HeatMapQuery == null) {
                QueryBuilder<HeatMap> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MatchStatsId.eq(null));
                matchStats_HeatMapQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 cannot
        // overwrite a value another thread is using. list() then returns every row whose
        // MATCH_STATS_ID equals the argument.
        Query<HeatMap> query = matchStats_HeatMapQuery.forCurrentThread();
        query.setParameter(0, MatchStatsId);
        return query.list();
    }

}
