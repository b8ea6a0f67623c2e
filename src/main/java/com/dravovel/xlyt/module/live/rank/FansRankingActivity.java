/*
 * Shows an anchor's rankings, with a header whose colors follow the app theme. Tapping the title
 * opens a popup listing the available boards, and choosing one switches to another board. The
 * ranking type, anchor id and anchor name come from the intent. They decide the title and the
 * pages that initFragment builds: one total-ranking page for the fan and guard boards, or total,
 * month, week and day pages behind tabs for the reward boards. The popup's item handler changes
 * the ranking type and calls initFragment again, which replaces the pages of the ViewPager.
 */
package com.dravovel.xlyt.module.live.rank;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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

public class FansRankingActivity extends AppActivity implements View.OnClickListener {
    private ImageView imgBack, imgQuestion, imgDropDown;
    private TextView tvRankTitle;
    private LinearLayout llyRank;
    /**
     * Tab titles in the same order as the fragments built in initFragment: total, month, week,
     * day.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * The order is fixed but its length depends on the switches. With both switches on it holds
     * xnb, score, fans, guard at indices 0 to 3. With only the guard switch on, the guard board
     * sits at index 2. The title logic and the popup handler rely on these positions.
     */
    private List<String> rankNameList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout rlRankLayout;
    private TabsPagerAdapter pagerAdapter;
    /**
     * Holds this activity so the popup and dialog code can inflate views.
     */
    private Context context;

