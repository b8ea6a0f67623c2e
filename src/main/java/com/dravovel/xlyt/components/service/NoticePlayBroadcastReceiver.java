/*
 * Handles taps on the notification play bar's buttons. A broadcast with the expected action
 * carries an actionId that selects previous, next or play on the MyPlayer singleton, or a user
 * pause on the running service. Afterwards the notification content is rebuilt and shown again.
 */
package com.dravovel.xlyt.components.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravovel.xlyt.constant.NoticeConstant;
import com.dravovel.xlyt.module.play.MyPlayer;

/**
 * 通知栏播放条上的按钮：actionId 2 上一首，3 下一首，4 播放，5 暂停
 */
public class NoticePlayBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and null intents are ignored. A missing actionId reads as 0 and falls
        // through to default.
        if (intent == null || !NoticeConstant.INTENT_ACTION.equals(intent.getAction())) {
            return;
        }
        switch (intent.getIntExtra("actionId", 0)) {
            case 2:
                MyPlayer.getInstance(context).mPreSong();
                break;
            case 3:
                MyPlayer.getInstance(context).mNextSong();
                break;
            case 4:
                MyPlayer.getInstance(context).play();
                break;
            case 5:
                // Pause goes through the service instance, which may be absent; in that case
                // nothing is paused.
                if (XlPlayerService.instance != null) {
                    XlPlayerService.instance.mUserPause();
                }
                break;
            default:
                break;
        }
        // The notification is refreshed whenever the service exists, even if actionId matched no
        // case.
        if (XlPlayerService.instance != null) {
            NoticePlayBar.getInstance(context).setNoticeContent();
            NoticePlayBar.getInstance(context).showNotification();
        }
    }
}
