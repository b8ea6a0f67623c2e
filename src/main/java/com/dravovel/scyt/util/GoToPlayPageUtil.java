/*
 * Opens the player screen after a fixed 800 ms delay on a new thread, then applies a slide
 * transition. The context must be an Activity, because it is cast for overridePendingTransition.
 */
package com.dravovel.scyt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravovel.scyt.R;
import com.dravovel.scyt.player.MyPlayerActivity;

public class GoToPlayPageUtil {

	public static void gotoPlayPage(final Context cxt) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(800);
					Intent intent = new Intent(cxt,
							MyPlayerActivity.class);
					cxt.startActivity(intent);
					((Activity) cxt).overridePendingTransition(R.anim.new_push_right_in,
							R.anim.new_push_left_out);
				} catch (InterruptedException e) {
					// An interruption during the sleep only prints its trace, and the screen is
					// not opened.
					e.printStackTrace();
				}
			}
		}).start();
	}

}
