/*
 * Shows two favourite pages, news and short audio, in a ViewPager with a tab strip bound to it.
 * onCreate fills two parallel lists, fragments and titles, and the inner adapter reads both by the
 * same position. Both lists must therefore be added to in the same order and count, or titles and
 * pages mismatch.
 */
package com.dravovel.xlyt.module.mine.favorite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：资讯、短音频两个标签
 */
public class MyFavouriteActivity extends AppActivity {
    private final List<String> titleList = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interactive);
        initHeader("我的收藏");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        fragments.add(FavouriteNewsFragment.getInstance());
        fragments.add(FavouriteShortAudioFragment.getInstance());
        titleList.add("资讯");
        titleList.add(Constants.shortAudioName);
        // With only two pages, a limit of 2 keeps the other page's fragment alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FavouritePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        setTabCustomView(tabLayout, viewPager, titleList, 0);
    }

    private class FavouritePagerAdapter extends FragmentPagerAdapter {
        FavouritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance stored in the list instead of creating one, so each
            // page keeps the object added in onCreate.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titleList at the same index as fragments, so a fragment added without a title
            // would throw here.
            return titleList.get(position);
        }
    }
}
