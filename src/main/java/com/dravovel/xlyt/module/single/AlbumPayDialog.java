/*
 * Shows an album purchase panel filled from an AlbumInfoBean and pays the album's discounted price
 * when the buy button is pressed. initSetting sizes the window as a full-width panel at the bottom
 * of the screen. It also shows the album's name, anchors, prices, validity months and cover, and
 * wires the button. A press by a logged-in user goes to buyAlbum; otherwise the dialog closes and
 * the login screen opens. After a successful payment the caller's OnPayResult is told, the stored
 * balance is updated, the album is fetched again into Constants.curAlbum and an AlbumRefreshEvent
 * is posted on the default EventBus.
 */
package com.dravovel.xlyt.module.single;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.hzlh.sdk.view.YDialog;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.single.test.AlbumRefreshEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class AlbumPayDialog extends YDialog {
    private Context mContext;
    private AlbumInfoBean albumInfoBean;
    private OnPayResult onPayResult;

    /**
     * Builds the dialog on the dialog_album_pay layout; the bean must not be null, since
     * initSetting and buyAlbum read it with no null check.
     */
    public AlbumPayDialog(Context context, AlbumInfoBean albumInfoBean, OnPayResult onPayResult) {
        super(context, R.layout.dialog_album_pay);
        this.mContext = context;
        this.albumInfoBean = albumInfoBean;
        this.onPayResult = onPayResult;
    }

    /**
     * Same as the three-argument constructor but inflates the dialog_album_pay_bottom layout.
     */
    public AlbumPayDialog(Context context, AlbumInfoBean column, int defaultStyle, OnPayResult onPayResult) {
        super(context, R.layout.dialog_album_pay_bottom);
        this.mContext = context;
        this.albumInfoBean = column;
        this.onPayResult = onPayResult;
    }

    @Override
    public void initSetting(Window window) {
        // The height is 402 density-independent units turned into pixels, e.g. 804 px at a density
        // of 2.0.
        window.getAttributes().height = (int) (402 * Screen.density);
        setCanceledOnTouchOutside(true);

        if (!"xl".equals("sc")) {
            // Pins the window to the bottom edge at full screen width, with a transparent,
            // unpadded decor view so the layout's own background fills the panel.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = Screen.width;
            lp.y = 0;
            lp.x = 0;
            window.setAttributes(lp);
        }

        TextView albumTxt = (TextView) window.findViewById(R.id.album_name_txt);
        TextView ownerTxt = (TextView) window.findViewById(R.id.owner_name_txt);
        TextView oldPriceTxt = (TextView) window.findViewById(R.id.old_price_txt);
        TextView nowPriceTxt = (TextView) window.findViewById(R.id.now_price_txt);
        TextView timeTxt = (TextView) window.findViewById(R.id.time_txt);
        ImageView albumImg = (ImageView) window.findViewById(R.id.album_img);
        Button buyBtn = (Button) window.findViewById(R.id.buy_btn);
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment needs both the login flag and a non-null user model; if either is
                // missing, the dialog is closed first so it does not stay above the login screen.
                if (Constants.isLogin && Constants.userMode != null) {
                    showPayDialog(mContext);
                } else {
                    dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        albumTxt.setText(albumInfoBean.getColumnName());
        // Commas in the joined anchor names become the enumeration mark, e.g. "A,B" is shown as
        // "A、B".
        ownerTxt.setText(UserInfo.getAnchorpersonName(albumInfoBean.getAnchorpersonList()).replaceAll(",", "、"));
        // setFlags replaces the paint's flags with the strike-through flag, so the original price
        // is drawn crossed out next to the discounted one.
        oldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTxt.setText(albumInfoBean.getOriginalPrice() + "喜钻");
        nowPriceTxt.setText(albumInfoBean.getDiscountedPrice() + "喜钻");
        timeTxt.setText("有效期" + albumInfoBean.getExpireTime() + "个月");
        if (!"xl".equals("sc")) {
            buyBtn.setText("购买");
        } else {
            buyBtn.setText(albumInfoBean.getDiscountedPrice() + Constants.xnbName + "立即购买");
        }

        YPic.with(mContext).into(albumImg).resize(138, 138).load(albumInfoBean.getLogoUrl());

    }

    private void showPayDialog(Context context) {
        buyAlbum();
    }

    private void buyAlbum() {
        // The wait dialog opened here is closed again in each of the three callback paths below.
        DialogUtils.showWaitDialog(mContext, "正在努力加载中");
        // Sends the discounted price and the expiry months as strings, along with the current
        // user's id and the album's column id.
        new AlbumApi().payAlbum(mContext, String.valueOf(albumInfoBean.getDiscountedPrice()), UserInfo.getUser().getId(),
                albumInfoBean.getColumnId(), String.valueOf(albumInfoBean.getExpireTime()), new CallBack<ReplyResultBean>(mContext, true) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onResultError(ReplyResultBean replyResultBean) {
                        super.onResultError(replyResultBean);
                        DialogUtils.dismissDialog();
                        // The balance from a failed reply is still stored before the server's
                        // description is shown as a toast.
                        UserInfo.setMoney(replyResultBean.getBalance());
                        YToast.shortToast(mContext, replyResultBean.getDes());
                    }

                    @Override
                    public void onResultOk(ReplyResultBean replyResultBean) {
                        super.onResultOk(replyResultBean);
                        DialogUtils.dismissDialog();
                        YToast.shortToast(mContext, R.string.pay_success);
                        // The caller hears of success before the dialog is dismissed; a null
                        // listener is skipped.
                        if (onPayResult != null) {
                            onPayResult.onSuccess();
                        }
                        AlbumPayDialog.this.dismiss();
                        UserInfo.setMoney(replyResultBean.getBalance());
                        // Fetches the album again so Constants.curAlbum holds a fresh copy after
                        // the purchase, then posts an AlbumRefreshEvent for any subscribers.
                        getSongListXQ(albumInfoBean.getColumnId(), HttpClentLinkNet.providerCode, 1);
                        AlbumRefreshEvent event = new AlbumRefreshEvent();
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * Loads the album for the given column and provider and stores the result in
     * Constants.curAlbum; the -1 and the flag are passed through unchanged.
     */
    private void getSongListXQ(final String columnId, final String providerCode, final int flag) {
        new AlbumApi().getAlbumInfo(mContext, -1, columnId, providerCode, flag, new CallBack<AlbumInfoBean>(mContext) {
            @Override
            public void onResultOk(AlbumInfoBean AlbumInfoBean) {
                super.onResultOk(AlbumInfoBean);
                Constants.curAlbum = AlbumInfoBean;
            }
        });
    }

    /**
     * Called only after a payment succeeds, before the dialog closes.
     */
    public interface OnPayResult {
        void onSuccess();
    }
}
