/*
 * Binds recommendation entries into list rows with the same row layout, holder reuse and play
 * callback as the guess-more adapter. In this adapter the image shape depends only on the item's
 * type. The count text is hidden in every branch, and the time label is shown only for mType 4.
 * The item type drives image size and play-button visibility, while the fixed mType reshapes the
 * text fields. Clicks are handed to the IFastPlay given to setFastPlay.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;

import java.util.List;

public class ChoicenessListViewAdapter extends BaseAdapter {
	private List<RecommendBean.ConBean.DetailListBean> albumList;
	private LayoutInflater layoutInflater;
	/**
	 * Fixed for the adapter's lifetime, so settings keyed only on it match across every recycled
	 * row.
	 */
	private String mType;
	private Context con;
	private String id;

	/**
	 * Called by every play listener, so it must be set before a play button can be clicked.
	 */
	private IFastPlay fastPlay;

	public IFastPlay getFastPlay() {
		return fastPlay;
	}

	public void setFastPlay(IFastPlay fastPlay) {
		this.fastPlay = fastPlay;
	}

	private class ViewHolder {
		private LinearLayout choiceness_main;
		private YImageView headphone;
		private ImageView headphones;
		private TextView name;
		private TextView descriptions;
		private TextView compere;
		private ImageView microphone;
		private ImageView overlayImg;
		private ImageView ivDuration;
		private TextView tvDuration;
		private TextView countTxt;
		private View topLine;
		private View bottomLine;
		/**
		 * Container of the count text, looked up only in this adapter and hidden for type 3 or -3
		 * items.
		 */
		private RelativeLayout rlCount;

	}

	/**
	 * Holds the given list by reference; it must be non-null because getCount reads its size.
	 */
	public ChoicenessListViewAdapter(Context con,
			List<RecommendBean.ConBean.DetailListBean> list, String type,
			String id) {
		this.layoutInflater = LayoutInflater.from(con);
		this.albumList = list;
		this.mType = type;
		this.con = con;
		this.id = id;
	}

	/**
	 * Replaces only the reference; a call to notifyDataSetChanged is what makes the list redraw.
	 */
	public void setList(List<RecommendBean.ConBean.DetailListBean> list) {
		this.albumList = list;
	}

	@Override
	public int getCount() {
		return this.albumList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.albumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return (long) position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = this.layoutInflater.inflate(
					R.layout.choiceness_type_listview_item, null);
			viewHolder.choiceness_main = (LinearLayout) convertView
					.findViewById(R.id.choiceness_main);
			viewHolder.headphone = (YImageView) convertView
					.findViewById(R.id.headphone);
			viewHolder.headphones = (ImageView) convertView
					.findViewById(R.id.headphones);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.descriptions = (TextView) convertView
					.findViewById(R.id.descriptions);
			viewHolder.compere = (TextView) convertView
					.findViewById(R.id.compere);
			viewHolder.microphone = (ImageView) convertView
					.findViewById(R.id.microphone);

			viewHolder.ivDuration = (ImageView) convertView
					.findViewById(R.id.iv_duration);
			viewHolder.tvDuration = (TextView) convertView
					.findViewById(R.id.tv_duration);
			viewHolder.overlayImg = (ImageView) convertView
					.findViewById(R.id.overlay_img);
			viewHolder.countTxt = (TextView) convertView
					.findViewById(R.id.count_txt);
			viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
			viewHolder.topLine = convertView.findViewById(R.id.top_line);
			viewHolder.rlCount = (RelativeLayout) convertView
					.findViewById(R.id.rl_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Visibility that depends on the item is set on every bind because rows are recycled.
		viewHolder.choiceness_main.setVisibility(View.VISIBLE);
		final String type = this.albumList.get(position).getType();
		viewHolder.topLine.setVisibility(View.GONE);
		// Only the item type chooses the shape here: 3 or -3 get the rectangle size, and every
		// other type gets the square size for both sides.
		if ("3".equals(type) || "-3".equals(type)) {
			int width = (int) this.con
					.getResources()
					.getDimension(R.dimen.list_rectangle_width);
			int height = (int) this.con
					.getResources()
					.getDimension(R.dimen.list_rectangle_height);
			viewHolder.overlayImg.getLayoutParams().width = width;
			viewHolder.headphone.getLayoutParams().width = width;
			viewHolder.headphone.getLayoutParams().height = height;
			YPic.with(con).into(viewHolder.headphone)
					.resize(width, height)
					.placeHolder(R.drawable.default_play)
					.load(this.albumList.get(position).getLogo());

			// Rectangle rows hide both the count text and its container.
			viewHolder.countTxt.setVisibility(View.GONE);
			viewHolder.rlCount.setVisibility(View.GONE);

		} else {
			int width = (int) this.con
					.getResources()
					.getDimension(R.dimen.template_single_square_size);
			int height = (int) this.con
					.getResources()
					.getDimension(R.dimen.template_single_square_size);
			viewHolder.overlayImg.getLayoutParams().width = width;
			viewHolder.headphone.getLayoutParams().width = width;
			viewHolder.headphone.getLayoutParams().height = height;
			YPic.with(con).into(viewHolder.headphone)
					.resize(width, height)
					.placeHolder(R.drawable.default_play)
					.load(this.albumList.get(position).getLogo());

		}
		// The play button, overlay and host line show only when the type is 12 or accepted by
		// Util.isAlbum, and is not -11.
		boolean is_show = false;
		if ("12".equals(type) || Util.isAlbum(type)) {
			if ("-11".equals(type)) {
				viewHolder.microphone.setVisibility(View.GONE);
				viewHolder.headphones.setVisibility(View.GONE);
				viewHolder.overlayImg.setVisibility(View.GONE);
				viewHolder.compere.setVisibility(View.GONE);
			} else {
				viewHolder.headphones.setVisibility(View.VISIBLE);
				viewHolder.overlayImg.setVisibility(View.VISIBLE);
				viewHolder.compere.setVisibility(View.VISIBLE);
				is_show = true;
			}
		} else {
			viewHolder.headphones.setVisibility(View.INVISIBLE);
			is_show = false;
			viewHolder.microphone.setVisibility(View.GONE);
			viewHolder.overlayImg.setVisibility(View.GONE);
			viewHolder.compere.setVisibility(View.GONE);
		}

		// Each setOnClickListener call replaces the previous listener, so the last block that
		// applies decides what a click does. mType 6 and 12 override these two blocks.
		if ("4".equals(type) && is_show == true && !"5".equals(type)) {
			viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fastPlay.play(albumList.get(position),position);
				}
			});
		}

		if (is_show == true && !"5".equals(type)) {
			viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fastPlay.play(albumList.get(position),position);
				}
			});
		}

		// An mType 6 click uploads a user action when the album id is non-empty, then always
		// starts playback.
		if ("6".equals(mType)) {
			viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(albumList.get(position).getAlbumId())) {
						UploadUserAction.UploadAction(id, albumList.get(
								position).getAlbumId(), albumList.get(position)
								.getProviderCode(), "13", "");
					}

					fastPlay.play(albumList.get(position),position);


				}
			});
			// The click count is written into the view, but the view stays hidden, as it does in
			// every row of this adapter.
			viewHolder.countTxt.setVisibility(View.GONE);
			viewHolder.countTxt.setText(albumList.get(position).getClickCount()
					+ "");
			viewHolder.compere.setVisibility(View.VISIBLE);
			viewHolder.compere.setText(albumList.get(position).getUserNames());
		} else {
			viewHolder.countTxt.setVisibility(View.GONE);
		}

		viewHolder.name.setText(this.albumList.get(position).getName());
		viewHolder.descriptions.setText(this.albumList.get(position)
				.getDescriptions());
		// Fallback host text used when getUserNames is empty.
		String usernames = "暂无";
		if (!TextUtils.isEmpty(this.albumList.get(position).getUserNames())) {
			usernames = this.albumList.get(position).getUserNames();
		}
		// Applies to every row and so replaces the mType 6 host text set above with the names or
		// the fallback.
		viewHolder.compere.setText(usernames);

		// mType 1, 2 and 6 swap the two text views, so the item's description appears in the name
		// view and its name in the description view.
		if ("2".equals(mType) || "1".equals(mType) || "6".equals(mType)) {
			viewHolder.descriptions
					.setText(this.albumList.get(position).getName());
			viewHolder.name.setText(this.albumList.get(position)
					.getDescriptions());

			if ("6".equals(mType)) {
				viewHolder.compere.setVisibility(View.VISIBLE);
			}
		}

		// mType 12 restores the name and hides the description. The start time written to the time
		// label is then hidden by the reset just below.
		if ("12".equals(mType)) {
			viewHolder.name.setText(this.albumList.get(position).getName());
			viewHolder.descriptions.setVisibility(View.GONE);
			viewHolder.tvDuration.setText(this.albumList.get(position)
					.getStartTime());
			viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fastPlay.play(albumList.get(position),position);
				}
			});
		}
		// Both duration views start hidden on each bind; only mType 4 turns the time label back
		// on.
		viewHolder.ivDuration.setVisibility(View.GONE);
		viewHolder.tvDuration.setVisibility(View.GONE);
		// mType 4 lets the name wrap to two lines, hides the description and shows the creation
		// time formatted by TimerUtils.getFormatTime, with the host line always visible.
		if ("4".equals(mType)) {
			viewHolder.compere.setVisibility(View.VISIBLE);
			viewHolder.compere.setText(usernames);
			viewHolder.descriptions.setVisibility(View.GONE);
			viewHolder.name.setSingleLine(false);
			viewHolder.name.setMaxLines(2);
			viewHolder.tvDuration.setVisibility(View.VISIBLE);
			viewHolder.tvDuration.setText(TimerUtils
					.getFormatTime(this.albumList.get(position).getCreateTime()));

		}
		return convertView;
	}

}
