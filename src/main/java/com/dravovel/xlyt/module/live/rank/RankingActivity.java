/*
 * Shows an anchor leaderboard screen with a header drop-down of three rankings and, for whichever
 * ranking is selected, a pager of four period pages: total, month, week and day. The rankingType
 * field is read from the intent and drives both the header title and every RankingFragment;
 * choosing a popup row overwrites it and rebuilds the four pages through initFragment. onCreate
 * needs initData before initView, because initView looks titles up in rankNameList and
 * initFragment reuses the labels in dateList. setHeaderBgThemeColor comes after initView so that
 * the views it tints are bound.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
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

public class RankingActivity extends AppActivity implements View.OnClickListener {

    private Context context;
    private ImageView imgBack;
    private ImageView imgQuestion;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabsPagerAdapter pagerAdapter;
    /**
     * Tab labels 总, 月, 周 and 日, filled once in initData and never cleared, in the same order as
     * the four fragments built in initFragment.
     */
    private List<String> dateList = new ArrayList<>();
    private RelativeLayout rlRankLayout;
    private TextView tvRankTitle;
    private LinearLayout llyRank;
    private String rankingType;
    /**
     * Display names in fixed order: index 0 pairs with "XNB", 1 with "3" and 2 with "JF". Both the
     * title lookup in initView and the popup's position mapping depend on this order.
     */
    private List<String> rankNameList = new ArrayList<>();

    private ImageView imgDropDown;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        context = this;
        initData();
        initView();

        setHeaderBgThemeColor();
    }

    private void setHeaderBgThemeColor() {
        rlRankLayout.setBackgroundColor(getResources().getColor(ViewUtil.getThemeBgColor()));

        //白色主题使用深色图标和文字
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
        rankNameList.add("主播" + Constants.xnbName + "榜");
        rankNameList.add("栏目点赞榜");
        rankNameList.add("主播" + Constants.scoreName + "榜");

        dateList.add("总");
        dateList.add("月");
        dateList.add("周");
        dateList.add("日");
    }

    private void initFragment() {

        // Cleared because each popup selection calls this again, so the four new pages replace the
        // old ones instead of being appended.
        fragments.clear();

        fragments.add(RankingFragment.getInstance("total", rankingType));
        fragments.add(RankingFragment.getInstance("month", rankingType));
        fragments.add(RankingFragment.getInstance("week", rankingType));
        fragments.add(RankingFragment.getInstance("day", rankingType));

        // A new adapter on every call makes the pager show pages for the current rankingType,
        // while the labels in dateList stay the same across calls.
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), dateList, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setTabCustomView(tabLayout, viewPager, dateList, 0);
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
        // 4 is more than the three other pages, so all four period pages stay alive while swiping.
        viewPager.setOffscreenPageLimit(4);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(1);//设置tab的排列模式

        //    "XNB" 虚拟币     "JF"积分  "3"点赞
        if ("XNB".equals(rankingType)) {
            tvRankTitle.setText(rankNameList.get(0));
        } else if ("JF".equals(rankingType)) {
            tvRankTitle.setText(rankNameList.get(2));
        } else if ("3".equals(rankingType)) {
            tvRankTitle.setText(rankNameList.get(1));
        }
        // Called last because it needs the viewPager and tabLayout bound above.
        initFragment();

    }

    /**
     * 子项点击弹出窗口
     */
    public PopupWindow createPopupWindow(Context context, final View parent) {
        View view = View.inflate(context, R.layout.popup_window_rank_names, null);
        final PopupWindow window = new PopupWindow(view,
                Util.dip2px(context, 196),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);// 获取焦点
        window.setOutsideTouchable(true);//点击区域外，区域消失
        // A background drawable is set so that outside touches can close the window; on older
        // platform versions a PopupWindow without one ignores them.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.update();

        window.showAsDropDown(parent, 0, 20);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        RankNamesAdapter rankNamesAdapter = new RankNamesAdapter(context, rankNameList);
        listView.setAdapter(rankNamesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tvRankTitle.setText(rankNameList.get(position));
                // Positions follow rankNameList order, so row 1, the column-like ranking, maps to
                // "3" and row 2 maps to "JF". For example, tapping row 2 sets "JF" and rebuilds
                // its four pages.
                if (position == 0) {
                    rankingType = "XNB";
                } else if (position == 2) {
                    rankingType = "JF";
                } else if (position == 1) {
                    rankingType = "3";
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
                // Each tap creates and shows a new popup under the title; the returned window is
                // not kept.
                createPopupWindow(context, tvRankTitle);
                break;
        }
    }

    /**
     * 显示说明弹窗
     */
    public void showExplanationDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        // Touching outside cancels the dialog. The back key does not cancel it, because the key
        // listener consumes it; the OK and close views both dismiss it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Only the back key is consumed; all other keys fall through to the dialog's
                // normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.show();
        View view = View.inflate(context, R.layout.rank_explanation_dialog, null);
        TextView tvAnchorRank = (TextView) view.findViewById(R.id.tv_anchor_rank);
        // A single text covers both the currency and the score rankings, built from
        // Constants.xnbName and Constants.scoreName.
        tvAnchorRank.setText("给你喜欢的主播打赏后，根据主播收到礼物对应的" + Constants.xnbName + "或" + Constants.scoreName + "进行排列后的榜单。");
        // Set after show(), because an AlertDialog installs its own layout when first shown and
        // would overwrite content set earlier.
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
