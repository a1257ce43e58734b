package com.daltetra.citymatchday.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.LoginActivity;
import com.daltetra.citymatchday.activities.UserMandatoryActivity;
import com.daltetra.citymatchday.adapters.UserMandatoryFragmentAdapter;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Benefits of being a member in a pager, with the way on to the login screen. The screen the user
 * asked for travels on to LoginActivity as "intentToGo".
 */
public class UserMandatoryFragment extends CityMatchDayFragment {

    private ViewPager mViewPagerBenefits;
    private CirclePageIndicator mPagerIndicator;

    public static UserMandatoryFragment newInstance() {
        UserMandatoryFragment f = new UserMandatoryFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        // Uses the inflater field set by the super call above.
        mViewFragment = inflater.inflate(R.layout.usermandatory_fragment, container, false);

        mViewPagerBenefits = (ViewPager) mViewFragment.findViewById(R.id.viewPagerUserMandatory);
        mPagerIndicator = (CirclePageIndicator) mViewFragment.findViewById(R.id.indicatorUserMandatory);
        // The pages live inside this fragment, so they go through the child fragment manager.
        mViewPagerBenefits.setAdapter(new UserMandatoryFragmentAdapter(getChildFragmentManager()));
        // The adapter goes on first because the indicator reads it when bound to the pager.
        mPagerIndicator.setViewPager(mViewPagerBenefits);

        mViewFragment.findViewById(R.id.buttonUserMandatoryLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });

        return mViewFragment;
    }

    /**
     * LoginActivity always reads its extras, so the bundle is sent even when there is no screen
     * to go on to. This screen closes itself on resume once the user is logged in.
     */
    private void goToLogin() {
        Intent iLogin = new Intent(mActivity, LoginActivity.class);
        // Throws ClassCastException unless the host is a UserMandatoryActivity.
        iLogin.putExtra("intentToGo", ((UserMandatoryActivity) mActivity).getmIntentToGo());
        mActivity.goToIntent(iLogin);
    }
}
