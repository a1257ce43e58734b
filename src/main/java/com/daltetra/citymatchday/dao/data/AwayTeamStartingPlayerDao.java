/*
 * Maps rows of the AWAY_TEAM_STARTING_PLAYER table to AwayTeamStartingPlayer objects for the
 * greenDAO base class. bindValues writes an entity into a statement slot by slot, and the two
 * readEntity methods read the same columns back from a cursor, converting INTEGER columns to
 * Integer, Long or Boolean as each field needs. Every one of these steps depends on one column
 * order, from ID through ID_SUBSTITUTION_BY, so a new column has to be added in the same position
 * everywhere. _queryAwayTeam_StartingLineUp returns the rows of one team through a query that is
 * built once and then reused.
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

import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;

/** DAO for table AWAY_TEAM_STARTING_PLAYER. */
public class AwayTeamStartingPlayerDao extends AbstractDao<AwayTeamStartingPlayer, Long> {

    public static final String TABLENAME = "AWAY_TEAM_STARTING_PLAYER";

    /** Properties of entity AwayTeamStartingPlayer; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The ordinal is the column's position: cursor offset in readEntity, bind slot minus one
         * in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        /**
         * Declared with primitive long, so it is never null; the column is NOT NULL and is always
         * bound.
         */
        public final static Property TeamId = new Property(1, long.class, "TeamId", false, "TEAM_ID");
        public final static Property FirstName = new Property(2, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "LastName", false, "LAST_NAME");
        public final static Property FullName = new Property(4, String.class, "FullName", false, "FULL_NAME");
        public final static Property KnownName = new Property(5, String.class, "KnownName", false, "KNOWN_NAME");
        public final static Property Number = new Property(6, Integer.class, "Number", false, "NUMBER");
        public final static Property FormationPlace = new Property(7, Integer.class, "FormationPlace", false, "FORMATION_PLACE");
        /**
         * Boolean fields have no SQLite type of their own and are kept in INTEGER columns as 1 or
         * 0, or NULL when unset.
         */
        public final static Property HasPlayed = new Property(8, Boolean.class, "HasPlayed", false, "HAS_PLAYED");
        public final static Property FromSubstitution = new Property(9, Boolean.class, "FromSubstitution", false, "FROM_SUBSTITUTION");
        public final static Property IdSubstitutionBy = new Property(10, Long.class, "IdSubstitutionBy", false, "ID_SUBSTITUTION_BY");
    };

    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity passes whatever
     * is stored here to each entity.
     */
    private DaoSession daoSession;

    /**
     * Cached compiled lookup by TEAM_ID, created lazily under the DAO's lock.
     */
    private Query<AwayTeamStartingPlayer> awayTeam_StartingLineUpQuery;

    public AwayTeamStartingPlayerDao(DaoConfig config) {
        super(config);
    }

    public AwayTeamStartingPlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AWAY_TEAM_STARTING_PLAYER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'TEAM_ID' INTEGER NOT NULL ," + //
                "'FIRST_NAME' TEXT ," + //
                "'LAST_NAME' TEXT ," + //
                "'FULL_NAME' TEXT ," + //
                "'KNOWN_NAME' TEXT ," + //
                "'NUMBER' INTEGER ," + //
                "'FORMATION_PLACE' INTEGER ," + //
                "'HAS_PLAYED' INTEGER ," + //
                "'FROM_SUBSTITUTION' INTEGER ," + //
                "'ID_SUBSTITUTION_BY' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AWAY_TEAM_STARTING_PLAYER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AwayTeamStartingPlayer entity) {
        // Every slot is reset to NULL here, so the null checks below only need to skip binding.
        // Without this reset, a statement reused for another entity would keep that entity's old
        // values in the skipped slots.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            // When Id is null, slot 1 stays NULL, and SQLite assigns a row id because ID is an
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getTeamId());
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(3, FirstName);
        }
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(4, LastName);
        }
        String FullName = entity.getFullName();
        if (FullName != null) {
            stmt.bindString(5, FullName);
        }
        String KnownName = entity.getKnownName();
        if (KnownName != null) {
            stmt.bindString(6, KnownName);
        }
        Integer Number = entity.getNumber();
        if (Number != null) {
            // The Integer is widened to long for bindLong; shirt number 9 is stored as the integer
            // 9.
            stmt.bindLong(7, Number);
        }
        Integer FormationPlace = entity.getFormationPlace();
        if (FormationPlace != null) {
            stmt.bindLong(8, FormationPlace);
        }
        Boolean HasPlayed = entity.getHasPlayed();
        if (HasPlayed != null) {
            // true is stored as 1 and false as 0; a null flag leaves the slot NULL.
            stmt.bindLong(9, HasPlayed ? 1l: 0l);
        }
        Boolean FromSubstitution = entity.getFromSubstitution();
        if (FromSubstitution != null) {
            stmt.bindLong(10, FromSubstitution ? 1l: 0l);
        }
        Long IdSubstitutionBy = entity.getIdSubstitutionBy();
        if (IdSubstitutionBy != null) {
            stmt.bindLong(11, IdSubstitutionBy);
        }
    }

    @Override
    protected void attachEntity(AwayTeamStartingPlayer entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor. A NULL there gives a
        // null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AwayTeamStartingPlayer readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset plus their ordinal. Each nullable column is checked with
        // isNull first, so NULL becomes null and not 0. Flags read back with getShort != 0 give
        // true for a stored 1 and false for 0.
        AwayTeamStartingPlayer entity = new AwayTeamStartingPlayer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0,
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0,
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AwayTeamStartingPlayer entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one. Fields
        // whose column is NULL are set to null, not left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFullName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKnownName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNumber(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFormationPlace(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHasPlayed(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setFromSubstitution(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIdSubstitutionBy(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }

    @Override
    protected Long updateKeyAfterInsert(AwayTeamStartingPlayer entity, long rowId) {
        // Writes the SQLite row id into the entity after insert and returns it as the key, so an
        // entity inserted with a null Id gets one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AwayTeamStartingPlayer entity) {
        if(entity != null) {
            // A null entity yields a null key, not an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that rows of this table may be updated.
        return true;
    }

    /** Internal query to resolve the "StartingLineUp" to-many relationship of AwayTeam. */
    public List<AwayTeamStartingPlayer> _queryAwayTeam_StartingLineUp(long TeamId) {
        // The check and the build run under the DAO's lock, so two threads calling at once build
        // the cached query only once.
        synchronized (this) {
            if (awayTeam_StartingLineUpQuery == null) {
                QueryBuilder<AwayTeamStartingPlayer> queryBuilder = queryBuilder();
                // eq(null) creates parameter 0, which is set to the team id on every call.
                queryBuilder.where(Properties.TeamId.eq(null));
                awayTeam_StartingLineUpQuery = queryBuilder.build();
            }
        }
        // Works on this thread's copy of the cached query, so setting the team id here does not
        // alter the copy another thread is running.
        Query<AwayTeamStartingPlayer> query = awayTeam_StartingLineUpQuery.forCurrentThread();
        query.setParameter(0, TeamId);
        return query.list();
    }

}
