/*
 * Supplies a pager with a fixed three pages, creating each page fragment from its zero-based
 * position (0, 1 or 2) through PageUserMandatoryFragment.newInstance.
 */
package com.daltetra.citymatchday.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltetra.citymatchday.fragments.PageUserMandatoryFragment;

public class UserMandatoryFragmentAdapter extends FragmentPagerAdapter {

	private int mCount=3;

	public UserMandatoryFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return PageUserMandatoryFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return mCount;
	}
}
