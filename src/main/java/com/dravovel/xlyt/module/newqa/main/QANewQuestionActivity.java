/*
 * Lets a user write a question, attach up to three photos, choose the platform or an expert and an
 * extra amount, then pay and submit it. On create the screen reads from the intent the expert id
 * and whether the expert may be changed. It then loads the platform price from the config service,
 * and only after that loads the expert list, which may lock the screen to the passed expert. The
 * price shown is set by setChangeMoney as expertCharge plus extraCharge and is kept in the static
 * totalCharge. Submitting opens a payment dialog. On confirm, the images are compressed on a
 * worker thread, handed back to the main thread through a Handler and uploaded, and the returned
 * image list is sent with the question; a QAEvent is then posted and the activity finishes.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.Api.qa.model.QAConfigBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertListBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.brokenews.PhotoAdapter;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.constant.AppConfig;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.DialogShow;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问答 提问
 */

public class QANewQuestionActivity extends AppActivity implements View.OnClickListener {
    /**
     * Most photos one question may carry. It is passed to PhotoAdapter and also sizes each gallery
     * request, so changing it changes both limits.
     */
    private static final int MAX_NUM = 3;
    @Bind(R.id.et_question_content)
    EditText contentEt;
    @Bind(R.id.grid_view)
    AtMostGridView gridView;
    @Bind(R.id.tv_remains)
    TextView remainsTv;
    @Bind(R.id.ll_choose_expert)
    LinearLayout chooseExpertLl;
    @Bind(R.id.rl_expert)
    RelativeLayout expertRl;
    @Bind(R.id.tv_money_num)
    TextView moneyNumTv;
    @Bind(R.id.tv_money_tag1)
    TextView moneyTag1;
    @Bind(R.id.tv_money_tag2)
    TextView moneyTag2;
    @Bind(R.id.tv_money_tag3)
    TextView moneyTag3;
    @Bind(R.id.tv_money_tag4)
    TextView moneyTag4;
    @Bind(R.id.tv_money_tag5)
    TextView moneyTag5;
    @Bind(R.id.tv_money_tag6)
    TextView moneyTag6;
    @Bind(R.id.btn_ask)
    Button askBtn;
    @Bind(R.id.iv_head)
    ImageView expertHeadIv;
    @Bind(R.id.tv_expert_name)
    TextView expertNameTv;
    @Bind(R.id.rv_tag)
    RecyclerView rvTag;
    @Bind(R.id.tv_expert_info)
    TextView expertInfoTv;
    @Bind(R.id.iv_show_expert_list)
    ImageView dropDownIv;

    private QANewExpertListDialog dialog;

    private ReplyFragment replyFragment;
    /**
     * Static, so every instance shares it, and the total from an earlier screen remains until
     * setChangeMoney runs here. The payment dialog and the request body both read it.
     */
    public static long totalCharge = 0;
    /**
     * Also static. initHead overwrites it from the intent, and the expert dialog, the expert lock
     * in getExpertList and sendQusetion all read this one value.
     */
    public static String expertId = "0";//专家id，未选择专家时默认为“0”

    /**
     * Starts as AppConfig.qaPlatformPrice. It is replaced by the chosen expert's minimum charge,
     * and set back to the platform price when no expert is chosen.
     */
    private long expertCharge;//专家的最小收费
    private long extraCharge = 0;//额外的收费
    private boolean checkable = false;


    /**
     * Index 0–4 of the preset tag currently selected, or -1 when none is; it lets a second tap on
     * the same tag clear it. The custom tag (index 5) is never stored here.
     */
    private int extraIndex = -1;
    private PhotoAdapter photoAdapter;
    /**
     * Images picked so far; the photo grid, the empty check in showPayDialog and compressImages
     * all read this list.
     */
    private List<AlbumFile> curImages = new ArrayList<>();

    /**
     * Folder for compressed copies. Each copy is named by its position, so a later submit
     * overwrites the files of an earlier one.
     */
    private final String filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp";
    /**
     * Filled by the worker thread in compressImages and read on the main thread by uploadImages
     * after the Handler message, so that message is what orders the two.
     */
    private List<YFile> fileList = new ArrayList<>();

    private List<QAExpertBean> expertList = new ArrayList<>();

