/*
 * Shows the tutorial pages in a ViewPager with a circle indicator and a close button. The views
 * are bound by ButterKnife, the pager gets its adapter and the indicator is attached to it.
 * Closing finishes the activity and, unless the tutorial was opened as modal, opens the home
 * screen picked by Utils.chooseKindOfHome.
 */
package com.daltetra.citymatchday.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.TutorialActivity;
import com.daltetra.citymatchday.adapters.TutorialFragmentAdapter;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialFragment extends CityMatchDayFragment {
    @InjectView (R.id.viewPagerTutorial)    ViewPager mViewPagerTutorial;
    @InjectView (R.id.indicatorTutorial)  CirclePageIndicator mTitlePagerIndicator;
    @InjectView (R.id.btClose)              TextView btClose;

    public static TutorialFragment newInstance() {
        TutorialFragment tutorialFragment = new TutorialFragment();
        return tutorialFragment;
    }

    @Override public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.tutorial_fragment, container, false);
        ButterKnife.inject(this, mViewFragment);

        // Uses the child fragment manager rather than the parent one, because the pager lives
        // inside this fragment.
        mViewPagerTutorial.setAdapter(new TutorialFragmentAdapter(this.getChildFragmentManager()));
        // The indicator needs the pager's adapter, so it is attached only after setAdapter.
        mTitlePagerIndicator.setViewPager(mViewPagerTutorial);

        return mViewFragment;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // ==================================================
    // Listener
    // ==================================================

    @OnClick(R.id.btClose)
    public void onClose(){
        // finish does not stop the method, so the code after it still runs and can open the next
        // screen.
        mActivity.finish();
        // The host must be a TutorialActivity, or this cast throws ClassCastException.
        if (!((TutorialActivity)mActivity).isModal()) {
            Intent iHome = Utils.chooseKindOfHome(mActivity);
            mActivity.goToIntentFromTop(iHome);
        } else {
            mActivity.finish();
        }
    }
}
