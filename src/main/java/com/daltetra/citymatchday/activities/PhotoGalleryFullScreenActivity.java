/*
 * Full-screen pager over every stored Photo, opened at the position passed in the intent. onCreate
 * sets the layout, builds an action bar whose close text calls onBackPressed, and then runs
 * setData. setData loads all photos through the DAO, reverses the list and hands it to
 * PhotosGalleryFullscreenAdapter.
 */
package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.PhotosGalleryFullscreenAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.dao.data.DaoSession;

import java.util.Collections;
import java.util.List;

public class PhotoGalleryFullScreenActivity extends CityMatchDayActivity {

    private DaoSession mDaoSession;
    private List<Photo> photos;
    private ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_fullscreen_layout);
        initActionBar();
        setData();
    }

    private void setData() {
        // getExtras() is null for an intent started without extras, which makes this line throw. A
        // missing "position" key yields 0, the first photo.
        int pos = getIntent().getExtras().getInt("position");

        mDaoSession = ((CityMatchDayApplication) getApplication()).getDaoSession();
        photos = mDaoSession.getPhotoDao().queryBuilder().list();
        // The order is reversed before paging, so the position must index the reversed list.
        // Example: with photos queried as A, B, C, D, E, position 0 shows E and position 1 shows
        // D.
        Collections.reverse(photos);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PhotosGalleryFullscreenAdapter(this, photos));
        // Must run after setAdapter. ViewPager clamps an out-of-range position to the nearest
        // valid page.
        pager.setCurrentItem(pos);

    }

    private void initActionBar() {
        LayoutInflater inflater = getLayoutInflater();
        final View actionBarView = inflater.inflate(R.layout.photosgallery_fullscreen_action_bar, null);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);
        TextView close = (TextView) actionBarView.findViewById(R.id.btClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