    /**
     * Keeps rvTag from getting a second spacing decoration each time another expert is shown.
     * Decorations add up, so each extra one would widen the gaps.
     */
    private boolean tagSpacingAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_new_question);
        // Binding must come before initView and before any network callback, which touch the bound
        // views.
        ButterKnife.bind(this);
        initHead();
        initView();
        // Starts the config request, which in turn starts the expert list request; see
        // getLeastPrice for why that order matters.
        initData();
    }

    private void initHead() {
        initHeader("提问");
        rightImg.setVisibility(View.VISIBLE);
        if (shouldWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_share);
            rightSecondImg.setImageResource(R.drawable.icon_question_black);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
            rightSecondImg.setImageResource(R.drawable.icon_question);
        }
        rightImg.setOnClickListener(this);
        rightSecondImg.setVisibility(View.VISIBLE);
        rightSecondImg.setOnClickListener(this);

        // Uses the cached platform price until getLeastPrice replaces it. No label shows it yet,
        // because setChangeMoney is not called here.
        expertCharge = AppConfig.qaPlatformPrice;

        // A missing extra counts as true, so the expert can be changed unless the caller passes
        // false.
        checkable = getIntent().getBooleanExtra("checkable", true);//是否可选择专家，true 可选择，false不可选择
        expertId = getIntent().getStringExtra("expertId");

        // A null or empty id falls back to "0", the value the rest of the class treats as no
        // expert.
        if (TextUtils.isEmpty(expertId)) expertId = "0";
    }

    private void initData() {
        getLeastPrice();
    }

    private void initView() {
        askBtn.setOnClickListener(this);
        moneyTag1.setOnClickListener(this);
        moneyTag2.setOnClickListener(this);
        moneyTag3.setOnClickListener(this);
        moneyTag4.setOnClickListener(this);
        moneyTag5.setOnClickListener(this);
        moneyTag6.setOnClickListener(this);
        chooseExpertLl.setOnClickListener(this);
        expertRl.setOnClickListener(this);

        StringUtils.showRemainsLength(contentEt, remainsTv, 300, 0);
        // Switches the ask button's look and clickability after each edit; see textWatcher.
        contentEt.addTextChangedListener(textWatcher);
        //图片
        photoAdapter = new PhotoAdapter(this, curImages, MAX_NUM);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell just after the chosen images opens the gallery; taps on images
                // already chosen do nothing here.
                if (position == curImages.size()) {
                    InputMethodUtils.hide(QANewQuestionActivity.this);
                    // Asks only for the free slots; for example, with one image chosen the gallery
                    // gets 3 - 1 = 2.
                    ImageSelectUtil.openGallery(QANewQuestionActivity.this, MAX_NUM - curImages.size(), new ImageSelectCallBack() {
                        @Override
                        public void onResultOK(ArrayList<AlbumFile> result) {
                            curImages.addAll(result);
                            photoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads all experts into expertList, which the expert dialog reads. It runs only from
     * getLeastPrice's success callback.
     */
    private void getExpertList() {
        new QAApi().getExpertList(this, new CallBack<QAExpertListBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(QAExpertListBean result) {
                super.onResultOk(result);
                // A null list leaves the previous experts and the layout as they were.
                if (result.getCon() != null) {
                    expertList.clear();
                    expertList.addAll(result.getCon());
                    //判断是否带入选择专家
                    if (!checkable) {
                        // When the caller fixes the expert, the entry with the same id supplies
                        // the charge and fills the expert card; without a match the plain-question
                        // layout stays. The loop has no break, so a later entry with the same id
                        // would win.
                        for (int i = 0; i < expertList.size(); i++) {
                            if (expertList.get(i).getExpertId().equals(expertId)) {
                                expertCharge = expertList.get(i).getMinCharge();
                                chooseExpertLl.setVisibility(View.GONE);
                                expertRl.setVisibility(View.VISIBLE);
                                dropDownIv.setVisibility(View.GONE);
                                initExpertLayout(expertList.get(i));
                                // With the card not clickable, the arrow hidden and the choose row
                                // gone, the expert dialog cannot be opened from this screen.
                                expertRl.setClickable(false);
                                setChangeMoney();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取最小金额
     */
    private void getLeastPrice() {
        // Loads the question config. On an empty reply only the base handling runs, and the expert
        // list is not requested.
        new QAApi().getQAConfig(this, new CallBack<QAConfigBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(QAConfigBean result) {
                super.onResultOk(result);
                // Only the entry whose type is 41 sets the platform price. The price is saved
                // globally in AppConfig and used as the current expert charge, and its value is
                // parsed as a long.
                for (int i = 0; i < result.getCon().size(); i++) {
                    if (result.getCon().get(i).getType() == 41) {
                        AppConfig.qaPlatformPrice = Long.parseLong(result.getCon().get(i).getValue());
                        expertCharge = AppConfig.qaPlatformPrice;
                        setChangeMoney();
                    }
                }
                // Called only after a successful config reply, and after the price is set. This
                // way a fixed expert's charge found in getExpertList replaces the platform price
                // instead of being overwritten by it.
                getExpertList();
            }
        });
    }

    /**
     * Handles a tap on extra-amount tag 0–5. Every tag is first reset to the unselected look, then
     * one is highlighted and extraCharge is set. For example, with expertCharge 200, tapping index
     * 1 gives extraCharge 500 and a total of 700; tapping index 1 again brings the total back to
     * 200.
     */
    private void setExtraCharge(int index) {
        moneyTag1.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
        moneyTag2.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
        moneyTag3.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
        moneyTag4.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
        moneyTag5.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
        moneyTag6.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
        moneyTag1.setTextColor(getResources().getColor(R.color.text_gray));
        moneyTag2.setTextColor(getResources().getColor(R.color.text_gray));
        moneyTag3.setTextColor(getResources().getColor(R.color.text_gray));
        moneyTag4.setTextColor(getResources().getColor(R.color.text_gray));
        moneyTag5.setTextColor(getResources().getColor(R.color.text_gray));
        moneyTag6.setTextColor(getResources().getColor(R.color.text_gray));

        // The last tag takes a typed amount. Its highlight and the total are settled only when the
        // input dialog calls back, and extraCharge keeps its old value until then.
        if (index == 5) {
            moneyTag6.setBackgroundResource(R.drawable.shape_corner_round_primary);
            moneyTag6.setTextColor(getResources().getColor(R.color.white));
            DialogShow.inputMoneydialogShow(this, new DialogShow.IInputMoneyCallBack() {
                @Override
                public void onConfirm(String money) {
                    // An empty entry counts as no extra and unhighlights the tag; any other text
                    // is parsed as a whole number.
                    if (TextUtils.isEmpty(money)) {
                        moneyTag6.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
                        moneyTag6.setTextColor(getResources().getColor(R.color.text_gray));
                        extraCharge = 0;
                    } else {
                        extraCharge = Long.parseLong(money);
                    }
                    setChangeMoney();
                }

                @Override
                public void onCancel(String money) {
                    extraCharge = 0;
                    setChangeMoney();
                    moneyTag6.setBackgroundResource(R.drawable.shape_corner_round_gray_light);
                    moneyTag6.setTextColor(getResources().getColor(R.color.text_gray));
                }
            });
            // Cleared right away, so a later tap on a preset tag selects it instead of toggling it
            // off.
            extraIndex = -1;
        } else {
            // Second tap on the selected tag: the reset above has already unhighlighted it, so
            // only the amount and the index are cleared.
            if (extraIndex == index) {
                extraCharge = 0;
                extraIndex = -1;
            } else {
                if (index == 0) {
                    extraCharge = 100;
                    moneyTag1.setBackgroundResource(R.drawable.shape_corner_round_primary);
                    moneyTag1.setTextColor(getResources().getColor(R.color.white));
                } else if (index == 1) {
                    extraCharge = 500;
                    moneyTag2.setBackgroundResource(R.drawable.shape_corner_round_primary);
                    moneyTag2.setTextColor(getResources().getColor(R.color.white));
                } else if (index == 2) {
                    extraCharge = 1000;
                    moneyTag3.setBackgroundResource(R.drawable.shape_corner_round_primary);
                    moneyTag3.setTextColor(getResources().getColor(R.color.white));
                } else if (index == 3) {
                    extraCharge = 3000;
                    moneyTag4.setBackgroundResource(R.drawable.shape_corner_round_primary);
                    moneyTag4.setTextColor(getResources().getColor(R.color.white));
                } else if (index == 4) {
                    extraCharge = 10000;
                    moneyTag5.setBackgroundResource(R.drawable.shape_corner_round_primary);
                    moneyTag5.setTextColor(getResources().getColor(R.color.white));
                }
                extraIndex = index;
            }

            // Runs for every preset branch, including the toggle-off case.
            setChangeMoney();
        }
    }

    /**
     * 设置需要支付的金额
     */
    private void setChangeMoney() {
        // For example, expertCharge 200 and extraCharge 1000 give 1200. The value goes into the
        // label now, and later into the payment dialog and the request.
        totalCharge = expertCharge + extraCharge;
        moneyNumTv.setText("支付金额：" + totalCharge + Constants.xnbName);
    }

    /**
     * 展示专家列表
     */
    private void showExpertListDialog() {


        // Built once, on first use, with the expert list and the expertId of that moment; later
        // calls only show the same dialog again.
        if (dialog == null) {
            dialog = new QANewExpertListDialog(QANewQuestionActivity.this, expertList, expertId, new QANewExpertListAdapter.OnExpertItemClickListener() {
                @Override
                public void onExpertItemClick(QAExpertBean expertBean) {
                    dialog.hide();
                    // A null pick means a plain question: the platform price and id "0" bring back
                    // the choose-expert row.
                    if (expertBean == null) {//发普通问题
                        expertCharge = AppConfig.qaPlatformPrice;
                        expertId = "0";
                        chooseExpertLl.setVisibility(View.VISIBLE);
                        expertRl.setVisibility(View.GONE);

                    } else {//发给专家 浮层点击
                        expertCharge = expertBean.getMinCharge();
                        expertId = expertBean.getExpertId();
                        chooseExpertLl.setVisibility(View.GONE);
                        expertRl.setVisibility(View.VISIBLE);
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

    /**
     * 展现专家头像，名字，tag，简介
     *
     * @param expertBean
     */
    private void initExpertLayout(QAExpertBean expertBean) {
        //头像
        YPic.with(this)
                .into(expertHeadIv)
                .resize(42, 42)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.default_no)
                .load(expertBean.getExpertIcon());
        //名字
        expertNameTv.setText(expertBean.getExpertName());
        //分类
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
        mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (!tagSpacingAdded) {
            // Screen.density times 3 turns a 3dp gap into pixels, for example 6 px at density 2.0;
            // the int cast drops any fraction.
            rvTag.addItemDecoration(new SpacesItemDecoration((int) (Screen.density * 3)));
            tagSpacingAdded = true;
        }
        rvTag.setLayoutManager(mLayoutManage);

        QATagAdapter qaTagAdapter = new QATagAdapter(this, expertBean.getClassifyList());
        rvTag.setAdapter(qaTagAdapter);
        //简介
        expertInfoTv.setText(expertBean.getIntro());
    }

    /**
     * 跳转到支付dialog
     */
    public void showPayDialog() {
        // The amount shown is totalCharge at the moment of the tap. The wait dialog opened on
        // confirm is closed in sendQusetion's replies or in uploadImages' onNull.
        DialogShow.virtualCoinBuyDialog(this, 2, String.valueOf(totalCharge), "问答提问", "", "1", "", new DialogShow.ICallBack() {
            @Override
            public void onOkClick() {
                DialogUtils.showWaitDialog(QANewQuestionActivity.this, "加载中...", -1);
                // Without images the upload is skipped and an empty image list is sent.
                if (curImages.size() == 0) {
                    sendQusetion("");
                } else {
                    compressImages();
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Sends the question with type "0", the total as text and the current expertId. Both the error
     * reply and the success reply update the stored balance from the result. Only success posts a
     * QAEvent carrying the new question id and order number, and then closes the screen.
     */
    public void sendQusetion(String imgList) {
        String question = contentEt.getText().toString();
        String userId = UserInfo.getUser().getId();
        String type = String.valueOf(0);//提问
        String totalMoney = String.valueOf(totalCharge);
        new QAApi().sendQuestionAnswer(QANewQuestionActivity.this, totalMoney, question, expertId, imgList, "", type, userId, "", "", "", new CallBack<ReplyResultBean>(QANewQuestionActivity.this, true) {
            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
            }

            @Override
            public void onResultError(ReplyResultBean result) {
                super.onResultError(result);
                DialogUtils.dismissDialog();
                YToast.shortToast(QANewQuestionActivity.this, result.getDes());
                UserInfo.setMoney(result.getBalance());
            }

            @Override
            public void onResultOk(ReplyResultBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                YToast.shortToast(QANewQuestionActivity.this, result.getDes());
                UserInfo.setMoney(result.getBalance());

                QAEvent event = new QAEvent();
                event.setType(type);
                event.setQuestionId(result.getId());
                event.setChargeType("5");
                event.setOrderNo(result.getAlipayOrderNo());

                AlipayOrderBean bean = new AlipayOrderBean();
                bean.setAlipayOrderNo(result.getAlipayOrderNo());
                bean.setId(result.getId());
                event.setAlipayOrderBean(bean);

                EventBus.getDefault().post(event);

                finish();
            }
        });
    }

    /**
     * Created as a field on the main thread, so handleMessage, and with it uploadImages, runs on
     * the main thread even though compressImages sends the message from a worker.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            uploadImages();
            return false;
        }
    });

    /**
     * 根据地址压缩图片。
     */
    private void compressImages() {
        // Compression and file writing run off the main thread. fileList is cleared first so a
        // retry does not upload the earlier files twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fileList.clear();
                for (int i = 0; i < curImages.size(); i++) {
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    // Files are named by index, so the second image becomes 1_temp.jpg. An image
                    // whose file comes back null is left out of the upload.
                    File file = BitmapUtil.saveBitmap2File(bm, filePath, i + "_temp.jpg");
                    if (file != null) {
                        YFile yFile = new YFile("imageSrc", file.getName(), file);
                        fileList.add(yFile);
                    }
                }
                // Signals the main thread once every image has been handled, even when none could
                // be saved.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    private void uploadImages() {
        new MediaUploadApi().multiMediaUpload(this, fileList, new CallBack<MediaUploadBean>(QANewQuestionActivity.this) {
            @Override
            public void onResultOk(MediaUploadBean result) {
                super.onResultOk(result);
                // The server's image list is sent with the question; the wait dialog from
                // showPayDialog is still open.
                sendQusetion(result.getImgList());
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(QANewQuestionActivity.this, "发布失败，请重试!");
                DialogUtils.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == askBtn) {
            // Needed because the button is clickable before any text is typed; the watcher only
            // disables it after the first edit.
            if (contentEt.getText().toString().equals("")) {
                YToast.shortToast(this, "请输入您的问题");
            } else {
                showPayDialog();
            }
        } else if (v == moneyTag1) {
            setExtraCharge(0);
        } else if (v == moneyTag2) {
            setExtraCharge(1);
        } else if (v == moneyTag3) {
            setExtraCharge(2);
        } else if (v == moneyTag4) {
            setExtraCharge(3);
        } else if (v == moneyTag5) {
            setExtraCharge(4);
        } else if (v == moneyTag6) {
            setExtraCharge(5);
        } else if (v == chooseExpertLl) {
            showExpertListDialog();
        } else if (v == expertRl) {
            showExpertListDialog();
        } else if (v == rightSecondImg) {
            startActivity(new Intent(this, QANewUserNoticeActivity.class));
        } else if (v == rightImg) {
            PlayWxShareUtil.shareQA(this, "", "0", "4", "", "", "", new ShareUtil.OnPlatformClickListener() {
                @Override
                public void onPlatformClick() {


                }

            });
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field greys out the ask button and stops clicks; any text enables it again.
            if (contentEt.getText().toString().equals("")) {
                askBtn.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
                askBtn.setClickable(false);
            } else {
                askBtn.setBackgroundResource(R.drawable.shape_corner_round_primary);
                askBtn.setClickable(true);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodUtils.hide(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the wait dialog if a request is still running when the screen goes away, so it is
        // not left attached to a finished activity.
        DialogUtils.dismissDialog();
        super.onDestroy();
    }
}
