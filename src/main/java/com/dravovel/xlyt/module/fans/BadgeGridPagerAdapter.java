/*
 * Splits the full badge list into pages of BadgeConstant.PER_PAGE_SIZE for a ViewPager. Each page
 * inflates a grid layout and fills it with a BadgeGridViewAdapter over that page's slice. The grid
 * also gets the whole list, the anchor list and the slice's start index, so it can update the
 * shared list. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every
 * page from the current list.
 */
package com.dravovel.xlyt.module.fans;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dravovel.xlyt.Api.fans.BadgeListBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.ArrayList;
import java.util.List;

public class BadgeGridPagerAdapter extends PagerAdapter {

    private Context context;
    //显示的数据集合
    private List<BadgeListBean.ConBean> badgeList = new ArrayList<>();
    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorList = new ArrayList<>();
    public BadgeGridPagerAdapter(Context context, List<BadgeListBean.ConBean> badgeList,
                                 List<ColumnAnchorInfo.ColumnAnchorBean> anchorList) {
        this.context = context;
        this.badgeList = badgeList;
        this.anchorList = anchorList;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page still counts: 13 badges with 6 per page gives
        // ceil(2.17) = 3 pages. An empty or null list gives 0 pages.
        return badgeList == null ? 0 : (int) Math.ceil((float) badgeList.size() / BadgeConstant.PER_PAGE_SIZE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged时重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.viewpager_badge, null);
        AtMostGridView gridView = (AtMostGridView) view.findViewById(R.id.grid_view);
        List<BadgeListBean.ConBean> tempList = new ArrayList<>();
        // Slice bounds for this page. For example, with 13 badges, page 2 has start 12 and length
        // 1, so end is 13. A full page stops at start + 6.
        int start = BadgeConstant.PER_PAGE_SIZE * position;
        int end;
        int length = badgeList.size() - start;
        if (length > BadgeConstant.PER_PAGE_SIZE) {
            end = start + BadgeConstant.PER_PAGE_SIZE;
        } else {
            end = start + length;
        }
        for (int i = start; i < end; i++) {
            tempList.add(badgeList.get(i));
        }
        // The same badgeList reference and the slice offset are passed on, so the grid can map a
        // cell back to its index in the full list and change wear flags there.
        gridView.setAdapter(new BadgeGridViewAdapter(context, tempList, anchorList,badgeList, start));
        container.addView(view);
        return view;
    }
}
