/*
 * Pages the fragments of the live room's three-scene view from a list owned by the caller.
 */
package com.dravovel.xlyt.module.lottery.triple;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 直播间三景图（抽奖、红包、福利）的分页。页面列表由直播间增删后 notifyDataSetChanged，
 * 所以每次都按当前列表重建页面
 */
public class TriplePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Fragment> fragments;

    public TriplePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instances and creates none.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages from the current list
        // after each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
