/*
 * Gathers unrelated static helpers: unit conversion, a device id, background and double-click
 * checks, package and storage checks, recursive deletion, nested scroll handling, location, the
 * playback service notification, and saving and restoring the current playback items. Persisted
 * values go through SharePreferenceDataUtil under fixed keys, and the playback helpers move shared
 * fields in Constants to and from JSON with Gson, so each save method has a restore that reads the
 * same keys.
 */
package com.dravovel.xlyt.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 通用工具
 */
public class Util {

    /**
     * Time of the last accepted click, shared by all callers, so a click on one view can make a
     * click on another count as a repeat.
     */
    private static long lastClickTime;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // giving 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设备唯一标识：ANDROID_ID，取不到时生成一个并保存
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored fallback is read, and created once, only when ANDROID_ID is empty; later
        // calls reuse it.
        if (TextUtils.isEmpty(id)) {
            id = SharePreferenceDataUtil.getSharedStringData(context, "uniqueId");
            if (TextUtils.isEmpty(id)) {
                // A random UUID with its dashes removed, 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                SharePreferenceDataUtil.setSharedStringData(context, "uniqueId", id);
            }
        }
        return id;
    }

    /**
     * 应用是否已退到后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named after the package is checked; any importance other than
            // foreground counts as background, and no match returns false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 500ms 内的重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // A negative delta, from the clock moving back, is not a repeat and resets the time;
        // rejected clicks leave lastClickTime unchanged, so the 500 ms window counts from the last
        // accepted click.
        if (delta >= 0 && delta < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 专辑类的推荐内容
     */
    public static boolean isAlbum(String type) {
        return "1".equals(type) || "2".equals(type) || "5".equals(type) || "6".equals(type) || "-11".equals(type);
    }

    public static boolean isAppInstall(String packageName) {
        try {
            // The lookup throws for an absent package, which maps to false.
            CntCenteApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除目录及其内容
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles returns null for a plain file or on an I/O error, in which case only the final
        // delete runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Contents go first because deleting a non-empty directory fails.
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        // Delete results are not checked, so a failure leaves files behind without notice.
        dir.delete();
    }

    /**
     * ScrollView 中的多行输入框内容可以自身滚动
     */
    public static void handleScroll(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Parent interception is blocked only when the text can scroll; ACTION_UP lifts
                // the block so the outer view scrolls on the next gesture, and returning false
                // lets the EditText handle the event.
                if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 日期对应的星期
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK 1 is Sunday, matching index 0.
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 读取最近一次的位置，保存为 "纬度,经度"
     */
    @SuppressLint("MissingPermission")
    public static void locate(Activity activity) {
        // Returns without locating only when both coarse and fine permission are missing; either
        // one is enough.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location location = null;
        // Among enabled providers, the cached fix with the latest timestamp wins.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (location == null || l.getTime() > location.getTime())) {
                location = l;
            }
        }
        if (location != null) {
            // With no cached fix anywhere, Constants.location keeps its previous value.
            Constants.location = location.getLatitude() + "," + location.getLongitude();
        }
    }

    /**
     * 播放服务的常驻通知
     */
    public static void showNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.logopic);
        builder.setContentTitle(context.getString(R.string.app_name));
        Notification notification = builder.build();
        // This assignment replaces every flag the builder set; an ongoing notification cannot be
        // swiped away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // The same id is used for notify and startForeground, so both refer to one
            // notification.
            manager.notify(Integer.parseInt("2010"), notification);
        }
        // Only a Service context is promoted to the foreground; other contexts just post the
        // notification.
        if (context instanceof Service) {
            ((Service) context).startForeground(Integer.parseInt("2010"), notification);
        }
    }

    /**
     * 保存当前播放的单曲和专辑
     */
    public static void saveSongToJson() {
        // The application instance serves as context, so these methods need no context argument.
        Context context = CntCenteApp.getInstance();
        Gson gson = new Gson();
        // A null field is stored as "", which getSongFromJson treats as nothing saved, leaving its
        // field as it was.
        SharePreferenceDataUtil.setSharedStringData(context, "curSong", Constants.curSong == null ? "" : gson.toJson(Constants.curSong));
        SharePreferenceDataUtil.setSharedStringData(context, "curAlbum", Constants.curAlbum == null ? "" : gson.toJson(Constants.curAlbum));
    }

    /**
     * 恢复上次播放的单曲和专辑
     */
    public static void getSongFromJson() {
        Context context = CntCenteApp.getInstance();
        Gson gson = new Gson();
        // A parse failure is printed and ends the restore, so a bad song also leaves the album
        // unrestored.
        try {
            String song = SharePreferenceDataUtil.getSharedStringData(context, "curSong");
            if (!TextUtils.isEmpty(song)) {
                Constants.curSong = gson.fromJson(song, AlbumInfoBean.AlbumSongInfo.class);
            }
            String album = SharePreferenceDataUtil.getSharedStringData(context, "curAlbum");
            if (!TextUtils.isEmpty(album)) {
                Constants.curAlbum = gson.fromJson(album, AlbumInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存当前收听的直播节目
     */
    public static void saveZhiboToJson() {
        Context context = CntCenteApp.getInstance();
        SharePreferenceDataUtil.setSharedStringData(context, "curEntity", Constants.curEntity == null ? "" : new Gson().toJson(Constants.curEntity));
        // The interaction type is stored as a plain string, not JSON.
        SharePreferenceDataUtil.setSharedStringData(context, "currentInteractiveType", Constants.currentInteractiveType);
    }

    /**
     * 恢复上次收听的直播节目
     */
    public static void getZhiboFromJson() {
        Context context = CntCenteApp.getInstance();
        try {
            String entity = SharePreferenceDataUtil.getSharedStringData(context, "curEntity");
            if (!TextUtils.isEmpty(entity)) {
                Constants.curEntity = new Gson().fromJson(entity, ProgramListModel.ProgramItem.ProgamlistEntity.class);
            }
            // Restored even when no entity was saved; nothing stored gives "".
            Constants.currentInteractiveType = SharePreferenceDataUtil.getSharedStringData(context, "currentInteractiveType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
