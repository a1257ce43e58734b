/*
 * Hosts an OnStadiumFragment in R.id.main under a custom action bar with a title and a back
 * control. onCreate sets the layout, injects views and builds the action bar on every creation,
 * but adds the fragment only when savedInstanceState is null.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.fragments.OnStadiumFragment;

public class OnStadiumActivity extends CityMatchDayActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_stadium_activity);
        ButterKnife.inject(this);
        initActionBar();
        if (savedInstanceState == null) {
            initFragment();
        }

    }

    /**
     * Replaces the default action-bar title with a custom view. The title text comes from a string
     * resource, and the back image is wired to onBackPressed.
     */
    private void initActionBar() {
        LayoutInflater inflater = getLayoutInflater();
        final View actionBarView = inflater.inflate(R.layout.on_stadium_action_bar, null);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);
        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        //Set tittle from xml

        tvActionBar.setText(getResources().getString(R.string.on_stadium_title));


        View imageBack = actionBarView.findViewById(R.id.imageViewBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back image behaves like the system back button, closing this screen.
                onBackPressed();
            }
        });
    }

    private void initFragment() {
        Fragment mFragment = OnStadiumFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fragment is added only on a fresh onCreate; after a configuration change the
        // fragment manager restores it.
        ft.add(R.id.main, mFragment);
        ft.commit();
    }
}
