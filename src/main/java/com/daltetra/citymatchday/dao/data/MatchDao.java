/*
 * Maps Match objects to the MATCH table, keyed by a String id rather than a row id. A match
 * carries thirty columns: scheduling details, a set of channel and feed strings, three Boolean
 * flags kept as INTEGER, a kick-off Date kept as epoch milliseconds, and two required team ids.
 * bindValues writes them at slots 1 to 30, and the readEntity methods read them back from offset
 * to offset plus 29, both in Properties order. Because the key is text, updateKeyAfterInsert
 * ignores the SQLite row id, so the caller must set Id before inserting.
 */
package com.daltetra.citymatchday.dao.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.daltetra.citymatchday.dao.Match;

/** DAO for table MATCH. */
public class MatchDao extends AbstractDao<Match, String> {

    /**
     * Repeated as a literal in the createTable and dropTable SQL, so all three must change
     * together.
     */
    public static final String TABLENAME = "MATCH";

    /** Properties of entity Match; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The primary key is a String, so this DAO's key type is String and the entity supplies
         * it.
         */
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property CompetitionId = new Property(1, Integer.class, "CompetitionId", false, "COMPETITION_ID");
        /**
         * Held as java.util.Date in Java and as milliseconds since the epoch in an INTEGER column.
         */
        public final static Property KickOff = new Property(2, java.util.Date.class, "KickOff", false, "KICK_OFF");
        public final static Property FixtureDateString = new Property(3, String.class, "FixtureDateString", false, "FIXTURE_DATE_STRING");
        public final static Property Referee = new Property(4, String.class, "Referee", false, "REFEREE");
        public final static Property Stadium = new Property(5, String.class, "Stadium", false, "STADIUM");
        /**
         * MinutesPlayed is text while Minutes is an Integer; they are separate columns, and
         * neither is derived from the other here.
         */
        public final static Property MinutesPlayed = new Property(6, String.class, "MinutesPlayed", false, "MINUTES_PLAYED");
        public final static Property Minutes = new Property(7, Integer.class, "Minutes", false, "MINUTES");
        public final static Property Period = new Property(8, String.class, "Period", false, "PERIOD");
        public final static Property HomeAggregateScore = new Property(9, String.class, "HomeAggregateScore", false, "HOME_AGGREGATE_SCORE");
        public final static Property AwayAggregateScore = new Property(10, String.class, "AwayAggregateScore", false, "AWAY_AGGREGATE_SCORE");
        /**
         * ShowExtraTime, LiveVideoAvailable and LiveAudioAvailable are the three Boolean fields,
         * each stored as 1, 0 or NULL.
         */
        public final static Property ShowExtraTime = new Property(11, Boolean.class, "ShowExtraTime", false, "SHOW_EXTRA_TIME");
        public final static Property PubnubKey = new Property(12, String.class, "PubnubKey", false, "PUBNUB_KEY");
        public final static Property MdcChannel = new Property(13, String.class, "MdcChannel", false, "MDC_CHANNEL");
        public final static Property LatestResultsChannel = new Property(14, String.class, "LatestResultsChannel", false, "LATEST_RESULTS_CHANNEL");
        public final static Property LatestResultsUpdates = new Property(15, String.class, "LatestResultsUpdates", false, "LATEST_RESULTS_UPDATES");
        public final static Property AsItStandsChannel = new Property(16, String.class, "AsItStandsChannel", false, "AS_IT_STANDS_CHANNEL");
        public final static Property LatestCommentaryChannel = new Property(17, String.class, "LatestCommentaryChannel", false, "LATEST_COMMENTARY_CHANNEL");
        public final static Property HighlightsChannel = new Property(18, String.class, "HighlightsChannel", false, "HIGHLIGHTS_CHANNEL");
        public final static Property LineupChannel = new Property(19, String.class, "LineupChannel", false, "LINEUP_CHANNEL");
        public final static Property PhotoChannel = new Property(20, String.class, "PhotoChannel", false, "PHOTO_CHANNEL");
        public final static Property VideoChannel = new Property(21, String.class, "VideoChannel", false, "VIDEO_CHANNEL");
        public final static Property SocialChannel = new Property(22, String.class, "SocialChannel", false, "SOCIAL_CHANNEL");
        public final static Property RadioFeedName = new Property(23, String.class, "RadioFeedName", false, "RADIO_FEED_NAME");
        public final static Property CommentatorsName = new Property(24, String.class, "CommentatorsName", false, "COMMENTATORS_NAME");
        public final static Property CommentatorsTwitterHandle = new Property(25, String.class, "CommentatorsTwitterHandle", false, "COMMENTATORS_TWITTER_HANDLE");
        public final static Property LiveVideoAvailable = new Property(26, Boolean.class, "LiveVideoAvailable", false, "LIVE_VIDEO_AVAILABLE");
        public final static Property LiveAudioAvailable = new Property(27, Boolean.class, "LiveAudioAvailable", false, "LIVE_AUDIO_AVAILABLE");
        /**
         * HomeTeamId and AwayTeamId are primitive longs matching NOT NULL columns, so every match
         * row must name both teams.
         */
        public final static Property HomeTeamId = new Property(28, long.class, "HomeTeamId", false, "HOME_TEAM_ID");
        public final static Property AwayTeamId = new Property(29, long.class, "AwayTeamId", false, "AWAY_TEAM_ID");
    };

    /**
     * Null when the single-argument constructor built this DAO; attachEntity passes it to each
     * Match as is.
     */
    private DaoSession daoSession;

    public MatchDao(DaoConfig config) {
        super(config);
    }

    public MatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the create a no-op when the table is already there; without it a
        // repeated create fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so it is not an alias for the SQLite row id and must be
        // supplied on every insert. KICK_OFF is INTEGER because the Date is bound as milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'MATCH' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + //
                "'COMPETITION_ID' INTEGER ," + //
                "'KICK_OFF' INTEGER ," + //
                "'FIXTURE_DATE_STRING' TEXT ," + //
                "'REFEREE' TEXT ," + //
                "'STADIUM' TEXT ," + //
                "'MINUTES_PLAYED' TEXT ," + //
                "'MINUTES' INTEGER ," + //
                "'PERIOD' TEXT ," + //
                "'HOME_AGGREGATE_SCORE' TEXT ," + //
                "'AWAY_AGGREGATE_SCORE' TEXT ," + //
                "'SHOW_EXTRA_TIME' INTEGER ," + //
                "'PUBNUB_KEY' TEXT ," + //
                "'MDC_CHANNEL' TEXT ," + //
                "'LATEST_RESULTS_CHANNEL' TEXT ," + //
                "'LATEST_RESULTS_UPDATES' TEXT ," + //
                "'AS_IT_STANDS_CHANNEL' TEXT ," + //
                "'LATEST_COMMENTARY_CHANNEL' TEXT ," + //
                "'HIGHLIGHTS_CHANNEL' TEXT ," + //
                "'LINEUP_CHANNEL' TEXT ," + //
                "'PHOTO_CHANNEL' TEXT ," + //
                "'VIDEO_CHANNEL' TEXT ," + //
                "'SOCIAL_CHANNEL' TEXT ," + //
                "'RADIO_FEED_NAME' TEXT ," + //
                "'COMMENTATORS_NAME' TEXT ," + //
                "'COMMENTATORS_TWITTER_HANDLE' TEXT ," + //
                "'LIVE_VIDEO_AVAILABLE' INTEGER ," + //
                "'LIVE_AUDIO_AVAILABLE' INTEGER ," + //
                "'HOME_TEAM_ID' INTEGER NOT NULL ," + //
                "'AWAY_TEAM_ID' INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing MATCH table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MATCH'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Match entity) {
        // Clearing the statement first makes every slot skipped below NULL for this row rather
        // than keeping a value bound earlier.
        stmt.clearBindings();
        String Id = entity.getId();
        // A null Id leaves slot 1 NULL, and the NOT NULL constraint on ID then makes the insert
        // fail, so Id must be set beforehand.
        if (Id != null) {
            stmt.bindString(1, Id);
        }
        Integer CompetitionId = entity.getCompetitionId();
        if (CompetitionId != null) {
            stmt.bindLong(2, CompetitionId);
        }
        java.util.Date KickOff = entity.getKickOff();
        if (KickOff != null) {
            // Stores the Date as its getTime() value. A kick-off of new Date(90000) is written as
            // 90000 and read back as new Date(90000), an equal Date.
            stmt.bindLong(3, KickOff.getTime());
        }
        String FixtureDateString = entity.getFixtureDateString();
        if (FixtureDateString != null) {
            stmt.bindString(4, FixtureDateString);
        }
        String Referee = entity.getReferee();
        if (Referee != null) {
            stmt.bindString(5, Referee);
        }
        String Stadium = entity.getStadium();
        if (Stadium != null) {
            stmt.bindString(6, Stadium);
        }
        String MinutesPlayed = entity.getMinutesPlayed();
        if (MinutesPlayed != null) {
            stmt.bindString(7, MinutesPlayed);
        }
        Integer Minutes = entity.getMinutes();
        if (Minutes != null) {
            // Minutes is an Integer widened to long for binding and read back with getInt.
            stmt.bindLong(8, Minutes);
        }
        String Period = entity.getPeriod();
        if (Period != null) {
            stmt.bindString(9, Period);
        }
        String HomeAggregateScore = entity.getHomeAggregateScore();
        if (HomeAggregateScore != null) {
            stmt.bindString(10, HomeAggregateScore);
        }
        String AwayAggregateScore = entity.getAwayAggregateScore();
        if (AwayAggregateScore != null) {
            stmt.bindString(11, AwayAggregateScore);
        }
        Boolean ShowExtraTime = entity.getShowExtraTime();
        if (ShowExtraTime != null) {
            // true is written as 1 and false as 0; leaving a null flag unbound keeps null distinct
            // from false.
            stmt.bindLong(12, ShowExtraTime ? 1l: 0l);
        }
        // The channel and feed fields from here to slot 26 are plain strings, each skipped when
        // null.
        String PubnubKey = entity.getPubnubKey();
        if (PubnubKey != null) {
            stmt.bindString(13, PubnubKey);
        }
        String MdcChannel = entity.getMdcChannel();
        if (MdcChannel != null) {
            stmt.bindString(14, MdcChannel);
        }
        String LatestResultsChannel = entity.getLatestResultsChannel();
        if (LatestResultsChannel != null) {
            stmt.bindString(15, LatestResultsChannel);
        }
        String LatestResultsUpdates = entity.getLatestResultsUpdates();
        if (LatestResultsUpdates != null) {
            stmt.bindString(16, LatestResultsUpdates);
        }
        String AsItStandsChannel = entity.getAsItStandsChannel();
        if (AsItStandsChannel != null) {
            stmt.bindString(17, AsItStandsChannel);
        }
        String LatestCommentaryChannel = entity.getLatestCommentaryChannel();
        if (LatestCommentaryChannel != null) {
            stmt.bindString(18, LatestCommentaryChannel);
        }
        String HighlightsChannel = entity.getHighlightsChannel();
        if (HighlightsChannel != null) {
            stmt.bindString(19, HighlightsChannel);
        }
        String LineupChannel = entity.getLineupChannel();
        if (LineupChannel != null) {
            stmt.bindString(20, LineupChannel);
        }
        String PhotoChannel = entity.getPhotoChannel();
        if (PhotoChannel != null) {
            stmt.bindString(21, PhotoChannel);
        }
        String VideoChannel = entity.getVideoChannel();
        if (VideoChannel != null) {
            stmt.bindString(22, VideoChannel);
        }
        String SocialChannel = entity.getSocialChannel();
        if (SocialChannel != null) {
            stmt.bindString(23, SocialChannel);
        }
        String RadioFeedName = entity.getRadioFeedName();
        if (RadioFeedName != null) {
            stmt.bindString(24, RadioFeedName);
        }
        String CommentatorsName = entity.getCommentatorsName();
        if (CommentatorsName != null) {
            stmt.bindString(25, CommentatorsName);
        }
        String CommentatorsTwitterHandle = entity.getCommentatorsTwitterHandle();
        if (CommentatorsTwitterHandle != null) {
            stmt.bindString(26, CommentatorsTwitterHandle);
        }
        Boolean LiveVideoAvailable = entity.getLiveVideoAvailable();
        if (LiveVideoAvailable != null) {
            // The live video and audio flags use the same 1 or 0 encoding as ShowExtraTime.
            stmt.bindLong(27, LiveVideoAvailable ? 1l: 0l);
        }
        Boolean LiveAudioAvailable = entity.getLiveAudioAvailable();
        if (LiveAudioAvailable != null) {
            stmt.bindLong(28, LiveAudioAvailable ? 1l: 0l);
        }
        // Both team ids are bound with no null check because the getters return primitives; they
        // fill the last two slots, 29 and 30.
        stmt.bindLong(29, entity.getHomeTeamId());
        stmt.bindLong(30, entity.getAwayTeamId());
    }

    /**
     * Registers the entity with the base class, then stores this DAO's session on it.
     */
    @Override
    protected void attachEntity(Match entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column offset plus 0, read as a String; SQL NULL yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a Match from thirty columns starting at offset. KICK_OFF is turned back into a Date
     * from its millisecond value, the three flags become true for any non-zero value, and the two
     * team ids at offset plus 28 and 29 are read with getLong and no isNull check, since the
     * schema forbids NULL there. With offset 10, the home team id comes from column 38.
     */
    @Override
    public Match readEntity(Cursor cursor, int offset) {
        Match entity = new Match( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0,
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0,
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0,
            cursor.getLong(offset + 28),
            cursor.getLong(offset + 29)
        );
        return entity;
    }

    /**
     * Refreshes an existing Match field by field with the same offsets as the constructor form, so
     * a new column must be added to both methods at the same position.
     */
    @Override
    public void readEntity(Cursor cursor, Match entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCompetitionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // A new Date is created from the stored milliseconds; NULL stays null instead of becoming
        // a Date.
        entity.setKickOff(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setFixtureDateString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReferee(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStadium(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMinutesPlayed(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMinutes(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPeriod(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHomeAggregateScore(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAwayAggregateScore(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowExtraTime(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setPubnubKey(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMdcChannel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLatestResultsChannel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLatestResultsUpdates(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAsItStandsChannel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLatestCommentaryChannel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHighlightsChannel(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLineupChannel(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPhotoChannel(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVideoChannel(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSocialChannel(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRadioFeedName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCommentatorsName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCommentatorsTwitterHandle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLiveVideoAvailable(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setLiveAudioAvailable(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        // The team ids are assigned straight from getLong, matching their primitive, non-null
        // fields.
        entity.setHomeTeamId(cursor.getLong(offset + 28));
        entity.setAwayTeamId(cursor.getLong(offset + 29));
     }

    /**
     * The row id SQLite returns is not the key, because ID is TEXT; the rowId argument is ignored
     * and the Id already on the entity is returned. Inserting a Match with Id "m1" returns "m1"
     * whatever row id SQLite assigned.
     */
    @Override
    protected String updateKeyAfterInsert(Match entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns the String id, or null when the entity itself is null.
     */
    @Override
    public String getKey(Match entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports to the base class that Match entities may be updated; the five DAOs shown all return
     * true.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
