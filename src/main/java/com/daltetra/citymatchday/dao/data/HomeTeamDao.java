/*
 * Maps HomeTeam objects to rows of the HOME_TEAM table and back, through the greenDAO AbstractDao
 * base class, keyed by a nullable Long id. The column layout is fixed in four places that must
 * agree: the Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes in
 * bindValues and the cursor offsets in both readEntity methods. Writes go through bindValues.
 * Reads go through readKey and readEntity. After an insert, updateKeyAfterInsert copies the SQLite
 * row id back into the entity, and each entity the base class attaches is given the DaoSession
 * this DAO was built with.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.HomeTeam;

/** DAO for table HOME_TEAM. */
public class HomeTeamDao extends AbstractDao<HomeTeam, Long> {

    /**
     * The same literal is repeated inside the createTable and dropTable SQL, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "HOME_TEAM";

    /** Properties of entity HomeTeam; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: bindValues binds it at ordinal
         * plus one and readEntity reads it at offset plus ordinal, so Id is bind index 1 and Score
         * is bind index 9. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property ShortName = new Property(2, String.class, "ShortName", false, "SHORT_NAME");
        public final static Property CrestId = new Property(3, String.class, "CrestId", false, "CREST_ID");
        public final static Property CrestUrl = new Property(4, String.class, "CrestUrl", false, "CREST_URL");
        public final static Property Colour = new Property(5, String.class, "Colour", false, "COLOUR");
        public final static Property Manager = new Property(6, String.class, "Manager", false, "MANAGER");
        public final static Property Formation = new Property(7, String.class, "Formation", false, "FORMATION");
        public final static Property Score = new Property(8, Integer.class, "Score", false, "SCORE");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every entity.
     */
    private DaoSession daoSession;

    public HomeTeamDao(DaoConfig config) {
        super(config);
    }

    public HomeTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS the call succeeds against a database that already holds the table;
        // without it a second create raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, so SQLite treats it as the row id and picks a value
        // itself when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'HOME_TEAM' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'NAME' TEXT ," + //
                "'SHORT_NAME' TEXT ," + //
                "'CREST_ID' TEXT ," + //
                "'CREST_URL' TEXT ," + //
                "'COLOUR' TEXT ," + //
                "'MANAGER' TEXT ," + //
                "'FORMATION' TEXT ," + //
                "'SCORE' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_TEAM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HomeTeam entity) {
        // Clearing first means any slot skipped below for a null field is bound as NULL, instead
        // of keeping a value bound earlier on the same statement.
        stmt.clearBindings();
        Long Id = entity.getId();
        // A null Id leaves slot 1 NULL, so SQLite assigns the key on insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(3, ShortName);
        }
        String CrestId = entity.getCrestId();
        if (CrestId != null) {
            stmt.bindString(4, CrestId);
        }
        String CrestUrl = entity.getCrestUrl();
        if (CrestUrl != null) {
            stmt.bindString(5, CrestUrl);
        }
        String Colour = entity.getColour();
        if (Colour != null) {
            stmt.bindString(6, Colour);
        }
        String Manager = entity.getManager();
        if (Manager != null) {
            stmt.bindString(7, Manager);
        }
        String Formation = entity.getFormation();
        if (Formation != null) {
            stmt.bindString(8, Formation);
        }
        Integer Score = entity.getScore();
        // The Integer is widened to long for binding and read back with getInt; a null score stays
        // NULL in the row.
        if (Score != null) {
            stmt.bindLong(9, Score);
        }
    }

    /**
     * Lets the base class register the entity first, then hands it this DAO's session so the
     * entity has a session to work with afterwards.
     */
    @Override
    protected void attachEntity(HomeTeam entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key sits at column offset plus 0; an SQL NULL there comes back as a Java null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from nine consecutive columns starting at offset; with offset 4, Name is
     * read from column 5 and Score from column 12. Each column is checked with isNull first, so an
     * SQL NULL becomes a Java null.
     */
    @Override
    public HomeTeam readEntity(Cursor cursor, int offset) {
        HomeTeam entity = new HomeTeam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, with the same offsets as the
     * constructor form above, so the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, HomeTeam entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCrestId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCrestUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColour(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setManager(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFormation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScore(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }

    /**
     * Because ID aliases the row id, the rowId from the insert is the new key; it is stored on the
     * entity and returned. For example, the first insert into an empty table with a null Id gets
     * rowId 1, and getId() then returns 1.
     */
    @Override
    protected Long updateKeyAfterInsert(HomeTeam entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose Id has not been set yet.
     */
    @Override
    public Long getKey(HomeTeam entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells the base class that entities of this type may be updated.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
