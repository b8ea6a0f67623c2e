// Stand-in for the maker's base SDK class com.hzlh.sdk.ui.BaseActivity (the SDK is not published).
// Base of the app's screens: a support FragmentActivity that keeps itself on the
// ActivityStackManager stack from onCreate to onDestroy.
package com.hzlh.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.hzlh.sdk.util.ActivityStackManager;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
