/*
 * Maps Game objects to rows of the GAME table. Its key is a Long row id that SQLite assigns on
 * insert when the entity's id is null. Games link to a GameInfo through the GAME_INFO_ID text
 * column: _queryGameInfo_Games builds a parameterized query on that column once, caches it, and
 * lists the games for one GameInfo id. Every entity the base DAO attaches also receives the
 * DaoSession stored by the two-argument constructor. Property ordinals fix the column positions
 * used by createTable, the bind indexes (ordinal+1) and the cursor offsets.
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

import com.daltetra.citymatchday.dao.Game;

/** DAO for table GAME. */
public class GameDao extends AbstractDao<Game, Long> {

    public static final String TABLENAME = "GAME";

    /** Properties of entity Game; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "ID");
        public final static Property GameInfoId = new Property(1, String.class, "GameInfoId", false, "GAME_INFO_ID");
        public final static Property StartTime = new Property(2, java.util.Date.class, "StartTime", false, "START_TIME");
        /**
         * Duration is the only floating-point field, kept in a REAL column through bindDouble and
         * getDouble. The two Date properties are stored as epoch milliseconds.
         */
        public final static Property Duration = new Property(3, Double.class, "Duration", false, "DURATION");
        public final static Property EndTime = new Property(4, java.util.Date.class, "EndTime", false, "END_TIME");
        public final static Property Question = new Property(5, String.class, "Question", false, "QUESTION");
        public final static Property Type = new Property(6, String.class, "Type", false, "TYPE");
        public final static Property State = new Property(7, String.class, "State", false, "STATE");
        public final static Property RightAnswer = new Property(8, String.class, "RightAnswer", false, "RIGHT_ANSWER");
        public final static Property RightAnswer2 = new Property(9, String.class, "RightAnswer2", false, "RIGHT_ANSWER2");
        public final static Property Answer = new Property(10, String.class, "Answer", false, "ANSWER");
        public final static Property Answer2 = new Property(11, String.class, "Answer2", false, "ANSWER2");
    };

    /**
     * Set only by the two-argument constructor. The one-argument constructor leaves it null, and
     * attachEntity then passes that null to each Game.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryGameInfo_Games and reused after that; the null check and the
     * build are guarded by synchronizing on this DAO.
     */
    private Query<Game> gameInfo_GamesQuery;

    public GameDao(DaoConfig config) {
        super(config);
    }

    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes the column an alias of the SQLite row id, so inserting with
        // ID left NULL gets a newly assigned id, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "'GAME' (" + //
                "'ID' INTEGER PRIMARY KEY ," + //
                "'GAME_INFO_ID' TEXT ," + //
                "'START_TIME' INTEGER ," + //
                "'DURATION' REAL ," + //
                "'END_TIME' INTEGER ," + //
                "'QUESTION' TEXT ," + //
                "'TYPE' TEXT ," + //
                "'STATE' TEXT ," + //
                "'RIGHT_ANSWER' TEXT ," + //
                "'RIGHT_ANSWER2' TEXT ," + //
                "'ANSWER' TEXT ," + //
                "'ANSWER2' TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GAME'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Game entity) {
        // Clearing first means a null id is bound as NULL rather than as the previous entity's id,
        // which is what lets SQLite assign a new one on insert.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String GameInfoId = entity.getGameInfoId();
        if (GameInfoId != null) {
            stmt.bindString(2, GameInfoId);
        }
        java.util.Date StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindLong(3, StartTime.getTime());
        }
        Double Duration = entity.getDuration();
        if (Duration != null) {
            stmt.bindDouble(4, Duration);
        }
        java.util.Date EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindLong(5, EndTime.getTime());
        }
        String Question = entity.getQuestion();
        if (Question != null) {
            stmt.bindString(6, Question);
        }
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(7, Type);
        }
        String State = entity.getState();
        if (State != null) {
            stmt.bindString(8, State);
        }
        String RightAnswer = entity.getRightAnswer();
        if (RightAnswer != null) {
            stmt.bindString(9, RightAnswer);
        }
        String RightAnswer2 = entity.getRightAnswer2();
        if (RightAnswer2 != null) {
            stmt.bindString(10, RightAnswer2);
        }
        String Answer = entity.getAnswer();
        if (Answer != null) {
            stmt.bindString(11, Answer);
        }
        String Answer2 = entity.getAnswer2();
        if (Answer2 != null) {
            stmt.bindString(12, Answer2);
        }
    }

    @Override
    protected void attachEntity(Game entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, and stores this DAO's session in the
        // Game through __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Game readEntity(Cursor cursor, int offset) {
        Game entity = new Game( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)),
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3),
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setQuestion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRightAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRightAnswer2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAnswer(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAnswer2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /**
     * Copies the SQLite-assigned row id into the entity and returns it as the key. For example,
     * inserting a Game with a null id into an empty table sets its id to 1 and returns 1.
     */
    @Override
    protected Long updateKeyAfterInsert(Game entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Game entity) {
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

    /** Internal query to resolve the "Games" to-many relationship of GameInfo. */
    public List<Game> _queryGameInfo_Games(String GameInfoId) {
        // Synchronizing on the DAO ensures only one thread builds the shared query; later calls
        // find it non-null and go straight to using it.
        synchronized (this) {
            if (gameInfo_GamesQuery == null) {
                QueryBuilder<Game> queryBuilder = queryBuilder();
                // eq(null) only reserves the single bind parameter at index 0; its value is
                // supplied on each call through setParameter below.
                queryBuilder.where(Properties.GameInfoId.eq(null));
                gameInfo_GamesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter here
        // cannot change the value another thread is using with the shared query.
        Query<Game> query = gameInfo_GamesQuery.forCurrentThread();
        query.setParameter(0, GameInfoId);
        // Runs the query and returns the matching Game rows as a list, which is empty when no game
        // carries this GameInfo id.
        return query.list();
    }

}
