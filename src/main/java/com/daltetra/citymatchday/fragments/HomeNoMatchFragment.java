/*
 * Shows the screen for when no match is live: crests of the next fixture, a countdown to 08:00 on
 * that fixture's kick-off day, and a network ad with a fallback house banner. onCreateView
 * inflates and binds the views. onActivityCreated fetches the shared synchronizer and sets up the
 * crests and ads. onResume starts a fresh countdown and onPause cancels it. When the countdown
 * ends, a type 2 data load runs with this fragment as listener, and onFinishLoadData opens
 * HomeActivity once every request has completed.
 */
package com.daltetra.citymatchday.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.HomeNoMatchActivity;
import com.daltetra.citymatchday.activities.WebActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.Ad;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.interfaces.IFinishLoadData;
import com.daltetra.citymatchday.utils.loader.DataLoader;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.daltetra.citymatchday.views.advertising.AdvertisementView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class HomeNoMatchFragment extends CityMatchDayFragment implements IFinishLoadData {


    @InjectView(R.id.imageHome)
    ImageView imHome;
    @InjectView(R.id.imageGuest)
    ImageView imGuest;
    @InjectView(R.id.tvNumberDays)
    TextView tvNumberDays;
    @InjectView(R.id.tvNumberHours)
    TextView tvNumberHours;
    @InjectView(R.id.tvNumberMinutes)
    TextView tvNumberMinutes;
    @InjectView(R.id.home_no_match_image)
    ImageView imHomeNoMacthImage;
    @InjectView(R.id.match_content)
    RelativeLayout last_match;
    @InjectView(R.id.visit_website)
    RelativeLayout visit_website;
    @InjectView(R.id.banner)
    AdvertisementView banner;

    /**
     * Rebuilt on each onResume and cancelled in onPause, so a paused fragment leaves no timer
     * updating the labels.
     */
    private CountTimeToMatch counter;
    /**
     * Assigned in onActivityCreated; initCountdown and onFinishLoadData both depend on that having
     * run first.
     */
    private SynchronizerDataSingleton mSynchroData;
    private HomeNoMatchFragment instance;

    /**
     * Created only in the timer's onFinish; onFinishLoadData dismisses it and so expects onFinish
     * to have run.
     */
    private ProgressDialog dialog;

    /**
     * Latches true on the first completed load, so a repeated callback does not open HomeActivity
     * or finish the activity again.
     */
    private boolean nextActivity;


    public static HomeNoMatchFragment newInstance() {
        HomeNoMatchFragment fragment = new HomeNoMatchFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.home_no_match_fragment,
                viewGroup, false);
        ButterKnife.inject(this, mViewFragment);
        this.instance = this;

        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The three setup steps share one try. An exception in any of them skips the steps
            // after it and is only printed.
            mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());
            initTeamViews();

            initSDKAdv();

            setAdInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initTeamViews() {
        CityMatchDayApplication application = (CityMatchDayApplication) mActivity.getApplication();
        Fixture nextFixture = SynchronizerDataSingleton.getInstance(mContext, application).getNextFixture();
        initCrestTeams(nextFixture);
    }


    @OnClick(R.id.match_content)
    public void clickLastMatch() {
        mActivity.goToIntent(new Intent(mActivity, HomeActivity.class));
    }

    @OnClick(R.id.visit_website)
    public void clickVisitWebsite() {

        PackageManager manager = mActivity.getPackageManager();
        try {

            // A null launch intent means the package is absent. It is turned into
            // NameNotFoundException so both cases reach the same store fallback.
            Intent cityApp = manager.getLaunchIntentForPackage("com.mancity");
            if (cityApp == null)
                throw new PackageManager.NameNotFoundException();
            cityApp.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(cityApp);

        } catch (PackageManager.NameNotFoundException e) {

            try {

                // Opens the store app's details page; if nothing handles market URIs, opens the
                // same page on the Play Store website instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mancity")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mancity")));
            }

        }
    }


    private void initCountdown() {
        Calendar cal = Calendar.getInstance();		//Today
        long today = cal.getTimeInMillis();

        // The target is 08:00:00 on the kick-off date, not kick-off itself. For example, with
        // kick-off Saturday 15:00 and now Thursday 10:30, the target is Saturday 08:00, so diff is
        // 163,800,000 ms.
        cal.setTime(mSynchroData.getNextFixture().getKickOff());
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long day = cal.getTimeInMillis();

        // Past 08:00 on match day, diff is zero or negative, and Android's CountDownTimer then
        // calls onFinish immediately on start.
        long diff = day - today;

        //CONTADOR
        counter = new CountTimeToMatch(diff, 1000);
        counter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing on each resume keeps the countdown correct after time spent paused. The cast
        // assumes the host is HomeNoMatchActivity, and any failure is only printed.
        try {
            //Initialize the time to match counter
            initCountdown();
            //Init menu
            if (mActivity != null) {
                ((HomeNoMatchActivity) mActivity).initDrawerMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (counter != null) {
            counter.cancel();
        }
    }

    /**
     * Return the days remaining
     * @param diff - This parameter represents the milliseconds until de match
     * @return the days calculated
     */
    private int getDays(long diff) {

        int dias = 0;
        try {
            // Truncating division by 86,400,000, so 163,800,000 ms gives 1; a negative diff counts
            // as its magnitude.
            dias = (int) (Math.abs(diff) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
        }

        return dias;

    }

    public class CountTimeToMatch extends CountDownTimer {

        public CountTimeToMatch(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

            // The remainder is read as a UTC instant after the epoch, so its hour and minute
            // fields give the remaining hours mod 24 and minutes mod 60. For example, 163,800,000
            // ms shows 01 days, 21 hours, 30 minutes.
            Calendar cal = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"), mActivity.getResources().getConfiguration().locale);
            cal.setTimeInMillis(l);

            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            // The hour is read in the calendar's UTC zone, so it depends on the remaining duration
            // alone.
            fmt.setTimeZone(cal.getTimeZone());
            String hours = fmt.format(cal.getTime());


            // Days come from the whole remainder rather than a calendar field, so they are not
            // capped at a month.
            String days = String.valueOf(getDays(cal.getTimeInMillis()));
            if (days.length() < 2) {
                days = "0" + days;
            }

            String horas = String.valueOf(hours.split(":")[0]);
            if (horas.length() < 2) {
                horas = "0" + horas;
            }

            String minutos = String.valueOf(cal.get(Calendar.MINUTE));
            if (minutos.length() < 2) {
                minutos = "0" + minutos;
            }

            tvNumberDays.setText(days);
            tvNumberHours.setText(horas);
            tvNumberMinutes.setText(minutos);


        }

        @Override
        public void onFinish() {
            // The dialog ignores outside touches and stays up until onFinishLoadData sees every
            // request complete.
            dialog = new ProgressDialog(mContext);
            dialog.setMessage(mContext.getResources().getString(R.string.general_loading));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Type 2 matches the check in onFinishLoadData, and instance routes the result back to
            // this fragment.
            DataLoader mDataLoader = new DataLoader(getActivity().getApplicationContext(), getActivity(), instance, 2);
            mDataLoader.initLoad();
        }
    }

    /**
     * Method called when loading data finish
     *
     * @param loadOk
     * @param typeLoad
     */
    @Override
    public void onFinishLoadData(boolean loadOk, int typeLoad) {
        // Callbacks for other load types are ignored. A type 2 callback that arrives before every
        // request is complete leaves the dialog showing.
        if (typeLoad == 2) {
            if (mSynchroData.completedAllRequest() && !nextActivity) {
                nextActivity = true;
                dialog.dismiss();
                mActivity.goToIntent(new Intent(mActivity, HomeActivity.class));
                mActivity.finish();
            }

        }
    }


    /**
     * Each crest loads only when its URL is non-null, prefixed with the configured base URL; a
     * null fixture leaves both views as inflated.
     */
    private void initCrestTeams(Fixture fixtureCurrent){
        if(fixtureCurrent != null) {

            if (fixtureCurrent.getHomeTeamCrestUrl() != null) {
                Picasso.with(mContext).load(Config.contentMdcBaseUrl + fixtureCurrent.getHomeTeamCrestUrl())
                        .into(imHome);
            }
            if (fixtureCurrent.getAwayTeamCrestUrl() != null) {
                Picasso.with(mContext).load(Config.contentMdcBaseUrl + fixtureCurrent.getAwayTeamCrestUrl())
                        .into(imGuest);
            }

            // The argument order of the resize call depends on whether the home team name contains
            // the fixed name.
            if(fixtureCurrent.getHomeTeamName().contains("Manchester City")) {
                Utils.resizeImageFromModel(imHome, imGuest, 20, false);
            }else{
                Utils.resizeImageFromModel(imGuest, imHome, 20, false);
            }

        }
    }


    /**
     * Builds a one-item list with a single external ad, which the house banner uses when the
     * network ad fails to load.
     */
    private void setAdInfo(){
        Ad ad = new Ad();
        ad.setExternal(true);
        ad.setLink("http://www.clubstore.example/shop");
        List<Ad> listAds = new ArrayList<>();
        listAds.add(ad);
        banner.setAdInfo(listAds, (CityMatchDayActivity) getActivity());
    }

    private void initSDKAdv() {
        // getView() is non-null only after onCreateView has returned, which holds here because
        // this runs from onActivityCreated.
        final PublisherAdView mAdView = (PublisherAdView) getView().findViewById(R.id.adView);
        mAdView.setAdSizes(AdSize.SMART_BANNER);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                Log.d("DEBUG", "onAdOpened Banner");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("DEBUG", "onAdFailedToLoad Banner bottom " + i);
                // Failure shows the house banner and hides the network ad, and onAdLoaded reverses
                // this, so only one of the two is visible once a result arrives.
                mAdView.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                Log.d("DEBUG", "onAdLoaded Banner bottom");
                mAdView.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                Log.d("DEBUG", "onAdClosed Banner bottom");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("DEBUG", "onAdLeftApplication Banner bottom");
            }


        });

    }

    @OnClick(R.id.banner)
    public void goToShop(){
        // Opens the shop page inside WebActivity, passing the URL and title under the keys "URL"
        // and "tittle".
        Intent i = new Intent(mContext, WebActivity.class);
        i.putExtra("URL", "http://www.clubstore.example/shop");
        i.putExtra("tittle", mActivity.getString(R.string.home_shop));
        mActivity.goToIntent(i);
    }
}
