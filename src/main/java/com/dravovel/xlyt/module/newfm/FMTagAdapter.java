/*
 * Adapts a list of category tags into grid cells that can collapse to eight cells or expand to a
 * padded full grid. With expansion off it behaves like the base YAdapter. With expansion on,
 * getCount and bindData together decide how many cells exist and which one shows a down or up
 * arrow, while getType reports the mode as 0, 1 or 2.
 */
package com.dravovel.xlyt.module.newfm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.radio.FMStationBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class FMTagAdapter extends YAdapter<FMStationBean.CategoryListBean> {
    /**
     * Both flags are read only while counting and binding. Their setters do not notify the
     * adapter, so callers must trigger a rebind.
     */
    private boolean showAll = false;
    private boolean enableExpand = false;

    public FMTagAdapter(Context context, List<FMStationBean.CategoryListBean> data) {
        super(context, data, R.layout.item_radio_tag_expand, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View parent, ViewGroup convertView, boolean isNull) {
                ViewHolder holder;
                if (isNull) {
                    holder = new ViewHolder(parent);
                    parent.setTag(holder);
                } else {
                    holder = (ViewHolder) parent.getTag();
                }
                // Cells past the data are blank padding, except that in expanded mode the last
                // cell of the full grid shows the up arrow.
                if (position >= getList().size()) {
                    holder.tv.setText("");
                    holder.ivArrow.setVisibility(View.GONE);
                    if (enableExpand) {
                        if (showAll && position==getFullSize() -1) {
                            holder.ivArrow.setImageResource(R.drawable.ic_arrow_up_pink);
                            holder.tv.setText("");
                            holder.ivArrow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    FMStationBean.CategoryListBean cbean = getList().get(position);
                    if (cbean != null) {
                        holder.tv.setText(cbean.getCategoryName());
                        if (enableExpand) {
                            // When collapsed, the eighth cell (position 7) shows the down arrow in
                            // place of its own category name.
                            if (!showAll && position == 7) {
                                holder.ivArrow.setImageResource(R.drawable.ic_arrow_down_pink);
                                holder.tv.setText("");
                                holder.ivArrow.setVisibility(View.VISIBLE);
                            } else {
                                holder.ivArrow.setVisibility(View.GONE);
                                holder.tv.setText(cbean.getCategoryName());
                            }
                        } else {
                            holder.ivArrow.setVisibility(View.GONE);
                            holder.tv.setText(cbean.getCategoryName());
                        }
                    }
                }
            }
        });
    }

    public int getFullSize() {
        // Rounds up to whole rows of four and always adds a row when the size is already a
        // multiple of four. For example, 10 tags give 12 cells, and 8 tags also give 12.
        return (getList().size() / 4 + 1) * 4;
    }

    public int getType() {
        if (!enableExpand) {
            return 0;
        }
        return showAll ? 1 : 2;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public int getCount() {
        if (!enableExpand) {
            return super.getCount();
        }
        // When collapsed, or expanded with four or fewer tags, the count is fixed at 8 even with
        // fewer tags, leaving blank padding cells.
        return showAll && getList().size() > 4 ? getFullSize() : 8;
    }

    public void setEnableExpand(boolean enable) {
        enableExpand = enable;
    }

    static class ViewHolder {
        @Bind(R.id.tv) TextView tv;
        @Bind(R.id.iv_arrow) ImageView ivArrow;
        @Bind(R.id.iv_bg) ImageView ivBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
