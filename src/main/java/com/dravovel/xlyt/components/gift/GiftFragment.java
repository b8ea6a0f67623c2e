/*
 * Shows a bottom-anchored dialog where the user picks a gift, a count and, when several are passed
 * in, a recipient, and then sends the gift. onAttach stores the activity, and onCreateDialog
 * builds the window, binds the views and runs initData; initData fills the recipient strip and
 * loads the gift list asynchronously, and its callback fills dataList, builds the page dots, wires
 * the listeners and installs the pager adapter. The selected gift is read from the shared
 * GiftConstant.point as x*10+y, which matches ten gifts per pager page. "XNB" gifts are checked
 * against the stored coin balance and sent through send with type "5", while other gifts are
 * checked against the displayed score and sent through sendScore with type "0". A successful send
 * posts a CommentRefreshEvent and notifies the optional OnGiftSendListener.
 */
package com.dravovel.xlyt.components.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ScreenUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.GiftBean;
import com.dravovel.xlyt.Api.gift.GiftListBean;
import com.dravovel.xlyt.Api.gift.GiftResultBean;
import com.dravovel.xlyt.Api.gift.ReqGiftAnchorBean;
import com.dravovel.xlyt.Api.gift.ReqGiftBean;
import com.dravovel.xlyt.Api.gift.ReqGiftSend;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager;
import com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.DialogShow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the send, recharge and count-picker views, and onClick tells
 * them apart by identity.
 */
public class GiftFragment extends DialogFragment implements View.OnClickListener {
    
    public static final String TAG = "GiftFragment";
    