    private String rankingType;  //"XNB","JF","RMB":打赏榜,"SH"：守护榜,"QMD"：粉丝榜
    private String anchorId;  //主播ID
    private String anchorName;  //主播昵称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        context = this;
        // initData must run first because initView reads rankingType and indexes rankNameList; the
        // header colors are set last because they need the views that initView looks up.
        initData();
        initView();
        setHeaderBgThemeColor();
    }

    private void setHeaderBgThemeColor() {
        // The header background comes from the current theme, and the light and dark branches
        // switch the icons and text to contrasting versions.
        rlRankLayout.setBackgroundColor(getResources().getColor(ViewUtil.getThemeBgColor()));//标题栏背景色
        if (ViewUtil.isWhiteTheme()) {
            //设置状态栏状态为亮色并且状态栏字体颜色为深色
            ImmersiveUtil.modifyStatusBarTextColor(FansRankingActivity.this, true);
            imgBack.setImageResource(R.drawable.icon_back_black);    //返回箭头
            tvRankTitle.setTextColor(getResources().getColor(R.color.font_brown));
            imgQuestion.setImageResource(R.drawable.icon_question_black);//榜单使用说明
            imgDropDown.setImageResource(R.drawable.icon_drop_down_black);
        } else {
            //立即修改状态栏状态为暗色，并且状态栏字体颜色为亮色
            ImmersiveUtil.modifyStatusBarTextColor(FansRankingActivity.this, false);
            imgBack.setImageResource(R.drawable.icon_back_white);    //返回箭头
            tvRankTitle.setTextColor(getResources().getColor(R.color.white));
            imgQuestion.setImageResource(R.drawable.icon_question);//榜单使用说明
            imgDropDown.setImageResource(R.drawable.icon_drop_down);
        }
    }

    private void initData() {
        // Each extra is null when absent; the string comparisons elsewhere are written as
        // "literal".equals(rankingType), so a null type just matches no board.
        rankingType = getIntent().getStringExtra("rankingType");
        anchorId = getIntent().getStringExtra("anchorId");
        anchorName = getIntent().getStringExtra("anchorName");
        rankNameList.add(Constants.xnbName + "打赏排行榜");
        rankNameList.add(Constants.scoreName + "打赏排行榜");
        if (Constants.switchFansOpen) {
            rankNameList.add(anchorName + "粉丝榜");
        }
        if (Constants.switchGuardOpen) {
            rankNameList.add(anchorName + "守护榜");
        }
        dateList.add("总");
        dateList.add("月");
        dateList.add("周");
        dateList.add("日");
    }

    private void initFragment() {
        fragments.clear();
        // Every board gets a total page first; only the reward boards add the month, week and day
        // pages.
        fragments.add(RankingFragment.getInstance(anchorId, "total", rankingType));
        //亲密榜和守护榜只有总榜，不显示分类标签
        if ("QMD".equals(rankingType) || "SH".equals(rankingType)) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            fragments.add(RankingFragment.getInstance(anchorId, "month", rankingType));
            fragments.add(RankingFragment.getInstance(anchorId, "week", rankingType));
            fragments.add(RankingFragment.getInstance(anchorId, "day", rankingType));
        }
        // A new adapter is built on each call, so choosing a board in the popup discards the
        // previous pages instead of appending to them.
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
        imgQuestion.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 4 keeps up to four neighboring pages alive, enough for all four date pages of
        // a reward board to stay loaded while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(1);

        // The title index follows the layout of rankNameList. For example, a "SH" type with both
        // switches on takes index 3, and with only the guard switch on it takes index 2.
        if ("XNB".equals(rankingType)) {
            tvRankTitle.setText(rankNameList.get(0));
        } else if ("JF".equals(rankingType)) {
            tvRankTitle.setText(rankNameList.get(1));
        } else if ("QMD".equals(rankingType)) {
            if (Constants.switchFansOpen && !"cc".equals("sc")) {
                tvRankTitle.setText(rankNameList.get(2));
            }
        } else if ("SH".equals(rankingType)) {
            if (Constants.switchGuardOpen) {
                if (Constants.switchFansOpen && !"cc".equals("sc")) {
                    tvRankTitle.setText(rankNameList.get(3));
                } else {
                    tvRankTitle.setText(rankNameList.get(2));
                }
            }
        }
        // "RMB" gets a fixed title that is not part of rankNameList, so the popup offers no entry
        // that leads back to it.
        if ("RMB".equals(rankingType)) {
            tvRankTitle.setText("现金打赏榜");
        }

        initFragment();
    }

    public PopupWindow createPopupWindow(Context context, View parent) {
        View view = View.inflate(context, R.layout.popup_window_rank_names, null);
        // The popup is 196 units wide, passed through Util.dip2px, and as tall as its content.
        final PopupWindow window = new PopupWindow(view, Util.dip2px(context, 196.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so a tap outside the popup
        // closes it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.update();
        // The popup drops 20 pixels below the anchor view, which is the rank title.
        window.showAsDropDown(parent, 0, 20);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        RankNamesAdapter adapter = new RankNamesAdapter(context, rankNameList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvRankTitle.setText(rankNameList.get(position));
                // Positions map back to ranking codes the same way rankNameList was filled. Index
                // 2 is the fans board when that switch is on, or else the guard board. Index 3
                // exists only when both switches are on.
                if (position == 0) {
                    rankingType = "XNB";
                } else if (position == 1) {
                    rankingType = "JF";
                } else if (position == 2) {
                    if (Constants.switchFansOpen && !"cc".equals("sc")) {
                        rankingType = "QMD";
                    } else if (Constants.switchGuardOpen) {
                        rankingType = "SH";
                    }
                } else if (position == 3) {
                    rankingType = "SH";
                }
                // Rebuilds the pages for the new type before the popup closes, so the chosen board
                // appears at once.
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
            case R.id.lly_rank:
                // The whole title row is the click target, but the popup is anchored to the title
                // text itself.
                createPopupWindow(context, tvRankTitle);
                break;
            default:
                break;
        }
    }

    public void showExplanationDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        // The dialog is shown before its content view is set, and the custom layout then replaces
        // the dialog's default content; only the OK and close buttons dismiss it.
        dialog.show();
        View view = View.inflate(context, R.layout.rank_explanation_dialog, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
