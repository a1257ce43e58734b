/*
 * Shows a splash fragment on first creation, clears the synchronizer's notification list, and
 * opens the next screen once loading ends. onFinishLoadData reacts only to loader id 0 and only
 * once, when the synchronizer reports every request completed; it logs the time since loadData and
 * calls onFinishCheckURL, which posts goToNextScreen through a Handler on the calling thread's
 * looper. The next screen is the tutorial until the tutorial preference is set, and after that the
 * match-day or no-match home screen.
 */
package com.daltetra.citymatchday.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.SplashFragment;
import com.daltetra.citymatchday.interfaces.IFinishLoadData;
import com.daltetra.citymatchday.utils.loader.DataLoader;
import com.daltetra.citymatchday.utils.tools.Log;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class SplashActivity extends CityMatchDayActivity implements IFinishLoadData {

	private Context mContext;
	/**
	 * Set when the first completion is handled, so later callbacks cannot open the next screen a
	 * second time.
	 */
	private boolean flagFinish = false;
	/**
	 * timeInit is set by loadData; timeEnd holds the elapsed milliseconds.
	 */
	private long timeInit, timeEnd;
	
	private CityMatchDayApplication mApplication;
	private SynchronizerDataSingleton singleData;
	private DataLoader mDataLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
		setContentView(R.layout.splash_activity_layout);

		mContext = this; 
		mApplication = (CityMatchDayApplication) getApplication();
		singleData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
		
		registerNotifications();
		// Only on a fresh start: after recreation the fragment manager restores the splash
		// fragment itself, so adding it again would stack a second one.
		if (savedInstanceState == null) {
			initFragment();
		}
	}

	@Override
	public void onStart(){
		super.onStart();
	}

	@Override
	public void onStop(){
		super.onStop();
		
	}
	
	public void loadData(){
		
		this.timeInit=System.currentTimeMillis();
		
		// Loader id 0 is the id onFinishLoadData waits for.
		mDataLoader = new DataLoader(this, this, this, 0);
		mDataLoader.initLoad();
	}
	
	private void registerNotifications(){
		singleData.setListBeTheRefNot(new ArrayList<>());
	}
	
	private void initFragment(){
		
		CityMatchDayFragment someSplashFragment = SplashFragment.newInstance();

		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.main, someSplashFragment);
		ft.commit();
	}

	@Override
	public void onFinishLoadData(boolean state, int id) {
		if(id == 0){
			if(!flagFinish){
				if(this.singleData.completedAllRequest()){
					this.timeEnd=System.currentTimeMillis()-this.timeInit;
					// Integer division, so 2500 ms logs as 2 seconds.
					Log.d("TIME TO LOAD = " + this.timeEnd/1000 + " seconds");
					flagFinish = true;
					
					try {
						onFinishCheckURL(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}


	public void goToNextScreen(){
		Intent iNext;
		// The tutorial flag defaults to false, so a missing preference sends the user to the
		// tutorial.
		boolean isTutorialShowed = this.getSharedPreferences("MCFC_Preferences", MODE_PRIVATE).getBoolean("tutorial", false);

		if(isTutorialShowed){
			Log.d("Finish Load All Info - Go Home.");
			if(singleData.isMatchDay()) {
                iNext = new Intent(mContext, HomeActivity.class);
            } else{
                iNext = new Intent(mContext, HomeNoMatchActivity.class);
            }

		}else{
			Log.d("Finish Load All Info - Go Tutorial.");
			iNext = new Intent(mContext, TutorialActivity.class);
		}
		    	
    	goToIntentFromBotton(iNext);
    	// Finishing removes the splash so back from the next screen does not return here.
    	this.finish();	
	}

	public void onFinishCheckURL(boolean result) {
		// Repeats the completion check from onFinishLoadData, so a direct call still navigates
		// only after every request has completed.
		if(this.singleData.completedAllRequest()){
			
			new Handler().post(new Runnable() {
	            @Override
	            public void run() {
	            	try {
						goToNextScreen();
					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}
	            }
	        });
		}
	} 	
}
