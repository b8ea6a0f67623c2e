/*
 * Loads a sign-up page for an event, passing the user's id, the event id from the intent and a
 * phone number in the query. The phone comes from the user model, or else from the first
 * phone-type account binding. A custom web view client watches for a fixed address that signals
 * success. When it appears, the client bumps a shared red-point counter, posts it on the event bus
 * and closes the screen.
 */
package com.dravovel.xlyt.components.webinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.mine.RedPointEvent;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.view.CommonWebViewClient;

import org.greenrobot.eventbus.EventBus;

public class SignupActivity extends FilePickWebActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        initHeader("我要报名");
        initWebView();
        webView.setVerticalScrollBarEnabled(false);
        // Installed after initWebView, so this client is the one that handles navigation on this
        // page.
        webView.setWebViewClient(new MyWebViewClient());

        String eventId = getIntent().getStringExtra("eventId");
        String mobileId = Constants.userMode.getPhone();

        if (TextUtils.isEmpty(mobileId)) {
            // Falls back to a bound phone. If none is found, the query carries an empty mobileId.
            mobileId = getBindPhone();
        }

        webView.loadUrl(HttpClentLinkNet.signup_address + "?userId=" + Constants.userMode.getId() +
                "&activityId=" + eventId + "&mobileId=" + mobileId +"&providerCode=2010");

        YLog.i("webview url = " + webView.getUrl());
    }

    /**
     * Returns the account number of the first binding with type 0. Returns "" when the list is
     * null, empty or has no such entry.
     */
    public String getBindPhone(){
        if (UserInfo.getUser().getBindList() == null || UserInfo.getUser().getBindList().size() == 0) {
            return "";
        }

        for (int i = 0; i < UserInfo.getUser().getBindList().size(); i++) {
            // type 0: phone binding
            if (UserInfo.getUser().getBindList().get(i).getType() == 0) {
                return UserInfo.getUser().getBindList().get(i).getAccountNumber();
            }
        }
        return "";
    }

    @Override
    int getWebViewId() {
        return R.id.html;
    }

    @Override
    protected void progressChanged(WebView view, int newProgress) {
        super.progressChanged(view, newProgress);
        YLog.i("newProgress = " + newProgress);
        if (newProgress > 90) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        InputMethodUtils.hide(this);
    }

    private class MyWebViewClient extends CommonWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // url表示当前的链接
            boolean result = false;
            // Reaching this exact address counts as a completed sign-up. Returning true stops the
            // web view from loading it, and false lets any other address load normally.
            if(url.equals("https://www.baidu.com/")){
                // The counter is read and written on the shared instance, so 2 becomes 3, and that
                // same object is then posted to subscribers.
                RedPointEvent.getInstance().setEventNum(RedPointEvent.getInstance().getEventNum() + 1);
                RedPointEvent.getInstance().setSignUpSuccess(true);
                EventBus.getDefault().post(RedPointEvent.getInstance());
                SignupActivity.this.finish();

                result = true;
            }
            return result;
        }
    }

}
