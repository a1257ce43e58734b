/*
 * Loads a JSON array of tweets, stores each one through the TweetDao, and appends it to the tweet
 * list of the synchronizer's current content. onPreExecute can show a loading dialog, which
 * onPostExecute closes. prepareResponse parses the body, clears both the in-memory tweets and the
 * table, and then calls JSONArrayToMemory, which passes each element to JSONObjectToMemory for
 * mapping, text decoding and storage. A body that is not a JSON array sets mResponseCode to 2 and
 * mResponse to null.
 */
package com.daltetra.citymatchday.io.content;

import android.app.ProgressDialog;
import android.content.Context;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Tweet;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.TweetDao;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.utils.DateService;
import com.daltetra.citymatchday.utils.tools.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description
 * 
 *              gets the tweets from the results json and fills the db
 */

public class RequestTweetsData extends Request {

	private CityMatchDayApplication mApplication;
	private DaoSession mDaoSession;
	private ProgressDialog dialog;
	private SynchronizerDataSingleton mSynchroData;
	private boolean showDialog;

	/**
	 * ID and USERID share the key "Id", but USERID is read from the nested "User" object and ID
	 * from the tweet itself.
	 */
	public interface TWEETS_DATA {
		public static final String ID = "Id";
		public static final String ENTITYID = "EntityId";
		public static final String INDEX = "Index";
		public static final String TEXT = "Text";
		public static final String CREATEDAT = "CreatedAt";
		public static final String USER = "User";
		public static final String USERID = "Id";
		public static final String SCREENNAME = "ScreenName";
		public static final String NAME = "Name";
		public static final String PROFILEIMAGEURL = "ProfileImageUrl";
		

	}


	public RequestTweetsData(Context context, int id,
			RequestListener listener, String url, DaoSession daoSession,
			CityMatchDayApplication application, boolean bPost,
			boolean showDialog) {
		super(context, id, listener, url, bPost, false);
		this.mDaoSession = daoSession;
		this.mApplication=application;
		this.showDialog = showDialog;
		this.mSynchroData = SynchronizerDataSingleton.getInstance(mContext,application);
		Log.d("URL " + url);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created only when showDialog is set, and otherwise stays null. That is why
		// onPostExecute checks for null before dismissing it.
		if (showDialog == true) {
			dialog = new ProgressDialog(mContext);
			dialog.setMessage(mContext.getResources().getString(
					R.string.general_loading));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	protected void prepareResponse() {
		super.prepareResponse();
		try {
			Log.d("JSON Response: " + mResponseText);
			JSONArray teetsArray = new JSONArray(mResponseText);
			// Clearing happens only after the body parses as an array, so a malformed body keeps
			// the old tweets. JSONArrayToMemory's boolean is not checked, so mResponse becomes ""
			// even if it stopped part way.
			this.mSynchroData.getContent().resetTweets();
			TweetDao tweetDao = mDaoSession.getTweetDao();
			tweetDao.deleteAll();
			this.JSONArrayToMemory(teetsArray);
			mResponse = "";

		} catch (Exception e) {
			Log.d("DEBUG", "Exception RequestTweetsData " + e.getMessage());
			e.printStackTrace();
			mResponseCode = 2;
			mResponse = null;
		}
	}

	/**
	 * Returns true only after every element is handled. The first exception stops the loop and
	 * returns false, and tweets added before it stay in memory and in the table. A null array
	 * returns false.
	 */
	public boolean JSONArrayToMemory(JSONArray jsonArray) {
		if (null != jsonArray) {
			try {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					this.JSONObjectToMemory(jsonObject);

				}
				return true;
			} catch (Exception e) {
				return false;
			}
		} else
			return false;
	}

	public boolean JSONObjectToMemory(JSONObject jsonObject)
			throws JSONException, UnsupportedEncodingException {
		boolean ok = false;

		if (null != jsonObject) {
			TweetDao tweetDao = mDaoSession.getTweetDao();
			Tweet tweet = new Tweet();
			// getJSONObject throws when "User" is missing. The exception reaches JSONArrayToMemory
			// and ends the loop there.
			JSONObject user = jsonObject.getJSONObject(TWEETS_DATA.USER);
			tweet.setUserScreenName(user.getString(TWEETS_DATA.SCREENNAME));
			tweet.setUserId(user.getString(TWEETS_DATA.USERID));
			tweet.setUserProfileImageUrl(user.getString(TWEETS_DATA.PROFILEIMAGEURL));
			// The name is URL-decoded, so "+" becomes a space and %-escapes become characters.
			// Every character outside 7-bit ASCII is then removed. For example, "Jos%C3%A9"
			// decodes to "José" and ends as "Jos".
			tweet.setUserName(URLDecoder.decode(user.getString(TWEETS_DATA.NAME), "UTF-8").replaceAll("[^\\x00-\\x7F]", ""));
			// An unparseable CreatedAt is logged and left unset, and the tweet is still stored.
			try {
				tweet.setCreatedAt(DateService.parseISODate(jsonObject.getString(TWEETS_DATA.CREATEDAT)));
			} catch (ParseException e) {
				 e.printStackTrace();
			}
			tweet.setId(jsonObject.getString(TWEETS_DATA.ID));
			// The text gets the same decoding and the same removal of non-ASCII characters as the
			// user name.
			tweet.setText(URLDecoder.decode(jsonObject.getString(TWEETS_DATA.TEXT), "UTF-8").replaceAll("[^\\x00-\\x7F]", ""));
				tweet.setContentId(this.mSynchroData.getContent().getId());
				// The tweet goes into the in-memory list before the DAO insert. If insertOrReplace
				// throws, the list holds a tweet the table does not.
				this.mSynchroData.getContent().getTweets().add(tweet);
				tweetDao.insertOrReplace(tweet);
				ok = true;
		}
		return ok;
	}

}
