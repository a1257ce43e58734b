/*
 * Hosts TwitterFragment under a custom action bar with a title and a back arrow. onCreate sets the
 * layout, runs ButterKnife injection and builds the action bar. It adds the fragment only when
 * there is no saved state, so after recreation the fragment manager's restored instance is used
 * instead.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.TwitterFragment;

public class TwitterActivity extends CityMatchDayActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_activity);
		ButterKnife.inject(this);

		initActionBar();
		
		if (savedInstanceState == null) {
			initFragment();
		}
	}
	
	private void initActionBar(){
		// Inflated with no parent because it is handed to the action bar as its custom view.
		View actionBarView = getLayoutInflater().inflate(R.layout.twitter_action_bar, null);
		
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		
		TextView tvActionBar = (TextView)actionBarView.findViewById(R.id.titleActionBar);
		// The title comes from the twitter_title string resource, so it follows the device locale.
		tvActionBar.setText(getResources().getString(R.string.twitter_title));
		
		actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back arrow behaves exactly like the system back action.
				onBackPressed();				
			}
		});
	}
	
	private void initFragment(){
		TwitterFragment fragment = TwitterFragment.newInstance();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// add, not replace; only called without saved state, so after a configuration change
		// the restored fragment is the only one in R.id.main.
		ft.add(R.id.main, fragment);
		ft.commit();
	}
}
