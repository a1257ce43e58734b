/*
 * Stores Highlight entities, each a match event with a text id, a required match id, timing
 * fields, player and substitute names, scores, goal and card details and a deleted flag, in one
 * SQLite table through greenDAO's AbstractDao. bindValues turns an entity into parameters for
 * insert or update statements, and the readEntity pair turns cursor columns back into fields.
 * Booleans are stored as 1 or 0 and dates as epoch milliseconds. Keys come from the entity's own
 * text id, and _queryMatch_Highlights lists every highlight of one match through a lazily built
 * query shared across threads.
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

import com.daltetra.citymatchday.dao.Highlight;

/** DAO for table HIGHLIGHT. */
public class HighlightDao extends AbstractDao<Highlight, String> {

    public static final String TABLENAME = "HIGHLIGHT";

    /** Properties of entity Highlight; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Ordinals 0 to 27 must stay in the same order as the createTable columns, the bind
         * positions (ordinal plus one) and the cursor reads (offset plus ordinal). For example,
         * Deleted is ordinal 27, binds at 28 and is read from offset + 27.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property MatchId = new Property(1, String.class, "MatchId", false, "MATCH_ID");
        /**
         * Declared Boolean but kept in an INTEGER column, written as 1 or 0 and read back as any
         * non-zero value meaning true.
         */
        public final static Property IsHome = new Property(2, Boolean.class, "IsHome", false, "IS_HOME");
        public final static Property TimeStamp = new Property(3, java.util.Date.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property Minute = new Property(4, Integer.class, "Minute", false, "MINUTE");
        /**
         * Its column name INDEX is an SQL keyword; createTable quotes every column name, which
         * lets it serve as a column.
         */
        public final static Property Index = new Property(5, Long.class, "Index", false, "INDEX");
        public final static Property Period = new Property(6, String.class, "Period", false, "PERIOD");
        public final static Property MatchTime = new Property(7, String.class, "MatchTime", false, "MATCH_TIME");
        public final static Property MatchMinute = new Property(8, String.class, "MatchMinute", false, "MATCH_MINUTE");
        public final static Property HighlightType = new Property(9, String.class, "HighlightType", false, "HIGHLIGHT_TYPE");
        public final static Property TeamId = new Property(10, Long.class, "TeamId", false, "TEAM_ID");
        public final static Property PlayerId = new Property(11, Long.class, "PlayerId", false, "PLAYER_ID");
        public final static Property FirstName = new Property(12, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(13, String.class, "LastName", false, "LAST_NAME");
        public final static Property KnownName = new Property(14, String.class, "KnownName", false, "KNOWN_NAME");
        public final static Property FullName = new Property(15, String.class, "FullName", false, "FULL_NAME");
        public final static Property PlayerOnId = new Property(16, Long.class, "PlayerOnId", false, "PLAYER_ON_ID");
        public final static Property PlayerOnFirstName = new Property(17, String.class, "PlayerOnFirstName", false, "PLAYER_ON_FIRST_NAME");
        public final static Property PlayerOnLastName = new Property(18, String.class, "PlayerOnLastName", false, "PLAYER_ON_LAST_NAME");
        public final static Property PlayerOnKnowName = new Property(19, String.class, "PlayerOnKnowName", false, "PLAYER_ON_KNOW_NAME");
        public final static Property PlayerOnFullName = new Property(20, String.class, "PlayerOnFullName", false, "PLAYER_ON_FULL_NAME");
        public final static Property HomeScore = new Property(21, String.class, "HomeScore", false, "HOME_SCORE");
        public final static Property AwayScore = new Property(22, String.class, "AwayScore", false, "AWAY_SCORE");
        public final static Property GoalType = new Property(23, Integer.class, "GoalType", false, "GOAL_TYPE");
        public final static Property GoalTypeName = new Property(24, String.class, "GoalTypeName", false, "GOAL_TYPE_NAME");
        public final static Property CardType = new Property(25, String.class, "CardType", false, "CARD_TYPE");
        public final static Property Outcome = new Property(26, String.class, "Outcome", false, "OUTCOME");
        public final static Property Deleted = new Property(27, Boolean.class, "Deleted", false, "DELETED");
    };

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then gives entities a
     * null session.
     */
    private DaoSession daoSession;

    /**
     * Created on the first call to _queryMatch_Highlights and reused afterwards; access is
     * synchronized on this DAO.
     */
    private Query<Highlight> match_HighlightsQuery;

    public HighlightDao(DaoConfig config) {
        super(config);
    }

    public HighlightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID and MATCH_ID are the only NOT NULL columns. Inserting an entity with a null Id leaves
        // ID unbound and NULL, so SQLite rejects the row instead of assigning a key.
        db.execSQL("CREATE TABLE " + constraint + "'HIGHLIGHT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'MATCH_ID' TEXT NOT NULL ," + //
                "'IS_HOME' INTEGER ," + //
                "'TIME_STAMP' INTEGER ," + //
                "'MINUTE' INTEGER ," + //
                "'INDEX' INTEGER ," + //
                "'PERIOD' TEXT ," + //
                "'MATCH_TIME' TEXT ," + //
                "'MATCH_MINUTE' TEXT ," + //
                "'HIGHLIGHT_TYPE' TEXT ," + //
                "'TEAM_ID' INTEGER ," + //
                "'PLAYER_ID' INTEGER ," + //
                "'FIRST_NAME' TEXT ," + //
                "'LAST_NAME' TEXT ," + //
                "'KNOWN_NAME' TEXT ," + //
                "'FULL_NAME' TEXT ," + //
                "'PLAYER_ON_ID' INTEGER ," + //
                "'PLAYER_ON_FIRST_NAME' TEXT ," + //
                "'PLAYER_ON_LAST_NAME' TEXT ," + //
                "'PLAYER_ON_KNOW_NAME' TEXT ," + //
                "'PLAYER_ON_FULL_NAME' TEXT ," + //
                "'HOME_SCORE' TEXT ," + //
                "'AWAY_SCORE' TEXT ," + //
                "'GOAL_TYPE' INTEGER ," + //
                "'GOAL_TYPE_NAME' TEXT ," + //
                "'CARD_TYPE' TEXT ," + //
                "'OUTCOME' TEXT ," + //
                "'DELETED' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HIGHLIGHT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Highlight entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below is stored as
        // NULL rather than a value left over from the previous entity on this reused statement.
        stmt.clearBindings();
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        // Bound with no null check, so the entity must carry a match id; this matches the NOT NULL
        // MATCH_ID column.
        stmt.bindString(2, entity.getMatchId());
        Boolean IsHome = entity.getIsHome();
        if (IsHome != null) {
            // Stores true as 1 and false as 0, while null leaves the parameter NULL, so three
            // states survive the round trip.
            stmt.bindLong(3, IsHome ? 1l: 0l);
        }
        java.util.Date TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds it with new Date(long).
            // A Date 2000 ms after the epoch is stored as 2000.
            stmt.bindLong(4, TimeStamp.getTime());
        }
        Integer Minute = entity.getMinute();
        if (Minute != null) {
            // The Integer is widened to long for bindLong and read back with getInt, so it
            // round-trips unchanged.
            stmt.bindLong(5, Minute);
        }
        Long Index = entity.getIndex();
        if (Index != null) {
            stmt.bindLong(6, Index);
        }
        String Period = entity.getPeriod();
        if (Period != null) {
            stmt.bindString(7, Period);
        }
        String MatchTime = entity.getMatchTime();
        if (MatchTime != null) {
            stmt.bindString(8, MatchTime);
        }
        String MatchMinute = entity.getMatchMinute();
        if (MatchMinute != null) {
            stmt.bindString(9, MatchMinute);
        }
        String HighlightType = entity.getHighlightType();
        if (HighlightType != null) {
            stmt.bindString(10, HighlightType);
        }
        Long TeamId = entity.getTeamId();
        if (TeamId != null) {
            stmt.bindLong(11, TeamId);
        }
        Long PlayerId = entity.getPlayerId();
        if (PlayerId != null) {
            stmt.bindLong(12, PlayerId);
        }
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(13, FirstName);
        }
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(14, LastName);
        }
        String KnownName = entity.getKnownName();
        if (KnownName != null) {
            stmt.bindString(15, KnownName);
        }
        String FullName = entity.getFullName();
        if (FullName != null) {
            stmt.bindString(16, FullName);
        }
        Long PlayerOnId = entity.getPlayerOnId();
        if (PlayerOnId != null) {
            stmt.bindLong(17, PlayerOnId);
        }
        String PlayerOnFirstName = entity.getPlayerOnFirstName();
        if (PlayerOnFirstName != null) {
            stmt.bindString(18, PlayerOnFirstName);
        }
        String PlayerOnLastName = entity.getPlayerOnLastName();
        if (PlayerOnLastName != null) {
            stmt.bindString(19, PlayerOnLastName);
        }
        String PlayerOnKnowName = entity.getPlayerOnKnowName();
        if (PlayerOnKnowName != null) {
            stmt.bindString(20, PlayerOnKnowName);
        }
        String PlayerOnFullName = entity.getPlayerOnFullName();
        if (PlayerOnFullName != null) {
            stmt.bindString(21, PlayerOnFullName);
        }
        String HomeScore = entity.getHomeScore();
        if (HomeScore != null) {
            stmt.bindString(22, HomeScore);
        }
        String AwayScore = entity.getAwayScore();
        if (AwayScore != null) {
            stmt.bindString(23, AwayScore);
        }
        Integer GoalType = entity.getGoalType();
        if (GoalType != null) {
            // Same widening as Minute: written with bindLong, read back with getInt.
            stmt.bindLong(24, GoalType);
        }
        String GoalTypeName = entity.getGoalTypeName();
        if (GoalTypeName != null) {
            stmt.bindString(25, GoalTypeName);
        }
        String CardType = entity.getCardType();
        if (CardType != null) {
            stmt.bindString(26, CardType);
        }
        String Outcome = entity.getOutcome();
        if (Outcome != null) {
            stmt.bindString(27, Outcome);
        }
        Boolean Deleted = entity.getDeleted();
        if (Deleted != null) {
            // Uses the same 1/0 encoding as IsHome, with NULL kept distinct from false.
            stmt.bindLong(28, Deleted ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Highlight entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity gets this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null only if the key column is NULL, which the NOT NULL constraint prevents for
        // stored rows.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Highlight readEntity(Cursor cursor, int offset) {
        // offset lets these 28 columns start part-way through a wider cursor row. With offset 3,
        // ID is read from column 3 and DELETED from column 30. MATCH_ID skips the isNull check
        // because it is NOT NULL. Boolean columns use getShort != 0, so a stored 1 reads as true,
        // 0 as false and NULL as null.
        Highlight entity = new Highlight( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0,
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23),
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Highlight entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // No isNull check, because the NOT NULL column always has a value. This overload
        // overwrites all 28 fields of an existing instance in the same order as the constructor
        // form.
        entity.setMatchId(cursor.getString(offset + 1));
        // A stored 0 gives false, any other stored number gives true and NULL gives null, so the
        // three states from bindValues are restored.
        entity.setIsHome(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setMinute(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIndex(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPeriod(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatchTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMatchMinute(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHighlightType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTeamId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPlayerId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFirstName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setKnownName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFullName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPlayerOnId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setPlayerOnFirstName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPlayerOnLastName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPlayerOnKnowName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPlayerOnFullName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHomeScore(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAwayScore(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGoalType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setGoalTypeName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCardType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOutcome(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Uses the same three-state decoding as IsHome.
        entity.setDeleted(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
     }

    @Override
    protected String updateKeyAfterInsert(Highlight entity, long rowId) {
        // SQLite's rowId is ignored because the key is the text id the caller set before
        // inserting.
        return entity.getId();
    }

    @Override
    public String getKey(Highlight entity) {
        // A null entity yields a null key instead of throwing.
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

    /** Internal query to resolve the "Highlights" to-many relationship of Match. */
    public List<Highlight> _queryMatch_Highlights(String MatchId) {
        // Synchronizing makes the check and the build happen once per DAO even when several
        // threads call at the same time.
        synchronized (this) {
            if (match_HighlightsQuery == null) {
                QueryBuilder<Highlight> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its real value is set on each call below.
                queryBuilder.where(Properties.MatchId.eq(null));
                match_HighlightsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by this thread, so the setParameter
        // below cannot change the match id another thread's call is using.
        Query<Highlight> query = match_HighlightsQuery.forCurrentThread();
        query.setParameter(0, MatchId);
        // Runs the query and returns every highlight whose MATCH_ID equals the given id, or an
        // empty list if there are none.
        return query.list();
    }

}
