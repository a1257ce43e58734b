/*
 * Maps ShotStats objects to the 17-column SHOT_STATS table through greenDAO's AbstractDao, keyed
 * by a Long Id that SQLite can assign. bindValues writes the fields into statement slots 1 to 17,
 * and the readEntity forms read them from cursor columns offset + 0 to offset + 16, both in the
 * ordinal order of Properties. On the way in, Booleans become 1 or 0 and Dates become epoch
 * milliseconds; on the way out, both are converted back. Entities receive the session through
 * attachEntity, and _queryMatchStats_ShotStats lists the rows of one MatchStatsId through a lazily
 * built, per-thread query.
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

import com.daltetra.citymatchday.dao.ShotStats;

/** DAO for table SHOT_STATS. */
public class ShotStatsDao extends AbstractDao<ShotStats, Long> {

    public static final String TABLENAME = "SHOT_STATS";

    /** Properties of entity ShotStats; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal n maps to statement slot n + 1 and cursor column offset + n. For example, IsGoal
         * has ordinal 16, so it binds at slot 17 and is read from offset + 16.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * The only column other than the key that has a NOT NULL constraint.
         */
        public final static Property MatchStatsId = new Property(1, String.class, "MatchStatsId", false, "MATCH_STATS_ID");
        public final static Property X = new Property(2, String.class, "X", false, "X");
        public final static Property Y = new Property(3, String.class, "Y", false, "Y");
        public final static Property PlayerId = new Property(4, Long.class, "PlayerId", false, "PLAYER_ID");
        public final static Property TeamId = new Property(5, Long.class, "TeamId", false, "TEAM_ID");
        public final static Property GMZ = new Property(6, String.class, "GMZ", false, "GMZ");
        public final static Property GMY = new Property(7, String.class, "GMY", false, "GMY");
        public final static Property BPX = new Property(8, String.class, "BPX", false, "BPX");
        public final static Property BPY = new Property(9, String.class, "BPY", false, "BPY");
        public final static Property ST = new Property(10, String.class, "ST", false, "ST");
        public final static Property MT = new Property(11, String.class, "MT", false, "MT");
        public final static Property DOP = new Property(12, String.class, "DOP", false, "DOP");
        /**
         * A Boolean stored as INTEGER 1 or 0, or as NULL when unset.
         */
        public final static Property OG = new Property(13, Boolean.class, "OG", false, "OG");
        /**
         * A Date stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property TimeStamp = new Property(14, java.util.Date.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property AssitedPlayerId = new Property(15, Long.class, "AssitedPlayerId", false, "ASSITED_PLAYER_ID");
        public final static Property IsGoal = new Property(16, Boolean.class, "IsGoal", false, "IS_GOAL");
    };

    /**
     * Non-null only when the two-argument constructor was used; attachEntity copies it into each
     * attached entity.
     */
    private DaoSession daoSession;

    /**
     * Cached once built and shared by all threads, each of which takes its own copy through
     * forCurrentThread.
     */
    private Query<ShotStats> matchStats_ShotStatsQuery;

    public ShotStatsDao(DaoConfig config) {
        super(config);
    }

