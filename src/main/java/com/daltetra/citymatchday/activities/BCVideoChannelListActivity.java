/*
 * Adds a custom action bar with a cast button and StadiumVision Mobile venue detection to the
 * channel list. While the activity is resumed, an in-venue receiver is registered. When the SDK
 * broadcasts VENUE_CONNECTED and also confirms the connection, the receiver starts
 * CiscoVideoChannelListActivity and finishes the current activity. onPause pauses the SDK and
 * unregisters the receiver that the matching onResume registered. The Wi-Fi helpers register and
 * unregister a receiver that rebuilds the list adapter when the network comes up while in venue.
 */
package com.daltetra.citymatchday.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.TextView;

import com.cisco.svm.app.StadiumVisionMobile;
import com.cisco.svm.device.SVMDeviceUtils;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.utils.tools.Log;

public class BCVideoChannelListActivity extends BCChannelListActivity {
	private static final String TAG = "BCVideoChannelListActivity";
	private BroadcastReceiver inVenueReceiver;
	private View actionBarView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The action bar must be inflated first, because initChromeCastButton looks the button up
		// inside actionBarView.
		initActionBar();
	    initChromeCastButton();
	}
	
	private void initActionBar() {
		actionBarView = this.getLayoutInflater().inflate(R.layout.bbc_chanel_list_action_bar, null);
		
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(this.getResources().getString(R.string.comments_live_video));
		
		View backView = (View) actionBarView.findViewById(R.id.imageViewBack);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		
	}
	
	@Override
	public void initChromeCastButton(){
	    
	    // The button is handed to the cast manager only when both the button and the manager
	    // exist; otherwise nothing happens.
	    MediaRouteButton mMediaRouteButton = (MediaRouteButton)actionBarView.findViewById(R.id.media_route_button);
	
	    if (mMediaRouteButton != null && mCastManager != null) {
	    	mCastManager.addMediaRouterButton(mMediaRouteButton);	        
	    }
	}
	

	///////////////////////////////////////////////////////////////////////////////////////////////
	// FOR DECIDING IF WE ARE IN VENUE, AND WTHICH ACTIVITY TO LAUNCH OR NOT
	///////////////////////////////////////////////////////////////////////////////////////////////

	  @Override
	  public void onResume() {
	    Log.d(TAG, "onResume() was called");
	    super.onResume();

	    // Kept in a field so that onPause unregisters the same instance; each resume registers a
	    // fresh receiver.
	    inVenueReceiver = registerInVenueBroadcastReceiver(this);
	    
	    StadiumVisionMobile.onResume();

	  }

	  @Override
	  public void onPause() {
	    super.onPause();

	    StadiumVisionMobile.onPause();

	    // Failures while unregistering are logged and ignored, so a pause without a prior
	    // registration does not crash.
	    unregisterInVenueBroadcastReceiver(this, inVenueReceiver);
	    
	    Log.d(TAG, "onPause() was called");
	  }
	  
	  ////////////////////////////////////////////////////////////////////
	  // FOR DETERMINING IF WE CAN PLAY STADIUM VISION - WIFI AVAILABLE
	  ////////////////////////////////////////////////////////////////////

	  public BroadcastReceiver registerWifiBroadcastReceiver(Context context) {
	    // Returns the receiver so the caller can later pass it to unregisterWifiBroadcastReceiver.
	    // Network up rebuilds the list adapter, but only when the SDK reports a venue connection;
	    // network down is only logged.
	    BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {

	      @Override
	      public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();

	        if (action.equals("com.cisco.svm.action.WIFI_NETWORK_UP")) {
	          Log.i("WIFI NETWORK UP");

	          boolean isInVenue = StadiumVisionMobile.isConnectedToVenue();
	          if (isInVenue) {
	            initArrayAdapter();
	          }
	        } else if (action.equals("com.cisco.svm.action.WIFI_NETWORK_DOWN")) {
	          Log.i("WIFI NETWORK DOWN");
	        }
	      }
	    };

	    IntentFilter wifiStatusReceiverIntentFilter = new IntentFilter();
	    wifiStatusReceiverIntentFilter.addAction("com.cisco.svm.action.WIFI_NETWORK_UP");
	    wifiStatusReceiverIntentFilter.addAction("com.cisco.svm.action.WIFI_NETWORK_DOWN");
	    SVMDeviceUtils.registerAppReceiver(context, wifiStatusReceiver, wifiStatusReceiverIntentFilter);
	    return wifiStatusReceiver;
	  }

	  public static void unregisterWifiBroadcastReceiver(Context context, BroadcastReceiver wifiStatusReceiver) {
	    try {
	      context.unregisterReceiver(wifiStatusReceiver);
	    } catch (Exception e) {
	      Log.d("could not unregister wifiStatusReceiver; exception");
	    }
	  }

	  ////////////////////////////////////////////////////////////////////////////////////////////////////////
	  // FOR DETERMINING IF WE ARE IN VENUE OR NOT
	  ////////////////////////////////////////////////////////////////////////////////////////////////////////
	  public static BroadcastReceiver registerInVenueBroadcastReceiver(Context context) {
		    // Static, so it needs no instance. Inside onReceive, the context parameter shadows
		    // this method's argument, so the Activity cast applies to whatever context is
		    // delivered with the broadcast. The broadcast action alone is not trusted:
		    // isConnectedToVenue must also be true before the screen switches.
		    BroadcastReceiver inVenueReceiver = new BroadcastReceiver() {

		      @Override
		      public void onReceive(Context context, Intent intent) {
		        String action = intent.getAction();

		        if (action.equals("com.cisco.svm.VENUE_CONNECTED")) {
		          Log.i("IN VENUE");
		          
		          boolean isInVenue = StadiumVisionMobile.isConnectedToVenue();
		          if (isInVenue) {
		        	    Intent newIntent = new Intent(Intent.ACTION_VIEW, null,
		        	            context, CiscoVideoChannelListActivity.class);
		        	    // Starts the in-venue list as a new task and then finishes the current
		        	    // activity, so back does not return to this list.
		        	    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	    ((Activity) context).startActivity(newIntent);
		        	    ((Activity) context).finish();
		          }
		        } else if (action.equals("com.cisco.svm.VENUE_DISCONNECTED")) {
		          Log.i("OUT VENUE");
		        }
		      }
		    };

		    IntentFilter inVenueReceiverIntentFilter = new IntentFilter();
		    inVenueReceiverIntentFilter.addAction("com.cisco.svm.VENUE_CONNECTED");
		    inVenueReceiverIntentFilter.addAction("com.cisco.svm.VENUE_DISCONNECTED");
		    SVMDeviceUtils.registerAppReceiver(context, inVenueReceiver, inVenueReceiverIntentFilter);
		    return inVenueReceiver;
		  }

		  /**
		   * Exceptions, such as unregistering a receiver that was never registered, are logged and
		   * swallowed.
		   */
		  public static void unregisterInVenueBroadcastReceiver(Context context, BroadcastReceiver inVenueReceiver) {
		    try {
		      context.unregisterReceiver(inVenueReceiver);
		    } catch (Exception e) {
		      Log.d("could not unregister inVenueReceiver; exception");
		    }
		  }
}
