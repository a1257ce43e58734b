/*
 * Builds Video records from a JSON array of listed content items, fetching each video's detail
 * with a separate HTTP request. prepareResponse parses the body as an array and passes it to
 * JSONArrayObjectToMemory. That method empties the video table, requests the detail for each item
 * whose "Service" is "GetVideo", maps it with JSONObjectToMemory, keeps the listing's Index and
 * stores it. The current content's in-memory video list is replaced only after the whole loop. Any
 * network or parsing failure sets mResponseCode to 2 and mResponse to null.
 */
package com.daltetra.citymatchday.io.content;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Video;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.VideoDao;
import com.daltetra.citymatchday.io.ConnectionClient;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description
 * 
 *              gets the videos from the results json and fills the db
 */

public class RequestVideoData extends Request {

	private CityMatchDayApplication mApplication;
	private DaoSession mDaoSession;
	private SynchronizerDataSingleton mSynchroData;

	public RequestVideoData(Context context, int id,
			RequestListener listener, String url, DaoSession daoSession,
			CityMatchDayApplication application, boolean bPost) {
		super(context, id, listener, url, bPost, false);
		this.mDaoSession = daoSession;
		this.mApplication=application;
		this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext,application);
		Log.d("URL " + url);
	}

	@Override
	protected void prepareResponse() {
		super.prepareResponse();
		try {
			Log.d("JSON Response: " + mResponseText);
			JSONArray videos = new JSONArray(mResponseText);
			JSONArrayObjectToMemory(videos);
			mResponse = "";
		} catch (Exception e) {
			Log.d("DEBUG", "Exception RequestVideoData " + e.getMessage());
			e.printStackTrace();
			mResponseCode = 2;
			mResponse = null;
		}
	}

	/*
	 * Generate the object on memory with the http response
	 */

	public void JSONArrayObjectToMemory(JSONArray jsonContents)
			throws JSONException, ParseException, IOException {
		VideoDao videoDao = mDaoSession.getVideoDao();
		// The table is emptied before the loop. A failure part way leaves only the earlier videos
		// in the table, and the in-memory list stays unchanged because the replacement at the end
		// is never reached.
		videoDao.deleteAll();
		List<Video> videos = new ArrayList<Video>();
		for (int i = 0; i < jsonContents.length(); i++) {
			JSONObject jsonVideo= jsonContents.getJSONObject(i);
			String itemId = jsonVideo.getString("ItemId");
			String service = jsonVideo.getString("Service");
			// Index is taken from the listing entry, not from the detail response, and is applied
			// after mapping.
			Long index = jsonVideo.getLong("Index");
			
			// Items with any other Service value are skipped: they are neither stored nor added to
			// the list.
			if (service.equals("GetVideo")) {
			
				// fetch the video detail for each listed item
				ConnectionClient httpCon = new ConnectionClient();
				// The detail request is synchronous, one per GetVideo item, so a listing with five
				// such items makes five extra round trips inside prepareResponse. The id is
				// appended as given, so itemId "abc" requests Config.contentBaseUrls[1] +
				// "GetVideo?id=abc".
				HttpResponse resp = httpCon
						 .getHttpResponseByPost(Config.contentBaseUrls[1]+"GetVideo?id="+itemId);
				final String respJSONVideo = EntityUtils.toString(resp.getEntity());
				Log.d("Response Video Detail: " + respJSONVideo);
				// From here jsonVideo holds the detail object, not the listing entry.
				jsonVideo = new JSONObject(respJSONVideo);
				
				Video video = this.JSONObjectToMemory(jsonVideo);
				video.setIndex(index);
				videoDao.insertOrReplace(video);
				videos.add(video);
			}
			
		}

		// Clearing before addAll makes the list equal to this response's GetVideo items, in
		// listing order.
		this.mSynchroData.getContent().getVideos().clear();
		this.mSynchroData.getContent().getVideos().addAll(videos);
	}
	
	/**
	 * Every key is optional: a missing one leaves that field at its default, and only a present
	 * key with the wrong type throws JSONException. The content id is set in every case.
	 */
	public Video JSONObjectToMemory(JSONObject jsonVideo)
			throws JSONException {
		Video video = new Video();
		
		if (jsonVideo.has("Id"))
			video.setId(jsonVideo.getString("Id"));
		
		video.setContentId(mSynchroData.getContent().getId());
		
		if (jsonVideo.has("Reference"))
			video.setReference(jsonVideo.getString("Reference"));
		
		if (jsonVideo.has("Description"))
			video.setDescription(jsonVideo.getString("Description"));
	
		if (jsonVideo.has("Title"))
			video.setTitle(jsonVideo.getString("Title"));

		if (jsonVideo.has("Abstract"))
			video.setAbstract(jsonVideo.getString("Abstract"));
		
		// The image URL comes from the nested HeroImage object, while the top-level "Url" below
		// becomes the video URL.
		if (jsonVideo.has("HeroImage")) {
			JSONObject jsonHeroImage= jsonVideo.getJSONObject("HeroImage");
		
			if (jsonHeroImage.has("Url"))
				video.setImageUrl(jsonHeroImage.getString("Url"));
		}
		// Only the category's Name is kept; any other fields of the Category object are ignored.
		if (jsonVideo.has("Category")) {
			JSONObject jsonCategory = jsonVideo.getJSONObject("Category");
			
			if (jsonCategory.has("Name"))
				video.setCategory(jsonCategory.getString("Name"));
			
		}
		
		if (jsonVideo.has("IsPremium"))
			video.setIsPremium(jsonVideo.getBoolean("IsPremium"));

		if (jsonVideo.has("Language"))
			video.setLanguage(jsonVideo.getString("Language"));
		
		if (jsonVideo.has("DatePublished")) {
			String datePublished= jsonVideo.getString("DatePublished");
			// java.text.ParseException is written out in full because the imported ParseException
			// is the Apache HTTP one. An unparseable date leaves datePublished unset.
			try {
				video.setDatePublished(DateService.parseISODate(datePublished));
			} catch (java.text.ParseException e) {
			
			}
		}
		if (jsonVideo.has("HighPriority"))
			video.setHighPriority(jsonVideo.getBoolean("HighPriority"));

		if (jsonVideo.has("Url"))
			video.setVideoUrl(jsonVideo.getString("Url"));

		return video;
	}
}
