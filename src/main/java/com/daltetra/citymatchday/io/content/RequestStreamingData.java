/*
 * Copies the live video and live audio availability flags from a JSON object in the response into
 * the shared SynchronizerDataSingleton. prepareResponse parses mResponseText and passes the object
 * to JSONObjectToMemory. No database is written, and the DaoSession argument is not stored.
 * Failures set mResponseCode to 2 and mResponse to null, while success sets mResponse to an empty
 * string.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.tools.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description
 * 
 *              gets the live video and audio availability from the results json
 */

public class RequestStreamingData extends Request {

	private CityMatchDayApplication mApplication;
	private SynchronizerDataSingleton mSynchroData;

	public RequestStreamingData(Context context, int id, RequestListener listener,
			String url, DaoSession daoSession, CityMatchDayApplication application,
			boolean bPost) {
		super(context, id, listener, url, bPost, false);
		this.mApplication=application;
		// The singleton is where the two flags live, so other code reads them there and not from
		// this request.
		this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext,application);
		Log.d("URL " + url);
	}

	@Override
	protected void prepareResponse() {
		super.prepareResponse();
		try {
			Log.d("JSON Response: " + mResponseText);
			JSONObject news = new JSONObject(mResponseText);
			JSONObjectToMemory(news);
			mResponse = "";
		} catch (Exception e) {
			Log.d("DEBUG", "Exception RequestStreamingData " + e.getMessage());
			e.printStackTrace();
			mResponseCode = 2;
			mResponse = null;
		}
	}

	/**
	 * These are the response keys read by JSONObjectToMemory.
	 */
	public interface STREAMING_DATA {
		public static final String LIVE_VIDEO_AVAILABLE = "LiveVideoAvailable";
		public static final String LIVE_AUDIO_AVAILABLE = "LiveAudioAvailable";
	}
	
	/*
	 * Generate the object on memory with the http response
	 */

	public void JSONObjectToMemory(JSONObject jsonObject) throws JSONException {

		//check attributes
		if (jsonObject.has(STREAMING_DATA.LIVE_VIDEO_AVAILABLE))
			this.mSynchroData.setLiveVideoEnable(jsonObject.getBoolean(STREAMING_DATA.LIVE_VIDEO_AVAILABLE));
		
		// Each flag is written only when its key is present, so an absent key keeps the
		// singleton's previous value. A present but non-boolean value throws JSONException, and by
		// then the video flag may already have been set.
		if (jsonObject.has(STREAMING_DATA.LIVE_AUDIO_AVAILABLE))
			this.mSynchroData.setRadioEnable(jsonObject.getBoolean(STREAMING_DATA.LIVE_AUDIO_AVAILABLE));
	
	}
}
