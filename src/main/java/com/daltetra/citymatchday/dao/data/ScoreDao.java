/*
 * Maps Score objects to the SCORE table through greenDAO's AbstractDao, keyed by a Long Id that
 * SQLite assigns when none is set. Every other column may be NULL, so bindValues and both
 * readEntity forms test each field before binding or reading. _queryGameInfo_Scores returns the
 * scores of one game info id using a query built once and reused, and it adds no ordering.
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

import com.daltetra.citymatchday.dao.Score;

/** DAO for table SCORE. */
public class ScoreDao extends AbstractDao<Score, Long> {

    public static final String TABLENAME = "SCORE";

    /** Properties of entity Score; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * Links a score to its GameInfo. It is nullable, and a row with NULL here is never
         * returned by the relation query, because an equality test against NULL is never true in
         * SQL.
         */
        public final static Property GameInfoId = new Property(1, String.class, "GameInfoId", false, "GAME_INFO_ID");
        public final static Property Position = new Property(2, Long.class, "Position", false, "POSITION");
        public final static Property Points = new Property(3, Long.class, "Points", false, "POINTS");
        public final static Property NickName = new Property(4, String.class, "NickName", false, "NICK_NAME");
    };

    /**
     * Stays null until _queryGameInfo_Scores first runs.
     */
    private Query<Score> gameInfo_ScoresQuery;

    public ScoreDao(DaoConfig config) {
        super(config);
    }

    public ScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries a constraint; as an INTEGER PRIMARY KEY it is filled by SQLite when left
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "'SCORE' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'GAME_INFO_ID' TEXT ," + //
                "'POSITION' INTEGER ," + //
                "'POINTS' INTEGER ," + //
                "'NICK_NAME' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCORE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Score entity) {
        // All five slots are optional, so clearing first is what makes a null field land as NULL
        // rather than a stale value.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String GameInfoId = entity.getGameInfoId();
        if (GameInfoId != null) {
            stmt.bindString(2, GameInfoId);
        }
        Long Position = entity.getPosition();
        if (Position != null) {
            stmt.bindLong(3, Position);
        }
        Long Points = entity.getPoints();
        if (Points != null) {
            // Position and Points are Long fields bound as SQLite integers and read back with
            // getLong.
            stmt.bindLong(4, Points);
        }
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(5, NickName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Score readEntity(Cursor cursor, int offset) {
        // Unlike the tables that have a NOT NULL column, every argument here is null-checked,
        // taking ordinals 0 to 4 in order.
        Score entity = new Score( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Score entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPoints(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(Score entity, long rowId) {
        // Writes the SQLite row id back into the entity so that getKey returns it for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Score entity) {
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

    /** Internal query to resolve the "Scores" to-many relationship of GameInfo. */
    public List<Score> _queryGameInfo_Scores(String GameInfoId) {
        synchronized (this) {
            if (gameInfo_ScoresQuery == null) {
                QueryBuilder<Score> queryBuilder = queryBuilder();
                // Fixes the clause as GAME_INFO_ID equality. No order is added, so the list comes
                // back in whatever order SQLite returns.
                queryBuilder.where(Properties.GameInfoId.eq(null));
                gameInfo_ScoresQuery = queryBuilder.build();
            }
        }
        // The calling thread gets its own copy of the shared query before the game info id is set
        // on it.
        Query<Score> query = gameInfo_ScoresQuery.forCurrentThread();
        query.setParameter(0, GameInfoId);
        return query.list();
    }

}
