/*
 * Lists live video channels read from a string-array resource and plays the one the user picks,
 * either on a cast device or in BCVideoPlayerActivity. onCreate parses the channels once and then
 * calls initUI. initUI refreshes the screen measures and rebuilds the list adapter over the same
 * parsed list. onConfigurationChanged always calls initUI again, and onResume does so when the
 * display's rotation parity differs from the stored orientation.
 */
package com.daltetra.citymatchday.activities;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.google.android.gms.cast.MediaInfo;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.BCChannelArrayAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.datamodel.LiveVideoData;
import com.daltetra.citymatchday.interfaces.IPlayVideo;
import com.daltetra.citymatchday.utils.video.ChromeCastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BCChannelListActivity extends ChromeCastActivity implements IPlayVideo{

	private CityMatchDayApplication application;
	private ArrayList<LiveVideoData> liveVideoList;
	private BCChannelArrayAdapter channelArrayAdapter;

	/**
	 * Empty here, so this class shows no cast button of its own; subclasses override it.
	 */
	@Override
	public void initChromeCastButton() {
		// El botón del ChromeCast siempre está en el mismo sitio solo hay que activarlo o no:
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_list);
		application = (CityMatchDayApplication)getApplication();

		loadLiveVideoData();
		initUI();
		
	}
	
	/**
	 * Each array entry is parsed as a JSON object. cont is a 1-based position that only advances
	 * after a successful parse, so entries that fail to parse are skipped without leaving gaps.
	 * Example: good, bad, good yields positions 1 and 2.
	 */
	private void loadLiveVideoData(){
		
		liveVideoList = new ArrayList<LiveVideoData>();
		
		String[] allInfo = getResources().getStringArray(R.array.live_video);
		int cont = 1;
		for (String jsonStrLiveVideo : allInfo) {
			try {
				LiveVideoData liveVideoData = new LiveVideoData();
				liveVideoData.setFromJSON(new JSONObject(jsonStrLiveVideo), cont, this);
				liveVideoList.add(liveVideoData);
				cont++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	
	@Override
	public void onResume(){
		super.onResume();
		int orientation = application.getMeasuresData().getOrientation();
		// Taking % 2 compares portrait-versus-landscape parity rather than the exact rotation. For
		// example, rotation 3 against stored orientation 1 gives equal parity, so the list is not
		// rebuilt.
		if(getWindowManager().getDefaultDisplay().getRotation() % 2 != orientation % 2){
			initUI();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){

	    super.onConfigurationChanged(newConfig);
	    initUI();
	}

	private void initUI(){
		application.getMeasuresData().determineScreenInchesFromWindow(getWindowManager());
		
		initArrayAdapter();
	}

    public void initArrayAdapter(){
        channelArrayAdapter = new BCChannelArrayAdapter(this, this, R.layout.channel_list_row, liveVideoList, this);

        ListView channelListView = (ListView)findViewById(R.id.channelListView);
        channelListView.setAdapter(channelArrayAdapter);
        
        // Hides any soft keyboard open on the list's window after the adapter is rebuilt.
        InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(channelListView.getApplicationWindowToken(), 0);

    }
    
	@Override
	public void onClickPlayVideo(Object video) {
		LiveVideoData liveVideoData = (LiveVideoData)video;
		
	    String title = liveVideoData.getTitleChannel();
	    String description = liveVideoData.getDescriptionChannel();
	    String url = liveVideoData.getUrlChannel();
		// Casts only when the playback location is REMOTE and a cast manager exists. Otherwise it
		// plays locally, passing the title, description and URL as the "name", "desc" and "url"
		// extras.
		if(mLocation == ChromeCastUtils.PlaybackLocation.REMOTE && mCastManager != null){		     
			MediaInfo mSelectedMedia = ChromeCastUtils.buildMediaInfoLiveVideo(title, description, url);
			mCastManager.startVideoCastControllerActivity(this, mSelectedMedia, 0, true);
		}else{
			
		    Intent intent = new Intent(this, BCVideoPlayerActivity.class);
		    intent.putExtra("name", title);
		    intent.putExtra("desc", description);
		    intent.putExtra("url",  url);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    goToIntent(intent);
		    
		}
		
	}

}
