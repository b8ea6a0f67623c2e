/*
 * onCreate reads the name, id and play address from the intent. Unless the same replay is already
 * playing, it builds a song for them and hands it to MyPlayer under column "-6". The play button's
 * tag mirrors the player: onStateChange writes "1", "0" or "-1" with the icon, and onClick pauses
 * on "1", resumes on "0" and does nothing on "-1".
 */
package com.dravovel.xlyt.module.listen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.MyPlayer;

/**
 * 电视点播: plays one TV replay ("resourceUrl") under the station's name, with a play/pause
 * button.
 */
public class TVDemandActivity extends AppActivity implements View.OnClickListener {
    private ImageView ivPlay;
    private TextView tvName;
    private String broadCastName;
    private String resourceId;
    private String resourceUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_demand);
        // The station name heads the page and also names the song built below.
        broadCastName = getIntent().getStringExtra("tittle");
        resourceId = getIntent().getStringExtra("resourceId");
        resourceUrl = getIntent().getStringExtra("resourceUrl");
        initHeader(broadCastName);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        // Ignores taps until the player reports a state.
        ivPlay.setTag("-1");
        tvName.setText(broadCastName);
        // Already playing this replay: keep it going.
        if (Constants.curSong != null && "-6".equals(Constants.curColumnId) && XlPlayerService.instance != null
                && resourceUrl != null && resourceUrl.equals(XlPlayerService.instance.getCurPlayUrl())) {
            // The tag stays "-1" until the player reports a state through onStateChange.
            return;
        }
        // The replay is a song of its own, named after the station as the play history records it.
        AlbumInfoBean.AlbumSongInfo song = new AlbumInfoBean.AlbumSongInfo();
        song.setName(broadCastName);
        song.setAnchorperson(broadCastName);
        song.setPlayUrl(resourceUrl);
        song.setProviderName(resourceId);
        song.setArtist(broadCastName);
        song.setTvLiveType(1);
        song.setNeedPay(0);
        // Set before mPlay, so reopening the same replay is caught by the check above.
        Constants.curColumnId = "-6";
        MyPlayer.getInstance(this).mPlay(this, song, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            // A tag of "-1" (no state reported yet, or stopped) makes the tap do nothing.
            if ("1".equals(ivPlay.getTag())) {
                MyPlayer.getInstance(this).mPause();
            } else if ("0".equals(ivPlay.getTag())) {
                MyPlayer.getInstance(this).play();
            }
        }
    }

    /**
     * State 1 is playing (pause icon), 2 paused (play icon), 0 stopped.
     */
    @Override
    public void onStateChange(int state) {
        // Other state values leave the button unchanged, and the superclass is told of every
        // state.
        if (ivPlay != null) {
            if (state == 1) {
                ivPlay.setTag("1");
                ivPlay.setImageResource(R.drawable.tv_live_pause);
            } else if (state == 2) {
                ivPlay.setTag("0");
                ivPlay.setImageResource(R.drawable.tv_live_play);
            } else if (state == 0) {
                ivPlay.setTag("-1");
                ivPlay.setImageResource(R.drawable.tv_live_play);
            }
        }
        super.onStateChange(state);
    }
}
