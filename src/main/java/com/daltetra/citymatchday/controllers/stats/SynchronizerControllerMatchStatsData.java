/*
 * Keeps the live match summary and statistics in step with the server. When the object is built,
 * initDB reports step 7, subscribes to the stored match's PubNub channel and requests stats for
 * the current fixture over HTTP. Each PubNub message is parsed into a ResumeMatch and pushed to
 * subscribers under id 8. Its values are then written into the first Match, HomeTeam, AwayTeam and
 * MatchStats rows of the local database, one field at a time and only where the message supplied a
 * value. An HTTP success only notifies subscribers with id 8 and an empty string, while HTTP
 * failures report step 7 again.
 */
package com.daltetra.citymatchday.controllers.stats;

import android.content.Context;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.MatchStats;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.datamodel.ResumeMatch;
import com.daltetra.citymatchday.interfaces.ISequentialLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.stats.RequestMatchStatsData;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.SendInfoPubnub;
import com.pubnub.api.Callback;
import com.pubnub.api.PubnubError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizerControllerMatchStatsData extends SynchronizerController implements Request.RequestListener {

    private RequestMatchStatsData mRequestMatchStats;
    private ISequentialLoadData mISequentialLoadData;
    /**
     * The channel name is read from the stored match in suscribeChannel and reused by
     * unsuscribeChannel.
     */
    private String pubnubchannel;
    /**
     * Re-read from the shared data on every callWebService call; its id ends the stats URL.
     */
    private Fixture currentFixture;

    public SynchronizerControllerMatchStatsData(Context context,
                                                CityMatchDayApplication application,
                                                String codeApp,
                                                ISequentialLoadData iSequentialLoadData) {
        super(context, application, codeApp, false, true);
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
        mISequentialLoadData = iSequentialLoadData;
        // Calling initDB here means that building the object already starts the subscription and
        // the HTTP request.
        initDB();
    }

    @Override
    public void onRequestResponse(int requestId, Object response, String code) {
        // A successful reply does not report loader progress here; step 7 was already sent in
        // initDB. It only tells subscribers with id 8 and an empty payload.
        paintInfoInSuscribers(8,"");
    }

    @Override
    public void initDB() {
        try {
            // Step 7 is reported before subscribing and requesting, so the loader moves on without
            // waiting for the HTTP result. If either call throws out of this block, the catch
            // sends 7 a second time.
            mISequentialLoadData.OnLoadData(7);
            suscribeChannel();
            callWebService();
        } catch (Exception ex) {
            ex.printStackTrace();
            mISequentialLoadData.OnLoadData(7);
        }
    }

    @Override
    public void callWebService() {
        try {
            DaoSession daoSession = mApplication.getDaoSession();
            currentFixture = mSynchroData.getCurrentFixture();
            // The URL is Config.matchStatsUrl followed directly by the fixture id. For example, id
            // 123 gives matchStatsUrl + "123".
            String getUrl = Config.matchStatsUrl+currentFixture.getId();

            // The request is kept in a field because syncrhonizeInfoWithDB builds every
            // ResumeMatch from this same object.
            mRequestMatchStats = new RequestMatchStatsData(mContext, 8, this, getUrl,
                    daoSession, mApplication,true);
            if (currentFixture != null) {
                mRequestMatchStats.execute();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String code) {
        // All three failure callbacks report the same step 7 that initDB already sent.
        mISequentialLoadData.OnLoadData(7);
    }

    @Override
    public void onRequestException(int requestId, String code) {
        mISequentialLoadData.OnLoadData(7);
    }

    @Override
    public void onNetworkError(int requestId, String code) {
        mISequentialLoadData.OnLoadData(7);
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void suscribeChannel() {
        // Without a stored match there is no channel name, so nothing is subscribed.
        if(mSynchroData.getMatch()!=null) {
            pubnubchannel = mSynchroData.getMatch().getMdcChannel();

            // A subscription needs PubNub info to be enabled and the shared general client to
            // exist. The log line also lists the channels that client already holds.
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
                                // Each message is parsed twice: once for the database and
                                // subscriber update, and once for SendInfoPubnub. If the text is
                                // not valid JSON, both steps are skipped and only the stack trace
                                // is printed.
                                syncrhonizeInfoWithDB(new JSONObject(message.toString()));

                                SendInfoPubnub.sendInfo(new JSONObject(message.toString()), mContext);
                            } catch (ClassCastException ex) {
                                ex.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void errorCallback(String channel, PubnubError error) {
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void unsuscribeChannel() {
        if(mIsPubnubInfo){
            // Uses the channel name that suscribeChannel saved from the match.
            Log.d("Unsuscribe channel..."+pubnubchannel);
            mSynchroData.getmPubnubGeneral().unsubscribe(pubnubchannel);
        }
    }

    @Override
    public void syncrhonizeInfoWithDB(JSONObject info) {
        try {
            // The ResumeMatch is painted to subscribers before any database write, so they see the
            // update even if a later database step throws.
            ResumeMatch resumeMatch = new ResumeMatch(mRequestMatchStats);
            resumeMatch.JSONToObject(info);
            paintInfoInSuscribers(8, resumeMatch);

            /**
             * Actualizo el partido según el resume
             */
            List<Match> listMatch = mApplication.getDaoSession().getMatchDao().queryBuilder().list();
            if (listMatch != null && listMatch.size() > 0) {
                Match match = listMatch.get(0);
                if (resumeMatch != null) {
                    // Each value is copied only when the message carried it. For example, a
                    // message holding only minutes changes the minutes and keeps both scores as
                    // they were.
                    if (resumeMatch.getmMinutes() != null)
                        match.setMinutes(resumeMatch.getmMinutes().intValue());
                    // The scores are set on the match's linked team objects, and the HomeTeam and
                    // AwayTeam tables are also updated below.
                    if (resumeMatch.getmHomeScore() != null && match.getHomeTeam() != null)
                        match.getHomeTeam().setScore(resumeMatch.getmHomeScore().intValue());
                    if (resumeMatch.getmAwayScore() != null && match.getAwayTeam() != null)
                        match.getAwayTeam().setScore(resumeMatch.getmAwayScore().intValue());
                    if (resumeMatch.getmPeriod() != null)
                        match.setPeriod(resumeMatch.getmPeriod());
                    // This saves the Match row; the team rows are read and saved separately below.
                    match.update();

                    List<HomeTeam> listHomeTeam = mApplication.getDaoSession().getHomeTeamDao().queryBuilder().list();
                    if (listHomeTeam != null && listHomeTeam.size() > 0) {
                        HomeTeam homeTeam = listHomeTeam.get(0);
                        if (resumeMatch.getmHomeScore() != null)
                            homeTeam.setScore(resumeMatch.getmHomeScore().intValue());
                        // The row is saved even when the message had no home score, which leaves
                        // its values unchanged.
                        homeTeam.update();
                    }

                    List<AwayTeam> listAwayTeam = mApplication.getDaoSession().getAwayTeamDao().queryBuilder().list();
                    if (listAwayTeam != null && listAwayTeam.size() > 0) {
                        AwayTeam awayTeam = listAwayTeam.get(0);
                        if (resumeMatch.getmAwayScore() != null)
                            awayTeam.setScore(resumeMatch.getmAwayScore().intValue());
                        awayTeam.update();
                    }


                    // The stats block runs only when a first MatchStats row exists and the message
                    // includes a stats object; otherwise no stat is changed.
                    List<MatchStats> listMatchStats = mApplication.getDaoSession().getMatchStatsDao().queryBuilder().list();
                    if (listMatchStats != null && listMatchStats.size() > 0) {
                        if (listMatchStats.get(0) != null) {
                            MatchStats matchStats = listMatchStats.get(0);
                            if (resumeMatch.getmMatchStats() != null) {
                                // Every stat follows the same rule: a non-null value from the
                                // message overwrites the stored one, and null keeps it. For
                                // example, a message with only homeCorners = 5 changes that one
                                // column.
                                if (resumeMatch.getmMatchStats().getHomePossession() != null) {
                                    matchStats.setHomePossession(resumeMatch.getmMatchStats().getHomePossession());
                                }

                                if (resumeMatch.getmMatchStats().getHomeCorners() != null) {
                                    matchStats.setHomeCorners(resumeMatch.getmMatchStats().getHomeCorners());
                                }

                                if (resumeMatch.getmMatchStats().getHomeAttempts() != null) {
                                    matchStats.setHomeAttempts(resumeMatch.getmMatchStats().getHomeAttempts());
                                }

                                if (resumeMatch.getmMatchStats().getHomeFouls() != null) {
                                    matchStats.setHomeFouls(resumeMatch.getmMatchStats().getHomeFouls());
                                }

                                if (resumeMatch.getmMatchStats().getHomeYellowCards() != null) {
                                    matchStats.setHomeYellowCards(resumeMatch.getmMatchStats().getHomeYellowCards());
                                }

                                if (resumeMatch.getmMatchStats().getHomeRedCards() != null) {
                                    matchStats.setHomeRedCards(resumeMatch.getmMatchStats().getHomeRedCards());
                                }

                                if (resumeMatch.getmMatchStats().getHomeOffside() != null) {
                                    matchStats.setHomeOffside(resumeMatch.getmMatchStats().getHomeOffside());
                                }

                                if (resumeMatch.getmMatchStats().getHomeAttemptsOn() != null) {
                                    matchStats.setHomeAttemptsOn(resumeMatch.getmMatchStats().getHomeAttemptsOn());
                                }

                                if (resumeMatch.getmMatchStats().getHomeAttemptsOff() != null) {
                                    matchStats.setHomeAttemptsOff(resumeMatch.getmMatchStats().getHomeAttemptsOff());
                                }

                                if (resumeMatch.getmMatchStats().getAwayPossession() != null) {
                                    matchStats.setAwayPossession(resumeMatch.getmMatchStats().getAwayPossession());
                                }

                                if (resumeMatch.getmMatchStats().getAwayCorners() != null) {
                                    matchStats.setAwayCorners(resumeMatch.getmMatchStats().getAwayCorners());
                                }

                                if (resumeMatch.getmMatchStats().getAwayAttempts() != null) {
                                    matchStats.setAwayAttempts(resumeMatch.getmMatchStats().getAwayAttempts());
                                }

                                if (resumeMatch.getmMatchStats().getAwayFouls() != null) {
                                    matchStats.setAwayFouls(resumeMatch.getmMatchStats().getAwayFouls());
                                }

                                if (resumeMatch.getmMatchStats().getAwayYellowCards() != null) {
                                    matchStats.setAwayYellowCards(resumeMatch.getmMatchStats().getAwayYellowCards());
                                }

                                if (resumeMatch.getmMatchStats().getAwayRedCards() != null) {
                                    matchStats.setAwayRedCards(resumeMatch.getmMatchStats().getAwayRedCards());
                                }

                                if (resumeMatch.getmMatchStats().getAwayOffside() != null) {
                                    matchStats.setAwayOffside(resumeMatch.getmMatchStats().getAwayOffside());
                                }

                                if (resumeMatch.getmMatchStats().getAwayAttemptsOn() != null) {
                                    matchStats.setAwayAttemptsOn(resumeMatch.getmMatchStats().getAwayAttemptsOn());
                                }

                                if (resumeMatch.getmMatchStats().getAwayAttemptsOff() != null) {
                                    matchStats.setAwayAttemptsOff(resumeMatch.getmMatchStats().getAwayAttemptsOff());
                                }
                                // A single update saves all the copied stats at once, after every
                                // field has been set.
                                matchStats.update();
                            }
                        }
                    }
                }
            }


        }catch (Exception ex){
            // Any exception, such as a message that ResumeMatch cannot read, ends the sync at that
            // point. Writes already made stay saved, and subscribers may already have been
            // painted.
            ex.printStackTrace();
        }
    }

    @Override
    public void insertToDB(Object info){

    }
}
