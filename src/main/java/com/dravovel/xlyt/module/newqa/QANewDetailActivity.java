/*
 * Shows one question, loaded by its id, with its answers, and offers the actions the current user
 * may take on it. onResume, closing the reply panel and the end of the answer countdown all call
 * initData. initData rebuilds the adapter, header, footer, buy bar and share button from the fresh
 * response, so every helper it calls must cope with running again. Action buttons post a
 * QuestionEvent with type 1, 2 or 3, and the onEvent handlers turn that into a reply fragment in
 * fragment_layout. Paying to watch goes through showPayDialog and then createOrder, which restores
 * the hidden answers and reports the watch.
 */
package com.dravovel.xlyt.module.newqa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QADetailBean;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.QASubListItemBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.AnswerEvent;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.qa.event.QuestionEvent;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答详情页面
 */
public class QANewDetailActivity extends AppActivity {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout; //下拉刷新

    @Bind(R.id.btn_qa_bottom)
    Button btnQABottom;

    @Bind(R.id.ll_qa_bottom)
    LinearLayout llQABottom;

    @Bind(R.id.ll_buy)
    LinearLayout llBuy;

    @Bind(R.id.iv_head)
    ImageView ivHead;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.rv_tag)
    RecyclerView rvTag;

    @Bind(R.id.rl_user_info)
    RelativeLayout rlUserInfo;

    @Bind(R.id.tv_bubble)
    TextView tvBubble;

    @Bind(R.id.tv_fillet)
    TextView tvFillet;

    @Bind(R.id.rl_bubble)
    RelativeLayout rlBubble;

    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * Both views are inflated on the first load and reused afterwards. initHeaderView and
     * initFootView detach them before each reload, so each is attached at most once.
     */
    View headerView;
    View footView;
    private String questionId;  //问题id
    /**
     * Read from the launch intent. The value "2" treats the viewer as the asker, skips the
     * no-answer actions and allows the answer countdown.
     */
    private String type;
    /**
     * Holds the latest question detail and is replaced on each successful load. Click handlers
     * read it when clicked, so they act on the newest data.
     */
    private QARecommendBean qaBean;
    private QANewDetailAdapter adapter;
    /**
     * Guards the one-time watch record, so reloads from onResume or the timer do not report the
     * view again.
     */
    private boolean isFirstLoading = true;
    /**
     * At most one countdown runs. Each load cancels the previous one before it may start another,
     * and onDestroy cancels it.
     */
    private CountDownTimer timer;

    /**
     * Kept across events so that repeated reply actions reuse the fragment while it is still
     * added.
     */
    private ReplyFragment replyFragment;

    /**
     * Created and added only once; adding it on every load would stack extra spacing between the
     * tags.
     */
    private RecyclerView.ItemDecoration tagSpacing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // content view. Data is loaded in onResume rather than here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_detail);
        ButterKnife.bind(this);
        initHeader("问答详情");
        questionId = getIntent().getStringExtra("questionId");
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        // The right header icon acts as the share button, and initShare sets its listener on each
        // load. When shouldWhiteTheme is false, the icon is tinted white.
        rightImg.setVisibility(View.VISIBLE);
        if (shouldWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_share);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));

        }

        //不让下拉刷新
        swipeLayout.setEnabled(false);
    }

    /**
     * 追答事件
     */
    @Subscribe
    public void onEvent(AnswerEvent event) {
        // A new fragment is built only when none exists or the old one is no longer added, so a
        // panel already on screen is reused. It is built from the event's question id and its type
        // as text.
        if (replyFragment == null || !replyFragment.isAdded()) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(), String.valueOf(event.getType()), true);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, replyFragment).show(replyFragment).commit();
    }

    /**
     * 抢答／回答／追问／追答
     */
    @Subscribe
    public void onEvent(QuestionEvent event) {
        // Follows the same reuse rule; the type chosen by the button that posted the event (1, 2
        // or 3) is passed on as a string.
        if (replyFragment == null || !replyFragment.isAdded()) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(), String.valueOf(event.getType()), true);
        }
        //开始添加
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, replyFragment).show(replyFragment).commit();
    }

    /**
     * 收起互动
     */
    @Subscribe
    public void onEvent(QAEvent event) {
        // Detaching removes the panel's view and leaves isAdded false, so the next event builds a
        // fresh fragment. The reload that follows shows any reply just sent.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, replyFragment).detach(replyFragment).commit();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the login screen opened by the
        // pay bubble.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so that its onFinish cannot start a load after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
    }

    private void initData() {
        new QAApi().getQADetail(QANewDetailActivity.this, UserInfo.getUser().getId(), UserInfo.getExpertId(), questionId, new CallBack<QADetailBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(QADetailBean result) {
                super.onResultOk(result);
                // A response without an object leaves the previous content and timer untouched.
                if (result.getObject() == null) return;
                qaBean = result.getObject();
                List<QASubListItemBean> list = new ArrayList<>();
                // With no answers yet, a single placeholder row of type 1 carries the expert's
                // details. The current expert never sees it for their own question. An expert sees
                // it for other questions only when one is assigned. When a list exists a copy of it
                // is used, so hiding unpaid answers keeps the bean's list for after a purchase.
                if (qaBean.getQaList() == null && (!UserInfo.isExpert() || !TextUtils.isEmpty(result.getObject().getExpertId())) && !UserInfo.getExpertId().equals(result.getObject().getExpertId())) {
                    QASubListItemBean itemBean = new QASubListItemBean();
                    itemBean.setExpertIcon(qaBean.getExpertIcon());
                    itemBean.setExpertId(qaBean.getExpertId());
                    itemBean.setExpertName(qaBean.getExpertName());
                    itemBean.setClassifyName(qaBean.getClassifyName());
                    itemBean.setCreateTime(qaBean.getCreateTime());
                    itemBean.setType(1);
                    itemBean.setClassifyList(qaBean.getClassifyList());
                    list.add(itemBean);
                } else if (qaBean.getQaList() != null) {
                    list = new ArrayList<>(qaBean.getQaList());
                }

                // Hidden first, so that only the footer logic run below can show the bottom action
                // bar for this load.
                llQABottom.setVisibility(View.GONE);

                // A new adapter is made on every load; its list is the placeholder row, a copy of
                // the answers, or empty.
                adapter = new QANewDetailAdapter(QANewDetailActivity.this, qaBean, list, true);

                if (headerView == null)
                    headerView = getLayoutInflater().inflate(R.layout.qa_new_activity_detail_header, null);
                initHeaderView(result);

                if (footView == null)
                    footView = getLayoutInflater().inflate(R.layout.qa_new_activity_detail_footer, null);
                initFootView(result);

                // Adds back the header that initHeaderView removed, keeping exactly one header
                // across reloads.
                listView.addHeaderView(headerView);
                listView.setAdapter(adapter);
                // When answers exist but cannot be viewed, the adapter's copy is cleared and the
                // buy bar is shown instead. The bean keeps its own list for createOrder to
                // restore. The bottom bar is hidden again even if the footer logic showed it.
                if (qaBean.getEnableView() == 0 && qaBean.getQaList() != null) {
                    adapter.getList().clear();
                    adapter.notifyDataSetChanged();
                    llBuy.setVisibility(View.VISIBLE);
                    llQABottom.setVisibility(View.GONE);
                    initBuyBottom();

                } else {
                    llBuy.setVisibility(View.GONE);
                }

                initShare(result);
                //第一次进来，记录围观
                if (isFirstLoading) {
                    isFirstLoading = false;
                    // Only a viewable, free question is recorded here; a paid watch is recorded in
                    // createOrder after the purchase.
                    if (qaBean.getEnableView() == 1 && qaBean.getIsFee() == 0) {
                        //未收费的才需要调用
                        watchNotice(QANewDetailActivity.this);
                    }
                }

                // Cancelling before a new timer is made stops several countdowns from each
                // reloading the page when they finish.
                if (timer != null) timer.cancel();

                //QA 倒计时，到期后重新加载
                if ("2".equals(type) && qaBean.getAnswerStatus() == 0) {
                    // The countdown runs for the time left until the expiry date and ticks each
                    // second. If 90000 ms are left, the list is redrawn about 90 times and then
                    // reloaded once through onFinish.
                    timer = new CountDownTimer(TimerUtils.getTimeLeftLong(qaBean.getExpireDate()), 1000) {
                        @Override
                        public void onTick(long l) {
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFinish() {
                            initData();
                        }
                    };
                    timer.start();

                }
            }
        });
    }

    /**
     * 付费围观底部
     */
    private void initBuyBottom() {
        // The avatar is loaded only when an icon address is present; otherwise ivHead keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(qaBean.getExpertIcon()))
            YPic.with(this)
                    .into(ivHead)
                    .resize(40, 40)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(qaBean.getExpertIcon());
        tvName.setText(qaBean.getExpertName());
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (tagSpacing == null) {
            // The spacing is 3 density units converted to pixels, for example 6 px at density 2.0;
            // the cast drops any fraction.
            tagSpacing = new SpacesItemDecoration((int) (3 * Screen.density));
            rvTag.addItemDecoration(tagSpacing);
        }
        rvTag.setLayoutManager(mLayoutManage);
        QATagAdapter qaTagAdapter = new QATagAdapter(this, qaBean.getClassifyList());
        rvTag.setAdapter(qaTagAdapter);

        tvContent.setVisibility(View.GONE);
        // Removes any drawables around the bubble text, since the bubble now serves as the pay
        // button.
        tvBubble.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login first, and the reload in onResume then
                // decides whether payment is still needed.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(QANewDetailActivity.this, LoginActivity.class));
                } else if (qaBean.getEnableView() == 0) {
                    showPayDialog(QANewDetailActivity.this, false);
                }
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expert page opens with the expert id only when expertDelStatus is 0; any
                // other value shows a toast instead.
                if (qaBean.getExpertDelStatus() == 0) {
                    startActivity(new Intent(QANewDetailActivity.this, QANewExpertMainActivity.class).putExtra("expertId", qaBean.getExpertId()));
                } else {
                    YToast.shortToast(QANewDetailActivity.this, R.string.expert_not_available);
                }
            }
        });
        // The label is the minimum charge, then the coin name from Constants, then the watch text.
        // A minimum charge of 5 gives "5" followed by the coin name.
        tvBubble.setText(qaBean.getMinCharge() + Constants.xnbName + " 围观一下");
    }

    private void initHeaderView(QADetailBean result) {
        // Removed first because initData adds the header again after this call; without the
        // removal, each reload would add another copy.
        listView.removeHeaderView(headerView);
        ImageView ivChase = (ImageView) headerView.findViewById(R.id.iv_chase);
        RelativeLayout rlImg = (RelativeLayout) headerView.findViewById(R.id.rl_img);
        RichText rtContent = (RichText) headerView.findViewById(R.id.rt_content);
        AtMostGridView gridView = (AtMostGridView) headerView.findViewById(R.id.gridview_photo);

        RelativeLayout rl_info = (RelativeLayout) headerView.findViewById(R.id.rl_info);
        TextView tvDate = (TextView) headerView.findViewById(R.id.tv_date);
        TextView tvValue = (TextView) headerView.findViewById(R.id.tv_value);
        TextView tv_num = (TextView) headerView.findViewById(R.id.tv_look_num);

        rtContent.setText(result.getObject().getContent());

        // The chase icon and image area are always hidden on this page. Photos appear only in the
        // grid, which is hidden when the image list is null or empty.
        ivChase.setVisibility(View.GONE);
        rlImg.setVisibility(View.GONE);
        if (result.getObject().getImgList() != null && result.getObject().getImgList().size() > 0) {
            QANewPicGridAdapter picGridAdapter = new QANewPicGridAdapter(this, result.getObject().getImgList());
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(picGridAdapter);
        } else {
            gridView.setVisibility(View.GONE);
        }

        rl_info.setVisibility(View.VISIBLE);
        tvDate.setText(TimerUtils.getFormatTime(result.getObject().getCreateTime()) + " 提问");
        tvValue.setText("价值" + result.getObject().getChargeAmount() + Constants.xnbName);
        tv_num.setText(String.valueOf(result.getObject().getWatchNum()) + "人围观");

        // The watcher count is shown only for answer statuses other than 0 and 2.
        if (qaBean.getAnswerStatus() == 2 || qaBean.getAnswerStatus() == 0) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }
    }

    private void initFootView(QADetailBean result) {
        // Removed at the start so the branches below, which add it back only when a footer button
        // applies, never leave a stale or duplicate footer.
        listView.removeFooterView(footView);
        Button btnQA = (Button) footView.findViewById(R.id.btn_qa);
        if (result.getObject() != null) {
            if (result.getObject().getQaList() != null && result.getObject().getQaList().size() > 0) {
                //是否已经是追问了
                boolean hasQuestionPlus = false;
                // The flag is set if any row has type 2, so the asker is offered only one
                // follow-up.
                for (int i = 0; i < result.getObject().getQaList().size(); i++) {
                    if (result.getObject().getQaList().get(i).getType() == 2) {
                        hasQuestionPlus = true;
                    }
                }
                // The viewer counts as the asker when launched with type "2" or when the
                // question's app user id matches the logged-in user.
                if ("2".equals(type) || result.getObject().getAppUserId().equals(UserInfo.getUser().getId())) {
                    //是提问者本人操作
                    if (result.getObject().getAnswerStatus() == 1 && !hasQuestionPlus) {
                        // The footer button appears only when answerStatus is 1 and no type-2 row
                        // exists yet; a tap posts a type-2 event.
                        btnQA.setVisibility(View.VISIBLE);
                        btnQA.setText("追问");
                        listView.addFooterView(footView);
                        btnQA.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QuestionEvent event = new QuestionEvent();
                                event.setType(2);
                                event.setBean(result.getObject());
                                EventBus.getDefault().post(event);
                            }
                        });
                    }

                } else if (result.getObject() != null && (UserInfo.isExpert() && UserInfo.getExpertId().equals(result.getObject().getExpertId()))) {
                    //是 专家本人操作
                    if (result.getObject().getQaList().get(result.getObject().getQaList().size() - 1).getType() == 2) {
                        // When the last row has type 2, the assigned expert replies from the
                        // bottom bar; otherwise the footer button is used. Both paths post type 3.
                        llQABottom.setVisibility(View.VISIBLE);
                        btnQABottom.setText("追答");
                        //追答
                        btnQABottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QuestionEvent event = new QuestionEvent();
                                event.setType(3);
                                event.setBean(result.getObject());
                                EventBus.getDefault().post(event);
                            }
                        });
                    } else {
                        listView.addFooterView(footView);
                        btnQA.setText("追答");
                        //追答
                        btnQA.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QuestionEvent event = new QuestionEvent();
                                event.setType(3);
                                event.setBean(result.getObject());
                                EventBus.getDefault().post(event);
                            }
                        });
                    }
                }
            } else if (!"2".equals(type)) {
                // With no answers yet, a question with no expert id gets the grab button, and the
                // assigned expert gets the answer button. Both post type 1; any other viewer gets
                // no action.
                if (StringUtils.isEmpty(result.getObject().getExpertId())) {
                    llQABottom.setVisibility(View.VISIBLE);
                    btnQABottom.setText("抢答");
                    //抢答
                    btnQABottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionEvent event = new QuestionEvent();
                            event.setType(1);
                            event.setBean(result.getObject());
                            EventBus.getDefault().post(event);
                        }
                    });

                } else if (UserInfo.isExpert() && UserInfo.getExpertId().equals(result.getObject().getExpertId())) {
                    llQABottom.setVisibility(View.VISIBLE);
                    btnQABottom.setText("回答");
                    //回答
                    btnQABottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QuestionEvent event = new QuestionEvent();
                            event.setType(1);
                            event.setBean(result.getObject());
                            EventBus.getDefault().post(event);
                        }
                    });
                }
            }

        }

    }

    private void showPayDialog(final Context context, final boolean showAll) {
        // The minimum charge is passed as text; confirming creates the order, and cancelling does
        // nothing.
        DialogShow.virtualCoinBuyDialog(context, 2, String.valueOf(qaBean.getMinCharge()), "问答围观", "", "1", "", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                createOrder(context, showAll);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder(final Context context, boolean showAll) {
        // Pays the minimum charge for this question through sendQuestionAnswer, passing the
        // question, expert and user ids together with the fixed code "4".
        new QAApi().sendQuestionAnswer(context, String.valueOf(qaBean.getMinCharge()), "", qaBean.getExpertId(), "", qaBean.getQuestionId(), "4", UserInfo.getUser().getId(), "", "", "", new CallBack<ReplyResultBean>(context, true) {
            @Override
            public void onResultOk(ReplyResultBean result) {
                super.onResultOk(result);
                llQABottom.setVisibility(View.GONE);
                llBuy.setVisibility(View.GONE);
                // Restores the answers that initData hid, copying them from the bean's own list
                // into the adapter's cleared list.
                adapter.getList().addAll(qaBean.getQaList());
                adapter.notifyDataSetChanged();
                YToast.shortToast(context, R.string.pay_success);
                // Runs only after a successful payment. watchNotice now reports a fee, because the
                // bean still has enableView 0 from the load that showed the buy bar.
                sendWatchNotice(showAll, qaBean.getQuestionId());
                watchNotice(context);
                // The balance from the response is stored on success and on failure alike.
                UserInfo.setMoney(result.getBalance());
            }

            @Override
            public void onResultError(ReplyResultBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
                UserInfo.setMoney(result.getBalance());
            }
        });
    }


    /**
     * 记录围观信息
     */
    private void watchNotice(final Context context) {
        // Sends "0" when the question is viewable and free (enableView 1 and isFee 0), and "1" in
        // every other case.
        boolean isFree = false;
        if (qaBean.getEnableView() == 1 && qaBean.getIsFee() == 0)
            isFree = true;
        new QAApi().watchNotice(context, UserInfo.getUser().getId(), qaBean.getQuestionId(), isFree ? String.valueOf(0) : String.valueOf(1), new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);

            }
        });
    }

    private void sendWatchNotice(boolean transFromDetail, String questionId) {
        // Posts a WatchEvent with the question id only when the flag is true; with false, nothing
        // is posted.
        if (transFromDetail) {
            WatchEvent event = new WatchEvent();
            event.setQuestionId(questionId);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 分享
     */
    private void initShare(final QADetailBean result) {
        String shareType;
        //分享类型：2 专家本人，1 其他用户
        if (UserInfo.getExpertId().equals(result.getObject().getExpertId())) {
            shareType = "2";
        } else {
            shareType = "1";
        }
        // The share type is fixed for each load. The new listener replaces the previous one and
        // uses this load's result.
        final String finalShareType = shareType;
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayWxShareUtil.shareQA(QANewDetailActivity.this, result.getObject().getExpertName(), result.getObject().getQuestionId(), finalShareType, String.valueOf(result.getObject().getChargeAmount()), "", result.getObject().getExpertId(), new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                        // Records a share action against the question id each time a platform is
                        // picked.
                        AppUserRecord.record(QANewDetailActivity.this, "", AppUserRecord.ActionType.SHARE, result.getObject().getQuestionId(), "", "", AppUserRecord.ObjType.QA);
                    }
                });
            }
        });
    }
}
