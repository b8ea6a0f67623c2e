/*
 * Feeds privilege entries into a grid. The constructor hands YAdapter the list and the item
 * layout, then installs a ViewBind whose bindData fills one cell per position. A
 * PrivilegeViewHolder is created and stored as the view's tag when a cell view is new, and read
 * back from the tag when the view is reused.
 */
package com.dravovel.xlyt.module.fans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.fans.PrivilegeListBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class PrivilegeGirdViewAdapter extends YAdapter<PrivilegeListBean.ConBean> {


    public PrivilegeGirdViewAdapter(final Context context, final List<PrivilegeListBean.ConBean> dataList) {
        super(context, dataList, R.layout.recyclerview_privilege_item, null);

        setBinder(new YAdapter.ViewBind() {

            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull
            ) {
                PrivilegeViewHolder holder;
                // viewIsNull marks a freshly built view that has no holder tag yet.
                if (viewIsNull) {
                    holder = new PrivilegeViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (PrivilegeViewHolder) view.getTag();
                }

                // Reads the list captured from the constructor, so position must index that list.
                PrivilegeListBean.ConBean privilegeListBean = dataList.get(position);
                holder.nameTv.setText(privilegeListBean.getLevelName());
                holder.contentTv.setText(privilegeListBean.getLevelRange());
                // The icon is requested at 60 by 60, with default_play shown as the placeholder.
                YPic.with(context).into(holder.privilegeIv).resize(60, 60)
                        .placeHolder(R.drawable.default_play).load(privilegeListBean.getLevelIcon());

            }
        });

    }

    class PrivilegeViewHolder {
        @Bind(R.id.iv_privilege)
        ImageView privilegeIv; //特权icon

        @Bind(R.id.tv_privilege_name)
        TextView nameTv; //特权名字

        @Bind(R.id.tv_privilege_content)
        TextView contentTv; //特权内容

        public PrivilegeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
