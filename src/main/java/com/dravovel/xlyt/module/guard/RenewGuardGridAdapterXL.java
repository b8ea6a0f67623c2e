/*
 * Grid adapter for renewal packages in the XL style, showing expire time, a "天" label, and the
 * price followed by Constants.xnbName in each cell. One cell is highlighted: the one at
 * currentCheckedItemPosition uses bg_guard_round_purple with white text, and every other cell uses
 * shape_round_purple_bg with colored text. The constructor passes a ViewBind to setBinder. Its
 * bindData receives the position and a view, with viewIsNull marking a freshly created view.
 * Callers register an OnItemClickListener to learn which cell was tapped, then call check with
 * that position to move the highlight.
 */
package com.dravovel.xlyt.module.guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.guard.GuardPackageBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenewGuardGridAdapterXL extends YAdapter<GuardPackageBean.ConBean> {

    /**
     * Keyed by position and seeded false for every index. bindData rewrites the entry for each row
     * it binds, so the value always follows currentCheckedItemPosition.
     */
    private Map<Integer, Boolean> isSelected;

    /**
     * Defaults to 0, which highlights the first package until the position is changed.
     */
    private int currentCheckedItemPosition;

    private OnItemClickListener itemClickListener;
    public RenewGuardGridAdapterXL(final Context context, final List<GuardPackageBean.ConBean> dataList) {
        super(context, dataList, R.layout.gridview_renew_guard_item_xl, null);
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < dataList.size(); i++) {
            isSelected.put(i, false);
        }
        setBinder(new ViewBind() {

            @SuppressLint("NewApi")
            @Override
            public void bindData(final int position, View view, ViewGroup parent,
                                 boolean viewIsNull) {
                RenewViewHolder holder;
                // A newly created view gets a fresh holder kept in its tag, and a reused view
                // returns the holder already stored there.
                if (viewIsNull) {
                    holder = new RenewViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (RenewViewHolder) view.getTag();
                }
                final GuardPackageBean.ConBean packageBean = dataList
                        .get(position);
                holder.renewDayNum.setText(packageBean.getExpireTime());
                holder.renewDayTv.setText("天");
                holder.renewSpendTv.setText(packageBean.getPrice() + Constants.xnbName);
                // The click handler is attached only if a listener exists when the cell is bound.
                // setOnItemClickListener therefore needs to run before the grid first draws, or be
                // followed by a refresh.
                if(itemClickListener!=null) {
                    holder.rootLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(v,position);
                        }
                    });
                }

                // For example, with currentCheckedItemPosition 1, binding position 1 stores true
                // and applies the highlighted style, while binding position 0 stores false and
                // applies the normal style.
                if (currentCheckedItemPosition == position) {
                    isSelected.put(position, true);
                } else {
                    isSelected.put(position, false);
                }
                boolean boo = isSelected.get(position);
                if (boo) {
                    holder.rootLl.setBackground(context.getResources()
                            .getDrawable(
                                    R.drawable.bg_guard_round_purple));
                    holder.renewDayNum.setTextColor(context.getResources().getColor(R.color.white));
                    holder.renewDayTv.setTextColor(context.getResources().getColor(R.color.white));
                    holder.renewSpendTv.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.rootLl.setBackground(context.getResources()
                            .getDrawable(
                                    R.drawable.shape_round_purple_bg));
                    holder.renewDayNum.setTextColor(context.getResources().getColor(R.color.c_8734F7));
                    holder.renewDayTv.setTextColor(context.getResources().getColor(R.color.c_8734F7));
                    holder.renewSpendTv.setTextColor(context.getResources().getColor(R.color.font_dark));
                }
            }
        });
    }

    class RenewViewHolder {
        @Bind(R.id.tv_renew_day_num)
        TextView renewDayNum;
        @Bind(R.id.tv_renew_day)
        TextView renewDayTv;
        @Bind(R.id.tv_renew_spend)
        TextView renewSpendTv;
        @Bind(R.id.ll_renew_root)
        LinearLayout rootLl;

        public RenewViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    //条目点击回调接口
    public interface OnItemClickListener{
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Sets the position without redrawing, so it fits before the grid is first shown. Once the
     * grid is visible, check redraws it at the same time.
     */
    public void setDefaultCheckedItemPosition(int position) {
        currentCheckedItemPosition = position;
    }
    public void check(int position) {
        setDefaultCheckedItemPosition(position);
        notifyDataSetChanged();
    }
}
