/*
 * Hosts two tabs in a ViewPager: the welfare list and the lottery list. It opens on the tab index
 * given by the "selectTab" intent extra, which defaults to 0. It also handles ExchangeEvent by
 * calling the matching fragment's reload method, so a finished exchange shows up in that list.
 */
package com.dravovel.xlyt.module.mine.interactive;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyInteractiveActivity extends AppActivity {
    private ViewPager viewPager;
    private int selectTab;
    private TabsPagerAdapter pagerAdapter;
    private AnchorWelfareFragment welfareFragment;
    private MyLotteryFragment lotteryFragment;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interactive);
        selectTab = getIntent().getIntExtra("selectTab", 0);
        initHeader("我的互动");
        initView();

    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        // A limit of 2 keeps the page that is not shown in memory alongside the current one, so
        // onEvent can reach either list.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Titles and fragments are added in the same order, so index 0 is the welfare tab and
        // index 1 is the lottery tab.
        fragments.clear();
        welfareFragment = AnchorWelfareFragment.getInstance();
        lotteryFragment = MyLotteryFragment.getInstance();
        fragments.add(welfareFragment);
        fragments.add(lotteryFragment);
        titleList.add("主播福利");
        titleList.add("我的抽奖");
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setTabCustomView(tabLayout, viewPager, titleList, selectTab);
        // Shows the first tab at once and moves to selectTab after 200 ms. With selectTab 1, the
        // pager ends on the lottery tab.
        viewPager.setCurrentItem(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(selectTab);
            }
        }, 200);
    }

    @Subscribe
    public void onEvent(ExchangeEvent event) {
        // Type 1 comes from a welfare exchange and type 2 from a lottery exchange; any other type
        // is ignored.
        if (event.getType() == 1){
            welfareFragment.getMyWelfareList();
        }else if (event.getType() == 2){
            lotteryFragment.getMyLotteryList();
        }
    }
}
