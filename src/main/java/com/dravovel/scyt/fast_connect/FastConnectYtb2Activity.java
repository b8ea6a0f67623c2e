/*
 * Second step of the connect flow: collects a Wi-Fi name and password and hands them as extras to
 * FastConnectYtbResultActivity. The name field starts with the SSID the phone is currently joined
 * to. Tapping the name opens SettingWifiActivity, which writes the chosen SSID into the static
 * wifi_name, and onResume copies it into the field when the user comes back. InitView reads
 * ssid_name, so it relies on LoadFram having bound the views first.
 */
package com.dravovel.scyt.fast_connect;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.view.SettingTopView;
import com.mediatek.elian.ElianNative;

public class FastConnectYtb2Activity extends CActivity implements View.OnClickListener {

	private String mConnectedSsid;
	private WifiManager mWifiManager;
	private String ssidName;
	private String ssidPass;

	private TextView ssid_name;
	private EditText ssid_pass;
	/**
	 * Hand-back slot shared with SettingWifiActivity: null means no new choice; it is cleared
	 * before the picker opens and on destroy, so a stale pick is not shown later.
	 */
	public static String wifi_name = null;

	private TextView start_connect;

	private SettingTopView topView;

	@Override
	protected void LoadFram() {
		setContentView(R.layout.fast_connect_ytb2);

		ssid_name = (TextView) findViewById(R.id.ssid_name);
		ssid_name.setOnClickListener(this);
		ssid_pass = (EditText) findViewById(R.id.ssid_pass);
		start_connect = (TextView) findViewById(R.id.start_connect);
		start_connect.setOnClickListener(this);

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

		// A failed library load is only logged; the screen still goes on to fill in the current
		// SSID.
		boolean result = ElianNative.LoadLib();
		if (result == false) {
			System.out.println("Error,can't load elianjni lib");
		}
		mWifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		if (mWifiManager.isWifiEnabled()) {
			WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
			mConnectedSsid = connectionInfo.getSSID();
			int iLen = mConnectedSsid.length();
			if (iLen != 0) {
				// Android reports a UTF-8 SSID wrapped in double quotes, so "\"Home\"" becomes
				// Home; an unquoted value is used as is.
				if (mConnectedSsid.startsWith("\"") && mConnectedSsid.endsWith("\"")) {
					mConnectedSsid = mConnectedSsid.substring(1, iLen - 1);
				}
				ssid_name.setText(mConnectedSsid);
			}

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ssid_name:

			wifi_name = null;
			Intent intent = new Intent(this, SettingWifiActivity.class);
			startActivity(intent);

			break;

		case R.id.start_connect:

			ssidName = ssid_name.getText().toString();
			ssidPass = ssid_pass.getText().toString();

			// The name must be non-empty; the password may be empty so that an open network can
			// be used.
			if (null == ssidName || ssidName.equals("")) {
				Toast.makeText(this, "Wifi名称不能为空！", Toast.LENGTH_SHORT).show();
			} else if (null == ssidPass) {
				Toast.makeText(this, "Wifi密码不能为空！", Toast.LENGTH_SHORT).show();
			} else {

				Intent intents = new Intent(this, FastConnectYtbResultActivity.class);
				// These two keys must match the ones FastConnectYtbResultActivity reads in its
				// LoadFram.
				intents.putExtra("fast_connect2_wifiname", ssidName);
				intents.putExtra("fast_connect2_wifipwd", ssidPass);
				startActivity(intents);
			}

			break;

		case R.id.my_cloudbox_back_img:

			finish();

			break;

		}

	}

	@Override
	protected void onResume() {

		// Only a non-null pick overwrites the field, so coming back from the picker without
		// choosing keeps the current name.
		if (wifi_name != null) {
			ssid_name.setText(wifi_name);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		wifi_name = null;
		super.onDestroy();
	}
}
