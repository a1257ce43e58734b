/*
 * Maps rows of the AWAY_TEAM_SCORER table to AwayTeamScorer objects for the greenDAO base class.
 * The base class calls bindValues to write an entity into an insert or update statement, and calls
 * the readEntity methods to build or refill an entity from a cursor row. Column order is the
 * contract shared by all of these: Property ordinals, the CREATE TABLE list, bind slots and cursor
 * offsets all follow ID, TEAM_ID, SURNAME, GOAL_TIMES. The scorers of one team come from
 * _queryAwayTeam_Scorers, whose compiled query is built once and cached in a field.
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

import com.daltetra.citymatchday.dao.AwayTeamScorer;

/** DAO for table AWAY_TEAM_SCORER. */
public class AwayTeamScorerDao extends AbstractDao<AwayTeamScorer, Long> {

    public static final String TABLENAME = "AWAY_TEAM_SCORER";

    /** Properties of entity AwayTeamScorer; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The first argument is the column position. It must stay equal to the cursor offset used
         * in readEntity and to the bind slot minus one in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property TeamId = new Property(1, long.class, "TeamId", false, "TEAM_ID");
        public final static Property Surname = new Property(2, String.class, "Surname", false, "SURNAME");
        public final static Property GoalTimes = new Property(3, String.class, "GoalTimes", false, "GOAL_TIMES");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryAwayTeam_Scorers and reused after that; it is only assigned
     * under the lock on this DAO.
     */
    private Query<AwayTeamScorer> awayTeam_ScorersQuery;

    public AwayTeamScorerDao(DaoConfig config) {
        super(config);
    }

    public AwayTeamScorerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AWAY_TEAM_SCORER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'TEAM_ID' INTEGER NOT NULL ," + //
                "'SURNAME' TEXT ," + //
                "'GOAL_TIMES' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AWAY_TEAM_SCORER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AwayTeamScorer entity) {
        // Resets every slot to NULL first. A field left unbound below is then stored as NULL and
        // does not keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            // A null Id leaves slot 1 NULL, and because ID is an INTEGER PRIMARY KEY, SQLite then
            // picks the row id itself.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getTeamId());
        String Surname = entity.getSurname();
        if (Surname != null) {
            stmt.bindString(3, Surname);
        }
        String GoalTimes = entity.getGoalTimes();
        if (GoalTimes != null) {
            stmt.bindString(4, GoalTimes);
        }
    }

    @Override
    protected void attachEntity(AwayTeamScorer entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AwayTeamScorer readEntity(Cursor cursor, int offset) {
        AwayTeamScorer entity = new AwayTeamScorer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AwayTeamScorer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setSurname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoalTimes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected Long updateKeyAfterInsert(AwayTeamScorer entity, long rowId) {
        // Copies the row id SQLite chose into the entity. A scorer inserted with a null Id that
        // lands in row 42 returns 42 from getId afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AwayTeamScorer entity) {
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

    /** Internal query to resolve the "Scorers" to-many relationship of AwayTeam. */
    public List<AwayTeamScorer> _queryAwayTeam_Scorers(long TeamId) {
        synchronized (this) {
            if (awayTeam_ScorersQuery == null) {
                QueryBuilder<AwayTeamScorer> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills with the team
                // id.
                queryBuilder.where(Properties.TeamId.eq(null));
                awayTeam_ScorersQuery = queryBuilder.build();
            }
        }
        // Takes the instance of the cached query that belongs to this thread, so the parameter set
        // below does not change the instance other threads use. A team id with no rows gives an
        // empty list.
        Query<AwayTeamScorer> query = awayTeam_ScorersQuery.forCurrentThread();
        query.setParameter(0, TeamId);
        return query.list();
    }

}
