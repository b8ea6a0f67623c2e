/*
 * Screen that lists nearby Wi-Fi networks from mWifiAdmin and passes the tapped SSID back through
 * FastConnectYtb2Activity.wifi_name before closing. Each scan request is followed by a message
 * 1000 ms later whose handler reads the scan list, builds a new SetWifiAdapter and hides the wait
 * dialog; pull-to-refresh repeats the same steps.
 */
package com.dravovel.scyt.fast_connect;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.device.DeviceListView;
import com.dravovel.scyt.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingWifiActivity extends CActivity implements View.OnClickListener {

	private RelativeLayout setwifi_back;

	private DeviceListView wifiListview;

	private WifiAdmin mWifiAdmin;
	private List<ScanResult> scanResults = new ArrayList<ScanResult>();
	private SetWifiAdapter setWifiAdapter;

	@Override
	protected void LoadFram() {
		setContentView(R.layout.setwifi_activity);
		mWifiAdmin = new WifiAdmin(SettingWifiActivity.this);
		mWifiAdmin.startScan();
		wifiListview = (DeviceListView) findViewById(R.id.wifi_list);
		wifiListview.setonRefreshListener(new RefreshListener());
		wifiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The clicked position is one more than the index in scanResults, so position 1
				// picks the first result.
				FastConnectYtb2Activity.wifi_name = scanResults.get(arg2 - 1).SSID;
				finish();
			}
		});
		setwifi_back = (RelativeLayout) findViewById(R.id.setwifi_back);
		setwifi_back.setOnClickListener(this);
		// The wait dialog is shown only if none is already up, and the message handler dismisses
		// it once the list is set.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中");
		}
		mWifiAdmin.startScan();
		handler.sendEmptyMessageDelayed(1000, 1000);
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
		case R.id.setwifi_back:
			finish();
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				scanResults = mWifiAdmin.getWifiList();
				// A null or empty list is replaced by a new empty one so the adapter and the click
				// handler always index a real list.
				if (scanResults != null && scanResults.size() > 0) {
					setWifiAdapter = new SetWifiAdapter(SettingWifiActivity.this, scanResults);
				} else {
					scanResults = new ArrayList<ScanResult>();
					setWifiAdapter = new SetWifiAdapter(SettingWifiActivity.this, scanResults);
				}
				wifiListview.setAdapter(setWifiAdapter);
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				break;
			}
		}
	};

	public class RefreshListener implements DeviceListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(SettingWifiActivity.this, "加载中");
			}
			mWifiAdmin.startScan();
			handler.sendEmptyMessageDelayed(1000, 1000);
			// Completion is signaled right away, before the delayed message loads the new list;
			// the wait dialog covers the gap.
			wifiListview.onRefreshComplete();
		}
	}
}
