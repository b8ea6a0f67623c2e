/*
 * Lists guard privileges in a RecyclerView. setData swaps in the caller's list, and each item is
 * inflated from the privilege layout into a PrivilegeViewHolder. Binding sets the name and
 * description text and loads the cover image at 60 by 60 with a placeholder.
 */
package com.dravovel.xlyt.module.guard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.guard.GuardPrivilegeListBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护特权adapter
 */

public class GuardPrivilegeRvAdapter extends RecyclerView.Adapter<GuardPrivilegeRvAdapter.PrivilegeViewHolder> {
    private List<GuardPrivilegeListBean.ConBean> privilegeList = new ArrayList<>();
    private Context context;
    public GuardPrivilegeRvAdapter(Context context) {
        this.context = context;
    }
    /**
     * An empty list is ignored, so the previous data stays shown; a non-empty list is kept by
     * reference, not copied.
     */
    public void setData(List<GuardPrivilegeListBean.ConBean> list){
        if (list.size() > 0){
            privilegeList = list;
            notifyDataSetChanged();
        }

    }


    @NonNull
    @Override
    public PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_privilege_item,parent,false);
        PrivilegeViewHolder holder = new PrivilegeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeViewHolder holder, int position) {
        GuardPrivilegeListBean.ConBean privilegeListBean = privilegeList.get(position);
        holder.nameTv.setText(privilegeListBean.getPrivilageName());
        holder.contentTv.setText(privilegeListBean.getPrivilageDescribe());
        YPic.with(context).into(holder.privilegeIv).resize(60, 60) // 设置图片大小
                .placeHolder(R.drawable.default_play) // 设置加载时占位图
                .load(privilegeListBean.getPrivilageCover());
    }

    @Override
    public int getItemCount() {
        // This always equals privilegeList.size(), since a size is never negative; an empty list
        // gives zero items.
        return privilegeList.size() > 0 ? privilegeList.size() : 0;
    }


    class PrivilegeViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_privilege)
        ImageView privilegeIv;
        @Bind(R.id.tv_privilege_name)
        TextView nameTv;
        @Bind(R.id.tv_privilege_content)
        TextView contentTv;
        /**
         * Binding in the constructor fills the three view fields before onBindViewHolder reads
         * them.
         */
        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