    public ShotStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here matches the ordinals, which the positional bind and read code
        // relies on. X, Y and the short-named columns are plain TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'SHOT_STATS' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'MATCH_STATS_ID' TEXT NOT NULL ," + //
                "'X' TEXT ," + //
                "'Y' TEXT ," + //
                "'PLAYER_ID' INTEGER ," + //
                "'TEAM_ID' INTEGER ," + //
                "'GMZ' TEXT ," + //
                "'GMY' TEXT ," + //
                "'BPX' TEXT ," + //
                "'BPY' TEXT ," + //
                "'ST' TEXT ," + //
                "'MT' TEXT ," + //
                "'DOP' TEXT ," + //
                "'OG' INTEGER ," + //
                "'TIME_STAMP' INTEGER ," + //
                "'ASSITED_PLAYER_ID' INTEGER ," + //
                "'IS_GOAL' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOT_STATS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ShotStats entity) {
        // With sixteen optional slots, clearing is what lets each null field bind as NULL instead
        // of carrying over the previous entity's value.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Bound unconditionally, so MatchStatsId must be non-null before an insert or update.
        stmt.bindString(2, entity.getMatchStatsId());
        String X = entity.getX();
        if (X != null) {
            stmt.bindString(3, X);
        }
        String Y = entity.getY();
        if (Y != null) {
            stmt.bindString(4, Y);
        }
        Long PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            stmt.bindLong(5, PlayerId);
        }
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(6, TeamId);
        }
        String GMZ = entity.getGMZ();
        if (GMZ != null) {
            stmt.bindString(7, GMZ);
        }
        String GMY = entity.getGMY();
        if (GMY != null) {
            stmt.bindString(8, GMY);
        }
        String BPX = entity.getBPX();
        if (BPX != null) {
            stmt.bindString(9, BPX);
        }
        String BPY = entity.getBPY();
        if (BPY != null) {
            stmt.bindString(10, BPY);
        }
        String ST = entity.getST();
        if (ST != null) {
            stmt.bindString(11, ST);
        }
        String MT = entity.getMT();
        if (MT != null) {
            stmt.bindString(12, MT);
        }
        String DOP = entity.getDOP();
        if (DOP != null) {
            stmt.bindString(13, DOP);
        }
        Boolean OG = entity.getOG();
        if (OG != null) {
            // Example: an OG of true binds 1 at slot 14, false binds 0, and null leaves the slot
            // NULL.
            stmt.bindLong(14, OG ? 1l: 0l);
        }
        java.util.Date TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            // getTime gives milliseconds since the epoch, the same long that readEntity passes to
            // new Date.
            stmt.bindLong(15, TimeStamp.getTime());
        }
        Long AssitedPlayerId = entity.getAssitedPlayerId();
        if (AssitedPlayerId != null) {
            stmt.bindLong(16, AssitedPlayerId);
        }
        Boolean IsGoal = entity.getIsGoal();
        if (IsGoal != null) {
            // IsGoal uses the same 1, 0 or NULL encoding as OG and occupies the last slot, 17.
            stmt.bindLong(17, IsGoal ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(ShotStats entity) {
        super.attachEntity(entity);
        // Hands the entity the session it uses for its own relation lookups.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShotStats readEntity(Cursor cursor, int offset) {
        // Booleans are rebuilt with getShort(...) != 0, so any nonzero stored value reads as true,
        // and Dates are rebuilt from the stored long. Only column offset + 1 is read without a
        // NULL test.
        ShotStats entity = new ShotStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0,
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)),
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShotStats entity, int offset) {
        // This refresh form writes all seventeen columns into an existing entity, in the same
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchStatsId(cursor.getString(offset + 1));
        entity.setX(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setY(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlayerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTeamId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setGMZ(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGMY(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBPX(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBPY(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setST(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMT(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDOP(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOG(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setTimeStamp(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setAssitedPlayerId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIsGoal(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }

    @Override
    protected Long updateKeyAfterInsert(ShotStats entity, long rowId) {
        // A null Id on insert is replaced by SQLite's row id. For example, row 9 gives Id 9.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShotStats entity) {
        // Returns null both for a null entity and for one that has not been inserted and has no
        // Id.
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

    /** Internal query to resolve the "ShotStats" to-many relationship of MatchStats. */
    public List<ShotStats> _queryMatchStats_ShotStats(String MatchStatsId) {
        // The lock guards only the building of the cached query; the lookup itself runs outside
        // the lock on a thread-bound copy.
        synchronized (this) {
            if (matchStats_ShotStatsQuery == null) {
                QueryBuilder<ShotStats> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder that setParameter(0, ...) fills below.
                queryBuilder.where(Properties.MatchStatsId.eq(null));
                matchStats_ShotStatsQuery = queryBuilder.build();
            }
        }
        Query<ShotStats> query = matchStats_ShotStatsQuery.forCurrentThread();
        query.setParameter(0, MatchStatsId);
        // Runs the query and loads every matching row, with no ordering specified.
        return query.list();
    }

}
