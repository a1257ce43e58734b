package com.daltetra.citymatchday.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Counts down to kickoff, rewriting tvCounter as HH:mm:ss once per second.
 */
public class CounterTimeToKo extends CountDownTimer{

    private static final int INTERVAL = 1000;
    private Activity activity;
    private TextView tvCounter;
    private ICounterFinalizer callback;
    private boolean hasTimezone;

    public CounterTimeToKo(Activity activity, TextView tvCounter, long timeRemainingKO, boolean hasTimezone, ICounterFinalizer callback) {

        super(timeRemainingKO, INTERVAL);

        this.activity = activity;
        this.callback = callback;
        this.tvCounter = tvCounter;
        this.hasTimezone = hasTimezone;
    }

    @Override
    public void onTick(long timeRemainingKO) {
        // The remaining milliseconds are read as an epoch instant in GMT, so the minute and second
        // fields are true durations.
        Calendar c = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"), activity.getResources().getConfiguration().locale);
        c.setTimeInMillis(timeRemainingKO);

        String hours = "";
        String minutes = "";
        String seconds = "";

        // Hours are counted directly from the remaining milliseconds, so 24 hours or more show
        // as the full count; minutes and seconds come from the calendar in GMT.
        hours = String.valueOf(timeRemainingKO / 3600000L);
        if (hours.length() < 2)
            hours = "0" + hours;

        minutes = String.valueOf(c.get(Calendar.MINUTE));
        if (minutes.length() < 2)
            minutes = "0" + minutes;

        seconds = String.valueOf(c.get(Calendar.SECOND));
        if (seconds.length() < 2)
            seconds = "0" + seconds;

        tvCounter.setText(hours + ":" + minutes + ":" + seconds);
    }

    @Override
    public void onFinish() {
        // The callback is posted to the UI thread, so it may change views.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFinishCounter();
            }
        });
    }

    public interface ICounterFinalizer {
        void onFinishCounter();
    }
}
