/*
 * Reacts to connectivity broadcasts only while DownloadService.mInstance exists. It reads the
 * active network and drives the download service depending on whether the network is wifi, mobile
 * or absent; for mobile it also checks the stored "mobile_download" flag. Each handled case posts
 * a NetworkEvent on the default EventBus with a type code: 2 for wifi, 3 for mobile, 0 for no
 * active network.
 */
package com.dravovel.xlyt.components.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.events.NetworkEvent;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import org.greenrobot.eventbus.EventBus;

public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // While no DownloadService instance exists the broadcast is ignored entirely, so
        // subscribers get no NetworkEvent either.
        if (DownloadService.mInstance != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network is handled as the disconnected case below. A network that
            // exists but is not available, or whose type is neither wifi nor mobile, posts
            // nothing.
            if (netInfo != null) {
                // 判断当前网络是否已经连接
                if (netInfo.isAvailable()) {
                    netInfo.getTypeName();
                    if (ConnectivityManager.TYPE_WIFI == netInfo.getType()) {
                        if (DownloadService.mInstance.hasProcessingTask(true)) {
                            DownloadService.mInstance.resumeCurrent();
                            DownloadService.mInstance.restartAutoDownload();
                        }
                        YLog.i("切换到wifi环境");
                        NetworkEvent networkEvent = new NetworkEvent();
                        networkEvent.setType(2);
                        EventBus.getDefault().post(networkEvent);
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (DownloadService.mInstance.hasProcessingTask(true)) {
                            // When the flag is true, resumeCurrent is followed by autoLoad;
                            // otherwise only resumeCurrent runs and a toast is shown.
                            boolean mobile_download = SharePreferenceDataUtil.getSharedBooleanData(context, "mobile_download");
                            if (mobile_download){
                                DownloadService.mInstance.resumeCurrent();
                                DownloadService.mInstance.autoLoad();
                            }else {
                                DownloadService.mInstance.resumeCurrent();
                                YLog.i("当前无WiFi，已为您停止下载2");
                                Toast.makeText(context,"当前无WiFi，已为您停止下载",Toast.LENGTH_SHORT).show();
                            }
                        }
                        NetworkEvent networkEvent = new NetworkEvent();
                        networkEvent.setType(3);
                        EventBus.getDefault().post(networkEvent);
                        YLog.i("切换到流量环境");
                    }
                }
            } else {
                // The event is posted before the task check, so subscribers hear of the
                // disconnection even when no download task is processing.
                NetworkEvent networkEvent = new NetworkEvent();
                networkEvent.setType(0);
                EventBus.getDefault().post(networkEvent);
                if (DownloadService.mInstance.hasProcessingTask(false)) {
                    DownloadService.mInstance.resumeCurrent();
                    YLog.i("当前无WiFi，已为您停止下载1");
                    Toast.makeText(context,"当前无WiFi，已为您停止下载",Toast.LENGTH_SHORT).show();
                }
                YLog.i("网络断开了");
            }
        }

    }
}
