/*
 * Fills a ViewPager with one page per song, each page an inflated layout whose image view loads
 * the song's logo URL through YPic with a placeholder. The type passed in picks the layout and the
 * square resize size. The page view itself is returned as the page key, so isViewFromObject
 * compares by identity and destroyItem casts the key back to a View to remove it.
 */
package com.dravovel.xlyt.module.play;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class PlaySongAdapter extends PagerAdapter {
    List<AlbumInfoBean.AlbumSongInfo> songList;
    Context context;
    // type  0 -- 普通播放页
    //       1 -- 效果图样式的播放页
    private int mType;

    public PlaySongAdapter(Context context, List<AlbumInfoBean.AlbumSongInfo> songList, int type) {
        this.context = context;
        this.songList = songList;
        mType = type;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so it must be non-null.
        return songList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //获得界面
        View view = null;
        // Type 0 keeps 300 pixels square; type 1 switches to 220 with the newer layout.
        int picSize = 300;//图片尺寸
        if (mType == 0) {
            view = View.inflate(context, R.layout.play_song_item, null);
        } else if (mType == 1) {
            picSize = 220;
            view = View.inflate(context, R.layout.play_song_item_new, null);
        }
        //找到控件
        ImageView play_song_item_image = (ImageView) view.findViewById(R.id.play_song_item_image);
        //设置数据
        YPic.with(context).into(play_song_item_image).resize(picSize, picSize).scaleType(YPic.Scale.FIT)
                .placeHolder(R.drawable.default_play).load(songList.get(position).getLogoUrl());
        //添加到容器中去
        container.addView(view);
        // The view doubles as the key that the pager hands back to isViewFromObject and
        // destroyItem.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
