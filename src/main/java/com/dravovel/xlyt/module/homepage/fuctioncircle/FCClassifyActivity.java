/*
 * Shows the classification page inside this activity. onCreate sets a layout with a frame
 * container, sets the header title, and places a new ClassificationFragment into that container.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.classify.ClassificationFragment;

/**
 * 分类
 */
public class FCClassifyActivity extends AppActivity {

    /**
     * Hosts the classification page under a header titled from the "title" intent extra.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuction_circle_fragment_layout);
        initHeader(getIntent().getStringExtra("title"));
        ClassificationFragment fragment = ClassificationFragment.newInstance(true);
        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss commits even after the activity's state has been saved, at the
        // cost of losing this transaction if that state is restored. replace also swaps out any
        // fragment already in frame_layout.
        fm.beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commitAllowingStateLoss();
    }
}
