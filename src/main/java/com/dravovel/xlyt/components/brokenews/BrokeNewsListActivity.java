/*
 * Entry screen for tip-offs: it hosts BrokeListFragment in mode 0 and offers two actions, creating
 * a new tip-off and opening the user's own list. Both actions require the global login flags and
 * open the login screen otherwise. All setup, including the fragment, happens in LoadFram, so
 * InitView is empty.
 */
package com.dravovel.xlyt.components.brokenews;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.user.login.LoginActivity;

/**
 * 爆料首页
 */
public class BrokeNewsListActivity extends AppActivity implements View.OnClickListener {

    View iv_broke;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_broke_news_list);
        initHeader("爆料");
        // The right header text "我" opens MyBrokeNewsListActivity.
        rightTxt.setText("我");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
        iv_broke = findViewById(R.id.iv_broke);
        iv_broke.setOnClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Mode 0 here, while MyBrokeNewsListActivity hosts the same fragment with 1 in the same
        // layout.
        transaction.replace(R.id.broke_list, BrokeListFragment.getInstance(0)).commitAllowingStateLoss();

    }

    @Override
    protected void InitView() {

    }

    @Override
    public void onClick(View v) {
        // Both actions need userMode to be non-null and isLogin to be true; unlike the detail
        // screen, nothing is reloaded after returning from login.
        switch (v.getId()) {
            case R.id.iv_broke:
                if (Constants.userMode != null && Constants.isLogin) {
                    Intent intentBroke = new Intent(this, CreateBrokeNewsActivity.class);
                    startActivity(intentBroke);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.right_txt:
                if (Constants.userMode != null && Constants.isLogin) {
                    Intent intent = new Intent(this, MyBrokeNewsListActivity.class);
                    startActivity(intent);
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

}
