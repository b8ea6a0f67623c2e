// Stand-in for the maker's base SDK class com.hzlh.sdk.ui.BaseApp (the SDK is not published).
// The application base: fills Screen from DisplayMetrics, keeps the activity stack, and gives
// YRequest its headers (getHeaderMap), its HTTP error hook (onHttpError) and YPic the image host
// rewrite (openOssSupport / getOssPrefix -> getOssPrefix2).
package com.hzlh.sdk.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;

import java.util.HashMap;

import okhttp3.Response;

public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Screen.init(this);
        YPic.screenWidth = Screen.width;
        YPic.screenHeight = Screen.height;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
    }

    /** Headers added to every YRequest call. */
    public HashMap<String, String> getHeaderMap() {
        return new HashMap<>();
    }

    /** Called by YRequest when the server answers with an HTTP status other than 2xx. */
    public void onHttpError(int code, Response response) {
    }

    /** Image URL part that YPic replaces by getOssPrefix2() when openOssSupport() is true. */
    public String getOssPrefix() {
        return "";
    }

    public String getOssPrefix2() {
        return "";
    }

    public boolean openOssSupport() {
        return false;
    }
}
