/*
 * Maps PlayerInfluence objects to and from rows of the PLAYER_INFLUENCE table for the greenDAO
 * AbstractDao base class. Like the other DAOs here, it keeps the Properties ordinals, the CREATE
 * TABLE order, the cursor offsets and the bind indices (ordinal plus one) in step. PLAYER_ID is
 * the key, so after an insert the row id is written back into PlayerId. Each entity the base class
 * attaches is also given the DaoSession held here. Rows for one MatchStatsId are listed through a
 * query that is built once and then used per thread.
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

import com.daltetra.citymatchday.dao.PlayerInfluence;

/** DAO for table PLAYER_INFLUENCE. */
public class PlayerInfluenceDao extends AbstractDao<PlayerInfluence, Long> {

    public static final String TABLENAME = "PLAYER_INFLUENCE";

    /** Properties of entity PlayerInfluence; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * PlayerId is the primary key at ordinal 0; MatchStatsId is the only column declared NOT
         * NULL.
         */
        public final static Property PlayerId = new Property(0, Long.class, "PlayerId", true, "PLAYER_ID");
        public final static Property MatchStatsId = new Property(1, String.class, "MatchStatsId", false, "MATCH_STATS_ID");
        public final static Property TeamId = new Property(2, Long.class, "TeamId", false, "TEAM_ID");
        public final static Property AttackingScore = new Property(3, Double.class, "AttackingScore", false, "ATTACKING_SCORE");
        public final static Property DefensiveScore = new Property(4, Double.class, "DefensiveScore", false, "DEFENSIVE_SCORE");
    };

    /**
     * Set only by the two-argument constructor; with the config-only constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first _queryMatchStats_PlayerInfluence call and reused afterwards, under
     * the lock on this DAO.
     */
    private Query<PlayerInfluence> matchStats_PlayerInfluenceQuery;

    public PlayerInfluenceDao(DaoConfig config) {
        super(config);
    }

    public PlayerInfluenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLAYER_ID as INTEGER PRIMARY KEY aliases the rowid, so each value occurs in at most one
        // row, and a null key on insert gets the next number; NOT NULL on MATCH_STATS_ID makes
        // SQLite reject rows without it.
        db.execSQL("CREATE TABLE " + constraint + "'PLAYER_INFLUENCE' (" + //
                "'PLAYER_ID' INTEGER PRIMARY KEY ," + //
                "'MATCH_STATS_ID' TEXT NOT NULL ," + //
                "'TEAM_ID' INTEGER ," + //
                "'ATTACKING_SCORE' REAL ," + //
                "'DEFENSIVE_SCORE' REAL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAYER_INFLUENCE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayerInfluence entity) {
        // Clearing matters because null fields below are skipped: without it, a skipped parameter
        // would keep the value bound for an earlier entity instead of being NULL.
        stmt.clearBindings();
        Long PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            stmt.bindLong(1, PlayerId);
        }
        // Bound without a null check because the column is NOT NULL; Android's bindString rejects
        // null, so a PlayerInfluence needs a MatchStatsId before it is inserted or updated.
        stmt.bindString(2, entity.getMatchStatsId());
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(3, TeamId);
        }
        Double AttackingScore = entity.getAttackingScore();
        if (AttackingScore != null) {
            // Scores are REAL columns bound as doubles; a null score stays unbound and is stored
            // as NULL.
            stmt.bindDouble(4, AttackingScore);
        }
        Double DefensiveScore = entity.getDefensiveScore();
        if (DefensiveScore != null) {
            stmt.bindDouble(5, DefensiveScore);
        }
    }

    @Override
    protected void attachEntity(PlayerInfluence entity) {
        // Runs the base-class attach step first, then hands the entity this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayerInfluence readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow ordinal order; offset + 1 is read without an isNull
        // test because MATCH_STATS_ID is NOT NULL, while the other columns map NULL to null.
        PlayerInfluence entity = new PlayerInfluence( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayerInfluence entity, int offset) {
        entity.setPlayerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same NOT NULL rule as in the constructor-based readEntity: the string is read directly.
        entity.setMatchStatsId(cursor.getString(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAttackingScore(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDefensiveScore(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(PlayerInfluence entity, long rowId) {
        // Example: inserting with PlayerId 7 gives rowId 7, so the key is unchanged; with a null
        // PlayerId in an empty table, rowId 1 becomes the PlayerId.
        entity.setPlayerId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayerInfluence entity) {
        // A null entity gives a null key rather than throwing.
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

    /** Internal query to resolve the "PlayerInfluence" to-many relationship of MatchStats. */
    public List<PlayerInfluence> _queryMatchStats_PlayerInfluence(String MatchStatsId) {
        // Only the one-time build is locked, so concurrent first calls still share a single Query.
        synchronized (this) {
            if (matchStats_PlayerInfluenceQuery == null) {
                QueryBuilder<PlayerInfluence> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; each call sets the real
                // MatchStatsId below.
                queryBuilder.where(Properties.MatchStatsId.eq(null));
                matchStats_PlayerInfluenceQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps this thread's parameter separate from other threads using the
        // same cached query.
        Query<PlayerInfluence> query = matchStats_PlayerInfluenceQuery.forCurrentThread();
        // A null MatchStatsId compares as MATCH_STATS_ID = NULL, which matches no row, so the list
        // comes back empty.
        query.setParameter(0, MatchStatsId);
        return query.list();
    }

}
