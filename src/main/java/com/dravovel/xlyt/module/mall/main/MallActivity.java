/*
 * Hosts the mall home screen: sets the header title and puts a MallFragment into frame_layout,
 * created with isInActivity true so the fragment loads its data as soon as its view is built.
 */
package com.dravovel.xlyt.module.mall.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 商城主页Activity
 */

public class MallActivity extends AppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        initHeader("商城");
        initView();
    }

    private void initView() {
        MallFragment fragment = MallFragment.newInstance(true);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
    }
}
