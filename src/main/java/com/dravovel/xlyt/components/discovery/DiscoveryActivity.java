/*
 * Sets a layout that contains frame_layout, gives the header its title and places a new
 * DiscoveryFragment in that container. commitAllowingStateLoss lets the commit go through even
 * after the activity state has been saved.
 */
package com.dravovel.xlyt.components.discovery;

import android.os.Bundle;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

/**
 * 发现: hosts the discovery page under a header.
 */
public class DiscoveryActivity extends AppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuction_circle_fragment_layout);
        initHeader("发现");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, new DiscoveryFragment())
                .commitAllowingStateLoss();
    }
}
