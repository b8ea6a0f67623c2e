/*
 * Shows the signed-in user's fan badges as a paged grid with dot indicators, or a no-badge layout
 * when there are none. onCreateView binds the views, registers for EventBus, reads the anchor list
 * that getInstance stored in the arguments and calls getBadgeList, whose callback refills
 * badgeList and calls initData. initData pads the list to whole pages and attaches or refreshes
 * the pager adapter. A ChooseBadgeEvent overwrites leading entries of badgeList and reruns
 * initData, and onDestroyView unregisters from EventBus.
 */
package com.dravovel.xlyt.module.fans;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.fans.BadgeListBean;
import com.dravovel.xlyt.Api.fans.FansApi;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ChooseBadgeEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.view.indicator.CircleIndicator;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FansBadgePagerFragment extends AppFragment {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @Bind(R.id.ll_no_badge)
    LinearLayout noBadgeLl;
    @Bind(R.id.rl_badge_pager)
    RelativeLayout badgePaperRl;

    private Context context;
    private BadgeGridPagerAdapter pagerAdapter;

    /**
     * Handed to the adapter as the same list object; after initData it also holds blank padding
     * entries, so its size is a whole number of pages.
     */
    private List<BadgeListBean.ConBean> badgeList = new ArrayList<>();
    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorList = new ArrayList<>();

    public FansBadgePagerFragment() {
    }

    /**
     * The list goes into the arguments as a Serializable, so the caller's List must be
     * serializable; onCreateView expects this argument, so create the fragment here rather than
     * with the bare constructor.
     */
    public static FansBadgePagerFragment getInstance( List<ColumnAnchorInfo.ColumnAnchorBean> anchorList) {
        FansBadgePagerFragment fragment = new FansBadgePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchorList", (Serializable) anchorList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_badge_pager, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; without that, a second registration of this
        // object would be refused by EventBus.
        EventBus.getDefault().register(this); //注册EventBus
        anchorList = (List<ColumnAnchorInfo.ColumnAnchorBean>) getArguments().getSerializable("anchorList");
        getBadgeList();

        return view;
    }

    /**
     * 获取粉丝勋章佩戴列表
     */
    private void getBadgeList() {
        FansApi api = new FansApi();

        api.getFansBadgeList(context, UserInfo.getUser().getId(), new AppCallBack<BadgeListBean>(context) {
            @Override
            public void onResultOk(BadgeListBean result) {
                super.onResultOk(result);
                // A null con list leaves badgeList and the views untouched.
                if (result.getCon() != null) {
                    badgeList.clear();
                    badgeList.addAll(result.getCon());
                    initData();

                }

            }
        });
    }


    /**
     * 展示badgeList数据
     */
    public void initData() {
        if (badgeList != null && badgeList.size() > 0) {
            noBadgeLl.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            // Dots appear only when the badges fill more than one page.
            if (badgeList.size() > BadgeConstant.PER_PAGE_SIZE) {
                circleIndicator.setVisibility(View.VISIBLE);
            } else {
                circleIndicator.setVisibility(View.GONE);
            }

            // With a page size of 8 and 10 badges, 10/8 = 1.25 rounds up to 2 pages, giving
            // emptyCount = 8*2 - 10 = 6 blanks. The page count is stored in a static field shared
            // through BadgeConstant. On an already padded list, emptyCount comes out 0.
            BadgeConstant.TOTAL_PAGE = (int) Math.ceil((float) badgeList.size() / BadgeConstant.PER_PAGE_SIZE);
            int badgeSize = badgeList.size();
            int emptyCount = BadgeConstant.PER_PAGE_SIZE * BadgeConstant.TOTAL_PAGE - badgeList.size();

            //不足整页时用空白项补齐
            if (emptyCount > 0) {
                for (int i = 0; i < emptyCount; i++) {
                    BadgeListBean.ConBean badgeListBean = new BadgeListBean.ConBean();
                    badgeListBean.setIsWear("0");
                    badgeListBean.setFansLogo("");
                    badgeListBean.setFansName("");
                    badgeListBean.setFansIntimacy("");
                    badgeListBean.setAnchorId("");
                    badgeListBean.setIntimacyId("");
                    // Blanks are marked not worn and get empty text fields, and index i +
                    // badgeSize appends them after the real badges.
                    badgeList.add(i + badgeSize, badgeListBean);
                }
            }

            // Adapter and indicator are set up once; later calls only notify the adapter, which
            // already holds badgeList.
            if (pagerAdapter == null) {
                pagerAdapter = new BadgeGridPagerAdapter(context, badgeList, anchorList);
                viewPager.setAdapter(pagerAdapter);
                //初始化指示点
                circleIndicator.setViewPager(viewPager);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            badgePaperRl.setBackgroundColor(context.getResources().getColor(R.color.white));
            noBadgeLl.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            circleIndicator.setVisibility(View.GONE);

        }

    }



    public void notifyDataSetChanged() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(ChooseBadgeEvent event) {
        //替换列表中对应的项，然后刷新
        if (event.getDataList() != null && event.getDataList().size() > 0) {
            YLog.d("收到了列表:" + event.getDataList().size());

            // Entry i of the event list replaces entry i of badgeList, so the event list must not
            // be longer than badgeList; entries past its end, including blanks, are kept.
            for (int i = 0; i < event.getDataList().size(); i++) {
                badgeList.set(i, event.getDataList().get(i));
            }
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        //通过反射清空子FragmentManager
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
