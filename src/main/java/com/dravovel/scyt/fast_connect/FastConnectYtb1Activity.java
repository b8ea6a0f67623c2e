/*
 * First step of the connect flow: a screen with a check box that must be ticked before its
 * continue button opens FastConnectYtb2Activity. The box's state lives in its view tag, which
 * onClick toggles and reads, and the continue button's background color follows that state. The
 * top bar only offers back, which closes the screen with the new_push_right_out exit animation.
 */
package com.dravovel.scyt.fast_connect;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.view.SettingTopView;

public class FastConnectYtb1Activity extends CActivity implements View.OnClickListener {

	TextView fast_connect1_continue;
	ImageView fast_connect_checked;

	private SettingTopView topView;

	@Override
	protected void LoadFram() {

		setContentView(R.layout.fast_connect_ytb1);

		fast_connect1_continue = (TextView) findViewById(R.id.fast_connect1_continue);
		fast_connect1_continue.setOnClickListener(this);

		fast_connect_checked = (ImageView) findViewById(R.id.fast_connect_checked);
		fast_connect_checked.setOnClickListener(this);
		// Tag "0" means unticked and "1" ticked; starting at "0" keeps continue inactive until the
		// first tap, and onClick compares against these exact strings.
		fast_connect_checked.setTag("0");

		topView = (SettingTopView) findViewById(R.id.top_view);
		topView.setTitleStr("快速连接云听宝");
		topView.setRefreshFlag(-1);
		topView.setCallBack(new SettingTopView.SetCallBack() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onBackClick() {
				finish();
				overridePendingTransition(0, R.anim.new_push_right_out);
			}
		});
	}

	@Override
	protected void setId() {

	}

	@Override
	protected void InitView() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.fast_connect_checked:

			if (fast_connect_checked.getTag().equals("0")) {
				fast_connect_checked.setImageResource(R.drawable.cright);
				fast_connect_checked.setTag("1");
				fast_connect1_continue.setBackgroundResource(R.color.button_bg_yes);
			} else {
				fast_connect_checked.setImageResource(R.drawable.cbox);
				fast_connect_checked.setTag("0");
				fast_connect1_continue.setBackgroundResource(R.color.button_bg_no);
			}

			break;
		case R.id.fast_connect1_continue:

			// Taps while the tag is "0" do nothing, so the next step cannot be reached without
			// ticking the box.
			if (fast_connect_checked.getTag().equals("1")) {

				Intent intent = new Intent(this, FastConnectYtb2Activity.class);
				startActivity(intent);

			}

			break;
		}
	}
}
