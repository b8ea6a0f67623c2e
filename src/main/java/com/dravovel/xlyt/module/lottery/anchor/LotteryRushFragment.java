/*
 * Lets an anchor configure and send a rush lottery: award type and amount, required audience
 * interaction and count, optional gift and keyword, winner count and dates. getInstance stores its
 * arguments in static fields. onCreateView binds views, fills the label maps and requests
 * conditions and gifts; the conditions reply prefills the form through resetLottery. Every edit,
 * grid tap, date pick and award change calls showCheck, which enables tvSend only when checkEdt
 * and checkInput pass. tvSend sends through sendLottery, or, for award type 2, first opens
 * WalletPayConfirmFragment, whose selection calls sendLottery and whose result finishes the
 * activity.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.GiftBean;
import com.dravovel.xlyt.Api.gift.GiftListBean;
import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.Api.lottery.LotterySettingBean;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager;
import com.dravovel.xlyt.module.wallet.WalletPayConfirmFragment;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.DialogShow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is the click listener for its own views, so onClick tells them apart by comparing
 * the clicked view with the bound fields.
 */
public class LotteryRushFragment extends AppFragment implements View.OnClickListener {
    private View view;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.gv_method)
    AtMostGridView gvMethod;
    @Bind(R.id.edt_keyword)
    EditText edtKeyword;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.edt_num)
    EditText edtNum;
    @Bind(R.id.ll_praise)
    LinearLayout llPraise;
    @Bind(R.id.ll_keyword)
    LinearLayout llKeyWord;
    @Bind(R.id.tv_gift)
    TextView tvGift;
    @Bind(R.id.ll_gift)
    LinearLayout llGift;
    @Bind(R.id.edt_gift_num)
    EditText edtGiftNum;
    @Bind(R.id.ll_gift_num)
    LinearLayout llGiftNum;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.edt_reward_other)
    EditText edtRewardOther;
    @Bind(R.id.ll_reward_other)
    LinearLayout llRewardOther;
    @Bind(R.id.edt_reward_score)
    EditText edtRewardScore;
    @Bind(R.id.tv_reward_score_name)
    TextView tvScoreName;
    @Bind(R.id.ll_reward_score)
    LinearLayout llRewardScore;
    @Bind(R.id.edt_reward_num)
    EditText edtRewardNum;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    @Bind(R.id.ll_dot_award)
    LinearLayout llDotAward;
    @Bind(R.id.ll_dot_gift)
    LinearLayout llDotGift;
    private LotterySendGridAdapter methodAdapter;
    /**
     * Award type labels. An entry's index in this list is the value stored in typeStr and the pos
     * given to setAwardSetting, so the order of the four entries must stay fixed.
     */
    private List<String> awardList = new ArrayList<>();
    @Bind(R.id.ll_change_time)
    LinearLayout llTime;
    /**
     * Gift choices for the gift popup. getGiftList puts a synthetic entry with id "0" first and
     * then the server's gifts, so selectedGiftIndex and giftIdStr both refer into this order.
     */
    private List<GiftBean> giftList = new ArrayList<>();
    /**
     * The list handed to the grid adapter in initData; the conditions reply later adds its items
     * through methodAdapter.getList().
     */
    private List<LotterySettingBean.Condition> methodList = new ArrayList<>();
    /**
     * Set once a date is accepted or prefilled. Until then the time views show placeholder text,
     * which sendLottery replaces with an empty string and showSetDate does not try to parse.
     */
    private boolean startPicked = false;
    private boolean endPicked = false;
    /**
     * Static, so getInstance can fill them before the fragment exists. The Bundle it attaches
     * stays empty, and these static values are what the instance reads.
     */
    private static String mBroadcastId;
    private static String mAnchorId;
    private static String mProgramId;
    private String giftsPeopleNumStr;
    private String interactionStr;
    private static String interactCountStr = "0";
    private String endTimeStr;
    private String msgKeywordStr;
    private String lotteryNameStr;
    private String contentStr;
    /**
     * Selected gift id. It stays empty until a gift is picked, a prior lottery supplies one, or
     * onUpdateMethod sees code 209 checked and sets "0", the id of the synthetic first gift.
     */
    private String giftIdStr = "";
    private static String mColumnId = "";
    private WalletPayConfirmFragment payFragment;
    private static boolean mSwitchStatus = false;
    /**
     * Selected award type as a string index into awardList, "0" by default. The checks throughout
     * compare it with "0", "1", "2" and "3".
     */
    private String typeStr = "0";
    private int selectedGiftIndex = 0;
    private String startTimeStr;
    private static String mColumnType = "0";
    /**
     * Maps an interaction code to the label that tvNum shows when that code is selected.
     */
    private HashMap<String, String> tipMap = new HashMap<>();
    /**
     * Remembers the count typed in edtNum for each interaction code, starting empty. checkEdt
     * stores under the checked code on every check, and onUpdateMethod reads it back when the
     * selection changes.
     */
    private HashMap<String, String> methodNumMap = new HashMap<>();
    private static AnchorLotteryInfoBean.ObjectBean mObject;
    /**
     * Shared by all seven edit fields, so any edit reruns showCheck. Text set from code on those
     * fields triggers it too.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            showCheck();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lottery_send_rush, null);
        // Binding comes first because initData and initView both use the bound views.
        ButterKnife.bind(this, view);
        initData();
        // These requests follow initData because their callbacks use methodAdapter and tipMap,
        // which initData sets up.
        getConditionList();
        getGiftList(mBroadcastId);
        initView();
        return view;
    }

    /**
     * Writes every argument into the static fields that onCreateView and the callbacks read; the
     * attached Bundle carries nothing.
     */
    public static LotteryRushFragment getInstance(String broadcastId, String anchorId,
                                                  String columnId, String programId,
                                                  boolean switchStatus, String columnType,
                                                  AnchorLotteryInfoBean.ObjectBean objectBean) {
        LotteryRushFragment f = new LotteryRushFragment();
        mBroadcastId = broadcastId;
        mAnchorId = anchorId;
        mColumnId = columnId;
        mProgramId = programId;
        mSwitchStatus = switchStatus;
        mObject = objectBean;
        mColumnType = columnType;
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    private void initData() {
        methodAdapter = new LotterySendGridAdapter(getActivity(), methodList);
        gvMethod.setAdapter(methodAdapter);

        awardList.add("积分");
        awardList.add("虚拟币");
        awardList.add("现金");
        awardList.add("其他");
        // Both maps use the same ten codes as string keys, and methodNumMap starts each code with
        // an empty count.
        tipMap.put(String.valueOf(209), "礼物数量");
        tipMap.put(String.valueOf(204), "评论数量");
        tipMap.put(String.valueOf(203), "点赞数量");
        tipMap.put(String.valueOf(216), "广告查看数量");
        tipMap.put(String.valueOf(211), "内容查看数量");
        tipMap.put(String.valueOf(212), "活动参与数量");
        tipMap.put(String.valueOf(213), "购物参与数量");
        tipMap.put(String.valueOf(210), "话题参与数量");
        tipMap.put(String.valueOf(202), "投票参与数量");
        tipMap.put(String.valueOf(206), "直播间分享数量");

        methodNumMap.put(String.valueOf(209), "");
        methodNumMap.put(String.valueOf(204), "");
        methodNumMap.put(String.valueOf(203), "");
        methodNumMap.put(String.valueOf(216), "");
        methodNumMap.put(String.valueOf(211), "");
        methodNumMap.put(String.valueOf(212), "");
        methodNumMap.put(String.valueOf(213), "");
        methodNumMap.put(String.valueOf(210), "");
        methodNumMap.put(String.valueOf(202), "");
        methodNumMap.put(String.valueOf(206), "");
    }

    private void initView() {
        llDotAward.setOnClickListener(this);
        llDotGift.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvGift.setOnClickListener(this);
        // setOnClickListener above makes tvSend clickable, so it is disabled after that call.
        // showCheck turns it back on once the form is valid.
        tvSend.setClickable(false);
        tvStartTime.setText("请选择开始时间");
        tvEndTime.setText("请选择结束时间");
        tvSetting.setText(Constants.scoreName);

        edtName.addTextChangedListener(inputWatcher);
        edtRewardOther.addTextChangedListener(inputWatcher);
        edtKeyword.addTextChangedListener(inputWatcher);
        edtRewardNum.addTextChangedListener(inputWatcher);
        edtRewardScore.addTextChangedListener(inputWatcher);
        edtNum.addTextChangedListener(inputWatcher);
        edtGiftNum.addTextChangedListener(inputWatcher);

        gvMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap toggles the item's check in the adapter. onUpdateMethod then shows the
                // matching rows and restores that code's saved count, before tvNum is relabelled
                // and the form checked again.
                methodAdapter.updateItemOppsite(i);
                onUpdateMethod();
                tvNum.setText(tipMap.get(methodAdapter.getList().get(i).getCode()));
                showCheck();
            }
        });
        gvMethod.setAdapter(methodAdapter);
    }

    /**
     * Builds, but does not show, a date picker: type 0 edits the start date and any other value
     * edits the end date. It opens on today unless that side was already picked. In that case it
     * parses the view's text, which must be in the year-month-day form the listeners write. The
     * month is reduced by one because DatePicker counts months from zero, and nothing before the
     * current moment can be selected.
     */
    public Dialog showSetDate(int type) {
        //设置默认日期为当前日期
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog endDialog = null;
        if (type == 0) {
            if (startPicked) {
                String[] strArr = tvStartTime.getText().toString().split("-");
                year = Integer.valueOf(strArr[0]);
                month = Integer.valueOf(strArr[1]) - 1;
                day = Integer.valueOf(strArr[2]);
            }
            endDialog = new DatePickerDialog(getActivity(), onStartDateSetListener, year, month, day);
            endDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        } else {
            if (endPicked) {
                String[] strArr = tvEndTime.getText().toString().split("-");
                year = Integer.valueOf(strArr[0]);
                month = Integer.valueOf(strArr[1]) - 1;
                day = Integer.valueOf(strArr[2]);
            }
            endDialog = new DatePickerDialog(getActivity(), onEndDateSetListener, year, month, day);
            endDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }

        return endDialog;
    }

    //设置日期 利用StringBuffer追加
    DatePickerDialog.OnDateSetListener onStartDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            StringBuffer sb = new StringBuffer();
            sb.append(String.format("%d-%02d-%02d",
                    view.getYear(),
                    view.getMonth() + 1,
                    view.getDayOfMonth()));
            String startStr = sb.toString();
            String endStr = tvEndTime.getText().toString();
            if (endPicked && !TimerUtils.compareTime(startStr, endStr)) {
                YToast.shortToast(getActivity(), "请选择正确的时间");
            } else {
                tvStartTime.setText(sb);
                startPicked = true;
            }
            showCheck();
        }
    };
    //设置日期 利用StringBuffer追加
    DatePickerDialog.OnDateSetListener onEndDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            StringBuffer sb = new StringBuffer();
            sb.append(String.format("%d-%02d-%02d",
                    view.getYear(),
                    view.getMonth() + 1,
                    view.getDayOfMonth()));
            String startStr = tvStartTime.getText().toString();
            String endStr = sb.toString();
            if (!startPicked || TimerUtils.compareTime(startStr, endStr)) {
                tvEndTime.setText(sb);
                endPicked = true;
            } else {
                YToast.shortToast(getActivity(), "请选择正确的时间");
            }
            showCheck();
        }
    };

    /**
     * Prefills the form from mObject only when it exists and its lottery type is 1; otherwise the
     * form stays blank. Order matters here. setAwardSetting clears edtRewardScore, so the content
     * is written after it. onUpdateMethod overwrites edtNum from methodNumMap, so the saved count
     * is written after that call.
     */
    private void resetLottery() {
        if (mObject != null && mObject.getLotteryType() == 1) {
            edtName.setText(mObject.getLotteryName());
            edtKeyword.setText(mObject.getMsgKeyword());
            edtRewardNum.setText(String.valueOf(mObject.getGiftPeopleNum()));

            if (StringUtils.isNotEmpty(mObject.getStartTime())) {
                startPicked = true;
                tvStartTime.setText(mObject.getStartTime());
            }
            if (StringUtils.isNotEmpty(mObject.getEndTime())) {
                endPicked = true;
                tvEndTime.setText(mObject.getEndTime());
            }
            if (StringUtils.isNotEmpty(String.valueOf(mObject.getType()))) {
                typeStr = String.valueOf(mObject.getType());
                setAwardSetting(mObject.getType());
            }
            // Award type 3 keeps its content in the free-text field, and every other type keeps it
            // in the amount field.
            if ("3".equals(typeStr)) {
                edtRewardOther.setText(mObject.getContent());
            } else {
                edtRewardScore.setText(mObject.getContent());
            }


            // Checks the saved interactions in the grid. The count label comes from the first one,
            // so the interaction list must not be empty here.
            methodAdapter.setInteraction(mObject.getInteractionList());
            onUpdateMethod();
            showCheck();
            String numStr = tipMap.get(String.valueOf(mObject.getInteractionList().get(0).getCode()));
            edtNum.setText(String.valueOf(mObject.getInteractCount()));
            tvNum.setText(numStr);
        }
    }

    /**
     * pos indexes awardList and becomes typeStr. Both reward rows and the time row are hidden and
     * the amount is cleared first. Type 3 then shows the free-text row and the time row. Types 0,
     * 1 and 2 show the amount row with their own unit label and keyboard: whole numbers for 0 and
     * 1, decimals for 2.
     */
    private void setAwardSetting(int pos) {
        tvSetting.setText(awardList.get(pos));
        typeStr = String.valueOf(pos);
        llRewardScore.setVisibility(View.GONE);
        llRewardOther.setVisibility(View.GONE);
        edtRewardScore.setText("");
        llTime.setVisibility(View.GONE);
        if (pos == 3) {
            llRewardOther.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            llRewardScore.setVisibility(View.VISIBLE);
            if (pos == 0) {
                edtRewardScore.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvScoreName.setText(Constants.scoreName);
            } else if (pos == 1) {
                edtRewardScore.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvScoreName.setText(Constants.xnbName);
            } else if (pos == 2) {
                edtRewardScore.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tvScoreName.setText("元");
            }
        }
        showCheck();
    }

    /**
     * Hides the four optional rows and restores the saved count for the checked code. It then
     * shows rows for the first match in the order 203, 209, 204, other. Code 209 shows the gift
     * and gift count rows and defaults giftIdStr to "0", the synthetic first gift. Code 204 shows
     * the keyword row and llPraise, while 203 or any other code shows only llPraise.
     */
    private void onUpdateMethod() {
        llGift.setVisibility(View.GONE);
        llGiftNum.setVisibility(View.GONE);
        llPraise.setVisibility(View.GONE);
        llKeyWord.setVisibility(View.GONE);

        edtNum.setText(methodNumMap.get(methodAdapter.getCheckedStr()));
        if (methodAdapter.isChecked(String.valueOf(203))) {
            llPraise.setVisibility(View.VISIBLE);
        } else if (methodAdapter.isChecked(String.valueOf(209))) {
            llGift.setVisibility(View.VISIBLE);
            llGiftNum.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(giftIdStr)) {
                giftIdStr = "0";
            }
        } else if (methodAdapter.isChecked(String.valueOf(204))) {
            llKeyWord.setVisibility(View.VISIBLE);
            llPraise.setVisibility(View.VISIBLE);
        } else {
            llPraise.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type is the payment choice from the pay dialog and is used only when paying for award type
     * 2. For types 0 and 1 the cost is the amount per winner times the winner count. For example,
     * 5 per winner and 3 winners cost 15. If the balance is below that, sending stops: type 0
     * shows a toast and type 1 shows a purchase dialog. longValue drops any fraction before the
     * comparison.
     */
    private void sendLottery(String type) {
        if ("0".equals(typeStr)) {
            BigDecimal score = new BigDecimal(edtRewardScore.getText().toString())
                    .multiply(new BigDecimal(edtRewardNum.getText().toString()));
            if (UserInfo.getScore() < score.longValue()) {
                YToast.shortToast(getActivity(), Constants.scoreName + "不足");
                return;
            }
        } else if ("1".equals(typeStr)) {
            BigDecimal vMoney = new BigDecimal(edtRewardScore.getText().toString())
                    .multiply(new BigDecimal(edtRewardNum.getText().toString()));
            if (UserInfo.getMoney() < vMoney.longValue()) {
                DialogShow.virtualCoinBuyDialog(getActivity(), 5, String.valueOf(vMoney),
                        "抽奖", "", "", "", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                return;
            }
        }
        // Type 3 sends the free text as content, and the other types send the amount as text.
        if ("3".equals(typeStr)) {
            contentStr = edtRewardOther.getText().toString();
        } else {
            contentStr = edtRewardScore.getText().toString();
        }
        endTimeStr = tvEndTime.getText().toString();
        giftsPeopleNumStr = edtRewardNum.getText().toString();
        interactionStr = methodAdapter.getCheckedStr();
        lotteryNameStr = edtName.getText().toString();
        msgKeywordStr = edtKeyword.getText().toString();
        startTimeStr = tvStartTime.getText().toString();
        // Unpicked times still show placeholder text, so they are sent as empty strings.
        if (!startPicked) {
            startTimeStr = "";
        }
        if (!endPicked) {
            endTimeStr = "";
        }
        // When code 209 is checked, the required count comes from the gift count field instead of
        // edtNum.
        if (methodAdapter.isChecked(String.valueOf(209))) {
            interactCountStr = edtGiftNum.getText().toString();
        } else {
            interactCountStr = edtNum.getText().toString();
        }
        // Each of the three callbacks below dismisses this wait dialog.
        DialogUtils.showWaitDialog(getActivity(), getString(R.string.loading));
        new LotteryApi().sendRushLottery(getActivity(), contentStr, endTimeStr, giftIdStr, giftsPeopleNumStr,
                interactionStr, interactCountStr, lotteryNameStr, msgKeywordStr, startTimeStr, typeStr,
                mAnchorId, mColumnId, mProgramId, new AppCallBack<AlipayOrderBean>(getActivity()) {
                    @Override
                    public void onResultOk(AlipayOrderBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        // For award type 2, a non-empty order number passes the result to the pay
                        // dialog to complete payment. Otherwise the server message is shown and
                        // the activity finishes. For type 2, sendLottery is reached only from the
                        // pay dialog's selection, so payFragment is already set here.
                        if ("2".equals(typeStr) && !TextUtils.isEmpty(result.getAlipayOrderNo())) {
                            payFragment.pay(type, result);
                        } else {
                            YToast.shortToast(getActivity(), result.getDes());
                            InputMethodUtils.hide(getActivity());
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResultError(AlipayOrderBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getActivity(), result.getDes());
                    }
                });
    }

    /**
     * Opens the wallet confirm dialog for the given total. Choosing a payment calls sendLottery
     * with that choice, which creates the lottery order. The dialog then reports the payment
     * through OnResult: success closes it and finishes the activity, while failure only shows a
     * toast and leaves the form open.
     */
    private void showPayDialog(BigDecimal decimal) {
        payFragment = WalletPayConfirmFragment.getInstance("抽奖", decimal.toString());
        payFragment.setOnPaySelected(new WalletPayConfirmFragment.OnPaySelected() {
            @Override
            public void onPaySelected(String type) {
                sendLottery(type);
            }
        });
        payFragment.setOnResult(new WalletPayConfirmFragment.OnResult() {
            @Override
            public void onSuccess(String type, AlipayOrderBean bean) {
                DialogUtils.dismissDialog();
                payFragment.dismissAllowingStateLoss();
                YToast.shortToast(getActivity(), "抽奖发起成功");
                InputMethodUtils.hide(getActivity());
                getActivity().finish();
            }

            @Override
            public void onFail() {
                DialogUtils.dismissDialog();
                YToast.shortToast(getActivity(), "抽奖发起失败");
            }
        });

        payFragment.show(getActivity().getFragmentManager(), "LOTTERY");

    }

    private void getGiftList(String broadcastId) {
        // Loads the gifts for the broadcast. A successful reply with a non-empty balance field
        // also updates the balance that UserInfo.getMoney returns, which the type 1 check in
        // sendLottery reads.
        new GiftApi().getGiftList(getActivity(), UserInfo.getUser().getId(), broadcastId, new CallBack<GiftListBean>(getActivity()) {
            @Override
            public void onResultOk(GiftListBean result) {
                super.onResultOk(result);
                if (!TextUtils.isEmpty(result.getIntegralBalanceV())) {
                    UserInfo.setMoney(Long.parseLong(result.getIntegralBalanceV()));
                }
                // The synthetic entry with id "0" is added only when the server sends a gift list,
                // and always ahead of that list.
                if (result.getCon() != null) {
                    GiftBean bean = new GiftBean();
                    bean.setPresentId("0");
                    bean.setPresentName("任意礼物");
                    giftList.add(bean);

                    giftList.addAll(result.getCon());
                }
                // When a prior lottery is prefilled, its gift id becomes the selection, and its
                // name is shown if the id is in the list. The last match wins if ids repeat.
                if (mObject != null && StringUtils.isNotEmpty(String.valueOf(mObject.getGiftId()))) {
                    giftIdStr = String.valueOf(mObject.getGiftId());
                    for (int i = 0; i < giftList.size(); i++) {
                        if (giftIdStr.equals(giftList.get(i).getPresentId())) {
                            tvGift.setText(giftList.get(i).getPresentName());
                            selectedGiftIndex = i;
                        }
                    }
                }
            }

            @Override
            public void onResultError(GiftListBean result) {
                super.onResultError(result);
                YToast.shortToast(getActivity(), result.getDes());
            }
        });

    }

    private void getConditionList() {
        // Fetches the interaction conditions for mColumnType. When any arrive, they are appended
        // to the adapter's list, and entries with code 209 are removed unless mSwitchStatus is
        // set. The first remaining entry is then checked and its label shown. resetLottery runs
        // after every successful reply, whether or not conditions came back.
        new LotteryApi().getLotterySetting(getActivity(), mColumnType, new AppCallBack<LotterySettingBean>(getActivity()) {
            @Override
            public void onResultOk(LotterySettingBean result) {
                super.onResultOk(result);
                if (result.getInteractionList() != null && result.getInteractionList().size() > 0) {
                    methodAdapter.getList().addAll(result.getInteractionList());
                    for (int i = 0; i < methodAdapter.getList().size(); i++) {
                        if (!mSwitchStatus && String.valueOf(209).equals(methodAdapter.getList().get(i).getCode())) {
                            methodAdapter.getList().remove(i);
                        }
                    }
                    methodAdapter.setMap(methodAdapter.getList().get(0).getCode(), true);
                    methodAdapter.notifyDataSetChanged();
                    tvNum.setText(tipMap.get(methodAdapter.getList().get(0).getCode()));
                }

                resetLottery();
            }

            @Override
            public void onResultError(LotterySettingBean result) {
                super.onResultError(result);
            }
        });

    }

    /**
     * checkEdt runs first, and because of && checkInput runs only when it passes. checkEdt also
     * saves the current count and may rewrite fields, so it runs on every call.
     */
    private void showCheck() {
        if (checkEdt() && checkInput()) {
            tvSend.setBackgroundResource(R.drawable.shape_corner_round_primary);
            tvSend.setClickable(true);
        } else {
            tvSend.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
            tvSend.setClickable(false);
        }
    }

    /**
     * Checks the required fields without changing anything. Name and winner count are always
     * needed. Type 3 needs the free text and both dates; other types need the amount. At least one
     * interaction must be checked, the keyword is needed when 204 is checked, and the gift count
     * when 209 is checked, else edtNum.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edtName.getText().toString())
                || TextUtils.isEmpty(edtRewardNum.getText().toString())) {
            return false;
        }
        if ("3".equals(typeStr)) {
            if (TextUtils.isEmpty(edtRewardOther.getText().toString()) || !startPicked || !endPicked) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(edtRewardScore.getText().toString())) {
                return false;
            }
        }
        if (TextUtils.isEmpty(methodAdapter.getCheckedStr())) {
            return false;
        }
        if (methodAdapter.isChecked(String.valueOf(204)) && TextUtils.isEmpty(edtKeyword.getText().toString())) {
            return false;
        }
        if (methodAdapter.isChecked(String.valueOf(209))) {
            if (TextUtils.isEmpty(edtGiftNum.getText().toString())) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(edtNum.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tidies input as a side effect and returns false after any change. A lone "0" is cleared from
     * the winner count, from the amount for types 0 and 1, and from whichever count field is
     * active. Each setText fires inputWatcher again, so showCheck runs once more on the new text.
     */
    private boolean checkEdt() {
        methodNumMap.put(methodAdapter.getCheckedStr(), edtNum.getText().toString());
        if ("0".equals(edtRewardNum.getText().toString())) {
            edtRewardNum.setText("");
            return false;
        }
        if (!"3".equals(typeStr)) {
            if (!"2".equals(typeStr)) {
                if ("0".equals(edtRewardScore.getText().toString())) {
                    edtRewardScore.setText("");
                    return false;
                }
            }
            if ("2".equals(typeStr)) {
                // For type 2, "0.00" is cut back to "0.0", with the cursor moved to the end.
                if ("0.00".equals(edtRewardScore.getText().toString())) {
                    edtRewardScore.setText("0.0");
                    edtRewardScore.setSelection(edtRewardScore.getText().toString().length());
                    return false;
                }
                String s = edtRewardScore.getText().toString();
                // More than two digits after the point are cut to two. For example, "12.345" has
                // its point at index 2 and 3 digits after it, so it becomes substring(0, 5),
                // "12.34".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.substring(0, s.indexOf(".") + 3);
                    edtRewardScore.setText(s);
                    edtRewardScore.setSelection(s.length());
                    return false;
                }
            }
        }
        if (methodAdapter.isChecked(String.valueOf(209))) {
            if ("0".equals(edtGiftNum.getText().toString())) {
                edtGiftNum.setText("");
                return false;
            }
        } else {
            if ("0".equals(edtNum.getText().toString())) {
                edtNum.setText("");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder; they stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // The dot row and its label open the same popup, both for awards and for gifts, and the
        // keyboard is hidden before each popup.
        if (view == tvStartTime) {
            showSetDate(0).show();
        } else if (view == tvEndTime) {
            showSetDate(1).show();
        } else if (view == llDotAward || view == tvSetting) {
            InputMethodUtils.hide(getActivity());
            // The popup gets typeStr to mark the current choice, and its callback applies the
            // picked index through setAwardSetting.
            new PopupWindowManager().createLotteryPopWindow(getActivity(), llMain, "奖项设置", awardList, typeStr,
                    pos -> setAwardSetting(pos));
        } else if (view == llDotGift || view == tvGift) {
            InputMethodUtils.hide(getActivity());
            new PopupWindowManager().createLotteryGiftPopWindow(getActivity(), llMain, selectedGiftIndex, "指定礼物",
                    giftList, giftIdStr, pos -> {
                        // Picking a gift updates the label, the index the popup opens on next
                        // time, and the id that sendLottery sends.
                        tvGift.setText(giftList.get(pos).getPresentName());
                        selectedGiftIndex = pos;
                        giftIdStr = giftList.get(pos).getPresentId();
                    });
        } else if (view == tvSend) {
            // Award type 2 is paid through the wallet. The total is amount times winners, for
            // example 2.50 and 4 give 10.00, and sending then starts from the pay dialog. Other
            // types send at once, with no payment choice.
            if ("2".equals(typeStr)) {
                BigDecimal decimal = new BigDecimal(edtRewardScore.getText().toString());
                BigDecimal decimalNum = new BigDecimal(edtRewardNum.getText().toString());
                BigDecimal decimalTotal = decimal.multiply(decimalNum);
                showPayDialog(decimalTotal);
            } else {
                sendLottery("");
            }
        }
    }
}
