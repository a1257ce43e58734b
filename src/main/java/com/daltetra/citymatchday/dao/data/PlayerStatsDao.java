/*
 * Maps PlayerStats objects, each one row of 21 columns, to and from the PLAYER_STATS table for the
 * greenDAO AbstractDao base class. Column order is the contract: Properties ordinal n is cursor
 * column offset + n in both readEntity methods and statement index n + 1 in bindValues, and the
 * CREATE TABLE list follows the same order. PLAYER_ID is the key and receives the row id after an
 * insert, MATCH_STATS_ID is required, and every other column may be null. Attached entities get
 * the DaoSession held here. Rows for one MatchStatsId come from a query that is built once and
 * then reused for each thread.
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

import com.daltetra.citymatchday.dao.PlayerStats;

/** DAO for table PLAYER_STATS. */
public class PlayerStatsDao extends AbstractDao<PlayerStats, Long> {

    /**
     * Matches the table-name literal in createTable and dropTable; the strings are separate, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "PLAYER_STATS";

    /** Properties of entity PlayerStats; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * PlayerId is the only primary key, at ordinal 0; MatchStatsId at ordinal 1 is the only
         * NOT NULL column.
         */
        public final static Property PlayerId = new Property(0, Long.class, "PlayerId", true, "PLAYER_ID");
        public final static Property MatchStatsId = new Property(1, String.class, "MatchStatsId", false, "MATCH_STATS_ID");
        public final static Property TeamId = new Property(2, Long.class, "TeamId", false, "TEAM_ID");
        /**
         * Position through BR are all Integer properties on INTEGER columns: readEntity reads them
         * with getInt, and bindValues binds them with bindLong.
         */
        public final static Property Position = new Property(3, Integer.class, "Position", false, "POSITION");
        public final static Property MinutesPlayed = new Property(4, Integer.class, "MinutesPlayed", false, "MINUTES_PLAYED");
        public final static Property CompletedPasses = new Property(5, Integer.class, "CompletedPasses", false, "COMPLETED_PASSES");
        public final static Property TotalPasses = new Property(6, Integer.class, "TotalPasses", false, "TOTAL_PASSES");
        public final static Property Clearances = new Property(7, Integer.class, "Clearances", false, "CLEARANCES");
        public final static Property Interceptions = new Property(8, Integer.class, "Interceptions", false, "INTERCEPTIONS");
        public final static Property SuccessfulTackles = new Property(9, Integer.class, "SuccessfulTackles", false, "SUCCESSFUL_TACKLES");
        public final static Property TotalTackles = new Property(10, Integer.class, "TotalTackles", false, "TOTAL_TACKLES");
        public final static Property Goals = new Property(11, Integer.class, "Goals", false, "GOALS");
        public final static Property Saves = new Property(12, Integer.class, "Saves", false, "SAVES");
        public final static Property GoalsConceded = new Property(13, Integer.class, "GoalsConceded", false, "GOALS_CONCEDED");
        public final static Property ShotsOnTarget = new Property(14, Integer.class, "ShotsOnTarget", false, "SHOTS_ON_TARGET");
        public final static Property ShotsTotal = new Property(15, Integer.class, "ShotsTotal", false, "SHOTS_TOTAL");
        public final static Property Assists = new Property(16, Integer.class, "Assists", false, "ASSISTS");
        /**
         * AL, AW, T and BR sit at ordinals 17 to 20, so they use cursor offsets offset + 17 to
         * offset + 20 and bind indices 18 to 21.
         */
        public final static Property AL = new Property(17, Integer.class, "AL", false, "AL");
        public final static Property AW = new Property(18, Integer.class, "AW", false, "AW");
        public final static Property T = new Property(19, Integer.class, "T", false, "T");
        public final static Property BR = new Property(20, Integer.class, "BR", false, "BR");
    };

    /**
     * Set only by the two-argument constructor; with the config-only constructor it stays null,
     * and attached entities are given null.
     */
    private DaoSession daoSession;

    /**
     * Created on the first _queryMatchStats_PlayerStats call and kept for all later calls; the
     * lock on this DAO guards its creation.
     */
    private Query<PlayerStats> matchStats_PlayerStatsQuery;

    public PlayerStatsDao(DaoConfig config) {
        super(config);
    }

    public PlayerStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLAYER_ID as INTEGER PRIMARY KEY aliases the rowid, so each value occurs in at most one
        // row and a missing key is assigned on insert; MATCH_STATS_ID is NOT NULL, and the other
        // 19 columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PLAYER_STATS' (" + //
                "'PLAYER_ID' INTEGER PRIMARY KEY ," + //
                "'MATCH_STATS_ID' TEXT NOT NULL ," + //
                "'TEAM_ID' INTEGER ," + //
                "'POSITION' INTEGER ," + //
                "'MINUTES_PLAYED' INTEGER ," + //
                "'COMPLETED_PASSES' INTEGER ," + //
                "'TOTAL_PASSES' INTEGER ," + //
                "'CLEARANCES' INTEGER ," + //
                "'INTERCEPTIONS' INTEGER ," + //
                "'SUCCESSFUL_TACKLES' INTEGER ," + //
                "'TOTAL_TACKLES' INTEGER ," + //
                "'GOALS' INTEGER ," + //
                "'SAVES' INTEGER ," + //
                "'GOALS_CONCEDED' INTEGER ," + //
                "'SHOTS_ON_TARGET' INTEGER ," + //
                "'SHOTS_TOTAL' INTEGER ," + //
                "'ASSISTS' INTEGER ," + //
                "'AL' INTEGER ," + //
                "'AW' INTEGER ," + //
                "'T' INTEGER ," + //
                "'BR' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Example: ifExists false on a missing table makes SQLite raise an error, while true turns
        // the statement into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAYER_STATS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayerStats entity) {
        // Every nullable field below is bound only when set, so clearing first makes each skipped
        // parameter NULL instead of a value left from a previous entity.
        stmt.clearBindings();
        Long PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            // A null PlayerId stays unbound, so SQLite assigns the next rowid, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, PlayerId);
        }
        // No null check because the column is NOT NULL; Android's bindString rejects null, so
        // MatchStatsId must be set before an insert or update.
        stmt.bindString(2, entity.getMatchStatsId());
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(3, TeamId);
        }
        Integer Position = entity.getPosition();
        if (Position != null) {
            // The Integer unboxes and widens to long for bindLong; when it is null, the bind is
            // skipped and the column is stored as NULL.
            stmt.bindLong(4, Position);
        }
        Integer MinutesPlayed = entity.getMinutesPlayed();
        if (MinutesPlayed != null) {
            stmt.bindLong(5, MinutesPlayed);
        }
        Integer CompletedPasses = entity.getCompletedPasses();
        if (CompletedPasses != null) {
            stmt.bindLong(6, CompletedPasses);
        }
        Integer TotalPasses = entity.getTotalPasses();
        if (TotalPasses != null) {
            stmt.bindLong(7, TotalPasses);
        }
        Integer Clearances = entity.getClearances();
        if (Clearances != null) {
            stmt.bindLong(8, Clearances);
        }
        Integer Interceptions = entity.getInterceptions();
        if (Interceptions != null) {
            stmt.bindLong(9, Interceptions);
        }
        Integer SuccessfulTackles = entity.getSuccessfulTackles();
        if (SuccessfulTackles != null) {
            // Index check: SuccessfulTackles is ordinal 9, so it binds at index 10, one above its
            // cursor offset.
            stmt.bindLong(10, SuccessfulTackles);
        }
        Integer TotalTackles = entity.getTotalTackles();
        if (TotalTackles != null) {
            stmt.bindLong(11, TotalTackles);
        }
        Integer Goals = entity.getGoals();
        if (Goals != null) {
            stmt.bindLong(12, Goals);
        }
        Integer Saves = entity.getSaves();
        if (Saves != null) {
            stmt.bindLong(13, Saves);
        }
        Integer GoalsConceded = entity.getGoalsConceded();
        if (GoalsConceded != null) {
            stmt.bindLong(14, GoalsConceded);
        }
        Integer ShotsOnTarget = entity.getShotsOnTarget();
        if (ShotsOnTarget != null) {
            stmt.bindLong(15, ShotsOnTarget);
        }
        Integer ShotsTotal = entity.getShotsTotal();
        if (ShotsTotal != null) {
            stmt.bindLong(16, ShotsTotal);
        }
        Integer Assists = entity.getAssists();
        if (Assists != null) {
            stmt.bindLong(17, Assists);
        }
        Integer AL = entity.getAL();
        if (AL != null) {
            // AL is ordinal 17, so it binds at 18; the last index, 21 for BR, must equal the 21
            // columns created.
            stmt.bindLong(18, AL);
        }
        Integer AW = entity.getAW();
        if (AW != null) {
            stmt.bindLong(19, AW);
        }
        Integer T = entity.getT();
        if (T != null) {
            stmt.bindLong(20, T);
        }
        Integer BR = entity.getBR();
        if (BR != null) {
            stmt.bindLong(21, BR);
        }
    }

    @Override
    protected void attachEntity(PlayerStats entity) {
        super.attachEntity(entity);
        // The base-class attach step runs before the entity is given this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits there at
        // ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayerStats readEntity(Cursor cursor, int offset) {
        // Arguments must follow ordinal order; offset + 1 is read without isNull because
        // MATCH_STATS_ID is NOT NULL, and columns 3 to 20 use getInt, so their stored values have
        // to fit in an int.
        PlayerStats entity = new PlayerStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayerStats entity, int offset) {
        // Refreshes all 21 fields of an existing instance, writing null wherever the row holds
        // NULL, so nothing from before is left behind.
        entity.setPlayerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read directly for the same NOT NULL reason as in the constructor-based readEntity.
        entity.setMatchStatsId(cursor.getString(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMinutesPlayed(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCompletedPasses(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTotalPasses(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setClearances(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setInterceptions(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSuccessfulTackles(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTotalTackles(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGoals(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSaves(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setGoalsConceded(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setShotsOnTarget(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setShotsTotal(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setAssists(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAL(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setAW(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setT(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setBR(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }

    @Override
    protected Long updateKeyAfterInsert(PlayerStats entity, long rowId) {
        // Example: inserting stats with a null PlayerId into an empty table gives rowId 1, which
        // becomes the PlayerId; with an explicit PlayerId of 7, rowId is also 7.
        entity.setPlayerId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayerStats entity) {
        // A null entity maps to a null key instead of throwing.
        if(entity != null) {
            return entity.getPlayerId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "PlayerStats" to-many relationship of MatchStats. */
    public List<PlayerStats> _queryMatchStats_PlayerStats(String MatchStatsId) {
        // Only the lazy build is locked; running the query below needs no lock because each thread
        // gets its own copy.
        synchronized (this) {
            if (matchStats_PlayerStatsQuery == null) {
                QueryBuilder<PlayerStats> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call supplies the real MatchStatsId.
                queryBuilder.where(Properties.MatchStatsId.eq(null));
                matchStats_PlayerStatsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query copy, so the parameter set next does
        // not leak into queries running on other threads.
        Query<PlayerStats> query = matchStats_PlayerStatsQuery.forCurrentThread();
        // A null MatchStatsId becomes MATCH_STATS_ID = NULL, which is never true in SQL, so no
        // rows come back.
        query.setParameter(0, MatchStatsId);
        // list() runs the query and loads every matching row into a new list in a single call.
        return query.list();
    }

}
