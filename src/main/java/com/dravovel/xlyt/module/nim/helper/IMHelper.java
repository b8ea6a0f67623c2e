/*
 * A static helper around the NIM SDK for the login life cycle. imLogin signs in and, on success,
 * stores the account and token and stamps Constants.loginTime. registerObserver watches the other
 * online clients and calls observeKickOut, which compares the other client's login time with
 * Constants.loginTime. Depending on the result, it either kicks the other client or watches this
 * client's status and logs out when the SDK won't log in again automatically.
 * observeCustomNotification watches custom notifications for mute changes and bans. logout clears
 * the user, opens LoginActivity with the stored clientType label and posts a LogoutEvent. The
 * helpers share state through static fields.
 */
package com.dravovel.xlyt.module.nim.helper;

import android.content.Intent;

import com.google.gson.Gson;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.LogoutEvent;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.preference.Preferences;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * imSDK的工具类
 */

public class IMHelper {

    /**
     * The first client in the latest other-clients list, and the target of kickOtherClient.
     */
    private static OnlineClient client;
    /**
     * 其他端的登录时间
     */
    private static long otherTime;
    /**
     * 其他端登录的设备类型
     */
    private static String clientType = "";
    /**
     * 本端在线状态监听
     */
    private static Observer<StatusCode> statusObserver;

    /**
     * Passes on the three outcomes of the SDK login request. The callback passed to imLogin may be
     * null.
     */
    public interface LoginCallBack {

        void onSuccess(LoginInfo loginInfo);

        void onFailed(int code);

        void onException(Throwable throwable);
    };

    /**
     * IM登录
     * @param account
     * @param token
     */
    public static void imLogin(final String account, final String token, final LoginCallBack callBack){

        final LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // 登录成功
                        DemoCache.setAccount(account);
                        Preferences.saveUserAccount(account);
                        Preferences.saveUserToken(token);
                        Constants.loginTime = System.currentTimeMillis();

                        // Without a caller callback, the result is only logged.
                        if (callBack != null) {
                            callBack.onSuccess(param);
                        }
                        YLog.i("IM Login onSuccess ");
                    }

                    @Override
                    public void onFailed(int code) {
                        // 登录失败，处理登录失败的case
                        if (callBack != null) {
                            callBack.onFailed(code);
                        }
                        YLog.i("IM Login onFailed : " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // 登录异常
                        if (callBack != null) {
                            callBack.onException(exception);
                        }
                        YLog.i("IM Login onException : " + exception.toString());
                    }
                };
        // Login is asynchronous; the callback above runs when the SDK replies.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * 注册多端登录监听
     */
    public static void registerObserver(){
        Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
            @Override
            public void onEvent(List<OnlineClient> onlineClients) {
                // A null or empty list means no other client is online, so nothing changes.
                if (onlineClients == null || onlineClients.size() == 0)
                    return;
                YLog.e("注册设备监听成功");
                // Only the first listed client is recorded and checked.
                client = onlineClients.get(0);
                IMHelper.otherTime = onlineClients.get(0).getLoginTime();

                //踢出其他端或监听本端状态
                IMHelper.observeKickOut();

                // Known device codes map to labels. An unknown code leaves the previous clientType
                // unchanged.
                switch (client.getClientType()) {
                    case 1:
                        clientType = "Android";
                        break;
                    case 2:
                        clientType = "IOS";
                        break;
                    case 4:
                        clientType = "Windows";
                        break;
                    case 16:
                        clientType = "Web";
                        break;
                    case 64:
                        clientType = "Mac";
                        break;
                    default:
                        break;
                }
            }
        };
        //注册监听
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, true);
    }

    /**
     * 是否踢出其他端
     */
    public static void observeKickOut() {

        // If the other client logged in earlier than this one, it is kicked. For example,
        // otherTime 1000 and loginTime 2000 lead to a kick. An equal or later time makes this
        // client watch its own status instead.
        if (otherTime < Constants.loginTime) {
            //登录最新,踢出其他端
            NIMClient.getService(AuthService.class).kickOtherClient(client).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    YLog.e("踢出其他端成功");
                }

                @Override
                public void onFailed(int code) {
                    YLog.e("踢出其他端失败，返回失败code");
                }

                @Override
                public void onException(Throwable exception) {
                    YLog.e("踢出其他端错误");
                }
            });
        } else {
            //非登录最新,本端下线

            if (statusObserver != null) {
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
            }
            statusObserver = new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode status) {

                    // wontAutoLogin covers cases such as a login on another device or a ban on
                    // auto-login. In those cases every activity except MainActivitys is popped and
                    // the user is logged out.
                    if (status.wontAutoLogin()) {
                        //包含有在其他设备登录和被禁止自动登录等原因
                        ActivityStackManager.getInstance().popOtherActivity(MainActivitys.class);
                        logout();

                    }
                }
            };
            // The status observer is registered only while the app reports a logged-in user.
            if (Constants.isLogin) {
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
            }
        }

    }


    /**
     * 监听被封禁、禁言自定义通知
     */
    public static void  observeCustomNotification() {
        Observer<CustomNotification> observer = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {

                // The content is JSON whose own content field is a second JSON string, so it is
                // parsed twice.
                YLog.i("收到通知，::" + message.getContent());
                Gson gson = new Gson();
                NotificationBean notificationBean = null;
                NotificationBean.Content content = null;
                // A parse failure is caught and leaves content null, and the notification is then
                // ignored.
                try {
                    notificationBean = gson.fromJson(message.getContent(), NotificationBean.class);
                    content = gson.fromJson(notificationBean.getContent(), NotificationBean.Content.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (content != null) {
                    // Only notifications with msgType "notice" and noticeType "3" are acted on.
                    // Type 0 updates the account status; type 1 is a ban.
                    if ("notice".equals(notificationBean.getMsgType()) && "3".equals(notificationBean.getNoticeType())) {
                        if (content.getType() == 0) {
                            //解除或者禁言
                            UserInfo.getUser().setAccountStatus(content.getAccountStatus());

                            YLog.i("收到通知，要禁言或者解禁 ::::");
                        } else if (content.getType() == 1) {
                            //被封了
                            clientType = "被封禁";
                            logout();
                            YLog.i("收到通知，被封了 ::::");
                        }
                    }
                }
            }
        };
        //second parameter register or not
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, true);
    }


    /**
     * 退出登录并跳转到登录页
     */
    private static void  logout() {
        // The user is cleared first. LoginActivity is then started from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK. Finally, a LogoutEvent with status "0" is posted for
        // subscribers.
        UserInfo.logout(CntCenteApp.getInstance());
        Intent intent = new Intent();
        intent.setClass(CntCenteApp.getInstance(),LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //从Application上下文启动Activity需要新任务
        intent.putExtra("clientType",clientType);
        CntCenteApp.getInstance().startActivity(intent);

        LogoutEvent btnEvent = new LogoutEvent();
        btnEvent.setStatus("0");
        EventBus.getDefault().post(btnEvent);
    }
}
