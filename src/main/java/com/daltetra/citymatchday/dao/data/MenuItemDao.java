/*
 * Maps MenuItem entities, which hold only a Long ID, to the MENU_ITEM SQLite table. Unlike a
 * text-keyed table, the ID column is INTEGER PRIMARY KEY, so SQLite fills it from the row id when
 * an entity is inserted without one. updateKeyAfterInsert then copies that number back onto the
 * entity. The DaoSession is handed to the base class but is not kept here or attached to entities.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.MenuItem;

/** DAO for table MENU_ITEM. */
public class MenuItemDao extends AbstractDao<MenuItem, Long> {

    public static final String TABLENAME = "MENU_ITEM";

    /** Properties of entity MenuItem; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
    };

    public MenuItemDao(DaoConfig config) {
        super(config);
    }

    public MenuItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes ID the row id itself; it has no NOT NULL, because inserting
        // NULL asks SQLite to choose the next id.
        db.execSQL("CREATE TABLE " + constraint + "'MENU_ITEM' (" + //
                "'ID' INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MENU_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MenuItem entity) {
        stmt.clearBindings();
        Long Id = entity.getId();
        // A null Id stays unbound as NULL, which lets SQLite assign one.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MenuItem readEntity(Cursor cursor, int offset) {
        MenuItem entity = new MenuItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MenuItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    @Override
    protected Long updateKeyAfterInsert(MenuItem entity, long rowId) {
        // Writes the generated id back: inserting a new item with a null Id into an empty table
        // gives rowId 1, and the entity's Id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MenuItem entity) {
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
