/*
 * Builds the "mine" tab in code as a scrolling column of five clickable text rows. The first row's
 * text comes from refreshUser, which reads Constants.isLogin, Constants.userMode and the
 * "isnewmsg" preference. refreshUser runs when the view is created, on every resume, and when a
 * "cloundbox.play.mycloudbox" broadcast arrives. The receiver is registered in onResume and
 * unregistered in onPause, so broadcasts are handled only between those two calls. Every row
 * shares this fragment as its click listener, and onClick tells rows apart by comparing the
 * clicked view with the stored row fields.
 */
package com.dravovel.scyt.mycloudbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.custom.CustomActivity;
import com.dravovel.scyt.fast_connect.FastConnectYtb1Activity;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mymsg.MyMsgActivity;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.setting.FirmwareActivity;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

/**
 * “我的”页卡：登录/个人资料、我的定制、快速连接云听宝、固件升级、设置。
 * 收到 "cloundbox.play.mycloudbox" 广播（有新消息）时刷新登录行与新消息提示。
 */
public class MyCloudBoxMainFragment extends CFragment implements View.OnClickListener {

	private TextView userRow;
	private TextView customRow;
	private TextView connectRow;
	private TextView firmwareRow;
	private TextView settingRow;
	/**
	 * Non-null exactly while registered; onResume and onPause both rely on this to avoid
	 * registering twice or unregistering an unregistered receiver.
	 */
	private MyCloudBoxReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		scroll.setBackgroundColor(0xfff2f2f2);
		LinearLayout list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Starts with empty text; the refreshUser call below fills in the name or login prompt.
		// The top margins of 28 and 20 set the first and last rows apart, and 2 gives thin gaps
		// between the middle rows.
		userRow = addRow(list, "", 28);
		customRow = addRow(list, "我的定制", 2);
		connectRow = addRow(list, "快速连接云听宝", 2);
		firmwareRow = addRow(list, "固件升级", 2);
		settingRow = addRow(list, "设置", 20);
		refreshUser();
		return scroll;
	}

	/**
	 * Every row uses this fragment as its click listener, so onClick must handle any row added
	 * here.
	 */
	private TextView addRow(LinearLayout list, String text, int topMargin) {
		TextView tv = new TextView(getActivity());
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(0xff333333);
		tv.setBackgroundColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(40, 36, 40, 36);
		tv.setOnClickListener(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = topMargin;
		list.addView(tv, lp);
		return tv;
	}

	/** 登录行：已登录显示昵称（没有昵称时显示手机号），未登录显示“点击登录” */
	private void refreshUser() {
		// The receiver can fire before the view exists or after the fragment is detached;
		// returning early avoids touching a missing view or activity.
		if (userRow == null || getActivity() == null) {
			return;
		}
		String text;
		if (Constants.isLogin && Constants.userMode != null) {
			String nick = Constants.userMode.getNickName();
			// A null or empty nickname falls back to the phone number. For example, nick "" shows
			// the phone, while nick "Lee" shows "Lee".
			text = nick != null && nick.length() > 0 ? nick : Constants.userMode.getPhone();
		} else {
			text = "点击登录";
		}
		// The hint is appended on top of either the name or the login prompt.
		if (SharePreferenceDataUtil.getSharedBooleanData(getActivity(), "isnewmsg")) {
			text += "  (有新消息)";
		}
		userRow.setText(text);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUser();
		// Guards against a second registration if onResume runs while a receiver is still held.
		if (receiver == null) {
			receiver = new MyCloudBoxReceiver();
			getActivity().registerReceiver(receiver, new IntentFilter("cloundbox.play.mycloudbox"));
		}
	}

	@Override
	public void onPause() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			// Cleared so the next onResume registers a fresh receiver.
			receiver = null;
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Uses the same login test as refreshUser, so the row text and the click target agree.
		boolean login = Constants.isLogin && Constants.userMode != null;
		Intent intent = null;
		if (v == userRow) {
			intent = new Intent(getActivity(), login ? MyMsgActivity.class : LoginsActivity.class);
		} else if (v == customRow) {
			intent = new Intent(getActivity(), login ? CustomActivity.class : LoginsActivity.class);
		} else if (v == connectRow) {
			intent = new Intent(getActivity(), FastConnectYtb1Activity.class);
		} else if (v == firmwareRow) {
			intent = new Intent(getActivity(), FirmwareActivity.class);
			// Looks up the device saved under "devid"; if none is found, FirmwareActivity still
			// opens, but without the "softNo" extra.
			DeviceDisplay device = FrameService.getCurrentDevice(
					SharePreferenceDataUtil.getSharedStringData(getActivity(), "devid"), false);
			if (device != null) {
				intent.putExtra("softNo", device.getDevice().getSoftvers());
			}
		} else if (v == settingRow) {
			intent = new Intent(getActivity(), AppSetActivity.class);
		}
		// Null only when the clicked view is none of the five rows.
		if (intent != null) {
			startActivity(intent);
		}
	}

	private class MyCloudBoxReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshUser();
		}
	}
}
