/*
 * Lists videos through VideosFragment and plays the chosen one either on a cast device or in the
 * local player. onCreate builds the custom action bar before initChromeCastButton, because the
 * route button is looked up inside actionBarView. onClickPlayVideo checks the inherited mLocation.
 * For REMOTE it looks the video up in the catalog by its reference and casts the MP4 url. Any
 * other location, a null url, a missing cast manager or a lookup error falls back to playLocally.
 */
package com.daltetra.citymatchday.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brightcove.player.media.Catalog;
import com.brightcove.player.media.VideoListener;
import com.google.android.gms.cast.MediaInfo;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.Video;
import com.daltetra.citymatchday.fragments.VideosFragment;
import com.daltetra.citymatchday.interfaces.IPlayVideo;
import com.daltetra.citymatchday.utils.video.ChromeCastUtils;

public class VideosActivity extends ChromeCastActivity implements IPlayVideo{

    private static final String TAG = "VideosActivity";

    private VideosFragment fragment;
    private View actionBarView;
    /**
     * Lets the anonymous VideoListener pass the activity to startVideoCastControllerActivity.
     */
    private VideosActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity);
        ButterKnife.inject(this);

        mActivity = this;

        initActionBar();
        // Must run after initActionBar. Before that, actionBarView is null and the button lookup
        // would throw.
        initChromeCastButton();
        initFragment();
    }

    private void initActionBar() {
        actionBarView = getLayoutInflater().inflate(R.layout.videos_action_bar, null);

        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(actionBarView);

        TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);
        tvActionBar.setText(getResources().getString(R.string.video_clips_action_bar));

        actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void initChromeCastButton() {

        // Find the MediaRouteButton
        MediaRouteButton mMediaRouteButton = (MediaRouteButton) actionBarView.findViewById(R.id.media_route_button);
        // If either is null, the route button stays in the bar but is never attached to the cast
        // manager.
        if (null != mMediaRouteButton && mCastManager != null) {
            mCastManager
                    .addMediaRouterButton(mMediaRouteButton);
        }
    }


    private void initFragment() {
        // Reuses a fragment already in R.id.main, such as one restored after recreation, so a
        // second copy is not added on top.
        fragment = (VideosFragment) fragmentManager.findFragmentById(R.id.main);
        if (fragment != null) {
            return;
        }
        fragment = VideosFragment.newInstance();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.main, fragment);
        ft.commit();
    }

    @Override
    public void onClickPlayVideo(Object video) {

        // Callers must pass a Video; anything else throws ClassCastException here.
        final Video mVideo = (Video)video;
        if(mLocation == ChromeCastUtils.PlaybackLocation.REMOTE) {
            Catalog catalog = new Catalog("YOUR_BRIGHTCOVE_READ_TOKEN");
            // The lookup completes asynchronously, and each of its two callbacks ends in exactly
            // one playback path.
            catalog.findVideoByID(mVideo.getReference(), new VideoListener() {
                @Override
                public void onVideo(com.brightcove.player.model.Video video) {

                    String url = ChromeCastUtils.getMP4UrlFromVideo(video);

                    // Falls back to local playback when no MP4 url was found or the cast manager
                    // is gone.
                    if (url != null && mCastManager != null) {

                        MediaInfo mSelectedMedia = ChromeCastUtils.buildMediaInfoVideoClip(
                                mVideo.getTitle(),
                                mVideo.getDescription(),
                                url
                        );
                        mCastManager.startVideoCastControllerActivity(mActivity, mSelectedMedia, 0, true);
                    } else {
                        playLocally(mVideo);
                    }
                }

                @Override
                public void onError(String error) {
                    playLocally(mVideo);
                }
            });
        }else{
            playLocally(mVideo);
        }
    }

    /**
     * Hands the video's reference, title and description to BCVideoOnDemandPlayerActivity under
     * the keys "videoRef", "title" and "text". The player must read the same keys.
     */
    public void playLocally(Video mVideo){
        Intent intent = new Intent(this, BCVideoOnDemandPlayerActivity.class);
        intent.putExtra("videoRef", mVideo.getReference());
        intent.putExtra("title", mVideo.getTitle());
        intent.putExtra("text", mVideo.getDescription());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goToIntent(intent);
    }

}
