/*
 * Lets an anchor fill in and submit a lottery: a name, entry conditions and interaction methods
 * picked in two grids, an award type with amount, a winner count, a duration and optional dates.
 * getInstance puts context such as broadcast, anchor, column and an existing lottery into static
 * fields before the view is created. onCreateView then wires the adapters, loads condition/method
 * settings and the gift list from the server, and refills the form from the existing lottery once
 * the settings arrive. Every edit, grid tap and date pick runs showCheck, which enables the send
 * button only while the form validates. Cash awards first pass through a WalletPayConfirmFragment,
 * whose chosen pay type comes back into sendLottery; other award types are sent directly.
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
import java.util.List;

public class LotteryCountFragment extends AppFragment implements View.OnClickListener {

    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.gv_condition)
    AtMostGridView gvCondition;
    @Bind(R.id.gv_method)
    AtMostGridView gvMethod;
    @Bind(R.id.edt_keyword)
    EditText edtKeyword;
    @Bind(R.id.ll_keyword)
    LinearLayout llKeyword;
    @Bind(R.id.tv_gift)
    TextView tvGift;
    @Bind(R.id.ll_gift)
    LinearLayout llGift;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.edt_reward_other)
    EditText edtRewardOther;
    @Bind(R.id.tv_reward_score_name)
    TextView tvScoreName;
    @Bind(R.id.ll_reward_other)
    LinearLayout llRewardOther;
    @Bind(R.id.edt_reward_score)
    EditText edtRewardScore;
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

    private View view;
    /**
     * Award type labels: points, virtual coin, cash, other. The position in this list is the award
     * type code, so index 0 matches typeStr "0" and index 3 is "other".
     */
    private List<String> awardList = new ArrayList<>();
    /**
     * Gifts offered in the gift popup. When the server returns gifts, the first entry is a
     * synthetic "any gift" with present id "0", followed by the server's gifts.
     */
    private List<GiftBean> giftList = new ArrayList<>();
    private List<LotterySettingBean.Condition> conditionList = new ArrayList<>();
    private List<LotterySettingBean.Condition> methodList = new ArrayList<>();

    private LotterySendGridAdapter conditionAdapter;
    private LotterySendGridAdapter methodAdapter;

    @Bind(R.id.ll_dot_award)
    LinearLayout llDotAward;
    @Bind(R.id.ll_dot_gift)
    LinearLayout llDotGift;
    @Bind(R.id.edt_continue_time)
    EditText edtContinueTime;

    /**
     * These become true only once a real date has been chosen or restored. Until then the time
     * text views hold prompt text, which must not be parsed or sent as a date.
     */
    private boolean startPicked = false;
    private boolean endPicked = false;


    private String checkedStr;
    private String contentStr;
    private String continueTimeStr;
    private String endTimeStr;
    /**
     * Stays empty until a gift is picked, a saved gift is restored, or the tip-gift method is
     * turned on; that method sets it to "0", the id of the "any gift" entry.
     */
    private String giftIdStr = "";
    private String giftsPeopleNumStr;
    private String interactionStr;
    private String lotteryNameStr;
    private String msgKeywordStr;
    private String startTimeStr;
    /**
     * Award type code, "0" to "3", matching positions in awardList. The default "0" means points
     * until setAwardSetting changes it.
     */
    private String typeStr = "0";
    /**
     * Position in giftList of the current gift, passed to the gift popup so it can show the
     * current choice.
     */
    private int selectedGiftIndex = 0;
    private WalletPayConfirmFragment payFragment;

    /**
     * These are static, so every instance of this fragment shares them. getInstance overwrites
     * them, and it must run before onCreateView because the network calls and resetLottery read
     * them.
     */
    private static String mBroadcastId;
    private static String mAnchorId;
    private static String mAnchorName;
    private static String mColumnId = "";
    private static String mProgramId;
    private static AnchorLotteryInfoBean.ObjectBean mObject;
    private static boolean mSwitchStatus = false;
    private static String mColumnType = "0";
    /**
     * The order matters: binding must come first because initData sets adapters on the bound
     * grids, and the adapters must exist before getConditionList's callback fills them. initView
     * then adds listeners and prompt texts.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lottery_send_count, null);
        ButterKnife.bind(this, view);
        initData();
        getConditionList();
        getGiftList(mBroadcastId);
        initView();
        return view;
    }


    /**
     * Stores all arguments in the static fields rather than in the Bundle, which is left empty;
     * the values therefore do not travel with the fragment's arguments.
     */
    public static LotteryCountFragment getInstance(String broadcastId, String anchorId, String anchorName, String columnId, String programId, boolean switchStatus, String columnType, AnchorLotteryInfoBean.ObjectBean object) {
        LotteryCountFragment fragment = new LotteryCountFragment();
        mBroadcastId = broadcastId;
        mAnchorId = anchorId;
        mAnchorName = anchorName;
        mColumnId = columnId;
        mProgramId = programId;
        mSwitchStatus = switchStatus;
        mObject = object;
        mColumnType = columnType;
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both adapters wrap the instance lists conditionList and methodList, and the server results
     * are later appended through getList().
     */
    private void initData() {
        conditionAdapter = new LotterySendGridAdapter(getActivity(), conditionList);
        methodAdapter = new LotterySendGridAdapter(getActivity(), methodList);
        gvCondition.setAdapter(conditionAdapter);
        gvMethod.setAdapter(methodAdapter);

        awardList.add("积分");
        awardList.add("虚拟币");
        awardList.add("现金");
        awardList.add("其他");
    }

    /**
     * Refills the form only when an existing lottery was passed in and its lottery type is 0.
     * setAwardSetting runs before the content is written because it clears edtRewardScore; the
     * saved amount is then put back into the score field or, for type "3", into the other-award
     * field. The saved condition and interaction selections replace the grids' defaults, and the
     * keyword and gift rows are shown to match them.
     */
    private void resetLottery() {
        if (mObject != null) {
            if (mObject.getLotteryType()==0) {
                edtName.setText(mObject.getLotteryName());
                edtKeyword.setText(mObject.getMsgKeyword());
                edtContinueTime.setText(mObject.getContinueTime());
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

                if ("3".equals(typeStr)) {//其他奖项
                    edtRewardOther.setText(mObject.getContent());
                }else {
                    edtRewardScore.setText(mObject.getContent());
                }
                conditionAdapter.setCondition(mObject.getConditionList());
                methodAdapter.setInteraction(mObject.getInteractionList());
                onUpdateMethod();
                showCheck();
            }
        }
    }

    /**
     * Loads the conditions and interaction methods for the current column type. The first
     * condition is preselected by its code. When the switch status is off, the tip-gift method
     * (code 209) is dropped from the interaction list, and the first remaining method is
     * preselected. resetLottery runs only after this, so a saved lottery's choices are applied on
     * top of these defaults.
     */
    private void getConditionList() {
        LotteryApi api = new LotteryApi();
        api.getLotterySetting(getActivity(),mColumnType, new AppCallBack<LotterySettingBean>(getActivity()) {
            @Override
            public void onResultOk(LotterySettingBean result) {
                super.onResultOk(result);
                if (result.getConditionList()!=null) {
                    conditionAdapter.getList().addAll(result.getConditionList());
                    conditionAdapter.setMap(conditionAdapter.getList().get(0).getCode(), true);
                    conditionAdapter.notifyDataSetChanged();
                }
                if (result.getInteractionList()!=null&&result.getInteractionList().size()>0) {
                    methodAdapter.getList().addAll(result.getInteractionList());
                    for (int i = 0; i < methodAdapter.getList().size(); i++) {
                        if ((!mSwitchStatus) && String.valueOf(209).equals(methodAdapter.getList().get(i).getCode())) {//打赏礼物
                            methodAdapter.getList().remove(i);
                        }
                    }
                    if (methodAdapter.getList().size() > 0) {
                        methodAdapter.setMap(methodAdapter.getList().get(0).getCode(), true);
                    }
                    methodAdapter.notifyDataSetChanged();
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
     * The send button starts unclickable and uses the prompt texts; showCheck switches it on
     * later. Each of the six edit fields shares inputWatcher, so any keystroke revalidates the
     * whole form.
     */
    private void initView() {
        llDotAward.setOnClickListener(this);
        llDotGift.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvGift.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        tvSend.setClickable(false);

        tvStartTime.setText("请选择开始时间");
        tvEndTime.setText("请选择结束时间");
        tvSetting.setText(Constants.scoreName);

        edtName.addTextChangedListener(inputWatcher);
        edtRewardOther.addTextChangedListener(inputWatcher);
        edtContinueTime.addTextChangedListener(inputWatcher);
        edtKeyword.addTextChangedListener(inputWatcher);
        edtRewardNum.addTextChangedListener(inputWatcher);
        edtRewardScore.addTextChangedListener(inputWatcher);

        gvCondition.setAdapter(conditionAdapter);
        // A condition tap toggles that item through the adapter, and the form is then revalidated.
        gvCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                conditionAdapter.updateItem(position);
                showCheck();
            }
        });
        // A method tap also refreshes the rows that depend on the chosen methods before
        // revalidating, because the keyword rule in checkInput depends on method 204.
        gvMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                methodAdapter.updateItem(position);
                onUpdateMethod();
                showCheck();
            }
        });
        gvMethod.setAdapter(methodAdapter);
    }

    /**
     * Shows the keyword row only while method 204 is checked, and the gift row only while method
     * 209 is checked. Turning on 209 with no gift yet chosen defaults giftIdStr to "0", the "any
     * gift" entry, so a gift id is always present for that method.
     */
    private void onUpdateMethod() {
        if (methodAdapter.isChecked(String.valueOf(204))) {//204  关键字口令
            llKeyword.setVisibility(View.VISIBLE);
        } else {
            llKeyword.setVisibility(View.GONE);
        }
        if (methodAdapter.isChecked(String.valueOf(209))) {//209 打赏礼物
            llGift.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(giftIdStr)) {
                giftIdStr = "0";
            }
        } else {
            llGift.setVisibility(View.GONE);
        }
    }

    /**
     * 打开日期选择
     */
    public Dialog showSetDate(int type) {
        // Defaults to today. When a date was already picked, the text is split on "-" into year,
        // month and day. The month is reduced by one because Calendar and DatePicker months start
        // at 0, so a month part of 3 opens the picker on index 2.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog endDialog;
        if (type == 0) {

            if (startPicked) {
                String[] date = tvStartTime.getText().toString().split("-");
                mYear = Integer.valueOf(date[0]);
                mMonth = Integer.valueOf(date[1]) - 1;
                mDay = Integer.valueOf(date[2]);
            }
            endDialog = new DatePickerDialog(getActivity(), onStartDateSetListener, mYear, mMonth, mDay);
            // Both pickers refuse days before the current time, so neither date can be set in the
            // past.
            endDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        } else {

            if (endPicked) {
                String[] date = tvEndTime.getText().toString().split("-");
                mYear = Integer.valueOf(date[0]);
                mMonth = Integer.valueOf(date[1]) - 1;
                mDay = Integer.valueOf(date[2]);
            }
            endDialog = new DatePickerDialog(getActivity(), onEndDateSetListener, mYear, mMonth, mDay);
            endDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }

        return endDialog;
    }

    /**
     * Only afterTextChanged does work, revalidating the form after each edit.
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

    /**
     * type is the pay type chosen in the pay dialog, or "" for non-cash awards. For points and
     * virtual coin, the cost is the per-winner amount times the winner count: 10 per winner with 5
     * winners needs a balance of 50. A shortfall stops the send, showing a toast for points or a
     * coin purchase dialog for virtual coin. Cash has no balance check here.
     */
    private void sendLottery(final String type) {

        if ("0".equals(typeStr)) {//积分

            BigDecimal scoreNum =
                    new BigDecimal(edtRewardScore.getText().toString()).multiply(
                            new BigDecimal(edtRewardNum.getText().toString()));
            if (UserInfo.getScore() < scoreNum.longValue()) {
                YToast.shortToast(getActivity(),  Constants.scoreName+"不足");
                return;
            }
        } else if ("1".equals(typeStr)) {//虚拟币

            BigDecimal vMoney =
                    new BigDecimal(edtRewardScore.getText().toString()).multiply(
                            new BigDecimal(edtRewardNum.getText().toString()));
            if (UserInfo.getMoney() < vMoney.longValue()) {
                DialogShow.virtualCoinBuyDialog(getActivity(), 5, String.valueOf(vMoney), "抽奖", "", "", "", new DialogShow.ICallBack() {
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
        // Collects every form value into fields just before the request. The amount comes from the
        // other-award field for type "3" and from the score field otherwise.
        checkedStr = conditionAdapter.getCheckedStr();
        if ("3".equals(typeStr)) {//其他奖项
            contentStr = edtRewardOther.getText().toString();
        }else {
            contentStr = edtRewardScore.getText().toString();
        }
        continueTimeStr = edtContinueTime.getText().toString();
        endTimeStr = tvEndTime.getText().toString();
        giftsPeopleNumStr = edtRewardNum.getText().toString();
        interactionStr = methodAdapter.getCheckedStr();
        lotteryNameStr = edtName.getText().toString();
        msgKeywordStr = edtKeyword.getText().toString();
        startTimeStr = tvStartTime.getText().toString();//字符串  String 开始时间,如:2017-01-01
        // An unpicked date would still hold prompt text, so it is replaced by an empty string
        // before sending.
        if (!startPicked) {
            startTimeStr = "";
        }
        if (!endPicked) {
            endTimeStr = "";
        }
        // The wait dialog is dismissed in each of the three callbacks: success, error and null.
        DialogUtils.showWaitDialog(getActivity(), getString(R.string.loading));

        LotteryApi api = new LotteryApi();
        api.sendTimeLottery(getActivity(), checkedStr, contentStr, continueTimeStr, endTimeStr, giftIdStr,
                giftsPeopleNumStr, interactionStr, lotteryNameStr, msgKeywordStr, startTimeStr,
                typeStr, mAnchorId, mAnchorName, mColumnId, mProgramId, new AppCallBack<AlipayOrderBean>(getActivity()) {
                    @Override
                    public void onResultOk(AlipayOrderBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        // A cash lottery that returns an Alipay order number goes back to the pay
                        // dialog to finish payment. Any other success shows the server message,
                        // hides the keyboard and closes the activity.
                        if ("2".equals(typeStr) && !TextUtils.isEmpty(result.getAlipayOrderNo())) {//需要打开支付界面
                            payFragment.pay(type, result);
                        } else {
                            YToast.shortToast(getActivity(), result.getDes());
                            InputMethodUtils.hide(getActivity());
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onResultError(AlipayOrderBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getActivity(),  result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                    }
                });
    }

    /**
     * Opens the wallet pay confirmation for the total cash amount. Choosing a pay method calls
     * sendLottery with that type; a successful payment closes the pay dialog and the activity, and
     * a failure only shows a toast. payFragment is kept in a field because sendLottery's success
     * callback hands the order to it.
     */
    private void showPayDialog(final BigDecimal currMoneyDoub) {
        payFragment = WalletPayConfirmFragment.getInstance("抽奖", currMoneyDoub.toString());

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


    /**
     * Fetches the gifts for this broadcast. It also stores the returned balance as the user's
     * money when present, since parseLong expects a whole number.
     */
    private void getGiftList(String broadcastId) {
        new GiftApi().getGiftList(getActivity(),
                UserInfo.getUser().getId(), broadcastId
                , new CallBack<GiftListBean>(getActivity()) {
                    @Override
                    public void onResultOk(GiftListBean result) {
                        super.onResultOk(result);
                        if (!TextUtils.isEmpty(result.getIntegralBalanceV())) {
                            UserInfo.setMoney(Long.parseLong(result.getIntegralBalanceV()));
                        }
                        if (result.getCon() != null) {
                            GiftBean bean = new GiftBean();
                            bean.setPresentId("0");
                            bean.setPresentName("任意礼物");
                            giftList.add(bean);
                            giftList.addAll(result.getCon());
                        }
                        // When editing an existing lottery, its saved gift id is matched against
                        // each present id; a match sets the gift label and selectedGiftIndex. If
                        // no entry matches, giftIdStr still takes the saved id.
                        if (mObject!=null) {
                            if (StringUtils.isNotEmpty(String.valueOf(mObject.getGiftId()))) {
                                giftIdStr = String.valueOf(mObject.getGiftId());
                                for (int i = 0; i < giftList.size(); i++) {
                                    if (giftIdStr.equals(giftList.get(i).getPresentId())) {
                                        tvGift.setText(giftList.get(i).getPresentName());
                                        selectedGiftIndex = i;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResultError(GiftListBean result) {
                        super.onResultError(result);
                        YToast.shortToast(getActivity(),  result.getDes());
                    }
                });
    }


    /**
     * Formats the chosen day as year-month-day with a two-digit month and day, adding 1 to the
     * zero-based month, so month index 2 and day 5 become "-03-05". If an end date exists and
     * TimerUtils.compareTime rejects the pair, a toast appears and the previous start is kept.
     */
    DatePickerDialog.OnDateSetListener onStartDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            StringBuffer mString = new StringBuffer();
            mString.append(String.format("%d-%02d-%02d", view.getYear(), view.getMonth() + 1, view.getDayOfMonth()));
            String startStr = mString.toString();
            String endStr = tvEndTime.getText().toString();
            if (endPicked && !TimerUtils.compareTime(startStr, endStr)) {
                YToast.shortToast(getActivity(), "请选择正确的时间");
            } else {
                tvStartTime.setText(mString);
                startPicked = true;
            }
            showCheck();
        }

    };


    /**
     * Mirrors the start listener: the new end date is checked against an already picked start
     * date, and on rejection the previous end date stays.
     */
    DatePickerDialog.OnDateSetListener onEndDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            StringBuffer mString = new StringBuffer();
            mString.append(String.format("%d-%02d-%02d", view.getYear(), view.getMonth() + 1, view.getDayOfMonth()));
            String startStr = tvStartTime.getText().toString();
            String endStr = mString.toString();
            if (startPicked && !TimerUtils.compareTime(startStr, endStr)) {
                YToast.shortToast(getActivity(), "请选择正确的时间");
            } else {
                tvEndTime.setText(mString);
                endPicked = true;
            }
            showCheck();
        }

    };

    /**
     * checkEdt runs first and may rewrite a field; that rewrite fires inputWatcher, which calls
     * showCheck again. Because of the short-circuit, checkInput runs only when checkEdt accepts
     * the current text. The button's background and clickability always change together.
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
     * Requires a name, duration and winner count. Type "3" needs the other-award text plus both
     * dates; every other type needs a score amount. At least one condition and one method must be
     * checked, and a keyword must be entered when method 204 is checked.
     */
    private boolean checkInput() {

        return !TextUtils.isEmpty(edtName.getText().toString()) &&
                !TextUtils.isEmpty(edtContinueTime.getText().toString()) &&
                !TextUtils.isEmpty(edtRewardNum.getText().toString()) &&
                ("3".equals(typeStr)?(!TextUtils.isEmpty(edtRewardOther.getText().toString())&&startPicked&&endPicked):!TextUtils.isEmpty(edtRewardScore.getText().toString())) &&
                !TextUtils.isEmpty(conditionAdapter.getCheckedStr()) &&
                !TextUtils.isEmpty(methodAdapter.getCheckedStr()) &&
                !(methodAdapter.isChecked(String.valueOf(204)) && TextUtils.isEmpty(edtKeyword.getText().toString()));
    }

    /**
     * Normalizes fields and returns false after any rewrite, since the watcher revalidates the new
     * text. A lone "0" in duration, winner count or a points or coin amount is cleared. For cash,
     * "0.00" becomes "0.0", and more than two decimals are cut: "1.234" has its dot at index 1 and
     * 5-1-1 = 3 decimals, so it becomes "1.23". Type "3" skips the amount checks.
     */
    private boolean checkEdt() {
        if ("0".equals(edtContinueTime.getText().toString())) {
            edtContinueTime.setText("");
            return false;
        } else if ("0".equals(edtRewardNum.getText().toString())) {
            edtRewardNum.setText("");
            return false;
        } else if ("3".equals(typeStr)) {//其他奖项

        } else if ("2".equals(typeStr) || !"0".equals(edtRewardScore.getText().toString())) {
            if ("2".equals(typeStr)) {
                if ("0.00".equals(edtRewardScore.getText().toString())) {
                    edtRewardScore.setText("0.0");
                    edtRewardScore.setSelection(edtRewardScore.getText().toString().length());
                    return false;
                }
                String s = edtRewardScore.getText().toString();
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.substring(0, s.toString().indexOf(".") + 3);
                        edtRewardScore.setText(s);
                        edtRewardScore.setSelection(s.length());
                        return false;
                    }
                }
            }
        } else {
            edtRewardScore.setText("");
            return false;
        }
        return true;
    }

    /**
     * pos is the award type index in awardList. Both amount rows are hidden and the score amount
     * is cleared, then the matching row is shown. Only "other" shows the time row, and only cash
     * allows decimal input; points and coin take whole numbers. The amount's unit label follows
     * the type.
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
        }else {
            llRewardScore.setVisibility(View.VISIBLE);
            if (pos == 0) {
                edtRewardScore.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvScoreName.setText(Constants.scoreName);
            }else if (pos == 1) {
                edtRewardScore.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvScoreName.setText(Constants.xnbName);
            }else if (pos == 2) {
                edtRewardScore.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                tvScoreName.setText("元");
            }
            showCheck();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Routes clicks. Date views open the start or end picker, and the award and gift rows open
     * popups anchored on llMain after hiding the keyboard. A gift pick stores its name, index and
     * present id.
     */
    @Override
    public void onClick(View view) {
        if (view == tvStartTime) {
            showSetDate(0).show();
        } else if (view == tvEndTime) {
            showSetDate(1).show();
        } else if (view == llDotAward || view == tvSetting) {//奖项设置
            InputMethodUtils.hide(getActivity());
            new PopupWindowManager().createLotteryPopWindow(getActivity(), llMain,
                    "奖项设置", awardList, typeStr, pos -> {
                        setAwardSetting(pos);
                    });
        } else if (view == llDotGift || view == tvGift) {//指定礼物
            InputMethodUtils.hide(getActivity());
            new PopupWindowManager().createLotteryGiftPopWindow(getActivity(), llMain,
                    selectedGiftIndex, "指定礼物", giftList, giftIdStr, pos -> {
                        tvGift.setText(giftList.get(pos).getPresentName());
                        selectedGiftIndex = pos;
                        giftIdStr = giftList.get(pos).getPresentId();
                    });
        } else if (view == tvSend) {
            // For cash, the total is the amount per winner times the winner count: 1.5 for 4
            // winners opens the pay dialog with 6.0. Text that BigDecimal cannot parse shows a
            // toast and stops. Other types are sent directly with an empty pay type.
            if ("2".equals(typeStr)) {
                BigDecimal currMoneyLong;
                try {
                    currMoneyLong = new BigDecimal(edtRewardScore.getText().toString());
                } catch (NumberFormatException e) {
                    YToast.shortToast(getActivity(), "请输入正确的金额");
                    return;
                }
                BigDecimal reviceNum = new BigDecimal(edtRewardNum.getText().toString());
                BigDecimal currMoneyDoub = currMoneyLong.multiply(reviceNum);
                showPayDialog(currMoneyDoub);
            } else {
                sendLottery("");
            }

        }

    }

    /**
     * Time row, shown only for the "other" award type by setAwardSetting.
     */
    @Bind(R.id.ll_change_time)
    LinearLayout llTime;
}
