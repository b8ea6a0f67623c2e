/*
 * A chat-room screen built on BaseChatRoomActivity that adds a transparent status bar and a guide
 * overlay shown only on the first visit. On create it requests anchor info and column resources.
 * The column resource response is mapped onto the base class's resource slots, stored beans and
 * advert strip, and a new intent fetches the resources again. It also decides how the welfare
 * dialog reacts to a tap and opens the guard dialogs, while the song and playback callbacks are
 * left empty.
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
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.guard.MineGuardDialogXL;
import com.dravovel.xlyt.module.guard.RenewGuardDialogXL;
import com.dravovel.xlyt.view.DialogShow;

import java.util.List;

public class UgcChatRoomActivity extends BaseChatRoomActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener{
    private ImmersionBar immersionBar;//状态栏

    private SharedPreferences sharedPreferences;
    private RelativeLayout guideRl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this).transparentStatusBar();
        immersionBar.init();
        // firstEnter uses guideRl, which is only assigned in initView, so initView must have run
        // before this call.
        firstEnter();
        getAnchorInfo(true);
        getColumnResource(true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ugc_chat_room_xl;
    }

    @Override
    protected int getRoomType() {
        return 11;
    }

    @Override
    protected void initView() {
        super.initView();
        initXlView();
        initUgcView();
        // The guide overlay hides on any tap, while firstEnter decides whether it is shown at all.
        guideRl = (RelativeLayout) findViewById(R.id.rl_ugc_guide);
        guideRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideRl.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData(Intent extraIntent) {
        super.initData(extraIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity, so resources are requested again, with the flag false
        // instead of true as in onCreate.
        getColumnResource(false);
    }

    private void firstEnter(){
        sharedPreferences = getSharedPreferences("FirstEnterUgcXL", MODE_PRIVATE);
        // The preference defaults to true, so the guide shows on the first visit. The flag is then
        // written false with a synchronous commit, so every later visit skips the guide.
        Boolean firstEnter = sharedPreferences.getBoolean("FirstEnterUgcXL", true);
        if (firstEnter) {
            sharedPreferences.edit().putBoolean("FirstEnterUgcXL", false).commit();
            guideRl.setVisibility(View.VISIBLE);
        } else {
            guideRl.setVisibility(View.GONE);
        }
    }

    /**
     * Each updateResourceStatus call flags one slot by index: 0 vote, 1 content, 2 topic, 3
     * campaign, 4 shopping. A list-backed slot turns on when its list has entries, and only that
     * list's first entry is stored.
     */
    @Override
    protected void onGetColumnResource(boolean getRtc, ColumnResourceBean resourceBean) {
        super.onGetColumnResource(getRtc, resourceBean);
        if (resourceBean.getVoteInfo() != null && resourceBean.getVoteInfo().size() > 0) {
            updateResourceStatus(true, 0, "", false);
            voteInfoBean = resourceBean.getVoteInfo().get(0);
        } else {
            updateResourceStatus(false, 0, "", false);
        }
        // Content is not a list: slot 1 is on only when getContent() returns 1, so 0 or 2 turn it
        // off.
        updateResourceStatus((resourceBean.getContent() == 1), 1, "", false);

        if (resourceBean.getTopicInfo() != null && resourceBean.getTopicInfo().size() > 0) {
            topicBean = resourceBean.getTopicInfo().get(0);
            updateResourceStatus(true, 2, "", false);
        } else {
            updateResourceStatus(false, 2, "", false);
        }
        if (resourceBean.getCampaignInfo() != null && resourceBean.getCampaignInfo().size() > 0) {
            campaignBean = resourceBean.getCampaignInfo().get(0);
            updateResourceStatus(true, 3, "", false);
        } else {
            updateResourceStatus(false, 3, "", false);
        }
        if (resourceBean.getShoppingInfo() != null && resourceBean.getShoppingInfo().size() > 0) {
            shopBean = resourceBean.getShoppingInfo().get(0);
            updateResourceStatus(true, 4, "", false);
        } else {
            updateResourceStatus(false, 4, "", false);
        }
        if (resourceBean.getAdvertInfo() != null && resourceBean.getAdvertInfo().size() > 0) {
            adLayout.setVisibility(View.VISIBLE);
            // Adverts are appended to adBeanList rather than replacing it, and then setAdData
            // shows them.
            adBeanList.addAll(resourceBean.getAdvertInfo());//广告信息
            setAdData();//设置广告信息
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onShowWelfare(boolean getRtc) {
        super.onShowWelfare(getRtc);
        // With getRtc true, the dialog is skipped when the user's anchorpersonId equals the
        // welfare's, unless the role is 0. A tap then calls userRobWelfare if logged in or opens
        // login otherwise. With getRtc false, every tap opens login.
        if (getRtc) {
            if(Constants.userMode.getRole()==0 || !Constants.userMode.getAnchorpersonId()
                    .equals(welfareBean.getAnchorpersonId())) {
                welfareDialog = DialogShow.showRobWelfareDialog(UgcChatRoomActivity.this, welfareBean.getWelfareType(),
                        welfareBean.getWelfareAdUrl(), welfareBean.getWelfareAdLinkUrl(), new DialogShow.IBackCallBack() {
                            @Override
                            public void OnChoose(boolean bFinish) {
                                if (Constants.isLogin && Constants.userMode!=null) {
                                    userRobWelfare();
                                } else {
                                    gotoLogin();
                                }
                            }
                        });
            }
        } else {
            welfareDialog = DialogShow.showRobWelfareDialog(UgcChatRoomActivity.this, welfareBean.getWelfareType(),
                    welfareBean.getWelfareAdUrl(), welfareBean.getWelfareAdLinkUrl(), new DialogShow.IBackCallBack() {
                @Override
                public void OnChoose(boolean bFinish) {
                    gotoLogin();
                }
            });
        }
    }

    @Override
    public void showGuardDialog(String anchorId, String anchorName, String anchorIcon,
                                List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList) {
        // A new guard dialog is created on each call and kept in guardDialog.
        guardDialog = new MineGuardDialogXL();
        guardDialog.intentRenewAnchor(UgcChatRoomActivity.this, anchorId, anchorName, anchorIcon, shRankList);
        guardDialog.show(getSupportFragmentManager(), "MineGuardDialogXL");
    }

    public void buyGuardDialog(String anchorId, String anchorName) {
        renewDialog = new RenewGuardDialogXL();
        // The renew dialog uses the base class's context and programId together with the anchor
        // passed in.
        renewDialog.intentRenewAnchor(context, programId, "1", anchorId, anchorName, "1");
        renewDialog.show(getSupportFragmentManager(),"RenewGuardDialogXL");
    }

    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
    }

    /**
     * Position, song and state changes are ignored on this screen.
     */
    @Override
    public void onPosChange(int position, int curPlaySongId) {

    }

    @Override
    public void onSongChange() {

    }

    @Override
    public void onStateChange(int state) {

    }
}
