/*
 * Lists the current user's tip-offs by placing BrokeListFragment with argument 1 into the layout
 * shared with BrokeNewsListActivity, and its create button opens CreateBrokeNewsActivity.
 */
package com.dravovel.xlyt.components.brokenews;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 我的爆料
 */
public class MyBrokeNewsListActivity extends AppActivity implements View.OnClickListener {

    View iv_broke;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_broke_news_list);
        initHeader("我的爆料");
        iv_broke = findViewById(R.id.iv_broke);
        iv_broke.setOnClickListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Argument 1 selects the user's own list; the public list screen passes 0.
        transaction.replace(R.id.broke_list, BrokeListFragment.getInstance(1)).commitAllowingStateLoss();

    }

    @Override
    protected void InitView() {

    }

    @Override
    public void onClick(View v) {
        // Unlike BrokeNewsListActivity, the create button here opens the creation screen without
        // checking the login flags.
        switch (v.getId()) {
            case R.id.iv_broke:
                Intent intentBroke = new Intent(this, CreateBrokeNewsActivity.class);
                startActivity(intentBroke);
                break;
        }
    }


}
