/*
 * Maps MatchStats entities to the MATCH_STATS SQLite table, which has one text ID primary key
 * followed by nineteen nullable integer columns. The greenDAO base class calls bindValues to fill
 * insert and update statements, readKey and the two readEntity methods to rebuild objects from
 * cursor rows, and updateKeyAfterInsert and getKey to track identity. All of these follow the
 * ordinal order declared in Properties: the statement index is ordinal + 1 and the cursor position
 * is offset + ordinal. A column that is added or moved must therefore be changed in each of them
 * together. The ID is supplied by the entity and is never generated by SQLite.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.MatchStats;

/** DAO for table MATCH_STATS. */
public class MatchStatsDao extends AbstractDao<MatchStats, String> {

    public static final String TABLENAME = "MATCH_STATS";

    /** Properties of entity MatchStats; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as the key; it is stored as TEXT, so identity
         * depends on the string the caller supplies.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        /**
         * Ordinals 1 to 19 are all Integer rather than int, matching INTEGER columns without NOT
         * NULL, so an unknown statistic can be kept as null instead of 0.
         */
        public final static Property MinutesPlayed = new Property(1, Integer.class, "MinutesPlayed", false, "MINUTES_PLAYED");
        public final static Property HomePossession = new Property(2, Integer.class, "HomePossession", false, "HOME_POSSESSION");
        public final static Property HomeCorners = new Property(3, Integer.class, "HomeCorners", false, "HOME_CORNERS");
        public final static Property HomeAttempts = new Property(4, Integer.class, "HomeAttempts", false, "HOME_ATTEMPTS");
        public final static Property HomeFouls = new Property(5, Integer.class, "HomeFouls", false, "HOME_FOULS");
        public final static Property HomeYellowCards = new Property(6, Integer.class, "HomeYellowCards", false, "HOME_YELLOW_CARDS");
        public final static Property HomeRedCards = new Property(7, Integer.class, "HomeRedCards", false, "HOME_RED_CARDS");
        public final static Property HomeOffside = new Property(8, Integer.class, "HomeOffside", false, "HOME_OFFSIDE");
        public final static Property HomeAttemptsOn = new Property(9, Integer.class, "HomeAttemptsOn", false, "HOME_ATTEMPTS_ON");
        public final static Property HomeAttemptsOff = new Property(10, Integer.class, "HomeAttemptsOff", false, "HOME_ATTEMPTS_OFF");
        public final static Property AwayPossession = new Property(11, Integer.class, "AwayPossession", false, "AWAY_POSSESSION");
        public final static Property AwayCorners = new Property(12, Integer.class, "AwayCorners", false, "AWAY_CORNERS");
        public final static Property AwayAttempts = new Property(13, Integer.class, "AwayAttempts", false, "AWAY_ATTEMPTS");
        public final static Property AwayFouls = new Property(14, Integer.class, "AwayFouls", false, "AWAY_FOULS");
        public final static Property AwayYellowCards = new Property(15, Integer.class, "AwayYellowCards", false, "AWAY_YELLOW_CARDS");
        public final static Property AwayRedCards = new Property(16, Integer.class, "AwayRedCards", false, "AWAY_RED_CARDS");
        public final static Property AwayOffside = new Property(17, Integer.class, "AwayOffside", false, "AWAY_OFFSIDE");
        public final static Property AwayAttemptsOn = new Property(18, Integer.class, "AwayAttemptsOn", false, "AWAY_ATTEMPTS_ON");
        /**
         * Highest ordinal, 19; it pairs with statement index 20 in bindValues and cursor position
         * offset + 19 in both readEntity methods.
         */
        public final static Property AwayAttemptsOff = new Property(19, Integer.class, "AwayAttemptsOff", false, "AWAY_ATTEMPTS_OFF");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity passes it to every entity it
     * attaches either way.
     */
    private DaoSession daoSession;

    public MatchStatsDao(DaoConfig config) {
        super(config);
    }

