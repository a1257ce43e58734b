/*
 * Hosts the registration screen: it sets a custom action bar with a back button, adds a
 * RegisterFragment on first creation and keeps sign-up details passed in the launching intent's
 * extras. Those values are read once in onCreate and exposed through getters only, with no
 * setters.
 */
package com.daltetra.citymatchday.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.RegisterFragment;

public class RegisterActivity extends CityMatchDayActivity {
	private boolean mIsSocialLogin;
	private String mCountry;
	private String mFirstName;
	private String mLastName;
	private String mMail;
	private Intent mIntentToGo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		initActionBar();
		// On recreation the FragmentManager restores the RegisterFragment already in R.id.main, so
		// adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			initFragment();
		}
		checkSocialLogin();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The value is fetched with get and cast, so it must be an Intent or absent (absent
			// leaves null); a value of any other type throws ClassCastException.
			mIntentToGo = (Intent) extras.get("intentToGo");
		}
	}

	private void initFragment() {

		CityMatchDayFragment fragment = RegisterFragment.newInstance();

		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.main, fragment );
		ft.commit();
	}

	private void checkSocialLogin() {
		Bundle extras = getIntent().getExtras();
		// Any non-null extras bundle sets the social-login flag, including one that carries only
		// intentToGo. A missing key makes getString return null for that field.
		if (extras == null) {
			mIsSocialLogin = false;
		} else {
			mIsSocialLogin = true;
			mCountry = extras.getString("country");
			mFirstName = extras.getString("firstName");
			mLastName = extras.getString("lastName");
			mMail = extras.getString("email");
		}
	}

	private void initActionBar() {
		View actionBarView = getLayoutInflater().inflate(
				R.layout.register_action_bar, null);

		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);

		TextView tvActionBar = (TextView) actionBarView
				.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.home_register));

		actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
	}

	public boolean ismIsSocialLogin() {
		return mIsSocialLogin;
	}

	public String getmCountry() {
		return mCountry;
	}

	public String getmFirstName() {
		return mFirstName;
	}

	public String getmLastName() {
		return mLastName;
	}

	public String getmMail() {
		return mMail;
	}

	public Intent getmIntentToGo() {
		return mIntentToGo;
	}
}
