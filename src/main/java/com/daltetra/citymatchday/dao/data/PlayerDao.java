/*
 * Maps Player objects to and from rows of the SQLite PLAYER table, supplying the hooks that the
 * greenDAO AbstractDao base class calls to bind, read and key entities. One column order ties the
 * parts together: the Properties ordinals, the CREATE TABLE column list, the cursor offsets in
 * both readEntity methods (offset plus ordinal) and the statement indices in bindValues (ordinal
 * plus one). Adding or moving a column means changing all four. After an insert, the row id is
 * written back as the entity's Id. Rows for one GameInfoId come from a query that is built once
 * and then reused.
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

import com.daltetra.citymatchday.dao.Player;

/** DAO for table PLAYER. */
public class PlayerDao extends AbstractDao<Player, Long> {

    public static final String TABLENAME = "PLAYER";

    /** Properties of entity Player; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name; Id is the only key, and its ordinal 0 is the offset readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property GameInfoId = new Property(1, String.class, "GameInfoId", false, "GAME_INFO_ID");
        public final static Property PlayerId = new Property(2, String.class, "PlayerId", false, "PLAYER_ID");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property Number = new Property(4, Long.class, "Number", false, "NUMBER");
    };

    /**
     * Built lazily on the first _queryGameInfo_Players call and reused afterwards; guarded by the
     * lock on this DAO.
     */
    private Query<Player> gameInfo_PlayersQuery;

    public PlayerDao(DaoConfig config) {
        super(config);
    }

    public PlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Example: true gives "CREATE TABLE IF NOT EXISTS 'PLAYER' (...", which does nothing if
        // the table exists; with false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and a row inserted without an
        // Id gets the next free number.
        db.execSQL("CREATE TABLE " + constraint + "'PLAYER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'GAME_INFO_ID' TEXT ," + //
                "'PLAYER_ID' TEXT ," + //
                "'NAME' TEXT ," + //
                "'NUMBER' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAYER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Player entity) {
        // Clearing first matters because null fields are skipped below: an unbound parameter is
        // stored as NULL instead of keeping a value from an earlier bind on the same statement.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            // Index 1 is ordinal 0 plus one; a null Id stays unbound, so SQLite assigns the key.
            stmt.bindLong(1, Id);
        }
        String GameInfoId = entity.getGameInfoId();
        if (GameInfoId != null) {
            stmt.bindString(2, GameInfoId);
        }
        String PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            stmt.bindString(3, PlayerId);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        Long Number = entity.getNumber();
        if (Number != null) {
            stmt.bindLong(5, Number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Player readEntity(Cursor cursor, int offset) {
        // The primitive getLong cannot return null, so each column is tested with isNull first to
        // keep NULL as null in the Long and String fields.
        Player entity = new Player( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Player entity, int offset) {
        // Overwrites all five fields of an existing instance, including ones that are now NULL, so
        // no earlier value survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumber(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(Player entity, long rowId) {
        // Example: inserting a Player with a null Id into an empty table gives rowId 1, so the
        // entity's Id becomes 1 and 1 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Player entity) {
        // A null entity yields a null key instead of a NullPointerException.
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

    /** Internal query to resolve the "Players" to-many relationship of GameInfo. */
    public List<Player> _queryGameInfo_Players(String GameInfoId) {
        // The lock covers only the one-time build, so concurrent first calls still create a single
        // Query.
        synchronized (this) {
            if (gameInfo_PlayersQuery == null) {
                QueryBuilder<Player> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real value is set on each call below.
                queryBuilder.where(Properties.GameInfoId.eq(null));
                gameInfo_PlayersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter cannot
        // change the value another thread is running with.
        Query<Player> query = gameInfo_PlayersQuery.forCurrentThread();
        // A null GameInfoId compares as GAME_INFO_ID = NULL, which matches no row, so the result
        // is an empty list.
        query.setParameter(0, GameInfoId);
        return query.list();
    }

}
