/*
 * Maps Ad entities to the SQLite table AD through greenDAO's AbstractDao with a String key. The
 * Properties ordinals, the column order in createTable, the bind indexes in bindValues and the
 * cursor offsets in both readEntity methods all follow the same sequence Id, Name, Url, Link,
 * External, BackgroundColor, Time, so a column change must be made in all of them.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.Ad;

/** DAO for table AD. */
public class AdDao extends AbstractDao<Ad, String> {

    public static final String TABLENAME = "AD";

    /** Properties of entity Ad; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true; bind indexes are one higher than each ordinal, so
         * this property binds at 1.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "Url", false, "URL");
        public final static Property Link = new Property(3, String.class, "Link", false, "LINK");
        public final static Property External = new Property(4, Boolean.class, "External", false, "EXTERNAL");
        public final static Property BackgroundColor = new Property(5, String.class, "BackgroundColor", false, "BACKGROUND_COLOR");
        public final static Property Time = new Property(6, Integer.class, "Time", false, "TIME");
    };

    public AdDao(DaoConfig config) {
        super(config);
    }

    public AdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'AD', so calling
        // it on an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AD' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'NAME' TEXT ," + //
                "'URL' TEXT ," + //
                "'LINK' TEXT ," + //
                "'EXTERNAL' INTEGER ," + //
                "'BACKGROUND_COLOR' TEXT ," + //
                "'TIME' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Ad entity) {
        // The statement is reused across entities, so clearing first makes a null field bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(3, Url);
        }
        String Link = entity.getLink();
        if (Link != null) {
            stmt.bindString(4, Link);
        }
        Boolean External = entity.getExternal();
        if (External != null) {
            // Stored as 1 or 0 in an INTEGER column; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(5, External ? 1l: 0l);
        }
        String BackgroundColor = entity.getBackgroundColor();
        if (BackgroundColor != null) {
            stmt.bindString(6, BackgroundColor);
        }
        Integer Time = entity.getTime();
        if (Time != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(7, Time);
        }
    }

    /**
     * The key is the text in the first column of this entity's block, or null when that column is
     * NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new Ad from the cursor row, reading column offset plus n for field n, so with
     * offset 3 Name comes from column 4; NULL columns become null fields.
     */
    @Override
    public Ad readEntity(Cursor cursor, int offset) {
        Ad entity = new Ad( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0,
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Ad entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExternal(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setBackgroundColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }

    /**
     * Returns the entity's own text Id and ignores rowId, because ID is a NOT NULL text primary
     * key that must be set before insert.
     */
    @Override
    protected String updateKeyAfterInsert(Ad entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public String getKey(Ad entity) {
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
