package com.daltetra.citymatchday.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltetra.citymatchday.fragments.PageTutorialFragment;

/**
 * Pager of the six tutorial pages, each built from its position.
 */
public class TutorialFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * Positions 0 to 5 are passed to PageTutorialFragment.newInstance; page 5 holds the start
	 * button.
	 */
	private int mCount=6;

	public TutorialFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// A new page each call; FragmentPagerAdapter calls this only when it holds no fragment for
		// that position.
		return PageTutorialFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return mCount;
	}
}
