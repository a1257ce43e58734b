/*
 * Loads the current fixture's highlights through a request that stores them in the DAO session,
 * then listens on the match's highlights channel for live changes. Each live message is split into
 * updated and deleted highlights. Updates are applied only when their first index directly follows
 * the last index kept for the channel in the shared synchronizer data. A larger index starts a
 * full refetch, and a smaller one is ignored. Subscribers get code 5 with each highlight that is
 * shown, updated or marked deleted, and the loader hears about step 6 through ISequentialLoadData.
 */
package com.daltetra.citymatchday.controllers.matchdata;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HighlightDao;
import com.daltetra.citymatchday.datamodel.PubnubDataHighlights;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.content.RequestHighlightsData;
import com.daltetra.citymatchday.utils.ComparatorHighlights;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerHighlightsData extends SynchronizerController implements Request.RequestListener {

    private String pubnubchannel;
    private RequestHighlightsData mRequestHighLightsData;

    /**
     * True until step 6 has been reported to the loader. A response or a failure clears it, so
     * later refetches started by index gaps do not report the step again.
     */
    private boolean flagOnLoadData = true;

    private ISequentialLoadData mISequentialLoadData;

    /**
     * The constructor starts the fetch through initDB and then subscribes. Any exception is
     * printed and swallowed, so the caller never sees a failed setup.
     */
    public SynchronizerControllerHighlightsData(Context context, CityMatchDayApplication mApplication, String pubnubKey, ISequentialLoadData mISequentialLoadData) {
        super(context, mApplication, pubnubKey, false, true);
        try {
            mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
            this.mISequentialLoadData = mISequentialLoadData;
            initDB();
            suscribeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestResponse(int servicecode, Object response, String urlcallback) {

        if (flagOnLoadData) {
            mISequentialLoadData.OnLoadData(6);
            flagOnLoadData = false;
        }
        // Reads every row of the highlight table, sorts it with ComparatorHighlights and reverses
        // it, so the entry that sorts last comes first. Its index becomes the channel's baseline,
        // which the next live update must exceed by exactly one.
        List<Highlight> listHighlightDB = mApplication.getDaoSession().getHighlightDao()
                .queryBuilder().list();

        Collections.sort(listHighlightDB, new ComparatorHighlights());
        Collections.reverse(listHighlightDB);

        if (listHighlightDB != null && listHighlightDB.size() > 0) {
            Highlight lastHighlight = listHighlightDB.get(0);
            mSynchroData.putLastIndexInChannel(pubnubchannel, lastHighlight.getIndex());
            paintInfoInSuscribers(5, lastHighlight);

        } else {


            // With an empty table the baseline is 0, so the first live update accepted carries
            // index 1.
            mSynchroData.putLastIndexInChannel(pubnubchannel, 0L);
        }

    }

    @Override
    public void callWebService() {

        // Without a fixture no request is made, and step 6 is reported straight away.
        Fixture fixture = mSynchroData.getCurrentFixture();

        if (fixture != null) {
            String url = Config.highlightsUrl + fixture.getId();
            DaoSession mDaoSession = mApplication.getDaoSession();
            // The request is kept in a field because syncrhonizeInfoWithDB builds its
            // PubnubDataHighlights parser on it.
            mRequestHighLightsData = new RequestHighlightsData(mContext, 5, this, url, mDaoSession, mApplication, true);
            mRequestHighLightsData.execute();
        } else {
            mISequentialLoadData.OnLoadData(6);
        }

    }

    @Override
    public void onRequestError(int servicecode, int statuscode,
                               Object error, String urlcallback) {

        // Errors still let loading go on: step 6 is reported and the flag is cleared.
        mISequentialLoadData.OnLoadData(6);
        flagOnLoadData = false;
    }

    @Override
    public void onRequestException(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(6);
        flagOnLoadData = false;
    }

    @Override
    public void onNetworkError(int servicecode, String urlcallback) {

        mISequentialLoadData.OnLoadData(6);
        flagOnLoadData = false;
    }

    @Override
    public void suscribeChannel() {

        if (mSynchroData.getMatch()!= null) {
            pubnubchannel = mSynchroData.getMatch().getHighlightsChannel();
            // Subscription needs a loaded match, pubnub info switched on and an existing general
            // client. Otherwise no channel is listened to.
            if (mIsPubnubInfo && mSynchroData.getmPubnubGeneral() != null) {
                Log.d("suscribe to channel " + pubnubchannel + " " + mSynchroData.getmPubnubGeneral().getCurrentlySubscribedChannelNames());
                try {

                    mSynchroData.getmPubnubGeneral().subscribe(pubnubchannel, new Callback() {

                        @Override
                        public void connectCallback(String channel, Object message) {
                            Log.d("Suscribe: " + channel);
                        }

                        @Override
                        public void disconnectCallback(String channel, Object message) {
                        }

                        @Override
                        public void reconnectCallback(String channel, Object message) {
                        }

                        @Override
                        public void successCallback(String channel, Object message) {
                            Log.d("Receive: " + message);
                            try {
                                // The message is parsed twice: once to update the database and
                                // once to forward it through SendInfoPubnub. syncrhonizeInfoWithDB
                                // catches its own JSON errors, so forwarding still happens.
                                syncrhonizeInfoWithDB(new JSONObject(message.toString()));
                                SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void errorCallback(String channel, PubnubError error) {
                        }
                    });

                } catch (Exception e) {
                    //Do nothing
                }
            }
        }
    }

    /**
     * Does nothing, so the highlights subscription is not removed here.
     */
    @Override
    public void unsuscribeChannel() {
    }

    @Override
    public void initDB() {
        callWebService();
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {
        Log.d("syncrhonizeInfoWithDB...");


        // The parser reads the message into lists of updated highlights and deleted ids.
        PubnubDataHighlights mPubnubControllers = new PubnubDataHighlights(this.mRequestHighLightsData);

        try {
            mPubnubControllers.setJSONtoData(info);
            ArrayList<Highlight> listUpdates = (ArrayList) mPubnubControllers.getListUpdated();
            // Sorting puts first the update whose index is checked against the expected one.
            Collections.sort(listUpdates, new ComparatorHighlights());
            ArrayList<String> listDeletes = (ArrayList) mPubnubControllers.getListDeleted();

            if (listUpdates.size() > 0) {

                Highlight mupdate = listUpdates.get(0);
                long index = mupdate.getIndex();

                // When the shared cache has no entry for this channel, the baseline is rebuilt
                // from the database in the same way as after the initial fetch.
                if (mSynchroData.getmCacheIndexChannel() == null || mSynchroData.getmCacheIndexChannel().isEmpty() || !mSynchroData.getmCacheIndexChannel().containsKey(pubnubchannel)) {
                    List<Highlight> list = mApplication.getDaoSession().getHighlightDao().queryBuilder()
                            .list();

                    Collections.sort(list, new ComparatorHighlights());
                    Collections.reverse(list);

                    if (list != null && list.size() > 0) {
                        Highlight lastHighlight = list.get(0);
                        mSynchroData.putLastIndexInChannel(pubnubchannel, lastHighlight.getIndex());


                    } else {
                        mSynchroData.putLastIndexInChannel(pubnubchannel, 0L);
                    }
                }


                // Example: the last stored index is 7, so 8 is expected. A message whose first
                // update has index 8 is applied, 10 starts a refetch, and 5 is dropped.
                long expectedIndex = mSynchroData.getLastIndexFromChannel(pubnubchannel) + 1L;

                Log.d("Index recibido: " + index + " Index Expected: " + expectedIndex);

                if (index == expectedIndex) {

                    Log.d("Index esperado");

                    // Each update is stored as not deleted with insertOrReplace, the channel's
                    // last index moves to its own index, and subscribers are repainted.
                    for (Highlight matchupdate : listUpdates) {

                        mSynchroData.putLastIndexInChannel(pubnubchannel, matchupdate.getIndex());
                        matchupdate.setDeleted(false);
                        mApplication.getDaoSession().getHighlightDao().insertOrReplace(matchupdate);
                        mSynchroData.putLastIndexInChannel(pubnubchannel, matchupdate.getIndex());
                        paintInfoInSuscribers(5, matchupdate);
                    }

                    // Deletions in a message that also holds updates are applied only when the
                    // index check passed. Rows are flagged as deleted rather than removed, and
                    // unknown ids are skipped.
                    if (listDeletes.size() > 0) {

                        for (String idHighLight : listDeletes) {
                            List<Highlight> mlistHighLight = mApplication.getDaoSession().getHighlightDao()
                                    .queryBuilder()
                                    .where(HighlightDao.Properties.Id.eq(idHighLight)).list();

                            if (mlistHighLight != null && mlistHighLight.size() > 0) {

                                Highlight updatedelete = mlistHighLight.get(0);
                                updatedelete.setDeleted(true);
                                mApplication.getDaoSession().getHighlightDao().insertOrReplace(updatedelete);
                                paintInfoInSuscribers(5, updatedelete);
                            }
                        }
                    }

                } else if (index > expectedIndex) {
                    Log.d("Index mayor, llamamos a historial");
                    // The flag is left as is: it is cleared once the first history has been
                    // reported, so the refetch response does not report step 6 a second time.
                    callWebService();
                } else {
                    Log.d("Index menor");
                }

            } else {

                // A message with deletions only skips the index check entirely.
                if (listDeletes.size() > 0) {

                    for (String idHighLight : listDeletes) {
                        List<Highlight> mlistHighLight = mApplication.getDaoSession().getHighlightDao()
                                .queryBuilder()
                                .where(HighlightDao.Properties.Id.eq(idHighLight)).list();

                        if (mlistHighLight != null && mlistHighLight.size()>0) {

                            Highlight updatedelete = mlistHighLight.get(0);
                            updatedelete.setDeleted(true);
                            mApplication.getDaoSession().getHighlightDao().insertOrReplace(updatedelete);
                            paintInfoInSuscribers(5, updatedelete);
                        }
                    }
                }

            }


        } catch (JSONException e) {
            Log.d("Exception " + e.getMessage());
        } catch (NullPointerException eNullPointer) {
            eNullPointer.printStackTrace();
        } catch (IndexOutOfBoundsException outOfBoundsException) {
            outOfBoundsException.printStackTrace();
        }
    }

    @Override
    public void insertToDB(Object data) {
    }

}
