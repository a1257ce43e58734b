/*
 * Shows a grid of the photos stored locally that are not marked deleted, and rebuilds it when the
 * photo synchronizer reports an insert. onCreateView inflates the layout and finds the GridView.
 * onActivityCreated then calls setData, which gets the shared DaoSession and the photo controller
 * from SynchronizerDataSingleton and registers this fragment as its listener. After that it calls
 * setPhotosView to query, sort and display the photos. onDestroy removes the listener again.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.PhotoGalleryAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerPhotos;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.PhotoDao;
import com.daltetra.citymatchday.utils.ComparatorPhotos;

import java.util.Collections;
import java.util.List;

public class PhotoGalleryFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {

    /**
     * Set in onCreateView and used by every refresh in setPhotosView.
     */
    private GridView gallery;
    private DaoSession mDaoSession;

    private SynchronizerControllerPhotos mSynchroPhotos;

    /**
     * Replaced with a freshly queried list on each refresh and handed to a new adapter.
     */
    private List<Photo> photos;

    /**
     * Takes no arguments; the content comes entirely from the database.
     */
    public static PhotoGalleryFragment newInstance() {
        
        PhotoGalleryFragment f = new PhotoGalleryFragment();
        
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inf, container, savedInstanceState);

        mViewFragment = inflater.inflate(R.layout.photosgallery_fragment, container, false);

        gallery = (GridView) mViewFragment.findViewById(R.id.gallery);

        return mViewFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setData must run first, because setPhotosView reads mDaoSession.
        setData();
        setPhotosView();

    }


    private void setData() {

        //Instance db
        mDaoSession = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession();

        //Instance synchro
        mSynchroPhotos = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroPhotos();
        // If the singleton has no photo controller, no listener is registered and the grid is
        // filled only once, from what is already stored.
        if (mSynchroPhotos != null) {
            mSynchroPhotos.setTriggerInfoListener(this);
        }

    }

    private void setPhotosView() {
        // Posting through runOnUiThread lets this be called from any thread, such as the sync
        // callback; when it is already on the UI thread, the Runnable runs at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //Get non-deleted photos, sorted with ComparatorPhotos in reverse order
                photos = mDaoSession.getPhotoDao()
                        .queryBuilder().where(PhotoDao.Properties.Deleted.eq(false))
                        .list();

                // Sorting and then reversing gives the reverse of ComparatorPhotos' order; if it
                // ranks photos A, B, C, the grid shows C, B, A.
                Collections.sort(photos, new ComparatorPhotos());
                Collections.reverse(photos);

                // A new adapter is set on every refresh instead of updating the existing one.
                gallery.setAdapter(new PhotoGalleryAdapter(mActivity, photos));

            }
        });
    }



    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {

        switch (controllerId) {

            // Only controller id 11 triggers a reload; inserts reported with any other id are
            // ignored.
            case 11:
                setPhotosView();
                break;
        }

    }

    @Override
    public void onTriggerError(int controllerId, int errorType, Object msgError) {

    }

    @Override
    public void onTriggerException(int controllerId) {

    }

    @Override
    public void onNetworkError(int controllerId) {

    }

    @Override
    public void onDestroy() {
        // Unregistering stops the shared controller from keeping this fragment and calling
        // setPhotosView on it after it is destroyed.
        if (mSynchroPhotos != null) {
            mSynchroPhotos.removeTriggerInfoListener(this);
        }
        super.onDestroy();
    }

}
