/*
 * Shows one anchor lottery and lets the anchor who created it revoke it. onCreate binds the views
 * and calls initView, which reads the intent extras and calls initData. initData fetches the
 * lottery by lotteryId and anchorId and fills either the live view (showLotteryInfo) or the
 * revoked summary (showRevokeInfo). A successful revoke runs initData(true) again, so the same
 * screen switches to the summary. objectBean holds the last fetched lottery and is read by the
 * display methods and the edit button.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.CustomHorizontalProgressWithNum;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

public class LotteryRevokeActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.rl_lottery_info)
    RelativeLayout lotteryInfoRl;
    @Bind(R.id.tv_lottery_name)
    TextView lotteryNameTv;
    @Bind(R.id.ll_timing_lottery)
    LinearLayout timingLotteryLl;
    @Bind(R.id.tv_time_left)
    TextView timeLeftTv;
    @Bind(R.id.ll_rush_lottery)
    LinearLayout rushLotteryLl;
    @Bind(R.id.tv_gift_num)
    TextView giftNumTv;
    @Bind(R.id.progress_lottery_rush)
    CustomHorizontalProgressWithNum rushLotteryProgress;
    @Bind(R.id.tv_gift_count)
    TextView giftCountTv;
    @Bind(R.id.ll_revoke_lottery)
    LinearLayout revokeLotteryLl;
    @Bind(R.id.tv_prize)
    TextView prizeTv;
    @Bind(R.id.tv_create_time_revoke)
    TextView createTimeRevokeTv;
    @Bind(R.id.btn_revoke)
    Button revokeBtn;
    @Bind(R.id.ll_revoke_success)
    LinearLayout revokeSuccessLl;
    @Bind(R.id.tv_lottery_condition)
    TextView lotteryConditionTv;
    @Bind(R.id.list_interaction)
    ListView interactionListView;
    @Bind(R.id.btn_edit)
    Button editBtn;
    @Bind(R.id.btn_back)
    Button backBtn;
    @Bind(R.id.tv_lottery_condition_title)
    TextView conditionTitleTv;
    @Bind(R.id.ll_revoke_edit)
    LinearLayout revokeEditLl;

    /**
     * Sent with both the fetch and the revoke request.
     */
    private String lotteryId;
    /**
     * The lottery's anchor; before a revoke is allowed, it is compared with
     * UserInfo.getAnchorId().
     */
    private String anchorId;
    /**
     * Read once from the intent. It only picks the layout for the first fetch, because
     * revokeLottery passes true directly.
     */
    private boolean isRevoked;
    /**
     * When equal to "1", the revoked summary hides revokeEditLl.
     */
    private String entrance;
    /**
     * columnId, broadcastId, programId, switchStatus and columnType are only passed on as extras
     * to LotterySendActivity, and columnId also to LotteryHistoryActivity.
     */
    private String columnId;
    private String broadcastId;
    private String programId;
    private boolean switchStatus;
    private String columnType;

    /**
     * Replaced by the fetched list when showRevokeInfo finds a non-empty one, and then handed to
     * the adapter.
     */
    private List<AnchorLotteryInfoBean.ObjectBean.InteractionListBean> interactionList = new ArrayList<>();
    /**
     * Starts as an empty bean, so the edit button has a value to pass before the first fetch
     * returns. Each reply with a non-null object replaces it.
     */
    private AnchorLotteryInfoBean.ObjectBean objectBean = new AnchorLotteryInfoBean.ObjectBean();
    /**
     * Created only for a timed lottery (type 0). It is cancelled in onDestroy and when the revoked
     * summary shows, so a closed or revoked screen stops ticking and does not open the send screen.
     */
    private CountDownTimer timer;

    /**
     * ButterKnife.bind must run after setContentView and before initView, because initView uses
     * the bound views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_revoke);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        // rightTxt is used right after initHeader; clicking it opens the history screen.
        initHeader("抽奖");
        rightTxt.setText("历史抽奖");
        rightTxt.setOnClickListener(this);

        // A missing string extra reads as null and a missing boolean as false, so without
        // isRevoked the live view is shown.
        lotteryId = getIntent().getStringExtra("lotteryId");
        anchorId = getIntent().getStringExtra("anchorId");
        columnId = getIntent().getStringExtra("columnId");
        broadcastId = getIntent().getStringExtra("broadcastId");
        programId = getIntent().getStringExtra("programId");
        switchStatus = getIntent().getBooleanExtra("switchStatus", false);
        columnType = getIntent().getStringExtra("columnType");
        isRevoked = getIntent().getBooleanExtra("isRevoked", false);
        entrance = getIntent().getStringExtra("entrance");

        lotteryInfoRl.setVisibility(View.VISIBLE);

        editBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        revokeBtn.setOnClickListener(this);

        initData(isRevoked);
    }


    /**
     * The isRevoke parameter, not the field, picks the branch, which lets revokeLottery force the
     * summary. If the result or its object is null, nothing is shown and objectBean keeps its old
     * value.
     */
    private void initData(boolean isRevoke) {
        new LotteryApi().getAnchorLotteryInfo(this, lotteryId, anchorId, new CallBack<AnchorLotteryInfoBean>(this) {
            @Override
            public void onResultOk(AnchorLotteryInfoBean result) {
                super.onResultOk(result);
                if (result != null && result.getObject() != null) {
                    objectBean = result.getObject();
                    if (isRevoke) {
                        showRevokeInfo();
                    } else {
                        showLotteryInfo();
                    }
                }
            }
        });
    }


    /**
     * Only lotteryType 0 and 1 get a section; for any other type only the name, the revoke button
     * and rightTxt become visible.
     */
    private void showLotteryInfo() {

        rightTxt.setVisibility(View.VISIBLE);

        lotteryNameTv.setVisibility(View.VISIBLE);
        revokeBtn.setVisibility(View.VISIBLE);
        lotteryNameTv.setText(objectBean.getLotteryName());

        // A timed lottery hides the other three sections and starts a countdown from getTimeLeft()
        // seconds.
        if (objectBean.getLotteryType() == 0) { //  定时抽奖
            rushLotteryLl.setVisibility(View.GONE);
            revokeLotteryLl.setVisibility(View.GONE);
            revokeSuccessLl.setVisibility(View.GONE);

            timingLotteryLl.setVisibility(View.VISIBLE);

            setTimeLeft(objectBean.getTimeLeft());

        } else if (objectBean.getLotteryType() == 1) { // 即时抽奖

            timingLotteryLl.setVisibility(View.GONE);
            revokeLotteryLl.setVisibility(View.GONE);
            revokeSuccessLl.setVisibility(View.GONE);

            rushLotteryLl.setVisibility(View.VISIBLE);

            // Only the first interaction's description labels the counts. A null or empty list
            // leaves the label blank, giving for example ":3/10".
            String interaction = "";
            if (objectBean.getInteractionList() != null && objectBean.getInteractionList().size() > 0) {
                interaction = objectBean.getInteractionList().get(0).getDesc();
            }
            int realCount = objectBean.getCurrentCount();    //  整形
            int targetCount = objectBean.getInteractCount(); //  整形
            // With currentCount 3 and interactCount 10, giftNumTv shows "3/10" and giftCountTv
            // shows the description followed by ":3/10".
            giftNumTv.setText(realCount + "/" + targetCount);
            giftCountTv.setText(interaction + ":" + realCount + "/" + targetCount);

            rushLotteryProgress.setIsShowText(false);
            rushLotteryProgress.setCurrentNum(realCount);
            rushLotteryProgress.setMaxNum(targetCount);
            // Integer division truncates: 3 of 10 gives 30, and 2 of 3 gives 66.
            rushLotteryProgress.setProgress(realCount * 100 / targetCount); // 不保留精度

        }
    }


    /**
     * The header is reset to the lottery name here. The timer is cancelled first, so a timed
     * lottery that was counting down cannot reach onFinish and jump to the send screen after it
     * has been revoked.
     */
    private void showRevokeInfo() {

        initHeader(objectBean.getLotteryName());
        if (timer != null) {
            timer.cancel();
        }
        timingLotteryLl.setVisibility(View.GONE);
        rushLotteryLl.setVisibility(View.GONE);

        lotteryNameTv.setVisibility(View.GONE);
        revokeBtn.setVisibility(View.GONE);
        rightTxt.setVisibility(View.GONE);

        // A revoked instant lottery hides the condition title and text; a timed one keeps them and
        // shows the joined names set below.
        if (objectBean.getLotteryType() == 1) { //  即时抽奖已撤回
            conditionTitleTv.setVisibility(View.GONE);
            lotteryConditionTv.setVisibility(View.GONE);
        }

        revokeLotteryLl.setVisibility(View.VISIBLE);
        revokeSuccessLl.setVisibility(View.VISIBLE);

        // This code only ever sets the edit section to GONE, so otherwise its visibility is
        // whatever the layout gives it.
        if ("1".equals(entrance)) {
            revokeEditLl.setVisibility(View.GONE);
        }

        if (objectBean != null) {
            prizeTv.setText(objectBean.getLotteryAward());
            createTimeRevokeTv.setText(objectBean.getCreateTime());

            // Names are joined with "/": conditions A, B and C give "A/B/C", and a null or empty
            // list gives empty text.
            String lotteryCondition = "";
            if (objectBean.getConditionList() != null && objectBean.getConditionList().size() > 0) {
                for (int i = 0; i < objectBean.getConditionList().size(); i++) {
                    if (i == 0) {
                        lotteryCondition = objectBean.getConditionList().get(i).getName();
                    } else {
                        lotteryCondition = lotteryCondition + "/" + objectBean.getConditionList().get(i).getName();
                    }
                }
            }
            lotteryConditionTv.setText(lotteryCondition);

            // The adapter is set only when interactions exist; otherwise the ListView keeps its
            // current adapter.
            if (objectBean.getInteractionList() != null && objectBean.getInteractionList().size() > 0) {
                interactionList = objectBean.getInteractionList();
                interactionListView.setAdapter(new LotteryRevokeInteractionAdapter(this, interactionList));
            }
        }
    }


    /**
     * timeLeft is in seconds. The timer runs timeLeft*1000 ms and ticks every 1000 ms, so 90 shows
     * the remaining whole seconds through TimerUtils.intToTime roughly once a second. It is stored
     * in the field so that onDestroy and showRevokeInfo can cancel it.
     */
    private void setTimeLeft(long timeLeft) {
        timer = new CountDownTimer(timeLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftTv.setText(TimerUtils.intToTime((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // At zero this screen is replaced by LotterySendActivity. The anchor id passed is
                // the logged-in user's from UserInfo, not the anchorId field.
                timeLeftTv.setText("0:00");
                Intent intent = new Intent(LotteryRevokeActivity.this, LotterySendActivity.class);
                intent.putExtra("anchorId", UserInfo.getAnchorId());
                intent.putExtra("columnId", columnId);
                intent.putExtra("broadcastId", broadcastId);
                intent.putExtra("programId", programId);
                intent.putExtra("switchStatus", switchStatus);
                intent.putExtra("columnType", columnType);
                startActivity(intent);
                LotteryRevokeActivity.this.finish();
            }
        }.start();
    }


    /**
     * Picks the action by comparing v with each of the four views this activity registered itself
     * on.
     */
    @Override
    public void onClick(View v) {
        if (v == rightTxt) {
            Intent intent = new Intent(this, LotteryHistoryActivity.class);
            intent.putExtra("anchorId", UserInfo.getAnchorId());
            intent.putExtra("columnId", columnId);
            startActivity(intent);
        } else if (v == revokeBtn) {
            // Only the lottery's own anchor may revoke; anyone else gets a toast and no request is
            // sent. Even for the anchor, the request is sent only from the dialog's OK, and cancel
            // does nothing.
            if (UserInfo.getAnchorId().equals(anchorId)) {
                DialogShow.lotteryRevokeConfirm(this, new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        revokeLottery();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                YToast.shortToast(this, "非本人发起的抽奖不可撤回哦~");
            }
        } else if (v == editBtn) {
            // Edit passes the whole objectBean, so it carries the last fetched lottery, or the
            // empty initial bean. This screen then closes.
            Intent intent = new Intent(this, LotterySendActivity.class);
            intent.putExtra("objectBean", objectBean);
            intent.putExtra("broadcastId", broadcastId);
            intent.putExtra("columnId", columnId);
            intent.putExtra("anchorId", UserInfo.getAnchorId());
            intent.putExtra("programId", programId);
            intent.putExtra("switchStatus", switchStatus);
            intent.putExtra("columnType", columnType);
            startActivity(intent);
            finish();

        } else if (v == backBtn) {
            // Back opens a new send screen with the same extras as the countdown's end, but
            // without objectBean, and then closes this one.
            Intent intent = new Intent(this, LotterySendActivity.class);
            intent.putExtra("anchorId", UserInfo.getAnchorId());
            intent.putExtra("columnId", columnId);
            intent.putExtra("broadcastId", broadcastId);
            intent.putExtra("programId", programId);
            intent.putExtra("switchStatus", switchStatus);
            intent.putExtra("columnType", columnType);
            startActivity(intent);
            finish();
        }
    }


    /**
     * On success the lottery is fetched again and shown as revoked, instead of the views being
     * edited locally. On error the server's getDes() message is shown, and on onNull a fixed retry
     * message.
     */
    private void revokeLottery() {
        new LotteryApi().revokeLottery(this, lotteryId, anchorId, new CallBack<BaseBean>(this) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                initData(true);
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(LotteryRevokeActivity.this, result.getDes());
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(LotteryRevokeActivity.this, "撤回失败，请重试");
            }
        });
    }

    /**
     * Cancelling here stops ticks and onFinish from running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
