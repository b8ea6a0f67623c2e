/*
 * Hosts the user's question-and-answer page: a fixed two-tab pager over a "我问" list fragment and a
 * "围观" list fragment, with a reply panel shown in the fragment_layout container on demand.
 * onCreate inflates the layout and binds the views before building the tabs, because initView uses
 * the bound fields. Two EventBus handlers drive the reply panel. A QuestionEvent creates or reuses
 * a ReplyFragment and places it in the container. A QAEvent of type "2" replaces the container
 * with it and detaches it.
 */
package com.dravovel.xlyt.module.newqa.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.qa.event.QuestionEvent;
import com.dravovel.xlyt.view.PlayBtnView;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 问答服务-用户页面（我问、围观）
 */
public class QANewUserActivity extends AppActivity {

    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private TabsPagerAdapter tabAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private ReplyFragment replyFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_user_home);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        initHeader("问答服务");

        // Fragment order must match titleList below: index 0 is the question list and index 1 is
        // the watch list.
        fragments.add(QANewUserQuestionFragment.getInstance());
        fragments.add(QANewUserWatchFragment.getInstance());

        List<String> titleList = new ArrayList<>();
        titleList.add("我问");
        titleList.add("围观");
        tabAdapter = new TabsPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        // With only two pages, an offscreen limit of 1 keeps the other tab's fragment alive while
        // either page is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);   //等分
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, because that call creates the tabs this step customises.
        setTabCustomView(tabLayout, viewPager, titleList, 0);

        //音频播放条
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
    }

    private void initData() {

    }

    @Subscribe
    public void onEvent(final QuestionEvent event) {
        // A new ReplyFragment is built only when none exists or the old one is no longer added.
        // Otherwise the existing instance is reused and keeps the question id it was first created
        // with.
        if (replyFragment == null || !replyFragment.isAdded()) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(),
                    String.valueOf(event.getType()), true);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, replyFragment)
                .show(replyFragment).commit();
    }

    @Subscribe
    public void onEvent(QAEvent event) {
        // The type is compared as the string "2"; any other QAEvent type leaves the reply panel
        // untouched.
        if (event.getType().equals(String.valueOf(2))) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_layout, replyFragment).detach(replyFragment).commit();
        }
    }

}
