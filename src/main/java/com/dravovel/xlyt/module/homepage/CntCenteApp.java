/*
 * Sets up the whole app when its process starts. onCreate picks the network environment, installs
 * crash capture, configures the image loaders, the NIM client, skins and the other SDKs, and
 * stores the instance in a static field. Static helpers such as GetStrings and getAppVersionName
 * use that field to reach a Context. getResources forces the default font scale, so system font
 * size does not resize app text. The class also gives the base class the image host prefixes, the
 * signed HTTP header map and HTTP error handling. On a 401, onHttpError clears the shared login
 * state in Constants and asks RefreshTokenService for a new session.
 */
package com.dravovel.xlyt.module.homepage;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.ui.BaseApp;
import com.hzlh.sdk.util.YLog;
import com.iflytek.cloud.SpeechUtility;
import com.dravovel.xlyt.components.emoji.EmojiUtil;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.components.preview.PreviewImageLoader;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.mine.skins.utils.CustomSDCardLoader;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.module.nim.preference.Preferences;
import com.dravovel.xlyt.module.play.reply.GuardBubble;
import com.dravovel.xlyt.util.CrashHandler;
import com.dravovel.xlyt.util.FileUtils;
import com.dravovel.xlyt.util.ParamSignUtils;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.mob.MobSDK;
import com.mob.bbssdk.theme0.BBSTheme0;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.previewlibrary.ZoomMediaLoader;
import com.qiniu.droid.rtc.QNRTCEnv;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.utils.Slog;

public class CntCenteApp extends BaseApp {

    /**
     * Set at the start of onCreate. getInstance, GetStrings and getAppVersionName must only be
     * called after that point.
     */
    private static CntCenteApp mInstance;

