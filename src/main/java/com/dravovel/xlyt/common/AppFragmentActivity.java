/*
 * Base activity that fixes portrait orientation and logs each screen when it is created. It
 * reports resume and pause to Umeng analytics. On stop, it records in Constants whether and when
 * the app went to the background.
 */
package com.dravovel.xlyt.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.Util;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for the screens built on FragmentActivity (start page and dialog-like screens). Unlike
 * AppActivity it does not register with EventBus: the screens that listen register themselves.
 */
public class AppFragmentActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is called before super.onCreate so the orientation is fixed before the window is
        // built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        YLog.i("页面跳转 >>> " + getLocalClassName());
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent pairs this onResume with the onPause below to time the screen, so both
        // calls must stay.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag and the time are stored only when Util.isBackground reports the app in the
        // background. Stopping one screen while another of the app takes over leaves them
        // unchanged.
        if (Util.isBackground(this)) {
            Constants.isBackground = true;
            Constants.curMilliseconds = System.currentTimeMillis();
        }
    }
}
