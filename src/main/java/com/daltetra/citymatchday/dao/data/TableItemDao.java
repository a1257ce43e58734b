/*
 * Maps TableItem objects to rows of the TABLE_ITEM SQLite table and back, using greenDAO's
 * AbstractDao with a Long id as the key. createTable and dropTable manage the schema. bindValues
 * writes an entity into statement parameters, and the two readEntity methods build or refill one
 * from a cursor row; both use the column order given by the Properties ordinals. After an insert,
 * the SQLite row id becomes the entity's id, and each entity the base class attaches is given the
 * DAO session. A query that is built once and then cached returns the rows whose OTHER_RESULTS_ID
 * equals a given value.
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

import com.daltetra.citymatchday.dao.TableItem;

/** DAO for table TABLE_ITEM. */
public class TableItemDao extends AbstractDao<TableItem, Long> {

    public static final String TABLENAME = "TABLE_ITEM";

    /** Properties of entity TableItem; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and the amount readEntity adds to its
         * cursor offset. Only Id is flagged as the primary key, and the last argument is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property OtherResultsId = new Property(1, String.class, "OtherResultsId", false, "OTHER_RESULTS_ID");
        public final static Property TeamId = new Property(2, Long.class, "TeamId", false, "TEAM_ID");
        public final static Property FeaturedTeam = new Property(3, Boolean.class, "FeaturedTeam", false, "FEATURED_TEAM");
        public final static Property TeamName = new Property(4, String.class, "TeamName", false, "TEAM_NAME");
        public final static Property Played = new Property(5, Integer.class, "Played", false, "PLAYED");
        public final static Property GoalsFor = new Property(6, Integer.class, "GoalsFor", false, "GOALS_FOR");
        public final static Property GoalsAgainst = new Property(7, Integer.class, "GoalsAgainst", false, "GOALS_AGAINST");
        public final static Property GoalDifference = new Property(8, String.class, "GoalDifference", false, "GOAL_DIFFERENCE");
        public final static Property Points = new Property(9, Integer.class, "Points", false, "POINTS");
    };

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Null until the first call to _queryOtherResults_Table, which builds it once and reuses it on
     * later calls.
     */
    private Query<TableItem> otherResults_TableQuery;

    public TableItemDao(DaoConfig config) {
        super(config);
    }

    public TableItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing. The
        // column order below must stay in step with the Properties ordinals, because binding and
        // reading work by position. ID is an INTEGER PRIMARY KEY, so SQLite uses it as the row id
        // and fills it in when an insert leaves it NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_ITEM' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'OTHER_RESULTS_ID' TEXT NOT NULL ," + //
                "'TEAM_ID' INTEGER ," + //
                "'FEATURED_TEAM' INTEGER ," + //
                "'TEAM_NAME' TEXT ," + //
                "'PLAYED' INTEGER ," + //
                "'GOALS_FOR' INTEGER ," + //
                "'GOALS_AGAINST' INTEGER ," + //
                "'GOAL_DIFFERENCE' TEXT ," + //
                "'POINTS' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TableItem entity) {
        // Clearing first turns every parameter skipped by the null checks below into SQL NULL,
        // instead of leaving a value bound for an earlier entity when the statement is used again.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Bound without a null check, to match the NOT NULL column. SQLiteStatement.bindString
        // rejects null, so an entity must carry this id before it is written.
        stmt.bindString(2, entity.getOtherResultsId());
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(3, TeamId);
        }
        Boolean FeaturedTeam = entity.getFeaturedTeam();
        if (FeaturedTeam != null) {
            // Booleans are stored as INTEGER: true binds 1 and false binds 0.
            stmt.bindLong(4, FeaturedTeam ? 1l: 0l);
        }
        String TeamName = entity.getTeamName();
        if (TeamName != null) {
            stmt.bindString(5, TeamName);
        }
        Integer Played = entity.getPlayed();
        if (Played != null) {
            stmt.bindLong(6, Played);
        }
        Integer GoalsFor = entity.getGoalsFor();
        if (GoalsFor != null) {
            stmt.bindLong(7, GoalsFor);
        }
        Integer GoalsAgainst = entity.getGoalsAgainst();
        if (GoalsAgainst != null) {
            stmt.bindLong(8, GoalsAgainst);
        }
        String GoalDifference = entity.getGoalDifference();
        if (GoalDifference != null) {
            stmt.bindString(9, GoalDifference);
        }
        Integer Points = entity.getPoints();
        if (Points != null) {
            stmt.bindLong(10, Points);
        }
    }

    @Override
    protected void attachEntity(TableItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. A NULL id reads back as null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TableItem readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, and offset is where this entity's columns start
        // in the row. With offset 3, the id comes from cursor column 3 and the points from column
        // 12. Any nonzero FEATURED_TEAM value reads as true. OTHER_RESULTS_ID is read without a
        // null test because its column is NOT NULL.
        TableItem entity = new TableItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TableItem entity, int offset) {
        // Refills an existing instance from the same column positions, with the same null handling
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOtherResultsId(cursor.getString(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFeaturedTeam(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setTeamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayed(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGoalsFor(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGoalsAgainst(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setGoalDifference(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPoints(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }

    @Override
    protected Long updateKeyAfterInsert(TableItem entity, long rowId) {
        // Because ID is the row id, the rowId SQLite reports after an insert is the new key. For
        // example, inserting with a null id that SQLite numbers 7 sets the entity's id to 7 and
        // returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TableItem entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that stored TableItem entities may be changed
        // afterwards.
        return true;
    }

    /** Internal query to resolve the "Table" to-many relationship of OtherResults. */
    public List<TableItem> _queryOtherResults_Table(String OtherResultsId) {
        // The lock ensures that two threads calling for the first time at once build only one
        // query. The eq(null) condition only creates the parameter slot that setParameter fills
        // below.
        synchronized (this) {
            if (otherResults_TableQuery == null) {
                QueryBuilder<TableItem> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.OtherResultsId.eq(null));
                otherResults_TableQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting the
        // parameter here does not change the value seen by a query running on another thread.
        Query<TableItem> query = otherResults_TableQuery.forCurrentThread();
        query.setParameter(0, OtherResultsId);
        return query.list();
    }

}
