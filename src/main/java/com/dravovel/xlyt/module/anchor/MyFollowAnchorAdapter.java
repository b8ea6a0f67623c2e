/*
 * Renders each followed anchor as a row with a circular photo, a name and a fan-count line,
 * reading directly from the list it was given. The list is not copied, so its owner changes it and
 * then calls notifyDataSetChanged. Rows are recycled through a view holder stored in each view's
 * tag.
 */
package com.dravovel.xlyt.module.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.anchor.bean.AnchorListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyFollowAnchorAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;

    private List<AnchorListBean.AnchorBean> list;

    public MyFollowAnchorAdapter(Context context, List<AnchorListBean.AnchorBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // Assigns the ImageLoader instance to the static field in ImageUtil each time an adapter
        // is built; photos in this adapter load through YPic instead.
        ImageUtil.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnchorViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AnchorViewHolder();
            convertView = inflater.inflate(R.layout.activity_anchor_item, parent, false);

            viewHolder.im_anchor_photo = (ImageView) convertView.findViewById(R.id.im_anchor_photo);//头像
            viewHolder.tv_anchor_name = (TextView) convertView.findViewById(R.id.tv_anchor_name);//主播名
            viewHolder.tv_fans_nick_name = (TextView) convertView.findViewById(R.id.tv_fans_nick_name);//粉丝称号
            viewHolder.follow_anchor_lly = (LinearLayout) convertView.findViewById(R.id.follow_anchor_lly);
            // The follow area is hidden only when a row is inflated; recycled rows keep that
            // state.
            viewHolder.follow_anchor_lly.setVisibility(View.GONE);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnchorViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(list.get(position).getAnchorpersonPic())) {
            YPic.with(context).shape(YPic.Shape.CIRCLE).into(viewHolder.im_anchor_photo).resize(48, 48).load(list.get(position).getAnchorpersonPic());
        } else {
            // Clears any picture left over from a recycled row when this anchor has none.
            viewHolder.im_anchor_photo.setImageDrawable(null);
        }
        viewHolder.tv_anchor_name.setText(list.get(position).getAnchorpersonName());
        // For example, fansNum 120 with no nickname shows "120粉丝"; with nickname "X" it shows
        // "120X", with no separator.
        if (TextUtils.isEmpty(list.get(position).getFansNickName())) {
            viewHolder.tv_fans_nick_name.setText(list.get(position).getFansNum() + "粉丝");
        } else {
            viewHolder.tv_fans_nick_name.setText(list.get(position).getFansNum() + list.get(position).getFansNickName());
        }

        return convertView;
    }

    private final class AnchorViewHolder {
        private ImageView im_anchor_photo;//头像
        private TextView tv_anchor_name;//主播名
        private TextView tv_fans_nick_name;//粉丝称号
        private LinearLayout follow_anchor_lly;
    }
}
