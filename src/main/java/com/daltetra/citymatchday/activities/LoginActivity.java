/*
 * Hosts a LoginFragment under a custom action bar whose back arrow calls onBackPressed. It also
 * keeps an Intent taken from the launching Intent's "intentToGo" extra, which can be read or
 * replaced through the getter and setter.
 */
package com.daltetra.citymatchday.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.LoginFragment;

public class LoginActivity extends CityMatchDayActivity {

    //region Members
    private Intent mIntentToGo;
    //endregion

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        initActionBar();
        // The fragment is added only on a fresh start; after re-creation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            initFragment();
        }
        // Read on every creation; the launching Intent must carry extras, because getExtras
        // returns null when none were set. A missing key leaves the field null.
        mIntentToGo = (Intent)getIntent().getExtras().get("intentToGo");
    }
    //endregion

    //region Init methods
    private void initFragment() {
        CityMatchDayFragment fragment = LoginFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main, fragment);
        ft.commit();
    }


    private void initActionBar() {

        View actionBarView = getLayoutInflater().inflate(R.layout.login_action_bar, null);

        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);

        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(R.string.home_login));

        actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //endregion

    public Intent getmIntentToGo() {
        return mIntentToGo;
    }

    /**
     * Replaces the stored Intent that getmIntentToGo returns.
     */
    public void setmIntentToGo(Intent mIntentToGo) {
        this.mIntentToGo = mIntentToGo;
    }
}
