/*
 * List adapter that shows one row per Wi-Fi scan result: its SSID, a lock icon for secured
 * networks, and either a signal-strength icon or, for the one row set by setSelect, a status
 * chosen by the state code. Row views are inflated only when no recycled view is passed in, and
 * their children are cached in a ViewHolder stored in the row's tag.
 */
package com.dravovel.scyt.fast_connect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravovel.scyt.R;

import java.util.List;

public class SetWifiAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<ScanResult> scanResults;
	/**
	 * select is the row position given a status and state is its code; select at -1 matches no
	 * row, so every row shows signal until setSelect is called.
	 */
	private int state = -1;
	private int select = -1;

	public SetWifiAdapter(Context context, List<ScanResult> scanResults) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(this.context);
		this.scanResults = scanResults;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select, int state) {
		this.select = select;
		this.state = state;
	}

	public int getCount() {
		return scanResults.size();
	}

	public Object getItem(int position) {
		return scanResults.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.wifi_lv_item, null);
			viewHolder.select = (ImageView) convertView.findViewById(R.id.wifi_state_icon);
			viewHolder.devName = (TextView) convertView.findViewById(R.id.wifi_name);
			viewHolder.loadImg = (ProgressBar) convertView.findViewById(R.id.wifi_state_anim);
			viewHolder.lockedImg = (ImageView) convertView.findViewById(R.id.wifi_locked_icon);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String ssid = scanResults.get(position).SSID;
		viewHolder.devName.setText(ssid);

		// Only a capabilities string equal to "[ESS]", ignoring case, hides the lock; anything
		// else, including one that lists a security scheme, shows it.
		if ("[ESS]".equalsIgnoreCase(scanResults.get(position).capabilities)) {
			viewHolder.lockedImg.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.lockedImg.setVisibility(View.VISIBLE);
		}

		// States other than 101, 102 and 103 change nothing on the selected row, so it keeps
		// whatever the recycled view last showed.
		if (select == position) {
			if (state == 101) {
				viewHolder.select.setVisibility(View.VISIBLE);
				viewHolder.loadImg.setVisibility(View.GONE);
				viewHolder.select.setBackgroundResource(R.drawable.set_wifi_suc);
			} else if (state == 102) {
				viewHolder.select.setVisibility(View.GONE);
				viewHolder.loadImg.setVisibility(View.VISIBLE);
			} else if (state == 103) {
				viewHolder.loadImg.setVisibility(View.GONE);
				viewHolder.select.setVisibility(View.VISIBLE);
				viewHolder.select.setBackgroundResource(R.drawable.set_wifi_error);
			}
		} else {
			viewHolder.select.setVisibility(View.VISIBLE);

			System.out.println(scanResults.get(position).SSID + "///" + scanResults.get(position).level + "///"
					+ scanResults.get(position).capabilities + "///" + scanResults.get(position).BSSID);

			// level is in dBm, so 110 minus its absolute value grows with strength: -60 gives 50,
			// bucket 3 and signal_75; -90 gives 20, bucket 1 and signal_25.
			switch (curSignal(110 - Math.abs(scanResults.get(position).level))) {
			case 1:
				viewHolder.select.setBackgroundResource(R.drawable.signal_25);
				break;
			case 2:
				viewHolder.select.setBackgroundResource(R.drawable.signal_50);
				break;
			case 3:
				viewHolder.select.setBackgroundResource(R.drawable.signal_75);
				break;
			case 4:
				viewHolder.select.setBackgroundResource(R.drawable.signal_100);
				break;
			}
			viewHolder.loadImg.setVisibility(View.GONE);
		}

		return convertView;
	}

	private final class ViewHolder {
		public ImageView select;
		public TextView devName;
		public ProgressBar loadImg;
		public ImageView lockedImg;
	}

	/**
	 * Maps a score to 1 to 4 in steps of 25: below 25 is 1, 25 to 49 is 2, 50 to 74 is 3, and 75
	 * or more is 4.
	 */
	public int curSignal(int signal) {

		int cs = 1;

		if (signal < 25) {
			cs = 1;
		} else if (signal >= 25 && signal < 50) {
			cs = 2;
		} else if (signal >= 50 && signal < 75) {
			cs = 3;
		} else if (signal >= 75) {
			cs = 4;
		}

		return cs;
	}
}
