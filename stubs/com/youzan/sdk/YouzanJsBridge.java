// Stand-in for the Youzan shop SDK (com.youzan.sdk): YouzanJsBridge, the object the app adds to its
// WebView; the page's calls are handed to the YouzanJsHandler on the main thread.
package com.youzan.sdk;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanJsBridge {

    private final YouzanJsHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouzanJsBridge(YouzanJsHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void checkUserInfo() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onCheckUserInfo();
            }
        });
    }

    @JavascriptInterface
    public void webReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onWebReady();
            }
        });
    }

    /** json: {"title":..., "desc":..., "link":..., "img_url":...}; a malformed one is dropped. */
    @JavascriptInterface
    public void returnShareData(String json) {
        final YouzanShareData data;
        try {
            JSONObject object = new JSONObject(json);
            data = new YouzanShareData(object.optString("title"), object.optString("desc"),
                    object.optString("link"), object.optString("img_url"));
        } catch (JSONException e) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onGetShareData(data);
            }
        });
    }
}
