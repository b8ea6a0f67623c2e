/*
 * Binds SingleSong entries to rows showing the song name and a favourite icon, and colours the row
 * whose play URL matches the song at the current index. The owner sets that index as a decimal
 * string with setCurIndex, using "-1" for none. A PlayBoxAdapterListener must be set before a
 * matching row is bound or an icon is tapped, since binding reports the current row through
 * nowPosition and taps report through Favorite.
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

public class PlayBoxAdapter1 extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    private List<SingleSong> songs;
    private String currUrl;
    /**
     * The index in text form, parsed on every bind; an empty value means there is no current row.
     */
    private String curIndex = "-1";
    /**
     * Receives the current row's position during binding and each favourite tap, and must be set
     * before either happens.
     */
    private PlayBoxAdapterListener adapterListener;

    public PlayBoxAdapter1(Context con, List<SingleSong> songs) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // An empty list or an out-of-range position returns the incoming convertView unchanged,
        // possibly null.
        if(songs != null && songs.size() >0){
            if(songs.size()>position){
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = layoutInflater.inflate(R.layout.play_playbox_item1, null);
                    viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.backll);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.playbox_name_tv);
                    viewHolder.item_iv = (ImageView) convertView.findViewById(R.id.playbox_icon_iv);
                    viewHolder.flagicon = (ImageView) convertView.findViewById(R.id.flagicon);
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
                // Rows are matched by play URL, so every row sharing the current song's URL is
                // coloured and reported; each song's play URL must be non-null.
                if (cIndex != -1 && cIndex < songs.size()
                        && songs.get(position).getPlayUrl().equals(songs.get(cIndex).getPlayUrl())) {
                    // The icon stays hidden in both branches; only the text colour marks the
                    // current row.
                    viewHolder.item_iv.setVisibility(View.GONE);
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.button_bg_yes));
                    // nowPosition fires on each bind of a matching row, so scrolling or a refresh
                    // can report the same position many times.
                    adapterListener.nowPosition(position);
                } else {
                    viewHolder.item_iv.setVisibility(View.GONE);
                    viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
                }
                if(songs.get(position).isFavorite()){
                    viewHolder.flagicon.setImageResource(R.drawable.play_list_f_yes);
                }else{
                    viewHolder.flagicon.setImageResource(R.drawable.play_list_f_no);
                }

                // A new listener is attached on each bind so that a recycled icon acts for its new
                // position; it reads isFavorite when tapped, not when bound.
                viewHolder.flagicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes "1" when the song is already a favourite and "0" when it is not;
                        // the listener decides what each status means.
                        if(songs.get(position).isFavorite()){
                            //取消收藏
                            adapterListener.Favorite(position,"1");
                        }else{
                            adapterListener.Favorite(position,"0");
                        }
                    }
                });
            }
        }
        return convertView;
    }


    private final class ViewHolder {
        public TextView name;
        public ImageView item_iv;
        public ImageView   flagicon;
        public LinearLayout ll;
    }

    public PlayBoxAdapterListener getAdapterListener() {
        return adapterListener;
    }

    public void setAdapterListener(PlayBoxAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface PlayBoxAdapterListener{
        public void nowPosition(int val);
        public void Favorite(int val,String favoStatus);
    }
}
