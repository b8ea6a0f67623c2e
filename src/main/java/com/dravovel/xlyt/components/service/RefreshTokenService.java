/*
 * Keeps the app's access token alive from an Android service that callers reach through a static
 * instance. setCountDownTimer starts a main-thread countdown from the server's expiry in seconds,
 * and its late ticks and its finish call refreshToken. A successful refresh stores the new tokens
 * in Constants and in the shared header map, then restarts the countdown. A rejected refresh
 * either clears the logged-in user and runs autoLogin, or fetches a common token. autoLogin
 * retries a stored phone/password or third-party login every 3.5 seconds on a background thread.
 * Each successful login stores tokens, restarts the countdown, fetches subscription, activity,
 * message and profile data, and posts red-point and profile events on EventBus.
 */
package com.dravovel.xlyt.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.hzlh.sdk.constant.YConfig;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.igexin.sdk.PushManager;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.activity.MyActivityApi;
import com.dravovel.xlyt.Api.User.activity.MyActivityListBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.User.message.MyMessageApi;
import com.dravovel.xlyt.Api.User.message.NewMsgBean;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.Api.init.TokenBean;
import com.dravovel.xlyt.Api.nim.NimApi;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;
import com.dravovel.xlyt.Api.subscribe.SubAlbumBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mine.RedPointEvent;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.module.user.login.LoginEvent;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新token
 */

public class RefreshTokenService extends Service {
    /**
     * Set in onCreate and returned by getInstence, so it is null until the system has created the
     * service.
     */
    private static RefreshTokenService instance;
    private long leftTime;
    /**
     * The only active countdown; setCountDownTimer cancels the previous one before replacing it,
     * and onDestroy cancels it.
     */
    private CountDownTimer timer;

