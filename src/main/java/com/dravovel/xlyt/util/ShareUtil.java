/*
 * Wraps the Umeng social SDK for sharing and third-party login through one shared instance whose
 * context is replaced on every getInstance call. Login results flow from UMShareAPI's
 * UMAuthListener into the callback stored with setCurResult, and onActivityResult passes the
 * hosting Activity's results on to UMShareAPI. Both public share overloads that take a UMImage end
 * in openShareBoard, which opens a board of four platforms and, once one is picked, builds a UMWeb
 * link card and shares it, reporting the outcome by toast and, for page-initiated shares, a
 * JavaScript call string.
 */
package com.dravovel.xlyt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.service.ShareInfoBean;
import com.dravovel.xlyt.util.js.JSManager;
import com.dravovel.xlyt.util.js.JSShareBean;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

/**
 * 友盟分享与第三方登录
 */
public class ShareUtil {
    /**
     * One instance per process; it keeps whichever context was passed last.
     */
    private static ShareUtil instance;
    private Context context;
    /**
     * Read when the SDK answers, not when login starts, so replacing it while a login is in
     * progress sends the result to the new callback.
     */
    private IloginResult curResult;

    /**
     * 分享面板上选择了平台
     */
    public interface OnPlatformClickListener {
        void onPlatformClick();
    }

    /**
     * 第三方登录结果
     */
    public interface IloginResult {
        void onResult(boolean bSuc, SHARE_MEDIA platform, String openId, String nickName, String icon);
    }

    private ShareUtil(Context context) {
        this.context = context;
    }

    /**
     * 每次调用都换成最新的 context（分享面板需要 Activity）
     */
    public static ShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ShareUtil(context);
        }
        // Reassigned even when the instance exists, because thirdPartLogin and openShareBoard need
        // an Activity and do nothing without one.
        instance.context = context;
        return instance;
    }

    /**
     * 配置各平台的 appkey
     */
    public void init() {
        // Registers the app id and secret pairs for the WEIXIN, QQ zone and Sina Weibo platforms
        // in PlatformConfig.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Goes through the stored context, so it uses whatever context the last getInstance call
        // supplied.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public void setCurResult(IloginResult result) {
        this.curResult = result;
    }

    /**
     * 第三方登录，结果通过 setCurResult 设置的回调返回
     */
    public void thirdPartLogin(final SHARE_MEDIA platform) {
        // With a non-Activity context the request is dropped and no callback fires.
        if (!(context instanceof Activity)) {
            return;
        }
        UMShareAPI.get(context).getPlatformInfo((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // With no callback registered the SDK's answer is discarded.
                if (curResult == null) {
                    return;
                }
                if (map == null) {
                    curResult.onResult(false, share_media, "", "", "");
                    return;
                }
                // uid is tried first and openid only when uid is empty; success means one of them
                // is non-empty, e.g. {openid=abc, name=Tom} reports true with openId abc and a
                // null icon.
                String openId = map.get("uid");
                if (TextUtils.isEmpty(openId)) {
                    openId = map.get("openid");
                }
                curResult.onResult(!TextUtils.isEmpty(openId), share_media, openId, map.get("name"), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                YLog.e("第三方登录失败：" + throwable);
                if (curResult != null) {
                    curResult.onResult(false, share_media, "", "", "");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // A cancel is reported the same way as an error: failure with empty strings.
                if (curResult != null) {
                    curResult.onResult(false, share_media, "", "", "");
                }
            }
        });
    }

    /**
     * 分享链接，图片为空时用应用图标
     */
    public void share(String shareUrl, String picUrl, String title, String content, String anchorpersonId, String id, int type, OnPlatformClickListener listener) {
        // Delegates to PlayWxShareUtil, created or fetched with this instance's current context.
        PlayWxShareUtil.getInstance(context).share(shareUrl, picUrl, title, content, anchorpersonId, id, type, listener);
    }

    /**
     * 分享网页，不查询后台的分享配置
     */
    public void wxWebShare(String shareUrl, String imgUrl, String title, String content, int channel, String id, int type, OnPlatformClickListener listener) {
        PlayWxShareUtil.getInstance(context).wxWebShare(shareUrl, imgUrl, title, content, channel, id, type, listener);
    }

    /**
     * 打开分享面板。后台配置了分享信息时用后台的标题、内容、地址。
     */
    public void share(ShareInfoBean.ShareInfo shareInfo, boolean convertWXC, String shareUrl, String title, String content,
                      UMImage image, String anchorpersonId, String id, int type, final OnPlatformClickListener listener) {
        // Each backend field overrides its argument only when non-empty, so a ShareInfo with only
        // a title keeps the caller's content, URL and image.
        if (shareInfo != null) {
            if (!TextUtils.isEmpty(shareInfo.getShareTitle())) {
                title = shareInfo.getShareTitle();
            }
            if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                content = shareInfo.getShareContent();
            }
            if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                shareUrl = shareInfo.getShareUrl();
            }
            if (!TextUtils.isEmpty(shareInfo.getShareLogo())) {
                // A non-empty logo replaces any image passed in.
                image = new UMImage(context, shareInfo.getShareLogo());
            }
        }
        // Null callBack and name mean no JavaScript result is sent after sharing.
        openShareBoard(shareUrl, title, content, image, listener, null, null);
    }

    /**
     * h5 页面发起的分享，完成后回调页面的 js 方法
     */
    public void jsShare(JSShareBean jsShareBean, UMImage image, boolean convertWXC, String anchorpersonId, String id, int type,
                        OnPlatformClickListener listener, JSManager.CallBack callBack) {
        if (jsShareBean == null) {
            return;
        }
        // Link, title and description come from the page; its callback name is passed on so the
        // result reaches that function.
        openShareBoard(jsShareBean.getLink(), jsShareBean.getTitle(), jsShareBean.getDesc(), image, listener, callBack, jsShareBean.getCallback());
    }

    private void openShareBoard(final String shareUrl, final String title, final String content, final UMImage image,
                                final OnPlatformClickListener listener, final JSManager.CallBack callBack, final String callBackName) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        // One listener serves whichever platform is picked; with callBack and callBackName
        // "onShare", success sends onShare({"code":200,"message":"success"}), failure code 400 and
        // cancel code 100, and only success and failure show a toast.
        final UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                YToast.shortToast(activity, "分享成功");
                if (callBack != null && callBackName != null) {
                    callBack.onCallBack(callBackName + "({\"code\":200,\"message\":\"success\"})");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                YToast.shortToast(activity, "分享失败");
                if (callBack != null && callBackName != null) {
                    callBack.onCallBack(callBackName + "({\"code\":400,\"message\":\"fail\"})");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callBack != null && callBackName != null) {
                    callBack.onCallBack(callBackName + "({\"code\":100,\"message\":\"cancel\"})");
                }
            }
        };
        // This ShareAction only opens the board; sharing is done by a second ShareAction built in
        // onclick for the chosen platform.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The listener fires on every platform pick, before sharing starts and
                        // whatever its outcome.
                        if (listener != null) {
                            listener.onPlatformClick();
                        }
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(title);
                        web.setDescription(content);
                        // A null image leaves the thumbnail unset here.
                        if (image != null) {
                            web.setThumb(image);
                        }
                        new ShareAction(activity).setPlatform(share_media).withMedia(web)
                                .setCallback(shareListener).share();
                    }
                })
                .open();
    }
}
