/*
 * Shows a menu's function entries either as paged grids in a ViewPager with a dot indicator (style
 * 1) or as one horizontally scrolling row (any other style). The list, style and menu id come in
 * through the arguments set by getInstance and are read in onCreateView. The grid path hands the
 * list to FunCircleGridPagerAdapter, while the row path inflates one child per entry and fills
 * them in setFunctionData. updateSignStatus refreshes whichever form is in use, so the sign-in
 * entry's label follows the login state.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.indicator.CircleIndicator;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：功能圈Fragment
 */

public class FunCircleFragment extends AppFragment {

    private Context context;
    private HorizontalScrollView fcScrollView;
    private LinearLayout fcLayout;
    private InnerViewPager viewPager;
    private int style;
    private List<RecommendBean.TurnBean> functionList = new ArrayList<>();
    private String menuId;//二级栏目menuKey

    /**
     * The list is stored as a Serializable, so the caller must pass a List implementation that is
     * Serializable, or the cast throws ClassCastException.
     */
    public static FunCircleFragment getInstance(List<RecommendBean.TurnBean> functionList, int style, String menuId) {
        FunCircleFragment f = new FunCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("functionList", (Serializable)functionList);
        bundle.putInt("style", style);
        bundle.putString("menuId", menuId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * The context is kept for inflating items and loading images in onCreateView and in later
     * updates.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_function_circle_grid, null);
        fcScrollView = (HorizontalScrollView) view.findViewById(R.id.function_circle_scroll_view);
        fcLayout = (LinearLayout) view.findViewById(R.id.function_circle_layout);
        viewPager = (InnerViewPager) view.findViewById(R.id.view_pager);
        CircleIndicator circleIndicator = (CircleIndicator) view.findViewById(R.id.circle_indicator);
        functionList = (List<RecommendBean.TurnBean>) getArguments().getSerializable("functionList");
        style = getArguments().getInt("style");
        menuId = getArguments().getString("menuId");
        // Grid path: the pager gets the full width and a height of one or two rows, depending on
        // the item count.
        if(style == 1){
            fcScrollView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Five or fewer items fit in one grid row, so the single-row height is used; six or
            // more use the double-row height.
            if(functionList.size() <=5){
                params.height = (int)context.getResources().getDimension(R.dimen.sing_fun_circle_height);
            }else{
                params.height = (int)context.getResources().getDimension(R.dimen.double_fun_circle_height);
            }
            viewPager.setLayoutParams(params);

            // The dots appear only when there is more than one page, that is, more than
            // PER_PAGE_SIZE (10) items.
            if(functionList.size() > FunCircleConstant.PER_PAGE_SIZE){
                circleIndicator.setVisibility(View.VISIBLE);
            }else{
                circleIndicator.setVisibility(View.GONE);
            }
            // The page count is rounded up, so 23 items give ceil(2.3) = 3 pages; the value goes
            // into a static field shared with every other user of FunCircleConstant.
            FunCircleConstant.TOTAL_PAGE = (int)Math.ceil((float) functionList.size() / (float)FunCircleConstant.PER_PAGE_SIZE);
            notifyDataSetChanged();
            FunCircleGridPagerAdapter pagerAdapter = new FunCircleGridPagerAdapter(context, functionList, menuId);
            viewPager.setAdapter(pagerAdapter);
            circleIndicator.setViewPager(viewPager);

        }else{
            fcScrollView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            circleIndicator.setVisibility(View.GONE);
            int count = functionList.size();
            // Clearing first keeps the children lined up index for index with functionList, which
            // setFunctionData relies on.
            fcLayout.removeAllViews();
            for (int i=0;i<count;i++){
                final View item = View.inflate(context, R.layout.home_head_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Up to five items share the screen width evenly. With more, each item is the
                // width divided by 5.5, so on a 1080px screen the widths are 216px or 196px and
                // part of the next item shows at the edge.
                if(count <= 5){
                    params.width = Screen.width/5;
                    item.setLayoutParams(params);
                }else{
                    params.width = (int)(Screen.width/5.5);
                    item.setLayoutParams(params);
                }
                fcLayout.addView(item);
            }
            setFunctionData();
        }
        return view;
    }

    /**
     * In grid mode, refreshing the pager rebuilds its pages because the pager adapter returns
     * POSITION_NONE, and the grid adapters set the sign-in label again; in row mode the labels are
     * rewritten directly.
     */
    public void updateSignStatus(){
        if(style == 1){
            notifyDataSetChanged();
        }else{
            setFunctionData();
        }
    }

    public void notifyDataSetChanged() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Child i of fcLayout must be the item inflated for entry i, and its root must be a
     * LinearLayout, as the cast below requires.
     */
    private void setFunctionData(){
        for (int i = 0; i < functionList.size(); i++) {
            final LinearLayout item = (LinearLayout) fcLayout.getChildAt(i);
            final ImageView ivLogo = (ImageView) item.findViewById(R.id.img);
            final TextView tvName = (TextView) item.findViewById(R.id.tv_name);
            final int pos = i;
            tvName.setText(functionList.get(i).getTitle());
            YPic.with(context)
                    .into(ivLogo)
                    .resize(37, 37)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.icon_default_circle)
                    .load(functionList.get(i).getIcon());
            // Entries of type "8" show a sign-in label instead of their title: "签到" when logged
            // out or when isSign is 0, "已签到" when isSign is 1, and the title for any other isSign
            // value.
            if(functionList.get(pos).getType().equals("8")){
                if(Constants.userMode != null && Constants.isLogin){
                    if(Constants.userMode.getIsSign() == 0){
                        tvName.setText("签到");
                    }else if(Constants.userMode.getIsSign() == 1){
                        tvName.setText("已签到");
                    }
                }else{
                    tvName.setText("签到");
                }
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler receives the whole list and the entry's index, plus this item's
                    // label view.
                    FunCircleItemClickHandler.handleClick(context, tvName, menuId, pos, functionList);
                }
            });
        }
    }

    /**
     * After the view is destroyed, the support Fragment's private mChildFragmentManager field is
     * set to null through reflection; if the field is missing or can't be written, the error is
     * rethrown as a RuntimeException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 通过反射清空 mChildFragmentManager
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
