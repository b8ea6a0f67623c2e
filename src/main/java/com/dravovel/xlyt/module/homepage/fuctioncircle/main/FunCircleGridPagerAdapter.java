/*
 * Splits the function list into grid pages of PER_PAGE_SIZE entries and builds each page's view
 * with its own FunCircleGridViewAdapter over that page's slice.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.ArrayList;
import java.util.List;

class FunCircleGridPagerAdapter extends PagerAdapter {

    private Context context;
    List<RecommendBean.TurnBean> functionList;
    private String appMenuId;

    public FunCircleGridPagerAdapter(Context context, List<RecommendBean.TurnBean> functionList, String appMenuId) {
        this.functionList = functionList;
        this.context = context;
        this.appMenuId = appMenuId;
    }

    @Override
    public int getCount() {
        // Uses the same rounded-up count as TOTAL_PAGE, computed here from the list; a null list
        // gives no pages.
        return functionList == null ? 0 : (int)Math.ceil((float)functionList.size() / (float)FunCircleConstant.PER_PAGE_SIZE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a check for the same object is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild the pages, which is
        // how FunCircleFragment refreshes the labels.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.fuction_circle_gridview, null);
        AtMostGridView gridView = (AtMostGridView) view.findViewById(R.id.grid_view);
        List<RecommendBean.TurnBean> tempList = new ArrayList<>();
        // Slice bounds: start is the page's first index, and end stops after ten items or at the
        // end of the list; with 23 items, page 2 gets start 20, num 3, end 23.
        int start = FunCircleConstant.PER_PAGE_SIZE * position;
        int end;
        int num = functionList.size() - start;
        if (num > FunCircleConstant.PER_PAGE_SIZE) {// 数据量大
            end = start + FunCircleConstant.PER_PAGE_SIZE;
        } else {// 数据量小
            end = start + num;
        }
        for (int i = start;i < end;i++) {
            tempList.add(functionList.get(i));
        }
        gridView.setAdapter(new FunCircleGridViewAdapter(context, tempList, appMenuId));
        container.addView(view);
        return view;
    }
}
