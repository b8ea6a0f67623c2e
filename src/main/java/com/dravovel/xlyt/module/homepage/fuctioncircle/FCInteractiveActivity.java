/*
 * Shows a header titled from the "title" intent extra and fills the frame_layout container with an
 * interactive live fragment created with flag true.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.live.LiveInteractiveFragment;

/**
 * 互动
 */

public class FCInteractiveActivity extends AppActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuction_circle_fragment_layout);
        String title = getIntent().getStringExtra("title");
        initHeader(title);
        LiveInteractiveFragment fragment = LiveInteractiveFragment.newInstance(true);
        FragmentManager fm = getSupportFragmentManager();
        // replace drops any fragment already in the container, and commitAllowingStateLoss lets
        // the commit run even after state is saved, at the cost that the change may be lost on
        // restore.
        fm.beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commitAllowingStateLoss();

    }


}
