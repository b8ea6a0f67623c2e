/*
 * Loads one question by the id passed in the launch intent, shows it as a single-row list, and
 * opens reply screens when answer or question events arrive. Each load runs initData, which
 * replaces the row, recomputes the view type with setType, then picks one of five adapters from
 * that type. For types "2" and "4" a one-second CountDownTimer also redraws the row. onStop
 * cancels that timer, and the next onResume reload builds it again. The share button reads the
 * latest result, because its listener is set again on every successful load.
 */
package com.dravovel.xlyt.module.qa;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QADetailBean;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.event.AnswerEvent;
import com.dravovel.xlyt.module.qa.event.AnswerRefreshEvent;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.qa.event.QuestionEvent;
import com.dravovel.xlyt.module.qa.expert.QAExpertAnswerAdapter;
import com.dravovel.xlyt.module.qa.expert.QAExpertQuestionAdapter;
import com.dravovel.xlyt.module.qa.main.QAMainListAdapter;
import com.dravovel.xlyt.module.newqa.user.QANewUserQuestionAdapter;
import com.dravovel.xlyt.module.newqa.user.QANewUserWatchAdapter;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 问答详情
 */


public class QADetailActivity extends AppActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    /**
     * Holds at most one question. It is cleared and refilled only when a response has an object,
     * so a response without one leaves the previous item in place.
     */
    List<QARecommendBean> dataList = new ArrayList<>();
    private String questionId;
    /**
     * Starts as the intent's "type" extra, which the timer checks. setType overwrites it on every
     * successful response, so the server data decides the adapter.
     */
    private String type;
    private ReplyFragment replyFragment;
    /**
     * Rebuilt on each initTimer call and cancelled in onStop.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_detail);
        ButterKnife.bind(this);
        initHeader("问答详情");
        questionId = getIntent().getStringExtra("questionId");
        // A missing extra leaves type null. Every check compares with "n".equals(type), so null
        // matches no branch.
        type = getIntent().getStringExtra("type");
        initView();
    }

    /**
     * Any previous timer is cancelled and a new one is built for the adapter passed now. It ticks
     * every second for 100000000 ms (about 27.8 hours) and redraws the list on each tick.
     */
    private void initTimer(final YAdapter yAdapter) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            timer = new CountDownTimer(100000000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    yAdapter.notifyDataSetChanged();
                    // Only type "4" closes the screen here. Once that adapter's list is null or
                    // empty, the screen finishes, shows an "expired" toast, and posts an
                    // AnswerRefreshEvent with minus set.
                    if ("4".equals(type) && (yAdapter.getList() == null || yAdapter.getList().size() == 0)) {
                        finish();
                        YToast.shortToast(QADetailActivity.this, "该提问已过期");
                        AnswerRefreshEvent event = new AnswerRefreshEvent();
                        event.setMinus(true);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        }

    }

    private void initView() {
        rightImg.setVisibility(View.VISIBLE);
        if (shouldWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_share);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
        }
        // Pull-to-refresh is turned off. The data reloads only in onResume and after a QAEvent.
        swipeLayout.setEnabled(false);
    }

    @Subscribe
    public void onEvent(AnswerEvent event) {
        // A fragment that is still added is reused as it is. Otherwise a new one is built from the
        // event's question id and its numeric type turned into a string.
        if (replyFragment == null || !replyFragment.isAdded()) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(), String.valueOf(event.getType()), true);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_layout, replyFragment)
                .show(replyFragment)
                .commit();
    }

    @Subscribe
    public void onEvent(QuestionEvent event) {
        if (replyFragment == null || !replyFragment.isAdded()) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(), String.valueOf(event.getType()), true);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_layout, replyFragment)
                .show(replyFragment)
                .commit();
    }

    @Subscribe
    public void onEvent(QAEvent event) {
        // replyFragment is only assigned by the AnswerEvent and QuestionEvent handlers, so this
        // handler relies on one of them having run first. It detaches the reply screen and then
        // reloads the question.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_layout, replyFragment)
                .detach(replyFragment)
                .commit();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onCreate. This
        // is also what restarts the countdown timer after onStop.
        initData();
    }

    private void initData() {
        // Sends the current user id, the expert id and the question id. The second CallBack
        // argument is passed as true.
        new QAApi().getQADetail(this, UserInfo.getUser().getId(), UserInfo.getExpertId(), questionId, new CallBack<QADetailBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(final QADetailBean result) {
                super.onResultOk(result);
                if (result.getObject() != null) {
                    dataList.clear();
                    dataList.add(result.getObject());
                }
                // This must run before the adapter is chosen. When the response has no object, it
                // sets type to "1", so the list adapter shows whatever dataList still holds.
                setType(result);
                if ("1".equals(type)) {
                    QAMainListAdapter qaMainListAdapter = new QAMainListAdapter(QADetailActivity.this, dataList, true);
                    listView.setAdapter(qaMainListAdapter);
                } else if ("2".equals(type)) {
                    // setType gives "2" only when getObject() is non-null, so this dereference
                    // cannot reach a null object. It stores the question's expert id in a static
                    // field of QAQuestionActivity.
                    QAQuestionActivity.expertId = result.getObject().getExpertId();
                    QANewUserQuestionAdapter adapter = new QANewUserQuestionAdapter(QADetailActivity.this, dataList, true);
                    listView.setAdapter(adapter);
                    initTimer(adapter);
                } else if ("3".equals(type)) {
                    QANewUserWatchAdapter qaUserWatchAdapter = new QANewUserWatchAdapter(QADetailActivity.this, dataList, true);
                    listView.setAdapter(qaUserWatchAdapter);
                } else if ("4".equals(type)) {
                    QAExpertQuestionAdapter expertQuestionAdapter = new QAExpertQuestionAdapter(QADetailActivity.this, dataList, true);
                    listView.setAdapter(expertQuestionAdapter);
                    initTimer(expertQuestionAdapter);
                } else if ("5".equals(type)) {
                    //专家回答
                    boolean isExpert = false;
                    // The answer adapter gets owner rights only when the user is an expert and the
                    // expert id equals this question's expert id. For example, expert ids "7" and
                    // "7" give true, and "7" and "9" give false.
                    if (result.getObject() != null && UserInfo.isExpert() && UserInfo.getExpertId().equals(result.getObject().getExpertId())) {
                        isExpert = true;
                    }
                    QAExpertAnswerAdapter qaExpertQuestionAdapter = new QAExpertAnswerAdapter(QADetailActivity.this, dataList, isExpert, true);
                    listView.setAdapter(qaExpertQuestionAdapter);
                }
                String shareType;
                // The expert check is skipped here. Only the id comparison picks share type "2",
                // and any other result, including a null object, picks "1".
                if (result.getObject() != null && UserInfo.getExpertId().equals(result.getObject().getExpertId())) {
                    shareType = "2";
                } else {
                    shareType = "1";
                }
                final String finalShareType = shareType;
                rightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is ignored when the loaded result had no question object.
                        if (result.getObject() == null) {
                            return;
                        }
                        PlayWxShareUtil.shareQA(QADetailActivity.this,
                                result.getObject().getExpertName(),
                                result.getObject().getQuestionId(),
                                finalShareType,
                                String.valueOf(result.getObject().getChargeAmount()),
                                "",
                                result.getObject().getExpertId(),
                                new ShareUtil.OnPlatformClickListener() {
                                    @Override
                                    public void onPlatformClick() {
                                        // Records a SHARE action against this question id only
                                        // once a platform is picked, not when the share sheet
                                        // opens.
                                        AppUserRecord.record(QADetailActivity.this
                                                , ""
                                                , AppUserRecord.ActionType.SHARE
                                                , result.getObject().getQuestionId()
                                                , ""
                                                , ""
                                                , AppUserRecord.ObjType.QA);
                                    }
                                }
                        );
                    }
                });
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only cancels the timer and keeps the reference. initTimer cancels it again before
        // building a replacement.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Decision table. For an expert, a null or empty qaList gives "4" and any answers give "5".
     * For other users, their own question gives "2", enableView == 1 gives "3", and everything
     * else gives "1". For example, a non-expert viewing someone else's question with enableView 0
     * gets "1".
     */
    private void setType(QADetailBean result) {
        type = "1";
        if (result != null && result.getObject() != null) {
            QARecommendBean bean = result.getObject();
            if (UserInfo.isExpert()) {
                if (bean.getQaList() == null || bean.getQaList().size() == 0) {
                    type = "4";//专家模式下，无回答列表
                } else {
                    type = "5";//专家模式下，有回答列表
                }
            } else {
                // getAppUserId() is dereferenced directly, so a non-expert view needs the question
                // to carry an owner id.
                if (bean.getAppUserId().equals(UserInfo.getUser().getId())) {
                    type = "2";//用户模式下，是自己的提问
                } else {
                    if (bean.getEnableView() == 1) {
                        type = "3";
                    } else {
                        type = "1";
                    }
                }
            }

        }
    }


}
