/*
 * Shows UserMandatoryFragment and keeps the Intent passed in the "intentToGo" extra, readable
 * through the public field or its accessors. The fragment is added only on a fresh start. Every
 * onResume closes the activity once Utils.isUserLogged reports a logged-in user, so returning here
 * after logging in dismisses the screen.
 */
package com.daltetra.citymatchday.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.UserMandatoryFragment;
import com.daltetra.citymatchday.utils.tools.Utils;

public class UserMandatoryActivity extends CityMatchDayActivity {

	private Context mContext;
	
	public Intent mIntentToGo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermandatory_activity);
		// Precondition: the starting intent must carry extras. getExtras returns null when it has
		// none, and this line then throws NullPointerException. A missing "intentToGo" key leaves
		// mIntentToGo null.
		mIntentToGo = (Intent)getIntent().getExtras().get("intentToGo");
		initActionBar();
		if (savedInstanceState == null)
			initFragment();
		mContext = this;
	}
	
	private void initFragment(){
		CityMatchDayFragment fragment = UserMandatoryFragment.newInstance();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.main, fragment);
		ft.commit();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// onResume also runs right after the first onCreate, so a user who is already logged in
		// sees the screen close at once.
		if (Utils.isUserLogged(this))
			finish();
	}
	
	private void initActionBar(){
		View actionBarView = getLayoutInflater().inflate(R.layout.usermandatory_action_bar, null);
		
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		
		TextView tvActionBar = (TextView)actionBarView.findViewById(R.id.titleActionBar);
		// Here the title text itself, not a separate arrow, acts as the back button.
		tvActionBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
	}

	public Intent getmIntentToGo() {
		return mIntentToGo;
	}

	public void setmIntentToGo(Intent mIntentToGo) {
		this.mIntentToGo = mIntentToGo;
	}

}
