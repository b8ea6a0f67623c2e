/*
 * Turns a tap on a function-circle entry into the screen or action the entry names, then reports
 * the tap. handleClick reads the TurnBean at pos. With turnType "1" it switches on the numeric
 * type: most types build an Intent, while some act directly without one. With turnType "2" it
 * opens the entry's link in a web page. Sign-in goes through goToSign, which calls the account API
 * and, on success, updates the label, the shared user state in Constants and UserInfo, and posts a
 * SignEvent. gotoDuiBa fetches an auto-login URL and opens it. Both behaviour reports run after
 * every click, whichever branch ran, including login redirects.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.account.AccountApi;
import com.dravovel.xlyt.Api.User.account.DuibaUrlBean;
import com.dravovel.xlyt.Api.User.account.SignBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.components.brokenews.BrokeNewsListActivity;
import com.dravovel.xlyt.components.discovery.DiscoveryActivity;
import com.dravovel.xlyt.components.discovery.game.GameListActivity;
import com.dravovel.xlyt.components.eventlist.EventListActivity;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.DuibaActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.homepage.choiceness.SignDialog;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAlbumSongListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCAnchorListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCClassifyActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCDiscloseActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCInteractiveActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCNewsListActivity;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCRadioListActivity;
import com.dravovel.xlyt.module.listen.ListenRadioActivity;
import com.dravovel.xlyt.module.listen.ListenTVActivity;
import com.dravovel.xlyt.module.live.rank.FunctionCircleRankActivity;
import com.dravovel.xlyt.module.mall.main.MallActivity;
import com.dravovel.xlyt.module.mall.score.MallScoreActivity;
import com.dravovel.xlyt.module.mine.SignEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.video.VideoHomeActivity;
import com.dravovel.xlyt.util.JumpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FunCircleItemClickHandler {
    /**
     * pos must be a valid index into functionList. The entry's turnType must be non-null, since
     * equals is called on it and a null would throw NullPointerException.
     */
    public static void handleClick(Context context, final TextView tvName, String appMenuId, int pos, List<RecommendBean.TurnBean> functionList) {
        // intent stays null for branches that start their own activity or call a helper, for type
        // values the switch does not list, and for turnType values other than "1" and "2". In
        // those cases only the reports below are sent.
        Intent intent = null;
        if (functionList.get(pos).getTurnType().equals("1")) {
            // Integer.valueOf parses the type string, so a non-numeric type throws
            // NumberFormatException. For example, "17" gives 17 and opens the radio list.
            int type = Integer.valueOf(functionList.get(pos).getType());
            switch (type) {
                //转入电台列表页
                case 17:
                    intent = new Intent(context, FCRadioListActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    break;
                //转入分类页
                case 18:
                    intent = new Intent(context, FCClassifyActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    break;
                //转入主播列表页
                case 19:
                    intent = new Intent(context, FCAnchorListActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                //转入新闻列表
                case 15:
                    intent = new Intent(context, FCNewsListActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                //转入互动页
                case 16:
                    intent = new Intent(context, FCInteractiveActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    break;
                //跳转专辑列表，resType 4
                case 13:
                    intent = new Intent(context, FCAlbumSongListActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    // Cases 13 and 14 open the same album list screen and differ only in the
                    // resType extra: "4" here and "3" in case 14.
                    intent.putExtra("resType", "4");
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                //跳转专辑列表，resType 3
                case 14:
                    intent = new Intent(context, FCAlbumSongListActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    intent.putExtra("resType", "3");
                    intent.putExtra("appMenuId", appMenuId);
                    break;
                //排行榜
                case 12:
                    intent = new Intent(context, FunctionCircleRankActivity.class);
                    // The ranking screen gets a fixed ranking type "JF" and no title from the
                    // entry.
                    intent.putExtra("rankingType", "JF");
                    break;

                //直播跳转
                case 10:
                    intent = new Intent(context, ListenTVActivity.class);
                    // This case and case 11 put the title under the key "tittle", unlike the
                    // "title" key used by the other cases. Any rename here must match whatever
                    // reads the extra.
                    intent.putExtra("tittle", functionList.get(pos).getTitle());
                    break;
                //电台跳转
                case 11:
                    intent = new Intent(context, ListenRadioActivity.class);
                    intent.putExtra("tittle", functionList.get(pos).getTitle());
                    break;
                case 9:
                    intent = new Intent(context, BrokeNewsListActivity.class);
                    break;

                //有赞跳转
                case 2:
                    String keyString = functionList.get(pos).getLinkName();
                    String urlString = functionList.get(pos).getLinkUrl();
                    // No Intent is built here. The link name and URL go to JumpUtil.jumpYouZan,
                    // and intent stays null.
                    JumpUtil.jumpYouZan(context, keyString, urlString);
                    break;
                //活动列表跳转
                case 5:
                    intent = new Intent(context, EventListActivity.class);
                    String categoryId = "";
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("titleName", functionList.get(pos).getTitle());
                    break;
                //视频跳转
                case 4:
                    intent = new Intent(context, VideoHomeActivity.class);
                    intent.putExtra("title", functionList.get(pos).getTitle());
                    break;
                //游戏跳转
                case 1:
                    intent = new Intent(context, GameListActivity.class);
                    break;
                //外链跳转
                case 7:
                    intent = new Intent(context, MusicHtmlActivity.class);
                    // An external link as a type uses linkUrl with the entry title and type "5".
                    // The turnType "2" branch below uses linkName, adds the logo and sends type
                    // "4".
                    intent.putExtra("htmlurl", functionList.get(pos).getLinkUrl());
                    intent.putExtra("htmltitle", functionList.get(pos).getTitle());
                    intent.putExtra("type", "5");
                    break;
                //发现跳转
                case 6:
                    intent = new Intent(context, DiscoveryActivity.class);
                    break;

                //签到
                case 8:
                    // Sign-in requires both a cached user model and the login flag; failing either
                    // opens the login screen instead. Case 23 checks UserInfo.isLogin() instead.
                    if (Constants.userMode == null || !Constants.isLogin) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // An enable value of "0" means sign-in is open. Any other value, including
                        // null, only shows the "not open yet" toast.
                        if ("0".equals(functionList.get(pos).getEnable())) {
                            if ("sc".equals("xl")) {
                                gotoDuiBa(context, Constants.duibaSignUrl, "签到");
                                break;
                            }
                            // The entry's integral value is the amount of points credited. tvName
                            // is passed on so the callback can relabel the tile after the server
                            // answers.
                            goToSign(context, functionList.get(pos).getIntegral(), tvName);
                        } else {
                            YToast.shortToast(context, "签到功能还未开启~（￣▽￣）");
                        }
                    }
                    break;
                case 23:
                    if (!UserInfo.isLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // The entry's linkUrl becomes the redirect target of the auto-login flow,
                        // and its title becomes the screen title.
                        gotoDuiBa(context, functionList.get(pos).getLinkUrl(), functionList.get(pos).getTitle());
                    }
                    break;

                //爆料
                case 20:
                    intent = new Intent(context, FCDiscloseActivity.class);
                    break;

                //商城
                case 21:
                    intent = new Intent(context, MallActivity.class);
                    break;
                //积分商城
                case 22:
                    intent = new Intent(context, MallScoreActivity.class);
                    break;
            }
        } else if (functionList.get(pos).getTurnType().equals("2")) {
            // turnType "2" opens the link in the web page screen, using linkName as the page title
            // and linkLogo as the image.
            intent = new Intent(context, MusicHtmlActivity.class);
            intent.putExtra("htmlurl", functionList.get(pos).getLinkUrl());
            intent.putExtra("htmltitle", functionList.get(pos).getLinkName());
            intent.putExtra("imgurl", functionList.get(pos).getLinkLogo());
            intent.putExtra("type", "4");
        }

        if (intent != null)
            context.startActivity(intent);
        // These two reports run for every click, including login redirects, disabled sign-in and
        // unknown types, because they sit outside every branch.
        UserBehaviourHttp.User_Modules("2", functionList.get(pos).getId(), functionList.get(pos).getTitle());
        UploadUserAction.UploadAction("0", functionList.get(pos).getId(), HttpClentLinkNet.providerCode, "16", "6");
    }

    /**
     * Credits the sign-in points for the current user through AccountApi.integralChange. It reads
     * Constants.userMode.getId(), so the user model must be non-null; handleClick calls it only
     * after that check. The result arrives asynchronously in the callback, which then updates the
     * UI and the shared state.
     */
    private static void goToSign(final Context context, final String integral, final TextView tvName) {
        AccountApi api = new AccountApi();
        // The user id is turned into a string by concatenating it with an empty string. The
        // integral argument is passed through unchanged.
        api.integralChange(context, "" + Constants.userMode.getId(), integral, "0", "", "", new AppCallBack<SignBean>(context) {
            @Override
            public void onResultOk(SignBean info) {
                super.onResultOk(info);
                SignDialog dialog = new SignDialog();
                // The dialog shows the points gained, together with the server's alias for points
                // from the response.
                dialog.showDialog(context, integral, info.getIntegralAlias(), "签到成功", 2000);
                tvName.setText("已签到");
                // The cached user is marked as signed, and the level info from the response is
                // stored. A SignEvent with bSign true and where 1 is posted so that EventBus
                // subscribers elsewhere can refresh.
                Constants.userMode.setIsSign(1);
                UserInfo.setLevelInfo(info.getUserLevelInfo());
                SignEvent event = new SignEvent();
                event.setbSign(true);
                event.setWhere(1);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResultError(SignBean info) {
                super.onResultError(info);
                YToast.shortToast(context, info.getDes());
                //已经签到时
                if (info.getRt() == 2) {
                    tvName.setText("已签到");
                    Constants.userMode.setIsSign(1);
                }
            }
        });

    }


    /**
     * Requests an auto-login URL for the current user, passing the user id, the score cast to int
     * (123.9 becomes 123), and the redirect target. On success it decodes the returned URL and
     * opens DuibaActivity with it and the title. UserInfo.getUser() must be non-null; both call
     * sites sit behind a login check.
     */
    private static void gotoDuiBa(final Context context, final String dbredirect, final String title) {
        AccountApi client = new AccountApi();
        client.getAutoLoginUrl(context, String.valueOf(UserInfo.getUser().getId()), String.valueOf((int) UserInfo.getScore()),
                dbredirect, new AppCallBack<DuibaUrlBean>(context) {
                    @Override
                    public void onResultOk(DuibaUrlBean info) {
                        super.onResultOk(info);
                        String url = "";
                        try {
                            // The server returns the URL percent-encoded, so it must be decoded
                            // before loading; for example, "%3A" becomes ":". UTF-8 is a charset
                            // every Java platform must support, so the catch is not expected to
                            // run.
                            url = URLDecoder.decode(info.getObject(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(context, DuibaActivity.class);
                        intent.putExtra("duibaUrl", url);
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                    }
                });
    }
}