    /**
     * These bound fields stay null until ButterKnife.bind runs in onCreateDialog, so nothing may
     * touch them earlier.
     */
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.dot_layout)
    LinearLayout dotLayout;
    
    @Bind(R.id.score_txt)
    TextView scoreTxt;
    
    @Bind(R.id.num_edt)
    EditText numEdt;

    @Bind(R.id.num_layout)
    LinearLayout numLayout;

    @Bind(R.id.send_btn)
    Button sendBtn;

    @Bind(R.id.ll_anchor)
    LinearLayout llAnchor;

    @Bind(R.id.tv_select_anchor)
    TextView tvSelectAnchor;

    @Bind(R.id.iv_coin_icon)
    ImageView coinIcon;

    @Bind(R.id.iv_score_icon)
    ImageView scoreIcon;

    @Bind(R.id.iv_recharge)
    ImageView rechargeIv;

    @Bind(R.id.iv_select_num)
    ImageView selectNumIv;

    @Bind(R.id.tv_coin_num)
    TextView coinNumTv;
    /**
     * Set in onAttach and used as the Context throughout, including onCreateDialog, which the
     * fragment lifecycle runs after attachment.
     */
    private Activity activity;

    /**
     * The count of gifts to send, kept in step with numEdt by the text watcher; a value of 0 makes
     * the send button do nothing.
     */
    private int num = 1;
    
    /**
     * Holds every gift across all pages in server order and is indexed by GiftConstant.point as
     * x*10+y.
     */
    private List<GiftBean> dataList = new ArrayList<>();
    /**
     * The last gift-list response. Its balance fields are updated after sends so that later gift
     * selections show current values.
     */
    private GiftListBean giftListBean;
    private List<AnchorpersonListEntity> anchorpersonList;
    /**
     * The chosen recipient. It stays empty when no anchors were passed, and is filled from the
     * single anchor or the tapped item otherwise.
     */
    private ReqGiftAnchorBean reqGiftAnchorBean;

    /**
     * The anchor list is cast to Serializable, so the caller must pass a serializable List
     * implementation such as ArrayList, or this cast throws ClassCastException.
     */
    public static GiftFragment getInstance(ReqGiftBean reqGiftBean, String broadcastId, List<AnchorpersonListEntity> anchorpersonList) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        args.putSerializable("gift", reqGiftBean);
        args.putString("broadcastId", broadcastId);
        args.putSerializable("anchorpersonList", (Serializable) anchorpersonList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity must already be set here; onAttach guarantees that.
        final Dialog dialog = new Dialog(activity, R.style.NoDimBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_gift);
        dialog.setCanceledOnTouchOutside(true);
        InputMethodUtils.hide(activity);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Anchors the window to the screen bottom at full width, so the dialog appears as a bottom
        // sheet.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
        // Must run before initData, which reads and changes the bound views.
        ButterKnife.bind(this, dialog);
        initData();
        return dialog;
    }

    /**
     * Reads the fragment arguments, prepares the recipient picker, then requests the gift list;
     * the pager is filled only when that request succeeds.
     */
    private void initData() {
        String broadcastId = getArguments().getString("broadcastId");
        anchorpersonList = (List<AnchorpersonListEntity>) getArguments().getSerializable("anchorpersonList");
        reqGiftAnchorBean = new ReqGiftAnchorBean();
        // A null or empty list leaves the recipient bean unset. Exactly one anchor hides the
        // picker and selects that anchor. Two or more anchors each get one inflated item, in list
        // order.
        if(anchorpersonList != null && anchorpersonList.size() > 0){
            if(anchorpersonList.size() == 1){
                tvSelectAnchor.setVisibility(View.GONE);
                llAnchor.setVisibility(View.GONE);
                reqGiftAnchorBean.setAnchorId(anchorpersonList.get(0).getAnchorpersonId());
                reqGiftAnchorBean.setAnchorName(anchorpersonList.get(0).getAnchorpersonName());
            }else {
                tvSelectAnchor.setVisibility(View.VISIBLE);
                llAnchor.setVisibility(View.VISIBLE);
                llAnchor.removeAllViews();

                // A right padding of 15dp on every item spaces the avatars horizontally.
                int padding = Util.dip2px(activity, 15f);
                for(int i = 0; i < anchorpersonList.size(); i ++){
                    View item = View.inflate(activity, R.layout.gift_anchor_list_item, null);
                    item.setPadding(0, 0, padding, 0);
                    llAnchor.addView(item);
                }

                // Runs after every item has been added, because setAnchorInfo and handleItemClick
                // reach each item by child index.
                setAnchorInfo();
            }
        }
        
        //获取礼物数据
        new GiftApi().getGiftList(activity, UserInfo.getUser().getId(), broadcastId, new CallBack<GiftListBean>(activity) {
            @Override
            public void onResultOk(final GiftListBean result) {
                super.onResultOk(result);
                // Stores the coin balance string as a long only when it is non-empty;
                // showPayDialog later compares gift prices against this stored value.
                if (!TextUtils.isEmpty(result.getIntegralBalanceV())) {
                    UserInfo.setMoney(Long.parseLong(result.getIntegralBalanceV()));
                }
                giftListBean = result;
                // A null gift list leaves dataList as it was, and the pager is then built with no
                // gifts.
                if(result.getCon() != null){
                    dataList.addAll(result.getCon());
                }
                if (result.getCon() != null && result.getCon().size() > 0) {
                    // This restores the last selection: point (1,3) gives 13, the fourteenth gift.
                    // A stale point that is beyond the list skips prefilling the labels.
                    int position = GiftConstant.point.x * 10 + GiftConstant.point.y;
                    if (position < result.getCon().size()) {
                        setGiftLayoutContent(result.getCon().get(position).getPresentCost(), result.getIntegralAlias(),
                                result.getIntegralBalance(), result.getIntegralBalanceV(), result.getPunishNum(),
                                result.getCon().get(position).getPresentDes());
                    }
                }
                // Called after dataList is filled, because initDotLayout derives the number of
                // pages from its size.
                initView();
                viewpager.setAdapter(new GiftPagerAdapter(activity, dataList, new GiftPagerAdapter.GiftListener() {
                    
                    @Override
                    public void onGiftSelected(GiftBean giftBean) {
                        // Any label set here survives only when the cost parses to exactly 0,
                        // because setGiftLayoutContent overwrites the button text for any positive
                        // or negative cost.
                        if (giftBean.getPresentType().equals("RMB")) {
                            sendBtn.setText("打赏");
                        }
                        setGiftLayoutContent(giftBean.getPresentCost(), giftListBean.getIntegralAlias(),
                                giftListBean.getIntegralBalance(), giftListBean.getIntegralBalanceV(), giftListBean.getPunishNum(), giftBean.getPresentDes());
                    }
                }));
            }
            
            @Override
            public void onNetError() {
                super.onNetError();
                // The toast appears only when the device reports no network; other network errors
                // rely on the base callback alone.
                if (!NetWorkUtil.hasNet(activity)) {
                    YToast.shortToast(activity, "网络连接已断开");
                }
            }
        });

    }

    /**
     * Fills each inflated item with its anchor's name and circular 30x30 avatar, and wires each
     * tap to select that anchor.
     */
    private void setAnchorInfo() {
        for(int i = 0; i < anchorpersonList.size(); i ++){
            LinearLayout item = (LinearLayout) llAnchor.getChildAt(i);
            if(item != null){
                TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                ImageView ivHead = (ImageView) item.findViewById(R.id.iv_head);
                tvName.setText(anchorpersonList.get(i).getAnchorpersonName());
                YPic.with(activity).into(ivHead).resize(30, 30).shape(YPic.Shape.CIRCLE).
                        placeHolder(R.drawable.default_no).load(anchorpersonList.get(i).getAnchorpersonPic());

                // The loop index is copied to a final local so the click listener can capture it.
                final int pos = i;
                // Runs on every pass, so the first anchor always ends up as the default selection.
                // Every child already exists at this point, so highlighting all of them is safe to
                // do.
                handleItemClick(0);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(pos);
                    }
                });
            }
        }
    }

    /**
     * Records the anchor at pos as the recipient, then restyles every item: the selected one gets
     * the highlighted head background and gold name, and all others get a transparent background
     * and brown name.
     */
    private void handleItemClick(int pos) {
        reqGiftAnchorBean.setAnchorId(anchorpersonList.get(pos).getAnchorpersonId());
        reqGiftAnchorBean.setAnchorName(anchorpersonList.get(pos).getAnchorpersonName());
        for(int i = 0; i < anchorpersonList.size(); i ++){
            if(i == pos){
                llAnchor.getChildAt(i).findViewById(R.id.iv_head).setBackgroundResource(R.drawable.yellow_head_round_corner);
                ((TextView)llAnchor.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(activity.getResources().getColor(R.color.bg_rank_gold));
            }else {
                llAnchor.getChildAt(i).findViewById(R.id.iv_head).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                ((TextView)llAnchor.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(activity.getResources().getColor(R.color.font_brown));
            }
        }
    }

    /**
     * Refreshes the coin label and switches the layout by the sign of the cost. A positive cost
     * shows the score and count controls, a negative cost hides them, and a cost of exactly 0
     * leaves the button and visibility unchanged.
     */
    private void setGiftLayoutContent(String presentCost, String integralAlias, String moneyNum, String moneyNumV, int punishNum, String giftName) {
        // A missing coin balance is shown as "0" so the label is never left blank.
        if (moneyNumV != null) {
            coinNumTv.setText(moneyNumV);
        } else {
            coinNumTv.setText("0");
        }
        
        if (Double.parseDouble(presentCost) > 0) {
            sendBtn.setText("赠送");
            scoreTxt.setVisibility(View.VISIBLE);
            numLayout.setVisibility(View.VISIBLE);
            scoreTxt.setText(moneyNum);
        } else if (Double.parseDouble(presentCost) < 0) {
            sendBtn.setText("发送");
            scoreTxt.setVisibility(View.GONE);
            numLayout.setVisibility(View.GONE);
            scoreTxt.setText(moneyNum);
        }
        
    }

    /**
     * Builds the page dots and attaches the listeners. It runs only after the gift list has
     * arrived.
     */
    private void initView() {
        initDotLayout();

        sendBtn.setOnClickListener(this);
        rechargeIv.setOnClickListener(this);
        selectNumIv.setOnClickListener(this);
        numEdt.addTextChangedListener(new YTextWatcher() {
            @Override public void afterTextChanged(Editable editable) {
                // Empty text or a value of zero greys the button and sets num to 0. Otherwise the
                // button uses the primary style, and a negative value is replaced with "1": for
                // example, "-3" becomes "1", the watcher runs again, and num ends up as 1.
                if (!TextUtils.isEmpty(editable.toString()) && Double.parseDouble(editable.toString()) != 0) {
                    sendBtn.setBackgroundResource(R.drawable.shape_corner_round_primary);
                    if (Double.parseDouble(editable.toString()) <= 0){
                        numEdt.setText("1");
                    }
                    num = Integer.parseInt(numEdt.getText().toString());
                } else {
                    sendBtn.setBackgroundResource(R.drawable.shape_corner_round_gray);
                    num = 0;
                }
            }
        });
        // Puts the cursor at offset 1, which requires the field to already hold at least one
        // character; otherwise setSelection throws.
        numEdt.setSelection(1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Adds one dot per page of ten gifts: 23 gifts give ceil(2.3) = 3 dots, and 0 gifts give none.
     * Dots are created at 8dp but resized to 6dp by setDotSize, and their margins are raw pixels
     * rather than dp.
     */
    private void initDotLayout() {
        int pageSize = (int) Math.ceil(dataList.size() / (float) 10);
        for (int i = 0; i < pageSize; i++) {
            ImageView dotImg = new ImageView(activity);
            LinearLayout.LayoutParams params_dot = new LinearLayout.LayoutParams(ScreenUtils.dip2px(8), ScreenUtils.dip2px(8));
            params_dot.setMargins(10, 0, 10, 0);
            dotImg.setLayoutParams(params_dot);
            dotLayout.addView(dotImg);
        }
        
        // Highlights the first page's dot before any swipe; after that, onPageSelected keeps the
        // highlight on the current page.
        setDot(0);
        
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override public void onPageSelected(int position) {
                setDot(position);
            }
            
            @Override public void onPageScrollStateChanged(int state) {
            
            }
        });
    }

    /**
     * The loop runs up to the gift count, which exceeds the dot count, and getChildAt returns null
     * past the last child, so the null check skips those indexes. All dots are reset first and
     * then only the one at position is marked selected.
     */
    private void setDot(int position){
        for(int i = 0; i < dataList.size(); i ++){
            ImageView imageView = (ImageView) dotLayout.getChildAt(i);
            if(imageView != null){
                imageView.setImageResource(R.drawable.icon_gift_dot_normal);
                setDotSize(imageView);
            }
        }
        ImageView dotImg = (ImageView) dotLayout.getChildAt(position);
        if(dotImg != null){
            dotImg.setImageResource(R.drawable.icon_gift_dot_selected);
            setDotSize(dotImg);
        }
    }

    /**
     * Forces every dot to 6dp square, whether it is normal or selected.
     */
    private void setDotSize(ImageView imageView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = Util.dip2px(activity, 6f);
        params.height = Util.dip2px(activity, 6f);
        imageView.setLayoutParams(params);
    }

    /**
     * Sends the gift at the shared selection index with the current count. Non-"XNB" gifts are
     * first checked against the displayed score: for example, 10 gifts at cost 5 against a score
     * of 40 gives 50 > 40, so the out-of-score dialog appears and nothing is sent.
     */
    private void sendGift() {
        if (dataList.size() > 0) {
            final GiftBean data = dataList.get(GiftConstant.point.x * 10 + GiftConstant.point.y);
            if ("XNB".equals(data.getPresentType())) {
                data.setNum(String.valueOf(num));
            } else {
                data.setNum(String.valueOf(num));
                float scoreNum = Float.parseFloat(scoreTxt.getText().toString());
                if (num * Float.parseFloat(data.getPresentCost()) > scoreNum) {
                    DialogShow.giftNoScoreDialog(activity, data.getMoneyName());
                    return;
                }
            }
            ReqGiftSend giftSend = new ReqGiftSend();
            giftSend.setGiftInfo(data);
            // The request data comes from the "gift" argument set in getInstance, alongside the
            // chosen gift and recipient.
            giftSend.setReqGiftBean((ReqGiftBean) getArguments().getSerializable("gift"));
            giftSend.setAnchorBean(reqGiftAnchorBean);
            if ("XNB".equals(data.getPresentType())) {
                showPayDialog(activity, giftSend);
            } else {
                sendScore("0", giftSend, "");
            }
        }


    }

    /**
     * Posts a coin gift with the given type and order number. The result callbacks update the
     * stored balance and notify listeners.
     */
    private void send(final String type, final ReqGiftSend giftSend, String orderno) {

        new GiftApi().sendGift(activity, type, giftSend, orderno, new AppCallBack<GiftResultBean>(activity) {
            @Override
            public void onResultError(GiftResultBean result) {
                super.onResultError(result);
                YToast.shortToast(activity, result.getDes());
                // After a failed coin send of type "5" because the balance is too low, the stored
                // balance is resynced from the server's reported total.
                if ("XNB".equals(giftSend.getGiftInfo().getPresentType())) {//礼物类型是闲币
                    if ("5".equals(type)
                            && Constants.CODE_ERROR_BALANCE_NOT_ENOUGH == result.getRt()) {
                        UserInfo.setMoney(Long.parseLong(result.getTotalIntegral()));
                    }
                }
            }

            @Override
            public void onResultOk(GiftResultBean result) {
                super.onResultOk(result);
                YToast.shortToast(activity, result.getDes());
                UserInfo.setLevelInfo(result.getUserLevelInfo());
                if ("XNB".equals(giftSend.getGiftInfo().getPresentType())) {//礼物类型是闲币
                    // A successful type-"5" send updates the stored balance, the label and the
                    // cached response, so the next gift selection shows the new total.
                    if ("5".equals(type)) {//打闲币
                        UserInfo.setMoney(Long.parseLong(result.getTotalIntegral()));
                        coinNumTv.setText(result.getTotalIntegral());
                        giftListBean.setIntegralBalanceV(result.getTotalIntegral());
                    }
                }

                // Type 0 is the event type this class posts after any successful send.
                CommentRefreshEvent event = new CommentRefreshEvent();
                event.setType(0);
                EventBus.getDefault().post(event);

                if(giftSendListener != null){
                    giftSendListener.onSend(giftSend);
                }
            }
        });
    }

    /**
     * Posts a non-coin gift. Only a successful "JF" gift updates state, posts the refresh event
     * and notifies the listener; every other type only shows the toast.
     */
    private void sendScore(final String type, final ReqGiftSend giftSend, String orderno) {
        new GiftApi().sendScoreGift(activity, type, giftSend, orderno, new AppCallBack<GiftResultBean>(activity) {
            @Override
            public void onResultError(GiftResultBean result) {
                super.onResultError(result);
                YToast.shortToast(activity, result.getDes());
            }
            
            @Override
            public void onResultOk(GiftResultBean result) {
                super.onResultOk(result);
                YToast.shortToast(activity, result.getDes());
                UserInfo.setLevelInfo(result.getUserLevelInfo());
                if ("JF".equals(giftSend.getGiftInfo().getPresentType())) {//礼物的类型是积分
                    // A visible score means the positive-cost layout, so the new score total is
                    // shown and cached. The hidden-score layout is the negative-cost case, which
                    // tracks remaining uses in the gift's money-name text instead.
                    if (scoreTxt.getVisibility() == View.VISIBLE) {
                        scoreTxt.setText(result.getTotalIntegral());
                        giftListBean.setIntegralBalance(result.getTotalIntegral());
                    } else {

                        String word = giftSend.getGiftInfo().getMoneyName();
                        if (!word.contains("不限次数")) {
                            String punish = word.substring(word.indexOf("余") + 1, word.indexOf("次"));
                            word.replace("剩余" + punish, "剩余" + result.getPunishNum());
                            // Caches the server's remaining-use count so the next selection passes
                            // the new value to setGiftLayoutContent.
                            giftListBean.setPunishNum(result.getPunishNum());
                        }
                    }
                    CommentRefreshEvent event = new CommentRefreshEvent();
                    event.setType(0);
                    EventBus.getDefault().post(event);

                    if(giftSendListener != null){
                        giftSendListener.onSend(giftSend);
                    }
                }
            }
        });
    }

    /**
     * Computes the price as count times cost in long arithmetic: count "3" at cost "100" gives
     * 300. If the price exceeds the stored coin balance, the purchase dialog with code 3 opens;
     * otherwise the gift is sent at once with type "5".
     */
    private void showPayDialog(final Context context, final ReqGiftSend giftSend) {
        // 判断余额是否够充
        long price = Integer.parseInt(giftSend.getGiftInfo().getNum()) * Long.parseLong(giftSend.getGiftInfo().getPresentCost());
        if (price > UserInfo.getMoney()) {
            DialogShow.virtualCoinBuyDialog(context, 3, String.valueOf(price), "打赏礼物", giftSend.getGiftInfo().getPresentIcon(), giftSend.getGiftInfo().getNum(), "", new DialogShow.ICallBack() {
                
                @Override public void onOkClick() {
                }
                
                @Override public void onCancel() {
                
                }
            });
        } else {
            String rewardType = "5";//默认是闲币
            send(rewardType, giftSend, "");
        }
    }

    /**
     * Requests a gift order for the given type; for type "5", it forwards the returned trade id to
     * send as the order number.
     */
    private void createOrder(final String type, final ReqGiftSend giftSend) {
        GiftBean gift = giftSend.getGiftInfo();
        new GiftApi().createGiftOrder(activity, type, gift.getPresentCost(), gift.getPresentId(), gift.getPresentName(),
                gift.getNum(), new CallBack<AlipayOrderBean>(activity) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }
                    @Override
                    public void onResultOk(AlipayOrderBean result) {
                        super.onResultOk(result);
                        
                        if ("5".equals(type)) {
                            send(type, giftSend, result.getRewardAlipayTradeId());
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // A count of 0, or a tap counted as a fast double click, does nothing.
        if (v == sendBtn) {
            if (num != 0 && !Util.isFastDoubleClick()) {
                sendGift();
            }
            
        } else if (v == rechargeIv) {
            if (!"sc".equals("ft")) {
                Intent intent = new Intent(activity, VirtualCoinRechargeActivity.class);
                activity.startActivity(intent);
            }
        } else if (v == selectNumIv) {
            final List<String> countList = new ArrayList<>();
            // These are the preset counts in display order. The popup's position indexes
            // countList, and setting the text runs the watcher, which updates num.
            String[] counts = {"1314","520","66","10","1"};
            for(int i = 0; i < counts.length; i ++){
                countList.add(counts[i]);
            }
            new PopupWindowManager().selectGiftNumWindow(activity, numLayout, countList, new PopupWindowManager.ListPopListener() {
                @Override
                public void onPosSelected(int pos) {
                    numEdt.setText(countList.get(pos));
                }
            });
        }
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard again when the view is torn down, just as at creation.
        InputMethodUtils.hide(activity);
    }
    
    /**
     * Resets the shared selection to (0,0) so the next gift dialog starts on the first gift. The
     * owner has to call this, because nothing in this class does.
     */
    public void unBindFragment() {
        GiftConstant.point.set(0, 0);
    }



    /**
     * Lets the host react to each successful send and receive the request that was sent.
     */
    public interface OnGiftSendListener{
        void onSend(ReqGiftSend giftSend);
    }

    OnGiftSendListener giftSendListener;

    /**
     * Only the last listener set is kept, and passing null turns notifications off.
     */
    public void setOnGiftSendListener(OnGiftSendListener listener){
        giftSendListener = listener;
    }
}
