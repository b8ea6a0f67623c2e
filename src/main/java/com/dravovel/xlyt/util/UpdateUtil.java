/*
 * Decides whether the server's version is newer than the running one and walks the user through
 * updating. compareToVersion is the entry point: it uses isUpdate to compare dotted version
 * strings, then offers to install an APK already in the public Downloads folder or hands off to
 * compareVersion to prompt a download. compareVersion and showInstallDialog share state through
 * the SharePreferenceDataUtil keys ignoreVersion, curRemindTime and ignoreFilePath, so declined or
 * ignored versions stay suppressed across calls. A confirmed download goes through
 * checkPermission, which needs write-storage permission before UpdateService starts.
 * Constants.switchForceUpdate overrides ignoring and throttling inside compareVersion.
 */
package com.dravovel.xlyt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.PermissionChecker;
import android.widget.Toast;

import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.service.UpdateItem;
import com.dravovel.xlyt.components.service.UpdateService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.view.DialogShow;

import java.io.File;

public class UpdateUtil {

    /**
     * 判断当前版本和服务器最新版本、是否忽略该版本哪个高
     *
     * @param curVersion 当前版本
     * @param show       是否一直弹框
     * @param appVersion 服务器最新版本
     */
    private static void compareVersion(final Context context, String curVersion, boolean show, UpdateItem appVersion) {
        // A forced update always shows the dialog, whatever show the caller passed.
        if (Constants.switchForceUpdate) {
            show = Constants.switchForceUpdate;
        }
        String ignoreVersion = SharePreferenceDataUtil.getSharedStringData(context, "ignoreVersion");
        // The ignore only holds while the stored version string equals the server's exactly, so a
        // later server version prompts again.
        if (ignoreVersion.equals(appVersion.getVersionNo()) && !Constants.switchForceUpdate) {//不是强制更新，且这个版本已经设置忽略
            return;
        }
        // Inside this method, force update prompts even when isUpdate finds nothing newer.
        if (isUpdate(curVersion, appVersion.getVersionNo()) || Constants.switchForceUpdate) {
            int curRemindTime = SharePreferenceDataUtil.getSharedIntData(context, "curRemindTime");
            // Trace of the counter: 0 shows the dialog, and dismissing it without the checkbox
            // stores 1. Later calls raise it to 2, 3 and 4 without a dialog. At 4 (4 > 3 and 4 % 3
            // == 1) the dialog shows again. Values 1 to 3 never match, since they fail
            // curRemindTime > 3.
            if (show || curRemindTime == 0 || ((curRemindTime > 3 && curRemindTime % 3 == 1))) {//一直弹框、首次提示，或超过三次后每三次提示一次
                //选择“不再提醒此版本”则设置本版本为用户忽略版本，否则重置提示次数
                DialogShow.updateDialog(context, true,true, appVersion.getVersionNo(), new DialogShow.ICheckedCallBack() {
                    @Override
                    public void OnCheckedCallBackDispath(boolean bSucceed, boolean bChecked) {
                        if (bSucceed) {
                            // The context is cast to Activity here, so this confirm path throws
                            // ClassCastException for any other Context.
                            checkPermission((Activity) context, appVersion.getDownUrl(), appVersion.getVersionNo());
                        } else {
                            if (bChecked) {
                                // Storing the version makes the ignoreVersion check above return
                                // early for this exact version.
                                SharePreferenceDataUtil.setSharedStringData(context, "ignoreVersion", appVersion.getVersionNo());
                            } else {
                                // Resetting to 1 restarts the count, so the next prompt comes
                                // after three more skipped checks.
                                SharePreferenceDataUtil.setSharedIntData(context, "curRemindTime", 1);
                            }
                        }
                    }
                });
            } else {
                // Each check that shows no dialog raises the stored count by one. The count is not
                // raised when the dialog is shown.
                if (!show) {
                    curRemindTime++;
                    SharePreferenceDataUtil.setSharedIntData(context, "curRemindTime", curRemindTime);
                }
            }
        }
    }

