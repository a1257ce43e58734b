/*
 * Request subclass that parses a match's highlight list, stores each highlight through
 * HighlightDao and replaces the highlights of the match held by SynchronizerDataSingleton.
 * prepareResponse builds a JSONObject and passes it to JSONObjectHighlightsToMemory. That method
 * clears the table and loops over the Highlights array, calling JSONObjectHighlightToMemory for
 * each element. A failure outside the element parser is rethrown as JSONException and turned into
 * EXCEPTION by prepareResponse.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HighlightDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creación y caracteristicas de la clase RequestHighlightsData, que extiende de la clase Request
 */
public class RequestHighlightsData extends Request {

    /**
     * Objetos y variables de la clase
     */
    private DaoSession mDaoSession;

    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    /**
     * Constructor de la clase RequestHighlightsData
     */
    public RequestHighlightsData(Context context, int code, RequestListener listener, String url,
                                 DaoSession daoSession, CityMatchDayApplication application, boolean isPost) {
        super(context, code, listener, url, isPost, false);
        mDaoSession = daoSession;
        this.mApplication = application;
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL " + url);
    }

    @Override
    protected void prepareResponse() {
        super.prepareResponse();
        try {
            Log.d("JSON Response: " + mResponseText);
            JSONObject jsonObject = new JSONObject(mResponseText);
            JSONObjectHighlightsToMemory(jsonObject);
            // Set only when parsing succeeds; JSONObjectHighlightsToMemory reports its errors
            // to the catch below.
            mResponse = "";

        } catch (Exception e) {
            Log.d("DEBUG", "Exception " + "RequestHighlightsData " + e.getMessage());
            e.printStackTrace();
            mResponseCode = RESPONSE_CODES.EXCEPTION;
            mResponse = null;
        }
    }


    /**
     * Builds one Highlight from a JSON element and optionally inserts it; every exception is
     * caught inside, so callers never see the declared JSONException.
     */
    public Highlight JSONObjectHighlightToMemory(JSONObject jsonHighlight, boolean saveMemory) throws JSONException {

        try {
            HighlightDao highlightDao = mDaoSession.getHighlightDao();
            Highlight highlight = new Highlight();
            highlight.setId(jsonHighlight.getString("Id"));
            // The match id is taken from the current fixture here and then overwritten further
            // down with the match's id, so both singleton values must be non-null or the element
            // fails.
            highlight.setMatchId(mSynchroData.getCurrentFixture().getId());
            highlight.setIsHome(jsonHighlight.getBoolean("IsHome"));
            highlight.setIndex(jsonHighlight.getLong("Index"));
            highlight.setTeamId(jsonHighlight.getLong("TeamId"));

            // Player is required for every highlight type, including types whose player names are
            // not copied.
            JSONObject player = jsonHighlight.getJSONObject("Player");
            highlight.setPlayerId(player.getLong("PlayerId"));

            // TimeStamp and Minute are optional; a bad timestamp is ignored and leaves the field
            // unset.
            if (jsonHighlight.has("TimeStamp")) {
                String date = jsonHighlight.getString("TimeStamp");
                try {
                    highlight.setTimeStamp(DateService.parseISODate(date));
                } catch (ParseException ignored) {
                }
            }

            if (jsonHighlight.has("Minute")) {
                highlight.setMinute(jsonHighlight.getInt("Minute"));
            }

            // Period, MatchMinute and HighlightType are required for all types.
            highlight.setPeriod(jsonHighlight.getString("Period"));
            highlight.setMatchMinute(jsonHighlight.getString("MatchMinute"));


            String highlightType = jsonHighlight.getString("HighlightType");
            highlight.setHighlightType(highlightType);

            // The type string is matched case-sensitively, and unlisted types keep only the common
            // fields; Goal copies the scores, goal type and scorer names.
            if (highlightType.equals("Goal")) {
                highlight.setHomeScore(jsonHighlight.getString("HomeScore"));
                highlight.setAwayScore(jsonHighlight.getString("AwayScore"));
                highlight.setGoalType(jsonHighlight.getInt("GoalType"));
                highlight.setGoalTypeName(jsonHighlight.getString("GoalTypeName"));

                highlight.setFirstName(player.getString("FirstName"));
                highlight.setLastName(player.getString("LastName"));
                highlight.setFullName(player.getString("FullName"));

            } else if (highlightType.equals("Substitution")) {
                // Substitution reads PlayerOn for the incoming player and Player for the outgoing
                // one.
                JSONObject playerOn = jsonHighlight.getJSONObject("PlayerOn");

                highlight.setPlayerOnId(playerOn.getLong("PlayerId"));
                highlight.setPlayerOnFirstName(playerOn.getString("FirstName"));
                highlight.setPlayerOnLastName(playerOn.getString("LastName"));
                highlight.setPlayerOnFullName(playerOn.getString("FullName"));

                highlight.setLastName(player.getString("LastName"));
                highlight.setFirstName(player.getString("FirstName"));
                highlight.setFullName(player.getString("FullName"));

            } else if (highlightType.equals("PenaltyShot")) {
                // PenaltyShot stores only the outcome, without player names.
                highlight.setOutcome(jsonHighlight.getString("Outcome"));
            } else if (highlightType.equals("Booking")) {
                highlight.setCardType(jsonHighlight.getString("CardType"));
                // Booking copies the card type and the names from the same Player object read
                // above.
                JSONObject playerOn = jsonHighlight.getJSONObject("Player");

                highlight.setFirstName(playerOn.getString("FirstName"));
                highlight.setLastName(playerOn.getString("LastName"));
                highlight.setFullName(playerOn.getString("FullName"));
            }

            highlight.setDeleted(false);
            highlight.setMatchId(mSynchroData.getMatch().getId());

            // With saveMemory false the highlight is built and returned but the table is left
            // untouched.
            if (saveMemory) {
                highlightDao.insertOrReplace(highlight);
            }
            return highlight;

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception " + e.getMessage());
        }

        // Any failure returns null, and the caller leaves it out of the list.
        return null;
    }

    public void JSONObjectHighlightsToMemory(JSONObject jsonObject) throws JSONException {
        try {
            // A missing Highlights key throws here, before deleteAll, leaving both the table and
            // memory unchanged.
            JSONArray jsonHighlights = jsonObject.getJSONArray("Highlights");

            HighlightDao highlightDao = mDaoSession.getHighlightDao();
            // The table is cleared before parsing; an error in this method is reported to the
            // caller as a JSONException.
            highlightDao.deleteAll();
            List<Highlight> highlights = new ArrayList<>();
            for (int i = 0; i < jsonHighlights.length(); i++) {
                JSONObject jsonHighlight = jsonHighlights.getJSONObject(i);
                // Each element is written to the table as soon as it is parsed, because saveMemory
                // is true.
                Highlight highlight = JSONObjectHighlightToMemory(jsonHighlight, true);
                if (highlight != null) {
                    highlights.add(highlight);
                }
            }

            // The match's in-memory highlights are replaced only after the loop finishes;
            // highlights that failed to parse are left out.
            mSynchroData.getMatch().resetHighlights();
            mSynchroData.getMatch().getHighlights().addAll(highlights);

        } catch (Exception e) {
            // The original exception type and stack are dropped; only its message is carried over,
            // or the text "null" when it has none.
            throw new JSONException(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Creacion de la interfaz HIGHLIGHTS_DATA que contiene las constantes para los atributos
     */
    public interface HIGHLIGHTS_DATA {

        String TOURNAMENT = "Id";

        interface HOME {

        }
    }

}