    Handler handler = new Handler();
    /**
     * Set to true by the error callbacks of both login calls, and autoLogin's retry loop exits
     * when it is true; nothing in this class sets it back to false.
     */
    public static boolean loginError = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only started and reached
        // through getInstence.
        return null;
    }

    public static RefreshTokenService getInstence() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishing this instance is what lets static callers reach the running service.
        instance = this;
    }

    /**
     * 传入后台返回的倒计时时间
     */
    public void setCountDownTimer(final long time) {
        // Cancelling the old countdown keeps a single timer firing refreshes after the expiry is
        // reset.
        if (timer != null) {
            timer.cancel();
        }
        // CountDownTimer needs a Looper on the thread that builds it, and the callers here are
        // network callbacks, so the timer is created on the main thread.
        handlerThree = new Handler(Looper.getMainLooper());
        handlerThree.post(new Runnable() {
            @Override
            public void run() {
                YLog.i("倒计时1-----时间：" + time);
                // The expiry is given in seconds and ticks come every 20 seconds; for example, an
                // expiry of 7200 gives 7,200,000 ms, and refreshes begin once 300,000 ms or less
                // remain.
                timer = new CountDownTimer(time * 1000, 20 * 1000) {
                    @Override
                    public void onTick(long l) {
                        // Every tick in the last 5 minutes calls refreshToken(false) until a
                        // successful refresh replaces this timer through setCountDownTimer; with
                        // an expiry of 300 seconds or less, every tick falls in this window.
                        if (l <= 5 * 60 * 1000) { //剩余不到5分钟时刷新
                            YLog.i("倒计时1-----开始刷新token：" + l);
                            refreshToken(false);
                        } else {
                            YLog.i("倒计时1-----剩余时间：" + l);
                        }
                    }

                    @Override
                    public void onFinish() {
                        YLog.i("倒计时1-----停止");

                        // The expiry was reached with no successful refresh, so the refresh passes
                        // isTimerStop true, which also turns on the network-error retry.
                        refreshToken(true);
                    }
                }.start();
            }
        });
    }

    /**
     * 刷新token
     */
    public void refreshToken(final boolean isTimerStop) {
        //刷新
        InitApi api = new InitApi();
        api.refreshUserToken(this, new AppCallBack<TokenBean>(this, true) {
            @Override
            public void onResultOk(TokenBean result) {
                super.onResultOk(result);
                // Tokens are written both to Constants and to the accessToken entry of
                // YConfig.headerMap, so later requests carry the new token.
                if (result != null && result.getObject() != null) {
                    YLog.i("倒计时-----新的时间：" + result.getObject().getExpires());
                    Constants.refreshToken = result.getObject().getRefreshToken();
                    Constants.accessToken = result.getObject().getAccessToken();
                    YConfig.headerMap.put("accessToken", Constants.accessToken);
                    //重新设置倒计时
                    setCountDownTimer(result.getObject().getExpires());
                    //关闭timer并弹toast
                    if (isTimerStop) {
                        showToast(1);
                    }
                }
            }

            @Override
            public void onResultError(TokenBean result) {
                super.onResultError(result);
                YLog.i("倒计时-----刷新失败-----onResultError");
                // A rejected refresh logs a signed-in user out in memory and lets autoLogin try
                // the stored credentials; a guest instead gets a fresh common token with type 0,
                // which only resets the tokens and the countdown.
                if (UserInfo.isLogin()) {
                    // Clearing isLogin and userMode is what keeps autoLogin's loop running,
                    // because it loops while either of them is unset.
                    Constants.isLogin = false;
                    Constants.userMode = null;
                    Constants.userBean = null;
                    autoLogin();
                } else {
                    getCommonToken(0);
                }

            }

            @Override
            public void onNetError() {
                super.onNetError();
                YLog.i("倒计时-----刷新失败-----onNull");
                //网络异常再次刷新
                if (isTimerStop) {
                    // Only the expiry-driven refresh retries on a network error, after a blocking
                    // 2-second sleep; refreshes from ticks rely on the next tick instead.
                    SystemClock.sleep(2000);
                    refreshToken(true);
                }


            }
        });
    }

    /**
     * type selects the follow-up after the tokens are stored: 0 does nothing more, 1 handles the
     * state after a logout, and 2 calls showToast(1).
     */
    public void getCommonToken(final int type) {
        InitApi api = new InitApi();
        api.getCommonToken(this, new AppCallBack<TokenBean>(this, true) {
            @Override
            public void onResultOk(TokenBean result) {
                super.onResultOk(result);
                if (result != null && result.getObject() != null) {
                    Constants.refreshToken = result.getObject().getRefreshToken();
                    Constants.accessToken = result.getObject().getAccessToken();
                    YConfig.headerMap.put("accessToken", Constants.accessToken);
                    setCountDownTimer(result.getObject().getExpires());
                    // Type 1 recreates the IM user, refreshes message counts, posts a LoginEvent
                    // marked as a successful logout, and resets and posts the shared red-point
                    // state.
                    if (type == 1) {
                        UserInfo.createImUser(RefreshTokenService.this);
                        getNewMsgNum();
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setLogoutSuccess(true);
                        EventBus.getDefault().post(loginEvent);
                        RedPointEvent redPointEvent = RedPointEvent.getInstance();
                        redPointEvent.setLogin(false);
                        redPointEvent.clearNum();
                        EventBus.getDefault().post(redPointEvent);
                    }
                    if (type == 2) {
                        //关闭timer并弹toast
                        showToast(1);
                    }
                }
            }
            @Override
            public void onNull() {
                super.onNull();
                // On an empty result it retries with the same type after 2 seconds, with no limit
                // on attempts.
                SystemClock.sleep(2000);
                getCommonToken(type);
            }
        });
    }

    /**
     * Assigned in setCountDownTimer; showToast uses its own local Handler of the same name.
     */
    private Handler handlerThree;

    /**
     * 提示
     */
    public void showToast(final int type) {
        Handler handlerThree = new Handler(Looper.getMainLooper());
        handlerThree.post(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                } else if (type == 2) {

                }
            }
        });
    }

    /**
     * 登录成功后发送广播
     */
    private void postEvent() {
        // Called after each successful login; the three requests run independently and all update
        // the shared RedPointEvent singleton.
        getSubscribeAlbumList();
        getEventNum();
        getNewMsgNum();
    }

    /**
     * 订阅号
     */
    private void getSubscribeAlbumList() {
        SubscribeApi api = new SubscribeApi();
        api.getSubscribeAlbumList(this, new CallBack<SubAlbumBean>(this) {
            @Override
            public void onResultOk(SubAlbumBean result) {
                super.onResultOk(result);
                if (result != null) {
                    RedPointEvent event = RedPointEvent.getInstance();
                    // The total count of subscribed albums becomes the favourite count before the
                    // singleton is posted.
                    event.setFavouriteNum(result.getTotal());
                    EventBus.getDefault().post(RedPointEvent.getInstance());
                }
            }
        });
    }

    /**
     * 我参加的活动
     */
    private void getEventNum() {
        MyActivityApi api = new MyActivityApi();
        api.getMyActivityList(this, 0, UserInfo.getUser().getId(), 0, new CallBack<MyActivityListBean>(this) {
            @Override
            public void onResultOk(MyActivityListBean result) {
                super.onResultOk(result);
                // The new-activity count is the server count minus the count stored under
                // "event_number" plus the user id; for example, 7 now and 4 stored sets 3, and
                // when the new count is not greater, the event count is left as it was.
                int newEventCount = result.getCount();
                RedPointEvent event = RedPointEvent.getInstance();
                int oldEventCount = SharePreferenceDataUtil.getSharedIntData(RefreshTokenService.this, "event_number" + UserInfo.getUser().getId());
                if (newEventCount > oldEventCount) {
                    int eventNo = newEventCount - oldEventCount;
                    event.setEventNum(eventNo);
                }
            }
        });
    }

    /**
     * 消息红点
     */
    private void getNewMsgNum() {
        MyMessageApi api = new MyMessageApi();
        api.getNewMsgNum(this, -1, UserInfo.getUser().getId(), UserInfo.getAnchorId(), new CallBack<NewMsgBean>(this) {

            @Override
            public void onResultOk(NewMsgBean result) {
                super.onResultOk(result);
                // Entries of types other than 0, 1 and 2 are ignored, the overall total comes from
                // getEntity, and the singleton is posted only when the list is non-empty.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    RedPointEvent event = RedPointEvent.getInstance();
                    for (int i = 0; i < result.getCon().size(); i++) {
                        if (result.getCon().get(i).getType() == 0) {//平台通知
                            event.setNoticeMsgNum(result.getCon().get(i).getMessageNum());
                        } else if (result.getCon().get(i).getType() == 1) {//评论数
                            event.setCommentMsgNum(result.getCon().get(i).getMessageNum());
                        } else if (result.getCon().get(i).getType() == 2) {//私信
                            event.setPrivateMsgNum(result.getCon().get(i).getMessageNum());
                        }
                    }
                    event.setMsgNum(result.getEntity());
                    EventBus.getDefault().post(RedPointEvent.getInstance());
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // An empty result still posts the unchanged singleton, so subscribers redraw with
                // the counts they already had.
                EventBus.getDefault().post(RedPointEvent.getInstance());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        leftTime = 0;
        // Cancelling here stops ticks from firing refreshes after the service is gone.
        if (timer != null) {
            timer.cancel();
        }

    }

    /*****************************************自动登录*****************************/
    public void autoLogin() {
        //是否以输入账号密码登录
        final String phone = SharePreferenceDataUtil.getSharedStringData(this, "loginphone");
        // Credentials come from shared preferences, and phone plus password take precedence over
        // openId inside the loop.
        final String password = SharePreferenceDataUtil.getSharedStringData(this, "loginpassword");
        final String openId = SharePreferenceDataUtil.getSharedStringData(this, "openId");
        final int type = SharePreferenceDataUtil.getSharedIntData(this, "openIdtype");
        // && binds tighter than ||, so this reads as (phone and password both non-empty) or openId
        // non-empty.
        if (!phone.isEmpty() && !password.isEmpty()
                || !openId.isEmpty()) {
            // Each pass starts an asynchronous login only when the network is up, then sleeps 3.5
            // seconds, so a slow reply can overlap the next attempt. The loop ends once a success
            // sets isLogin and userMode, or once an error sets loginError.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (!Constants.isLogin || Constants.userMode == null) {
                            if (loginError) {
                                break;
                            }
                            if (NetWorkUtil.hasNet(CntCenteApp.getInstance())) {
                                if (!phone.isEmpty() && !password.isEmpty()) {
                                    phone_login(phone, password);
                                } else if (!openId.isEmpty()) {
                                    otherLogin(openId, type);
                                }
                            }
                            Thread.sleep(3500);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // With no stored credentials, a guest IM user is registered with the Constants.MAC
            // value instead.
            createImUser();
        }
    }

    /**
     * 创建 IM 用户
     */
    private void createImUser() {
        NimApi api = new NimApi();
        api.createUser(this, Constants.MAC, new CallBack<NimUserBean>(this) {
            @Override
            public void onResultOk(NimUserBean result) {
                super.onResultOk(result);
                // The IM login uses the account id and token returned for the guest user.
                imLogin(result.getEntity().getAccid(), result.getEntity().getToken());
            }

            @Override
            public void onNull() {
                super.onNull();
                YLog.i("==IM 游客 ==创建token失败===");
            }
        });
    }

    private void otherLogin(String accountNumber, int loginStyle) {
        UserApi api = new UserApi();
        api.otherLogin(this, accountNumber, "",
                "", loginStyle, new AppCallBack<LoginBean>(this, true) {
                    @Override
                    public void onResultError(LoginBean result) {
                        super.onResultError(result);
                        // Setting the flag stops autoLogin's retry loop after a rejected login.
                        loginError = true;

                    }

                    @Override
                    public void onResultOk(LoginBean result) {
                        super.onResultOk(result);
                        List<UserMode> userModes = result.getCon();
                        // Only a non-empty user list sets the login state, tokens and countdown,
                        // but postEvent, getUserInfo and push-alias binding still run and read the
                        // user id from UserInfo.
                        if (userModes != null && userModes.size() > 0) {
                            Constants.userMode = userModes.get(0);
                            Constants.isLogin = true;
                            //获取token
                            Constants.refreshToken = result.getCon().get(0).getRefreshToken();
                            Constants.accessToken = result.getCon().get(0).getAccessToken();
                            YConfig.headerMap.put("accessToken", Constants.accessToken);
                            setCountDownTimer(result.getCon().get(0).getExpires());
                            UserInfo.setLevelInfo(result.getUserLevelInfo());
                            if (Constants.modelType != null) {
                                Constants.modelType = Constants.userMode.getTackModel();
                            }
                        }
                        postEvent();
                        getUserInfo(UserInfo.getUser().getId());
                        // Binds the user id as the push alias, so pushes can be sent to this user.
                        PushManager.getInstance().bindAlias(getApplicationContext(), UserInfo.getUser().getId());
                    }
                });
    }

    private void phone_login(String phone, String password) {
        UserApi api = new UserApi();
        api.login(this, phone, password, new CallBack<LoginBean>(this, true) {
            @Override
            public void onResultError(LoginBean result) {
                super.onResultError(result);
                // Setting the flag stops autoLogin's retry loop after a rejected phone login.
                loginError = true;
            }

            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(LoginBean result) {
                super.onResultOk(result);
                List<UserMode> userModes = result.getCon();
                // Same handling as otherLogin, except that no level info is stored here.
                if (userModes != null && userModes.size() > 0) {
                    Constants.userMode = userModes.get(0);
                    Constants.isLogin = true;
                    Constants.refreshToken = result.getCon().get(0).getRefreshToken();
                    Constants.accessToken = result.getCon().get(0).getAccessToken();
                    YConfig.headerMap.put("accessToken", Constants.accessToken);
                    setCountDownTimer(result.getCon().get(0).getExpires());
                    if (Constants.modelType != null) {
                        Constants.modelType = Constants.userMode.getTackModel();
                    }
                }
                postEvent();
                getUserInfo(UserInfo.getUser().getId());
                PushManager.getInstance().bindAlias(getApplicationContext(), UserInfo.getUser().getId());
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo(String userId) {
        UserApi api = new UserApi();
        api.getUserInfo(this, userId, new CallBack<UserBean>(this, true) {
            @Override
            public void onResultOk(UserBean result) {
                super.onResultOk(result);
                // Stores the profile and posts a profile event; the IM login happens only when the
                // profile carries IM credentials.
                Constants.userBean = result;
                PensonInfoEvent pensonInfoEvent = new PensonInfoEvent();
                EventBus.getDefault().post(pensonInfoEvent);

                if (result.getCon() != null && result.getCon().getNimInfo() != null) {
                    imLogin(result.getCon().getNimInfo().getAccid(), result.getCon().getNimInfo().getToken());
                }
            }
        });
    }

    private void imLogin(String account, String token) {
        // Passes null as the third argument, so no completion callback is given.
        IMHelper.imLogin(account, token, null);
    }
}
