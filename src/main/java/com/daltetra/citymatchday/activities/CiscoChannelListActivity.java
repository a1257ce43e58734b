/*
 * Shows a stadium channel list whose rows fill the screen width at a 16:9 height. The sizes live
 * in static fields that getScreenDimension works out and the adapter's getView reads, so init
 * measures before it builds a fresh empty adapter over channelList. It reruns on configuration
 * change, and on resume when the rotation's axis has changed. Subclasses fill channelList and the
 * channels array, then notify channelArrayAdapter; StadiumVisionMobile is told of each resume and
 * pause.
 */
package com.daltetra.citymatchday.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.channel.SVMChannel;
import com.mcfc.citymatchday.R;

import java.util.ArrayList;

/**
 * Base class for the channel list activities.
 */
public class CiscoChannelListActivity extends CityMatchDayActivity {

	public static final String TAG = "CiscoChannelListActivity";

	/**
	 * IC_CHANNEL holds one drawable name per slot, so its length must match MAX_CHANNELS.
	 */
	public static final int MAX_CHANNELS = 3;
	public static final String[] IC_CHANNEL = new String[]{"channel_1", "channel_2", "channel_3"};

	/**
	 * Static, so the values outlive any one instance; orientation keeps the last Display rotation
	 * seen.
	 */
	public static int screenHeight =0;
	public static int screenWidth = 0;
	public static int rowHeight = 0;
	public static int orientation = 0;
	SVMChannel[] channels = null;
	/**
	 * Each entry is a pair: index 0 the SVMChannel, index 1 the drawable name that getView reads.
	 */
	ArrayList<ArrayList<Object>> channelList;
	SVMChannelArrayAdapter channelArrayAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.channel_list);
		initActionBar();
		init();

		Log.d(TAG, "Created channel list activity");

	}
	@Override
	public void onResume(){
		super.onResume();
		// Rotation codes 0 to 3 alternate between the two axes, so comparing parity rebuilds only
		// on a real axis change: going from 0 to 1 rebuilds, going from 1 to 3 does not.
		if(getWindowManager().getDefaultDisplay().getRotation()%2 != orientation%2){
			init();

		}
		StadiumVisionMobile.onResume();

	}

	@Override
	public void onPause(){

		StadiumVisionMobile.onPause();
		super.onPause();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		init();

	}

	/**
	 * Order matters, because the adapter's rows use screenWidth and rowHeight, so those are
	 * measured first. Each call also replaces channelList with an empty list, so rows reappear
	 * only after a subclass refills it.
	 */
	private void init(){
		getScreenDimension();
		initArrayAdapter();

	}

	private void getScreenDimension(){
		Display display = getWindowManager().getDefaultDisplay();
		orientation = display.getRotation();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// The integer math truncates before floor is applied; for example, a width of 1080 gives
		// 9720 / 16 = 607.
		rowHeight = (int) Math.floor(screenWidth * 9/16);

	}

	private void initArrayAdapter(){
		channelList = new ArrayList<ArrayList<Object>>();
		channelArrayAdapter = new SVMChannelArrayAdapter(this, R.layout.channel_list_row, channelList);


		ListView channelListView = (ListView) findViewById(R.id.channelListView);
		channelListView.setAdapter(channelArrayAdapter);

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(channelListView.getApplicationWindowToken(), 0);
	}

	private void initActionBar(){

		// Inflated without a parent and handed to mActionBar, which is inherited from the base
		// activity.
		View actionBarView = getLayoutInflater().inflate(R.layout.bbc_chanel_list_action_bar, null);

		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);

		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.comments_live_video));

		View imageBack = actionBarView.findViewById(R.id.imageViewBack);
		imageBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		TextView tvInStadium = (TextView) actionBarView.findViewById(R.id.tvTextStadium);
		tvInStadium.setText(getResources().getString(R.string.general_in_stadium));

	}

	protected class SVMChannelArrayAdapter extends ArrayAdapter<ArrayList<Object>> {

		private ArrayList<ArrayList<Object>> channels;

		public SVMChannelArrayAdapter(Context context, int textViewResourceId, ArrayList<ArrayList<Object>> channels) {
			super(context, textViewResourceId, channels);
			this.channels = channels;
		}

		/**
		 * Inflates a fresh row on every call without reusing convertView, and sizes it to
		 * screenWidth by rowHeight.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Position 1 always shows an empty row
			if(position != 1){
				v = vi.inflate(R.layout.channel_list_row, null);
				v.setLayoutParams(new AbsListView.LayoutParams(screenWidth, rowHeight));
				// Index 1 of the pair; the name is looked up among this package's drawables, and a
				// name with no match yields resource id 0.
				String channelImage = (String) (channels.get(position)).get(1); //drawable name of the channel
				if (channelImage != null) {
					ImageView imageView = (ImageView) v.findViewById(R.id.channelListImage);
					if (imageView != null) {
						imageView.setImageResource(CiscoChannelListActivity.this.getResources().getIdentifier(channelImage,"drawable",CiscoChannelListActivity.this.getPackageName()));
					}
				}							

				final ImageView imInfoIcon = (ImageView) v.findViewById(R.id.infoIcon);
				final TextView tvText = (TextView) v.findViewById(R.id.infoText);
				// Each tap toggles the description text: when the text is hidden it is shown with
				// the white icon, otherwise it is hidden and the pressed icon is set.
				imInfoIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(tvText.getVisibility() == View.GONE){
							tvText.setVisibility(View.VISIBLE);
							imInfoIcon.setImageResource(R.drawable.btn_info_white);
						}else{
							tvText.setVisibility(View.GONE);
							imInfoIcon.setImageResource(R.drawable.btn_info_press);
						}

					}
				});
			}else {
				v = vi.inflate(R.layout.channel_list_row_empty, null);
			}

			return v;
		}
	}
}
