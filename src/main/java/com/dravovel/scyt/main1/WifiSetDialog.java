/*
 * Shows a prompt, built in code as an activity, asking whether to set up Wi-Fi now. Either button
 * and the back key all end in close(), so the caller always receives result code 201 with devlist
 * false. The setup choice first starts FastConnectYtb1Activity.
 */
package com.dravovel.scyt.main1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.fast_connect.FastConnectYtb1Activity;

/**
 * 提醒：当前云听宝还没有配置 WIFI。“去配置”打开快速连接，“以后再说”关闭；
 * 关闭时返回 201（devlist 为 false，不再提醒）。
 */
public class WifiSetDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(40, 40, 40, 30);
		TextView msg = new TextView(this);
		msg.setText("云听宝尚未配置WIFI，是否现在配置？");
		msg.setTextSize(16);
		msg.setGravity(Gravity.CENTER);
		root.addView(msg);
		LinearLayout buttons = new LinearLayout(this);
		Button later = new Button(this);
		later.setText("以后再说");
		later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		Button go = new Button(this);
		go.setText("去配置");
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The setup screen is started before this one finishes, so it opens on top while
				// this prompt closes underneath.
				startActivity(new Intent(WifiSetDialog.this, FastConnectYtb1Activity.class));
				close();
			}
		});
		buttons.addView(later, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(go, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	/**
	 * The single exit path: every way out sets the same result before finish.
	 */
	private void close() {
		Intent data = new Intent();
		data.putExtra("devlist", false);
		setResult(201, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		close();
	}
}
