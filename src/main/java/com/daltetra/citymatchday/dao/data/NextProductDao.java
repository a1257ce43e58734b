/*
 * Maps NextProduct entities to rows of the SQLite table NEXT_PRODUCT through greenDAO's
 * AbstractDao, with the String Id column as key. bindValues turns an entity into statement
 * bindings, readKey and the two readEntity methods turn a cursor row back into an entity, and
 * createTable and dropTable manage the schema. The column order in the table definition, the
 * Properties ordinals, the bind slots and the cursor offsets must all agree. The Free flag is
 * stored as an integer. _queryUser_NextProducts lists the products that carry a given UserId.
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

import com.daltetra.citymatchday.dao.NextProduct;

/** DAO for table NEXT_PRODUCT. */
public class NextProductDao extends AbstractDao<NextProduct, String> {

    public static final String TABLENAME = "NEXT_PRODUCT";

    /** Properties of entity NextProduct; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark Id as the key. Unlike an INTEGER PRIMARY KEY, this text
         * key is not the SQLite row id.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property MatchId = new Property(2, String.class, "MatchId", false, "MATCH_ID");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property HomeTeam = new Property(4, String.class, "HomeTeam", false, "HOME_TEAM");
        public final static Property VisitorTeam = new Property(5, String.class, "VisitorTeam", false, "VISITOR_TEAM");
        public final static Property MatchField = new Property(6, String.class, "MatchField", false, "MATCH_FIELD");
        public final static Property MatchDate = new Property(7, String.class, "MatchDate", false, "MATCH_DATE");
        public final static Property Season = new Property(8, String.class, "Season", false, "SEASON");
        public final static Property Store = new Property(9, String.class, "Store", false, "STORE");
        public final static Property Type = new Property(10, String.class, "Type", false, "TYPE");
        /**
         * A Boolean property held in an INTEGER column as 1 or 0.
         */
        public final static Property Free = new Property(11, Boolean.class, "Free", false, "FREE");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity hands this value to each
     * attached entity.
     */
    private DaoSession daoSession;

    /**
     * Cached query for _queryUser_NextProducts, created on its first call.
     */
    private Query<NextProduct> user_NextProductsQuery;

    public NextProductDao(DaoConfig config) {
        super(config);
    }

    public NextProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and USER_ID are the only NOT NULL columns; every other column accepts NULL, so those
        // fields may be left unset.
        db.execSQL("CREATE TABLE " + constraint + "'NEXT_PRODUCT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'USER_ID' TEXT NOT NULL ," + //
                "'MATCH_ID' TEXT ," + //
                "'NAME' TEXT ," + //
                "'HOME_TEAM' TEXT ," + //
                "'VISITOR_TEAM' TEXT ," + //
                "'MATCH_FIELD' TEXT ," + //
                "'MATCH_DATE' TEXT ," + //
                "'SEASON' TEXT ," + //
                "'STORE' TEXT ," + //
                "'TYPE' TEXT ," + //
                "'FREE' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEXT_PRODUCT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NextProduct entity) {
        // Without this, a slot skipped for a null field would keep the value bound for the
        // previously written entity.
        stmt.clearBindings();
        String Id = entity.getId();
        // A null Id leaves slot 1 NULL, which the NOT NULL primary key makes SQLite refuse, so Id
        // must be set before inserting.
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // Bound without a check. UserId must be non-null, because Android's bindString rejects
        // null and the column is NOT NULL.
        stmt.bindString(2, entity.getUserId());
        String MatchId = entity.getMatchId();
        if (MatchId != null) {
            stmt.bindString(3, MatchId);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
        String HomeTeam = entity.getHomeTeam();
        if (HomeTeam != null) {
            stmt.bindString(5, HomeTeam);
        }
        String VisitorTeam = entity.getVisitorTeam();
        if (VisitorTeam != null) {
            stmt.bindString(6, VisitorTeam);
        }
        String MatchField = entity.getMatchField();
        if (MatchField != null) {
            stmt.bindString(7, MatchField);
        }
        String MatchDate = entity.getMatchDate();
        if (MatchDate != null) {
            stmt.bindString(8, MatchDate);
        }
        String Season = entity.getSeason();
        if (Season != null) {
            stmt.bindString(9, Season);
        }
        String Store = entity.getStore();
        if (Store != null) {
            stmt.bindString(10, Store);
        }
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(11, Type);
        }
        Boolean Free = entity.getFree();
        if (Free != null) {
            // true binds as 1 and false as 0; a null leaves the slot NULL.
            stmt.bindLong(12, Free ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(NextProduct entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, and the key is read there.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NextProduct readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals, so reordering the constructor's parameters
        // would put values into the wrong fields.
        NextProduct entity = new NextProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NextProduct entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setMatchId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHomeTeam(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVisitorTeam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchField(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatchDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSeason(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStore(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero stored value reads as true, e.g. 1 or 2 gives true and 0 gives false; a NULL
        // stays null.
        entity.setFree(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }

    @Override
    protected String updateKeyAfterInsert(NextProduct entity, long rowId) {
        // The rowId from the insert is ignored. With a TEXT key the row id is separate from the
        // key, so the key is the Id the entity already holds.
        return entity.getId();
    }

    @Override
    public String getKey(NextProduct entity) {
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

    /** Internal query to resolve the "NextProducts" to-many relationship of User. */
    public List<NextProduct> _queryUser_NextProducts(String UserId) {
        // Synchronized so the shared query is built only once, even under concurrent calls.
        synchronized (this) {
            if (user_NextProductsQuery == null) {
                QueryBuilder<NextProduct> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                user_NextProductsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so the parameter set next cannot
        // leak into a query running elsewhere.
        Query<NextProduct> query = user_NextProductsQuery.forCurrentThread();
        // Parameter 0 fills the placeholder left by eq(null) when the query was built.
        query.setParameter(0, UserId);
        return query.list();
    }

}
