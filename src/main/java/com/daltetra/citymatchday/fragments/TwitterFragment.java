/*
 * Paints the match tweets held in the shared SynchronizerDataSingleton into a ListView. The view
 * is inflated first, then once the activity exists the fragment fetches the singleton and its
 * tweets controller and registers as that controller's listener. It paints once at start and again
 * for each TWEET_DATA insert. The listener is removed on destroy, so the controller stops calling
 * back into a dead fragment.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.adapters.TwitterAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerTweets;

/**
 * Tweet list of the match; repainted whenever the tweets controller reports new tweets.
 */
public class TwitterFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {

    private ListView listTweets;
    private SynchronizerDataSingleton mSynchroData;
    private SynchronizerControllerTweets mSynchroTweets;

    /**
     * Takes no arguments; all the data comes from the singleton later, in onActivityCreated.
     */
    public static TwitterFragment newInstance() {
        TwitterFragment f = new TwitterFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        // Uses the inflater field the base class stores in its onCreateView, so the super call
        // above must come first or this line fails with a null inflater.
        mViewFragment = inflater.inflate(R.layout.twitter_fragment, container, false);
        listTweets = (ListView) mViewFragment.findViewById(R.id.listTweets);
        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because it needs mActivity's application, which is
        // only certain once the activity is created.
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());
        mSynchroTweets = mSynchroData.getmSynchronizerControllerTweets();
        // Without the controller the list shows the tweets already loaded and is not refreshed.
        if (mSynchroTweets != null) {
            mSynchroTweets.setTriggerInfoListener(this);
        }
        // The first paint does not wait for a callback, so tweets already in memory show at once.
        setTweetsView();
    }

    /**
     * Posted to the UI thread because push updates arrive on the PubNub thread.
     */
    private void setTweetsView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no content loaded yet, the list is left untouched until a later insert
                // triggers a repaint.
                if (mSynchroData.getContent() != null) {
                    // A new adapter is built over the current tweets list on every repaint instead
                    // of notifying the old one.
                    listTweets.setAdapter(new TwitterAdapter(mActivity, mSynchroData.getContent().getTweets()));
                }
            }
        });
    }

    @Override
    public void onTriggerDBInsert(int controllerId, Object object) {
        // Other controller ids are ignored; isAdded skips the repaint when the fragment is no
        // longer attached to its activity.
        if (controllerId == SynchronizerController.CONTROLLER_ID.TWEET_DATA && isAdded()) {
            setTweetsView();
        }
    }

    /**
     * Errors and network failures are ignored here, so the list keeps whatever it last showed.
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
        // Unregisters before the fragment is torn down; the null check covers the case where no
        // controller was found at start.
        if (mSynchroTweets != null) mSynchroTweets.removeTriggerInfoListener(this);
        super.onDestroy();
    }
}
