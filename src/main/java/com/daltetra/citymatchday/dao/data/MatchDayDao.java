/*
 * Maps MatchDay entities to the MATCH_DAY SQLite table for the greenDAO base class, which calls
 * bindValues to write a row and readKey or readEntity to turn cursor rows back into objects. LABEL
 * is the text primary key, so the key comes from the entity rather than from SQLite's row id.
 * OTHER_RESULTS_ID links each row to a parent whose to-many list is loaded through
 * _queryOtherResults_MatchDays. When the DAO is built with a DaoSession, each entity the base
 * class attaches is handed that session.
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

import com.daltetra.citymatchday.dao.MatchDay;

/** DAO for table MATCH_DAY. */
public class MatchDayDao extends AbstractDao<MatchDay, String> {

    public static final String TABLENAME = "MATCH_DAY";

    /** Properties of entity MatchDay; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinal 0 is the first column in each row, hence offset + 0 in readEntity; the false
         * flag marks it as not the key.
         */
        public final static Property OtherResultsId = new Property(0, String.class, "OtherResultsId", false, "OTHER_RESULTS_ID");
        public final static Property Label = new Property(1, String.class, "Label", true, "LABEL");
    };

    private DaoSession daoSession;

    private Query<MatchDay> otherResults_MatchDaysQuery;

    public MatchDayDao(DaoConfig config) {
        super(config);
    }

    public MatchDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MATCH_DAY' (" + //
                "'OTHER_RESULTS_ID' TEXT NOT NULL ," + //
                "'LABEL' TEXT PRIMARY KEY NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MATCH_DAY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MatchDay entity) {
        // Cleared first so a reused statement cannot carry over the previous entity's label when
        // this entity's label is null and parameter 2 is left unbound.
        stmt.clearBindings();
        stmt.bindString(1, entity.getOtherResultsId());
        String Label = entity.getLabel();
        if (Label != null) {
            stmt.bindString(2, Label);
        }
    }

    @Override
    protected void attachEntity(MatchDay entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is LABEL, the second column, so it is read at offset + 1, not offset + 0.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public MatchDay readEntity(Cursor cursor, int offset) {
        MatchDay entity = new MatchDay( //
            cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchDay entity, int offset) {
        entity.setOtherResultsId(cursor.getString(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected String updateKeyAfterInsert(MatchDay entity, long rowId) {
        // The row id is ignored because the key is the label the caller already set on the entity.
        return entity.getLabel();
    }

    @Override
    public String getKey(MatchDay entity) {
        if(entity != null) {
            return entity.getLabel();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "MatchDays" to-many relationship of OtherResults. */
    public List<MatchDay> _queryOtherResults_MatchDays(String OtherResultsId) {
        synchronized (this) {
            if (otherResults_MatchDaysQuery == null) {
                QueryBuilder<MatchDay> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the built query; the real value is set on
                // each call below.
                queryBuilder.where(Properties.OtherResultsId.eq(null));
                otherResults_MatchDaysQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the shared query, so setParameter
        // here does not affect calls running on other threads; for example, passing "r1" returns
        // every MATCH_DAY row whose OTHER_RESULTS_ID is "r1", or an empty list if there are none.
        Query<MatchDay> query = otherResults_MatchDaysQuery.forCurrentThread();
        query.setParameter(0, OtherResultsId);
        return query.list();
    }

}
