/*
 * Static helpers that build, show and wire the app's Android dialogs: red-packet results,
 * red-packet and welfare grabbing, confirmations, update prompts, virtual-coin purchases, lottery
 * results, payment-password checks and live-end prompts. Most methods follow one pattern: create
 * an AlertDialog or Dialog, call show() first, then put a layout into its window, look up views,
 * fill them from the arguments and attach click listeners that dismiss the dialog and report the
 * choice through one of the nested callback interfaces. Some dialogs live in public static fields,
 * so later calls can reuse or replace the same instance. The token dialogs write what the user
 * types into Constants.curToken or Constants.curRedToken, for callers to read when their callback
 * fires. The lottery and live-end dialogs go through SubscribeApi and AnchorListApi, update
 * counters on Constants.userBean and post events on the default EventBus.
 */
package com.dravovel.xlyt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.hzlh.sdk.view.YDialog;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorFollowBean;
import com.dravovel.xlyt.Api.live.mode.WelfareResultBean;
import com.dravovel.xlyt.Api.lottery.LotteryResultBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.live.chatroom.FollowEvent;
import com.dravovel.xlyt.module.mine.interactive.MyInteractiveActivity;
import com.dravovel.xlyt.module.mine.subscribe.SubscribeEvent;
import com.dravovel.xlyt.module.play.reply.MyRectangleView;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity;
import com.dravovel.xlyt.module.wallet.WalletMainActivity;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.ImageUtil;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.MD5Util;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.lottery.LotteryInteractInfoAdapter;
import com.dravovel.xlyt.view.lottery.LotteryUserListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog展示类，全局公用，请勿随意修改
 */

public class DialogShow {
    /**
     * Subscription state of the column shown in the live-end dialog. checkSubscribeStatus sets it
     * from the server's answer and from each add or remove result, and the subscribe icon reads it
     * to choose which request to send. Because it is static, a click made before the status query
     * returns acts on whatever value an earlier dialog left here.
     */
    public static boolean isSub = false;
    private static boolean isShowing = false;

    /**
     * Shows str as a short Toast on the given context; no dialog is involved.
     */
    public static void showMessage(Context context,String str){
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }

