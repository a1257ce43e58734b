/*
 * Maps PossibleAnswer2 objects to the POSSIBLE_ANSWER2 table through greenDAO's AbstractDao, keyed
 * by a Long Id that SQLite can assign. Each row belongs to a game through the primitive GameId,
 * and _queryGame_PossibleAnswers2 lists a game's rows with a query built once and reused.
 * bindValues, readKey and the readEntity forms share the column order set by Properties, so a
 * column added in one place must be added in all of them.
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

import com.daltetra.citymatchday.dao.PossibleAnswer2;

/** DAO for table POSSIBLE_ANSWER2. */
public class PossibleAnswer2Dao extends AbstractDao<PossibleAnswer2, Long> {

    public static final String TABLENAME = "POSSIBLE_ANSWER2";

    /** Properties of entity PossibleAnswer2; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * Declared as long.class rather than Long, so GameId has no null state: it is always bound
         * and always read with plain getLong.
         */
        public final static Property GameId = new Property(1, long.class, "GameId", false, "GAME_ID");
        public final static Property Answer = new Property(2, String.class, "Answer", false, "ANSWER");
        public final static Property Hits = new Property(3, Long.class, "Hits", false, "HITS");
    };

    /**
     * Lazily built by _queryGame_PossibleAnswers2 and then shared by every caller.
     */
    private Query<PossibleAnswer2> game_PossibleAnswers2Query;

    public PossibleAnswer2Dao(DaoConfig config) {
        super(config);
    }

    public PossibleAnswer2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GAME_ID is NOT NULL, matching the primitive field; ANSWER and HITS may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'POSSIBLE_ANSWER2' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'GAME_ID' INTEGER NOT NULL ," + //
                "'ANSWER' TEXT ," + //
                "'HITS' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POSSIBLE_ANSWER2'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PossibleAnswer2 entity) {
        // Clearing is needed so that a null Answer or Hits binds as NULL instead of keeping a
        // value left by an earlier entity.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // There is no null check because a primitive long cannot be null, so every row gets a game
        // id, which is 0 if the field was never set.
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
    public PossibleAnswer2 readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow ordinals 0 to 3. Only column offset + 1 skips the
        // isNull test, because GAME_ID never holds NULL.
        PossibleAnswer2 entity = new PossibleAnswer2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PossibleAnswer2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.getLong(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHits(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    protected Long updateKeyAfterInsert(PossibleAnswer2 entity, long rowId) {
        // SQLite's row id becomes the Id, so an entity inserted with a null Id holds its new key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PossibleAnswer2 entity) {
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

    /** Internal query to resolve the "PossibleAnswers2" to-many relationship of Game. */
    public List<PossibleAnswer2> _queryGame_PossibleAnswers2(long GameId) {
        // Synchronizing on the DAO keeps two threads from both building the query on first use.
        synchronized (this) {
            if (game_PossibleAnswers2Query == null) {
                QueryBuilder<PossibleAnswer2> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GameId.eq(null));
                game_PossibleAnswers2Query = queryBuilder.build();
            }
        }
        Query<PossibleAnswer2> query = game_PossibleAnswers2Query.forCurrentThread();
        // GameId is autoboxed and fills the placeholder left by eq(null).
        query.setParameter(0, GameId);
        return query.list();
    }

}
