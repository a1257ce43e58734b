/*
 * Shows a splash banner image from the app assets and then hands control back to SplashActivity
 * through goToNextScreen. initViews runs from onCreateView. It loads the image with Picasso and
 * finishes the activity if that load fails. It then picks one of two modes: a timed mode that
 * waits three seconds on a background task and advances on its own, or a close-button mode that
 * advances on tap. mActivity is assigned only in onActivityCreated, so every callback that uses it
 * relies on firing after that point.
 */
package com.daltetra.citymatchday.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.SplashActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class BannerSplashFragment extends CityMatchDayFragment {

	private SplashActivity mActivity;
	private TextView btClose;
	private ProgressBar progressBar;
	private ImageView mImageView;

	/**
	 * Chooses the mode in initViews: true gives the timed auto-advance, and false gives the close
	 * button.
	 */
	private boolean flagTime = false;

	public static BannerSplashFragment newInstance() {
		BannerSplashFragment f = new BannerSplashFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(layoutInflater, container, savedInstanceState);

		mViewFragment = inflater.inflate(R.layout.splash_banner_fragment,
				container, false);
		ButterKnife.inject(this, mViewFragment);

		// initViews looks up its views through mViewFragment, so it has to run after the inflated
		// view is stored.
		initViews();

		return mViewFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mActivity = (SplashActivity) getActivity();
	}

	private void initViews() {
		progressBar = (ProgressBar) mViewFragment
				.findViewById(R.id.progressBar);
		btClose = (TextView) mViewFragment.findViewById(R.id.buttonClose);
		mImageView = (ImageView) mViewFragment.findViewById(R.id.imageViewBanner);

		// The callback only reacts to failure: if the asset cannot be loaded, the whole splash
		// activity is finished instead of showing an empty banner.
		Picasso.with(mContext).load("file:///android_asset/images/splashtemp.png").into(mImageView, new Callback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onError() {
				mActivity.finish();
			}
		});

		// Timed mode: show a progress bar and continue automatically after a delay
		if (flagTime) {
			progressBar.setVisibility(View.VISIBLE);
			btClose.setVisibility(View.GONE);

			AsyncTask<Void, Void, Void> sleeperTask = new AsyncTask<Void, Void, Void>() {

				@Override
				protected void onPreExecute() {}

				@Override
				protected Void doInBackground(Void... args) {
					try {
						// The sleep runs off the main thread, and onPostExecute then runs on the
						// UI thread, so goToNextScreen is called there about three seconds after
						// execute.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						// An interruption is only logged, so onPostExecute still runs and the
						// screen advances early.
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void params) {
					mActivity.goToNextScreen();
				}
			};

			sleeperTask.execute();

		} else {
			progressBar.setVisibility(View.GONE);
			btClose.setVisibility(View.VISIBLE);
			btClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mActivity.goToNextScreen();

				}
			});
		}
	}

	/**
	 * Left empty and does not call super, so nothing is added to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

}
