/*
 * Shows a web page whose URL and header title come from the "duibaUrl" and "title" intent extras.
 * When the activity is destroyed, it re-requests the current user's profile so that
 * Constants.userBean is refreshed after the page closes.
 */
package com.dravovel.xlyt.components.webinfo;

import android.os.Bundle;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.view.CommonWebView;

public class DuibaActivity extends AppActivity {
   private CommonWebView webView;
   private String url;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_privilege_rule);
      url = getIntent().getStringExtra("duibaUrl");
      String title = getIntent().getStringExtra("title");
      initHeader(title);
      webView = (CommonWebView) findViewById(R.id.html);
      webView.setVerticalScrollBarEnabled(false);
      webView.loadUrl(url);
      YLog.i("兑吧url = " + webView.getUrl());
   }

   private void getUserInfo() {
      // Requests the profile for UserInfo.getUser().getId(); a non-null result replaces
      // Constants.userBean, and a null result leaves it unchanged.
      new UserApi().getUserInfo(this, UserInfo.getUser().getId(), new CallBack<UserBean>(this, true) {
         @Override
         public void onResultOk(UserBean result) {
            super.onResultOk(result);
            if (result != null) {
               Constants.userBean = result;
            }
         }
      });
   }

   @Override
   protected void onDestroy() {
      // The profile refresh is started after super.onDestroy, with this activity passed to the
      // callback.
      super.onDestroy();
      getUserInfo();
   }
}
