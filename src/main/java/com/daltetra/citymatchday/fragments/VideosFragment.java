/*
 * Shows the match's clips in a grid built from the shared SynchronizerDataSingleton. Once the
 * activity exists, the fragment registers with the videos controller and paints. It repaints when
 * the controller reports the list loaded or a single clip pushed. Each paint copies the shared
 * list, sorts the copy with ComparatorVideos and builds a new adapter. That adapter gets the host
 * activity as its IPlayVideo, so the host must implement that interface.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.VideosGalleryAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerVideos;
import com.daltetra.citymatchday.dao.Video;
import com.daltetra.citymatchday.interfaces.IPlayVideo;
import com.daltetra.citymatchday.utils.ComparatorVideos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of the match's video clips in index order; a tap is handed to the host activity, which
 * plays the clip or casts it.
 */
public class VideosFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {

    private GridView gallery;
    private SynchronizerDataSingleton mSynchroData;
    private SynchronizerControllerVideos mSynchroVideos;
    /**
     * The last sorted copy, replaced on every repaint; the shared content list is never reordered.
     */
    private List<Video> videos;

    /**
     * No arguments; the clips come from the singleton once the activity is created.
     */
    public static VideosFragment newInstance() {
        VideosFragment f = new VideosFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        // Relies on the inflater the base class sets in its onCreateView, hence the super call
        // just before.
        mViewFragment = inflater.inflate(R.layout.videos_fragment, container, false);
        gallery = (GridView) mViewFragment.findViewById(R.id.galleryVideos);
        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());
        // May be null, in which case the grid shows only what is loaded now and never refreshes.
        mSynchroVideos = mSynchroData.getmSynchroVideos();
        if (mSynchroVideos != null) {
            mSynchroVideos.setTriggerInfoListener(this);
        }
        // Paints straight away so clips already in memory appear without waiting for a callback.
        setVideosView();
    }

    private void setVideosView() {
        // Posted to the UI thread because the trigger callbacks can arrive on a background thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No content yet means nothing to show; the grid waits for the next matching
                // insert.
                if (mSynchroData.getContent() == null) {
                    return;
                }
                // A copy is sorted so the shared in-memory list keeps its order.
                videos = new ArrayList<Video>(mSynchroData.getContent().getVideos());
                // Sorted in place on the copy only; the shared list in the singleton keeps its own
                // order.
                Collections.sort(videos, new ComparatorVideos());
                // The cast throws ClassCastException if the host activity does not implement
                // IPlayVideo.
                gallery.setAdapter(new VideosGalleryAdapter(mActivity, videos, (IPlayVideo) mActivity));
            }
        });
    }

    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {
        // 100 when the clip list has loaded, 12 for a pushed clip.
        if ((controllerId == SynchronizerController.CONTROLLER_ID.VIDEO_FINISH_LOAD
                || controllerId == SynchronizerController.CONTROLLER_ID.VIDEOS_DATA) && isAdded()) {
            // Any other controller id is ignored, and isAdded skips work once the fragment has
            // left its activity.
            setVideosView();
        }
    }

    /**
     * Errors and network failures leave the grid as last painted.
     */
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
        // Removed before super.onDestroy so the controller stops calling a destroyed fragment.
        if (mSynchroVideos != null) mSynchroVideos.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
