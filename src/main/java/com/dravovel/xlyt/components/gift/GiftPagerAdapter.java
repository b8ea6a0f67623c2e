/*
 * Splits the gift list into pages of ten shown as five-column grids, one GridView per pager page.
 * Each grid is tagged with its page index and tracked in pages while attached. A click stores the
 * selection in the shared GiftConstant.point, gives every attached grid a fresh adapter so only
 * the new choice is marked, then maps page and cell back to the full list for GiftListener.
 */
package com.dravovel.xlyt.components.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dravovel.xlyt.Api.gift.GiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物分页：每页 10 个礼物，5 列的网格。点击礼物把它记为 GiftConstant.point（页码, 页内位置），
 * 刷新各页的选中框并通知 GiftListener
 */
public class GiftPagerAdapter extends PagerAdapter {
    /**
     * Also the stride for turning a page and cell back into a dataList index.
     */
    public static final int PAGE_SIZE = 10;

    private Context context;
    private List<GiftBean> dataList;
    private GiftListener listener;
    /**
     * The grids currently in the pager. instantiateItem adds one and destroyItem removes it, so a
     * click rebuilds only pages that exist.
     */
    private List<GridView> pages = new ArrayList<>();

    public GiftPagerAdapter(Context context, List<GiftBean> dataList, GiftListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up: 23 gifts give ceil(2.3) = 3 pages, 20 give 2, and an empty list gives 0.
        return (int) Math.ceil(dataList.size() / (float) PAGE_SIZE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(5);
        // The page index is read back from this tag when a click rebuilds every page.
        gridView.setTag(position);
        gridView.setAdapter(new GiftGridViewAdapter(context, pageList(position), position));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // position is the clicked grid's page and pos the cell within it.
                GiftConstant.point.set(position, pos);
                // 重新设置各页的适配器，只在新选中的礼物上画选中框
                for (GridView page : pages) {
                    int index = (Integer) page.getTag();
                    page.setAdapter(new GiftGridViewAdapter(context, pageList(index), index));
                }
                if (listener != null) {
                    // Page 2, cell 3 gives dataList index 2 * 10 + 3 = 23.
                    listener.onGiftSelected(dataList.get(position * PAGE_SIZE + pos));
                }
            }
        });
        container.addView(gridView);
        pages.add(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Drops the grid so later clicks no longer rebuild a page that has left the pager.
        pages.remove(object);
    }

    private List<GiftBean> pageList(int page) {
        int start = page * PAGE_SIZE;
        // The last page may be short: with 23 gifts, page 2 covers indexes 20 to 22. The sublist
        // is copied into a new ArrayList, so the page's list no longer changes with dataList.
        int end = Math.min(start + PAGE_SIZE, dataList.size());
        return new ArrayList<>(dataList.subList(start, end));
    }

    public interface GiftListener {
        void onGiftSelected(GiftBean giftBean);
    }
}
