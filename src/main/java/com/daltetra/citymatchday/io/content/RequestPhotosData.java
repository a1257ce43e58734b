/*
 * Turns a JSON object holding a "Photos" array into Photo rows for the synchronizer's current
 * content. prepareResponse runs the base step, parses mResponseText and hands the object to
 * JSONArrayObjectToMemory. That method empties the photo table, inserts one row per array entry,
 * and then swaps the content's in-memory photo list for the new ones. Any exception sets
 * mResponseCode to 2 and mResponse to null; success leaves mResponse as an empty string.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PhotoDao;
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
 * @Description
 * 
 *              gets the photos from the results json and fills the db
 */

public class RequestPhotosData extends Request {

	private CityMatchDayApplication mApplication;
	private DaoSession mDaoSession;
	private SynchronizerDataSingleton mSynchroData;

	public interface PHOTOS_DATA {
	}

	public RequestPhotosData(Context context, int id, RequestListener listener,
			String url, DaoSession daoSession, CityMatchDayApplication application,
			boolean bPost) {
		super(context, id, listener, url, bPost, false);
		this.mDaoSession = daoSession;
		this.mApplication=application;
		// The shared singleton supplies, through getContent(), the content id stamped on every
		// photo, and it owns the in-memory photo list replaced at the end of a load.
		this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext,application);
		Log.d("URL " + url);
	}

	@Override
	protected void prepareResponse() {
		// The base step has to run before mResponseText is read below.
		super.prepareResponse();
		try {
			Log.d("JSON Response: " + mResponseText);
			JSONObject news = new JSONObject(mResponseText);
			JSONArrayObjectToMemory(news);
			// An empty string marks success here, while the catch block below uses null for
			// failure.
			mResponse = "";
		} catch (Exception e) {
			Log.d("DEBUG", "Exception RequestPhotosData " + e.getMessage());
			e.printStackTrace();
			mResponseCode = 2;
			mResponse = null;
		}
	}

	/*
	 * Generate the object on memory with the http response
	 */

	public Photo JSONObjectToMemory(JSONObject jsonObject) {
		// Maps one entry with the same keys as the loop in JSONArrayObjectToMemory, but it neither
		// sets the deleted flag nor stores the photo. A missing key or a wrong type yields null
		// instead of an exception.
		Photo photo = null;
		String timeStamp;

		try {
			photo = new Photo();

			photo.setId(jsonObject.getString("Id"));
			photo.setIndex(jsonObject.getInt("Index"));
			photo.setContentId(mSynchroData.getContent().getId());
			photo.setMinute(jsonObject.getInt("Minute"));
			photo.setPeriod(jsonObject.getInt("Period"));
			photo.setMatchMinute(jsonObject.getString("MatchMinute"));
			photo.setMatchTime(jsonObject.getString("MatchTime"));
			timeStamp = jsonObject.getString("TimeStamp");
			// An unparseable TimeStamp leaves the timestamp unset, and the rest of the photo is
			// still filled.
			try {
				photo.setTimeStamp(DateService.parseISODate(timeStamp));
			} catch (ParseException e) {
			}
			photo.setSmallImageUrl(jsonObject.getString("SmallImageUrl"));
			photo.setLargeImageUrl(jsonObject.getString("LargeImageUrl"));
			photo.setCaption(jsonObject.getString("Caption"));

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return photo;
	}

	public void JSONArrayObjectToMemory(JSONObject jsonContents)
			throws JSONException {
		PhotoDao photoDao = mDaoSession.getPhotoDao();
		// The table is cleared before "Photos" is even read. So a response without that key, or a
		// bad entry, leaves the table empty or partly filled, while the in-memory list keeps the
		// old photos because the steps at the end are never reached.
		photoDao.deleteAll();
		List<Photo> photos = new ArrayList<Photo>();
		JSONArray photoList = jsonContents
				.getJSONArray("Photos");
		for (int i = 0; i < photoList.length(); i++) {
			JSONObject jsonObject = photoList.getJSONObject(i);
			String timeStamp;

			Photo photo = new Photo();

			// getString and getInt throw JSONException on a missing key or a wrong type. That
			// aborts the whole loop, and prepareResponse then catches it.
			photo.setId(jsonObject.getString("Id"));
			photo.setIndex(jsonObject.getInt("Index"));
			photo.setContentId(mSynchroData.getContent().getId());
			photo.setMinute(jsonObject.getInt("Minute"));
			photo.setPeriod(jsonObject.getInt("Period"));
			photo.setMatchMinute(jsonObject.getString("MatchMinute"));
			photo.setMatchTime(jsonObject.getString("MatchTime"));
			timeStamp = jsonObject.getString("TimeStamp");
			try {
				photo.setTimeStamp(DateService.parseISODate(timeStamp));
			} catch (ParseException e) {
			}
			photo.setSmallImageUrl(jsonObject.getString("SmallImageUrl"));
			photo.setLargeImageUrl(jsonObject.getString("LargeImageUrl"));
			photo.setCaption(jsonObject.getString("Caption"));
			photo.setDeleted(false);
			
			// insertOrReplace means a repeated key overwrites the earlier row instead of failing.
			photoDao.insertOrReplace(photo);
			photos.add(photo);
		}
		
		// The list is reset before the new photos are added, so it holds only this response's
		// photos and not the old ones as well.
		mSynchroData.getContent().resetPhotos();
		mSynchroData.getContent().getPhotos().addAll(photos);
		
	}
}
