/*
 * Runs as a started service, since onBind returns null. It keeps itself in the foreground with an
 * empty notification under PlayerConstant.ForegroundId and removes that notification when
 * destroyed.
 */
package com.dravovel.scyt.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Notification.Builder b = new Notification.Builder(this);
		b.setAutoCancel(true).setWhen(System.currentTimeMillis())
				.setContentTitle("").setContentText("");
		startForeground(PlayerConstant.ForegroundId, b.build());
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		stopForeground(true);
		super.onDestroy();
	}

}
