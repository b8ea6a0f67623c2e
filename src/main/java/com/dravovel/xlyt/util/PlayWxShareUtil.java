/*
 * Builds share data (an image plus url, title, text and ids) and passes it to ShareUtil, either
 * directly or after asking ServiceApi.getShareInfo for server-side share info. Image choice is the
 * same everywhere: a non-empty picture url is wrapped in a UMImage, otherwise the bundled logopic
 * drawable is used. The request paths show a wait dialog before the request and dismiss it in both
 * onNull and onResultOk before forwarding the fetched ShareInfo or null. The instance methods read
 * the static context, which getInstance replaces on every call.
 */
package com.dravovel.xlyt.util;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.service.ServiceApi;
import com.dravovel.xlyt.Api.service.ShareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.js.JSManager;
import com.dravovel.xlyt.util.js.JSShareBean;
import com.umeng.socialize.media.UMImage;

/**
 * 微信分享工具类
 */
public class PlayWxShareUtil {

    /**
     * Static, so every instance shares it; the constructor sets it and each getInstance call
     * replaces it, so it holds the most recently supplied context.
     */
    private static Context context;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PlayWxShareUtil instance;

    private static final String TAG = PlayWxShareUtil.class.getSimpleName();

    public PlayWxShareUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the same instance every time but refreshes the static context, so the caller's
     * context is the one the next share call uses.
     */
    public static PlayWxShareUtil getInstance(Context _context) {
        if (instance == null) {
            instance = new PlayWxShareUtil(_context);
        }
        context = _context;
        return instance;
    }

