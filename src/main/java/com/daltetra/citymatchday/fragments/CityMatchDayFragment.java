package com.daltetra.citymatchday.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltetra.citymatchday.activities.CityMatchDayActivity;

/**
 * Base fragment of the app: keeps the host activity, its context, the inflater and the inflated
 * view for the subclasses.
 */
public class CityMatchDayFragment extends Fragment {

	// Host activity, set on attach, so it is already there when onCreateView runs.
	protected CityMatchDayActivity mActivity;

	protected Context mContext;

	// Inflater handed to onCreateView; subclasses inflate their layout with it.
	protected LayoutInflater inflater;

	// Root view of the fragment, set by each subclass.
	protected View mViewFragment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the host is not a CityMatchDayActivity.
		mActivity = (CityMatchDayActivity) activity;
		// The context is the activity itself, not the application context.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses call this first so the inflater is stored before they inflate with it. They
		// then return their own view.
		this.inflater = inflater;
		return mViewFragment;
	}
}
