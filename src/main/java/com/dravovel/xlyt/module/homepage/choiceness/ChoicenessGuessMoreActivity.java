/*
 * Builds a tab per category from the "categoryList" extra. Each tab is a GuessMoreFragment keyed
 * by that category's id, plus the shared section id and type. titleList and fragments are filled
 * in the same loop, so index i of each describes the same tab. The starting position is checked
 * against the number of fragments before the tabs are wired to the pager.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.view.PlayBtnView;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * "Guess you like" more page: one tab per category of the section, each a GuessMoreFragment,
 * opened on the tapped category.
 */
public class ChoicenessGuessMoreActivity extends AppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceness_guess_more);
        initHeader(getIntent().getStringExtra("title"));
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Unchecked cast of a serializable extra. A missing extra gives null, which leaves both
        // lists empty.
        List<RecommendBean.ConBean.CategoryListBean> categoryList =
                (List<RecommendBean.ConBean.CategoryListBean>) getIntent().getSerializableExtra("categoryList");
        String sectionId = getIntent().getStringExtra("sectionId");
        String type = getIntent().getStringExtra("type");
        int position = getIntent().getIntExtra("position", 0);
        if (categoryList != null) {
            for (RecommendBean.ConBean.CategoryListBean category : categoryList) {
                titleList.add(category.getCategoryName());
                fragments.add(GuessMoreFragment.getInstance(category.getCategoryId(), sectionId, type));
            }
        }
        // Out-of-range positions fall back to the first tab. For example, position 5 with three
        // categories becomes 0, and any position becomes 0 when there are no categories.
        if (position < 0 || position >= fragments.size()) {
            position = 0;
        }
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), titleList, fragments));
        // The limit equals the number of tabs, so every fragment's page stays alive once created.
        // The limit is never below 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        setTabCustomView(tabLayout, viewPager, titleList, position);
    }
}
