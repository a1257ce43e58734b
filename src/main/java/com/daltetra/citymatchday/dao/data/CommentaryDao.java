/*
 * Maps rows of the COMMENTARY table to Commentary objects keyed by a text ID for the greenDAO base
 * class. Each row names its parent through CONTENT_ID, and _queryContent_Commentaries lists all
 * rows for one such id through a cached query. Values are converted for SQLite on the way in and
 * back on the way out: the TimeStamp Date goes to epoch milliseconds in an INTEGER column, and the
 * Deleted flag goes to 1 or 0. Because the key is text, SQLite does not assign it, so every entity
 * must carry its own Id before it is inserted.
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

import com.daltetra.citymatchday.dao.Commentary;

/** DAO for table COMMENTARY. */
public class CommentaryDao extends AbstractDao<Commentary, String> {

    public static final String TABLENAME = "COMMENTARY";

    /** Properties of entity Commentary; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Text primary key at position 0. The row id SQLite returns is not used as the key.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property ContentId = new Property(1, String.class, "ContentId", false, "CONTENT_ID");
        /**
         * Kept in a column named INDEX; the quoting in createTable lets that SQL keyword be used
         * as a column name.
         */
        public final static Property Index = new Property(2, Long.class, "Index", false, "INDEX");
        public final static Property EventType = new Property(3, String.class, "EventType", false, "EVENT_TYPE");
        public final static Property Comment = new Property(4, String.class, "Comment", false, "COMMENT");
        public final static Property MatchMinute = new Property(5, String.class, "MatchMinute", false, "MATCH_MINUTE");
        public final static Property MatchTime = new Property(6, String.class, "MatchTime", false, "MATCH_TIME");
        /**
         * A Date property stored as INTEGER milliseconds, converted in bindValues and readEntity.
         */
        public final static Property TimeStamp = new Property(7, java.util.Date.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property HeaderText = new Property(8, String.class, "HeaderText", false, "HEADER_TEXT");
        public final static Property Deleted = new Property(9, Boolean.class, "Deleted", false, "DELETED");
    };

    /**
     * Null when the one-argument constructor is used; passed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Cached lookup by CONTENT_ID, created on first use and kept for the DAO's lifetime.
     */
    private Query<Commentary> content_CommentariesQuery;

    public CommentaryDao(DaoConfig config) {
        super(config);
    }

    public CommentaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are single-quoted, which lets INDEX stand as a column name. ID and
        // CONTENT_ID are both NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENTARY' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'CONTENT_ID' TEXT NOT NULL ," + //
                "'INDEX' INTEGER ," + //
                "'EVENT_TYPE' TEXT ," + //
                "'COMMENT' TEXT ," + //
                "'MATCH_MINUTE' TEXT ," + //
                "'MATCH_TIME' TEXT ," + //
                "'TIME_STAMP' INTEGER ," + //
                "'HEADER_TEXT' TEXT ," + //
                "'DELETED' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENTARY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Commentary entity) {
        // Clears all slots to NULL so skipped fields are stored as NULL and not as an earlier
        // entity's values.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            // A null Id leaves slot 1 NULL, which the NOT NULL text primary key rejects. Unlike an
            // integer key, SQLite does not generate one.
            stmt.bindString(1, Id);
        }
        // No null check: Android's bindString throws IllegalArgumentException for null, so
        // ContentId must be set before insert or update.
        stmt.bindString(2, entity.getContentId());
        Long Index = entity.getIndex();
        if (Index != null) {
            stmt.bindLong(3, Index);
        }
        String EventType = entity.getEventType();
        if (EventType != null) {
            stmt.bindString(4, EventType);
        }
        String Comment = entity.getComment();
        if (Comment != null) {
            stmt.bindString(5, Comment);
        }
        String MatchMinute = entity.getMatchMinute();
        if (MatchMinute != null) {
            stmt.bindString(6, MatchMinute);
        }
        String MatchTime = entity.getMatchTime();
        if (MatchTime != null) {
            stmt.bindString(7, MatchTime);
        }
        java.util.Date TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            // Stores the Date as milliseconds since the epoch; a time one second after the epoch
            // is stored as 1000.
            stmt.bindLong(8, TimeStamp.getTime());
        }
        String HeaderText = entity.getHeaderText();
        if (HeaderText != null) {
            stmt.bindString(9, HeaderText);
        }
        Boolean Deleted = entity.getDeleted();
        if (Deleted != null) {
            // Deleted becomes 1 for true and 0 for false; a null flag stays NULL.
            stmt.bindLong(10, Deleted ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Commentary entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from offset + 0, with NULL giving null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Commentary readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 9 in property order. CONTENT_ID is read without an
        // isNull check because the column is NOT NULL. TIME_STAMP is turned back into a Date from
        // its milliseconds, so a stored 1000 becomes a Date one second after the epoch.
        Commentary entity = new Commentary( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Commentary entity, int offset) {
        // Refills an existing entity in place, setting fields whose columns are NULL to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEventType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setComment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMatchMinute(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeStamp(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setHeaderText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeleted(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected String updateKeyAfterInsert(Commentary entity, long rowId) {
        // The rowId argument is ignored because the key is the text ID, which the entity already
        // holds; nothing is written back.
        return entity.getId();
    }

    @Override
    public String getKey(Commentary entity) {
        // Gives null both for a null entity and for an entity whose Id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class update existing commentary rows.
        return true;
    }

    /** Internal query to resolve the "Commentaries" to-many relationship of Content. */
    public List<Commentary> _queryContent_Commentaries(String ContentId) {
        // Builds the query at most once; the lock keeps concurrent first calls from each creating
        // one.
        synchronized (this) {
            if (content_CommentariesQuery == null) {
                QueryBuilder<Commentary> queryBuilder = queryBuilder();
                // Placeholder parameter 0, filled with the content id on every call.
                queryBuilder.where(Properties.ContentId.eq(null));
                content_CommentariesQuery = queryBuilder.build();
            }
        }
        // Uses this thread's instance of the shared query so the content id set here stays
        // separate from other threads' calls; an unknown content id gives an empty list.
        Query<Commentary> query = content_CommentariesQuery.forCurrentThread();
        query.setParameter(0, ContentId);
        return query.list();
    }

}
