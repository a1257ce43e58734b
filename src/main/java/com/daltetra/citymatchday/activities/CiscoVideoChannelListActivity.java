/*
 * Live video channel list that keeps itself current and hands off to another screen when the
 * device leaves the venue. onResume starts SvChannelUpdateTask, which polls StadiumVisionMobile
 * every three seconds and, on the UI thread, refills channels and channelList; tapping a row opens
 * CiscoVideoPlayerActivity for that channel. onResume also registers a venue receiver that
 * replaces this screen with BCVideoChannelListActivity, and onPause cancels the task and
 * unregisters the receiver, so each resume makes fresh ones.
 */
package com.daltetra.citymatchday.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.channel.SVMChannel;
import com.cisco.svm.device.SVMDeviceUtils;
import com.mcfc.citymatchday.R;

import java.util.ArrayList;

public class CiscoVideoChannelListActivity extends CiscoChannelListActivity {

	public static final String TAG = "CiscoVideoChannelListActivity";


	SvChannelUpdateTask channelUpdateTask;
	private BroadcastReceiver inVenueReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView channelListView = (ListView) findViewById(R.id.channelListView);



		channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// pos indexes the raw channels array from the last poll; rows are built from that
				// array's first MAX_CHANNELS entries in order, so row n holds channels[n].
				SVMChannel ch = channels[pos];
				Log.d(TAG, "Selected Video Channel = '" + ch.name
						+ "', bandwidthKbps = " + ch.bandwidthKbps
						+ "', timestampMs = " + ch.timestampMs);