    /**
     * Looks up share info for the mapped resource type and id, then forwards all arguments to
     * ShareUtil.share with that info or null; convertWXC is passed through unchanged.
     */
    public void share(final boolean convertWXC, final String shareUrl, String picUrl, String tittle,
                      String content, final String anchorpersonId, final String id, final int type, ShareUtil.OnPlatformClickListener listener) {
        UMImage image;
        if (!TextUtils.isEmpty(picUrl)) {
            image = new UMImage(context, picUrl);
        } else {
            image = new UMImage(context, R.drawable.logopic);
        }
        // Dismissed in both callbacks before ShareUtil is called.
        DialogUtils.showWaitDialog(context, "");
        final UMImage image1 = image;
        // The request uses getResType(type), so type 7 is sent as "10", while ShareUtil still
        // receives the original type.
        ServiceApi.getInstance().getShareInfo(context, String.valueOf(getResType(type)), id, "4.0.0",
                new CallBack<ShareInfoBean>(context) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                        // PlayWxShareUtil.context is read when the callback runs, not when share
                        // was called, so a getInstance call in between changes which context
                        // ShareUtil gets.
                        ShareUtil.getInstance(PlayWxShareUtil.context).share(null, convertWXC, shareUrl, tittle, content, image1, anchorpersonId,
                                id, type, listener);
                    }

                    @Override
                    public void onResultOk(ShareInfoBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        ShareInfoBean.ShareInfo shareInfo = result.getObject();
                        // A successful response with no object is handled the same way as onNull.
                        if (shareInfo == null) {
                            ShareUtil.getInstance(PlayWxShareUtil.context).share(null, convertWXC, shareUrl, tittle, content, image1, anchorpersonId,
                                    id, type, listener);
                        } else {
                            ShareUtil.getInstance(PlayWxShareUtil.context).share(shareInfo, convertWXC, shareUrl, tittle, content, image1, anchorpersonId,
                                    id, type, listener);
                        }
                    }
                });
        YLog.i("分享地址： " + shareUrl);
    }

    /**
     * Overload with convertWXC fixed to false.
     */
    public void share(String shareUrl, String picUrl, String tittle, String content, String anchorpersonId, String id, int type, ShareUtil.OnPlatformClickListener listener) {
        share(false, shareUrl, picUrl, tittle, content, anchorpersonId, id, type, listener);

    }

    /**
     * Shares at once, with no share-info request and no wait dialog; anchorpersonId is passed as
     * an empty string.
     */
    public void wxWebShare(String shareUrl, String imgUrl, String titleName,
                           String content, int channel, String id, int type, ShareUtil.OnPlatformClickListener listener) {
        UMImage image;
        if (!TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(context, imgUrl);
        } else {
            image = new UMImage(context, R.drawable.logopic);
        }
        ShareUtil.getInstance(context).share(null, false, shareUrl, titleName, content, image,
                "", id, type, listener);

    }

    /**
     * Uses the same image choice as share, but passes the whole JSShareBean and the JS callback to
     * ShareUtil.jsShare, with no server lookup.
     */
    public void jsWebShare(JSShareBean jsShareBean, int channel, String id, int type, ShareUtil.OnPlatformClickListener listener, JSManager.CallBack callBack) {
        YLog.i("分享地址： " + jsShareBean.getLink());
        UMImage image;
        if (!TextUtils.isEmpty(jsShareBean.getImg())) {
            image = new UMImage(context, jsShareBean.getImg());
        } else {
            image = new UMImage(context, R.drawable.logopic);
        }
        ShareUtil.getInstance(context).jsShare(jsShareBean, image, false, "", id, type, listener, callBack);

    }

    /**
     * Maps 7 to 10 and 8 to 11; every other value passes through unchanged.
     */
    private int getResType(int type) {
        int returnType = type;
        switch (type) {
            case 7:
                returnType = 10;
                break;
            case 8:
                returnType = 11;
                break;
            default:
                break;
        }
        return returnType;
    }

    /**
     * @param expertName   专家名称
     * @param questionType 3分享专家页，4分享提问页，其余分享问题页
     */
    public static void shareQA(final Context context, final String expertName, String questionID, String questionType, final String price, final String expertQANum, String expertId, ShareUtil.OnPlatformClickListener listener) {
        // Builds the page url, the description and the share-type code from questionType; the
        // title is always the same fixed string.
        String url;
        String des = "";
        int shareType = 0;

        // "3" builds an expert url from expertId, "4" builds a url with no id, and any other
        // value, null included, builds a question url with questionID, questionType and expertId.
        if ("3".equals(questionType)) {
            url = HttpClentLinkNet.UMENG_SHARE_IP + "/expert?providerCode=2010&appCode=2010&expertId=" + expertId + "&version=4.0.0";
        } else if ("4".equals(questionType)) {
            url = HttpClentLinkNet.UMENG_SHARE_IP + "/askQuestion?providerCode=2010&version=4.0.0";
        } else {
            url = HttpClentLinkNet.UMENG_SHARE_IP + "/question?providerCode=2010&appCode=2010&questionID=" + questionID + "&questionType=" + questionType + "&expertId=" + expertId + "&version=4.0.0";
        }
        final String finalUrl = url;
        // Only "1" to "4" set a description and a code (323, 322, 321, 324); any other
        // questionType leaves des empty and shareType 0, and that 0 is still sent to getShareInfo.
        if ("1".equals(questionType)) {
            des = "我在【熊猫听听】悬赏¥" + price + "求" + expertName + "解答逆天难题";
            shareType = 323;
        } else if ("2".equals(questionType)) {
            des = expertName + "在【熊猫听听】解答了一个逆天难题，这么奇葩？|速来围观，你值得付费的问答";
            shareType = 322;
        } else if ("3".equals(questionType)) {
            des = expertName + "，在【熊猫听听】等你来提问，靠颜值与才华已回答" + expertQANum + "个问题";
            shareType = 321;
        } else if ("4".equals(questionType)) {
            des = "在【熊猫听听】等着你翻牌，来提问一下，我为你解决";
            shareType = 324;
        }
        UMImage image;
        // Always the bundled logo, since this method takes no picture url.
        image = new UMImage(context, R.drawable.logopic);

        //默认问题，问答分享
        String id = questionID;
        if ("3".equals(questionType)) {
            //达人引领 专家
            id = expertId;
        }
        final String finalDes = des;
        final String finalId = id;
        final int finalShareType = shareType;
        DialogUtils.showWaitDialog(context, "");
        // The request carries the same id that ShareUtil is given: expertId for type "3",
        // otherwise questionID.
        ServiceApi.getInstance().getShareInfo(context, String.valueOf(shareType), finalId, "4.0.0",
                new CallBack<ShareInfoBean>(context) {
                    // Both callbacks use this method's context parameter, not the static field.
                    @Override
                    public void onNull() {
                        super.onNull();
                        DialogUtils.dismissDialog();
                        ShareUtil.getInstance(context).share(null, false, finalUrl, "熊猫听听", finalDes, image,
                                "", finalId, finalShareType, listener);
                    }

                    @Override
                    public void onResultOk(ShareInfoBean result) {
                        super.onResultOk(result);
                        DialogUtils.dismissDialog();
                        ShareInfoBean.ShareInfo shareInfo = result.getObject();
                        // An empty object falls back to sharing without server info, as in onNull.
                        if (shareInfo == null) {
                            ShareUtil.getInstance(context).share(null, false, finalUrl, "熊猫听听", finalDes, image,
                                    "", finalId, finalShareType, listener);
                        } else {
                            ShareUtil.getInstance(context).share(shareInfo, false, finalUrl, "熊猫听听", finalDes, image,
                                    "", finalId, finalShareType, listener);
                        }
                    }
                });

    }


}
