/*
 * Chat room screen for room type 21, built on the shared chat-room base class. It supplies the
 * layout and the type, adds a one-time guide overlay, loads column resources and advertisements,
 * and customises the welfare and guard dialogs. onCreate lets the base set up first, then shows
 * the guide on a first visit and fetches anchor info. initData loads the column resource with
 * isFirst true and then its list. Playback callbacks return early while the screen is not active.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.guard.MineGuardDialogXL;
import com.dravovel.xlyt.module.guard.RenewGuardDialog;
import com.dravovel.xlyt.view.DialogShow;

import java.util.List;

public class UgcNewChatRoomActivity extends BaseChatRoomActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener {

    private ImmersionBar immersionBar;

    private RelativeLayout guideRl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this).transparentStatusBar();
        immersionBar.init();
        firstEnter();
        getAnchorInfo(true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ugc_new_chat_room;
    }

    /**
     * Passed to the base class to identify this room. The end-of-live screen compares room type
     * only against 11, so this type gets the exit icon there.
     */
    @Override
    protected int getRoomType() {
        return 21;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base views are built before the UGC-specific ones, and guideRl is only looked up
        // here, so firstEnter must run after this.
        initNewView();
        initUgcView();
        guideRl = (RelativeLayout) findViewById(R.id.rl_ugc_guide);
        guideRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideRl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        getColumnResource(true);
        getColumnResourceList();
    }


    private void firstEnter() {
        // The private preferences file and its key share the same name, and the flag defaults to
        // true when it has never been written.
        SharedPreferences first = getSharedPreferences("FirstEnterUgc", MODE_PRIVATE);
        Boolean user_first = first.getBoolean("FirstEnterUgc", true);//读取键值

        if (user_first) {//第一次进入
            // commit writes the false flag synchronously, so the guide shows at most once per
            // install unless app data is cleared.
            first.edit().putBoolean("FirstEnterUgc", false).commit();
            guideRl.setVisibility(View.VISIBLE);
        } else {
            guideRl.setVisibility(View.GONE);
        }
    }

    public void buyGuardDialog(String anchorId, String anchorName, String anchorIcon) {
        RenewGuardDialog renewGuardDialog = new RenewGuardDialog();
        // context and programId come from the base class, and both "1" arguments are passed
        // through unchanged.
        renewGuardDialog.intentRenewAnchor(context, programId, "1", anchorId, anchorName, anchorIcon, "1");
        renewGuardDialog.show(getSupportFragmentManager(), "RenewGuardDialog");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onGetColumnResource(boolean isFirst, ColumnResourceBean result) {
        super.onGetColumnResource(isFirst, result);
        // Advertisements are appended to adBeanList rather than replacing it, and the ad strip is
        // hidden when the result has none.
        if (null != result.getAdvertInfo() && result.getAdvertInfo().size() > 0) {
            adLayout.setVisibility(View.VISIBLE);
            adBeanList.addAll(result.getAdvertInfo());
            setAdData();
        } else {
            adLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onShowWelfare(boolean isLogin) {
        super.onShowWelfare(isLogin);
        if (isLogin) {
            // A logged-in user sees the welfare dialog unless they are an anchor (role not 0)
            // whose anchor id matches the welfare's anchor.
            if (Constants.userMode.getRole() == 0 || !Constants.userMode.getAnchorpersonId().equals(welfareBean.getAnchorpersonId())) {
                welfareDialog = DialogShow.showRobWelfareDialog(this, 1, welfareBean.getWelfareType(), welfareBean.getWelfareAdUrl(),welfareBean.getWelfareAdLinkUrl(),
                        new DialogShow.IBackCallBack() {
                            @Override
                            public void OnChoose(boolean bFinish) {
                                // Login is checked again when the user makes a choice: a logged-in
                                // user claims the welfare, and otherwise the login screen opens.
                                if (Constants.isLogin && Constants.userMode != null) {
                                    userRobWelfare();
                                } else {
                                    gotoLogin();
                                }
                            }
                        });
            }
        } else {
            welfareDialog = DialogShow.showRobWelfareDialog(this, 1, welfareBean.getWelfareType(), welfareBean.getWelfareAdUrl(),welfareBean.getWelfareAdLinkUrl(),
                    new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            // From this dialog, logged-out users are always sent to login.
                            gotoLogin();
                        }
                    });
        }
    }

    @Override
    public void showGuardDialog(String anchorId, String anchorName, String anchorIcon, List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList) {
        // Stored in guardDialog, replacing any earlier instance held there.
        guardDialog = new MineGuardDialogXL();
        guardDialog.intentRenewAnchor(this, anchorId, anchorName, anchorIcon, shRankList);
        guardDialog.show(getSupportFragmentManager(), "MineGuardDialogXL");
    }


    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
    }

    @Override
    public void onPosChange(int pos, int duration) {
        if (!isActive) {
            return;
        }
    }

    @Override
    public void onSongChange() {
        if (!isActive) {
            return;
        }

    }

    @Override
    public void onStateChange(int state) {
        if (!isActive) {
            return;
        }

    }
}
