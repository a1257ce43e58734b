/*
 * Stores Pos objects in the single-column POS table, whose only column is the Long primary key ID.
 * bindValues writes that key, and readKey and both readEntity forms read it back from column
 * offset. updateKeyAfterInsert copies the row id that SQLite assigns into the entity.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.Pos;

/** DAO for table POS. */
public class PosDao extends AbstractDao<Pos, Long> {

    public static final String TABLENAME = "POS";

    /** Properties of entity Pos; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
    };

    public PosDao(DaoConfig config) {
        super(config);
    }

    public PosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, so an insert that binds nothing gets a key chosen by
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'POS' (" + //
                "'ID' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Pos entity) {
        // With a null Id no value is bound, so clearing is what makes the slot read NULL rather
        // than a previous entity's key.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Pos readEntity(Cursor cursor, int offset) {
        Pos entity = new Pos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Pos entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected Long updateKeyAfterInsert(Pos entity, long rowId) {
        // Example: inserting a Pos with a null Id that SQLite stores as row 5 leaves getId()
        // returning 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Pos entity) {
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
