/*
 * Shows an anchor leaderboard screen: a header title selects one ranking, and a pager holds one
 * RankingFragment per time period. onCreate must fill rankNameList before initView reads it, and
 * initView must bind every view before setHeaderBgThemeColor tints them. The rankingType field is
 * first read from the intent and is shared by the title lookup, initFragment and the drop-down
 * popup; picking a popup row rewrites it and rebuilds the pages through initFragment. "FANS" gets
 * a single total page with the tab strip hidden, and any other value gets total, month, week and
 * day tabs.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionCircleRankActivity extends AppActivity implements View.OnClickListener {

    private Context context;
    private ImageView imgBack;
    private ImageView imgQuestion;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabsPagerAdapter pagerAdapter;
    /**
     * Tab labels, built in initFragment in the same order as fragments, so each label sits at the
     * same index as the page it titles.
     */
    private List<String> dateList = new ArrayList<>();
    private RelativeLayout rlRankLayout;
    private TextView tvRankTitle;
    private LinearLayout llyRank;
    private ImageView imgDropDown;
    /**
     * Ranking key handed to every RankingFragment; it starts as the intent's "rankingType" extra
     * and is overwritten by popup selections with "JF", "XNB" or "FANS".
     */
    private String rankingType;
    /**
     * Display names in fixed order: index 0 pairs with "JF", 1 with "XNB" and 2 with "FANS". Both
     * the title lookup in initView and the position mapping in the popup depend on this order.
     */
    private List<String> rankNameList = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        context = this;
        // initData runs first because initView looks titles up in rankingType and rankNameList;
        // setHeaderBgThemeColor runs last because it tints views that initView binds.
        initData();
        initView();
        setHeaderBgThemeColor();
    }

    /**
     * Paints the header with the theme background color, then picks dark icons, brown title text
     * and dark status-bar text for the white theme, or light ones otherwise, so they stay readable
     * on that background.
     */
    private void setHeaderBgThemeColor() {
        rlRankLayout.setBackgroundColor(getResources().getColor(ViewUtil.getThemeBgColor()));

        if (ViewUtil.isWhiteTheme()) {
            ImmersiveUtil.modifyStatusBarTextColor(this, true);
            imgBack.setImageResource(R.drawable.icon_back_black);
            tvRankTitle.setTextColor(getResources().getColor(R.color.font_brown));
            imgQuestion.setImageResource(R.drawable.icon_question_black);
            imgDropDown.setImageResource(R.drawable.icon_drop_down_black);
        } else {
            ImmersiveUtil.modifyStatusBarTextColor(this, false);
            imgBack.setImageResource(R.drawable.icon_back_white);
            tvRankTitle.setTextColor(getResources().getColor(R.color.white));
            imgQuestion.setImageResource(R.drawable.icon_question);
            imgDropDown.setImageResource(R.drawable.icon_drop_down);
        }

    }

    private void initData() {
        rankingType = getIntent().getStringExtra("rankingType");
        rankNameList.add("主播" + Constants.scoreName + "榜");
        rankNameList.add("主播" + Constants.xnbName + "榜");
        rankNameList.add("最佳人气榜");
    }

    private void initFragment() {

        // Cleared first because this method also runs on every popup selection; without it the new
        // pages would be appended after the old ones.
        fragments.clear();

        // Example: "FANS" gives fragments [total] and dateList [总], and the tab strip is hidden
        // because one page needs no switching; any other type gives the four pages total, month,
        // week and day under 总, 月, 周 and 日.
        if (rankingType.equals("FANS")) {
            fragments.add(RankingFragment.getInstance("total", rankingType));
            dateList.clear();

            dateList.add("总");

            // A new adapter is built on every call so the pager drops the previous ranking's
            // pages; setupWithViewPager then rebinds the tabs to it and setTabCustomView styles
            // them starting from index 0.
            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), dateList, fragments);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            setTabCustomView(tabLayout, viewPager, dateList, 0);

            tabLayout.setVisibility(View.GONE);
        } else {
            dateList.clear();

            dateList.add("总");
            dateList.add("月");
            dateList.add("周");
            dateList.add("日");
            // Made visible explicitly because an earlier "FANS" selection may have hidden it.
            tabLayout.setVisibility(View.VISIBLE);
            fragments.add(RankingFragment.getInstance("total", rankingType));
            fragments.add(RankingFragment.getInstance("month", rankingType));
            fragments.add(RankingFragment.getInstance("week", rankingType));
            fragments.add(RankingFragment.getInstance("day", rankingType));

            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), dateList, fragments);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            setTabCustomView(tabLayout, viewPager, dateList, 0);
        }
    }

    private void initView() {
        rlRankLayout = (RelativeLayout) findViewById(R.id.rl_rank_layout);
        imgDropDown = (ImageView) findViewById(R.id.img_drop_down);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        llyRank = (LinearLayout) findViewById(R.id.lly_rank);
        llyRank.setOnClickListener(this);
        tvRankTitle = (TextView) findViewById(R.id.tv_rank_title);
        imgQuestion = (ImageView) findViewById(R.id.img_question);
        imgQuestion.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 4 is more than the at most three other pages, so every ranking page stays
        // alive while swiping instead of being recreated.
        viewPager.setOffscreenPageLimit(4);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(1);//设置tab的排列模式

        // rankingType 为 "5" 时不设置标题
        if (!"5".equals(rankingType)) {
            if ("JF".equals(rankingType)) {
                tvRankTitle.setText(rankNameList.get(0));
            } else if ("XNB".equals(rankingType)) {
                tvRankTitle.setText(rankNameList.get(1));
            } else if ("FANS".equals(rankingType)) {
                tvRankTitle.setText(rankNameList.get(2));
            }
        }
        // Called last because initFragment uses viewPager and tabLayout, which are bound just
        // above.
        initFragment();

    }

    /**
     * 子项点击弹出窗口
     */
    public PopupWindow createPopupWindow(Context context, final View parent) {
        View view = View.inflate(context, R.layout.popup_window_rank_names, null);
        // The width is 196 dp converted to pixels, and the height wraps the list of ranking names.
        final PopupWindow window = new PopupWindow(view,
                Util.dip2px(context, 196),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);// 获取焦点
        window.setOutsideTouchable(true);//点击区域外，区域消失
        // A background drawable is set so that touches outside the window can close it; on older
        // platform versions a PopupWindow without a background ignores them.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.update();

        // The window is shown before its list is filled, and the caller gets back a window that is
        // already visible.
        window.showAsDropDown(parent, 0, 20);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        RankNamesAdapter rankNamesAdapter = new RankNamesAdapter(context, rankNameList);
        listView.setAdapter(rankNamesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tvRankTitle.setText(rankNameList.get(position));
                // Row positions map to types in rankNameList order: 0 to "JF", 1 to "XNB", 2 to
                // "FANS". For example, tapping row 2 sets "FANS", and initFragment rebuilds a
                // single page with the tabs hidden.
                if (position == 0) {
                    rankingType = "JF";
                } else if (position == 1) {
                    rankingType = "XNB";
                } else if (position == 2) {
                    rankingType = "FANS";
                }
                initFragment();
                window.dismiss();
            }
        });
        return window;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                showExplanationDialog();
                break;
            case R.id.lly_rank:
                // Each tap creates and shows a new popup anchored under the title; the returned
                // window is not kept.
                createPopupWindow(context, tvRankTitle);
                break;
        }
    }

    /**
     * 显示说明弹窗
     */
    public void showExplanationDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // Because this runs after setCanceledOnTouchOutside(true), it leaves the dialog
        // non-cancelable, so neither the back key nor an outside touch closes it; only tv_ok and
        // img_close dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(context, R.layout.rank_fuction_circle_dialog, null);
        TextView tvAnchorRank = (TextView) view.findViewById(R.id.tv_anchor_rank);

        TextView tvAnchorRankTitle = (TextView) view.findViewById(R.id.tv_anchor_rank_title);

        TextView virTitleTxt = (TextView) view.findViewById(R.id.virtualmoney_txt);
        TextView virContentTxt = (TextView) view.findViewById(R.id.virtualmoney_content_txt);

        // Both explanations are built from Constants.xnbName and Constants.scoreName, so their
        // wording matches the ranking titles made in initData.
        virContentTxt.setText("给你喜欢的主播打赏后，根据主播收到礼物对应的" + Constants.xnbName + "进行排列后的榜单。");
        virTitleTxt.setText("什么是主播" + Constants.xnbName + "榜？");
        tvAnchorRankTitle.setText("什么是主播" + Constants.scoreName + "榜？");
        tvAnchorRank.setText("给你喜欢的主播打赏后，根据主播收到礼物对应的" + Constants.scoreName + "进行排列后的榜单。");
        // The custom layout is set after show(), because an AlertDialog installs its own content
        // when first shown and would replace an earlier setContentView.
        dialog.setContentView(view);

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
