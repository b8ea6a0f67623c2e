package com.dravovel.xlyt.module.listen;

import android.os.Bundle;
import android.view.View;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.radio.RadioListFragment;
import com.dravovel.xlyt.view.PlayBtnView;

/**
 * 电台列表: the station list under a header, either every station or, with "isNewFMMore", the
 * stations of the FM section given by "categoryId".
 */
public class RadioListActivity extends AppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuction_circle_fragment_layout);
        initHeader(getIntent().getStringExtra("title"));
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        playBtnView.setVisibility(View.VISIBLE);
        RadioListFragment fragment = RadioListFragment.newInstance(getIntent().getBooleanExtra("listenRadioMore", false));
        // Set before the fragment loads, so its first request is the section's list.
        fragment.setIsNewFMMore(getIntent().getBooleanExtra("isNewFMMore", false), getIntent().getStringExtra("categoryId"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment)
                .commitAllowingStateLoss();
    }
}
