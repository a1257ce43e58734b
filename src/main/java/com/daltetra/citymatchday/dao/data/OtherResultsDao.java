/*
 * Maps OtherResults entities to the four-column SQLite table OTHER_RESULTS through greenDAO's
 * AbstractDao, keyed by the String Id. bindValues writes the four text fields, readKey and the two
 * readEntity methods read them back from a cursor, and createTable and dropTable manage the
 * schema. Unlike the other tables here, it has no foreign-key column and offers no relationship
 * query.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.OtherResults;

/** DAO for table OTHER_RESULTS. */
public class OtherResultsDao extends AbstractDao<OtherResults, String> {

    public static final String TABLENAME = "OTHER_RESULTS";

    /** Properties of entity OtherResults; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Only the key column is NOT NULL; the three other properties may all be null.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property Tournament = new Property(1, String.class, "Tournament", false, "TOURNAMENT");
        public final static Property TournamentCrest = new Property(2, String.class, "TournamentCrest", false, "TOURNAMENT_CREST");
        /**
         * Held as TEXT, not as a Date: the string is stored and returned unchanged, with no
         * conversion.
         */
        public final static Property LeagueTableTimestamp = new Property(3, String.class, "LeagueTableTimestamp", false, "LEAGUE_TABLE_TIMESTAMP");
    };

    /**
     * Null unless the two-argument constructor is used; attachEntity passes this value to
     * entities.
     */
    private DaoSession daoSession;

    public OtherResultsDao(DaoConfig config) {
        super(config);
    }

    public OtherResultsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'OTHER_RESULTS' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'TOURNAMENT' TEXT ," + //
                "'TOURNAMENT_CREST' TEXT ," + //
                "'LEAGUE_TABLE_TIMESTAMP' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OTHER_RESULTS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OtherResults entity) {
        // Resets all four slots so that a null field, skipped below, binds as NULL.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            // A null Id leaves slot 1 NULL, and the insert then fails on the NOT NULL primary key.
            stmt.bindString(1, Id);
        }
        String Tournament = entity.getTournament();
        if (Tournament != null) {
            stmt.bindString(2, Tournament);
        }
        String TournamentCrest = entity.getTournamentCrest();
        if (TournamentCrest != null) {
            stmt.bindString(3, TournamentCrest);
        }
        String LeagueTableTimestamp = entity.getLeagueTableTimestamp();
        if (LeagueTableTimestamp != null) {
            stmt.bindString(4, LeagueTableTimestamp);
        }
    }

    @Override
    protected void attachEntity(OtherResults entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OtherResults readEntity(Cursor cursor, int offset) {
        // Every column, even the NOT NULL key, is checked for NULL before reading; offset + k
        // addresses column k.
        OtherResults entity = new OtherResults( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OtherResults entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTournament(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTournamentCrest(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeagueTableTimestamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected String updateKeyAfterInsert(OtherResults entity, long rowId) {
        // Returns the entity's own Id. The SQLite rowId is unrelated to a TEXT key and is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(OtherResults entity) {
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
