/*
 * Base fragment that adds helpers for launching an activity class, adding an empty footer to a
 * list, and styling custom tab views. The tab helper marks one tab as selected, moves the
 * ViewPager to it, and registers a listener that keeps text style and pager page in step with tab
 * changes. Unlike the activity version, its listener does not set the text colour again.
 */
package com.dravovel.xlyt.common;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hzlh.sdk.ui.BaseFragment;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.view.CustomerTabTextViewHolder;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.List;

public class AppFragment extends BaseFragment {
    private CustomerTabTextViewHolder holder = null;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes the view from BaseFragment's onCreateView through unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * getActivity() is used as the context, so call this only while the fragment is attached.
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds a footer inflated from the empty footer layout with no parent, so its root layout
     * parameters are ignored.
     */
    protected void setFooter(ListView listView) {
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.footview_empty, null);
        listView.addFooterView(footView);
    }

    /**
     * TabLayout自定义样式
     *
     * @param tabLayout
     * @param viewPager
     * @param titleList
     */
    public void setTabCustomView(final TabLayout tabLayout, final ViewPager viewPager, List<String> titleList, int selectTab) {
        // Tabs must already exist; for each title index with a tab, the custom layout is set and
        // the title is written, and only index selectTab is made bold at 17sp.
        tabLayout.setSelectedTabIndicatorWidth(Constants.TAB_INDICATOR_WIDTH);
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab_text_layout);
                holder = new CustomerTabTextViewHolder(tab.getCustomView());
                holder.tabNameTv.setText(titleList.get(i));
                holder.tabNameTv.setTextColor(getResources().getColor(R.color.font_brown));
                if (i==selectTab){
                    holder.tabNameTv.setSelected(true);
                    holder.tabNameTv.setTextSize(17);
                    holder.tabNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                }
                // Called inside the loop, but always with selectTab, so the pager ends there
                // whatever the tab count is.
                viewPager.setCurrentItem(selectTab);
            }
        }
        tabLayout.addOnTabSelectedListener(new com.dravovel.xlyt.view.tablayout.TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(com.dravovel.xlyt.view.tablayout.TabLayout.Tab tab) {
                // The null check skips tabs whose custom view does not contain the name text view.
                holder = new CustomerTabTextViewHolder(tab.getCustomView());
                if (holder.tabNameTv != null) {
                    holder.tabNameTv.setSelected(true);
                    holder.tabNameTv.setTextSize(17);
                    holder.tabNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    viewPager.setCurrentItem(tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(com.dravovel.xlyt.view.tablayout.TabLayout.Tab tab) {
                holder = new CustomerTabTextViewHolder(tab.getCustomView());
                if (holder.tabNameTv != null) {
                    // Unselected tabs drop back to 13sp normal weight.
                    holder.tabNameTv.setSelected(false);
                    holder.tabNameTv.setTextSize(13);
                    holder.tabNameTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(com.dravovel.xlyt.view.tablayout.TabLayout.Tab tab) {

            }
        });
    }
}
