/*
 * Binds recommendation entries into list rows and reuses each row's child views through a holder
 * stored in the row's tag. Each bind reads two codes. The item's own type picks the image shape
 * and whether the play button, overlay and host line show. The adapter-wide mType, fixed at
 * construction, swaps or hides text fields and adds a click count or a time label. Play-button
 * clicks go to the IFastPlay given to setFastPlay, with the item and its position.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;

import java.util.List;

public class ChoicenessGuessMoreListAdapter extends BaseAdapter {
    private List<RecommendBean.ConBean.DetailListBean> albumList;
    private LayoutInflater layoutInflater;
    /**
     * Adapter-wide code set once in the constructor. It is the same for every row, so any view
     * state keyed only on it is identical between a recycled row and its next item.
     */
    private String mType;
    private Context con;
    /**
     * Sent as the first argument of the user-action upload that mType 6 play clicks fire.
     */
    private String id;

    /**
     * Target of every play-button listener below; those listeners call it directly, so it must be
     * set before a click can happen.
     */
    private IFastPlay fastPlay;

    public IFastPlay getFastPlay() {
        return fastPlay;
    }

    public void setFastPlay(IFastPlay fastPlay) {
        this.fastPlay = fastPlay;
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        private LinearLayout choiceness_main;
        private YImageView headphone;
        private ImageView headphones;
        private TextView name;
        private TextView descriptions;
        private TextView compere;
        private ImageView microphone;
        private ImageView overlayImg;
        private ImageView ivDuration;
        private TextView tvDuration;
        private TextView countTxt;
        private View topLine;
        private View bottomLine;
    }

    /**
     * Keeps the given list reference; getCount calls size() on it, so it must not be null.
     */
    public ChoicenessGuessMoreListAdapter(Context con, List<RecommendBean.ConBean.DetailListBean> list, String type, String id) {
        this.layoutInflater = LayoutInflater.from(con);
        this.albumList = list;
        this.mType = type;
        this.con = con;
        this.id = id;
    }

    /**
     * Only swaps the reference; the list redraws with the new data once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setList(List<RecommendBean.ConBean.DetailListBean> list) {
        this.albumList = list;
    }

    public int getCount() {
        return this.albumList.size();
    }

    public Object getItem(int position) {
        return this.albumList.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever entries are inserted or removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.layoutInflater.inflate(R.layout.choiceness_type_listview_item, null);
            viewHolder.choiceness_main = (LinearLayout) convertView.findViewById(R.id.choiceness_main);
            viewHolder.headphone = (YImageView) convertView.findViewById(R.id.headphone);
            viewHolder.headphones = (ImageView) convertView.findViewById(R.id.headphones);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.descriptions = (TextView) convertView.findViewById(R.id.descriptions);
            viewHolder.compere = (TextView) convertView.findViewById(R.id.compere);
            viewHolder.microphone = (ImageView) convertView.findViewById(R.id.microphone);
            viewHolder.ivDuration = (ImageView) convertView.findViewById(R.id.iv_duration);
            viewHolder.tvDuration = (TextView) convertView.findViewById(R.id.tv_duration);
            viewHolder.overlayImg = (ImageView) convertView.findViewById(R.id.overlay_img);
            viewHolder.countTxt = (TextView) convertView.findViewById(R.id.count_txt);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            viewHolder.topLine = convertView.findViewById(R.id.top_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every visibility that depends on the item is set on each bind, because a recycled row
        // still carries the previous item's state.
        viewHolder.choiceness_main.setVisibility(View.VISIBLE);
        final String type = this.albumList.get(position).getType();
        viewHolder.topLine.setVisibility(View.GONE);
        // Type 3 or -3 items, and every row when mType is 6, use the rectangle size; all others
        // use the square size for both sides.
        if ("3".equals(type) || "-3".equals(type) || "6".equals(mType)) {
            int width = (int) this.con.getResources().getDimension(R.dimen.list_rectangle_width);
            int height = (int) this.con.getResources().getDimension(R.dimen.list_rectangle_height);
            // The overlay is kept as wide as the image, so it covers the image in either shape.
            viewHolder.overlayImg.getLayoutParams().width = width;
            viewHolder.headphone.getLayoutParams().width = width;
            viewHolder.headphone.getLayoutParams().height = height;
            YPic.with(con)
                    .into(viewHolder.headphone)
                    .resize(width, height)
                    .placeHolder(R.drawable.default_play)
                    .load(this.albumList.get(position).getLogo());
        } else {
            int width = (int) this.con.getResources().getDimension(R.dimen.template_single_square_size);
            int height = (int) this.con.getResources().getDimension(R.dimen.template_single_square_size);
            viewHolder.overlayImg.getLayoutParams().width = width;
            viewHolder.headphone.getLayoutParams().width = width;
            viewHolder.headphone.getLayoutParams().height = height;
            YPic.with(con)
                    .into(viewHolder.headphone)
                    .resize(width, height)
                    .placeHolder(R.drawable.default_play)
                    .load(this.albumList.get(position).getLogo());
        }

        // is_show becomes true only when the type is 12 or Util.isAlbum accepts it, and the type
        // is not -11. Only then are the play button, overlay and host line visible.
        boolean is_show = false;
        if ("12".equals(type) || Util.isAlbum(type)) {
            if ("-11".equals(type)) {
                viewHolder.microphone.setVisibility(View.GONE);
                viewHolder.headphones.setVisibility(View.GONE);
                viewHolder.overlayImg.setVisibility(View.GONE);
                viewHolder.compere.setVisibility(View.GONE);
            } else {
                viewHolder.headphones.setVisibility(View.VISIBLE);
                viewHolder.overlayImg.setVisibility(View.VISIBLE);
                viewHolder.compere.setVisibility(View.VISIBLE);
                is_show = true;
            }
        } else {
            viewHolder.headphones.setVisibility(View.INVISIBLE);
            is_show = false;
            viewHolder.microphone.setVisibility(View.GONE);
            viewHolder.overlayImg.setVisibility(View.GONE);
            viewHolder.compere.setVisibility(View.GONE);
        }

        // setOnClickListener keeps one listener per view, so of the blocks below the last one that
        // applies wins. The mType 6 and mType 12 blocks replace these, and rows of type 5 get no
        // listener from these two.
        if ("4".equals(type) && is_show == true && !"5".equals(type)) {
            viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fastPlay.play(albumList.get(position),position);
                }
            });
        }

        if (is_show == true && !"5".equals(type)) {
            viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fastPlay.play(albumList.get(position),position);
                }
            });
        }

        // For mType 6 the play click first records a user action, but only when the item has a
        // non-empty album id, and then starts playback either way.
        if ("6".equals(mType)) {
            viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(albumList.get(position).getAlbumId())) {
                        UploadUserAction.UploadAction(id, albumList.get(position).getAlbumId(), albumList.get(position).getProviderCode(), "13", "");
                    }
                    fastPlay.play(albumList.get(position),position);
                }
            });
            viewHolder.countTxt.setVisibility(View.VISIBLE);
            viewHolder.countTxt.setText(albumList.get(position).getClickCount() + "");
            viewHolder.compere.setVisibility(View.VISIBLE);
            viewHolder.compere.setText(albumList.get(position).getUserNames());
        } else {
            viewHolder.countTxt.setVisibility(View.GONE);
        }

        // Name and description are written plainly first; the mType blocks below may swap or hide
        // them.
        viewHolder.name.setText(this.albumList.get(position).getName());
        viewHolder.descriptions.setText(this.albumList.get(position).getDescriptions());
        // When getUserNames is empty, the host line shows this fixed fallback text instead.
        String usernames = "暂无";
        if (!TextUtils.isEmpty(this.albumList.get(position).getUserNames())) {
            usernames = this.albumList.get(position).getUserNames();
        }
        // This runs for every row, so the mType 6 host text set above is replaced by the same
        // names, or by the fallback when they are empty.
        viewHolder.compere.setText(usernames);
        // For mType 1, 2 and 6 the two text views trade contents. For example, an item named A
        // with description B shows B in the name view and A in the description view.
        if ("2".equals(mType) || "1".equals(mType) || "6".equals(mType)) {
            viewHolder.descriptions.setText(this.albumList.get(position).getName());
            viewHolder.name.setText(this.albumList.get(position).getDescriptions());

            if ("6".equals(mType)) {
                viewHolder.compere.setVisibility(View.VISIBLE);
            }
        }

        // mType 12 puts the name back in the name view, hides the description and loads the start
        // time into the time label. It also installs its own play listener.
        if ("12".equals(mType)) {
            viewHolder.name.setText(this.albumList.get(position).getName());
            viewHolder.descriptions.setVisibility(View.GONE);
            viewHolder.tvDuration.setText(this.albumList.get(position).getStartTime());
            viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fastPlay.play(albumList.get(position),position);
                }
            });
        }
        // Both duration views are set on every bind so recycled rows don't keep them. tvDuration
        // shows for mType 12, with the start time set above, and for mType 4, with the formatted
        // create time.
        viewHolder.ivDuration.setVisibility(View.GONE);
        viewHolder.tvDuration.setVisibility("12".equals(mType) ? View.VISIBLE : View.GONE);
        // mType 4 lets the name wrap to two lines in place of a description. The time label shows
        // getCreateTime formatted by TimerUtils.getFormatTime, and the host line is always visible
        // with the names or the fallback.
        if ("4".equals(mType)) {
            viewHolder.compere.setVisibility(View.VISIBLE);
            viewHolder.compere.setText(usernames);
            viewHolder.descriptions.setVisibility(View.GONE);
            viewHolder.name.setSingleLine(false);
            viewHolder.name.setMaxLines(2);
            viewHolder.tvDuration.setVisibility(View.VISIBLE);
            viewHolder.tvDuration.setText(TimerUtils.getFormatTime(this.albumList.get(position).getCreateTime()));

        }
        return convertView;
    }
}