    private static String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 检查存储权限并下载更新
     *
     * @param context
     * @param downUrl
     * @param version
     */
    public static void checkPermission(Activity context, String downUrl, String version) {
        //如果没有文件读写权限则提示，否则直接下载更新
        if (!UpdateUtil.selfPermissionGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The toast asks the user to enable storage permission in system settings or to
            // upgrade through an app store. No download starts.
            YToast.shortToast(context, "没有存储权限：请在系统设置中开启存储权限，或前往应用商店进行升级");
        } else {
            UpdateService upService = UpdateService.getInstance();
            // This path must match the one built in compareToVersion, which offers to install an
            // existing file. If the file already exists, nothing at all happens here.
            File installFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "//SCYT" + version + ".apk");
            if (!installFile.exists()) {
                //去下载更新
                upService.startDownload(context, downUrl, version);
            }
        }
    }

    /**
     * @param permission 权限
     * @return true 证明成功获取此权限，false 反之
     */
    public static boolean selfPermissionGranted(Activity context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        // Below API 23 permissions are granted at install time, so result stays true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android M, we can
            // use Context#checkSelfPermission
            int targetSdkVersion = getTargetSdkVersion(context);
            // Runtime checking through Context.checkSelfPermission applies only when the app
            // targets API 23 or higher. A target of 0 from a failed lookup falls to the
            // PermissionChecker branch.
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = android.support.v4.content.PermissionChecker.checkSelfPermission(context, permission)
                        == android.support.v4.content.PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    private static int getTargetSdkVersion(Activity context) {
        // Stays 0 if the package lookup fails.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * @param context
     * @param appvCode   当前版本
     * @param isShowTips 是否提示同步版本判断情况
     * @param appversion 服务器返回的结果
     */
    public static void compareToVersion(final Context context, String appvCode, boolean isShowTips, boolean alwaysShow, UpdateItem appversion) {
        // A null server result is treated as already up to date. The toast appears only when the
        // caller asked for tips.
        if (appversion == null) {
            if (isShowTips) {
                // 提示
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only a strictly newer server version continues. Equal versions and unparsable ones
            // fall to the up-to-date branch.
            if (isUpdate(appvCode, appversion.getVersionNo())) {
                //如果已经下载，提示安装
                File installFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "//SCYT" + appversion.getVersionNo() + ".apk");
                // An APK already downloaded for this version is offered for install instead of
                // another download prompt.
                if (installFile.exists()) {
                    showInstallDialog(context, installFile, appversion.getVersionNo());
                } else {
                    // alwaysShow becomes compareVersion's show flag, which bypasses the reminder
                    // throttling.
                    compareVersion(context, appvCode, alwaysShow, appversion);
                }
            } else {
                if (isShowTips) {
                    // 提示
                    DialogUtils.dismissDialog();
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 显示安装更新框
     *
     * @param context
     * @param installFile
     * @param version
     */
    public static void showInstallDialog(final Context context, File installFile, String version) {
        // An empty or unset stored path never equals an absolute file path, so in that case the
        // dialog is shown.
        String ignoreFilePath = SharePreferenceDataUtil.getSharedStringData(context, "ignoreFilePath");
        //如果apk安装地址，如果是忽略更新路径中的，则不提示
        if (installFile.getAbsolutePath().equals(ignoreFilePath)) {
            return;
        }
        // The callback distinguishes confirm (bSucceed), decline with the checkbox ticked
        // (bChecked) and plain decline.
        DialogShow.updateDialog(context, false, true, version, new DialogShow.ICheckedCallBack() {
            @Override
            public void OnCheckedCallBackDispath(boolean bSucceed, boolean bChecked) {
                if (bSucceed) {
                    // Confirming clears the ignored path, so this file can be offered again if the
                    // install doesn't finish.
                    SharePreferenceDataUtil.setSharedStringData(context, "ignoreFilePath", "");
                    //弹框安装
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The package-archive MIME type routes the file URI to the system installer.
                    intent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    if (bChecked) {
                        // Stores this exact path, so the early return above suppresses later
                        // prompts for this file.
                        SharePreferenceDataUtil.setSharedStringData(context, "ignoreFilePath", installFile.getAbsolutePath());
                    } else {
                        // A plain decline only writes curInstallTime = 1 and changes nothing else
                        // read in this class.
                        SharePreferenceDataUtil.setSharedIntData(context, "curInstallTime", 1);
                    }
                }
            }
        });
    }

    /**
     * 判断是否要进行更新
     *
     * @param curVersion
     * @param appVersion
     * @return
     */
    public static boolean isUpdate(String curVersion, String appVersion) {
        boolean isUpdate = false;
        try {
            // Short strings get a trailing ".0" segment, so "1.2" becomes "1.2.0". A missing
            // segment also counts as 0 in the loop, so the padding never changes the result.
            if (curVersion.length() < 6) {
                curVersion += ".0";
            }
            if (appVersion.length() < 6) {
                appVersion += ".0";
            }
            String[] curStr = curVersion.trim().split("\\.");
            String[] appvStr = appVersion.trim().split("\\.");
            // Segments are compared left to right as integers, and the first difference decides.
            // Example: "1.2.0" against "1.10.1" differs at index 1, where 10 > 2, so the result is
            // true. Numeric comparison makes 10 beat 2, which text comparison would not.
            for (int i = 0; i < Math.max(curStr.length, appvStr.length); i++) {
                String curv = i < curStr.length ? curStr[i].trim() : "";
                String appv = i < appvStr.length ? appvStr[i].trim() : "";
                // A non-numeric segment such as "2b" makes parseInt throw, and a null argument
                // throws on length(). Both are swallowed by the empty catch and return false.
                int current = StringUtils.isEmpty(curv) ? 0 : Integer.parseInt(curv);
                int appverison = StringUtils.isEmpty(appv) ? 0 : Integer.parseInt(appv);
                if (appverison != current) {
                    isUpdate = appverison > current;
                    break;
                }
            }
        } catch (Exception e) {

        }
        // Returns false when every segment is equal.
        return isUpdate;
    }
}
