/*
 * Adapts a list of album items into rows that show a cover, a name and a play icon. getView reuses
 * convertView when it is given one and looks up the child views on every bind. A tap on the play
 * icon is passed to the MPlayAlbum listener, if one is set, together with the album and its row
 * view.
 */
package com.dravovel.xlyt.components.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.classify.OldClassificationBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * The albums of one classification column: cover, name and a play button.
 */
public class ClassifyItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, and getCount then reports 0.
     */
    private List<OldClassificationBean.columnItem.albumDetailItem> list;
    private MPlayAlbum mPlayAlbum;

    /**
     * Implemented by the owner to react to a play tap; item is the row view that was tapped.
     */
    public interface MPlayAlbum {
        void play(OldClassificationBean.columnItem.albumDetailItem dj, View item);
    }

    public ClassifyItemAdapter(Context context, List<OldClassificationBean.columnItem.albumDetailItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setmPlayAlbum(MPlayAlbum mPlayAlbum) {
        this.mPlayAlbum = mPlayAlbum;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_album, null);
        }
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView ivPlay = (ImageView) convertView.findViewById(R.id.iv_play);
        final OldClassificationBean.columnItem.albumDetailItem item = list.get(position);
        tvName.setText(item.getAlbumName());
        // The cover is requested at 106 by 106, with default_play shown until it loads.
        YPic.with(context)
                .into(ivLogo)
                .resize(106, 106)
                .placeHolder(R.drawable.default_play)
                .load(item.getAlbumLogo());
        // Captured as final so the listener passes the row that was bound at this moment.
        final View itemView = convertView;
        // A new listener replaces the old one on every bind, so a recycled row's play icon always
        // refers to the album it currently shows.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (mPlayAlbum != null) {
                    mPlayAlbum.play(item, itemView);
                }
            }
        });
        return convertView;
    }
}
