/*
 * Renders a list of queue entries, each row showing the user's avatar, 1-based queue position and
 * name. The adapter hands YAdapter the row layout and a binder. The binder keeps one ViewHolder
 * per row view in the view's tag and fills it from the adapter's own list at the given position,
 * so callers change rows by editing getList() and then notifying the adapter.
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

public class RTCQueueAdapter extends YAdapter<RTCQueueListBean.RTCQueueBean> {
    public RTCQueueAdapter(Context context, List<RTCQueueListBean.RTCQueueBean> datas) {
        super(context, datas, R.layout.rtc_item_queue, null);
        setBinder(new ViewBind<RTCQueueListBean.RTCQueueBean>() {

            @Override
            public void bindData(int position, View contentView,
                                 ViewGroup parent, boolean isConvertView) {
                ViewHolder holder;
                // A true flag builds a holder and stores it as the view's tag. The other branch
                // reads that tag back, so it relies on the view having passed through the first
                // branch earlier.
                if (isConvertView) {
                    holder = new ViewHolder(contentView);
                    contentView.setTag(holder);
                } else {
                    holder = (ViewHolder) contentView.getTag();
                }

                RTCQueueListBean.RTCQueueBean queueBean= RTCQueueAdapter.this.getList().get(position);
                holder.tvName.setText(queueBean.getUserName());
                YPic.with(context).resize(42, 42).shape(YPic.Shape.CIRCLE)
                        .into(holder.ivHead).placeHolder(R.drawable.default_no)
                        .load(queueBean.getUserIcon());
                // Position is zero-based, so the first row shows "1" and the third shows "3".
                holder.tvNum.setText(String.valueOf(position + 1));
            }

        });
    }


    static class ViewHolder {
        @Bind(R.id.iv_head) ImageView ivHead;
        @Bind(R.id.tv_num) TextView tvNum;
        @Bind(R.id.tv_name) TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
