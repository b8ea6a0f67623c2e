/*
 * Specializes the shared chat room screen for room type 1. On creation it requests anchor info and
 * column resources, then maps each resource list in the reply onto toolbar slots through
 * updateResourceStatus and shows or hides the advert strip. It also opens the welfare, guard and
 * live-end dialogs for this room type. While the screen is active it mirrors the playback position
 * into the seek bar, progress bar and time labels. On finish it puts the shared date fields and
 * the column-history flag in Constants back to today's week.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.DialogShow;

import java.util.Date;
import java.util.List;

public class XlChatRoomActivity extends BaseChatRoomActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both loads pass true here, while onNewIntent refetches column resources with false.
        getAnchorInfo(true);
        getColumnResource(true);
        // Set here and cleared again in finish, so this flag in Constants is true only between
        // this screen's onCreate and its finish.
        Constants.initColumnHistory = true;
    }

    @Override
    protected int getRoomType() {
        return 1;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.live_chat_room_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        initXlView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent, including the one built by the live-end dialog's onOkClick, refetches only
        // column resources, passing false; anchor info is not reloaded.
        getColumnResource(false);
    }

    /**
     * Each resource kind switches one toolbar slot on or off: 0 vote, 1 content, 2 topic, 3
     * campaign, 4 shop. Only the first entry of a non-empty list is stored, so a reply with three
     * topics keeps just topicInfo.get(0).
     */
    @Override
    protected void onGetColumnResource(boolean isFirst, ColumnResourceBean result) {
        super.onGetColumnResource(isFirst, result);
        if (result.getVoteInfo() != null && result.getVoteInfo().size() > 0) {
            updateResourceStatus(true, 0, "", false);
            voteInfoBean = result.getVoteInfo().get(0);
        } else {
            updateResourceStatus(false, 0, "", false);
        }
        // Content has no list; slot 1 is on only when getContent() equals 1, so a value of 0 or 2
        // turns it off.
        updateResourceStatus(result.getContent() == 1, 1, "", false);
        if (result.getTopicInfo() != null && result.getTopicInfo().size() > 0) {
            topicBean = result.getTopicInfo().get(0);
            updateResourceStatus(true, 2, "", false);
        } else {
            updateResourceStatus(false, 2, "", false);
        }
        if (result.getCampaignInfo() != null && result.getCampaignInfo().size() > 0) {
            campaignBean = result.getCampaignInfo().get(0);
            updateResourceStatus(true, 3, "", false);
        } else {
            updateResourceStatus(false, 3, "", false);
        }
        if (result.getShoppingInfo() != null && result.getShoppingInfo().size() > 0) {
            shopBean = result.getShoppingInfo().get(0);
            updateResourceStatus(true, 4, "", false);
        } else {
            updateResourceStatus(false, 4, "", false);
        }

        if (result.getAdvertInfo() != null && result.getAdvertInfo().size() > 0) {
            adLayout.setVisibility(View.VISIBLE);
            // New adverts are appended to adBeanList rather than replacing it, and setAdData then
            // renders the list.
            adBeanList.addAll(result.getAdvertInfo());
            setAdData();
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // Only a call with isFirst true resets the height.
        if (isFirst) {
            resetHeight(false, "");
        }
    }

    @Override
    protected void onShowWelfare(boolean isLogin) {
        super.onShowWelfare(isLogin);
        if (isLogin) {
            // A logged-in user gets the dialog only when their role is 0 or their anchorperson id
            // differs from the welfare's. A user with a non-zero role whose id matches sees
            // nothing.
            if (Constants.userMode.getRole() == 0 || !Constants.userMode.getAnchorpersonId().equals(welfareBean.getAnchorpersonId()))
                welfareDialog = DialogShow.showRobWelfareDialog(this, welfareBean.getWelfareType(),
                        welfareBean.getWelfareAdUrl(), welfareBean.getWelfareAdLinkUrl(), new DialogShow.IBackCallBack() {
                            @Override
                            public void OnChoose(boolean bFinish) {
                                // Login is checked again when the choice is made. userRobWelfare
                                // runs only for a logged-in user with a user model; anyone else is
                                // sent to login.
                                if (Constants.isLogin && Constants.userMode != null) {
                                    userRobWelfare();
                                } else {
                                    gotoLogin();
                                }
                            }
                        });
        } else {
            // Logged-out users see the same dialog, but any choice leads to login.
            welfareDialog = DialogShow.showRobWelfareDialog(this, welfareBean.getWelfareType(),
                    welfareBean.getWelfareAdUrl(), welfareBean.getWelfareAdLinkUrl(), new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            gotoLogin();

                        }
                    });

        }
    }

    @Override
    public void showGuardDialog(String anchorId, String anchorName, String anchorIcon, List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList) {
        guardDialog = new MineGuardDialogXL();
        guardDialog.intentRenewAnchor(this, anchorId, anchorName, anchorIcon, shRankList);
        guardDialog.show(getSupportFragmentManager(), "MineGuardDialogXL");
    }

    public void buyGuardDialog(String anchorId, String anchorName) {
        renewDialog = new RenewGuardDialogXL();
        renewDialog.intentRenewAnchor(context, programId, "1", anchorId, anchorName, "1");
        renewDialog.show(getSupportFragmentManager(), "RenewGuardDialogXL");
    }

    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
        DialogShow.showLiveEndNewDialog(this, columnId, columnName, new DialogShow.LiveCallBack() {
            @Override
            public void onSubscribe(boolean isSubscribe) {
                if (isSubscribe) {
                    // The tag holds "1" for subscribed and "0" otherwise, kept in step with the
                    // button label.
                    tvSubscribe.setTag("1");
                    tvSubscribe.setText("已订阅");
                } else {
                    tvSubscribe.setTag("0");
                    tvSubscribe.setText("订阅");
                }
            }

            @Override
            public void onOkClick() {
                // Builds an intent with status "3" and the current ids and hands it straight to
                // onNewIntent. The room refreshes its column resources in place instead of
                // starting a new activity, then reloads the program list for broadcastId.
                Intent intent = new Intent();
                intent.putExtra("status", "3");
                intent.putExtra("programId", programId);
                intent.putExtra("broadcastId", broadcastId);
                intent.putExtra("columnId", columnId);
                intent.putExtra("roomId", roomId);
                onNewIntent(intent);
                getProgramList(broadcastId);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onPosChange(int position, int total) {
        if (isActive) {
            // The max is reset only for a positive total that differs from the current one, so a
            // total of 0 keeps the previous range; both bars always share the same max and
            // progress.
            if (total > 0 && seekBar.getMax() != total) {
                seekBar.setMax(total);
                progressBar.setMax(total);
            }
            seekBar.setProgress(position);
            progressBar.setProgress(position);
            tvCurrentTime.setText(TimerUtils.intToTime(position));
            tvTotalTime.setText(TimerUtils.intToTime(total));
        }
    }

    @Override
    public void onSongChange() {
        if (isActive) {
            // Clears both labels and bars at once, so the previous track's position does not show
            // until the next onPosChange.
            tvCurrentTime.setText("00:00");
            tvTotalTime.setText("00:00");
            seekBar.setProgress(0);
            progressBar.setProgress(0);
        }
    }

    @Override
    public void onStateChange(int state) {
        if (!isActive) {
        }
    }

    @Override
    public void finish() {
        // After super.finish, startDate and endDate take entries 0 and 6 of the list
        // getWeeksByDate returns for today, selectDate becomes now, and initColumnHistory is
        // cleared, undoing onCreate.
        super.finish();
        Constants.startDate = TimerUtils.getWeeksByDate(new Date()).get(0);
        Constants.endDate = TimerUtils.getWeeksByDate(new Date()).get(6);
        Constants.initColumnHistory = false;
        Constants.selectDate = new Date();
    }
}
