/*
 * Maps Momentum entities to rows of the SQLite table MOMENTUM through greenDAO's AbstractDao, with
 * the Long From column as key. createTable and dropTable manage the schema. bindValues writes an
 * entity into a statement, readKey and the two readEntity methods read a cursor row back, and
 * updateKeyAfterInsert stores the row id SQLite assigned. Property ordinals, bind slots and cursor
 * offsets all follow one column order, so a column change must be made in every one of them.
 * _queryMatchStats_Momentum lists the rows that share one MatchStatsId.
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

import com.daltetra.citymatchday.dao.Momentum;

/** DAO for table MOMENTUM. */
public class MomentumDao extends AbstractDao<Momentum, Long> {

    public static final String TABLENAME = "MOMENTUM";

    /** Properties of entity Momentum; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The true flag marks the key. Its column is INTEGER PRIMARY KEY, so it is also the SQLite
         * row id.
         */
        public final static Property From = new Property(0, Long.class, "From", true, "FROM");
        public final static Property MatchStatsId = new Property(1, String.class, "MatchStatsId", false, "MATCH_STATS_ID");
        public final static Property To = new Property(2, Long.class, "To", false, "TO");
        public final static Property HomeTeamId = new Property(3, Long.class, "HomeTeamId", false, "HOME_TEAM_ID");
        public final static Property AwayTeamId = new Property(4, Long.class, "AwayTeamId", false, "AWAY_TEAM_ID");
        public final static Property HomeMomentum = new Property(5, Double.class, "HomeMomentum", false, "HOME_MOMENTUM");
        public final static Property AwayMomentum = new Property(6, Double.class, "AwayMomentum", false, "AWAY_MOMENTUM");
        public final static Property Timestamp = new Property(7, java.util.Date.class, "Timestamp", false, "TIMESTAMP");
    };

    private DaoSession daoSession;

    /**
     * Built once, on the first _queryMatchStats_Momentum call, and then reused.
     */
    private Query<Momentum> matchStats_MomentumQuery;

    public MomentumDao(DaoConfig config) {
        super(config);
    }

    public MomentumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are in single quotes, which SQLite takes as identifiers here, so the keywords FROM
        // and TO can name columns.
        db.execSQL("CREATE TABLE " + constraint + "'MOMENTUM' (" + //
                "'FROM' INTEGER PRIMARY KEY ," + //
                "'MATCH_STATS_ID' TEXT NOT NULL ," + //
                "'TO' INTEGER ," + //
                "'HOME_TEAM_ID' INTEGER ," + //
                "'AWAY_TEAM_ID' INTEGER ," + //
                "'HOME_MOMENTUM' REAL ," + //
                "'AWAY_MOMENTUM' REAL ," + //
                "'TIMESTAMP' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOMENTUM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Momentum entity) {
        // Slots skipped below for null fields must bind as NULL, not as a value left from an
        // earlier use of the statement. Slots are 1-based: ordinal n goes to slot n + 1, e.g.
        // HomeTeamId (ordinal 3) goes to slot 4.
        stmt.clearBindings();
        Long From = entity.getFrom();
        // A null From leaves slot 1 NULL, so on insert SQLite picks the row id itself.
        if (From != null) {
            stmt.bindLong(1, From);
        }
        // There is no null check here. MatchStatsId must be set, because its column is NOT NULL
        // and Android's bindString rejects null.
        stmt.bindString(2, entity.getMatchStatsId());
        Long To = entity.getTo();
        if (To != null) {
            stmt.bindLong(3, To);
        }
        Long HomeTeamId = entity.getHomeTeamId();
        if (HomeTeamId != null) {
            stmt.bindLong(4, HomeTeamId);
        }
        Long AwayTeamId = entity.getAwayTeamId();
        if (AwayTeamId != null) {
            stmt.bindLong(5, AwayTeamId);
        }
        Double HomeMomentum = entity.getHomeMomentum();
        if (HomeMomentum != null) {
            stmt.bindDouble(6, HomeMomentum);
        }
        Double AwayMomentum = entity.getAwayMomentum();
        if (AwayMomentum != null) {
            stmt.bindDouble(7, AwayMomentum);
        }
        java.util.Date Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            // Stored as epoch milliseconds; readEntity rebuilds the same Date from that number.
            stmt.bindLong(8, Timestamp.getTime());
        }
    }

    @Override
    protected void attachEntity(Momentum entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, so column k is read at
        // offset + k.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Momentum readEntity(Cursor cursor, int offset) {
        Momentum entity = new Momentum( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6),
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Momentum entity, int offset) {
        entity.setFrom(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchStatsId(cursor.getString(offset + 1));
        entity.setTo(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setHomeTeamId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAwayTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHomeMomentum(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setAwayMomentum(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }

    @Override
    protected Long updateKeyAfterInsert(Momentum entity, long rowId) {
        // From is the row id, so the id SQLite returns is the key: if SQLite assigns 8, From
        // becomes 8 and 8 is returned.
        entity.setFrom(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Momentum entity) {
        if(entity != null) {
            return entity.getFrom();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "Momentum" to-many relationship of MatchStats. */
    public List<Momentum> _queryMatchStats_Momentum(String MatchStatsId) {
        // The lock keeps two threads from building the query at the same time.
        synchronized (this) {
            if (matchStats_MomentumQuery == null) {
                QueryBuilder<Momentum> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MatchStatsId.eq(null));
                matchStats_MomentumQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so setting parameter 0 (which replaces the null
        // placeholder given to eq) does not disturb a call on another thread.
        Query<Momentum> query = matchStats_MomentumQuery.forCurrentThread();
        query.setParameter(0, MatchStatsId);
        // Returns an empty list when no row matches. A null argument matches nothing, since SQL
        // equality with NULL is never true.
        return query.list();
    }

}
