/*
 * Base for background HTTP requests run as an AsyncTask. onPreExecute records whether the device
 * has a connection. doInBackground sends a GET or POST through ConnectionClient and then calls the
 * overridable prepareResponse hook. onPostExecute calls one RequestListener method chosen by
 * mResponseCode. Subclasses parse mResponseText in prepareResponse and set mResponse and
 * mResponseCode, which the UI-thread callback then reads. mResponseCode starts at 0 (CORRECT), so
 * a request counts as successful unless some step sets another code. composeURL is a static helper
 * that appends encoded path segments.
 */
package com.daltetra.citymatchday.io;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Todas las peticiones del sistema derivan de esta clase,
 * desde esta se gestiona el control de la aplicacion
 */
public class Request extends AsyncTask<Object, Object, Object> {

    /**
     * Constante TAG
     */
    public static final String TAG = "Request";

    /**
     * Values stored in mResponseCode; onPostExecute matches CORRECT, NO_CONNECTION, ERROR and
     * EXCEPTION, and sends any other value, such as SESSION_EXPIRED, to onRequestError together
     * with mResponse.
     */
    public interface RESPONSE_CODES {
        int CORRECT = 0;
        int ERROR = 1;
        int EXCEPTION = 2;
        int NO_CONNECTION = 3;
        int SESSION_EXPIRED = 1023;
    }

    /**
     * Interfaz REQUEST_ID con los distintos IDs de las peticiones
     */
    public interface REQUEST_ID {
        int ACTIVATE = 0;
        int NEXT_PRODUCTS = 4;
        int VERIFICATION_PURCHASE = 6;
        int REQUEST_GAME_ANSWER_GS = 7;
        int REQUEST_GAME_ANSWER_MOM = 8;
        int REQUEST_GAME_ANSWER_BTR = 9;
        int REQUEST_GAME_ANSWER_S11 = 10;
    }

    /**
     * Interfaz RequestListener con los distintos metodos pertinentes
     */
    public interface RequestListener {
        /**
         * The url argument of every listener method is filled by onPostExecute with
         * mResponseCodeApp, not with mUrl.
         */
        void onRequestResponse(int requestId, Object response, String url);

        void onRequestError(int requestId, int errorNumber, Object response, String url);

        void onRequestException(int requestId, String url);

        void onNetworkError(int requestId, String url);
    }

    /**
     * A separate id set; the values 0 and 4 also occur in REQUEST_ID.
     */
    public static final int REQUEST_CREATE_USER = 0;
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_LOGOUT = 2;
    public static final int REQUEST_GAME_ANSWER_GS = 3;
    public static final int REQUEST_USER_DETAILS = 4;
    //  Propiedades y atributos de la clase Request
    protected int mRequestId;
    protected String jsonEnter;
    protected int mProgressDialogResource;
    protected String mUrl;
    protected List<NameValuePair> mHeaders;
    protected List<NameValuePair> mParams;
    protected HashMap<String, Object> mParamsJSON;
    protected RequestListener mRequestListener;
    /**
     * Set by subclasses in prepareResponse and passed to onRequestResponse on success.
     */
    protected Object mResponse;
    /**
     * Raw body text written by sendRequest; it stays null when the call throws.
     */
    protected String mResponseText;
    /**
     * Defaults to 0, which is RESPONSE_CODES.CORRECT.
     */
    protected int mResponseCode;
    protected String mResponseCodeApp;
    /**
     * Checked first in doInBackground; when true the request is not sent and ERROR is reported.
     */
    protected boolean mCancelled = false;
    protected boolean jsonInclude = false;
    /**
     * Set on the UI thread in onPreExecute before doInBackground reads it.
     */
    protected boolean mHasConnection = false;
    protected Context mContext;
    protected HashMap<String, File> mFiles;
    protected boolean mPost;
    protected ProgressDialog mProgressDialog;
    protected Gson mGson;
    protected boolean mEncoded;

    //  Constructores de la clase Request
    public Request(Context context, int requestId, RequestListener requestListener, String url,
            boolean post, boolean sleep) {

        // This constructor creates empty header, parameter and JSON-parameter lists, so
        // sendRequest always has non-null lists to pass.
        this.mContext = context;
        this.mRequestId = requestId;
        this.mRequestListener = requestListener;
        this.mHeaders = new ArrayList<NameValuePair>();
        this.mParams = new ArrayList<NameValuePair>();
        this.mParamsJSON = new HashMap<String, Object>();
        this.mEncoded = true;
        this.mFiles = null;


        this.mPost = post;

        this.mUrl = url;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd");
        mGson = gsonBuilder.create();
    }

