/*
 * Shows the anchors the current user guards and the guard state of one selected anchor. initData
 * fills a default empty state, then asks GuardApi for the user's list; a non-empty answer reveals
 * the anchor row and calls setGuardAnchorData. That method builds one avatar item per entry and
 * wires click listeners. The first item is selected by default, and each selection copies the
 * entry's fields into the anchorId, anchorName, anchorIcon, renewPos and guardStatus fields. The
 * renew button reads those fields to open RenewGuardDialogXL, and setNewGuardDays later adds
 * renewed days to the entry at renewPos. Scrolling fades the header background in over the top
 * part of the page.
 */
package com.dravovel.xlyt.module.guard;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ScreenUtils;
import com.dravovel.xlyt.Api.guard.GuardAnchorBean;
import com.dravovel.xlyt.Api.guard.GuardApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.ObservableScrollView;
import com.dravovel.xlyt.view.OnScrollViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护
 */
public class MineGuardActivityXL extends AppActivity {

    @Bind(R.id.hsv_top_scroll_view)
    HorizontalScrollView topHSV;

    /**
     * Holds one inflated item per guardAnchorList entry, in the same order, so child i always maps
     * to list index i; each item's child 0 is the avatar container and child 1 is the name text.
     */
    @Bind(R.id.ll_guard_anchor)
    LinearLayout guardAnchorLL;

    @Bind(R.id.scroll_view)
    ObservableScrollView scrollView;

    /**
     * Its height, scaled by 0.6, sets how far the user must scroll for the header to become fully
     * opaque.
     */
    @Bind(R.id.rl_guard_header)
    RelativeLayout guardHeaderRl;

    /**
     * A header bar over the scroll content, whose background alpha goes from 0 to 255 with the
     * scroll position.
     */
    @Bind(R.id.ll_header)
    LinearLayout headerLayout;

    /**
     * Created in onCreate and released in onDestroy.
     */
    private ImmersionBar immersionBar;

    @Bind(R.id.fl_privilege)
    FrameLayout privilegeFl;

    @Bind(R.id.iv_guard_badge)
    ImageView guardBadgeIv;

    /**
     * Holds the remaining guard days as plain digits, because setNewGuardDays parses this text
     * back into an int.
     */
    @Bind(R.id.tv_overage_time)
    TextView overageTimeTv;

    @Bind(R.id.tv_renew_guard)
    TextView renewTv;

    @Bind(R.id.iv_back)
    ImageView backIv;

    @Bind(R.id.iv_rule)
    ImageView ruleIv;

    @Bind(R.id.rl_guard_badge)
    RelativeLayout guardBadgeRl;

    /**
     * Shown in place of the badge when the selected entry's status is anything other than "1".
     */
    @Bind(R.id.rl_expired)
    RelativeLayout expiredRl;

    @Bind(R.id.tv_empty)
    TextView emptyTv;

    @Bind(R.id.ll_empty)
    LinearLayout emptyLl;

    @Bind(R.id.tv_fans_element)
    TextView elementTv;

    /**
     * Selection state: set together on each click and on the default first selection, then read by
     * the renew button and by setNewGuardDays.
     */
    private String anchorId;
    private String anchorName;
    private String anchorIcon;
    /**
     * Index into guardAnchorList of the entry whose days a renewal updates.
     */
    private int renewPos;
    private String guardStatus;//当前守护状态  "1"有守护，其余无守护

    /**
     * Cleared and refilled on each successful response, so its order always matches the children
     * of guardAnchorLL.
     */
    private List<GuardAnchorBean.ConBean> guardAnchorList = new ArrayList<>();
    /**
     * -1 means no item is selected yet; the default first-item selection runs only in that case.
     */
    private int lastSelectPos = -1;
    private GuardPrivilegeFragment privilegeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar();
        // The status bar is made transparent before the layout is set, so the content can draw
        // behind it.
        immersionBar.init();
        setContentView(R.layout.activity_mine_guard_xl);
        // Binding must come before initView and initData, because both use the bound view fields
        // right away.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        elementTv.setTextColor(getResources().getColor(R.color.c_7F2D00));

