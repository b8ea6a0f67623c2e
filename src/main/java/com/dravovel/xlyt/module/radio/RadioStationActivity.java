/*
 * Screen for one radio station: reads the station name, ids, stream URL and picture from the
 * launching intent and titles the header with the name. It adds a play icon that passes the URL
 * and picture to NoJumpUntil.RadioNoJump, then embeds a RadioStationFragment built from the same
 * extras.
 */
package com.dravovel.xlyt.module.radio;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.view.PlayBtnView;

/**
 * 电台的条目切换
 */
public class RadioStationActivity extends AppActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_station);
        String radioName = getIntent().getStringExtra("radioName");
        final String radioStationId = getIntent().getStringExtra("radioStationId");
        String broadcastId = getIntent().getStringExtra("broadcastId");
        // Both are final because the play icon's listener captures them.
        final String playUrl = getIntent().getStringExtra("playUrl");
        final String pic = getIntent().getStringExtra("pic");

        initHeader(radioName);
		rightImg.setVisibility(View.VISIBLE);
        // The icon variant follows the header theme, gray on a white theme and white otherwise.
        if (shouldWhiteTheme()) {
            rightImg.setImageResource(R.drawable.radio_play_gray);
        }else{
            rightImg.setImageResource(R.drawable.radio_play_white);
        }
		rightImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoJumpUntil.RadioNoJump(RadioStationActivity.this, playUrl, pic);
			}
		});
		// Cleared before the fragment is created, so any code reading this shared flag sees it as
		// false.
		Constants.clickTab = false;
        RadioStationFragment fragment = RadioStationFragment.newInstance(false, radioStationId, radioName, broadcastId, playUrl, "", "-1");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost when the activity is restored.
        fragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
    }
}
