/*
 * Adapts a list of experts to item_expert_list_dialog rows for the expert list dialog. The binder
 * set in the constructor reads the expert at the row's position, fills in the name and intro, and
 * gives the tag RecyclerView a horizontal layout with the expert's classify list. It then loads
 * the head image as a circle and sends row clicks to the OnExpertItemClickListener when one was
 * given.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.qa.model.QAExpertBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;

import java.util.List;

public class QANewExpertListAdapter extends YAdapter<QAExpertBean> {

    private String expertId;
    private OnExpertItemClickListener mListener;

    public QANewExpertListAdapter(Context context, List<QAExpertBean> dataList, String expertId, OnExpertItemClickListener listener) {
        super(context, dataList, R.layout.item_expert_list_dialog, null);
        mListener = listener;
        this.expertId = expertId;
        setBinder(new ViewBind() {

            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                final QAExpertBean item = getList().get(position);
                // A new ViewHolder is built on every bind, so the ButterKnife lookups run each
                // time a row is bound.
                final ViewHolder vh = new ViewHolder(view);
                vh.expertNameTv.setText(item.getExpertName());
                vh.expertInfoTv.setText(item.getIntro());
                LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The count check stops a rebound row's RecyclerView from stacking a second
                // spacing decoration. The spacing is 3 × Screen.density pixels, e.g. 9 at density
                // 3.
                if (vh.rvTag.getItemDecorationCount() <= 0) {
                    vh.rvTag.addItemDecoration(new SpacesItemDecoration((int) (3 * Screen.density)));
                }
                vh.rvTag.setLayoutManager(mLayoutManage);
                // A fresh tag adapter is attached on each bind, so the tags follow the item now at
                // this position.
                QATagAdapter qaTagAdapter = new QATagAdapter(context, item.getClassifyList());
                vh.rvTag.setAdapter(qaTagAdapter);
                // The expert icon is loaded into the head view with resize(42, 42), cut to a
                // circle, and the default head drawable is used as placeholder.
                YPic.with(context).into(vh.headImg).resize(42, 42).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.qa_ic_expert_head_default).load(item.getExpertIcon());
                // With no listener, rows get no click handler at all.
                if (mListener != null) {
                    vh.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click reads getList() at click time rather than using the item
                            // captured at bind.
                            mListener.onExpertItemClick(getList().get(position));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    static class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView headImg;
        @Bind(R.id.tv_expert_name)
        TextView expertNameTv;
        @Bind(R.id.rv_tag)
        RecyclerView rvTag;
        @Bind(R.id.tv_expert_info)
        TextView expertInfoTv;
        @Bind(R.id.root_view_expert)
        RelativeLayout rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the QAExpertBean of the tapped row.
     */
    public interface OnExpertItemClickListener {
        void onExpertItemClick(QAExpertBean expert);
    }
}
