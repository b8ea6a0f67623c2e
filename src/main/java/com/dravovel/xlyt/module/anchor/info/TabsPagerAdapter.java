/*
 * Feeds a ViewPager from two parallel lists, one fragment per page and an optional title per page.
 * Because it extends FragmentStatePagerAdapter, pages that leave the pager save their state and
 * are destroyed, and getItemPosition decides which pages survive a notifyDataSetChanged.
 */
package com.dravovel.xlyt.module.anchor.info;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：一页一个 Fragment，标题取自 titles（可为 null）。
 * reload 为 true 时 notifyDataSetChanged 会重建所有页面，用于页面列表会被替换的情况。
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;
    private final boolean reload;

    public TabsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        this(fm, titles, fragments, false);
    }

    public TabsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, boolean reload) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.reload = reload;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles that are missing or shorter than the fragment list give an empty title instead of
        // throwing.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        if (reload) {
            return PagerAdapter.POSITION_NONE;
        }
        // Without reload, a fragment still in the list keeps or moves to its index, and one that
        // has been removed is dropped.
        int index = fragments.indexOf(object);
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }
}
