package com.dravovel.xlyt.components.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravovel.xlyt.constant.NoticeConstant;
import com.dravovel.xlyt.module.play.MyPlayer;

/**
 * The buttons of the playing notification (NoticePlayBar): actionId 2 previous, 3 next, 4 play,
 * 5 pause.
 */
public class NoticePlayBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !NoticeConstant.INTENT_ACTION.equals(intent.getAction())) {
            return;
        }
        MyPlayer player = MyPlayer.getInstance(context);
        switch (intent.getIntExtra("actionId", 0)) {
            case 2:
                player.mPreSong();
                break;
            case 3:
                player.mNextSong();
                break;
            case 4:
                player.play();
                break;
            case 5:
                player.mPause();
                break;
            default:
                break;
        }
    }
}