				Intent i = new Intent();
				i.putExtra("channel", ch);
				i.putExtra("videoScalingMode", 1);
				i.setClass(CiscoVideoChannelListActivity.this, CiscoVideoPlayerActivity.class);

				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});

	}

	@Override
	public void onResume(){
		super.onResume();

		channelUpdateTask = new SvChannelUpdateTask();
		channelUpdateTask.execute();

		inVenueReceiver = registerInVenueBroadcastReceiver(this);



		StadiumVisionMobile.onResume();
	}

	@Override
	public void onPause(){

		// cancel(true) interrupts the polling thread, which ends the loop in doInBackground
		// through the sleep's InterruptedException.
		channelUpdateTask.cancel(true);

		StadiumVisionMobile.onPause();
		unregisterInVenueBroadcastReceiver(this, inVenueReceiver);


		super.onPause();
	}

	/**
	 * Same hand-off as the venue receiver but keyed on Wi-Fi events: network up switches to
	 * BCVideoChannelListActivity only when not connected to the venue, while network down always
	 * switches. The returned receiver is what unregisterWifiBroadcastReceiver expects.
	 */
	public BroadcastReceiver registerWifiBroadcastReceiver(Context context) {
		// Create wifiStatusReceiver as an Anonymous Broadcast Receiver
		BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				String action = intent.getAction();
				if ( action.equals( "com.cisco.svm.action.WIFI_NETWORK_UP" )) {
					Log.i( TAG, "WIFI NETWORK UP" );

					boolean isInVenue = StadiumVisionMobile.isConnectedToVenue();
					if ( !isInVenue ) {
						// Starts BCVideoChannelListActivity and finishes the delivered context, so
						// back does not return here; the cast requires that context to be an
						// Activity.
						Intent i = new Intent(android.content.Intent.ACTION_VIEW,
								null,
								context,
								BCVideoChannelListActivity.class);
						i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
						((Activity) context).startActivity(i);
						((Activity) context).finish();
					}
				} else if ( action.equals( "com.cisco.svm.action.WIFI_NETWORK_DOWN" ) ) {
					Log.i( TAG, "WIFI NETWORK DOWN" );


					Intent i = new Intent(android.content.Intent.ACTION_VIEW,
							null,
							context,
							BCVideoChannelListActivity.class);
					i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					((Activity) context).startActivity(i);
					((Activity) context).finish();
				}
			}
		};

		IntentFilter wifiStatusReceiverIntentFilter = new IntentFilter();
		wifiStatusReceiverIntentFilter.addAction("com.cisco.svm.action.WIFI_NETWORK_UP");
		wifiStatusReceiverIntentFilter.addAction("com.cisco.svm.action.WIFI_NETWORK_DOWN");
		SVMDeviceUtils.registerAppReceiver(context, wifiStatusReceiver, wifiStatusReceiverIntentFilter);

		return wifiStatusReceiver;
	}

	public void unregisterWifiBroadcastReceiver(Context context, BroadcastReceiver wifiStatusReceiver) {
		try {
			// Unregistering a receiver that is not registered throws, for example on a second
			// call; the exception is logged and ignored.
			context.unregisterReceiver(wifiStatusReceiver);
		} catch (Exception e) {
			Log.d(TAG, "could not unregister wifiStatusReceiver; exception" );
		}
	}

	/**
	 * Registers through SVMDeviceUtils and returns the receiver, so the caller can hand it back to
	 * unregisterInVenueBroadcastReceiver.
	 */
	public BroadcastReceiver registerInVenueBroadcastReceiver(Context context) {
		BroadcastReceiver inVenueReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				String action = intent.getAction();
				if ( action.equals( "com.cisco.svm.VENUE_CONNECTED" )) {
					Log.i( TAG, "IN VENUE" );

					// A connected broadcast is checked again against isConnectedToVenue, and only
					// a mismatch leaves this screen.
					boolean isInVenue = StadiumVisionMobile.isConnectedToVenue();
					if ( !isInVenue ) {
						Intent i = new Intent(android.content.Intent.ACTION_VIEW, 	null, context, BCVideoChannelListActivity.class);
						i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
						((Activity) context).startActivity(i);
						((Activity) context).finish();
					}
				} else if ( action.equals( "com.cisco.svm.VENUE_DISCONNECTED" ) ) {
					Log.i( TAG, "OUT VENUE" );


					// Leaving the venue always replaces this screen with
					// BCVideoChannelListActivity.
					Intent i = new Intent(android.content.Intent.ACTION_VIEW, 	null, context, BCVideoChannelListActivity.class);
					i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					((Activity) context).startActivity(i);
					((Activity) context).finish();
				}
			}
		};

		IntentFilter inVenueReceiverIntentFilter = new IntentFilter();
		inVenueReceiverIntentFilter.addAction("com.cisco.svm.VENUE_CONNECTED");
		inVenueReceiverIntentFilter.addAction("com.cisco.svm.VENUE_DISCONNECTED");
		SVMDeviceUtils.registerAppReceiver(context, inVenueReceiver, inVenueReceiverIntentFilter);

		return inVenueReceiver;
	}

	public void unregisterInVenueBroadcastReceiver(Context context, BroadcastReceiver inVenueReceiver) {
		try {
			// Swallows the failure so that onPause never throws from here.
			context.unregisterReceiver(inVenueReceiver);
		} catch (Exception e) {
			Log.d(TAG, "could not unregister inVenueReceiver; exception" );
		}
	}

	/**
	 * Progress items are SVMChannel arrays passed whole, so the varargs in onProgressUpdate is the
	 * polled array itself.
	 */
	private class SvChannelUpdateTask extends AsyncTask<Void, SVMChannel, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			Log.d(TAG, "SvChannelUpdateTask background processing started" );
			// Poll the SVM channel array until the task is interrupted

			boolean quit = false;
			// The loop has no other exit: only an interrupt during the sleep sets quit.
			while(!quit){ //This method runs in background thread
				SVMChannel[] channels = StadiumVisionMobile.getVideoChannelArray();

				// A null poll publishes nothing, so the previous list stays on screen.
				if (channels != null) {
					publishProgress(channels);
				}
				// Delay
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					quit = true;
				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(SVMChannel ... channels) {
			super.onProgressUpdate(channels);
			//updates live list of channels
			//This code runs in UI thread and receives new channels in onProgress. 
			CiscoVideoChannelListActivity.this.channels = channels;
			// Rebuilt from scratch on each poll, and only the first MAX_CHANNELS channels get a
			// row; for example, five channels yield three rows paired with IC_CHANNEL names 0 to
			// 2.
			channelList.clear();
			for (int i = 0; i < channels.length; i++) {
				SVMChannel channel = channels[i];

				ArrayList<Object> e = new ArrayList<Object>();
				e.add(channel);
				if(i < MAX_CHANNELS){
					e.add(IC_CHANNEL[i]);
					channelList.add(e);
				}	

			}
			// Without this call the ListView keeps showing the old rows.
			channelArrayAdapter.notifyDataSetChanged();
		}

		/**
		 * After cancel(true), AsyncTask calls onCancelled instead, so this runs only if
		 * doInBackground returns on its own.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

	}
}
