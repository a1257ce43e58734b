/*
 * Binds a list of Tweet objects to list rows. Each row shows the author's name, "@" plus the
 * screen name, the tweet text rendered from HTML and a short creation date. It also starts an
 * asynchronous Picasso download of the profile picture, which replaces a silhouette placeholder
 * when it arrives. The tweet image view is always hidden.
 */
package com.daltetra.citymatchday.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.Tweet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TwitterAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflate;
	private List<Tweet> tweets;

	public TwitterAdapter(Context c, List<Tweet> tweets) {
		this.tweets = tweets;
		this.mContext = c;
		this.inflate = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return tweets.size();
	}

	@Override
	public Object getItem(int position) {
		return tweets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each returned view
		// is freshly built.
		View view = inflate.inflate(R.layout.twitter_list_item, null);
		// Declared final so the anonymous Target below can set the downloaded bitmap on it.
		final ImageView userProfileImage = (ImageView) view.findViewById(R.id.user_profile_image);
		TextView userName = (TextView) view.findViewById(R.id.twitter_user_name);
		TextView UserProfileName = (TextView) view.findViewById(R.id.user_profile_name);
		TextView tweetDate = (TextView) view.findViewById(R.id.tweet_date);
		TextView tweetText = (TextView) view.findViewById(R.id.tweet_text);
		 
		ImageView image = (ImageView)view.findViewById(R.id.tweet_image);
		
		userName.setText(tweets.get(position).getUserName().trim());
		UserProfileName.setText("@"+tweets.get(position).getUserScreenName().trim());
		tweetText.setText(Html.fromHtml(tweets.get(position).getText()));
		tweetDate.setText(convertDate(tweets.get(position).getCreatedAt()));
		// Placeholder shown until the download finishes; it stays if the download fails, since
		// onBitmapFailed does nothing.
		userProfileImage.setImageResource(R.drawable.silhouette_headtohead);

		Target target = new Target() {
			
			@Override
	        public void onPrepareLoad(Drawable placeHolderDrawable) {}

	        @Override
	        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
	                // set it to an ImageView
	        	if(bitmap!=null){
	        	userProfileImage.setImageBitmap(bitmap);
	        	}
	        }

	        @Override
	        public void onBitmapFailed(Drawable errorDrawable) {}

		};
		Picasso.with(mContext).load(tweets.get(position).getUserProfileImageUrl()).into(target);
		image.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Formats the date in the default locale and time zone as day, short month and 24-hour time;
	 * in an English locale, 5 March at 14:30 gives "05 Mar 14:30". A null date throws
	 * NullPointerException in setTime.
	 */
	@SuppressLint("SimpleDateFormat")
	private String convertDate(Date date){
		
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm");
		String formattedDate = sdf.format(cal.getTime());
		
		return formattedDate;
	}
}
