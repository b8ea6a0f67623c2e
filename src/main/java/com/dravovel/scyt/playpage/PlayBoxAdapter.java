/*
 * Binds a list of SingleSong entries to rows showing each song's name, and marks the row whose
 * play URL matches the song at the current index. setCurIndex takes that index as a decimal
 * string, with "-1" meaning none, and the owner refreshes the list after changing it. Each row's
 * name view is tagged with its song's play URL.
 */
package com.dravovel.scyt.playpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.util.StringUtils;

import java.util.List;

public class PlayBoxAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    private List<SingleSong> songs;
    private String currUrl;
    /**
     * The index as text; it is parsed with Integer.valueOf on every bind, so it must hold a
     * decimal integer or be empty, which counts as no current row.
     */
    private String curIndex = "-1";

    public PlayBoxAdapter(Context con, List<SingleSong> songs) {
        this.context = con;
        layoutInflater = LayoutInflater.from(context);
        this.songs = songs;
    }

    public synchronized void setCurrUrl(String currUrl) {
        this.currUrl = currUrl;
    }

    public synchronized void setCurIndex(String curIndex) {
        this.curIndex = curIndex;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For an empty list or an out-of-range position, the incoming convertView is returned
        // unchanged, which may be null.
        if(songs != null && songs.size() >0){
            if(songs.size()>position){
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = layoutInflater.inflate(R.layout.play_playbox_item, null);
                    viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.backll);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.playbox_name_tv);
                    viewHolder.item_iv = (ImageView) convertView.findViewById(R.id.playbox_icon_iv);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.name.setTag(songs.get(position).getPlayUrl());
                viewHolder.name.setText(songs.get(position).getSongName());
                int cIndex = -1;
                if (StringUtils.isNotEmpty(curIndex)) {
                    cIndex = Integer.valueOf(curIndex).intValue();
                }
                // Matching by play URL rather than by position marks every row that shares the
                // current song's URL. For example, if songs 1 and 4 have the same URL and curIndex
                // is "1", both rows are marked, while an index at or beyond the list size marks
                // none. Each song's play URL must be non-null, since equals is called on it.
                if (cIndex != -1 && cIndex < songs.size()
                        && songs.get(position).getPlayUrl().equals(songs.get(cIndex).getPlayUrl())) {
                    viewHolder.item_iv.setVisibility(View.VISIBLE);
                    viewHolder.ll.setBackgroundResource(R.color.c_9A9A9A);
                } else {
                    viewHolder.item_iv.setVisibility(View.INVISIBLE);
                    viewHolder.ll.setBackgroundResource(R.drawable.play_list_item_style_bg);
                }
            }
        }
        return convertView;
    }


    private final class ViewHolder {
        public TextView name;
        public ImageView item_iv;
        public LinearLayout ll;
    }

}
