/*
 * Lets the user compose a question, optionally addressed to an expert, and pay the shown total
 * through a purchase dialog. The text, voice and pictures are entered in a ReplyFragment placed
 * over the page. EventBus events report when that fragment hides, which refreshes the preview, and
 * when a post of type "0" arrives, which closes the screen. On start the screen first loads the
 * platform price from config and then loads the expert list. The payable total is only written by
 * setChangeMoney, as expertCharge plus extraCharge. Choosing an expert changes the first part;
 * choosing a preset tip or typing a custom amount changes the second.
 */
package com.dravovel.xlyt.module.qa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QAConfigBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.constant.AppConfig;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.qa.event.QAShowPayDialogEvent;
import com.dravovel.xlyt.module.qa.event.ReplyHideEvent;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.qa.expert.QAExpertListAdapter;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答提问页面
 */
public class QAQuestionActivity extends AppActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives this instance. It starts at 0, is only written by
     * setChangeMoney and is read by showPayDialog.
     */
    public static long totalCharge = 0;
    @Bind(R.id.input_txt)
    EditText inputTxt;
    @Bind(R.id.voice_duration_txt)
    TextView voiceDurationTxt;
    @Bind(R.id.voice_layout)
    LinearLayout voiceLayout;
    @Bind(R.id.pic_gridview)
    GridView picGridview;

    @Bind(R.id.not_choose_layout)
    LinearLayout notChooseLayout;
    @Bind(R.id.expert_head_img)
    ImageView expertHeadImg;
    @Bind(R.id.expert_name_txt)
    TextView expertNameTxt;
    @Bind(R.id.rv_tag)
    RecyclerView rvTag;
    @Bind(R.id.expert_info_txt)
    TextView expertInfoTxt;
    @Bind(R.id.expert_layout)
    RelativeLayout expertLayout;

    @Bind(R.id.money_txt)
    TextView moneyTxt;
    @Bind(R.id.money_tag1_txt)
    TextView moneyTag1Txt;
    @Bind(R.id.money_tag2_txt)
    TextView moneyTag2Txt;
    @Bind(R.id.money_tag3_txt)
    TextView moneyTag3Txt;
    @Bind(R.id.ask_btn)
    Button askBtn;
    @Bind(R.id.question_layout)
    LinearLayout questionLayout;
    /**
     * Static id of the addressed expert, where "0" means no particular expert. initHead sets it
     * again from the launching intent each time the screen is created.
     */
    public static String expertId = "0";

    /**
     * Created on the first tap on the input area or the question layout, and created again once it
     * is no longer added. Many handlers check it for null because nothing creates it before that
     * first tap.
     */
    private ReplyFragment replyFragment;
    //图片列表
    private QAPicGridAdapter picAdapter;
    /**
     * List backing the picture preview grid. Each non-empty hide event refills the grid with the
     * fragment's current images.
     */
    private List<ImgListBean> imageList = new ArrayList<>();

    //弹层
    private List<QAExpertBean> expertList = new ArrayList<>();
    /**
     * Built on the first open and only shown again afterwards. The checkable flag and expertId it
     * was given therefore stay those of its first opening.
     */
    private QAExpertListDialog dialog;
    @Bind(R.id.tri_img)
    ImageView triImg;


    /**
     * Base price. It is the platform price when no expert is chosen, and the chosen expert's
     * minimum charge otherwise.
     */
    private long expertCharge;
    /**
     * Amount added on top of the base price: 10 or 50 from the preset tags, any typed amount from
     * the third tag, and 0 when none applies.
     */
    private long extraCharge = 0;

    /**
     * 是否可选择的
     */
    private boolean checkable = false;
    /**
     * Which preset tag is selected: -1 for none, 0 for +10 and 1 for +50. The custom-amount tag is
     * never recorded here.
     */
    private int extraIndex = -1;
    /**
     * Y position of the last touch-down on inputTxt. It is compared with the touch-up position to
     * tell a tap from a scroll.
     */
    private float scrollY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_question_main);
        // Binding must happen before initView, because initView sets listeners on the bound views
        // right away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initHead() {
        initHeader("提问");
        rightImg.setVisibility(View.VISIBLE);
        // With a white theme the share icon keeps its own colours; otherwise it is tinted white.
        if (shouldWhiteTheme())
            rightImg.setImageResource(R.drawable.ic_share);
        else
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));

        rightImg.setOnClickListener(this);
        rightSecondImg.setVisibility(View.VISIBLE);
        rightSecondImg.setImageResource(R.drawable.icon_question);
        rightSecondImg.setOnClickListener(this);
        // Starts from the platform price cached in AppConfig. getLeastPrice replaces it when the
        // config request answers.
        expertCharge = AppConfig.qaPlatformPrice;

        // If the extra is absent, the user may pick an expert freely. A value of false locks the
        // screen to the passed expertId.
        this.checkable = getIntent().getBooleanExtra("checkable", true);
        expertId = getIntent().getStringExtra("expertId");
        // A missing or empty extra falls back to "0", the no-expert id, so expertId is not null
        // right after creation.
        if (TextUtils.isEmpty(expertId)) {
            expertId = "0";
        }
    }

    private void initView() {
        initHead();
        askBtn.setOnClickListener(this);
        notChooseLayout.setOnClickListener(this);
        expertLayout.setOnClickListener(this);
        moneyTag1Txt.setOnClickListener(this);
        moneyTag2Txt.setOnClickListener(this);
        moneyTag3Txt.setOnClickListener(this);
        // These labels must match the amounts setExtraCharge adds for indexes 0 and 1, which are
        // 10 and 50.
        moneyTag1Txt.setText("+10" + Constants.xnbName);
        moneyTag2Txt.setText("+50" + Constants.xnbName);

        questionLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        backImg.setOnClickListener(this);

        picAdapter = new QAPicGridAdapter(this, imageList);
        picGridview.setAdapter(picAdapter);

        // The voice and picture previews stay hidden until a ReplyHideEvent reports voice or
        // images.
        picGridview.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        // A touch counts as a tap only when the finger moves less than 3 pixels between down and
        // up. A tap opens the reply fragment and consumes the event; otherwise the listener
        // returns false so the EditText scrolls normally. For example, down at y=100 and up at
        // y=101.5 is a tap, while up at y=140 is a scroll.
        inputTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Math.abs(event.getY() - scrollY) < 3 * 1) { //只有点击判定

                        // Reuses the fragment while it is still added. A new one is built only if
                        // none exists yet or the old one has been removed.
                        if (replyFragment == null || !replyFragment.isAdded()) {
                            replyFragment = ReplyFragment.getInstance("", String.valueOf(0), false);
                        }
                        // commitAllowingStateLoss lets the transaction run even after the
                        // activity's state has been saved. If the activity is later restored, that
                        // change is lost.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, replyFragment).show(replyFragment).commitAllowingStateLoss();

                        return true;
                    }
                }
                return false;
            }
        });
    }


    private void initData() {
        // Only the price request starts here; the expert list is requested from its callback.
        getLeastPrice();

    }

    /**
     * Mirrors the reply fragment's draft onto the page when the fragment hides. An empty draft
     * restores the placeholder and disables the ask button. Otherwise the text, voice length and
     * pictures are copied into the preview and the button is enabled.
     */
    @Subscribe
    public void onEvent(ReplyHideEvent event) {
        if (event.isContentEmpty()) { //无内容
            // onClick uses this placeholder string to reject an empty question, so the two strings
            // must stay identical.
            inputTxt.setText("请输入问题");
            inputTxt.setVisibility(View.VISIBLE);
            picGridview.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            askBtn.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
            askBtn.setClickable(false);
        } else {
            askBtn.setBackgroundResource(R.drawable.shape_corner_round_primary);
            askBtn.setClickable(true);
            if (replyFragment != null) {
                inputTxt.setText(replyFragment.getInputString());
                // The text line is hidden when only voice or pictures were entered.
                if (TextUtils.isEmpty(replyFragment.getInputString()))
                    inputTxt.setVisibility(View.GONE);
                else
                    inputTxt.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(replyFragment.getVoice())) {
                    voiceLayout.setVisibility(View.VISIBLE);
                    voiceDurationTxt.setText(replyFragment.getVoiceDuration());
                } else {
                    voiceLayout.setVisibility(View.GONE);
                }
                if (replyFragment.getImageList() != null && replyFragment.getImageList().size() > 0) {
                    picGridview.setVisibility(View.VISIBLE);
                    // Clearing before adding makes the grid show exactly the fragment's current
                    // images, rather than appending them to the previous set.
                    picAdapter.getList().clear();
                    picAdapter.getList().addAll(replyFragment.getImageList());
                    picAdapter.notifyDataSetChanged();
                } else {
                    picGridview.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Opens the purchase dialog with the current totalCharge. On confirm, any attached voice or
     * images are sent with sendFileToServer, and only then does sendComment run. Cancelling does
     * nothing.
     */
    public void showPayDialog() {
        DialogShow.virtualCoinBuyDialog(this, 2, String.valueOf(totalCharge), "问答提问", "", "1", "", new DialogShow.ICallBack() {

            @Override
            public void onOkClick() {
                if (replyFragment != null) {
                    // The file upload is skipped for a text-only question.
                    if (!TextUtils.isEmpty(replyFragment.getVoice()) || (replyFragment.getImageList() != null && replyFragment.getImageList().size() > 0))
                        replyFragment.sendFileToServer();

                    replyFragment.sendComment();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Subscribe
    public void onEvent(QAShowPayDialogEvent event) {
    }

    @Subscribe
    public void onEvent(QAEvent event) {
        // Type "0" is treated as a successful post: the keyboard is hidden, the fragment detached,
        // the placeholder restored, a toast shown and the screen closed. Other types are ignored.
        if (String.valueOf(0).equals(event.getType())) {
            InputMethodUtils.hide(this);
            getSupportFragmentManager().beginTransaction().detach(replyFragment).commitAllowingStateLoss();
            inputTxt.setText("请输入问题");
            YToast.shortToast(this, "提问成功，请等待专家回答");
            finish();
        }
    }


    /**
     * Asks for confirmation only when a fragment exists and holds input. With no fragment or an
     * empty draft the screen closes at once. Both the back key and the back icon go through here.
     */
    private void openExitDialog() {
        if (replyFragment != null && !replyFragment.getIsEmpty()) {
            DialogShow.dialogShow(this, "", "是否放弃输入？", "放弃", "再想想", new DialogShow.ICallBack() {
                @Override
                public void onOkClick() {
                    InputMethodUtils.hide(QAQuestionActivity.this);
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 专家列表
     */

    private void getExpertList() {
        // Replaces expertList with the experts returned by the server. When checkable is false, it
        // looks for the entry whose id equals expertId and uses its minimum charge as the base
        // price. It then shows that expert's card and disables the picker by making the card
        // unclickable and hiding the triangle. If no entry matches, the page keeps the platform
        // price and the no-expert layout.
        new QAApi().getExpertList(this,
                new CallBack<QAExpertListBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultOk(QAExpertListBean result) {
                        super.onResultOk(result);
                        // When the server sends no list, expertList keeps its earlier contents.
                        if (result.getCon() != null) {
                            expertList.clear();
                            expertList.addAll(result.getCon());
                            //不可选择时，锁定传入的专家
                            if (!checkable) {
                                for (int i = 0; i < expertList.size(); i++) {
                                    if (expertList.get(i).getExpertId().equals(expertId)) {
                                        expertCharge = expertList.get(i).getMinCharge();
                                        notChooseLayout.setVisibility(View.GONE);
                                        expertLayout.setVisibility(View.VISIBLE);
                                        initExpertLayout(expertList.get(i));
                                        expertLayout.setClickable(false);
                                        triImg.setVisibility(View.GONE);
                                        setChangeMoney();
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Scans the config entries. The value of the entry whose type is 41 is parsed as a long and
     * stored both in AppConfig.qaPlatformPrice and as the base price. The expert list is requested
     * only after this loop, so a locked expert's charge is applied later and overrides the
     * platform price.
     */
    private void getLeastPrice() {
        new QAApi().getQAConfig(this,
                new CallBack<QAConfigBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultOk(QAConfigBean result) {
                        super.onResultOk(result);
                        for (int i = 0; i < result.getCon().size(); i++) {
                            if (result.getCon().get(i).getType() == 41) {
                                // For example, a value of "200" makes the platform price 200. With
                                // a +10 tip selected, the total shown becomes 210.
                                AppConfig.qaPlatformPrice = Long.parseLong(result.getCon().get(i).getValue());
                                expertCharge = AppConfig.qaPlatformPrice;
                                setChangeMoney();
                            }
                        }
                        getExpertList();

                    }
                });
    }

    /**
     * The first call builds the dialog from the current list, expertId and checkable flag, then
     * opens it. Later calls only show the same dialog again.
     */
    private void showExpertListDialog() {
        if (dialog == null) {
            dialog = new QAExpertListDialog(this, expertList, expertId, checkable, new QAExpertListAdapter.OnExpertSelectedListener() {
                @Override
                public void onExpertSelected(QAExpertBean expertBean) {
                    dialog.hide();
                    // A null selection is the no-expert choice: the base price returns to the
                    // platform price and expertId returns to "0". For example, an expert charging
                    // 300 with the +50 tag gives 350; choosing no expert then gives the platform
                    // price plus 50.
                    if (expertBean == null) {
                        expertCharge = AppConfig.qaPlatformPrice;
                        expertId = "0";
                        notChooseLayout.setVisibility(View.VISIBLE);
                        expertLayout.setVisibility(View.GONE);
                    } else {
                        expertCharge = expertBean.getMinCharge();
                        expertId = expertBean.getExpertId();
                        notChooseLayout.setVisibility(View.GONE);
                        expertLayout.setVisibility(View.VISIBLE);
                        initExpertLayout(expertBean);
                    }
                    setChangeMoney();

                }
            });
            dialog.open();
        } else {
            dialog.show();
        }
    }

    private void initExpertLayout(QAExpertBean expertBean) {
        // Fills the expert card with a 48x48 circular avatar that uses a placeholder, the name and
        // the intro. It also shows a horizontal tag list with a fresh QATagAdapter on each call.
        YPic.with(this)
                .into(expertHeadImg)
                .resize(48, 48)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.default_no)
                .load(expertBean.getExpertIcon());
        expertNameTxt.setText(expertBean.getExpertName());

        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The spacing decoration is added only while no layout manager is set, which is true on
        // the first call only. Without this check, repeated calls would stack decorations and
        // widen the gaps.
        if (rvTag.getLayoutManager() == null)
            rvTag.addItemDecoration(new SpacesItemDecoration((int) (3 * Screen.density)));
        rvTag.setLayoutManager(mLayoutManage);
        QATagAdapter qaTagAdapter = new QATagAdapter(this, expertBean.getClassifyList());
        rvTag.setAdapter(qaTagAdapter);
        expertInfoTxt.setText(expertBean.getIntro());
    }


    /**
     * First resets all three tags to the blue unselected style, then marks the chosen tag red.
     * Index 2 opens an amount dialog: a typed amount becomes extraCharge, while an empty entry or
     * cancel sets it to 0 and unmarks the tag. Indexes 0 and 1 toggle the preset amounts.
     */
    private void setExtraCharge(int index) {
        moneyTag1Txt.setBackgroundResource(R.drawable.shape_corner_blue_empty);
        moneyTag2Txt.setBackgroundResource(R.drawable.shape_corner_blue_empty);
        moneyTag3Txt.setBackgroundResource(R.drawable.shape_corner_blue_empty);
        moneyTag1Txt.setTextColor(getResources().getColor(R.color.bg_shape_blue));
        moneyTag2Txt.setTextColor(getResources().getColor(R.color.bg_shape_blue));
        moneyTag3Txt.setTextColor(getResources().getColor(R.color.bg_shape_blue));
        if (index == 2) {
            moneyTag3Txt.setBackgroundResource(R.drawable.shape_corner_red_empty);
            moneyTag3Txt.setTextColor(getResources().getColor(R.color.bg_shape_red));
            DialogShow.inputMoneydialogShow(this, new DialogShow.IInputMoneyCallBack() {
                @Override
                public void onConfirm(String money) {
                    if (TextUtils.isEmpty(money)) {
                        moneyTag3Txt.setBackgroundResource(R.drawable.shape_corner_blue_empty);
                        moneyTag3Txt.setTextColor(getResources().getColor(R.color.bg_shape_blue));
                        extraCharge = 0;
                    } else
                        extraCharge = Long.parseLong(money);

                    setChangeMoney();
                }

                @Override
                public void onCancel(String money) {
                    extraCharge = 0;
                    setChangeMoney();
                    moneyTag3Txt.setBackgroundResource(R.drawable.shape_corner_blue_empty);
                    moneyTag3Txt.setTextColor(getResources().getColor(R.color.bg_shape_blue));
                }
            });
            // Clears the preset selection, so a later tap on +10 or +50 selects it instead of
            // deselecting it.
            extraIndex = -1;
        } else {
            // Tapping the selected preset again deselects it: with +10 on, tapping +10 sets
            // extraCharge to 0, leaves all tags blue and sets extraIndex to -1. Tapping +50 while
            // +10 is on replaces the extra with 50.
            if (extraIndex == index) {
                extraCharge = 0;
                extraIndex = -1;
            } else {
                if (index == 0) {
                    extraCharge = 10;
                    moneyTag1Txt.setBackgroundResource(R.drawable.shape_corner_red_empty);
                    moneyTag1Txt.setTextColor(getResources().getColor(R.color.bg_shape_red));
                } else if (index == 1) {
                    extraCharge = 50;
                    moneyTag2Txt.setBackgroundResource(R.drawable.shape_corner_red_empty);
                    moneyTag2Txt.setTextColor(getResources().getColor(R.color.bg_shape_red));
                }
                extraIndex = index;
            }
            setChangeMoney();
        }

    }

    private void setChangeMoney() {
        // For example, expertCharge 100 and extraCharge 50 give totalCharge 150, shown as "支付" +
        // Constants.xnbName + "：150".
        totalCharge = expertCharge + extraCharge;
        moneyTxt.setText("支付" + Constants.xnbName + "：" + totalCharge);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice playback still running from the preview when the screen is destroyed.
        PlayerService.getInstance().stopVoice();
    }

    @Override
    public void onBackPressed() {
        // Routing through openExitDialog makes the back key ask before a typed draft is discarded.
        openExitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        InputMethodUtils.hide(this);

    }

    @Override
    public void onClick(View v) {
        if (v == rightSecondImg) { //注意事项
            startActivity(new Intent(this, QAUserNoticeActivity.class));
        } else if (v == notChooseLayout) { //无专家可选（显示未选中，其实是选中了0）
            showExpertListDialog();
        } else if (v == expertLayout) { //专家列表选中
            showExpertListDialog();
        } else if (v == moneyTag1Txt) { //+10金币
            setExtraCharge(0);
        } else if (v == moneyTag2Txt) { //+50金币
            setExtraCharge(1);
        } else if (v == moneyTag3Txt) { //输入金额数量
            setExtraCharge(2);
        } else if (v == questionLayout) { //问题介绍 and 专家点击-隐藏输入框
            if (replyFragment == null || !replyFragment.isAdded()) {
                replyFragment = ReplyFragment.getInstance("", String.valueOf(0), false);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, replyFragment).show(replyFragment).commitAllowingStateLoss();
        } else if (v == askBtn) { //提问按钮
            // Rejects the request when no fragment was ever opened or the input still shows the
            // placeholder. A question with only voice or pictures leaves an empty string here, so
            // it passes this check.
            if (replyFragment == null || inputTxt.getText().toString().equals("请输入问题")) {
                YToast.shortToast(this, "内容不能为空");
                return;
            }
            showPayDialog();
        } else if (v == voiceLayout) { //语音播放
            // Playback is requested by posting a VoiceEvent that carries the recording's address.
            // Nothing happens when no voice was recorded.
            if (replyFragment != null && !TextUtils.isEmpty(replyFragment.getVoice())) {
                VoiceEvent event = new VoiceEvent();
                event.setUrl(replyFragment.getVoice());
                EventBus.getDefault().post(event);
            }
        } else if (v == backImg) {   //返回
            openExitDialog();
        } else if (v == rightImg) {  //分享
            PlayWxShareUtil.shareQA(this, "", "0", "4", "", "", "", new ShareUtil.OnPlatformClickListener() {
                @Override
                public void onPlatformClick() {

                }
            });

        }
    }
}
