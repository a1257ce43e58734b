/*
 * Maps User objects to the USER table through greenDAO's AbstractDao, keyed by a String id. The
 * static methods create and drop the table. bindValues writes the eight fields into a statement by
 * position, and the readEntity pair builds or refills a User from a cursor in the same order as
 * the Properties ordinals. Entities attached by the base class are given the DAO session. Every
 * column other than ID may be NULL, and a null field is stored and read back as null.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.User;

/** DAO for table USER. */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /** Properties of entity User; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinals 0 to 7 set both the bind parameter (ordinal plus 1) and the cursor column
         * (offset plus ordinal). Points, for example, has ordinal 6, so it binds to parameter 7
         * and is read from offset + 6.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Email = new Property(1, String.class, "Email", false, "EMAIL");
        public final static Property FirstName = new Property(2, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property NickName = new Property(3, String.class, "NickName", false, "NICK_NAME");
        public final static Property DeviceCode = new Property(4, String.class, "DeviceCode", false, "DEVICE_CODE");
        public final static Property Token = new Property(5, String.class, "Token", false, "TOKEN");
        public final static Property Points = new Property(6, Integer.class, "Points", false, "POINTS");
        public final static Property Position = new Property(7, Integer.class, "Position", false, "POSITION");
    };

    /**
     * Null when the one-argument constructor is used, in which case attachEntity hands null to
     * each User.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a TEXT primary key and NOT NULL, so SQLite will not assign it, and each User needs
        // an id before insert. IF NOT EXISTS is added only when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'EMAIL' TEXT ," + //
                "'FIRST_NAME' TEXT ," + //
                "'NICK_NAME' TEXT ," + //
                "'DEVICE_CODE' TEXT ," + //
                "'TOKEN' TEXT ," + //
                "'POINTS' INTEGER ," + //
                "'POSITION' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first makes every field skipped below bind as NULL, instead of keeping a value
        // from an earlier entity when the statement is reused.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(2, Email);
        }
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(3, FirstName);
        }
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(4, NickName);
        }
        String DeviceCode = entity.getDeviceCode();
        if (DeviceCode != null) {
            stmt.bindString(5, DeviceCode);
        }
        String Token = entity.getToken();
        if (Token != null) {
            stmt.bindString(6, Token);
        }
        Integer Points = entity.getPoints();
        if (Points != null) {
            // The Integer is widened to long for bindLong, and readEntity reads it back with
            // getInt, so a value of 42 round-trips as 42.
            stmt.bindLong(7, Points);
        }
        Integer Position = entity.getPosition();
        if (Position != null) {
            stmt.bindLong(8, Position);
        }
    }

    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The String key is the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Every column, including the id, is null-tested, so a NULL anywhere gives a null field.
        // With offset 2, the id is cursor column 2 and POSITION is column 9.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User from the same positions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPoints(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }

    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // The SQLite rowId is not this table's key, so the entity's own id is returned.
        return entity.getId();
    }

    @Override
    public String getKey(User entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that stored User entities may be changed afterwards.
        return true;
    }

}
