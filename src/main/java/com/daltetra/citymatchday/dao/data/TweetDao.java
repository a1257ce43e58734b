/*
 * Maps Tweet objects to rows of the TWEET table and back through greenDAO's AbstractDao, keyed by
 * a String id that the entity must supply itself. The static methods create and drop the table,
 * bindValues turns an entity into statement parameters, and the readEntity pair builds or refills
 * a Tweet from a cursor. All three use the column order given by the Properties ordinals. Dates
 * are stored as epoch milliseconds and booleans as 0 or 1. Attached entities are given the DAO
 * session, and a cached query loads the tweets whose CONTENT_ID matches a given content id.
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

import com.daltetra.citymatchday.dao.Tweet;

/** DAO for table TWEET. */
public class TweetDao extends AbstractDao<Tweet, String> {

    public static final String TABLENAME = "TWEET";

    /** Properties of entity Tweet; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The first argument is the column's position in the row and in the cursor offsets. Id is
         * the primary key, and CreatedAt is a Date even though its column is INTEGER.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property ContentId = new Property(1, String.class, "ContentId", false, "CONTENT_ID");
        public final static Property Text = new Property(2, String.class, "Text", false, "TEXT");
        public final static Property CreatedAt = new Property(3, java.util.Date.class, "CreatedAt", false, "CREATED_AT");
        public final static Property UserScreenName = new Property(4, String.class, "UserScreenName", false, "USER_SCREEN_NAME");
        public final static Property UserId = new Property(5, String.class, "UserId", false, "USER_ID");
        public final static Property Index = new Property(6, Long.class, "Index", false, "INDEX");
        public final static Property UserProfileImageUrl = new Property(7, String.class, "UserProfileImageUrl", false, "USER_PROFILE_IMAGE_URL");
        public final static Property UserName = new Property(8, String.class, "UserName", false, "USER_NAME");
        public final static Property Deleted = new Property(9, Boolean.class, "Deleted", false, "DELETED");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryContent_Tweets and kept for later calls.
     */
    private Query<Tweet> content_TweetsQuery;

    public TweetDao(DaoConfig config) {
        super(config);
    }

    public TweetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ID is a TEXT primary key declared NOT NULL, so SQLite does not assign it as it would a
        // row id, and an insert without an id fails. CONTENT_ID is NOT NULL too. 'INDEX' is quoted
        // because INDEX is an SQL keyword. The column order must match the Properties ordinals.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TWEET' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'CONTENT_ID' TEXT NOT NULL ," + //
                "'TEXT' TEXT ," + //
                "'CREATED_AT' INTEGER ," + //
                "'USER_SCREEN_NAME' TEXT ," + //
                "'USER_ID' TEXT ," + //
                "'INDEX' INTEGER ," + //
                "'USER_PROFILE_IMAGE_URL' TEXT ," + //
                "'USER_NAME' TEXT ," + //
                "'DELETED' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TWEET'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tweet entity) {
        // Clearing first makes each field skipped by the null checks below bind as NULL, rather
        // than keep a value from an earlier entity on a reused statement.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // No null check here: the column is NOT NULL and bindString does not accept null, so every
        // Tweet needs a content id before it is written.
        stmt.bindString(2, entity.getContentId());
        String Text = entity.getText();
        if (Text != null) {
            stmt.bindString(3, Text);
        }
        java.util.Date CreatedAt = entity.getCreatedAt();
        if (CreatedAt != null) {
            // Stored as milliseconds since the epoch. A Date at 1500 ms is written as 1500 and
            // read back by readEntity as the same instant.
            stmt.bindLong(4, CreatedAt.getTime());
        }
        String UserScreenName = entity.getUserScreenName();
        if (UserScreenName != null) {
            stmt.bindString(5, UserScreenName);
        }
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(6, UserId);
        }
        Long Index = entity.getIndex();
        if (Index != null) {
            stmt.bindLong(7, Index);
        }
        String UserProfileImageUrl = entity.getUserProfileImageUrl();
        if (UserProfileImageUrl != null) {
            stmt.bindString(8, UserProfileImageUrl);
        }
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(9, UserName);
        }
        Boolean Deleted = entity.getDeleted();
        if (Deleted != null) {
            // true binds 1 and false binds 0. A null flag leaves the column NULL.
            stmt.bindLong(10, Deleted ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Tweet entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The String key is the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Tweet readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 0, CONTENT_ID is
        // column 1 and DELETED is column 9, and any nonzero DELETED value reads as true.
        // CONTENT_ID skips the null test because its column is NOT NULL.
        Tweet entity = new Tweet( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tweet entity, int offset) {
        // Writes the same positions, with the same null rules as the constructor above, into an
        // existing Tweet.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUserScreenName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndex(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserProfileImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeleted(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected String updateKeyAfterInsert(Tweet entity, long rowId) {
        // The SQLite rowId is not this table's key, so the id the entity already holds is returned
        // unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(Tweet entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "Tweets" to-many relationship of Content. */
    public List<Tweet> _queryContent_Tweets(String ContentId) {
        // Synchronizing ensures that concurrent first calls build the query only once. eq(null)
        // only reserves parameter 0, which is set on each call.
        synchronized (this) {
            if (content_TweetsQuery == null) {
                QueryBuilder<Tweet> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ContentId.eq(null));
                content_TweetsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so the content id set here does not
        // leak into a query on another thread.
        Query<Tweet> query = content_TweetsQuery.forCurrentThread();
        query.setParameter(0, ContentId);
        return query.list();
    }

}
