// Stand-in for the maker's base SDK class com.hzlh.sdk.net.CallBack (the SDK is not published).
// YRequest hands every answer to it on the Android main thread: first onResult with the raw JSON,
// then onResultOk (rt == 1), onResultError (any other rt), onNull (empty or unreadable body) or
// onNetError (no connection, or an HTTP status other than 2xx).
package com.hzlh.sdk.net;

import android.content.Context;

import com.hzlh.sdk.util.YLog;

public abstract class CallBack<T> {
    protected Context context;
    /** Set by callers that handle failures themselves (services, login screens). */
    protected boolean quiet;

    public CallBack(Context context) {
        this(context, false);
    }

    public CallBack(Context context, boolean quiet) {
        this.context = context;
        this.quiet = quiet;
    }

    public Context getContext() {
        return context;
    }

    public boolean isQuiet() {
        return quiet;
    }

    /** The raw JSON body, before it is parsed. */
    public void onResult(String resultJson) {
    }

    public void onResultOk(T result) {
    }

    public void onResultError(T result) {
        if (!quiet && result instanceof BaseBean) {
            YLog.i("CallBack onResultError rt=" + ((BaseBean) result).getRt() + " des=" + ((BaseBean) result).getDes());
        }
    }

    public void onNull() {
        if (!quiet) {
            YLog.i("CallBack onNull");
        }
    }

    public void onNetError() {
        if (!quiet) {
            YLog.i("CallBack onNetError");
        }
    }
}
