/*
 * Maps GameInfo entities to a one-column SQLite table for greenDAO's AbstractDao, where the text
 * ID is both the only column and the primary key. createTable and dropTable manage the table.
 * bindValues writes an entity into an insert or update statement, and readKey and the readEntity
 * methods rebuild entities from cursor rows starting at a given column offset. The key always
 * comes from the entity itself, so an insert never changes it.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.GameInfo;

/** DAO for table GAME_INFO. */
public class GameInfoDao extends AbstractDao<GameInfo, String> {

    public static final String TABLENAME = "GAME_INFO";

    /** Properties of entity GameInfo; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 must match bind position 1 in bindValues and cursor column offset + 0 in the
         * read methods; the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
    };

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then hands the entity
     * a null session.
     */
    private DaoSession daoSession;

    public GameInfoDao(DaoConfig config) {
        super(config);
    }

    public GameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GAME_INFO' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GameInfo entity) {
        // Clearing first means a null Id stays SQL NULL instead of keeping the value bound for a
        // previous entity when the statement is reused; the NOT NULL key column then rejects that
        // row.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
    }

    @Override
    protected void attachEntity(GameInfo entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity gets this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GameInfo readEntity(Cursor cursor, int offset) {
        GameInfo entity = new GameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    @Override
    protected String updateKeyAfterInsert(GameInfo entity, long rowId) {
        // SQLite's rowId is ignored because the key is the text Id the caller set before
        // inserting.
        return entity.getId();
    }

    @Override
    public String getKey(GameInfo entity) {
        // A null entity yields a null key rather than an exception.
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

}
