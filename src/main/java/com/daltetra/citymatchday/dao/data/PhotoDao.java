/*
 * Maps Photo entities to rows of the SQLite table PHOTO through greenDAO's AbstractDao, keyed by
 * the String Id, with CONTENT_ID linking each photo to a Content. bindValues writes an entity's
 * twelve fields into statement slots, readKey and the two readEntity methods rebuild it from a
 * cursor, and createTable and dropTable manage the schema, all in the single column order given by
 * Properties. TimeStamp is stored as epoch milliseconds and Deleted as 1 or 0.
 * _queryContent_Photos returns the photos for one ContentId, using a query built once and copied
 * per thread.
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

import com.daltetra.citymatchday.dao.Photo;

/** DAO for table PHOTO. */
public class PhotoDao extends AbstractDao<Photo, String> {

    public static final String TABLENAME = "PHOTO";

    /** Properties of entity Photo; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property ContentId = new Property(1, String.class, "ContentId", false, "CONTENT_ID");
        public final static Property Minute = new Property(2, Integer.class, "Minute", false, "MINUTE");
        public final static Property Period = new Property(3, Integer.class, "Period", false, "PERIOD");
        /**
         * Named INDEX, an SQL keyword; the quotes in createTable let it be used as a column name.
         */
        public final static Property Index = new Property(4, Integer.class, "Index", false, "INDEX");
        public final static Property MatchTime = new Property(5, String.class, "MatchTime", false, "MATCH_TIME");
        public final static Property MatchMinute = new Property(6, String.class, "MatchMinute", false, "MATCH_MINUTE");
        /**
         * A Date, kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property TimeStamp = new Property(7, java.util.Date.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property SmallImageUrl = new Property(8, String.class, "SmallImageUrl", false, "SMALL_IMAGE_URL");
        public final static Property LargeImageUrl = new Property(9, String.class, "LargeImageUrl", false, "LARGE_IMAGE_URL");
        public final static Property Caption = new Property(10, String.class, "Caption", false, "CAPTION");
        /**
         * Kept as an ordinary column value, INTEGER 1 or 0; this DAO does not act on it.
         */
        public final static Property Deleted = new Property(11, Boolean.class, "Deleted", false, "DELETED");
    };

    private DaoSession daoSession;

    /**
     * Holds the built relationship query after the first _queryContent_Photos call.
     */
    private Query<Photo> content_PhotosQuery;

    public PhotoDao(DaoConfig config) {
        super(config);
    }

    public PhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONTENT_ID is NOT NULL, so every photo row must name its content.
        db.execSQL("CREATE TABLE " + constraint + "'PHOTO' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'CONTENT_ID' TEXT NOT NULL ," + //
                "'MINUTE' INTEGER ," + //
                "'PERIOD' INTEGER ," + //
                "'INDEX' INTEGER ," + //
                "'MATCH_TIME' TEXT ," + //
                "'MATCH_MINUTE' TEXT ," + //
                "'TIME_STAMP' INTEGER ," + //
                "'SMALL_IMAGE_URL' TEXT ," + //
                "'LARGE_IMAGE_URL' TEXT ," + //
                "'CAPTION' TEXT ," + //
                "'DELETED' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHOTO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Photo entity) {
        // Unbinds everything, so fields skipped below as null are written as NULL rather than as
        // stale values.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // ContentId has no null check; a null value makes Android's bindString throw
        // IllegalArgumentException.
        stmt.bindString(2, entity.getContentId());
        Integer Minute = entity.getMinute();
        if (Minute != null) {
            // Integers bind as long; slot 3 holds Minute, which is ordinal 2.
            stmt.bindLong(3, Minute);
        }
        Integer Period = entity.getPeriod();
        if (Period != null) {
            stmt.bindLong(4, Period);
        }
        Integer Index = entity.getIndex();
        if (Index != null) {
            stmt.bindLong(5, Index);
        }
        String MatchTime = entity.getMatchTime();
        if (MatchTime != null) {
            stmt.bindString(6, MatchTime);
        }
        String MatchMinute = entity.getMatchMinute();
        if (MatchMinute != null) {
            stmt.bindString(7, MatchMinute);
        }
        java.util.Date TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            // getTime gives milliseconds since the epoch, e.g. a Date one second after the epoch
            // binds as 1000.
            stmt.bindLong(8, TimeStamp.getTime());
        }
        String SmallImageUrl = entity.getSmallImageUrl();
        if (SmallImageUrl != null) {
            stmt.bindString(9, SmallImageUrl);
        }
        String LargeImageUrl = entity.getLargeImageUrl();
        if (LargeImageUrl != null) {
            stmt.bindString(10, LargeImageUrl);
        }
        String Caption = entity.getCaption();
        if (Caption != null) {
            stmt.bindString(11, Caption);
        }
        Boolean Deleted = entity.getDeleted();
        if (Deleted != null) {
            // Deleted becomes 1 for true and 0 for false.
            stmt.bindLong(12, Deleted ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Photo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset, where this table's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        // TimeStamp is rebuilt with new Date from the stored milliseconds, and DELETED reads as
        // true for any nonzero value.
        Photo entity = new Photo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // CONTENT_ID is read unchecked, because the column cannot hold NULL.
        entity.setContentId(cursor.getString(offset + 1));
        entity.setMinute(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPeriod(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMatchTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchMinute(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setSmallImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLargeImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCaption(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeleted(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }

    @Override
    protected String updateKeyAfterInsert(Photo entity, long rowId) {
        // The rowId SQLite reports is not used; the key stays the text Id set before the insert.
        return entity.getId();
    }

    @Override
    public String getKey(Photo entity) {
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

    /** Internal query to resolve the "Photos" to-many relationship of Content. */
    public List<Photo> _queryContent_Photos(String ContentId) {
        // Guards the one-time build, so concurrent first calls create only one query.
        synchronized (this) {
            if (content_PhotosQuery == null) {
                QueryBuilder<Photo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ContentId.eq(null));
                content_PhotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own instance, so setting parameter 0 below (the
        // slot eq(null) reserved) is not seen by other threads.
        Query<Photo> query = content_PhotosQuery.forCurrentThread();
        query.setParameter(0, ContentId);
        // Returns all Photo rows with that ContentId, or an empty list.
        return query.list();
    }

}