    public MatchStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // execSQL throws if MATCH_STATS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries NOT NULL; the nineteen INTEGER columns accept NULL, which is what lets
        // bindValues leave a parameter unbound for a null field.
        db.execSQL("CREATE TABLE " + constraint + "'MATCH_STATS' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'MINUTES_PLAYED' INTEGER ," + //
                "'HOME_POSSESSION' INTEGER ," + //
                "'HOME_CORNERS' INTEGER ," + //
                "'HOME_ATTEMPTS' INTEGER ," + //
                "'HOME_FOULS' INTEGER ," + //
                "'HOME_YELLOW_CARDS' INTEGER ," + //
                "'HOME_RED_CARDS' INTEGER ," + //
                "'HOME_OFFSIDE' INTEGER ," + //
                "'HOME_ATTEMPTS_ON' INTEGER ," + //
                "'HOME_ATTEMPTS_OFF' INTEGER ," + //
                "'AWAY_POSSESSION' INTEGER ," + //
                "'AWAY_CORNERS' INTEGER ," + //
                "'AWAY_ATTEMPTS' INTEGER ," + //
                "'AWAY_FOULS' INTEGER ," + //
                "'AWAY_YELLOW_CARDS' INTEGER ," + //
                "'AWAY_RED_CARDS' INTEGER ," + //
                "'AWAY_OFFSIDE' INTEGER ," + //
                "'AWAY_ATTEMPTS_ON' INTEGER ," + //
                "'AWAY_ATTEMPTS_OFF' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true,
        // the statement does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MATCH_STATS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MatchStats entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it, a
        // reused statement would keep whatever value the previous entity put at that index.
        stmt.clearBindings();
        // A null ID is left unbound, which becomes SQL NULL and is refused by the NOT NULL primary
        // key.
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // Each statistic is bound at its ordinal plus one: MinutesPlayed has ordinal 1, so it goes
        // to index 2.
        Integer MinutesPlayed = entity.getMinutesPlayed();
        if (MinutesPlayed != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement has no int binder;
            // SQLite stores it as INTEGER either way.
            stmt.bindLong(2, MinutesPlayed);
        }
        Integer HomePossession = entity.getHomePossession();
        if (HomePossession != null) {
            stmt.bindLong(3, HomePossession);
        }
        Integer HomeCorners = entity.getHomeCorners();
        if (HomeCorners != null) {
            stmt.bindLong(4, HomeCorners);
        }
        Integer HomeAttempts = entity.getHomeAttempts();
        if (HomeAttempts != null) {
            stmt.bindLong(5, HomeAttempts);
        }
        Integer HomeFouls = entity.getHomeFouls();
        if (HomeFouls != null) {
            stmt.bindLong(6, HomeFouls);
        }
        Integer HomeYellowCards = entity.getHomeYellowCards();
        if (HomeYellowCards != null) {
            stmt.bindLong(7, HomeYellowCards);
        }
        Integer HomeRedCards = entity.getHomeRedCards();
        if (HomeRedCards != null) {
            stmt.bindLong(8, HomeRedCards);
        }
        Integer HomeOffside = entity.getHomeOffside();
        if (HomeOffside != null) {
            stmt.bindLong(9, HomeOffside);
        }
        Integer HomeAttemptsOn = entity.getHomeAttemptsOn();
        if (HomeAttemptsOn != null) {
            stmt.bindLong(10, HomeAttemptsOn);
        }
        Integer HomeAttemptsOff = entity.getHomeAttemptsOff();
        if (HomeAttemptsOff != null) {
            stmt.bindLong(11, HomeAttemptsOff);
        }
        // Away fields start at ordinal 11, so AwayPossession lands at index 12, directly after
        // HomeAttemptsOff at 11.
        Integer AwayPossession = entity.getAwayPossession();
        if (AwayPossession != null) {
            stmt.bindLong(12, AwayPossession);
        }
        Integer AwayCorners = entity.getAwayCorners();
        if (AwayCorners != null) {
            stmt.bindLong(13, AwayCorners);
        }
        Integer AwayAttempts = entity.getAwayAttempts();
        if (AwayAttempts != null) {
            stmt.bindLong(14, AwayAttempts);
        }
        Integer AwayFouls = entity.getAwayFouls();
        if (AwayFouls != null) {
            stmt.bindLong(15, AwayFouls);
        }
        Integer AwayYellowCards = entity.getAwayYellowCards();
        if (AwayYellowCards != null) {
            stmt.bindLong(16, AwayYellowCards);
        }
        Integer AwayRedCards = entity.getAwayRedCards();
        if (AwayRedCards != null) {
            stmt.bindLong(17, AwayRedCards);
        }
        Integer AwayOffside = entity.getAwayOffside();
        if (AwayOffside != null) {
            stmt.bindLong(18, AwayOffside);
        }
        Integer AwayAttemptsOn = entity.getAwayAttemptsOn();
        if (AwayAttemptsOn != null) {
            stmt.bindLong(19, AwayAttemptsOn);
        }
        Integer AwayAttemptsOff = entity.getAwayAttemptsOff();
        if (AwayAttemptsOff != null) {
            // Index 20 is the last parameter, matching the twenty columns in createTable.
            stmt.bindLong(20, AwayAttemptsOff);
        }
    }

    @Override
    protected void attachEntity(MatchStats entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // ID is the first column, so the key sits at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MatchStats readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before it is read, because getInt returns a
        // primitive int and cannot express a missing value. offset is where this entity's columns
        // begin in the row: with offset 0 the twenty reads cover positions 0 to 19, and with
        // offset 5 they cover positions 5 to 24.
        MatchStats entity = new MatchStats( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchStats entity, int offset) {
        // Overwrites every field, nulls included, so an instance being refilled keeps nothing from
        // its previous row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMinutesPlayed(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setHomePossession(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHomeCorners(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHomeAttempts(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHomeFouls(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHomeYellowCards(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHomeRedCards(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHomeOffside(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHomeAttemptsOn(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHomeAttemptsOff(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAwayPossession(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAwayCorners(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAwayAttempts(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAwayFouls(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setAwayYellowCards(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setAwayRedCards(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAwayOffside(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setAwayAttemptsOn(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAwayAttemptsOff(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }

    @Override
    protected String updateKeyAfterInsert(MatchStats entity, long rowId) {
        // rowId is ignored because the key is the text ID the caller set before inserting, not
        // SQLite's internal row number.
        return entity.getId();
    }

    @Override
    public String getKey(MatchStats entity) {
        // A null entity gives a null key instead of throwing.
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