        // mutate() gives this view its own copy of the background drawable, so changing its alpha
        // does not change other views that share the same background resource.
        headerLayout.getBackground().mutate().setAlpha(0);
        int height = ImmersiveUtil.getViewHeight(headerLayout);
        // The header is made as tall as the status bar plus its own measured height. The top
        // padding then pushes its content below the status bar; for example, 24px + 48px gives a
        // 72px bar with 24px of padding.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ImmersiveUtil.getWindowStateHeight(MineGuardActivityXL.this) + height);
        headerLayout.setLayoutParams(p);
        headerLayout.setPadding(ScreenUtils.dip2px(8), ImmersiveUtil.getWindowStateHeight(MineGuardActivityXL.this), ScreenUtils.dip2px(8), 0);
        headerLayout.setFocusable(true);
        headerLayout.setFocusableInTouchMode(true);
        headerLayout.requestFocus();

        //权益fragment
        privilegeFragment = GuardPrivilegeFragment.getInstance();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss commits even if the activity state has already been saved,
        // instead of throwing.
        transaction.replace(R.id.fl_privilege, privilegeFragment).commitAllowingStateLoss();
        privilegeFl.setVisibility(View.VISIBLE);

        scrollView.setOnScrollViewListener(new OnScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Example: a 500px header gives a fade distance of 300px.
                int headerHeight = (int) (guardHeaderRl.getHeight() * 0.6);

                // Under 5px of scroll the header stays fully transparent; with a 300px distance, y
                // = 150 gives (150/300)·255 = 127, and from 300px on it is fully opaque.
                if (y < 5) {
                    headerLayout.getBackground().mutate().setAlpha(0);
                } else if (y < headerHeight) {
                    int progress = (int) ((new Float(y) / new Float(headerHeight)) * 255);
                    headerLayout.getBackground().mutate().setAlpha(progress);
                } else {
                    headerLayout.getBackground().mutate().setAlpha(255);
                }
            }
        });
    }

    private void initData() {
        // The empty state is the default and stays in place unless a non-empty list arrives.
        topHSV.setVisibility(View.GONE);
        guardBadgeRl.setVisibility(View.GONE);
        renewTv.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
        emptyTv.setText("当前未守护主播哦，\n快去直播间守护心仪的主播吧！");

        GuardApi api = new GuardApi();
        api.getGuardAnchorList(MineGuardActivityXL.this, UserInfo.getUser().getId(), new AppCallBack<GuardAnchorBean>(MineGuardActivityXL.this) {
            @Override
            public void onResultOk(GuardAnchorBean result) {
                super.onResultOk(result);
                // A null list or an empty list both leave the empty-state message visible.
                if (result.getCon() != null) {
                    guardAnchorList.clear();
                    guardAnchorList.addAll(result.getCon());
                    if (guardAnchorList != null && guardAnchorList.size() > 0) {
                        topHSV.setVisibility(View.VISIBLE);
                        guardBadgeRl.setVisibility(View.VISIBLE);
                        renewTv.setVisibility(View.VISIBLE);
                        emptyLl.setVisibility(View.GONE);
                        setGuardAnchorData();
                    }
                }
            }
        });
    }


    /**
     * 设置主播数据
     */
    private void setGuardAnchorData() {
        // With 1 to 4 anchors, the screen width is split evenly between them. With 5 or more, each
        // item is width/4.5 wide, e.g. 1080/4.5 = 240px, so about four and a half items fit and
        // the row scrolls.
        int count = guardAnchorList.size();
        // Old items are removed first, so a repeated response does not add duplicates.
        guardAnchorLL.removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = View.inflate(this, R.layout.item_guard_anchor, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (count == 1) {
                params.width = Screen.width;
                item.setLayoutParams(params);
            } else if (count == 2) {
                params.width = Screen.width / 2;
                item.setLayoutParams(params);
            } else if (count == 3) {
                params.width = Screen.width / 3;
                item.setLayoutParams(params);
            } else if (count == 4) {
                params.width = Screen.width / 4;
                item.setLayoutParams(params);
            } else {
                params.width = (int) (Screen.width / 4.5);
                item.setLayoutParams(params);
            }
            guardAnchorLL.addView(item);
        }

        // The second pass binds data and listeners. It depends on the item layout's child order:
        // container, then name, and the image as the container's first child.
        for (int i = 0; i < guardAnchorList.size(); i++) {
            RelativeLayout item = (RelativeLayout) guardAnchorLL.getChildAt(i);
            RelativeLayout headRl = (RelativeLayout) item.getChildAt(0);
            TextView nameTv = (TextView) item.getChildAt(1);

            ImageView headIv = (ImageView) headRl.getChildAt(0);

            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) headRl.getLayoutParams();
            // Unselected look: 42dp container, clear background, name hidden, 42px circular
            // avatar.
            rlParams.width = Util.dip2px(MineGuardActivityXL.this, 42);
            rlParams.height = Util.dip2px(MineGuardActivityXL.this, 42);
            headRl.setLayoutParams(rlParams);
            headRl.setBackgroundColor(getResources().getColor(R.color.transparent));
            nameTv.setText(guardAnchorList.get(i).getAnchorName());
            nameTv.setVisibility(View.INVISIBLE);
            YPic.with(this).into(headIv).resize(42, 42).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(guardAnchorList.get(i).getAnchorIcon());

            // Copied into a final local so each listener keeps its own index.
            final int pos = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果有选中的item，将其变小
                    if (lastSelectPos >= 0) {
                        RelativeLayout lastItem = (RelativeLayout) guardAnchorLL.getChildAt(lastSelectPos);
                        RelativeLayout lastHeadRl = (RelativeLayout) lastItem.getChildAt(0);
                        TextView lastNameTv = (TextView) lastItem.getChildAt(1);
                        ImageView lastHeadIv = (ImageView) lastHeadRl.getChildAt(0);

                        lastNameTv.setVisibility(View.INVISIBLE);
                        lastHeadRl.setBackgroundColor(getResources().getColor(R.color.transparent));
                        RelativeLayout.LayoutParams lastRlParams = (RelativeLayout.LayoutParams) lastHeadRl.getLayoutParams();
                        lastRlParams.width = Util.dip2px(MineGuardActivityXL.this, 42);
                        lastRlParams.height = Util.dip2px(MineGuardActivityXL.this, 42);
                        lastHeadRl.setLayoutParams(lastRlParams);
                        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) lastHeadIv.getLayoutParams();
                        ivParams.width = Util.dip2px(MineGuardActivityXL.this, 42);
                        ivParams.height = Util.dip2px(MineGuardActivityXL.this, 42);
                        lastHeadIv.setLayoutParams(ivParams);
                        YPic.with(MineGuardActivityXL.this).into(lastHeadIv).resize(42, 42).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(guardAnchorList.get(lastSelectPos).getAnchorIcon());
                    }

                    // Selected look: name shown, 62dp container with the yellow circle background,
                    // and a 60dp avatar inside it.
                    nameTv.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) headRl.getLayoutParams();
                    rlParams.width = Util.dip2px(MineGuardActivityXL.this, 62);
                    rlParams.height = Util.dip2px(MineGuardActivityXL.this, 62);
                    headRl.setLayoutParams(rlParams);
                    headRl.setBackgroundResource(R.drawable.shape_guard_circle_yellow);
                    RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) headIv.getLayoutParams();
                    ivParams.width = Util.dip2px(MineGuardActivityXL.this, 60);
                    ivParams.height = Util.dip2px(MineGuardActivityXL.this, 60);
                    headIv.setLayoutParams(ivParams);

                    // Copies the clicked entry into the selection fields, so the renew button and
                    // setNewGuardDays act on this anchor.
                    anchorId = guardAnchorList.get(pos).getAnchorId();
                    anchorName = guardAnchorList.get(pos).getAnchorName();
                    anchorIcon = guardAnchorList.get(pos).getAnchorIcon();
                    renewPos = pos;
                    guardStatus = guardAnchorList.get(pos).getStatus();
                    YPic.with(MineGuardActivityXL.this).into(headIv).resize(60, 60).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(guardAnchorList.get(pos).getAnchorIcon());

                    // Status "1" shows the badge with getGuard() as the remaining days; any other
                    // value shows the expired panel instead.
                    if (guardAnchorList.get(pos).getStatus().equals("1")) {
                        guardBadgeRl.setVisibility(View.VISIBLE);
                        expiredRl.setVisibility(View.GONE);
                        overageTimeTv.setText(guardAnchorList.get(pos).getGuard());
                    } else {
                        guardBadgeRl.setVisibility(View.GONE);
                        expiredRl.setVisibility(View.VISIBLE);
                    }

                    // Set last, so the next click knows which item to shrink.
                    lastSelectPos = pos;
                }
            });
        }

        //默认第一个Item选中
        if (lastSelectPos == -1) {
            RelativeLayout firstItem = (RelativeLayout) guardAnchorLL.getChildAt(0);
            RelativeLayout firstHeadRl = (RelativeLayout) firstItem.getChildAt(0);
            TextView firstNameTv = (TextView) firstItem.getChildAt(1);
            ImageView firstHeadIv = (ImageView) firstHeadRl.getChildAt(0);
            firstNameTv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) firstHeadRl.getLayoutParams();
            rlParams.width = Util.dip2px(MineGuardActivityXL.this, 62);
            rlParams.height = Util.dip2px(MineGuardActivityXL.this, 62);
            firstHeadRl.setLayoutParams(rlParams);
            firstHeadRl.setBackgroundResource(R.drawable.shape_guard_circle_yellow);
            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) firstHeadIv.getLayoutParams();
            ivParams.width = Util.dip2px(MineGuardActivityXL.this, 60);
            ivParams.height = Util.dip2px(MineGuardActivityXL.this, 60);
            firstHeadIv.setLayoutParams(ivParams);

            anchorId = guardAnchorList.get(0).getAnchorId();
            anchorName = guardAnchorList.get(0).getAnchorName();
            anchorIcon = guardAnchorList.get(0).getAnchorIcon();
            renewPos = 0;
            guardStatus = guardAnchorList.get(0).getStatus();
            YPic.with(MineGuardActivityXL.this).into(firstHeadIv).resize(60, 60).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(guardAnchorList.get(0).getAnchorIcon());

            if (guardAnchorList.get(0).getStatus().equals("1")) {
                guardBadgeRl.setVisibility(View.VISIBLE);
                expiredRl.setVisibility(View.GONE);
                overageTimeTv.setText(guardAnchorList.get(0).getGuard());
            } else {
                guardBadgeRl.setVisibility(View.GONE);
                expiredRl.setVisibility(View.VISIBLE);
            }

            lastSelectPos = 0;
        }
    }

    /**
     * 续费后设置新的守护天数
     */
    public void setNewGuardDays(String guardDays) {
        // Needs the badge text to be an integer, since Integer.parseInt throws
        // NumberFormatException otherwise; guardDays must be an integer too.
        int oldDays = Integer.parseInt(overageTimeTv.getText().toString());
        int newDays = Integer.parseInt(guardDays);
        //无守护状态下续期，修改
        if (!"1".equals(guardStatus)) {
            oldDays = 0;
            expiredRl.setVisibility(View.GONE);
            guardBadgeRl.setVisibility(View.VISIBLE);
            guardAnchorList.get(renewPos).setStatus("1");
            guardStatus = "1";
        }

        String newGuard = String.valueOf(oldDays + newDays);
        // The new total is written to both the list entry and the text, so reselecting this item
        // later shows the updated days.
        guardAnchorList.get(renewPos).setGuard(newGuard);
        overageTimeTv.setText(newGuard);
    }

    @OnClick({R.id.iv_back, R.id.iv_rule, R.id.tv_renew_guard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rule:
                break;
            case R.id.tv_renew_guard:
                // The dialog gets the selected anchor's id and name from the fields set by the
                // last selection.
                RenewGuardDialogXL dialog = new RenewGuardDialogXL();
                dialog.intentRenewAnchor(MineGuardActivityXL.this, "", "", anchorId, anchorName, "0");
                dialog.show(getSupportFragmentManager(), "RenewGuardDialogXL");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar created in onCreate.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
