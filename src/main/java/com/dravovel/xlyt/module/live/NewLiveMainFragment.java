/*
 * Builds the live tab screen: each time the view is created it requests a category list, then
 * fills a ViewPager with one NewLiveTabFragment per category under a TabLayout. Category names
 * become tab titles, and each page gets the category's id and type plus menuId. When no categories
 * have been received, a single default page with a hidden tab strip is shown instead. Pages are
 * built only while the fragment is still added, since they need its child fragment manager.
 */
package com.dravovel.xlyt.module.live;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.init.CategoryBean;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新直播
 */

public class NewLiveMainFragment extends AppFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String menuId;
    private Activity context;

    private TabsPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tagNameList = new ArrayList<> ();
    private List<CategoryBean.ConBean> dataList = new ArrayList<>();

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_live_main, null);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);

        // Runs on every view creation, so returning to this screen requests the categories again.
        initData();
        return view;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    private void initData() {
        //获取分类列表
        new InitApi().getCategoryList(context, 3, "0", new CallBack<CategoryBean>(context) {
            @Override
            public void onResultOk(CategoryBean result) {
                super.onResultOk(result);
                // A null result builds no pages; an empty category list keeps whatever dataList
                // already held before initFragment runs.
                if (result != null) {
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        dataList.clear();
                        dataList.addAll(result.getCon());
                        tagNameList.clear();
                        for (int i = 0; i < result.getCon().size(); i++) {
                            tagNameList.add(result.getCon().get(i).getCategoryName());
                        }
                    }
                    initFragment();
                }
            }

            @Override
            public void onNull() {
                // With no data, initFragment falls back to the single default page unless
                // categories were loaded earlier.
                super.onNull();
                //默认TAB
                initFragment();
            }
        });
    }

    private void initFragment() {
        // A screen left before the answer has no child fragment manager to build the pages with.
        if (!isAdded()) {
            return;
        }
        // One page per category, in the order the categories arrived, each with that category's id
        // and type.
        if (dataList.size() > 0) {
            fragments.clear();
            for (int i = 0; i < dataList.size(); i++) {
                fragments.add(NewLiveTabFragment.getInstance(dataList.get(i).getCategoryId(),dataList.get(i).getCategoryType(), menuId));
            }
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            fragments.clear();
            // The default page takes an empty id and type -1; its tab strip is hidden because only
            // one page exists.
            fragments.add(NewLiveTabFragment.getInstance("", -1, menuId));
            tabLayout.setVisibility(View.GONE);
            tagNameList.add("默认");
        }
        // A new adapter on the child fragment manager, so the pages are children of this fragment.
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), tagNameList, fragments);
        // Keeps every category page alive; with 4 categories the limit is 4. For the default page
        // the limit of 0 is raised by ViewPager to its minimum of 1.
        viewPager.setOffscreenPageLimit(dataList.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setTabCustomView(tabLayout, viewPager, tagNameList, 0);
    }
}
