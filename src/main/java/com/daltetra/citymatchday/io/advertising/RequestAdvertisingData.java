/*
 * Request subclass that fetches advertising data. When the body's result field is OK, it replaces
 * both the stored ad table and the in-memory ad list held by SynchronizerDataSingleton. Parsing
 * runs in prepareResponse on the background thread. A KO result sets ERROR and any parse or
 * database failure sets EXCEPTION, which the base class then reports to the listener.
 */
package com.daltetra.citymatchday.io.advertising;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Ad;
import com.daltetra.citymatchday.dao.data.AdDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Creación y caracteristicas de la clase RequestAdvertisingData, que extiende de la clase Request
 */
public class RequestAdvertisingData extends Request {

    /**
     * Objetos y variables de la clase
     */
    private DaoSession mDaoSession;
    private CityMatchDayApplication mApplication;
    private SynchronizerDataSingleton mSynchroData;

    /**
     * Constructor de la clase RequestAdvertisingData
     */
    public RequestAdvertisingData(Context context, int code, RequestListener listener, String url,
                                  DaoSession daoSession, CityMatchDayApplication application, boolean isPost) {
        super(context, code, listener, url, isPost, false);
        mDaoSession = daoSession;
        this.mApplication = application;
        // The ad list installed below is read back through this same instance returned by
        // getInstance.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        Log.d("URL " + url);
    }

    @Override
    protected void prepareResponse() {
        super.prepareResponse();

        try {
            Log.d("JSON Response: " + mResponseText);
            JSONObject jsonObject = new JSONObject(mResponseText);
            //  Exito en la consulta
            if (jsonObject.getString("result").equalsIgnoreCase("OK")) {
                AdDao adDao = mDaoSession.getAdDao();
                // Stored ads are deleted before parsing, so a failure partway through leaves only
                // the ads inserted so far, both in the table and in the new list.
                adDao.deleteAll();

                ArrayList<Ad> listAds = new ArrayList<>();
                // The empty list is installed first and then filled as each ad is parsed.
                mSynchroData.setAds(listAds);
                JSONArray jsonAds = jsonObject.getJSONArray("ads");

                for (int i = 0; i < jsonAds.length(); i++) {
                    JSONObject jsonAd = jsonAds.getJSONObject(i);

                    Ad ad = new Ad();
                    ad.setId(jsonAd.getString("id"));
                    ad.setName(jsonAd.getString("name"));
                    ad.setUrl(jsonAd.getString("url"));
                    ad.setLink(jsonAd.getString("link"));
                    ad.setBackgroundColor(jsonAd.getString("background_color"));
                    // id, name, url, link, background_color and time are required; a missing one
                    // throws and ends in EXCEPTION.
                    ad.setTime(jsonAd.getInt("time"));

                    // external is optional and defaults to false.
                    if (jsonAd.has("external")) {
                        ad.setExternal(jsonAd.getBoolean("external"));
                    } else {
                        ad.setExternal(false);
                    }

                    adDao.insertOrReplace(ad);

                    mSynchroData.getAds().add(ad);
                    // mResponse becomes non-null only inside the loop, so with an empty ads array
                    // a successful response passes null to the listener.
                    mResponse = "";
                }
            }
            //  Fallo en la consulta
            else if (jsonObject.getString("result").equals("KO")) {
                Log.d("DEBUG", "KO " + "AdvertisingData ");
                mResponseCode = RESPONSE_CODES.ERROR;
                mResponse = null;
            }
        } catch (Exception e) {

            Log.d("DEBUG", "Exception " + "AdvertisingData " + e.getMessage());
            e.printStackTrace();
            mResponseCode = RESPONSE_CODES.EXCEPTION;
            mResponse = null;
        }
    }

    /**
     * Creacion de la interfaz ADVERTISING_DATA que contiene las constantes para los atributos
     */
    public interface ADVERTISING_DATA {

        String TOURNAMENT = "Id";

        interface HOME {

        }
    }
}
