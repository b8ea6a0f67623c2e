/*
 * Downloads an update package from the "url" extra on a background thread and saves it as
 * scyt_update.apk. It uses the app's external files directory, or internal files when that is
 * unavailable. Toasts posted to the main thread report the start and the outcome, and on success
 * the system installer is launched on the file. The service stops itself after each attempt, and
 * at once when the url is missing or empty.
 */
package com.dravovel.scyt.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.dravovel.scyt.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（url）到应用的下载目录，完成或失败时提示，下载完成时交给安装程序，然后结束
 */
public class UpdateService extends Service {

	/**
	 * Bound to the main looper so toasts posted from the download thread run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is handled like a missing url.
		final String url = intent == null ? null : intent.getStringExtra("url");
		if (StringUtils.isEmpty(url)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		toast("开始下载新版本");
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = download(url);
				toast(file != null ? "新版本下载完成" : "新版本下载失败");
				if (file != null) {
					// 下载完成打开安装
					Intent install = new Intent(Intent.ACTION_VIEW);
					// A service has no activity task of its own, so the installer has to start in
					// a new task.
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					startActivity(install);
				}
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	private File download(String url) {
		// getExternalFilesDir returns null when external storage is unavailable, hence the
		// fallback to internal files.
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		// A fixed file name, so each download overwrites the previous package.
		File file = new File(dir, "scyt_update.apk");
		try {
			OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
			Response response = client.newCall(new Request.Builder().url(url).build()).execute();
			try {
				// A non-2xx status or a missing body counts as failure and yields null.
				if (!response.isSuccessful() || response.body() == null) {
					return null;
				}
				InputStream in = response.body().byteStream();
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					int n;
					// Copies in 8 KB chunks until read returns -1 at end of stream.
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
				return file;
			} finally {
				response.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	private void toast(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
