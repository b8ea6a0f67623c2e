/*
 * Renders up to four queue entries as seats, each with an avatar, a name and a mic icon, and fills
 * seats beyond the list with an empty placeholder. The mic icon depends on a room-wide control
 * flag set through notifyDataSetChanged(String). When that flag is not "1", the icon depends on
 * each entry's control and mute flags instead.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;

import java.util.List;

public class RTCOnlineAdapter extends YAdapter<RTCQueueListBean.RTCQueueBean> {

    @Bind(R.id.iv_anchor_head)
    ImageView ivAnchorHead;
    @Bind(R.id.tv_anchor_name)
    TextView tvAnchorName;
    /**
     * When "1", every filled seat shows the red mute icon regardless of per-user flags.
     */
    private String fullControlType = "0";

    public RTCOnlineAdapter(final Context context, int viewRes, List<RTCQueueListBean.RTCQueueBean> list) {
        super(context, list, viewRes, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View convertView, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder = null;
                // A fresh row gets a new ViewHolder stored in its tag; a reused row takes its
                // holder back from the tag.
                if (viewIsNull) {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Positions past the end of the list render as an empty seat with the placeholder
                // mic image.
                if (getList().size() > position) {
                    RTCQueueListBean.RTCQueueBean rtcQueueBean = getList().get(position);
                    if (rtcQueueBean != null) {
                        holder.tvAnchorName.setText(rtcQueueBean.getUserName());
                        YPic.with(context).placeHolder(R.drawable.default_no).shape(YPic.Shape.CIRCLE).into(holder.ivAnchorHead).load(rtcQueueBean.getUserIcon());
                        // Visible by default and hidden only when no flag applies. Per-user order:
                        // controlType "1" gives red, otherwise muteType "1" gives gray, otherwise
                        // the icon is hidden.
                        holder.ivMic.setVisibility(View.VISIBLE);
                        if ("1".equals(fullControlType))
                            holder.ivMic.setImageResource(R.drawable.ic_mic_mute_red);
                        else {
                            if ("1".equals(rtcQueueBean.getControlType())) {
                                holder.ivMic.setImageResource(R.drawable.ic_mic_mute_red);
                            } else if ("1".equals(rtcQueueBean.getMuteType())) {
                                holder.ivMic.setImageResource(R.drawable.ic_mic_mute_gray);
                            } else {
                                holder.ivMic.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    holder.tvAnchorName.setText("");
                    holder.ivAnchorHead.setImageResource(R.drawable.ic_rtc_mic);
                    holder.ivMic.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public int getCount() {
        // Always four seats: shorter lists leave empty seats, and entries past the fourth are not
        // shown.
        return 4;
    }

    public void notifyDataSetChanged(String fullControlType) {
        // The flag is stored before redrawing so that bindData sees the new value.
        this.fullControlType = fullControlType;
        notifyDataSetChanged();
    }

    public String getFullControlType() {
        return fullControlType;
    }


    static class ViewHolder {
        @Bind(R.id.iv_anchor_head)
        ImageView ivAnchorHead;
        @Bind(R.id.tv_anchor_name)
        TextView tvAnchorName;
        @Bind(R.id.iv_mic)
        ImageView ivMic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
