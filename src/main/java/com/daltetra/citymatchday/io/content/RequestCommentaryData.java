/*
 * Request subclass that parses a commentary feed. It replaces the stored commentary table and the
 * commentary list of the current content in SynchronizerDataSingleton. Each event is built from
 * the JSON keys in COMMENTARY_DATA, with its event type and display text recomputed through
 * CommentaryUtils. Parsing runs in prepareResponse on the background thread, and any failure sets
 * EXCEPTION for the base class to report.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Commentary;
import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.commentary.CommentaryUtils;
import com.daltetra.citymatchday.utils.tools.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Creación y caracteristicas de la clase RequestCommentaryData, que extiende de la clase Request
 */
public class RequestCommentaryData extends Request {

    /**
     * Objetos y variables de la clase
     */
    private DaoSession mDaoSession;

    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    /**
     * Constructor de la clase RequestCommentaryData
     */
    public RequestCommentaryData(Context context, int code, RequestListener listener, String url,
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
            // No result field is checked here; any parseable body with a commentaryEvents array is
            // accepted, and mResponse is never set, so the listener receives null on success.
            JSONObject jsonObject = new JSONObject(mResponseText);
            CommentaryDao commentaryDao = mDaoSession.getCommentaryDao();
            // The table is emptied before the array is read, so a missing commentaryEvents key or
            // a bad entry leaves the table partly or fully empty while the in-memory list keeps
            // its old items.
            commentaryDao.deleteAll();
            List<Commentary> commentaries = new ArrayList<>();
            JSONArray jsonCommentaries = jsonObject.getJSONArray(COMMENTARY_DATA.COMMENTARY_EVENTS);


            for (int i = 0; i < jsonCommentaries.length(); i++) {
                JSONObject jsonCommentary = jsonCommentaries.getJSONObject(i);
                Commentary commentary = new Commentary();
                commentary.setId(jsonCommentary.getString(COMMENTARY_DATA.ID));
                commentary.setIndex(jsonCommentary.getLong(COMMENTARY_DATA.INDEX));
                // Every event is linked to the content currently held by the singleton; if that
                // content is null the call throws and the request ends in EXCEPTION.
                commentary.setContentId(mSynchroData.getContent().getId());

                String comment = jsonCommentary.getString(COMMENTARY_DATA.COMMENT);
                String eventtype = jsonCommentary.getString(COMMENTARY_DATA.EVENT_TYPE);
                // The raw event type is adjusted using the comment text before it is stored.
                eventtype = CommentaryUtils.getEventType(eventtype, comment);
                commentary.setEventType(eventtype);

                commentary.setMatchMinute(jsonCommentary.getString(COMMENTARY_DATA.MATCH_MINUTE));
                commentary.setMatchTime(jsonCommentary.getString(COMMENTARY_DATA.MATCH_TIME));

                String date = jsonCommentary.getString(COMMENTARY_DATA.TIME_STAMP);


                // An unparseable timestamp is ignored, leaving the time stamp unset, and the event
                // is still saved.
                try {
                    commentary.setTimeStamp(DateService.parseISODate(date));
                } catch (ParseException ignored) {
                }


                commentary.setHeaderText(jsonCommentary.getString(COMMENTARY_DATA.HEADER_TEXT));
                commentary.setDeleted(false);
                //  Establecemos el comentario
                comment = CommentaryUtils.getComment(commentary.getEventType(), commentary.getMatchMinute(), commentary.getMatchTime(), commentary.getTimeStamp(), comment);
                commentary.setComment(comment);
                commentaryDao.insertOrReplace(commentary);
                commentaries.add(commentary);
            }
            // The in-memory list is cleared and refilled only after every event has parsed, so it
            // is replaced all at once.
            mSynchroData.getContent().getCommentaries().clear();
            mSynchroData.getContent().getCommentaries().addAll(commentaries);
        } catch (Exception e) {

            Log.d("DEBUG", "Exception " + "RequestCommentary" + e.getMessage());
            e.printStackTrace();
            mResponseCode = RESPONSE_CODES.EXCEPTION;
            mResponse = null;
        }
    }

    /**
     * Creacion de la interfaz COMMENTARY_DATA que contiene las constantes para los atributos
     */
    public interface COMMENTARY_DATA {

        String ID = "Id"; // String
        String INDEX = "Index"; //Long
        String EVENT_TYPE = "EventType"; // String
        String MATCH_TIME = "MatchTime";
        String HEADER_TEXT = "HeaderText";
        String TIME_STAMP = "TimeStamp"; // String
        String SMS_SEND_TIME = "SmsSendTime";
        String COMMENT = "Comment"; // String
        String MATCH_MINUTE = "MatchMinute"; // String
        /**
         * Key of the array that holds the events; the other keys are read from each element of
         * that array.
         */
        String COMMENTARY_EVENTS = "commentaryEvents";

    }

}
