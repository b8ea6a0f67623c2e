/*
 * Shows a screen that holds one video fragment in the container layout, and sets its header text
 * from the launching intent's "title" extra. LoadFram stores the extra in a field and InitView
 * reads it from there.
 */
package com.dravovel.xlyt.module.video;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

public class VideoHomeActivity extends AppActivity {

    private String title;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.layout_fragment_container);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost that this change may be lost on restore.
        transaction.replace(R.id.content, VideoHomeFragment.newInstance(true)).commitAllowingStateLoss();
    }

    @Override
    protected void InitView() {
        // A missing or empty extra falls back to the fixed default label.
        if (StringUtils.isNotEmpty(title)) {
            initHeader(title);
        } else {
            initHeader("视频");
        }
    }

}
