/*
 * Runs the second chat-room variant on top of BaseChatRoomActivity, which supplies the shared
 * fields and callbacks, and this class fills in the room type, layout, ads, welfare dialog,
 * live-end dialog and playback widgets. Column resources are requested in initData, and
 * onGetColumnResource then shows or hides the ad strip. Player callbacks (onPosChange,
 * onSongChange, onStateChange) update the seek bar, round progress, time labels and cover
 * animation, and only while isActive is set. Static Constants fields are shared state: onCreate
 * sets initColumnHistory to true, and finish sets it back to false and resets the date range to
 * the current week.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.guard.RenewGuardDialog;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.DialogShow;

import java.util.Date;

/**
 * 新聊天室
 */
public class NewChatRoomActivity extends BaseChatRoomActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches anchor info with true before raising the shared column-history flag, which
        // finish clears again.
        getAnchorInfo(true);
        Constants.initColumnHistory = true;
    }

    @Override
    protected int getRoomType() {
        // Fixed room type code 2, returned to the base class.
        return 2;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.new_chat_room_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        initNewView();
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // Requests the column resource with the first-data flag set, then the resource list.
        getColumnResource(true);
        getColumnResourceList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onGetColumnResource(boolean isFirstData, ColumnResourceBean result) {
        super.onGetColumnResource(isFirstData, result);
        //广告
        if (result.getAdvertInfo() != null && result.getAdvertInfo().size() > 0) {
            adLayout.setVisibility(View.VISIBLE);
            // Appends to adBeanList rather than replacing it, so each non-empty result adds its
            // entries before setAdData runs.
            adBeanList.addAll(result.getAdvertInfo());
            setAdData();
        } else
            adLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onShowWelfare(boolean isLogin) {
        super.onShowWelfare(isLogin);
        if (isLogin) {
            // Role is checked first, so a role-0 user skips the anchor comparison. A non-zero-role
            // user whose anchorperson id matches the welfare's anchor gets no dialog.
            if (Constants.userMode.getRole() != 0 && Constants.userMode.getAnchorpersonId().equals(welfareBean.getAnchorpersonId())) {
                return;
            }
            welfareDialog = DialogShow.showRobWelfareDialog(NewChatRoomActivity.this, 1, welfareBean.getWelfareType(),
                    welfareBean.getWelfareAdUrl(), welfareBean.getWelfareAdLinkUrl(), new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            // Login is checked again at click time, so a user who is no longer
                            // logged in, or has a null userMode, is sent to login instead of
                            // robbing.
                            if (Constants.isLogin && Constants.userMode != null) {
                                //抢福利
                                userRobWelfare();
                            } else {
                                //登陆
                                gotoLogin();
                            }
                        }
                    });
        } else {
            // For a logged-out viewer, every choice in the welfare dialog leads to login.
            welfareDialog = DialogShow.showRobWelfareDialog(this, 1, welfareBean.getWelfareType(),
                    welfareBean.getWelfareAdUrl(), welfareBean.getWelfareAdLinkUrl(), new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            //登陆
                            gotoLogin();
                        }
                    });
        }
    }

    public void buyGuardDialog(String anchorpersonId, String anchorpersonName, String anchorpersonHeadUrl) {
        RenewGuardDialog dialog = new RenewGuardDialog();
        dialog.intentRenewAnchor(context, programId, "1", anchorpersonId, anchorpersonName, anchorpersonHeadUrl, "1");
        dialog.show(getSupportFragmentManager(), "RenewGuardDialog");
    }

    @Override
    protected void onLiveEnd() {
        super.onLiveEnd();
        DialogShow.showLiveEndDialog(this, "直播结束", "更多精彩", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                //继续播放
                Intent intent = new Intent();
                // Continuing playback builds an intent with status "3" and the current programme,
                // broadcast, column and room ids, and passes it straight to onNewIntent instead of
                // restarting the activity.
                intent.putExtra("status", "3");
                intent.putExtra("programId", programId);
                intent.putExtra("broadcastId", broadcastId);
                intent.putExtra("columnId", columnId);
                intent.putExtra("roomId", roomId);
                onNewIntent(intent);
                // Reloads the programme list for the same broadcast after the intent is handled.
                getProgramList(broadcastId);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onPosChange(int pos, int duration) {
        if (isActive) {
            // The max is changed only for a positive, different duration. With duration 0 the old
            // max stays, but the total label still shows the text for 0.
            if (duration > 0 && seekBar.getMax() != duration) {
                seekBar.setMax(duration);
                pbRound.setMax(duration);
            }
            pbRound.setValue(pos);
            seekBar.setProgress(pos);
            tvCurrentTime.setText(TimerUtils.intToTime(pos));
            tvTotalTime.setText(TimerUtils.intToTime(duration));
        }
    }

    @Override
    public void onSongChange() {
        if (isActive) {
            // A new song resets both time labels and both progress widgets to zero until the next
            // position update.
            tvCurrentTime.setText("00:00");
            tvTotalTime.setText("00:00");
            pbRound.setValue(0);
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStateChange(int state) {
        if (isActive) {
            // State 1 starts the cover rotation, and any other state clears it.
            if (state == 1) {
                imgPbCover.startAnimation(rotateAnim);
            } else {
                imgPbCover.clearAnimation();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The auto-skip loop is stopped whenever the activity stops, if a handler exists.
        if (resInfoAutoSkipHandler != null)
            resInfoAutoSkipHandler.stopLoop();
    }

    @Override
    public void finish() {
        super.finish();
        // Index 0 of getWeeksByDate is stored as the start date and index 6 as the end date, each
        // from a separate new Date().
        Constants.startDate = TimerUtils.getWeeksByDate(new Date()).get(0);
        Constants.endDate = TimerUtils.getWeeksByDate(new Date()).get(6);
        Constants.initColumnHistory = false;
        Constants.selectDate = new Date();
    }
}
