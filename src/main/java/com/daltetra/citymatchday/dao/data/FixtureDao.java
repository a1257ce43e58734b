/*
 * Maps Fixture objects to rows of the FIXTURE table and back for the greenDAO base DAO. Each
 * Property's ordinal fixes the column position: ordinal n is bound at statement index n+1 in
 * bindValues and read at cursor index offset+n in the readers, and the createTable column order
 * must match. The primary key is the caller-supplied STATE text rather than the ID column, so
 * inserts never take the SQLite row id as the key.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.Fixture;

/** DAO for table FIXTURE. */
public class FixtureDao extends AbstractDao<Fixture, String> {

    public static final String TABLENAME = "FIXTURE";

    /** Properties of entity Fixture; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * STATE is flagged as the primary key by the true argument, while ID is an ordinary
         * column; getKey and readKey therefore work on STATE.
         */
        public final static Property State = new Property(0, String.class, "State", true, "STATE");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property KickOff = new Property(2, java.util.Date.class, "KickOff", false, "KICK_OFF");
        public final static Property HomeTeamName = new Property(3, String.class, "HomeTeamName", false, "HOME_TEAM_NAME");
        public final static Property HomeTeamCrestUrl = new Property(4, String.class, "HomeTeamCrestUrl", false, "HOME_TEAM_CREST_URL");
        public final static Property AwayTeamName = new Property(5, String.class, "AwayTeamName", false, "AWAY_TEAM_NAME");
        public final static Property AwayTeamCrestUrl = new Property(6, String.class, "AwayTeamCrestUrl", false, "AWAY_TEAM_CREST_URL");
    };

    public FixtureDao(DaoConfig config) {
        super(config);
    }

    public FixtureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'FIXTURE' (...),
        // which does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FIXTURE' (" + //
                "'STATE' TEXT PRIMARY KEY NOT NULL ," + //
                "'ID' TEXT ," + //
                "'KICK_OFF' INTEGER ," + //
                "'HOME_TEAM_NAME' TEXT ," + //
                "'HOME_TEAM_CREST_URL' TEXT ," + //
                "'AWAY_TEAM_NAME' TEXT ," + //
                "'AWAY_TEAM_CREST_URL' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIXTURE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Fixture entity) {
        // The statement is reused across rows, so clearing it first turns every null field skipped
        // below into NULL instead of leaving the value bound for the previous entity.
        stmt.clearBindings();
        String State = entity.getState();
        if (State != null) {
            stmt.bindString(1, State);
        }
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }
        java.util.Date KickOff = entity.getKickOff();
        // Dates are stored as epoch milliseconds in the INTEGER column: a KickOff whose getTime()
        // is 1500 is bound as 1500 and read back as new Date(1500).
        if (KickOff != null) {
            stmt.bindLong(3, KickOff.getTime());
        }
        String HomeTeamName = entity.getHomeTeamName();
        if (HomeTeamName != null) {
            stmt.bindString(4, HomeTeamName);
        }
        String HomeTeamCrestUrl = entity.getHomeTeamCrestUrl();
        if (HomeTeamCrestUrl != null) {
            stmt.bindString(5, HomeTeamCrestUrl);
        }
        String AwayTeamName = entity.getAwayTeamName();
        if (AwayTeamName != null) {
            stmt.bindString(6, AwayTeamName);
        }
        String AwayTeamCrestUrl = entity.getAwayTeamCrestUrl();
        if (AwayTeamCrestUrl != null) {
            stmt.bindString(7, AwayTeamCrestUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same reader
        // works on cursors where this table's columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Fixture readEntity(Cursor cursor, int offset) {
        Fixture entity = new Fixture( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the row, the counterpart of the
     * constructor-based reader above, so an object callers already hold can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, Fixture entity, int offset) {
        entity.setState(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKickOff(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setHomeTeamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHomeTeamCrestUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAwayTeamName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAwayTeamCrestUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /**
     * The key is the STATE string set by the caller, so the SQLite row id is ignored here. A
     * Fixture with a null state cannot be inserted, because STATE is declared NOT NULL.
     */
    @Override
    protected String updateKeyAfterInsert(Fixture entity, long rowId) {
        return entity.getState();
    }

    @Override
    public String getKey(Fixture entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getState();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