    /**
     * 红包结果dialog
     * @param activity
     * @param icon    主播头像
     * @param cname  主播名称
     * @param linkUrl  链接跳转地址
     * @param linkTitle  链接标题
     * @param status  领取状态  0已领光 3未抢到 1、2已抢到
     * @param mCoin   抢到的数量
     * @param onItemClick  回调
     */
    public static void getRedPaperDialogXl(final Activity activity,boolean isChatRoom, String icon, String cname, final String linkUrl, String picUrl, final String linkTitle, int status, int mCoin, String integralName, int type, final IBackCallBack onItemClick){
        // Returns without showing anything when the activity is finishing or is no longer on
        // ActivityStackManager's stack, because a dialog needs a live activity window to attach
        // to.
        if(activity.isFinishing() || !ActivityStackManager.getInstance().hasActivity(activity)){
            return;
        }
        // In a chat room an existing redBagResultDialog is reused, so repeated results land in one
        // dialog instead of stacking new ones. Outside a chat room a fresh AlertDialog always
        // replaces the shared field. For example, isChatRoom true with a non-null field leaves
        // flag false and skips creation.
        boolean flag = true;
        if(isChatRoom){  //表示是在直播间，这里作防止重复生成alertdialog
            if(redBagResultDialog==null){
                flag = true;
            }else{
                flag = false;
            }
        }
        if(flag){
            redBagResultDialog = new AlertDialog.Builder(activity,R.style.dialog).create();
        }
        // Unlike getRedPaperDialog, this result dialog can be closed with back or by touching
        // outside, and it has no close button or callback.
        redBagResultDialog.setCancelable(true);
        redBagResultDialog.setCanceledOnTouchOutside(true);
        // show() comes before window.setContentView because an AlertDialog installs its own
        // content when it is first shown, which would replace a layout set earlier; every
        // AlertDialog in this class follows that order.
        redBagResultDialog.show();
        Window window = redBagResultDialog.getWindow();
        if(window!=null) {
            window.setContentView(R.layout.red_paper_xl);
            WindowManager.LayoutParams params = window.getAttributes();
            // Fixed size of 336 by 454 dp, converted to pixels for the current screen by
            // Util.dip2px, centred on screen.
            params.width = Util.dip2px(activity, 336);
            params.height = Util.dip2px(activity, 454);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            final TextView redpaperHideNameTxt = (TextView) window.findViewById(R.id.tv_name);
            redpaperHideNameTxt.setText(linkTitle);
            // With a link, the title gains a ">>" marker and a tap opens MusicHtmlActivity with
            // the URL and linkTitle; without one, the title is plain text and has no listener.
            if (!TextUtils.isEmpty(linkUrl)) {
                redpaperHideNameTxt.setText(linkTitle + ">>");
                redpaperHideNameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, MusicHtmlActivity.class);
                        intent.putExtra("htmlurl", linkUrl);
                        intent.putExtra("htmltitle", linkTitle);
                        intent.putExtra("type","30");
                        activity.startActivity(intent);
                    }
                });
            }
            TextView anchorNameTxt = (TextView) window.findViewById(R.id.tv_anchor_name);
            ImageView anchorImg = (ImageView) window.findViewById(R.id.iv_anchor);
            anchorNameTxt.setText(cname);
            // Loads the anchor icon into a 37-unit circle, with default_no shown until it arrives.
            YPic.with(activity).into(anchorImg).placeHolder(R.drawable.default_no).resize(37,37).shape(YPic.Shape.CIRCLE).load(icon);
            final TextView statusTxt = (TextView) window.findViewById(R.id.tv_slogan);
            final TextView countTxt = (TextView) window.findViewById(R.id.tv_count);
            final TextView typeTv = (TextView) window.findViewById(R.id.tv_redpack_type);
            final RelativeLayout countLl = (RelativeLayout) window.findViewById(R.id.ll_count);
            final TextView red_paper_info = (TextView) window.findViewById(R.id.tv_detail);
            final ImageView picImg = (ImageView) window.findViewById(R.id.iv_link);
            final SimpleDraweeView openImg = (SimpleDraweeView) window.findViewById(R.id.open_img);
            final View placeHolderView = window.findViewById(R.id.place_holder_view);
            // The result text is revealed after a delay while the opening image chosen below
            // plays: 2000 ms normally, 200 ms for status 2, which shows a still image instead of a
            // GIF.
            int _time = 2000;
            if (status == 2) {
                _time = 200;
            }
            // new Handler() binds to the calling thread's Looper, so this method must run on the
            // main thread for the delayed view updates to work.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty picUrl makes the picture INVISIBLE, so it keeps its space in the
                    // layout. Otherwise showFirstPicture parses picUrl as a JSON list and loads
                    // its first entry.
                    if (StringUtils.isEmpty(picUrl)) {
                        picImg.setVisibility(View.INVISIBLE);
                    } else {
                        picImg.setVisibility(View.VISIBLE);
                        showFirstPicture(picUrl, picImg);
                    }
                    placeHolderView.setVisibility(View.GONE);
                    redpaperHideNameTxt.setVisibility(View.VISIBLE);
                    countLl.setVisibility(View.VISIBLE);
                    // Status 0 (all taken) and 3 (missed) show a message with an empty count.
                    // Statuses 1 and 2 show the amount and a wallet link. Any other status leaves
                    // the texts from the layout while still revealing the count area.
                    if (status == 0) {
                        statusTxt.setText("很遗憾,红包已被抢空！");
                        countTxt.setText("");
                    } else if (status == 3) {
                        statusTxt.setText("呜呜~没抢到~换个姿势再抢吧！");
                        countTxt.setText("");
                    } else if( status == 1 || status == 2 ) {
                        red_paper_info.setVisibility(View.VISIBLE);
                        countTxt.setText(String.valueOf(mCoin));
                        typeTv.setVisibility(View.VISIBLE);
                        typeTv.setText(integralName);
                        // Type 1 treats mCoin as hundredths of a currency unit and hides the
                        // integral name. For example, 1250 becomes FormatUtil.getFormatMoney(12.5)
                        // with a ￥ prefix, while other types show the raw number beside
                        // integralName.
                        if (type == 1) {
                            typeTv.setVisibility(View.GONE);
                            countTxt.setText("￥" + FormatUtil.getFormatMoney((double) mCoin / 100));
                        }
                        red_paper_info.setText("已存入我的账户,查看详情>>");
                        red_paper_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each of types 0, 1 and 2 opens WalletMainActivity; any other
                                // type makes the link do nothing.
                                if (type == 0) {
                                    Intent intentAccount = new Intent(activity, WalletMainActivity.class);
                                    activity.startActivity(intentAccount);
                                } else if (type == 1) {
                                    activity.startActivity(new Intent(activity, WalletMainActivity.class));
                                } else if (type == 2) {
                                    activity.startActivity(new Intent(activity, WalletMainActivity.class));
                                }
                            }
                        });
                    }
                }
            }, _time);

            // Status 1 plays the success GIF and statuses 0 and 3 the empty one. Fresco plays it
            // once the controller is set, because auto-play is enabled on the builder.
            if (status != 2) {
                int id = 0;
                if (status == 1 || status == 2) {
                    id = R.drawable.gif_redpaper_success;
                } else {
                    id = R.drawable.gif_redpaper_empty;
                }
                // A res scheme with the drawable id as its path is how Fresco addresses an app
                // resource, so the GIF is decoded and animated by Fresco rather than by the
                // ImageView.
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(id))
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true) //自动播放gif动画
                        .build();
                openImg.setController(controller);
            } else {
                // Status 2 skips the animation and loads a still background at 336 by 454,
                // matching the dialog size set above.
                YPic.with(activity).into(openImg).resize(336, 454).loadRes(R.drawable.bg_redpaper_closuccess_xl);
            }
        }
    }

    /**
     * 打开红包dialog
     * @param activity
     * @param icon    主播头像
     * @param cname  主播名称
     * @param linkUrl  链接跳转地址
     * @param linkTitle  链接标题
     * @param status  领取状态  0已领光 3未抢到 1、2已抢到
     * @param mCoin   抢到的数量
     * @param onItemClick  关闭时回调
     */
    public static void getRedPaperDialog(final Activity activity,boolean isChatRoom, String icon, String cname, final String linkUrl, String picUrl, final String linkTitle, int status, int mCoin, String integralName, int type, final IBackCallBack onItemClick){
        // Status 2 reveals the opened state at once (0 ms); every other status waits 2000 ms while
        // the envelope rotation below plays.
        int _time = 2000;
        if (status == 2) {
            _time = 0;
        }
        if(activity.isFinishing() || !ActivityStackManager.getInstance().hasActivity(activity)){
            return;
        }
        // Same reuse rule as getRedPaperDialogXl: in a chat room the existing shared dialog is
        // reused, and elsewhere a new one replaces it. Both methods write the same
        // redBagResultDialog field.
        boolean flag = true;
        if(isChatRoom){  //表示是在直播间，这里作防止重复生成alertdialog
            if(redBagResultDialog==null){
                flag = true;
            }else{
                flag = false;
            }
        }
        if(flag){
            redBagResultDialog = new AlertDialog.Builder(activity,R.style.dialog).create();
        }
        // Not cancelable by back or by touching outside; the red_paper_delete button is the only
        // way to close this dialog and the only place onItemClick is called.
        redBagResultDialog.setCancelable(false);
        redBagResultDialog.setCanceledOnTouchOutside(false);
        redBagResultDialog.show();
        Window window = redBagResultDialog.getWindow();
        if(window!=null) {
            window.setContentView(R.layout.red_paper);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is fixed at 282 dp; the height comes from the layout until the delayed
            // step below resizes the background.
            params.width = Util.dip2px(activity, 282);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            final RelativeLayout bgLayout = (RelativeLayout) window.findViewById(R.id.bg_layout);
            final TextView nameTxt = (TextView) window.findViewById(R.id.red_paper_name);
            nameTxt.setText(linkTitle);
            // Before opening, the title links to MusicHtmlActivity when linkUrl is set. The
            // delayed step sets the same link again on the title and adds it to the picture.
            if (!TextUtils.isEmpty(linkUrl)) {
                nameTxt.setText(linkTitle + ">>");
                nameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, MusicHtmlActivity.class);
                        intent.putExtra("htmlurl", linkUrl);
                        // This dialog always passes the fixed page title "红包" rather than
                        // linkTitle.
                        intent.putExtra("htmltitle", "红包");
                        intent.putExtra("type","30");
                        activity.startActivity(intent);
                    }
                });
            }
            final TextView anchorNameTxt = (TextView) window.findViewById(R.id.anchor_name_txt);
            final ImageView anchorImg = (ImageView) window.findViewById(R.id.anchor_img);
            // The anchor name gets a "主播的红包" suffix and the icon loads into a 48-unit circle; both
            // stay hidden until the delayed reveal.
            anchorNameTxt.setText(cname + "主播的红包");
            YPic.with(activity).into(anchorImg).resize(48, 48).shape(YPic.Shape.CIRCLE).load(icon);
            final TextView statusTxt = (TextView) window.findViewById(R.id.red_paper_status);
            final TextView countTxt = (TextView) window.findViewById(R.id.red_paper_count);
            final TextView red_paper_info = (TextView) window.findViewById(R.id.red_paper_info);
            final TextView redpaperHideNameTxt = (TextView) window.findViewById(R.id.red_paper_hide_name);
            redpaperHideNameTxt.setText(linkTitle);
            final ImageView picImg = (ImageView) window.findViewById(R.id.link_img);
            final ImageView openImg = (ImageView) window.findViewById(R.id.open_img);
            // A single Y-axis rotation (repeat count 0) plays on the unopened envelope for every
            // status except 2, which opens without animation.
            if (status != 2) {
                RotateYAnimation myYAnimation = new RotateYAnimation();
                myYAnimation.setRepeatCount(0);
                openImg.startAnimation(myYAnimation);
            }

            // The result texts are filled now but stay hidden; the delayed runnable shows
            // statusTxt for statuses 0 and 3, and countTxt otherwise.
            if (status == 0) {
                statusTxt.setText("很遗憾,红包已被抢光！");
                countTxt.setText("");
            } else if (status == 3) {
                statusTxt.setText("红包未抢到，换个姿势再抢一次");
                countTxt.setText("");
            } else if( status == 1 || status == 2 ) {
                // The amount reads "mCoin  integralName". Type 1 instead divides by 100 and adds "
                // 元": for example, 250 becomes getFormatMoney(2.5) followed by "  元".
                countTxt.setText(mCoin + "  " + integralName);
                if (type == 1) {
                    countTxt.setText(FormatUtil.getFormatMoney((double)mCoin / 100) + "  元");
                }

                red_paper_info.setText("已存入我的账户,查看详情>>");
                red_paper_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 0) {
                            Intent intentAccount = new Intent(activity, WalletMainActivity.class);
                            activity.startActivity(intentAccount);
                        } else if (type == 1) {
                            activity.startActivity(new Intent(activity, WalletMainActivity.class));
                        } else if (type == 2) {
                            activity.startActivity(new Intent(activity, WalletMainActivity.class));
                        }
                    }
                });
            }
            // The delayed step swaps from the unopened to the opened state. It hides the envelope
            // image and the hidden-name text, shows the title, the anchor and the info link, and
            // changes the background drawable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openImg.setVisibility(View.GONE);
                    redpaperHideNameTxt.setVisibility(View.GONE);
                    nameTxt.setVisibility(View.VISIBLE);
                    // The same status split as above: 0 and 3 show the failure message, and any
                    // other value shows the amount.
                    if (status == 0 || status == 3) {
                        statusTxt.setVisibility(View.VISIBLE);
                    } else {
                        countTxt.setVisibility(View.VISIBLE);
                    }
                    bgLayout.setBackgroundResource(R.drawable.redpacket_bg_open);
                    // The new height is set in raw pixels from Screen.density rather than through
                    // dip2px. For example, a density of 3.0 gives 445 × 3 = 1335 px.
                    bgLayout.getLayoutParams().height = (int) (445 * Screen.density);
                    anchorImg.setVisibility(View.VISIBLE);
                    anchorNameTxt.setVisibility(View.VISIBLE);
                    red_paper_info.setVisibility(View.VISIBLE);
                    // The picture is loaded only when picUrl is non-empty; otherwise link_img
                    // keeps whatever the layout gives it.
                    if (!TextUtils.isEmpty(picUrl)) {
                        showFirstPicture(picUrl, picImg);
                    }
                    // After opening, both the title and the picture open the link page, so either
                    // tap works once the result is visible.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        nameTxt.setText(linkTitle + ">>");
                        nameTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, MusicHtmlActivity.class);
                                intent.putExtra("htmlurl", linkUrl);
                                intent.putExtra("htmltitle", "红包");
                                intent.putExtra("type","30");
                                activity.startActivity(intent);
                            }
                        });
                        picImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, MusicHtmlActivity.class);
                                intent.putExtra("htmlurl", linkUrl);
                                intent.putExtra("htmltitle", "红包");
                                intent.putExtra("type","30");
                                activity.startActivity(intent);
                            }
                        });
                    }
                }
            }, _time);
            /**关闭红包弹框*/
            window.findViewById(R.id.red_paper_delete).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Dismisses through the shared field, then reports OnChoose(true). A null
                    // callback is allowed and only closes the dialog.
                    if(redBagResultDialog!=null) {
                        redBagResultDialog.dismiss();
                    }
                    if(onItemClick!=null){
                        onItemClick.OnChoose(true);
                    }
                }
            });
        }
    }

    /**
     * Shows the first picture of a red packet's picture list (a JSON list of ImgListBean). A list
     * that doesn't parse or is empty leaves the picture as it is.
     */
    private static void showFirstPicture(String picUrl, ImageView picImg) {
        try {
            // Gson parses picUrl as a List of ImgListBean, using the TypeToken to keep the generic
            // element type. If the JSON is malformed, or the result is null or empty, an exception
            // is thrown; the catch only prints it, so the caller never sees the failure.
            List<ImgListBean> imgListBeans = new Gson().fromJson(picUrl, new TypeToken<List<ImgListBean>>(){}.getType());
            picImg.setVisibility(View.VISIBLE);
            ImageUtil.setImageView(imgListBeans.get(0).getUrl(), picImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************
     * 自定义状态dialog框
     ******************/
    public static void dialogShow(Context context, String title, String content, String ok_text, String cancel_text, final ICallBack callBack) {
        // A general two-button confirmation that back can cancel; canceling that way calls neither
        // callback method.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_common);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        //设置是否可见
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        // Title and content both start hidden and are shown only when their strings are non-empty,
        // so passing null or "" for either removes that line.
        tv_content.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        if(StringUtils.isNotEmpty(content)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        if(StringUtils.isNotEmpty(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_cancel.setText(cancel_text);
        // Each button dismisses first, then calls its callback method; a null callBack just closes
        // the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(callBack!=null){
                    callBack.onCancel();
                }
            }
        });
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_ok.setText(ok_text);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(callBack!=null){
                    callBack.onOkClick();
                }
            }
        });
    }

    /********************输入打赏金额框**************************/
    public static void inputMoneydialogShow(final Context context,  final IInputMoneyCallBack callBack) {
        // Not cancelable, so the only ways out are the cancel and OK buttons, and each reports the
        // current text.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // AlertDialog sets these flags when its own content has no text field. Clearing them lets
        // the EditText in the replacement layout take focus and bring up the keyboard. The
        // soft-input mode below then asks for the keyboard to stay visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //设置软件盘状态
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setContentView(R.layout.dialog_qa_input_money);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView price_tag_txt = (TextView) window.findViewById(R.id.price_tag_txt);
        // The unit label shows the virtual currency name held in Constants.xnbName.
        price_tag_txt.setText(Constants.xnbName);
        final EditText money_edt = (EditText) window.findViewById(R.id.money_edt);
        // Hides the keyboard before dismissing, so it does not stay on screen after the dialog's
        // window is gone. The typed text is passed to onCancel even though the user cancelled.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(money_edt.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                if(callBack!=null){
                    callBack.onCancel(money_edt.getText().toString());
                }
                alertDialog.dismiss();
            }
        });
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(money_edt.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                // Non-empty text must parse as a double, or the toast shows and the dialog stays
                // open. For example, "12.5" passes and "abc" fails, while an empty field skips the
                // check and is passed to onConfirm as "".
                try {
                    if(!TextUtils.isEmpty(money_edt.getText().toString()))
                        Double.parseDouble(money_edt.getText().toString());
                    alertDialog.dismiss();
                    if(callBack!=null){
                        callBack.onConfirm(money_edt.getText().toString());
                    }
                } catch (Exception e) {
                    YToast.shortToast(context, "请输入正确的打赏金额");
                }
            }
        });

        // Opens the keyboard whenever the amount field gains focus.
        money_edt.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodUtils.show(context, money_edt);
                }
            }
        });
    }

    /**
     * Two-way result used by most simple dialogs here: onOkClick for the confirming button,
     * onCancel for the cancelling one.
     */
    public interface ICallBack {
        void onCancel();
        void onOkClick();
    }

    /**
     * Shared dialog instances. redBagResultDialog is written by both red-packet result methods;
     * virtualBuyDialog and updateDialog are replaced on each call; welfareResultDialog is created
     * once and reused. Click listeners go through these fields rather than local variables.
     */
    public static AlertDialog redBagResultDialog,virtualBuyDialog;
    public static AlertDialog welfareResultDialog;
    public static AlertDialog updateDialog;

    /**
     * The meaning of confirm depends on the dialog. backDialog sends true for OK and false for
     * minimise. The welfare result sends false only for a cover tap with a link. The grab dialogs
     * always send true.
     */
    public interface IBackCallBack {
        void OnChoose(boolean confirm);
    }

    /**********************打赏弹出输入金额框回调********************/
    public interface IInputMoneyCallBack {
        void onCancel(String money);
        void onConfirm(String money);
    }

    /**
     * Reports the update choice: isUpdate is true for the positive button and false for the
     * negative one, and doNotRemind is true when the checkbox tag reads "1".
     */
    public interface ICheckedCallBack {
        void OnCheckedCallBackDispath(boolean isUpdate,boolean doNotRemind);
    }

    /**
     * 显示选择照片dialog
     * @param context
     * @param callBack
     */
    public static void showSelectPhotoDialog(final Context context,final ISelectPhotoCallback callBack) {
        // A bottom sheet with gallery, camera and cancel actions. It is shown first and then given
        // an inflated view through Dialog.setContentView.
        final AlertDialog picDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        picDialog.show();
        View view = View.inflate(context, R.layout.dialog_select_pic, null);
        // Each action dismisses before calling back, so the caller can start another screen
        // without the sheet still on top; cancel only dismisses.
        view.findViewById(R.id.vote_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
            }
        });
        view.findViewById(R.id.vote_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
                if(callBack!=null){
                    callBack.clickGallery();
                }
            }
        });

        view.findViewById(R.id.vote_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
                if(callBack!=null){
                    callBack.clickCamera();
                }
            }
        });

        // Full width and pinned to the bottom edge; the theme R.style.dialog supplies the rest of
        // the window styling.
        Window win = picDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        win.setAttributes(params);
        picDialog.setContentView(view);

    }

    /**
     * 选择照片dialog回调接口
     */
    public interface ISelectPhotoCallback{
        /**
         * Also used by showDynamicDialog, where iv_link maps to clickGallery and iv_pic_text to
         * clickCamera.
         */
        void clickGallery();
        void clickCamera();
    }

    /**
     * 创建动态弹窗
     * @param context
     * @param callBack
     */
    public static void showDynamicDialog(final Context context,final ISelectPhotoCallback callBack) {
        // Same bottom-sheet layout as showSelectPhotoDialog, except that these actions call back
        // before dismissing.
        final AlertDialog dynamicDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dynamicDialog.show();
        View view = View.inflate(context, R.layout.dialog_create_dynamic, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dynamicDialog.dismiss();

            }
        });
        view.findViewById(R.id.iv_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.clickGallery();
                }
                dynamicDialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_pic_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.clickCamera();
                }
                dynamicDialog.dismiss();
            }
        });
        Window win = dynamicDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        win.setAttributes(params);
        dynamicDialog.setContentView(view);
    }

    /**
     * 提示是否更新dialog
     * @param context
     * @param bDownload  true 提示升级  false 已下载，提示安装
     * @param bshowChecked  是否显示不在提示
     */
    public static void updateDialog(Context context,boolean bDownload,boolean bshowChecked, String version, final ICheckedCallBack callBack ){
        // Any earlier update dialog is dismissed and dropped, so at most one update prompt is on
        // screen at a time.
        if(updateDialog!=null){
            if(updateDialog.isShowing()){
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        updateDialog = new AlertDialog.Builder(context).create();
        // Not cancelable; the user must pick a button. Under forced update only the positive
        // button remains, and it does not close the dialog.
        updateDialog.setCancelable(false);
        updateDialog.show();
        Window window = updateDialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        // A fixed window of 260 by 150 dp with a rounded-corner background replacing the default
        // frame.
        window.setLayout(Util.dip2px(context,260),Util.dip2px(context,150));
        window.setBackgroundDrawableResource(R.drawable.round_corner);

        final ImageView do_not_remind;   // 不在提示图片
        final LinearLayout do_not_remind_layout;  // 不在提示布局

        do_not_remind_layout = (LinearLayout)window.findViewById(R.id.do_not_remind_layout);
        do_not_remind = (ImageView)window.findViewById(R.id.do_not_remind);
        // The view tag stores the "do not remind" state as "0" or "1". Each tap flips the tag and
        // the image, and both buttons read the tag when reporting the choice.
        do_not_remind_layout.setTag("0");

        do_not_remind_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                if(v.getTag().equals("0")){
                    do_not_remind.setImageResource(R.drawable.do_not_remind_checked);
                    v.setTag("1");
                }else{
                    do_not_remind.setImageResource(R.drawable.do_not_remind_unchecked);
                    v.setTag("0");
                }

            }
        });
        String message;
        RelativeLayout nextTimeLayout = (RelativeLayout) window.findViewById(R.id.next_time_layout);
        View updateDividerLine = window.findViewById(R.id.update_divide_line);
        // Forced update, a global switch in Constants, hides the "do not remind" option, the "next
        // time" button and the divider, so only the positive action is left.
        if (Constants.switchForceUpdate){
            do_not_remind_layout.setVisibility(View.INVISIBLE);
            nextTimeLayout.setVisibility(View.GONE);
            updateDividerLine.setVisibility(View.GONE);
        }
        TextView message1= (TextView)window.findViewById(R.id.message);
        final TextView negative_text = (TextView)window.findViewById(R.id.negative_text);
        final  TextView  positive_text = (TextView)window.findViewById(R.id.positive_text);
        // bDownload chooses between "new version found, upgrade now" with the version number and
        // "ready to install", and sets the positive button text to match.
        if (bDownload){
            message = "发现熊猫听听"+version+"版本，现在升级版本？";
            message1.setText(message);
            positive_text.setText("立即升级");
        }else {
            message ="熊猫听听已准备好了最新版本，是否立刻安装？";
            message1.setText(message);
            positive_text.setText("立即安装");
        }
        // Also hides the checkbox when the caller does not offer the option; under forced update
        // it is already INVISIBLE.
        if(!bshowChecked)
            do_not_remind_layout.setVisibility(View.INVISIBLE);

        // The negative button reports isUpdate false with the checkbox state, then dismisses
        // through the shared updateDialog field.
        negative_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!= null){
                    callBack.OnCheckedCallBackDispath(false, do_not_remind_layout.getTag().equals("1") ? true : false);
                }
                updateDialog.dismiss();
            }
        });

        // Under forced update the dialog stays open after the callback, and while downloading the
        // button changes to a progress label. Otherwise it closes. For example, forced update with
        // bDownload false keeps "立即安装" and stays open.
        positive_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.switchForceUpdate && bDownload){
                    positive_text.setText("正在下载...");
                }
                if(callBack!= null){
                    callBack.OnCheckedCallBackDispath(true, do_not_remind_layout.getTag().equals("1") ? true : false);
                }
                if (!Constants.switchForceUpdate){
                    updateDialog.dismiss();
                }
            }
        });

    }

    /**
     * showInteractDeleteDialog passes true when the current_rad button is checked and false when
     * all_rad is checked.
     */
    public interface InteractDeleteCallBack {
        void onChoose(boolean allDelete);// true 删除单个，false 删除全部
    }

    /**
     * 点击返回提示dialog
     * @param context
     * @param callback
     */
    public static void backDialog(Context context, final IBackCallBack callback){
        // Three choices: cancel only dismisses, "min" reports OnChoose(false) and OK reports
        // OnChoose(true). Each dismisses before calling back.
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        View view = View.inflate(context, R.layout.back_layout, null);
        view.findViewById(R.id.back_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.back_layout_min).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(callback!=null){
                    callback.OnChoose(false);
                }
            }
        });
        view.findViewById(R.id.back_layout_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(callback!=null){
                    callback.OnChoose(true);
                }
            }
        });

        alertDialog.setContentView(view);
    }
    /**
     * 礼物不足
     */
    public static void giftNoScoreDialog(final Context context,String unitStr){
        // The title and body are built from unitStr, the name of the currency the user lacks, and
        // a single button closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_gift_noscore, null);
        MyRectangleView confirm_btn = (MyRectangleView) view.findViewById(R.id.confirm_btn);
        TextView title_txt = (TextView) view.findViewById(R.id.title_txt);
        TextView content_txt = (TextView) view.findViewById(R.id.content_txt);
        title_txt.setText(unitStr+"不足");
        content_txt.setText("当前"+unitStr+"不足,完成每日签到和评论任务可以获得"+unitStr+"呦");
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    /**
     * 评论禁言弹框
     * @param context
     */
    public static void showForbidDialog(final Context context,String forbidStr){
        // Shows the caller's ban message with a single button that closes the dialog; there is no
        // callback.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_forbid, null);
        TextView forbid_txt = (TextView) view.findViewById(R.id.forbid_txt);
        forbid_txt.setText(forbidStr);
        view.findViewById(R.id.forbid_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    /**
     * 账号在其他设备登录提示弹框
     * @param context
     */
    public static void logOutNoticeDialog(final Context context,String clientType) {
        // Tells the user their account signed in on another device, naming clientType in the
        // message; OK only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_logout_notice, null);
        TextView logOutTv = (TextView) view.findViewById(R.id.logout_txt);
        logOutTv.setText("你的账号已在另一台" + clientType + "设备上登录，请确定账号信息安全");
        view.findViewById(R.id.logout_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    /**
     * 虚拟币购买内容
     * @param context
     * @param type
     * @param coinCount
     * @param title
     * @param imageUrl
     * @param date
     */
    public static void virtualCoinBuyDialog(final Context context, int type, final String coinCount, String title, String imageUrl, String giftCount, String date, final ICallBack callBack) {

        // Any previous purchase dialog is dismissed and replaced, so listeners that go through
        // virtualBuyDialog act on the newest instance.
        if(virtualBuyDialog ==null){
            virtualBuyDialog = new AlertDialog.Builder(context, R.style.dialog3).create();
        }else{
            virtualBuyDialog.dismiss();
            virtualBuyDialog = null;
            virtualBuyDialog = new AlertDialog.Builder(context, R.style.dialog3).create();
        }
        virtualBuyDialog.show();
        // Touching outside does nothing, but back still cancels, because setCancelable is left at
        // its default; canceling calls neither callback.
        virtualBuyDialog.setCanceledOnTouchOutside(false);
        Window win = virtualBuyDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The width is fixed at 330 dp; the height follows the dialog_virtual_buy layout.
        params.width = Util.dip2px(context, 330);
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        win.setContentView(R.layout.dialog_virtual_buy);

        LinearLayout albumLL = (LinearLayout) win.findViewById(R.id.ll_dialog_virtual_album);
        ImageView albumIv = (ImageView) win.findViewById(R.id.iv_dialog_virtual_album);
        TextView albumNameTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_album_name);
        TextView qaTv = (TextView) win.findViewById(R.id.ll_dialog_virtual_qa);

        LinearLayout giftLL = (LinearLayout) win.findViewById(R.id.ll_dialog_virtual_gift);
        TextView giftTitle = (TextView) win.findViewById(R.id.tv_dialog_virtual_gift_title);
        ImageView giftIv = (ImageView) win.findViewById(R.id.iv_dialog_virtual_gift);
        TextView giftCountTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_gift_num);
        TextView coinCountTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_num);
        TextView coinNameTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_name);
        TextView dateTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_album_date);
        TextView coinBalanceTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_balance);
        TextView cancelTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_cancel);
        TextView buyTv = (TextView) win.findViewById(R.id.tv_dialog_virtual_buy);

        // Types 1 and 4 show the album block with its validity in months, type 2 the Q&A title,
        // and type 3 the gift with "X" plus the count. Any other type shows only the price and
        // balance.
        if (type == 1 || type == 4) {//专辑
            albumLL.setVisibility(View.VISIBLE);
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText("有效期：" + date + "个月");
            YPic.with(context).into(albumIv).resize(60, 60).placeHolder(R.drawable.default_play).load(imageUrl);
            albumNameTv.setText(title);
        } else if (type == 2) {//问答
            qaTv.setVisibility(View.VISIBLE);
            qaTv.setText(title);
        } else if (type == 3){//礼物打赏
            giftLL.setVisibility(View.VISIBLE);
            giftTitle.setText("打赏礼物");

            giftCountTv.setText("X"+ giftCount);
            YPic.with(context).into(giftIv).resize(48, 48).placeHolder(R.drawable.default_play).load(imageUrl);
        }
        coinNameTv.setText(Constants.xnbName);
        coinCountTv.setText(String.valueOf(coinCount));
        coinBalanceTv.setText("余额：" + UserInfo.getMoney() + Constants.xnbName);
        // coinCount must parse as a double; a non-numeric or null value throws here, after the
        // dialog is already showing but before any button listener is set. For example, a balance
        // of 5 against "8" switches to recharge mode with a red balance.
        if (UserInfo.getMoney() < Double.parseDouble(coinCount)) {
            coinBalanceTv.setTextColor(context.getResources().getColor(R.color.recharge_red));
            buyTv.setText("充值");
            buyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"sc".equals("ft")) {
                        virtualBuyDialog.dismiss();
                        // Logged-in users go to the recharge screen and others to login; in both
                        // cases the purchase callback is not called.
                        if (UserInfo.isLogin()) {
                            Intent intent  = new Intent(context, VirtualCoinRechargeActivity.class) ;
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                }

            });
        } else {
            // With enough balance, the button buys: it dismisses and calls onOkClick, leaving the
            // caller to make the actual purchase request.
            coinBalanceTv.setTextColor(context.getResources().getColor(R.color.gray_97));
            buyTv.setText("购买");
            buyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    virtualBuyDialog.dismiss();
                    if(callBack!=null){
                        callBack.onOkClick();
                    }
                }
            });
        }
        // Cancel works in both modes and reports onCancel.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                virtualBuyDialog.dismiss();
                if(callBack!=null){
                    callBack.onCancel();
                }
            }
        });
    }

    /**
     * 显示抢福利dialog
     * @param context
     * @param welfareResultBean
     */
    public static void getRobWelfareDialog(final Context context, WelfareResultBean welfareResultBean, final IBackCallBack callBack) {
        // Defaults to style 0, the current layout.
        getRobWelfareDialog(context, 0, welfareResultBean, callBack);
    }

    public static void getRobWelfareDialog(final Context context, int style, final WelfareResultBean welfareResultBean, final IBackCallBack callBack) {
        // Created only on the first call; later calls reuse the same instance and window and
        // rebuild the content each time.
        if(welfareResultDialog==null){
            welfareResultDialog = new AlertDialog.Builder(context).create();
        }

        welfareResultDialog.show();
        // Can be closed by back or by touching outside; those routes call no callback.
        welfareResultDialog.setCancelable(true);
        welfareResultDialog.setCanceledOnTouchOutside(true);

        Window win = welfareResultDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();

        ImageView imgHead;
        TextView tvName;
        ImageView imgCover;
        TextView tvContent;
        ImageView imgClose;
        TextView tvOk;
        RelativeLayout bgLayout;
        TextView tvSuccess = null, tvEmpty = null;
        int imgHeadSize = 36;

        // Style 0 uses the xl layout on a transparent background, 344 dp wide, with separate
        // success and empty labels. Style 1 uses the older layout, 310 dp wide. The head size
        // follows the style.
        if (style == 0) {
            //现行
            imgHeadSize = 36;
            win.setContentView(R.layout.dialog_welfare_xl);
            win.setBackgroundDrawableResource(R.color.transparent);
            params.width = Util.dip2px(context, 344);
            // tvSuccess and tvEmpty exist only in the style 0 layout; they stay null for style 1,
            // and the later code touches them only under style == 0.
            tvSuccess = (TextView)win.findViewById(R.id.tv_success);
            tvEmpty = (TextView)win.findViewById(R.id.tv_empty);
        } else if (style == 1) {
            //旧版
            imgHeadSize = 48;
            win.setContentView(R.layout.dialog_welfare);
            params.width = Util.dip2px(context, 310);
        }

        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        imgHead = (ImageView)win.findViewById(R.id.img_head);
        tvName = (TextView)win.findViewById(R.id.tv_name);
        imgCover = (ImageView)win.findViewById(R.id.img_cover);
        tvContent = (TextView)win.findViewById(R.id.tv_content);
        imgClose = (ImageView)win.findViewById(R.id.img_close);
        tvOk = (TextView) win.findViewById(R.id.tv_ok);
        bgLayout = (RelativeLayout)win.findViewById(R.id.background);

        if (style == 1) {
            //旧版
            bgLayout.setBackgroundResource(R.drawable.redpacket_bg_unopen);
            // Style 1 replaces the background with the unopened red-packet image and restyles the
            // OK button in gold with brown text.
            tvOk.setBackgroundResource(R.drawable.shape_corner_round_gold);
            tvOk.setTextColor(context.getResources().getColor(R.color.font_brown));
        }

        // Content is filled only when both the bean and its welfare info are present; otherwise
        // only the close and OK listeners are attached to the bare layout.
        if (welfareResultBean != null && welfareResultBean.getWelfareInfo() != null) {
            // Status 0 means nothing was won. Style 0 then hides the text and cover, shows the
            // empty label and background, and sets OK to "确定"; style 1 only shows the sorry text.
            if (welfareResultBean.getStatus() == 0) {
                tvContent.setText("很遗憾您没有抢到主播福利，下次再来");

                if (style == 0) {
                    tvContent.setVisibility(View.GONE);
                    imgCover.setVisibility(View.GONE);
                    tvOk.setText("确定");

                    tvSuccess.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    bgLayout.setBackgroundResource(R.drawable.dialog_welfare_bg_empty_xl);
                }
            } else if (welfareResultBean.getStatus() == 1) {
                // Status 1 (won) shows just the welfare name in style 0. Style 1 shows a full
                // message telling the user to redeem in their personal centre.
                if (style == 0) {
                    tvContent.setText(welfareResultBean.getWelfareInfo().getWelfareName());
                } else {
                    String des = "恭喜您获得" + welfareResultBean.getWelfareInfo().getWelfareName() + "，前往个人中心兑换。";
                    tvContent.setText(des);
                }

            } else if (welfareResultBean.getStatus() == 2) {
                if (style == 0) {
                    tvContent.setText(welfareResultBean.getWelfareInfo().getWelfareName());
                } else {
                    tvContent.setText("您已领取主播福利，下次再来");
                }
            }

            // The anchor head and welfare cover load for every status, including status 0 in style
            // 0, where the cover is hidden.
            YPic.with(context).into(imgHead).resize(imgHeadSize, imgHeadSize).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(welfareResultBean.getWelfareInfo().getAnchorpersonIcon());

            YPic.with(context).into(imgCover).resize(236, 97).placeHolder(R.drawable.default_play).load(welfareResultBean.getWelfareInfo().getWelfareIcon());

            if (style == 0) {
                tvName.setText(welfareResultBean.getWelfareInfo().getAnchorpersonName());
            } else {
                tvName.setText(welfareResultBean.getWelfareInfo().getAnchorpersonName() + "的福利");
            }

            // The cover is tappable only when the welfare has a link. The tap dismisses and
            // reports OnChoose(false), the only false result from this dialog, so the caller can
            // open the link.
            if (!TextUtils.isEmpty(welfareResultBean.getWelfareInfo().getLinkUrl())) {
                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        welfareResultDialog.dismiss();
                        if (callBack != null) {
                            callBack.OnChoose(false);
                        }
                    }
                });
            }
        }

        // Closing with the icon reports OnChoose(true), the same value as OK, so the caller cannot
        // tell the two apart.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welfareResultDialog.dismiss();
                if (callBack != null) {
                    callBack.OnChoose(true);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                welfareResultDialog.dismiss();
                //包含兑换福利
                if (style == 0 && (welfareResultBean.getStatus() == 1 || welfareResultBean.getStatus() == 2) ) {
                    // In style 0, after a win (status 1) or an already-claimed welfare (status 2),
                    // OK also opens MyInteractiveActivity on tab 0. It still calls back
                    // afterwards.
                    Intent intent = new Intent(context, MyInteractiveActivity.class);
                    intent.putExtra("selectTab", 0);
                    context.startActivity(intent);
                }
                //其他操作
                if (callBack != null) {
                    callBack.OnChoose(true);
                }
            }
        });
    }

    /**
     * 显示抢福利dialog
     * @param activity
     * @param welfareStyle
     * @param welfareicon
     * @param linkUrl
     * @param callBack
     * @return
     */
    public static Dialog showRobWelfareDialog(final Activity activity, final int welfareStyle, String welfareicon, final String linkUrl, final IBackCallBack callBack) {
        // Returns null when the activity is gone; otherwise returns the shown dialog so the caller
        // can dismiss it after the grab request finishes.
        final Dialog dialog;
        if(activity.isFinishing() || !ActivityStackManager.getInstance().hasActivity(activity)){

            return null;
        }
        // A plain Dialog with no title rather than an AlertDialog, so its keyboard flags need no
        // clearing and setContentView can follow show().
        dialog = new Dialog(activity, R.style.Translucent_NoTitle);

        View view;
        // welfareStyle 1 builds the token form, with an input field, a clear icon and an optional
        // ad. Any other value builds the plain layout, whose single button grabs at once.
        if (welfareStyle == 1){

            view = View.inflate(activity, R.layout.dialog_rob_welfare_xl_token, null);

            final Button btnRob = (Button) view.findViewById(R.id.btn_rob);
            final ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
            LinearLayout llToken = (LinearLayout) view.findViewById(R.id.ll_token);
            LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_rob);
            EditText edtToken = (EditText) view.findViewById(R.id.edt_token);
            //广告位
            ImageView ivAd = (ImageView) view.findViewById(R.id.img_ad);
            View viewSpace1 = view.findViewById(R.id.view_space1);
            View viewSpace2 = view.findViewById(R.id.view_space2);

            // The grab button starts disabled and gray until a token is typed.
            btnRob.setBackgroundResource(R.drawable.shape_corner_round_gray);
            btnRob.setEnabled(false);

            // Tapping the background only hides the keyboard, so the user can dismiss it without
            // closing the dialog.
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodUtils.hideDialogKeyboard(activity, dialog);
                }
            });

            //输入口令
            llToken.setVisibility(View.VISIBLE);
            // Empty text disables the button, grays it and hides the clear icon. Non-empty text
            // enables it, turns it yellow and red, and stores the text in Constants.curToken for
            // the caller to read when OnChoose arrives.
            edtToken.addTextChangedListener(new YTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        btnRob.setEnabled(false);
                        btnRob.setTextColor(activity.getResources().getColor(R.color.font_gray_dark));

                        btnRob.setBackgroundResource(R.drawable.shape_corner_half_round_gray);
                        ivClear.setVisibility(View.GONE);
                    } else {
                        btnRob.setEnabled(true);
                        btnRob.setTextColor(activity.getResources().getColor(R.color.font_red));
                        btnRob.setBackgroundResource(R.drawable.bg_btn_welfare_yellow);
                        ivClear.setVisibility(View.VISIBLE);

                        Constants.curToken = editable.toString();
                    }
                }
            });
            // Clearing the field goes through the text watcher, which returns the button to its
            // disabled state.
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtToken.setText("");
                }
            });

            // Grabbing with a token does not dismiss the dialog; the caller decides after checking
            // Constants.curToken against the server.
            view.findViewById(R.id.btn_rob).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.OnChoose(true);
                    }
                }
            });
            // Hides the keyboard before dismissing, because the dialog's window is the one holding
            // input focus.
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodUtils.hideDialogKeyboard(activity, dialog);
                    dialog.dismiss();
                }
            });

            //广告
            if (!TextUtils.isEmpty(welfareicon)) {
                // An ad image shows only when welfareicon is non-empty, with the spacer views
                // swapped to make room. A tap opens the link page when linkUrl is also set.
                ivAd.setVisibility(View.VISIBLE);
                viewSpace1.setVisibility(View.VISIBLE);
                viewSpace2.setVisibility(View.GONE);
                YPic.with(activity).into(ivAd).resize(200, 84).load(welfareicon);
                if (!TextUtils.isEmpty(linkUrl)) {
                    ivAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", linkUrl);
                            intent.putExtra("htmltitle", "");
                            intent.putExtra("type","25");
                            activity.startActivity(intent);
                        }
                    });
                }
            }

        } else {

            // In the plain layout, the grab image dismisses the dialog and then confirms with
            // OnChoose(true).
            view = View.inflate(activity, R.layout.dialog_rob_welfare_xl, null);

            view.findViewById(R.id.iv_rob).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callBack != null) {
                        callBack.OnChoose(true);
                    }
                }
            });
        }

        // Shown before the content is set; a plain Dialog accepts setContentView after show().
        // Touching outside closes it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        // Only the gravity is changed; the size comes from the layout and the theme.
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
        }

        return dialog;
    }



    /**
     * 显示抢福利dialog(领取福利)
     * @param welfareStyle 0普通 1口令
     * @param welfareicon
     * @param linkUrl
     * @param callBack
     * @return
     */
    public static Dialog showRobWelfareDialog(final Activity activity, final int style, final int welfareStyle, String welfareicon, final String linkUrl, final IBackCallBack callBack) {
        // The token is reset first, so a value typed in an earlier dialog cannot be read as this
        // dialog's token. This happens even when the method then returns null.
        Constants.curToken="";

        final Dialog dialog ;
        if(activity.isFinishing() || !ActivityStackManager.getInstance().hasActivity(activity)){
            return null;
        }
        // An AlertDialog this time, which is why the input-blocking flags are cleared after show()
        // below.
        dialog = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle).create();

        View view = View.inflate(activity, R.layout.dialog_rob_welfare_style_redpackage, null);

        // welfareStyle 1 shows the token row. The grab image starts gray, and the watcher turns it
        // gold on input and back to gray when the field is emptied, writing each non-empty text to
        // Constants.curToken.
        if (welfareStyle == 1) {
            final EditText edtToken = (EditText) view.findViewById(R.id.edt_token);
            final ImageView ivRob = (ImageView) view.findViewById(R.id.img_rob);
            final ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
            LinearLayout llToken = (LinearLayout) view.findViewById(R.id.ll_token);
            LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_welfare);
            ivRob.setImageResource(R.drawable.shape_corner_round_gray);
            ivRob.setClickable(false);

            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodUtils.hideDialogKeyboard(activity, dialog);
                }
            });

            //输入口令
            llToken.setVisibility(View.VISIBLE);
            edtToken.addTextChangedListener(new YTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        ivRob.setImageResource(R.drawable.shape_corner_round_gray);
                        ivRob.setClickable(false);

                        ivClear.setVisibility(View.GONE);
                    } else {
                        ivRob.setImageResource(R.drawable.shape_corner_round_gold);
                        ivRob.setClickable(true);

                        ivClear.setVisibility(View.VISIBLE);

                        Constants.curToken = editable.toString();
                    }
                }
            });
            // The clear icon empties the field, which fires the watcher and restores the gray
            // state.
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtToken.setText("");
                }
            });
        }

        // Uses the caller's cover image when there is one. Otherwise it uses a built-in cover,
        // picked by whether this is a token welfare.
        ImageView ivWelfare = (ImageView) view.findViewById(R.id.img_welfare_cover);
        if (!TextUtils.isEmpty(welfareicon)) {
            ImageUtil.setImageView(welfareicon, ivWelfare);
        } else {
            if (welfareStyle == 1) {
                ivWelfare.setImageResource(R.drawable.icon_welfare_redpackage_token);
            } else {
                ivWelfare.setImageResource(R.drawable.icon_welfare_redpackage);
            }
        }

        // show() runs before setContentView and the window changes, matching the AlertDialog order
        // used throughout this class.
        dialog.show();
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        if (win != null) {
            //设置软件盘状态
            win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // With the flags cleared and SOFT_INPUT_STATE_VISIBLE set, the token field can take
            // focus and the keyboard opens. The window is 300 by 390 dp, centred.
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = Util.dip2px(activity, 300);
            params.height = Util.dip2px(activity, 390);
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
        }
        // Cancel covers back, outside taps and the dialog.cancel() calls below, so the keyboard is
        // hidden on each of those paths.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                InputMethodUtils.hideDialogKeyboard(activity, dialog);
            }
        });
        // With a link, the cover opens the page and leaves the dialog open. Without one, a normal
        // welfare closes and confirms, while a token welfare only hides the keyboard.
        ivWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    Intent intent = new Intent(activity, MusicHtmlActivity.class);
                    intent.putExtra("htmlurl", linkUrl);
                    intent.putExtra("htmltitle", "");
                    intent.putExtra("type","25");
                    activity.startActivity(intent);
                } else {
                    if (welfareStyle == 0) {
                        dialog.cancel();
                        if (callBack != null) {
                            callBack.OnChoose(true);
                        }
                    } else if (welfareStyle == 1) {
                        InputMethodUtils.hideDialogKeyboard(activity, dialog);
                    }
                }
            }
        });
        // A normal welfare cancels the dialog before confirming; a token welfare stays open so the
        // caller can report a wrong token. Both send OnChoose(true).
        view.findViewById(R.id.img_rob).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (welfareStyle == 0) {
                    dialog.cancel();
                }
                if (callBack != null) {
                    callBack.OnChoose(true);
                }
            }
        });

        return dialog;
    }

    /**
     * 显示抢红包dialog
     * @param activity
     * @param style 0旧版 1新版
     * @param welfareType 0正常红包 1口令红包
     * @param callBack
     * @return
     */
    public static Dialog showRobRedpaperDialog(final Activity activity, final int style, final int welfareType, final IBackCallBack callBack) {
        // Delegates to the six-argument overload with style 1 and an empty anchor name and icon,
        // so this overload always builds the new layout.
        return showRobRedpaperDialog(activity, 1, welfareType, "", "", callBack);
    }

    public static Dialog showRobRedpaperDialog(final Activity activity, final int style, final int welfareType, String anchor_name, String anchor_icon, final IBackCallBack callBack) {
        final Dialog dialog;
        View view;
        ImageView ivRob;
        // Style 1 is an AlertDialog with the new layout, whose grab view is img_rob. Any other
        // style is a plain Dialog with the older layout, whose main grab view is img_rob_long.
        if (style == 1) {
            dialog = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle).create();
            view = View.inflate(activity, R.layout.dialog_rob_redpaper_style_new, null);
            ivRob = (ImageView) view.findViewById(R.id.img_rob);
        } else {
            dialog = new Dialog(activity, R.style.Translucent_NoTitle);
            view = View.inflate(activity, R.layout.dialog_rob_redpaper, null);
            ivRob = (ImageView) view.findViewById(R.id.img_rob_long);
        }

        // The dialog is shown only while the activity is alive, but it is still configured and
        // returned either way. For the AlertDialog case, the flags are cleared so the token field
        // can raise the keyboard.
        if(!activity.isFinishing() && ActivityStackManager.getInstance().hasActivity(activity)){
            dialog.show();
            Window win = dialog.getWindow();
            if (win != null) {
                //设置软件盘状态
                win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        // All of these views are looked up in both layouts, so each layout must contain these ids,
        // or the casts and calls below fail.
        final EditText edtToken = (EditText) view.findViewById(R.id.edt_token);
        final ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        LinearLayout llToken = (LinearLayout) view.findViewById(R.id.ll_token);
        FrameLayout flRob = (FrameLayout) view.findViewById(R.id.fl_rob);
        ivRob.setImageResource(R.drawable.shape_corner_round_gray);

        // A token red packet (welfareType 1) shows the input row, plus the fl_rob frame in the old
        // layout. Its watcher stores non-empty text in Constants.curRedToken, which is kept apart
        // from the welfare token.
        if (welfareType == 1) {
            //输入口令
            llToken.setVisibility(View.VISIBLE);
            if (style == 0) {
                flRob.setVisibility(View.VISIBLE);
            }
            edtToken.addTextChangedListener(new YTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        ivRob.setImageResource(R.drawable.shape_corner_round_gray);
                        ivRob.setClickable(false);
                        ivClear.setVisibility(View.GONE);
                    } else {
                        ivRob.setImageResource(R.drawable.shape_corner_round_gold);
                        ivRob.setClickable(true);
                        ivClear.setVisibility(View.VISIBLE);
                        Constants.curRedToken = editable.toString();
                    }
                }
            });
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtToken.setText("");
                }
            });
            // The tappable background is a LinearLayout in the new layout and a RelativeLayout in
            // the old one. Each branch casts to the matching type, because the wrong cast would
            // throw ClassCastException. Both only hide the keyboard.
            if (style == 1) {
                LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);
                llBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodUtils.hideDialogKeyboard(activity, dialog);
                    }
                });
            } else if (style == 0) {
                RelativeLayout llBg = (RelativeLayout) view.findViewById(R.id.ll_bg);
                llBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodUtils.hideDialogKeyboard(activity, dialog);
                    }
                });
            }
        } else {
            // A normal red packet needs no input, so its grab view starts gold and clickable.
            ivRob.setImageResource(R.drawable.shape_corner_round_gold);
            ivRob.setClickable(true);
        }

        // The old layout shows the anchor name, hidden when empty, and the icon, hidden when none
        // is given. It always hides ll_info.
        if (style == 0) {
            TextView tvAnchor = (TextView) view.findViewById(R.id.tv_anchor_name);
            if (TextUtils.isEmpty(anchor_name)) {
                tvAnchor.setVisibility(View.GONE);
            } else {
                tvAnchor.setVisibility(View.VISIBLE);
            }
            tvAnchor.setText(anchor_name);
            ImageView ivAnchor = (ImageView) view.findViewById(R.id.iv_anchor);
            LinearLayout llInfo = (LinearLayout) view.findViewById(R.id.ll_info);
            llInfo.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(anchor_icon)) {
                ivAnchor.setVisibility(View.VISIBLE);
                YPic.with(activity).into(ivAnchor).resize(36, 36).placeHolder(R.drawable.default_no).load(anchor_icon);
            } else {
                ivAnchor.setVisibility(View.GONE);
            }
        }

        // A normal red packet dismisses before confirming; a token red packet stays open so the
        // caller can respond to a wrong token. Both send OnChoose(true).
        ivRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (welfareType == 0){
                    dialog.dismiss();
                }

                if (callBack != null) {
                    callBack.OnChoose(true);
                }
            }
        });
        // In the old layout the round img_rob button is a second grab control. It checks the field
        // itself: an empty token returns without a callback, and a normal packet dismisses before
        // confirming.
        if (style == 0) {
            ImageView ivRobRound = (ImageView) view.findViewById(R.id.img_rob);
            ivRobRound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (welfareType == 0) {
                        dialog.dismiss();
                    } else if (welfareType == 1) {
                        if (TextUtils.isEmpty(edtToken.getText().toString())) {
                            return;
                        }
                    }
                    if (callBack != null) {
                        callBack.OnChoose(true);
                    }
                }
            });
        }

        // This has to come after setOnClickListener above, which marks the view clickable again.
        // The text watcher makes it clickable once a token is typed.
        if (welfareType == 1) {
            ivRob.setClickable(false);
        }
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Size follows the style: 336 by 454 dp for the old layout and 300 by 390 dp for the new
        // one, centred.
        if (style == 0) {
            params.width = Util.dip2px(activity, 336);
            params.height = Util.dip2px(activity, 454);
        } else if (style == 1) {
            params.width = Util.dip2px(activity, 300);
            params.height = Util.dip2px(activity, 390);
        }
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        return dialog;
    }

    /**
     * 删除互动内容
     * @param context
     * @param callBack
     */
    public static Dialog showInteractDeleteDialog(final Context context, final InteractDeleteCallBack callBack){
        // context must be an Activity, because it is cast to one here. The dialog is shown only
        // when the activity is not finishing, but it is returned either way.
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        if(!((Activity) context).isFinishing()){
            dialog.show();
        }
        View view = View.inflate(context, R.layout.topic_dialog_interact_delete, null);
        final RadioButton singleRad = (RadioButton) view.findViewById(R.id.current_rad);
        final RadioButton allRad = (RadioButton) view.findViewById(R.id.all_rad);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.tv_ok);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // OK reports the checked radio button and then dismisses. If neither button is checked, no
        // callback is made, but the dialog still closes.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    if(singleRad.isChecked()){
                        callBack.onChoose(true);
                    }else if(allRad.isChecked()){
                        callBack.onChoose(false);
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        return dialog;
    }


    /**
     * 将drawable转换成bitmap
     * @param drawable
     * @return
     */
    public static Bitmap convertDrawable2BitmapByCanvas(Drawable drawable) {
        // The bitmap is sized to the drawable's intrinsic size, so a drawable without one, which
        // reports -1, makes createBitmap throw. Opaque drawables use RGB_565, at two bytes per
        // pixel instead of four.
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(

                drawable.getIntrinsicWidth(),

                drawable.getIntrinsicHeight(),

                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

                        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        // Bounds must be set before draw(), since a drawable paints only inside its bounds; this
        // maps it one-to-one onto the bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);
        return bitmap;
    }

    public static void showLiveEndDialog(Activity activity,String title, String okTxt, final ICallBack callBack){
        // Skips the dialog when the activity is finishing or off the stack, and then nothing is
        // called back.
        if(activity.isFinishing() || !ActivityStackManager.getInstance().hasActivity(activity)){
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // Neither back nor outside taps close it, so the two buttons are the only exits and each
        // reports its choice.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity,R.layout.dialog_live_end,null);
        dialog.setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setText(okTxt);
        tvTitle.setText(title);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onOkClick();
                }
            }
        });
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // 270 dp wide with a rounded white background that replaces the window's default frame.
        params.width = Util.dip2px(activity, 270);
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        win.setBackgroundDrawableResource(R.drawable.shape_corner_round_white);
    }

    /**
     * 检查订阅状态
     * @param activity
     * @param columnId      栏目id
     * @param subscribeIv   订阅按钮
     */
    private static void checkSubscribeStatus(final Activity activity, final String columnId, final ImageView subscribeIv, final LiveCallBack callBack){
        // Asks the server whether the column is subscribed. A success paints the icon green and
        // sets isSub true; an error response paints it gray and sets isSub false.
        new SubscribeApi().columnIsSubscribed(activity,columnId, "8", new CallBack<BaseBean>(activity) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                isSub = true;
                subscribeIv.setImageResource(R.drawable.icon_subscribe_green);
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                isSub = false;
                subscribeIv.setImageResource(R.drawable.icon_subscribe_gray);
            }
        });

        // Each tap sends remove or add depending on isSub at that moment. A success flips isSub
        // and the icon, adjusts the user's column count by one, posts a SubscribeEvent and tells
        // the callback the new state.
        subscribeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSub){  //已订阅
                    new SubscribeApi().removeSubscribe(activity,columnId, "8", new CallBack<BaseBean>(activity) {
                        @Override
                        public void onResultOk(BaseBean result) {
                            super.onResultOk(result);
                            if(result!=null){
                                isSub = false;
                                subscribeIv.setImageResource(R.drawable.icon_subscribe_gray);
                                YToast.shortToast(activity,"取消订阅成功！");
                                // Keeps the cached column count on Constants.userBean in step with
                                // the server, which assumes userBean and its nested info are
                                // loaded.
                                Constants.userBean.getCon().getUserExtendInfo().setColumnNum(Constants.userBean.getCon().getUserExtendInfo().getColumnNum()-1);
                                SubscribeEvent event=new SubscribeEvent();
                                event.setRemoveColumn(true);
                                EventBus.getDefault().post(event);
                                if(callBack != null){
                                    callBack.onSubscribe(false);
                                }
                            }
                        }

                        @Override
                        public void onResultError(BaseBean result) {
                            super.onResultError(result);
                            YToast.shortToast(activity,result.getDes());
                        }
                    });

                }else{
                    // The mirror of the remove branch: on success the count goes up by one and the
                    // event is marked as an added column.
                    new SubscribeApi().addSubscribe(activity, columnId, "8", new CallBack<BaseBean>(activity) {
                        @Override
                        public void onResultOk(BaseBean result) {
                            super.onResultOk(result);
                            if(result!=null){
                                isSub = true;
                                subscribeIv.setImageResource(R.drawable.icon_subscribe_green);
                                YToast.shortToast(activity,"订阅成功！");
                                Constants.userBean.getCon().getUserExtendInfo().setColumnNum(Constants.userBean.getCon().getUserExtendInfo().getColumnNum()+1);
                                SubscribeEvent event=new SubscribeEvent();
                                event.setAddColumn(true);
                                EventBus.getDefault().post(event);
                                if(callBack != null){
                                    callBack.onSubscribe(true);
                                }
                            }
                        }
                        @Override
                        public void onResultError(BaseBean result) {
                            super.onResultError(result);
                            YToast.shortToast(activity,result.getDes());
                        }
                    });
                }
            }
        });
    }

    /**
     * onCancel and onOkClick come from the live-end dialog's buttons; onSubscribe(true or false)
     * comes from a successful add or remove of the subscription.
     */
    public interface LiveCallBack {
        void onCancel();
        void onOkClick();
        void onSubscribe(boolean isSubscribe);
    }

    /**
     * Same activity guard and non-cancelable setup as showLiveEndDialog, plus a subscribe icon
     * wired by checkSubscribeStatus.
     */
    public static void showLiveEndNewDialog(Activity activity,String columnId, String title, final LiveCallBack callBack){
        if(activity.isFinishing() || !ActivityStackManager.getInstance().hasActivity(activity)){
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity,R.layout.dialog_live_end_new,null);
        dialog.setContentView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
        ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
        Button  cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button  okBtn = (Button) view.findViewById(R.id.btn_ok);
        ImageView subscribeIv = (ImageView) view.findViewById(R.id.iv_subscribe);
        titleTv.setText(title);
        contentTv.setText("直播结束啦！点击订阅按钮，\n不再错过TA的每一次直播！");
        checkSubscribeStatus(activity,columnId,subscribeIv,callBack);
        // The close icon and the cancel button both dismiss and report onCancel, so the caller
        // sees one cancel path.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onOkClick();
                }
            }
        });
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // A fixed window of 308 by 363 dp on the live_end_bg background.
        params.width = Util.dip2px(activity, 308);
        params.height = Util.dip2px(activity, 363);
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        win.setBackgroundDrawableResource(R.drawable.live_end_bg);
    }


    /**
     *
     * @param context
     * @param type : 0 提现， 1 支付
     * @param money
     * @param callBack
     */
    public static void showVerifyWithDrawDialog(final Context context, int type,String money,final ICallBack callBack) {
        // Not cancelable, so the close icon or a correct password are the only ways out.
        final Dialog alertDialog = new Dialog(context);
        alertDialog.setCancelable(false);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A window feature must be requested before the dialog gets content, so this call has to
        // stay ahead of show() and setContentView. Clearing ALT_FOCUSABLE_IM beforehand lets the
        // password field raise the keyboard.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_verify_withdraw);
        WindowManager.LayoutParams lp =  window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Sized in raw pixels from Screen.density: at a density of 2.0 the window is 720 by 290 ×
        // 2 = 580 px.
        lp.width = (int) (360*Screen.density);
        lp.height = (int) (290*Screen.density);
        window.setAttributes(lp);

        TextView moneyTxt = (TextView) window.findViewById(R.id.money_txt);
        TextView tagTxt = (TextView) window.findViewById(R.id.tag_txt);
        // Type 0 labels the action as a withdrawal and type 1 as a payment; other values keep the
        // layout's text.
        if(type==0){
            tagTxt.setText("提现");
        }else if(type==1){
            tagTxt.setText("支付");
        }

        // money is reformatted when it parses as a number. If it does not, the raw string is shown
        // after the ¥ sign; for example, "12" becomes getFormatMoney(12.0).
        try{
            double moneyD = Double.parseDouble(money);
            money = FormatUtil.getFormatMoney(moneyD);
        }catch(Exception e){
            e.printStackTrace();
        }

        moneyTxt.setText("¥"+money);

        // The close icon only dismisses and never calls back.
        final ImageView closeImg = (ImageView) window.findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        final PayPwdEditText pwdEdt = (PayPwdEditText)window.findViewById(R.id.pwd_edt);
        pwdEdt.initStyle(R.drawable.shape_square_primary_empty,6,1, R.color.font_gray, R.color.font_brown,30);
        // When the password field is full, the MD5 of the typed digits is compared with the stored
        // withdrawal password hash. A match hides the keyboard, confirms and closes; a mismatch
        // clears the field and reports onCancel, leaving the dialog open for another try.
        pwdEdt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if(MD5Util.MD5(str).equals(UserInfo.getPayInfo().getWithdrawalPass())){

                    if(callBack != null){
                        InputMethodUtils.hide(context);
                        callBack.onOkClick();
                        alertDialog.dismiss();
                    }
                }else {
                    // Both branches act only when callBack is non-null; with a null callback,
                    // finishing the entry changes nothing.
                    if(callBack != null){
                        pwdEdt.clearText();
                        callBack.onCancel();
                    }
                }

            }
        });

    }

    public interface LiveMenuOption{
        void onSubscribe();
        void onExit();
    }
    public static void openLiveMenuDialog(Context context,boolean isSubscribe, final LiveMenuOption liveMenuOption) {
        // The menu is an anonymous YDialog over dialog_live_option_menu, whose initSetting wires
        // the three rows and whose close() dismisses it.
        YDialog dialog = new YDialog(context, R.layout.dialog_live_option_menu) {
            @Override
            public void initSetting(Window window) {
                TextView subscribeTxt = (TextView) window.findViewById(R.id.subscribe_txt);
                TextView exitTxt = (TextView) window.findViewById(R.id.exit_txt);
                TextView cancelTxt = (TextView) window.findViewById(R.id.cancel_txt);

                // When already subscribed, the row only reads "已订阅". It still calls onSubscribe,
                // leaving the caller to decide whether that means unsubscribe.
                if(isSubscribe){
                    subscribeTxt.setText("已订阅");
                }
                // liveMenuOption is called without a null check, so callers must pass one.
                subscribeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveMenuOption.onSubscribe();
                        close();
                    }
                });
                exitTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveMenuOption.onExit();
                        close();
                    }
                });
                cancelTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });

            }
        };
        // Outside touches are enabled after open(), so a tap outside closes the menu with no
        // callback.
        dialog.open();
        dialog.setCanceledOnTouchOutside(true);

    }

    /**
     * 退款说明弹框
     * @param context
     */
    public static void showRefundDescription(final Context context, String content){
        // Shows the refund text. The button and the close icon both simply dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        View view = View.inflate(context, R.layout.dialog_refund_description, null);
        TextView forbid_txt = (TextView) view.findViewById(R.id.txt);
        forbid_txt.setText(content);
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
    }

    //兑奖得到结果弹窗
    public static AlertDialog showLotteryResultXL(final Context context, final
                                                  RelativeLayout lotteryRl, String columnId, final String anchorId, String anchorName,
                                                  boolean isFollow, boolean isSubscribe, boolean isGuard, boolean isWareBadge, LotteryResultBean bean) {
        // Without a result body, nothing is shown, but lotteryRl is re-enabled and null is
        // returned. Every exit re-enables lotteryRl.
        if (bean == null || bean.getObject() == null) {
            if (lotteryRl != null) lotteryRl.setEnabled(true);
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final View view = View.inflate(context, R.layout.dialog_lottery_result_xl, null);
        dialog.setContentView(view);

        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        // The close icon is hidden in this layout; the dialog closes through back, outside taps or
        // the countdown ending.
        ivClose.setVisibility(View.GONE);
        TextView tvLotteryName = (TextView) view.findViewById(R.id.tv_lottery_name);
        TextView tvLotteryFailed = (TextView) view.findViewById(R.id.tv_lottery_failed);
        LinearLayout layoutLotteryCountdown = (LinearLayout) view.findViewById(R.id.layout_lottery_countdown);
        TextView tvLotteryCountdownTimeLeft = (TextView) view.findViewById(R.id.tv_lottery_countdown_time_left);
        TextView tvLotteryCountdownGiftName = (TextView) view.findViewById(R.id.tv_lottery_countdown_gift_name);
        LinearLayout layoutLotteryRushProgressing = (LinearLayout) view.findViewById(R.id.layout_lottery_rush_progressing);
        TextView tvLotteryRushFailed = (TextView) view.findViewById(R.id.tv_lottery_rush_failed);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        LinearLayout layoutSubscribe = (LinearLayout)view.findViewById(R.id.layout_subscribe);
        TextView tvSubscribeDes = (TextView)view.findViewById(R.id.tv_subscribe_des);
        TextView tvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        LinearLayout layoutFollow = (LinearLayout)view.findViewById(R.id.layout_follow);
        TextView tvFollowDes = (TextView) view.findViewById(R.id.tv_follow_des);
        TextView tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        LinearLayout layoutHint = (LinearLayout)view.findViewById(R.id.layout_hint);
        LinearLayout layoutCondition = (LinearLayout)view.findViewById(R.id.layout_condition);
        TextView tvFansGuardDes = (TextView)view.findViewById(R.id.tv_fans_guard_des);

        ImageView ivNotWon = (ImageView) view.findViewById(R.id.iv_not_won);
        TextView tvWinning = (TextView) view.findViewById(R.id.tv_lottery_winning);
        ImageView ivProgress = (ImageView) view.findViewById(R.id.iv_lottery_rush_progress);
        ImageView ivListTitle = (ImageView) view.findViewById(R.id.iv_lottery_list_title);

        // Names longer than four characters are cut to four plus "...", so the HTML messages stay
        // short. For example, "ABCDEFG" becomes "ABCD...".
        if (StringUtils.isNotEmpty(anchorName) && anchorName.length() > 4) {
            anchorName = anchorName.substring(0, 4) + "...";
        }

        tvLotteryName.setText(bean.getObject().getLotteryName());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Status 0 is not won and lists the winners. Status 1 is won and shows the award with the
        // winners. Status 2 is in progress and lists the conditions. Status 3 with type 1 is a
        // failed rush. Any other combination leaves the layout defaults.
        int lotteryStatus = bean.getObject().getStatus();
        int lotteryType = bean.getObject().getLotteryType();
        if (lotteryStatus == 0) {
            layoutLotteryCountdown.setVisibility(View.GONE);
            layoutLotteryRushProgressing.setVisibility(View.GONE);

            ivNotWon.setVisibility(View.VISIBLE);
            tvLotteryFailed.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.VISIBLE);
            ivListTitle.setImageResource(R.drawable.icon_lottery_list_title);

            listView.setAdapter(new LotteryUserListAdapter(context,bean.getObject().getLotteryList()));
        } else if (lotteryStatus == 1) {
            ivNotWon.setVisibility(View.GONE);
            layoutLotteryRushProgressing.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.VISIBLE);

            tvWinning.setVisibility(View.VISIBLE);
            layoutLotteryCountdown.setVisibility(View.VISIBLE);
            tvLotteryCountdownGiftName.setText(bean.getObject().getLotteryAward());
            ivListTitle.setImageResource(R.drawable.icon_lottery_list_title);
            listView.setAdapter(new LotteryUserListAdapter(context, bean.getObject().getLotteryList()));
        } else if (lotteryStatus == 2) {
            // An anchor viewing their own lottery sees no entry conditions, only the hint.
            if (UserInfo.getAnchorId().equals(anchorId)) {
                layoutCondition.setVisibility(View.GONE);
                layoutHint.setVisibility(View.VISIBLE);
            } else {
                layoutCondition.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.VISIBLE);
            ivListTitle.setImageResource(R.drawable.icon_lottery_condition_title);

            listView.setAdapter(new LotteryInteractInfoAdapter(context,bean.getObject().getInteractionList()));
            boolean conditionGuard = false;
            boolean conditionWareBadge = false;
            ivNotWon.setVisibility(View.GONE);
            layoutLotteryCountdown.setVisibility(View.VISIBLE);
            tvLotteryCountdownGiftName.setText(bean.getObject().getLotteryAward());

            if (lotteryType == 0) {
                tvLotteryCountdownTimeLeft.setVisibility(View.VISIBLE);
                // Seconds left are converted to milliseconds as a long, so large values cannot
                // overflow int. It ticks every second, showing the remaining time through
                // TimerUtils.intToTime, and closes the dialog with a toast when it reaches zero.
                final CountDownTimer timer = new CountDownTimer(bean.getObject().getTimeLeft()*1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvLotteryCountdownTimeLeft.setText("距离结束还剩 " + TimerUtils.intToTime((int) (millisUntilFinished/1000)));
                    }
                    @Override
                    public void onFinish() {
                        YToast.longToast(context, "开奖啦，请重新打开查看结果");
                        dialog.dismiss();
                    }
                };
                timer.start();

                // The timer is cancelled on every dismissal, so it stops updating views of a
                // closed dialog. Setting this replaces any dismiss listener set before it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        timer.cancel();
                    }
                });

                String unGuardFansDes = "未成为<font color=\"#F9C109\">" + anchorName + "</font>守护者和佩戴粉丝徽章，无法抽奖~";
                String unGuardDes = "未成为<font color=\"#F9C109\">" + anchorName + "</font>守护者，无法抽奖~";
                String unFansDes = "未佩戴<font color=\"#F9C109\">" + anchorName + "</font>的粉丝徽章，无法抽奖~";
                String unFollowDes = "未关注<font color=\"#F9C109\">" + anchorName + "</font>，无法抽奖~";

                // Each condition is read by code. Follow and subscribe rows appear only when the
                // condition is listed and the user has not met it yet. Guard and badge are only
                // recorded here and resolved into one message after the loop.
                for (int i = 0; i < bean.getObject().getConditionList().size(); i++) {
                    //208  是否被关注
                    //217    是否订阅
                    //218    是否是守护者
                    //219    是否佩戴粉丝徽章
                    int conditionId = bean.getObject().getConditionList().get(i).getCode();
                    if (!isFollow && 208 == conditionId) {
                        tvFollow.setTag("0");
                        tvFollowDes.setText(Html.fromHtml(unFollowDes));
                        layoutFollow.setVisibility(View.VISIBLE);
                        // A copy is needed because anchorName is reassigned above, so it is not
                        // effectively final and cannot be captured by the inner class.
                        final String finalAnchorName = anchorName;
                        tvFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tag "0" marks the row as not yet done. After success,
                                // followAnchor sets it to "1", so later taps send no second
                                // request.
                                if ("0".equals(tvFollow.getTag())) {
                                    //关注主播
                                    followAnchor(context, "1", anchorId, tvFollow, tvFollowDes, finalAnchorName);
                                }
                            }
                        });
                    }

                    // The same tag guard as the follow row. addSubscribe sets the tag to "1" after
                    // a successful subscription.
                    if (!isSubscribe && 217 == conditionId) {
                        tvSubscribe.setTag("0");
                        layoutSubscribe.setVisibility(View.VISIBLE);
                        tvSubscribe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("0".equals(tvSubscribe.getTag())) {
                                    //订阅栏目
                                    addSubscribe(context, columnId, tvSubscribe, tvSubscribeDes);
                                }
                            }
                        });
                    }

                    if (218 == conditionId) {
                        conditionGuard = true;
                    }
                    if (219 == conditionId) {
                        conditionWareBadge = true;
                    }
                }

                // When both guard and badge are required, one message names whichever is missing,
                // or the line is hidden if both are met. When only one is required, its message
                // shows only if it is missing. For example, both required with isGuard true and
                // isWareBadge false shows unFansDes.
                if (conditionGuard && conditionWareBadge) {
                    tvFansGuardDes.setVisibility(View.VISIBLE);
                    if (!isGuard && !isWareBadge) {
                        tvFansGuardDes.setText(Html.fromHtml(unGuardFansDes));
                    } else if (!isGuard) {
                        tvFansGuardDes.setText(Html.fromHtml(unGuardDes));
                    } else if (!isWareBadge) {
                        tvFansGuardDes.setText(Html.fromHtml(unFansDes));
                    } else {
                        tvFansGuardDes.setVisibility(View.GONE);
                    }
                } else if (conditionGuard && !isGuard) {
                    tvFansGuardDes.setVisibility(View.VISIBLE);
                    tvFansGuardDes.setText(Html.fromHtml(unGuardDes));
                } else if (conditionWareBadge && !isWareBadge) {
                    tvFansGuardDes.setVisibility(View.VISIBLE);
                    tvFansGuardDes.setText(Html.fromHtml(unFansDes));
                }

                // If no follow row, subscribe row or guard/badge message is visible, every
                // condition is met, so the conditions block gives way to the hint.
                if (layoutFollow.getVisibility() == View.GONE &&
                        layoutSubscribe.getVisibility() == View.GONE &&
                        tvFansGuardDes.getVisibility() == View.GONE) {
                    layoutCondition.setVisibility(View.GONE);
                    layoutHint.setVisibility(View.VISIBLE);
                }
            } else {
                layoutCondition.setVisibility(View.GONE);
                layoutHint.setVisibility(View.VISIBLE);
                layoutLotteryRushProgressing.setVisibility(View.VISIBLE);

                //设置进度条
                int currentNum = bean.getObject().getCurrentCount();
                // The rush bar width is the container width scaled by current over target, in
                // integer pixels. For example, 600 px with 3 of 10 gives 180 px. A target of 0
                // hides the bar instead of dividing by zero.
                int maxNum = bean.getObject().getInteractCount();
                if (maxNum == 0) {
                    ivProgress.setVisibility(View.GONE);
                } else {
                    ivProgress.setVisibility(View.VISIBLE);
                    // The container's width is read through ImmersiveUtil.getViewWidth, because
                    // the dialog may not have been laid out yet when this runs.
                    int maxWidth = ImmersiveUtil.getViewWidth(layoutLotteryRushProgressing);
                    ViewGroup.LayoutParams params = ivProgress.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = maxWidth * currentNum / maxNum;
                    ivProgress.setLayoutParams(params);
                }
            }
        } else if (lotteryStatus == 3 && lotteryType == 1) {//抢奖活动，抽奖失败
            layoutLotteryCountdown.setVisibility(View.GONE);
            layoutLotteryRushProgressing.setVisibility(View.GONE);

            ivNotWon.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            tvLotteryRushFailed.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.VISIBLE);

            ivListTitle.setImageResource(R.drawable.icon_lottery_condition_title);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new LotteryInteractInfoAdapter(context,bean.getObject().getInteractionList()));
        }

        // Re-enables the trigger view before sizing the window, matching the early return above.
        if (lotteryRl != null) lotteryRl.setEnabled(true);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // A fixed window of 304 by 524 dp, centred.
        params.width = Util.dip2px(context, 304);
        params.height = Util.dip2px(context, 524);
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        return dialog;
    }


    //兑奖得到结果弹窗
    public static AlertDialog showLotteryResult(final Context context, final
                                                RelativeLayout lotteryRl,
                                                String columnId, final String anchorId, String anchorName,
                                                boolean isFollow, boolean isSubscribe, boolean isGuard, boolean isWareBadge, LotteryResultBean bean) {
        // Same early return as showLotteryResultXL: lotteryRl is re-enabled and null is returned
        // when there is no result body.
        if (bean == null || bean.getObject() == null) {
            if (lotteryRl != null) lotteryRl.setEnabled(true);
            return null;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final View view = View.inflate(context, R.layout.dialog_lottery_result, null);
        dialog.setContentView(view);

        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvLotteryName = (TextView) view.findViewById(R.id.tv_lottery_name);
        TextView tvLotteryFailed = (TextView) view.findViewById(R.id.tv_lottery_failed);
        LinearLayout layoutLotterySuccess = (LinearLayout) view.findViewById(R.id.layout_lottery_success);
        TextView tvLotterySuccessGiftName = (TextView) view.findViewById(R.id.tv_lottery_success_gift_name);
        TextView tvLotterySuccessLook = (TextView) view.findViewById(R.id.tv_lottery_success_look);
        LinearLayout layoutLotteryCountdown = (LinearLayout) view.findViewById(R.id.layout_lottery_countdown);
        TextView tvLotteryCountdownTimeLeft = (TextView) view.findViewById(R.id.tv_lottery_countdown_time_left);
        TextView tvLotteryCountdownGiftName = (TextView) view.findViewById(R.id.tv_lottery_countdown_gift_name);
        LinearLayout layoutLotteryRushProgressing = (LinearLayout) view.findViewById(R.id.layout_lottery_rush_progressing);
        TextView tvLotteryRushGiftName = (TextView) view.findViewById(R.id.tv_lottery_rush_gift_name);
        CustomHorizontalProgressWithNum progressLotteryRush = (CustomHorizontalProgressWithNum) view.findViewById(R.id.progress_lottery_rush);
        TextView tvLotteryRushFailed = (TextView) view.findViewById(R.id.tv_lottery_rush_failed);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        LinearLayout layoutSubscribe = (LinearLayout)view.findViewById(R.id.layout_subscribe);
        TextView tvSubscribeDes = (TextView)view.findViewById(R.id.tv_subscribe_des);
        TextView tvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        LinearLayout layoutFollow = (LinearLayout)view.findViewById(R.id.layout_follow);
        TextView tvFollowDes = (TextView) view.findViewById(R.id.tv_follow_des);
        TextView tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        LinearLayout layoutHint = (LinearLayout)view.findViewById(R.id.layout_hint);
        LinearLayout layoutCondition = (LinearLayout)view.findViewById(R.id.layout_condition);
        TextView tvFansGuardDes = (TextView)view.findViewById(R.id.tv_fans_guard_des);
        CustomHorizontalProgressWithNum progressLotteryRushFailed = (CustomHorizontalProgressWithNum) view.findViewById(R.id.progress_lottery_rush_failed);

        // The same four-character cut as the XL version, used in the condition messages below.
        if (StringUtils.isNotEmpty(anchorName) && anchorName.length() > 4) {
            anchorName = anchorName.substring(0, 4) + "...";
        }

        tvLotteryName.setText(bean.getObject().getLotteryName());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // One header view titles the list, as "中奖名单：" for winners or "抽奖条件：" for conditions.
        // addHeaderView is called before setAdapter in each branch, which older ListView versions
        // require.
        View header = View.inflate(context, R.layout.lottery_title_header, null);
        TextView tvTitle = (TextView) header.findViewById(R.id.tv_title);
        int lotteryStatus = bean.getObject().getStatus();
        int lotteryType = bean.getObject().getLotteryType();
        if (lotteryStatus == 0) {
            tvLotteryFailed.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.VISIBLE);
            tvTitle.setText("中奖名单：");
            listView.addHeaderView(header);

            listView.setAdapter(new LotteryUserListAdapter(context,bean.getObject().getLotteryList()));
        } else if (lotteryStatus == 1) {
            listView.setVisibility(View.VISIBLE);
            layoutHint.setVisibility(View.VISIBLE);
            layoutLotterySuccess.setVisibility(View.VISIBLE);
            tvLotterySuccessGiftName.setText(bean.getObject().getLotteryAward());
            tvTitle.setText("中奖名单：");
            listView.addHeaderView(header);
            listView.setAdapter(new LotteryUserListAdapter(context, bean.getObject().getLotteryList()));
            // After a win, the "look" link opens MyInteractiveActivity on tab 1, where the user's
            // lottery results are listed.
            tvLotterySuccessLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看抽奖结果
                    Intent intent = new Intent(context, MyInteractiveActivity.class);
                    intent.putExtra("selectTab", 1);
                    context.startActivity(intent);
                }
            });
        } else if (lotteryStatus == 2) {
            // Same owner check as the XL version: an anchor viewing their own lottery sees only
            // the hint.
            if (UserInfo.getAnchorId().equals(anchorId)) {
                layoutCondition.setVisibility(View.GONE);
                layoutHint.setVisibility(View.VISIBLE);
            } else {
                layoutCondition.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.VISIBLE);
            tvTitle.setText("抽奖条件：");
            listView.addHeaderView(header);
            listView.setAdapter(new LotteryInteractInfoAdapter(context,bean.getObject().getInteractionList()));
            boolean conditionGuard = false;
            boolean conditionWareBadge = false;

            // The timed lottery (type 0) uses the same countdown, dismiss-cancel and condition
            // rules as showLotteryResultXL. The other types show the rush progress instead.
            if (lotteryType == 0) {
                layoutLotteryCountdown.setVisibility(View.VISIBLE);
                tvLotteryCountdownGiftName.setText(bean.getObject().getLotteryAward());

                // Ticks every second from the remaining seconds and closes the dialog with a toast
                // at zero. The dismiss listener below stops it.
                final CountDownTimer timer = new CountDownTimer(bean.getObject().getTimeLeft()*1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvLotteryCountdownTimeLeft.setText("距离结束还剩 " + TimerUtils.intToTime((int) (millisUntilFinished/1000)));
                    }
                    @Override
                    public void onFinish() {
                        YToast.longToast(context, "开奖啦，请重新打开查看结果");
                        dialog.dismiss();
                    }
                };
                timer.start();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        timer.cancel();
                    }
                });


                String unGuardFansDes = "未成为<font color=\"#F9C109\">" + anchorName + "</font>守护者和佩戴粉丝徽章，无法抽奖~";
                String unGuardDes = "未成为<font color=\"#F9C109\">" + anchorName + "</font>守护者，无法抽奖~";
                String unFansDes = "未佩戴<font color=\"#F9C109\">" + anchorName + "</font>的粉丝徽章，无法抽奖~";
                String unFollowDes = "未关注<font color=\"#F9C109\">" + anchorName + "</font>，无法抽奖~";

                // Same condition codes and tag handling as the XL version; only the follow and
                // subscribe rows get click actions.
                for (int i = 0; i < bean.getObject().getConditionList().size(); i++) {
                    //208  是否被关注
                    //217    是否订阅
                    //218    是否是守护者
                    //219    是否佩戴粉丝徽章
                    int conditionId = bean.getObject().getConditionList().get(i).getCode();
                    if (!isFollow && 208 == conditionId) {
                        tvFollow.setTag("0");
                        tvFollowDes.setText(Html.fromHtml(unFollowDes));
                        layoutFollow.setVisibility(View.VISIBLE);
                        final String finalAnchorName = anchorName;
                        tvFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("0".equals(tvFollow.getTag())) {
                                    //关注主播
                                    followAnchor(context, "1", anchorId, tvFollow, tvFollowDes, finalAnchorName);
                                }
                            }
                        });
                    }

                    if (!isSubscribe && 217 == conditionId) {
                        tvSubscribe.setTag("0");
                        layoutSubscribe.setVisibility(View.VISIBLE);
                        tvSubscribe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("0".equals(tvSubscribe.getTag())) {
                                    //订阅栏目
                                    addSubscribe(context, columnId, tvSubscribe, tvSubscribeDes);
                                }
                            }
                        });
                    }

                    if (218 == conditionId) {
                        conditionGuard = true;
                    }
                    if (219 == conditionId) {
                        conditionWareBadge = true;
                    }
                }

                // Resolves the guard and badge requirements into at most one message, using the
                // same rules as in showLotteryResultXL.
                if (conditionGuard && conditionWareBadge) {
                    tvFansGuardDes.setVisibility(View.VISIBLE);
                    if (!isGuard && !isWareBadge) {
                        tvFansGuardDes.setText(Html.fromHtml(unGuardFansDes));
                    } else if (!isGuard) {
                        tvFansGuardDes.setText(Html.fromHtml(unGuardDes));
                    } else if (!isWareBadge) {
                        tvFansGuardDes.setText(Html.fromHtml(unFansDes));
                    } else {
                        tvFansGuardDes.setVisibility(View.GONE);
                    }
                } else if (conditionGuard && !isGuard) {
                    tvFansGuardDes.setVisibility(View.VISIBLE);
                    tvFansGuardDes.setText(Html.fromHtml(unGuardDes));
                } else if (conditionWareBadge && !isWareBadge) {
                    tvFansGuardDes.setVisibility(View.VISIBLE);
                    tvFansGuardDes.setText(Html.fromHtml(unFansDes));
                }

                // Hides the conditions block when every condition is already met, and shows the
                // hint instead.
                if (layoutFollow.getVisibility() == View.GONE &&
                        layoutSubscribe.getVisibility() == View.GONE &&
                        tvFansGuardDes.getVisibility() == View.GONE) {
                    layoutCondition.setVisibility(View.GONE);
                    layoutHint.setVisibility(View.VISIBLE);
                }
            } else {
                layoutCondition.setVisibility(View.GONE);
                layoutHint.setVisibility(View.VISIBLE);
                layoutLotteryRushProgressing.setVisibility(View.VISIBLE);
                tvLotteryRushGiftName.setText(bean.getObject().getLotteryAward());
                // The progress view is given the raw counts plus a whole-number percentage. For
                // example, 3 of 8 gives 3 × 100 / 8 = 37, and a target of 0 gives 0 instead of
                // dividing by zero.
                progressLotteryRush.setCurrentNum(bean.getObject().getCurrentCount());
                progressLotteryRush.setMaxNum(bean.getObject().getInteractCount());
                if (bean.getObject().getInteractCount() == 0) {
                    progressLotteryRush.setProgress(0);
                } else {
                    progressLotteryRush.setProgress(bean.getObject().getCurrentCount() * 100 / bean.getObject().getInteractCount());
                }
            }
        } else if (lotteryStatus == 3 && lotteryType == 1) {//抢奖活动，抽奖失败
            // A failed rush hides the list but keeps its space, and shows the failure text and a
            // progress bar built the same way.
            listView.setVisibility(View.INVISIBLE);
            tvLotteryRushFailed.setVisibility(View.VISIBLE);
            progressLotteryRushFailed.setVisibility(View.VISIBLE);
            progressLotteryRushFailed.setCurrentNum(bean.getObject().getCurrentCount());
            progressLotteryRushFailed.setMaxNum(bean.getObject().getInteractCount());
            if (bean.getObject().getInteractCount() == 0) {
                progressLotteryRushFailed.setProgress(0);
            } else {
                progressLotteryRushFailed.setProgress(bean.getObject().getCurrentCount()*100/bean.getObject().getInteractCount());
            }

        }

        if (lotteryRl != null) lotteryRl.setEnabled(true);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // A fixed window of 320 by 460 dp, centred.
        params.width = Util.dip2px(context, 320);
        params.height = Util.dip2px(context, 460);
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        return dialog;
    }

    /**
     * 撤回抽奖确认弹框
     * @param context
     * @param callBack
     */
    public static void lotteryRevokeConfirm(Context context, final ICallBack callBack) {
        // Asks for confirmation before withdrawing a lottery. Each button calls back first, then
        // dismisses; back and outside taps close it without a callback.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_lottery_revoke_confirm, null);
        dialog.setContentView(view);
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onOkClick();
                }
                dialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消确认弹框
     * @param context
     * @param callBack
     */
    public static void cancelOrderConfirm(Context context, String title, final ICallBack callBack) {
        // Same flow as lotteryRevokeConfirm, with a caller-supplied title and a transparent window
        // background so only the layout's own shape shows.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_cancel_confirm, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        TextView confirmTitleTv = (TextView) view.findViewById(R.id.tv_confirm_title);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);

        confirmTitleTv.setText(title);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onOkClick();
                }
                dialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 订阅栏目
     * @param context
     * @param columnId
     */
    private static void addSubscribe(final Context context, String columnId, final TextView tvSubscribe, final TextView tvSubscribeDes) {
        // Subscribes to the column. On success it marks the lottery row done (tag "1", new text
        // and colors), adds one to the cached column count and posts a SubscribeEvent. An error
        // shows the server's message.
        new SubscribeApi().addSubscribe(context, columnId, "8", new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if(result!=null){
                    tvSubscribe.setTag("1");
                    tvSubscribe.setText("已订阅");
                    tvSubscribeDes.setText("你已经订阅栏目啦~");
                    tvSubscribe.setTextColor(context.getResources().getColor(R.color.white));
                    tvSubscribe.setBackgroundResource(R.drawable.shape_corner_round_red_2);
                    Constants.userBean.getCon().getUserExtendInfo().setColumnNum(Constants.userBean.getCon().getUserExtendInfo().getColumnNum()+1);
                    SubscribeEvent event=new SubscribeEvent();
                    event.setAddColumn(true);
                    EventBus.getDefault().post(event);
                }
            }
            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(context,result.getDes());
            }
        });
    }

    /**
     * 关注主播
     * @param context
     * @param type
     * @param anchorId
     * @param tvFollow
     * @param tvFollowDes
     * @param anchorName
     */
    public static void followAnchor(final Context context, final String type, final String anchorId, final TextView tvFollow,
                                    final TextView tvFollowDes, final String anchorName) {
        // Needs a logged-in user, since the request carries UserInfo.getUser().getId(). Only type
        // "1" updates anything on success: it posts a FollowEvent, marks the row as followed,
        // rewrites the message and adds one to the cached follow count.
        new AnchorListApi().followAnchor(context, anchorId, type, UserInfo.getUser().getId(), new CallBack<AnchorFollowBean>(context, true) {
            @Override
            public void onResultOk(AnchorFollowBean result) {
                super.onResultOk(result);
                if (type.equals("1")) {
                    FollowEvent event = new FollowEvent();
                    event.setFollow(true);
                    event.setAnchorId(anchorId);
                    EventBus.getDefault().post(event);
                    tvFollow.setTag("1");
                    tvFollow.setText("已关注");
                    tvFollow.setTextColor(context.getResources().getColor(R.color.white));
                    tvFollow.setBackgroundResource(R.drawable.shape_corner_round_red_2);
                    String followStr = "你已经关注<font color=\"#F9C109\">" +anchorName+ "</font>啦~";
                    tvFollowDes.setText(Html.fromHtml(followStr));
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum()+1);
                }
            }
            @Override
            public void onResultError(AnchorFollowBean result) {
                super.onResultError(result);
                // Failures show the server's description as a toast and leave the row's tag at
                // "0", so the user can tap again.
                YToast.shortToast(context, result.getDes());
            }
        });
    }


}
