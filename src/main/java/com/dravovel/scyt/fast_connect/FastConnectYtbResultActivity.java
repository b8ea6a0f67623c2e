/*
 * Final step of the connect flow: broadcasts the given Wi-Fi name and password through
 * ElianNative's smart connection and polls FrameService's device list once a second.
 * startSearchDev snapshots the devices already online into deviceList_old, and each poll counts
 * only a device missing from that snapshot as success. On success or when the countdown ends it
 * stops the broadcast and shows one button whose tag selects retry ("0") or return to
 * MainActivitys ("1"). onDestroy drops the pending poll and stops the broadcast.
 */
package com.dravovel.scyt.fast_connect;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.view.SettingTopView;
import com.mediatek.elian.ElianNative;

import java.util.ArrayList;
import java.util.List;

public class FastConnectYtbResultActivity extends CActivity implements View.OnClickListener {

	ImageView fast_connect_result_img;
	TextView fast_connect_text_above;
	TextView fast_connect_text_below;
	TextView fast_connect_result_btn;

	private SettingTopView topView;

	private String fast_connect2_wifiname;
	private String fast_connect2_wifipwd;

	private ElianNative elian;

	/**
	 * Polls left before giving up; the first poll runs 1000 ms after startSearchDev and each run
	 * decrements first, so the 45th run, about 45 seconds in, reaches 0 and shows failure.
	 */
	private int reSend = 45;

	private List<DeviceDisplay> deviceList = new ArrayList<DeviceDisplay>();
	private List<DeviceDisplay> deviceList_old = new ArrayList<DeviceDisplay>();
	private List<DeviceDisplay> tempdeviceList = new ArrayList<DeviceDisplay>();

	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {

			reSend--;

			if (reSend == 0) {

				fast_connect_result_img.setImageResource(R.drawable.ytb_searching_failed);
				fast_connect_text_above.setText("连接失败，请重试");
				fast_connect_text_below.setVisibility(View.GONE);
				fast_connect_result_btn.setVisibility(View.VISIBLE);
				fast_connect_result_btn.setText("重试");
				fast_connect_result_btn.invalidate();
				fast_connect_result_btn.setTag("0");
				elian.StopSmartConnection();

			} else {

				tempdeviceList.clear();
				tempdeviceList.addAll(filterArrayList(FrameService.getDeviceList()));

				deviceList.clear();

				// With a non-empty snapshot only online devices whose id is absent from it count;
				// with an empty snapshot any online device counts.
				if (deviceList_old != null && deviceList_old.size() > 0) {
					for (int i = 0; i < tempdeviceList.size(); i++) {
						if (is_new_device(tempdeviceList.get(i).getDevice().getDeviceid())) {
							if (!tempdeviceList.get(i).isOffLine()) {
								deviceList.add(tempdeviceList.get(i));
							}
						}
					}
				} else {
					if (tempdeviceList != null && tempdeviceList.size() > 0) {
						for (int i = 0; i < tempdeviceList.size(); i++) {
							if (!tempdeviceList.get(i).isOffLine()) {
								deviceList.add(tempdeviceList.get(i));
							}
						}
					}
				}

				if (deviceList != null && deviceList.size() > 0) {
					fast_connect_result_img.setImageResource(R.drawable.ytb_searching1);
					fast_connect_text_above.setText("连接成功");
					fast_connect_text_below.setVisibility(View.GONE);
					fast_connect_result_btn.setVisibility(View.VISIBLE);
					fast_connect_result_btn.setText("返回首页");
					fast_connect_result_btn.invalidate();
					fast_connect_result_btn.setTag("1");
					elian.StopSmartConnection();
				} else {
					// Reposts only while nothing was found, so at most one poll chain is pending
					// and it ends on success or failure.
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	@Override
	protected void LoadFram() {

		setContentView(R.layout.fast_connect_ytb_result);

		fast_connect2_wifiname = getIntent().getExtras().getString("fast_connect2_wifiname");
		fast_connect2_wifipwd = getIntent().getExtras().getString("fast_connect2_wifipwd");

		fast_connect_result_img = (ImageView) findViewById(R.id.fast_connect_result_img);
		fast_connect_text_above = (TextView) findViewById(R.id.fast_connect_text_above);
		fast_connect_text_below = (TextView) findViewById(R.id.fast_connect_text_below);
		fast_connect_result_btn = (TextView) findViewById(R.id.fast_connect_result_btn);
		fast_connect_result_btn.setOnClickListener(this);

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

		elian = new ElianNative();

		startSearchDev();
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

		case R.id.fast_connect_result_btn:

			// The runnable set this tag when the button became visible: "0" after failure restarts
			// the search, anything else goes home.
			if (v.getTag().equals("0")) {
				startSearchDev();
			} else {

				Intent intent = new Intent(this, MainActivitys.class);
				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivitys
				// instance in the task, so the connect screens leave the back stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			break;
		}
	}

	private void startSearchDev() {
		reSend = 45;
		handler.sendEmptyMessage(1000);
		elian.InitSmartConnection(null, 1, 1);
		elian.StartSmartConnection(fast_connect2_wifiname, fast_connect2_wifipwd, "");

		tempdeviceList.clear();
		tempdeviceList.addAll(filterArrayList(FrameService.getDeviceList()));

		// Devices online before the broadcast starts go into the snapshot, so a device that was
		// already connected is not mistaken for the one just set up.
		deviceList_old.clear();

		if (tempdeviceList.size() > 0) {
			for (int i = 0; i < tempdeviceList.size(); i++) {
				if (!tempdeviceList.get(i).isOffLine()) {
					deviceList_old.add(tempdeviceList.get(i));
				}
			}
		}

		handler.postDelayed(runnable, 1000);

		fast_connect_result_img.setImageResource(R.drawable.ytb_searching_annimation);
		Animatable animationDrawable = (Animatable) fast_connect_result_img.getDrawable();
		animationDrawable.start();
		fast_connect_text_above.setText("正在连接......");
		fast_connect_text_below.setVisibility(View.VISIBLE);
		fast_connect_text_below.setText("一分钟内听到叮咚声，连接成功");
		fast_connect_result_btn.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		elian.StopSmartConnection();
		super.onDestroy();
	}

	/**
	 * Removes, in place from the list it is given, every later entry whose device id is empty or
	 * equals an earlier entry's id, and returns that same list. Example with ids [A, B, A, empty]:
	 * for i 0, j 1 keeps B, j 2 removes the second A and steps j and len back, then the empty
	 * entry now at 2 is removed, leaving [A, B]. The entry at index 0 is compared but never
	 * removed.
	 */
	private List<DeviceDisplay> filterArrayList(List<DeviceDisplay> templist) {
		int len = templist.size();
		for (int i = 0; i < len - 1; i++) {
			DeviceDisplay temp = templist.get(i);
			for (int j = i + 1; j < len; j++) {
				if (StringUtils.isNotEmpty(templist.get(j).getDevice().getDeviceid())) {
					if (temp.getDevice().getDeviceid().equals(templist.get(j).getDevice().getDeviceid())) {
						templist.remove(j);
						j--;
						len--;
					}
				} else {
					templist.remove(j);
					j--;
					len--;
				}
			}
		}
		return templist;
	}

	/**
	 * True unless the id equals the id of some device in the snapshot; an empty snapshot makes
	 * every id new.
	 */
	private boolean is_new_device(String id) {

		boolean is_new = true;

		for (int j = 0; j < deviceList_old.size(); j++) {
			if (id.equals(deviceList_old.get(j).getDevice().getDeviceid())) {
				is_new = false;
			}
		}

		return is_new;
	}
}
