/*
 * Supplies SongBaseActivity with its layout, play, pause, collect, praise and download images, and
 * type 0; all behaviour lives in the base class.
 */
package com.dravovel.xlyt.module.play;

import android.graphics.drawable.Drawable;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.ViewUtil;

public class SongActivity extends SongBaseActivity {
    @Override
    int getLayoutId() {
        return R.layout.activity_song;
    }

    @Override
    int getPauseResId() {
        return R.drawable.play_song_pause;
    }

    @Override
    int getPlayResId() {
        return R.drawable.play_song_play;
    }

    @Override
    int getCollectResId() {
        return R.drawable.play_song_favourite;
    }

    @Override
    int getCollectEmptyResId() {
        return R.drawable.play_song_unfavourite;
    }

    @Override
    int getPraiseResId() {
        return R.drawable.icon_praise_selected;
    }

    @Override
    int getPraiseEmptyResId() {
        return R.drawable.icon_praise_white;
    }

    @Override
    Drawable getDownloadDrawable() {
        // Unlike the other hooks, returns a Drawable: the black download icon tinted white by
        // ViewUtil.
        return ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_download_black));
    }

    @Override
    int getDownloadedResId() {
        return R.drawable.ic_download_complete_white;
    }

    @Override
    int getType() {
        return 0;
    }

}
