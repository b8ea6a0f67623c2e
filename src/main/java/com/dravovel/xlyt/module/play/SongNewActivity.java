/*
 * A playback screen built on SongBaseActivity that supplies only its layout, its icon set, a type
 * value of 1 and a white status bar. The icons are red for play/pause, pink or gray for favourite,
 * pink or black for praise, and black for download. Everything else comes from the base class.
 */
package com.dravovel.xlyt.module.play;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.ImmersiveUtil;

/**
 * @describe 播放界面
 */

public class SongNewActivity extends SongBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, and the status bar text colour and white background are
        // applied after it.
        super.onCreate(savedInstanceState);
        // 修改状态栏字体颜色
        ImmersiveUtil.modifyStatusBarTextColor(this);
        // 设置状态栏背景色
        ImmersiveUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_song_new;
    }

    @Override
    int getPauseResId() {
        return R.drawable.play_song_pause_red;
    }

    @Override
    int getPlayResId() {
        return R.drawable.play_song_play_red;
    }

    @Override
    int getCollectResId() {
        return R.drawable.play_song_unfavourite_pink;
    }

    @Override
    int getCollectEmptyResId() {
        return R.drawable.play_song_unfavourite_gray;
    }

    @Override
    int getPraiseResId() {
        return R.drawable.icon_praise_pink;
    }

    @Override
    int getPraiseEmptyResId() {
        return R.drawable.icon_praise_black;
    }

    @Override
    Drawable getDownloadDrawable() {
        // The download icon is returned as a Drawable, loaded from resources on each call, while
        // the other icons are plain resource ids.
        return getResources().getDrawable(R.drawable.ic_download_black);
    }

    @Override
    int getDownloadedResId() {
        return R.drawable.ic_download_complete;
    }

    @Override
    int getType() {
        // The value the base class receives from this screen. This variant reports 1.
        return 1;
    }


}
