/*
 * Maps PurchasedProduct objects to the PURCHASED_PRODUCT table through greenDAO's AbstractDao,
 * keyed by a String Id that callers supply rather than one SQLite assigns. Dates are stored as
 * epoch milliseconds and Booleans as 1 or 0 in INTEGER columns; these are converted on bind and
 * reversed on read. Entities get the session through attachEntity, and
 * _queryUser_PurchasedProducts lists every product of one user with a cached, per-thread query.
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

import com.daltetra.citymatchday.dao.PurchasedProduct;

/** DAO for table PURCHASED_PRODUCT. */
public class PurchasedProductDao extends AbstractDao<PurchasedProduct, String> {

    public static final String TABLENAME = "PURCHASED_PRODUCT";

    /** Properties of entity PurchasedProduct; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * This is a String primary key, so its value must be set before insert;
         * updateKeyAfterInsert never derives it from the row id.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property MatchId = new Property(2, String.class, "MatchId", false, "MATCH_ID");
        public final static Property Type = new Property(3, String.class, "Type", false, "TYPE");
        /**
         * Stored as a long count of milliseconds since the epoch in an INTEGER column.
         */
        public final static Property ExpirationDate = new Property(4, java.util.Date.class, "ExpirationDate", false, "EXPIRATION_DATE");
        /**
         * Stored as INTEGER 1 or 0, with NULL standing for an unset value.
         */
        public final static Property Free = new Property(5, Boolean.class, "Free", false, "FREE");
    };

    /**
     * Set only by the two-argument constructor and passed to each entity on attach.
     */
    private DaoSession daoSession;

    private Query<PurchasedProduct> user_PurchasedProductsQuery;

    public PurchasedProductDao(DaoConfig config) {
        super(config);
    }

    public PurchasedProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so unlike an INTEGER PRIMARY KEY, SQLite will not fill
        // it in; an insert with no Id fails on the constraint. USER_ID must also be present.
        db.execSQL("CREATE TABLE " + constraint + "'PURCHASED_PRODUCT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'USER_ID' TEXT NOT NULL ," + //
                "'MATCH_ID' TEXT ," + //
                "'TYPE' TEXT ," + //
                "'EXPIRATION_DATE' INTEGER ," + //
                "'FREE' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PURCHASED_PRODUCT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PurchasedProduct entity) {
        // Clearing keeps a skipped null field from inheriting the previous entity's value in the
        // reused statement.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // There is no null check, so UserId must be set before the entity is written.
        stmt.bindString(2, entity.getUserId());
        String MatchId = entity.getMatchId();
        if (MatchId != null) {
            stmt.bindString(3, MatchId);
        }
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(4, Type);
        }
        java.util.Date ExpirationDate = entity.getExpirationDate();
        if (ExpirationDate != null) {
            // Example: a Date at 1000 ms past the epoch is stored as 1000 and read back as new
            // Date(1000).
            stmt.bindLong(5, ExpirationDate.getTime());
        }
        Boolean Free = entity.getFree();
        if (Free != null) {
            // true binds 1 and false binds 0, while a null Free is left unbound and stored as
            // NULL.
            stmt.bindLong(6, Free ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(PurchasedProduct entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PurchasedProduct readEntity(Cursor cursor, int offset) {
        // Column offset + 5 is read with getShort and compared to 0, so 1 gives true, 0 gives
        // false and NULL stays null.
        PurchasedProduct entity = new PurchasedProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)),
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PurchasedProduct entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setMatchId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpirationDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setFree(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected String updateKeyAfterInsert(PurchasedProduct entity, long rowId) {
        // The row id is ignored; the key is the Id the entity already carried.
        return entity.getId();
    }

    @Override
    public String getKey(PurchasedProduct entity) {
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

    /** Internal query to resolve the "PurchasedProducts" to-many relationship of User. */
    public List<PurchasedProduct> _queryUser_PurchasedProducts(String UserId) {
        synchronized (this) {
            if (user_PurchasedProductsQuery == null) {
                QueryBuilder<PurchasedProduct> queryBuilder = queryBuilder();
                // The null placeholder becomes parameter 0, which is replaced with the user id on
                // each call.
                queryBuilder.where(Properties.UserId.eq(null));
                user_PurchasedProductsQuery = queryBuilder.build();
            }
        }
        // A thread-bound copy lets concurrent callers set different user ids without sharing
        // parameter state.
        Query<PurchasedProduct> query = user_PurchasedProductsQuery.forCurrentThread();
        query.setParameter(0, UserId);
        return query.list();
    }

}
