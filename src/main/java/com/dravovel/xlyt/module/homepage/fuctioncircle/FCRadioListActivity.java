/*
 * Shows a titled radio list whose layout and fragment depend on Constants.switchNewRadio: the
 * new-radio layout with FMFragment.newInstance(true), or the shared fragment layout with
 * RadioListFragment.newInstance(false). Both layouts must provide play_btn and frame_layout,
 * because both views are used without a null check. The play button is made visible in both cases.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.newfm.FMFragment;
import com.dravovel.xlyt.module.radio.RadioListFragment;
import com.dravovel.xlyt.view.PlayBtnView;

public class FCRadioListActivity extends AppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.switchNewRadio) {
            setContentView(R.layout.activity_newfm_fragment_layout);
        } else
            setContentView(R.layout.activity_fuction_circle_fragment_layout);
        String title = getIntent().getStringExtra("title");
        initHeader(title);

        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        // This screen keeps the player button visible, while the news list hides it.
        playBtnView.setVisibility(View.VISIBLE);
        Fragment fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (Constants.switchNewRadio) {
            fragment = FMFragment.newInstance(true);
            transaction.replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
        } else {
            fragment = RadioListFragment.newInstance(false);
            transaction.replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
        }
    }

}
