/*
 * Maps Video objects to the VIDEO table through greenDAO's AbstractDao, keyed by a String id.
 * createTable and dropTable manage the schema. bindValues writes fourteen fields into statement
 * parameters 1 to 14, and the two readEntity methods build or refill a Video from cursor columns
 * offset to offset + 13, in the Properties order. This DAO keeps no session field and does not
 * override attachEntity, so it hands no session to the Videos it loads. A query that is built once
 * and cached lists the videos with a given CONTENT_ID.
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

import com.daltetra.citymatchday.dao.Video;

/** DAO for table VIDEO. */
public class VideoDao extends AbstractDao<Video, String> {

    public static final String TABLENAME = "VIDEO";

    /** Properties of entity Video; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Each ordinal is the column's position, used as the cursor offset in readEntity and, plus
         * 1, as the bind parameter in bindValues. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property ContentId = new Property(1, String.class, "ContentId", false, "CONTENT_ID");
        public final static Property Reference = new Property(2, String.class, "Reference", false, "REFERENCE");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property Title = new Property(4, String.class, "Title", false, "TITLE");
        public final static Property Abstract = new Property(5, String.class, "Abstract", false, "ABSTRACT");
        public final static Property ImageUrl = new Property(6, String.class, "ImageUrl", false, "IMAGE_URL");
        public final static Property Category = new Property(7, String.class, "Category", false, "CATEGORY");
        public final static Property IsPremium = new Property(8, Boolean.class, "IsPremium", false, "IS_PREMIUM");
        public final static Property Language = new Property(9, String.class, "Language", false, "LANGUAGE");
        public final static Property DatePublished = new Property(10, java.util.Date.class, "DatePublished", false, "DATE_PUBLISHED");
        public final static Property HighPriority = new Property(11, Boolean.class, "HighPriority", false, "HIGH_PRIORITY");
        public final static Property VideoUrl = new Property(12, String.class, "VideoUrl", false, "VIDEO_URL");
        public final static Property Index = new Property(13, Long.class, "Index", false, "INDEX");
    };

    /**
     * Null until _queryContent_Videos first runs; after that it is reused.
     */
    private Query<Video> content_VideosQuery;

    public VideoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; this class keeps no reference to it.
     */
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL, and it must be supplied because a TEXT key is not filled in by
        // SQLite. CONTENT_ID may be NULL here. IS_PREMIUM and HIGH_PRIORITY hold 0 or 1,
        // DATE_PUBLISHED holds epoch milliseconds, and 'INDEX' is quoted because INDEX is an SQL
        // keyword. The order must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'CONTENT_ID' TEXT ," + //
                "'REFERENCE' TEXT ," + //
                "'DESCRIPTION' TEXT ," + //
                "'TITLE' TEXT ," + //
                "'ABSTRACT' TEXT ," + //
                "'IMAGE_URL' TEXT ," + //
                "'CATEGORY' TEXT ," + //
                "'IS_PREMIUM' INTEGER ," + //
                "'LANGUAGE' TEXT ," + //
                "'DATE_PUBLISHED' INTEGER ," + //
                "'HIGH_PRIORITY' INTEGER ," + //
                "'VIDEO_URL' TEXT ," + //
                "'INDEX' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Video entity) {
        // Clearing first means each null field below, which is skipped, binds as NULL rather than
        // keeping a value from an earlier entity on a reused statement.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            // A null id leaves parameter 1 NULL, which the NOT NULL key column will reject on
            // insert.
            stmt.bindString(1, Id);
        }
        String ContentId = entity.getContentId();
        if (ContentId != null) {
            stmt.bindString(2, ContentId);
        }
        String Reference = entity.getReference();
        if (Reference != null) {
            stmt.bindString(3, Reference);
        }
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(5, Title);
        }
        String Abstract = entity.getAbstract();
        if (Abstract != null) {
            stmt.bindString(6, Abstract);
        }
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(7, ImageUrl);
        }
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(8, Category);
        }
        Boolean IsPremium = entity.getIsPremium();
        if (IsPremium != null) {
            // true binds 1 and false binds 0, and readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(9, IsPremium ? 1l: 0l);
        }
        String Language = entity.getLanguage();
        if (Language != null) {
            stmt.bindString(10, Language);
        }
        java.util.Date DatePublished = entity.getDatePublished();
        if (DatePublished != null) {
            // getTime gives milliseconds since the epoch. A date 2000 ms after the epoch is stored
            // as 2000 and rebuilt by new Date(2000) when read.
            stmt.bindLong(11, DatePublished.getTime());
        }
        Boolean HighPriority = entity.getHighPriority();
        if (HighPriority != null) {
            stmt.bindLong(12, HighPriority ? 1l: 0l);
        }
        String VideoUrl = entity.getVideoUrl();
        if (VideoUrl != null) {
            stmt.bindString(13, VideoUrl);
        }
        Long Index = entity.getIndex();
        if (Index != null) {
            // A Long binds directly, with no widening needed.
            stmt.bindLong(14, Index);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The String key is the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin. With offset 0, IS_PREMIUM is column 8,
        // DATE_PUBLISHED is column 10 and becomes a Date from its milliseconds, and HIGH_PRIORITY
        // is column 11. Both booleans read as true for any nonzero value.
        Video entity = new Video( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0,
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)),
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0,
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Writes the same positions into an existing Video, with the same null and type
        // conversions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReference(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAbstract(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsPremium(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLanguage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDatePublished(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setHighPriority(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setVideoUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIndex(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }

    @Override
    protected String updateKeyAfterInsert(Video entity, long rowId) {
        // The SQLite rowId is not this table's key, so the id the entity already holds is
        // returned.
        return entity.getId();
    }

    @Override
    public String getKey(Video entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that stored Video entities may be changed
        // afterwards.
        return true;
    }

    /** Internal query to resolve the "Videos" to-many relationship of Content. */
    public List<Video> _queryContent_Videos(String ContentId) {
        // The lock lets only one thread build the query on first use. eq(null) only reserves
        // parameter 0 for the content id set below.
        synchronized (this) {
            if (content_VideosQuery == null) {
                QueryBuilder<Video> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ContentId.eq(null));
                content_VideosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the content id here does not
        // disturb a query running on another thread. list then runs it and returns every matching
        // row.
        Query<Video> query = content_VideosQuery.forCurrentThread();
        query.setParameter(0, ContentId);
        return query.list();
    }

}
