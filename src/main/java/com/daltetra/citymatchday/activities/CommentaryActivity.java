package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.CommentaryFragment;

/**
 * Screen that holds the commentary fragment under the shared commentary action bar.
 */
public class CommentaryActivity extends CityMatchDayActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parent onCreate must run first, because it sets up fragmentManager and mActionBar,
		// which are used below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commentary_activity);
		initActionBar();
		if (savedInstanceState == null) {
			initFragment();
		}
	}

	/**
	 * init method for initialize the fragment
	 */
	private void initFragment() {
		CommentaryFragment fragment = CommentaryFragment.newInstance();

		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The fragment is added without a back stack entry, so getCurrentFragment in the parent
		// does not find it.
		ft.add(R.id.main, fragment);
		ft.commit();

	}

	/**
	 * Init elements of the action bar, as title and back arrow
	 */
	private void initActionBar() {
		//Layout. Same as login, just changing title
		final View actionBarView = getLayoutInflater().inflate(R.layout.login_action_bar, null);
		// The default title is hidden and replaced with a custom view that reuses the login action
		// bar layout.
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
		tvActionBar.setText(getResources().getString(R.string.home_comments));

		// Listener para la gestión de las acciones a realizar en el click del botón de atras.
		final View ivBack = actionBarView.findViewById(R.id.imageViewBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow goes through onBackPressed so it gets the same slide-out
				// animation as the system Back key.
				onBackPressed();
			}
		});
	}

}
