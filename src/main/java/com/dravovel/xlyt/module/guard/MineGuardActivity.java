/*
 * Shows the signed-in user's guarded anchors as a horizontal row of avatars, together with the
 * guard state of the selected anchor. onCreate sets up a transparent status bar, inflates and
 * binds the layout, then calls initView to prepare the fading header and privilege fragment, and
 * initData to show the empty state and request the list. When the list arrives, setGuardAnchorData
 * builds one item per anchor, wires selection and selects the first item. The selection fields are
 * shared with onClick, which opens the renew dialog for the selected anchor, and with
 * setNewGuardDays, which updates the remaining time after a renewal.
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
 * FileName: MineGuardActivity
 * Description： 我的守护
 */
public class MineGuardActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.hsv_top_scroll_view)
    HorizontalScrollView topHSV;
    @Bind(R.id.ll_guard_anchor)
    LinearLayout guardAnchorLL;
    @Bind(R.id.rl_guard_header)
    RelativeLayout guardHeaderRl;//守护头部背景
    @Bind(R.id.scroll_view)
    ObservableScrollView scrollView;//滚动控件
    @Bind(R.id.ll_header)
    LinearLayout headerLayout;//头部背景
    private GuardPrivilegeFragment privilegeFragment;//守护特权
    @Bind(R.id.fl_privilege)
    FrameLayout privilegeFl;//守护特权fragment容器
    @Bind(R.id.iv_guard_badge)
    ImageView guardBadgeIv;//守护勋章
    @Bind(R.id.tv_overage_time)
    TextView overageTimeTv;//剩余时长
    @Bind(R.id.tv_renew_guard)
    TextView renewTv;//守护续费
    @Bind(R.id.rl_renew_guard)
    RelativeLayout renewRl;
    @Bind(R.id.iv_back)
    ImageView backIv;
    @Bind(R.id.iv_rule)
    ImageView ruleIv;
    @Bind(R.id.rl_guard_badge)
    RelativeLayout guardBadgeRl; //守护勋章
    @Bind(R.id.rl_expired)
    RelativeLayout expiredRl;
    @Bind(R.id.tv_empty)
    TextView emptyTv;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLl;
    @Bind(R.id.tv_fans_element)
    TextView elementTv;
    /**
     * Filled only from a successful response. Child i of guardAnchorLL always displays entry i,
     * and renewPos and lastSelectPos index into this list.
     */
    private List<GuardAnchorBean.ConBean> guardAnchorList = new ArrayList<>();
    /**
     * -1 means no item has been selected yet; setGuardAnchorData uses this to decide whether to
     * select the first item.
     */
    private int lastSelectPos = -1;//上次选择的position
    private String anchorId;//主播id
    private String anchorName;//主播昵称
    private String anchorIcon;//主播头像
    /**
     * Index in guardAnchorList of the selected anchor; setNewGuardDays writes the renewed status
     * and time back to this entry.
     */
    private int renewPos;
    /**
     * Status string of the selected anchor; "1" is the value that shows the badge and remaining
     * time, and any other value shows the expired panel.
     */
    private String guardStatus;
    private ImmersionBar immersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this).transparentStatusBar();
        immersionBar.init();
        setContentView(R.layout.activity_mine_guard);
        // Binding must follow setContentView, and initView and initData must follow binding
        // because they use the bound fields right away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        elementTv.setTextColor(getResources().getColor(R.color.dark_black));
        // mutate() gives this view its own drawable state, so the alpha changes here and in the
        // scroll listener do not affect other users of the same drawable. The header starts fully
        // transparent.
        headerLayout.getBackground().mutate().setAlpha(0);
        int height = ImmersiveUtil.getViewHeight(headerLayout);
        // The header grows by the status bar height and gets the same top padding, so its
        // background fills the area behind the status bar while its contents sit below it. For
        // example, a 48 px header with a 24 px status bar becomes 72 px tall with 24 px of top
        // padding.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height + ImmersiveUtil.getWindowStateHeight(this));
        headerLayout.setLayoutParams(p);
        headerLayout.setPadding(ScreenUtils.dip2px(8), ImmersiveUtil.getWindowStateHeight(this), ScreenUtils.dip2px(8), 0);
        headerLayout.setFocusable(true);
        headerLayout.setFocusableInTouchMode(true);
        headerLayout.requestFocus();
        privilegeFragment = GuardPrivilegeFragment.getInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // in that case the transaction can be lost on restore.
        fragmentTransaction.replace(R.id.fl_privilege, privilegeFragment).commitAllowingStateLoss();
        privilegeFl.setVisibility(View.VISIBLE);
        scrollView.setOnScrollViewListener(new OnScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The header fades in linearly over the first 60% of the header height. For
                // example, with a 500 px header the limit is 300, so y = 150 gives 150/300*255 =
                // 127; anything from 300 up is opaque, and anything below 5 is transparent.
                int height = (int) (guardHeaderRl.getHeight() * 0.6);
                if (y < 5) {
                    headerLayout.getBackground().mutate().setAlpha(0);
                } else if (y < height) {
                    // Floating-point division is used because integer y/height would be 0 for
                    // every y below height.
                    int alpha = (int) (new Float(y) / new Float(height) * 255);
                    headerLayout.getBackground().mutate().setAlpha(alpha);
                } else {
                    headerLayout.getBackground().mutate().setAlpha(255);
                }
            }
        });
    }

    private void initData() {
        //空界面默认显示
        topHSV.setVisibility(View.GONE);
        guardBadgeRl.setVisibility(View.GONE);
        renewRl.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
        emptyTv.setText("当前未守护主播哦，\n快去直播间守护心仪的主播吧！");
        //请求
        new GuardApi().getGuardAnchorList(this, UserInfo.getUser().getId(),
                new AppCallBack<GuardAnchorBean>(this) {
                    @Override
                    public void onResultOk(GuardAnchorBean result) {
                        super.onResultOk(result);
                        // The list is cleared before being refilled, so a repeated result replaces
                        // the entries rather than duplicating them.
                        if (result.getCon() != null) {
                            guardAnchorList.clear();
                            guardAnchorList.addAll(result.getCon());
                            if (guardAnchorList != null && guardAnchorList.size() > 0) {
                                topHSV.setVisibility(View.VISIBLE);
                                guardBadgeRl.setVisibility(View.VISIBLE);
                                renewRl.setVisibility(View.VISIBLE);
                                emptyLl.setVisibility(View.GONE);
                                setGuardAnchorData();
                            }
                        }
                    }
                });
    }

    /**
     * Works in two passes: the first inflates and sizes one item per anchor, and the second fills
     * each item and wires its click. Both passes rely on the item layout: a RelativeLayout root
     * whose child 0 is the avatar RelativeLayout, holding the ImageView at its child 0, and whose
     * child 1 is the name TextView.
     */
    private void setGuardAnchorData() {
        int size = guardAnchorList.size();
        guardAnchorLL.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.item_guard_anchor, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Up to four items split the screen width evenly. Five or more use width/4.5, so a
            // partial item at the edge shows that the row scrolls. For example, on a 1080 px
            // screen three items get 360 px each and six items get 240 px each.
            if (size == 1) {
                params.width = Screen.width;
                view.setLayoutParams(params);
            } else if (size == 2) {
                params.width = Screen.width/2;
                view.setLayoutParams(params);
            } else if (size == 3) {
                params.width = Screen.width/3;
                view.setLayoutParams(params);
            } else if (size == 4) {
                params.width = Screen.width/4;
                view.setLayoutParams(params);
            } else {
                params.width = (int)(Screen.width/4.5);
                view.setLayoutParams(params);
            }
            guardAnchorLL.addView(view);
        }
        for (int i = 0; i < guardAnchorList.size(); i++) {
            View view = guardAnchorLL.getChildAt(i);
            RelativeLayout itemRl = (RelativeLayout) view;
            RelativeLayout itemHeadRl = (RelativeLayout) itemRl.getChildAt(0);
            TextView itemNameTv = (TextView) itemRl.getChildAt(1);
            ImageView itemHeadIv = (ImageView) itemHeadRl.getChildAt(0);
            final int finalI = i;
            // Every item starts unselected, with a blue ring and a 54-size avatar.
            itemHeadRl.setBackgroundResource(R.drawable.shape_guard_circle_blue);
            itemNameTv.setText(guardAnchorList.get(i).getAnchorName());
            YPic.with(MineGuardActivity.this).into(itemHeadIv)
                    .resize(54, 54).shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no).load(guardAnchorList.get(i).getAnchorIcon());
            itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previously selected item goes back to the unselected look: a 56 dp ring,
                    // a 54 dp image, a blue ring, white text and a reloaded 54 avatar.
                    if (lastSelectPos >= 0) {
                        View lastView = guardAnchorLL.getChildAt(lastSelectPos);
                        RelativeLayout lastItemRl = (RelativeLayout) lastView;
                        RelativeLayout lastItemHeadRl = (RelativeLayout) lastItemRl.getChildAt(0);
                        TextView lastItemNameTv = (TextView) lastItemRl.getChildAt(1);
                        ImageView lastItemHeadIv = (ImageView) lastItemHeadRl.getChildAt(0);
                        lastItemNameTv.setTextColor(getResources().getColor(R.color.white));
                        RelativeLayout.LayoutParams lastRlParams = (RelativeLayout.LayoutParams) lastItemHeadRl.getLayoutParams();
                        lastRlParams.width = Util.dip2px(MineGuardActivity.this, 56);
                        lastRlParams.height = Util.dip2px(MineGuardActivity.this, 56);
                        lastItemHeadRl.setLayoutParams(lastRlParams);
                        lastItemHeadRl.setBackgroundResource(R.drawable.shape_guard_circle_blue);
                        RelativeLayout.LayoutParams lastIvParams = (RelativeLayout.LayoutParams) lastItemHeadIv.getLayoutParams();
                        lastIvParams.width = Util.dip2px(MineGuardActivity.this, 54);
                        lastIvParams.height = Util.dip2px(MineGuardActivity.this, 54);
                        lastItemHeadIv.setLayoutParams(lastIvParams);
                        YPic.with(MineGuardActivity.this).into(lastItemHeadIv)
                                .resize(54, 54).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).
                                load(guardAnchorList.get(lastSelectPos).getAnchorIcon());

                    }
                    // The tapped item gets the selected look: a 68 dp yellow ring, a 66 dp image
                    // and gold text. The anchor's fields are then copied into the activity state
                    // that the renew dialog and setNewGuardDays read.
                    itemNameTv.setTextColor(getResources().getColor(R.color.c_FFC855));
                    RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) itemHeadRl.getLayoutParams();
                    rlParams.width = Util.dip2px(MineGuardActivity.this, 68);
                    rlParams.height = Util.dip2px(MineGuardActivity.this, 68);
                    itemHeadRl.setLayoutParams(rlParams);
                    itemHeadRl.setBackgroundResource(R.drawable.shape_guard_circle_yellow);
                    RelativeLayout.LayoutParams rlIvParams = (RelativeLayout.LayoutParams) itemHeadIv.getLayoutParams();
                    rlIvParams.width = Util.dip2px(MineGuardActivity.this, 66);
                    rlIvParams.height = Util.dip2px(MineGuardActivity.this, 66);
                    itemHeadIv.setLayoutParams(rlIvParams);
                    anchorId = guardAnchorList.get(finalI).getAnchorId();
                    anchorName = guardAnchorList.get(finalI).getAnchorName();
                    anchorIcon = guardAnchorList.get(finalI).getAnchorIcon();
                    renewPos = finalI;
                    guardStatus = guardAnchorList.get(finalI).getStatus();
                    YPic.with(MineGuardActivity.this).into(itemHeadIv)
                            .resize(66, 66).shape(YPic.Shape.CIRCLE)
                            .placeHolder(R.drawable.default_no).
                            load(guardAnchorList.get(finalI).getAnchorIcon());
                    // getGuard is shown as the remaining time only for an active guard, status
                    // "1". Otherwise the badge is hidden and the expired panel is shown.
                    if (guardAnchorList.get(finalI).getStatus().equals("1")) {
                        guardBadgeRl.setVisibility(View.VISIBLE);
                        expiredRl.setVisibility(View.GONE);
                        overageTimeTv.setText(guardAnchorList.get(finalI).getGuard());
                    } else {
                        guardBadgeRl.setVisibility(View.GONE);
                        expiredRl.setVisibility(View.VISIBLE);
                    }
                    // Recording this index lets the next tap restore this item.
                    lastSelectPos = finalI;
                }
            });
        }
        //默认选择第一项
        if (lastSelectPos == -1) {
            View firstView = guardAnchorLL.getChildAt(0);
            RelativeLayout firstItemRl = (RelativeLayout) firstView;
            RelativeLayout firstItemHeadRl = (RelativeLayout) firstItemRl.getChildAt(0);
            TextView firstItemNameTv = (TextView) firstItemRl.getChildAt(1);
            ImageView firstItemHeadIv = (ImageView) firstItemHeadRl.getChildAt(0);
            firstItemNameTv.setTextColor(getResources().getColor(R.color.c_FFC855));
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) firstItemHeadRl.getLayoutParams();
            rlParams.width = Util.dip2px(MineGuardActivity.this, 68);
            rlParams.height = Util.dip2px(MineGuardActivity.this, 68);
            firstItemHeadRl.setLayoutParams(rlParams);
            firstItemHeadRl.setBackgroundResource(R.drawable.shape_guard_circle_yellow);
            RelativeLayout.LayoutParams rlIvParams = (RelativeLayout.LayoutParams) firstItemHeadIv.getLayoutParams();
            rlIvParams.width = Util.dip2px(MineGuardActivity.this, 66);
            rlIvParams.height = Util.dip2px(MineGuardActivity.this, 66);
            firstItemHeadIv.setLayoutParams(rlIvParams);
            anchorId = guardAnchorList.get(0).getAnchorId();
            anchorName = guardAnchorList.get(0).getAnchorName();
            anchorIcon = guardAnchorList.get(0).getAnchorIcon();
            renewPos = 0;
            guardStatus = guardAnchorList.get(0).getStatus();
            YPic.with(MineGuardActivity.this).into(firstItemHeadIv)
                    .resize(66, 66).shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no).
                    load(guardAnchorList.get(0).getAnchorIcon());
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

    //续费成功后调用 刷新剩余守护时间
    public void setNewGuardDays(String newDays) {
        // Both the displayed text and newDays must parse as integers, because parseInt throws
        // otherwise. This applies even when the displayed value is discarded for an inactive
        // guard.
        int expireDays = Integer.parseInt(overageTimeTv.getText().toString());
        int renewDays = Integer.parseInt(newDays);
        //由未守护状态变为守护状态
        if (!"1".equals(guardStatus)) {
            // An inactive guard counts from zero and becomes active. For example, an active guard
            // showing 10 renewed by 30 shows 40, while an expired one shows 30.
            expireDays = 0;
            expiredRl.setVisibility(View.GONE);
            guardBadgeRl.setVisibility(View.VISIBLE);
            guardAnchorList.get(renewPos).setStatus("1");
            guardStatus = "1";
        }
        String newExpire = String.valueOf(expireDays + renewDays);
        // The total is written back to the list entry as well as the text view, so tapping this
        // anchor again shows the renewed value.
        guardAnchorList.get(renewPos).setGuard(newExpire);
        overageTimeTv.setText(newExpire);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_rule, R.id.tv_renew_guard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            // The dialog receives the anchor fields from the last selection made by a tap or by
            // the default first-item selection; the literal arguments are passed through as given.
            case R.id.tv_renew_guard:
                RenewGuardDialog renewGuardDialog = new RenewGuardDialog();
                renewGuardDialog.intentRenewAnchor(MineGuardActivity.this, "", "3", anchorId,
                        anchorName, anchorIcon, "0");
                renewGuardDialog.show(getSupportFragmentManager(), "RenewGuardDialog");
                break;
            default:
                return;
        }
    }

    //释放沉浸式状态栏
    @Override
    protected void onDestroy() {
        // The ImmersionBar created in onCreate is released here.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
