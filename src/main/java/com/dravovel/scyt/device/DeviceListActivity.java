/*
 * Lists the playback devices known to FrameService and lets the user pick one: the choice is saved
 * under "devid" in shared preferences, a device-change broadcast is sent, and the screen finishes
 * with result 201. devices and names are filled in the same order, so a row position indexes
 * devices directly.
 */
package com.dravovel.scyt.device;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.PlainPage;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择播放设备：列出“手机播放”与找到的云听宝（在线/离线），选中后作为当前设备（"devid"），
 * 返回 201（devlist 为 true）
 */
public class DeviceListActivity extends CActivity {

	private final List<DeviceDisplay> devices = new ArrayList<DeviceDisplay>();

	@Override
	protected void LoadFram() {
		LinearLayout root = PlainPage.page(this, "选择设备");
		ListView list = PlainPage.list(root);
		List<String> names = new ArrayList<String>();
		String cur = SharePreferenceDataUtil.getSharedStringData(this, "devid");
		// A copy is taken while holding FrameService.deviceList's lock; the screen shows this
		// snapshot and does not follow later changes.
		synchronized (FrameService.deviceList) {
			devices.addAll(FrameService.getDeviceList());
		}
		for (DeviceDisplay d : devices) {
			String name = d.getDevice().getDeviceName();
			String state;
			// The local-playback entry gets no online or offline prefix.
			if (Constants.LOCAL_PLAY_FLAG.equals(d.getDevice().getDeviceid())) {
				state = "";
			} else {
				state = d.isOffLine() ? getString(R.string.offline_txt) : getString(R.string.online_txt);
			}
			// Each row is state, then name, then a check mark when the id matches the saved
			// "devid".
			names.add(state + (name == null ? "" : name) + (d.getDevice().getDeviceid().equals(cur) ? "  ✓" : ""));
		}
		list.setAdapter(PlainPage.textAdapter(this, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choose(devices.get(position));
			}
		});
	}

	private void choose(DeviceDisplay device) {
		// The preference is written before the broadcast, so anything reading "devid" after it
		// gets the new id.
		SharePreferenceDataUtil.setSharedStringData(this, "devid", device.getDevice().getDeviceid());
		sendBroadcast(new Intent("android.device.devchange"));
		Intent data = new Intent();
		// devlist is true for any cloud device and false for local playback.
		data.putExtra("devlist", !Constants.LOCAL_PLAY_FLAG.equals(device.getDevice().getDeviceid()));
		setResult(201, data);
		finish();
	}

	@Override
	protected void setId() {
	}

	@Override
	protected void InitView() {
	}
}