    public Request(Context context, int requestId, String url, List<NameValuePair> params,
            RequestListener listener) {
        // This constructor leaves mHeaders null and mPost false, so sendRequest issues a GET with
        // null headers.
        this.mContext = context;
        this.mRequestId = requestId;
        this.mUrl = url;
        this.mParams = params;
        this.mRequestListener = listener;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd");
        mGson = gsonBuilder.create();
    }

    public Request(Context context, int requestId, String url, List<NameValuePair> params,
            List<NameValuePair> headers, RequestListener requestListener, int progressDialogResource) {

        // mPost also stays false here, so requests built this way go out by GET, with headers
        // supplied by the caller.
        this.mContext = context;
        this.mRequestId = requestId;
        this.mUrl = url;
        this.mParams = params;
        this.mRequestListener = requestListener;
        this.mProgressDialogResource = progressDialogResource;

        this.mHeaders = headers;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd");
        mGson = gsonBuilder.create();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the connectivity result is fixed before
        // the background work starts.
        if (Utils.hasConnection(mContext)) {
            mHasConnection = true;
        } else {
            mHasConnection = false;
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        // Only one branch runs: a cancelled task reports ERROR, a missing connection reports
        // NO_CONNECTION, and otherwise the request is sent and parsed.
        if (mCancelled) {
            mResponseCode = RESPONSE_CODES.ERROR;
        } else if (!mHasConnection) {
            mResponseCode = RESPONSE_CODES.NO_CONNECTION;
        } else {
            sendRequest();
            // prepareResponse runs even after sendRequest set EXCEPTION, when mResponseText is
            // still null, so overrides must cope with that input.
            prepareResponse();
        }

        // The task result is not used; outcomes travel to onPostExecute through the fields
        // instead.
        return null;
    }

    /**
     * Hook for subclasses that runs on the background thread right after sendRequest; the base
     * version does nothing.
     */
    protected void prepareResponse() {
    }

    /**
     * Método sendRequest de la clase Request
     *
     */
    private void sendRequest() {
        // Any failure here, including a network error, sets EXCEPTION and leaves mResponseText
        // unchanged.
        try {
            Log.d("REQUEST " + mUrl);
            Utils.printNVPList(mParams);
            ConnectionClient cc = new ConnectionClient();

            if (mPost) {
                // Only the entity body is kept; the HTTP status is not read here, so each subclass
                // decides success from the body content.
                mResponseText = EntityUtils.toString(cc.getHttpResponseByPost(mUrl, mHeaders, mParams).getEntity());
            } else {
                mResponseText = EntityUtils.toString(cc.getHttpResponseByGet(mUrl, mHeaders).getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResponseCode = RESPONSE_CODES.EXCEPTION;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Without a listener the outcome is simply dropped.
        if (mRequestListener != null) {
            if (mResponseCode == RESPONSE_CODES.CORRECT) {
                // Success passes the parsed mResponse, not the raw text.
                mRequestListener.onRequestResponse(mRequestId, mResponse, mResponseCodeApp);
            } else if (mResponseCode == RESPONSE_CODES.NO_CONNECTION) {
                mRequestListener.onNetworkError(mRequestId, mResponseCodeApp);
            } else if (mResponseCode == RESPONSE_CODES.ERROR) {
                // ERROR passes the raw body text, while the final fallback branch passes
                // mResponse.
                mRequestListener.onRequestError(mRequestId, mResponseCode, mResponseText, mResponseCodeApp);

            } else if (mResponseCode == RESPONSE_CODES.EXCEPTION) {
                mRequestListener.onRequestException(mRequestId, mResponseCodeApp);
            } else {
                mRequestListener.onRequestError(mRequestId, mResponseCode, mResponse, mResponseCodeApp);
            }
        }

    }

    public void cancel() {
        // Requests AsyncTask cancellation with interruption only while the task has not finished;
        // mCancelled is not changed.
        if (getStatus() != Request.Status.FINISHED) {
            cancel(true);
        }
    }

    /**
     * Appends each entry URL-encoded as UTF-8, separated by slashes with none before the first, so
     * the base url must already end with a separator; for example a base ending in "/" with ["a
     * b", "c"] gains "a+b/c". A null or empty list returns the url unchanged, and an encoding
     * exception stops the loop, keeping what was appended so far.
     */
    public static String composeURL(String url, List<String> params) {
        StringBuilder result = new StringBuilder(url);

        if (params != null && !params.isEmpty()) {
            try {
                for (int i = 0; i < params.size(); i++) {
                    String nvp = params.get(i);

                    if (i == 0) {
                        result.append(URLEncoder.encode(nvp, "utf-8"));
                    } else {
                        result.append("/" + URLEncoder.encode(nvp, "utf-8"));
                    }

                }
            } catch (Exception e) {
            }
        }

        return result.toString();
    }

}
