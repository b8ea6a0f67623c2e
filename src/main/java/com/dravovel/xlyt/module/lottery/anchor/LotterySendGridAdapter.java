/*
 * Grid adapter for selectable condition items that keeps each item's checked state in a map keyed
 * by its code rather than by position. The constructor seeds the map with the first item checked,
 * and the binder paints each cell from the map. The update, setCondition and setInteraction
 * methods rewrite the map, then refresh through the overridden notifyDataSetChanged, which adds
 * false entries for codes not yet present. getCheckedStr and isChecked read the same map.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.Api.lottery.LotterySettingBean;
import com.dravovel.xlyt.R;

import java.util.HashMap;
import java.util.List;

public class LotterySendGridAdapter extends YAdapter<LotterySettingBean.Condition> {
    //封装的map存储哪些没有选中哪些选中了
    private HashMap<String, Boolean> map = new HashMap<>();

    /**
     * With an empty list no item is preselected; otherwise only the first item starts checked.
     * Items that share a code share one map entry.
     */
    public LotterySendGridAdapter(Context context, List<LotterySettingBean.Condition> dataList) {
        super(context, dataList, R.layout.lottery_item_method, null);
        //将所有的item设置成未选中状态
        for (int i = 0; i < getList().size(); i++) {
            map.put(getList().get(i).getCode(), false);
        }
        if (getList().size() > 0) {
            map.put(getList().get(0).getCode(), true);
        }
        setBinder(new ViewBind() {
            // One holder field is reused across calls, and each call sets it from a new holder or
            // from the view's tag before using it.
            ViewHolder viewHolder;

            @Override
            public void bindData(final int position, final View view, ViewGroup parent, boolean viewIsNull) {
                if (viewIsNull) {
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                viewHolder.tv.setText(getList().get(position).getName());
                // A checked cell gets the primary color background and white text; an unchecked
                // one gets the gray outline shape and brown text.
                if (map.get(getList().get(position).getCode())) {
                    viewHolder.tv.setBackgroundResource(R.color.colorPrimary);
                    viewHolder.tv.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    viewHolder.tv.setBackgroundResource(R.drawable.shape_square_gray_light_empty);
                    viewHolder.tv.setTextColor(context.getResources().getColor(R.color.font_brown));
                }
            }
        });

    }

    /**
     * 切换item的选中状态
     *
     * @param position 每一个item的位置
     */
    public void updateItem(int position) {
        //获取到原来的boolean值，取反操作将原来的值修改，然后存储到map集合中
        boolean bol = !map.get(getList().get(position).getCode());
        map.put(getList().get(position).getCode(), bol);
        notifyDataSetChanged();
    }

    /**
     * 互斥选择框
     */
    public void updateItemOppsite(int position) {
        // Clears every item and checks only the given one. For example, if positions 0 and 2 are
        // checked, updateItemOppsite(1) leaves only position 1 checked.
        for (int i = 0; i < getList().size(); i++) {
            map.put(getList().get(i).getCode(), false);
        }
        map.put(getList().get(position).getCode(), true);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Items added to the list after construction get a false entry here, so the binder's
        // lookup finds a value for every current code.
        for (int i = 0; i < getList().size(); i++) {
            if (map.get(getList().get(i).getCode()) == null) {
                map.put(getList().get(i).getCode(), false);
            }
        }
        super.notifyDataSetChanged();
    }

    public String getCheckedStr() {
        String checkedStr = "";
        // Joins checked codes in list order with commas and drops the trailing comma. With codes A
        // and C checked the result is "A,C", and with none checked it is an empty string.
        for (int i = 0; i < getList().size(); i++) {
            if (map.get(getList().get(i).getCode())) {
                checkedStr += getList().get(i).getCode() + ",";
            }
        }
        if (checkedStr.endsWith(",")) {
            checkedStr = checkedStr.substring(0, checkedStr.length() - 1);
        }
        return checkedStr;
    }

    /**
     * 设置当前已选的checkbox
     */
    public void setCondition(List<AnchorLotteryInfoBean.ObjectBean.ConditionListBean> checkList) {
        // A null or empty list leaves the current selection unchanged. Codes from checkList that
        // match no list item are still stored as true but are never drawn.
        if (checkList != null && checkList.size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                map.put(String.valueOf(getList().get(i).getCode()), false);
            }
            for (int i = 0; i < checkList.size(); i++) {
                map.put(String.valueOf(checkList.get(i).getCode()), true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Works the same way as setCondition but takes interaction entries, writing into the same map.
     */
    public void setInteraction(List<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> checkList) {
        if (checkList != null && checkList.size() > 0) {
            for (int i = 0; i < getList().size(); i++) {
                map.put(String.valueOf(getList().get(i).getCode()), false);
            }
            for (int i = 0; i < checkList.size(); i++) {
                map.put(String.valueOf(checkList.get(i).getCode()), true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 判断当前item是否被选中
     *
     * @param position 整个列表中的索引
     */
    public boolean isChecked(int position) {
        return map.get(getList().get(position).getCode());
    }

    public boolean isChecked(String id) {
        // Returns false for codes that were never put in the map.
        return map.get(id) == null ? false : map.get(id);
    }

    public void setMap(String id, boolean bol) {
        // Does not refresh the grid; call notifyDataSetChanged afterwards for the change to
        // appear.
        map.put(id, bol);
    }

    //静态内部类，ViewHolder减少findViewById的次数
    static class ViewHolder {
        @Bind(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
