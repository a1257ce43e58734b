/*
 * Maps PossibleAnswer objects to the POSSIBLE_ANSWER table through greenDAO's AbstractDao, with
 * the same four columns and key handling as POSSIBLE_ANSWER2 but in a table of its own. The Long
 * Id is a key that SQLite may assign, GameId ties each row to a game, and
 * _queryGame_PossibleAnswers returns all rows for one game id. Statement binding and cursor
 * reading both follow the ordinals in Properties, so bind slot n + 1 and cursor column offset + n
 * always describe the same field.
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

import com.daltetra.citymatchday.dao.PossibleAnswer;

/** DAO for table POSSIBLE_ANSWER. */
public class PossibleAnswerDao extends AbstractDao<PossibleAnswer, Long> {

    public static final String TABLENAME = "POSSIBLE_ANSWER";

    /** Properties of entity PossibleAnswer; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * Because the type is primitive, the field cannot be null, so the DAO never tests it
         * before binding or after reading.
         */
        public final static Property GameId = new Property(1, long.class, "GameId", false, "GAME_ID");
        public final static Property Answer = new Property(2, String.class, "Answer", false, "ANSWER");
        public final static Property Hits = new Property(3, Long.class, "Hits", false, "HITS");
    };

    /**
     * Cached query for the game relation; it stays null until the first relation lookup.
     */
    private Query<PossibleAnswer> game_PossibleAnswersQuery;

    public PossibleAnswerDao(DaoConfig config) {
        super(config);
    }

    public PossibleAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, since the bind and read code
        // address columns by position.
        db.execSQL("CREATE TABLE " + constraint + "'POSSIBLE_ANSWER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'GAME_ID' INTEGER NOT NULL ," + //
                "'ANSWER' TEXT ," + //
                "'HITS' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POSSIBLE_ANSWER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PossibleAnswer entity) {
        // Clearing prevents values from the previous entity surviving in slots that this call
        // skips because the field is null.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // A GameId of 0 is stored as 0, not NULL, because the field is a primitive long.
        stmt.bindLong(2, entity.getGameId());
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(3, Answer);
        }
        Long Hits = entity.getHits();
        if (Hits != null) {
            stmt.bindLong(4, Hits);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PossibleAnswer readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity; Id, Answer and Hits become null when their column is NULL.
        PossibleAnswer entity = new PossibleAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PossibleAnswer entity, int offset) {
        // Overwrites every field of an entity already in memory with the row at this offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.getLong(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHits(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    protected Long updateKeyAfterInsert(PossibleAnswer entity, long rowId) {
        // Copies the assigned row id into the entity. For example, an insert stored as row 12 sets
        // Id to 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PossibleAnswer entity) {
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

    /** Internal query to resolve the "PossibleAnswers" to-many relationship of Game. */
    public List<PossibleAnswer> _queryGame_PossibleAnswers(long GameId) {
        synchronized (this) {
            if (game_PossibleAnswersQuery == null) {
                QueryBuilder<PossibleAnswer> queryBuilder = queryBuilder();
                // The where clause is fixed as GAME_ID equality; only the value changes between
                // calls.
                queryBuilder.where(Properties.GameId.eq(null));
                game_PossibleAnswersQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so parameter values set by one thread are not
        // seen by another.
        Query<PossibleAnswer> query = game_PossibleAnswersQuery.forCurrentThread();
        query.setParameter(0, GameId);
        return query.list();
    }

}
