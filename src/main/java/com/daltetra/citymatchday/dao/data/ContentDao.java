/*
 * Maps the one-column CONTENT table to Content objects keyed by a text ID for the greenDAO base
 * class. bindValues writes the ID into slot 1, and the readEntity methods read it back from cursor
 * offset 0. The key is never generated by SQLite, so the entity's own Id is the key before and
 * after insert. Commentary rows refer to these ids through their CONTENT_ID column.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.Content;

/** DAO for table CONTENT. */
public class ContentDao extends AbstractDao<Content, String> {

    public static final String TABLENAME = "CONTENT";

    /** Properties of entity Content; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The only column, at position 0; it is also the primary key.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
    };

    /**
     * Null unless the two-argument constructor was used; attachEntity hands it to each Content it
     * attaches.
     */
    private DaoSession daoSession;

    public ContentDao(DaoConfig config) {
        super(config);
    }

    public ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text ID is both the primary key and NOT NULL, so each row needs an id supplied by
        // the caller.
        db.execSQL("CREATE TABLE " + constraint + "'CONTENT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTENT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Content entity) {
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            // A null Id is left unbound, which the NOT NULL key then rejects on insert.
            stmt.bindString(1, Id);
        }
    }

    @Override
    protected void attachEntity(Content entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Content readEntity(Cursor cursor, int offset) {
        Content entity = new Content( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Content entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    @Override
    protected String updateKeyAfterInsert(Content entity, long rowId) {
        // Ignores rowId and returns the entity's own text Id, since SQLite's row id is not this
        // table's key.
        return entity.getId();
    }

    @Override
    public String getKey(Content entity) {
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
