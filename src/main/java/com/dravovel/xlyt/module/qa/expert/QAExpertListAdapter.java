/*
 * Adapter for a list of experts in which at most one can be ticked. Each row shows name, intro, a
 * horizontal strip of classification tags and a circular avatar. checkMap records the ticked state
 * per position; tapping an unticked box clears every entry, ticks that one and passes its bean to
 * the listener, while tapping the ticked box unticks it and passes null. The overridden
 * notifyDataSetChanged fills the map with false for each position when the map is empty.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import java.util.HashMap;
import java.util.List;

public class QAExpertListAdapter extends YAdapter<QAExpertBean> {

    /**
     * Keys are list positions, so entries follow positions rather than experts; a position with no
     * entry counts as unticked.
     */
    private HashMap<Integer, Boolean> checkMap = new HashMap<>();

    /**
     * 回调
     */
    private OnExpertSelectedListener mListener;

    private String expertId;

    public QAExpertListAdapter(final Context context, final List<QAExpertBean> dataList, final String expertId, final boolean checkable, final OnExpertSelectedListener listener) {
        super(context, dataList, R.layout.qa_item_expert_info, null);

        // The listener is called on every box tap without a null check, so it must be non-null
        // whenever checkable is true.
        this.mListener = listener;
        this.expertId = expertId;

        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View view, ViewGroup parent, boolean viewIsNull) {
                QAExpertBean bean = getList().get(position);
                // A new holder is bound on every call instead of being kept in the view's tag.
                ViewHolder holder = new ViewHolder(view);

                holder.expertNameTxt.setText(bean.getExpertName());
                holder.expertInfoTxt.setText(bean.getIntro());

                LinearLayoutManager mLayoutManage = new LinearLayoutManager(context);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Rows are reused, so the spacing decoration of 3 density units, e.g. 9 pixels at
                // density 3.0, is added only when none exists yet, keeping gaps from stacking; the
                // layout manager and tag adapter are replaced on each bind.
                if (holder.rvTag.getItemDecorationCount() <= 0) {
                    holder.rvTag.addItemDecoration(new SpacesItemDecoration((int) (Screen.density * 3)));
                }
                holder.rvTag.setLayoutManager(mLayoutManage);
                QATagAdapter qaTagAdapter = new QATagAdapter(context, bean.getClassifyList());
                holder.rvTag.setAdapter(qaTagAdapter);

                holder.checkBox.setVisibility(View.VISIBLE);
                // A null entry, such as a position added after the map was first filled, falls
                // into the unticked branch.
                if (checkMap.get(position) != null && checkMap.get(position)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Boolean.TRUE.equals(checkMap.get(position))) {
                            //清空其他已选中KEY
                            for (int i = 0; i < getList().size(); i++) {
                                // Resetting every position up to the list size keeps a single
                                // tick; with 3 experts and position 1 tapped, the map becomes 0
                                // false, 1 true, 2 false.
                                checkMap.put(i, false);
                            }
                            checkMap.put(position, true);
                            mListener.onExpertSelected(getList().get(position));
                        } else {
                            checkMap.put(position, false);
                            mListener.onExpertSelected(null);
                        }
                        notifyDataSetChanged();
                    }
                });
                // Set after the listener, which would make the box clickable again.
                holder.checkBox.setClickable(checkable);


                YPic.with(context).into(holder.headImg)
                        .resize(40, 40)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.shape_corner_round_gray)
                        .load(bean.getExpertIcon());

            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // Seeding happens only while the map is empty, so a list that later grows has no entries
        // for its new positions.
        if (checkMap.size() == 0) {
            for (int i = 0; i < getList().size(); i++) {
                checkMap.put(i, false);
            }
        }
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.expert_name_txt)
        TextView expertNameTxt;
        @Bind(R.id.rv_tag)
        RecyclerView rvTag;
        @Bind(R.id.expert_info_txt)
        TextView expertInfoTxt;
        @Bind(R.id.checkbox)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    //选中专家回调
    public interface OnExpertSelectedListener {
        /**
         * Receives the newly ticked expert, or null when the ticked box is tapped again.
         */
        void onExpertSelected(QAExpertBean expertBean);
    }
}
