// Stand-in for the maker's base SDK class com.hzlh.sdk.util.TextViewCounter (the SDK is not
// published). A countdown (e.g. "resend code in 60 s") whose end time is kept in SharedPreferences
// under a key, so that it goes on after the screen is left and opened again.
package com.hzlh.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

public class TextViewCounter {
    private static final String SP_NAME = "sdk_text_view_counter";

    public interface CounterListener {
        void onStart();

        void onCount(long unfinishedMillis);

        void onFinish();
    }

    private final SharedPreferences sp;
    private final String key;
    private final long millis;
    private final CounterListener listener;
    private CountDownTimer timer;

    public TextViewCounter(Context context, String key, long millis, CounterListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.key = key;
        this.millis = millis;
        this.listener = listener;
    }

    /** Starts a full countdown. */
    public void startNewCounter() {
        long end = System.currentTimeMillis() + millis;
        sp.edit().putLong(key, end).apply();
        run(millis);
    }

    /** Goes on with a countdown started earlier under the same key, if it has time left. */
    public void startCounterWithTimeLeft() {
        long left = sp.getLong(key, 0L) - System.currentTimeMillis();
        if (left > 0) {
            run(left);
        }
    }

    /** Stops the ticking; the end time stays stored under the key. */
    public void onCountStop(String key) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void run(long left) {
        if (timer != null) {
            timer.cancel();
        }
        if (listener != null) {
            listener.onStart();
        }
        timer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onCount(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                sp.edit().remove(key).apply();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }
}