    public static CntCenteApp getInstance(){
        return mInstance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any scale other than 1 calls getResources, which writes default values back before the
        // base class handles the change.
        if (newConfig.fontScale != 1)//非默认值
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1)//非默认值
        {
            // setToDefaults sets fontScale to 1, along with default values for the other fields.
            // After updateConfiguration the shared Resources reports 1, so later calls skip this
            // branch.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step because code started below, such as the emoji thread,
        // reads mInstance.
        mInstance = this;
        // Each reflective step in this call catches its own exception, so a failure here never
        // stops onCreate.
        closeAndroidPDialog();
        // The environment is chosen before configAppSetting and before any SDK below starts.
        HttpClentLinkNet.configEnvironment("2");
        HttpClentLinkNet.configAppSetting();
        if ("release".equals("release")) {
                //初始化异常捕获类
                CrashHandler crashHandler = CrashHandler.getInstance();
                crashHandler.init(getApplicationContext());
        }
        initApplication();
        final String cacheImagePath = FileUtils.getCacheDir(this);
        // Disk cache sits in the app cache dir and is capped at 100 * 1024 * 1024 = 104,857,600
        // bytes and 500 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .diskCache(new UnlimitedDiskCache(new File(cacheImagePath)))
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(500)
                .build();
        ImageLoader.getInstance().init(config);
        DemoCache.setContext(this);
        YLog.i("account - "+Preferences.getUserAccount());
        // Passes the saved account and token, or null when either is empty, in which case the
        // client starts without a login.
        NIMClient.init(this, loginInfo(), options());
        YLog.i("NIMClient.getStatus() = "+NIMClient.getStatus());
        // 仅在主进程中注册监听
        if (getApplicationContext().getPackageName().equals(getCurrentProcessName())) {
            YLog.i("注册监听！");
            IMHelper.registerObserver();
            IMHelper.observeCustomNotification();
        }
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        // RequestLoggingListener, together with the VERBOSE level set just after, logs every
        // Fresco image request.
        ImagePipelineConfig fConfig = ImagePipelineConfig.newBuilder(this)
                .setRequestListeners(requestListeners)
                .build();
        Fresco.initialize(this,fConfig);
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);
        initSkinSupport(this);
        initBBSSDK();
        QNRTCEnv.init(this);
    }

    /**
     * Finds this pid in the running-process list and returns its name, or "" when the list is null
     * or empty or has no match.
     */
    private String getCurrentProcessName() {
        String processName = "";
        int currentpid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list == null || list.size() == 0) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            if (appProcess.pid == currentpid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }

    /**
     * 修改图片路径
     * */
    @Override
    public String getOssPrefix() {
        return "cdn-host.example/";
    }

    /**
     * 修改图片路径之后的url
     * */
    @Override
    public String getOssPrefix2(){
        return "bucket-host.example";
    }

    /**
     * 改变存储的oss地址时需要修改openOssSupport为true
     * */
    @Override
    public boolean openOssSupport() {
        return true;
    }

    private void initApplication() {
        // Screen size is cached in Constants before the other components start. This getResources
        // call has already had its font scale reset.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constants.screenWidth = dm.widthPixels;
        Constants.screenHeight = dm.heightPixels;
        ZoomMediaLoader.getInstance().init(new PreviewImageLoader());//初始化预览图片加载器
        ImageSelectUtil.init(this);
        /**友盟SDK*/
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        ShareUtil.getInstance(this).init();
        UMConfigure.setLogEnabled(false);
        /*** 获取设备mac地址  */
        Constants.MAC = UploadUserAction.getMacAddress(this);
        FileUtils.initStorage(Constants.filePath);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // Emoji data loads on a separate thread, and nothing in startup waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EmojiUtil.getEmojiData(mInstance);
            }
        }).start();

        /**崩溃信息上传bugly*/
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        if ("release".equals("release")) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // A report is uploaded only from the process whose name matches the package name. A
            // null name, which getProcessName returns when /proc cannot be read, also counts as
            // the upload process.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        }
        /**开启服务刷新token*/
        Intent serviceIntent = new Intent(this, RefreshTokenService.class);
        // Started on every launch, once setup has finished.
        startService(serviceIntent);
        // Index i is used on BUBBLE_NAMES, BUBBLE_COLORS and BUBBLE_PICS, so the last two must be
        // at least as long as the first. A repeated name replaces the earlier map entry.
        for (int i = 0; i < Constants.BUBBLE_NAMES.length; i++) {
            GuardBubble guardBubble = new GuardBubble();
            guardBubble.setGuardBubbleName(Constants.BUBBLE_NAMES[i]);
            guardBubble.setGuardColor(Constants.BUBBLE_COLORS[i]);
            guardBubble.setBubblePic(Constants.BUBBLE_PICS[i]);
            Constants.bubbleMap.put(Constants.BUBBLE_NAMES[i], guardBubble);
        }

        Constants.TAB_INDICATOR_WIDTH = Util.dip2px(this, 32);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load on older devices without native multidex.
        MultiDex.install(this);
    }

    public static String GetStrings(String key ,String stu){
        // Reads from the preferences file named after the package and returns stu when key is
        // absent.
        SharedPreferences mySharedPreferences= getInstance().getSharedPreferences(getInstance().getPackageName(), Context.MODE_PRIVATE);
        String string=mySharedPreferences.getString(key, stu);
        return string ;
    }

    public static String getAppVersionName() {
        // Stays "" if the package lookup throws; the exception is only printed.
        String versionName="";
        PackageInfo packInfo;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = mInstance.getPackageManager();
            packInfo = packageManager.getPackageInfo(mInstance.getPackageName(), 0);
             versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid 进程的id
     * @return 返回进程的名字
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // For pid 1234 this reads /proc/1234/cmdline. Its first line is the process name
            // followed by NUL bytes, and trim removes them because it strips characters up to
            // U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception. The finally block has already closed the reader.
        return null;
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        // 设置app图片/音频/日志等缓存目录
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.preloadAttach = false;  // 设置附件预览时是否预先下载文件
        // Half of Screen.width, so a width of 1080 gives 540.
        options.thumbnailSize = Screen.width / 2; // 默认缩略图大小
        options.enableLBSOptimize = false;
        return options;
    }

    // 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
    private LoginInfo loginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        LoginInfo loginInfo=null;
        // Both values must be non-empty. DemoCache gets the lowercased account, while LoginInfo
        // keeps the original case.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            loginInfo = new LoginInfo(account, token);
        }
        return loginInfo;
    }

    private void initSkinSupport(Application application){
        Slog.DEBUG =false;
        // Registers the SD-card loading strategy and the extra inflaters before loadSkin, so the
        // chosen skin applies to those widgets too.
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addStrategy(new CustomSDCardLoader())                  // 自定义加载策略，指定SDCard路径，
                .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())
                .setSkinStatusBarColorEnable(true)
                .loadSkin();                             // 加载资源
    }


    private void initBBSSDK() {
        // MobSDK.init runs before the theme is set up.
        MobSDK.init(this);
        BBSTheme0.init();
    }

    private void closeAndroidPDialog() {
        // The two try blocks are separate, so a failure in the first still lets the second run.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets mHiddenApiWarningShown to true on the current ActivityThread, so the platform
            // treats its hidden-API warning as already shown. Where these members don't exist, the
            // exception is printed and startup continues.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络相关请求框架错误信息处理
     *
     * @param code : 错误码
     */
    @Override
    public void onHttpError(int code, Response response) {
        super.onHttpError(code, response);
        YLog.e("服务器又挂了啊爱爱 啊啊啊啊啊啊啊------错误码===="+code);
        // Every error code is reported together with the request URL before the code-specific
        // handling.
        UserBehaviourHttp.uploadTokenException(code,response.request().url().toString());
        // A 401 from a logged-in user clears the cached login state and starts autoLogin. Without
        // a login it asks for a common token instead. A 406 only shows a toast, and other codes
        // are just reported.
        if (code ==401){
            if(UserInfo.isLogin()){
                Constants.isLogin = false;
                Constants.userMode = null;
                Constants.userBean = null;
                //刷新登录
                RefreshTokenService.getInstence().autoLogin();
            }else{
                RefreshTokenService.getInstence().getCommonToken(2);
            }

        }else if (code ==406){
            RefreshTokenService.getInstence().showToast(2);
        }

    }

    @Override
    public HashMap<String, String> getHeaderMap() {
        HashMap<String,String> map = new HashMap<>();
        map.put("providerCode","2010");
        map.put("version","4.0.0");
        map.put("equipmentSource","Android");
        map.put("accessToken",Constants.accessToken);
        // Falls back to "" when there is no user or the user has no id.
        map.put("appUserId", (UserInfo.getUser()!=null && UserInfo.getUser().getId()!=null)?UserInfo.getUser().getId():"");
        map.put("equipment",Util.getUniqueId(this));
        // The timestamp changes on each call, so each header map gets a new signature.
        map.put("timestamp",String.valueOf(System.currentTimeMillis()));
        // The signature covers every field put above it. sign itself is added afterwards, so it is
        // not part of the signed input.
        String sign = ParamSignUtils.signRandom(map,null).get("appSign");
        map.put("sign",sign);
        return map;

    }
}
