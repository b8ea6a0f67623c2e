/*
 * Builds each featured section row in code on every getView call and ignores convertView. A row is
 * a title followed by album cells, three to a horizontal line with equal weights. Rows of type
 * "11" show the first promoter image from the Feed. When there is no image, the adapter asks the
 * host once, through refresh posted to the row, to deal with the empty ad row. Album taps go to
 * the MZhuanJiPaly listener with the album and the tapped cell.
 */
package com.dravovel.scyt.choiceness;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.classifycontent.AlbumMode;
import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.util.StringUtils;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.view.feed.Feed;

import java.util.List;

/**
 * 精选页的栏目列表：每行一个栏目（标题 + 专辑格子，每行三个），点专辑通知 MZhuanJiPaly.play。
 * 类型 "11" 的行是广告位：有广告时显示广告图，没有时通知 refresh（由页面去掉广告行）。
 */
public class ChoicenessTypeAdapter extends BaseAdapter {

	public interface MZhuanJiPaly {
		void play(AlbumMode album, View view);

		void refresh();
	}

	private static final int COLUMNS = 3;

	private final Activity context;
	private final String slotId;
	private final Feed feed;
	private final List<ChoicenessTypeMode> list;
	private MZhuanJiPaly zhuanJiPlay;
	/**
	 * Set when the first refresh is posted and never reset in this class, so later empty ad rows
	 * from the same adapter send no further refresh.
	 */
	private boolean refreshSent = false;

	public ChoicenessTypeAdapter(Activity context, String slotId, Feed feed, List<ChoicenessTypeMode> list) {
		this.context = context;
		this.slotId = slotId;
		this.feed = feed;
		this.list = list;
	}

	public void setZhuanJiPlay(MZhuanJiPaly zhuanJiPlay) {
		this.zhuanJiPlay = zhuanJiPlay;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoicenessTypeMode mode = list.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(20, 16, 20, 16);
		if ("11".equals(mode.getType())) {
			Promoter promoter = null;
			// Only the first promoter is used. A null feed, a null list or an empty list means no
			// ad.
			if (feed != null && feed.getPromoters() != null && feed.getPromoters().size() > 0) {
				promoter = feed.getPromoters().get(0);
			}
			if (promoter != null && StringUtils.isNotEmpty(promoter.img)) {
				ImageView img = new ImageView(context);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance(context).addTask(promoter.img, img);
				row.addView(img, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(100)));
			} else if (!refreshSent && zhuanJiPlay != null) {
				refreshSent = true;
				// Posting runs refresh after getView has returned, instead of while the row is
				// still being built.
				row.post(new Runnable() {
					@Override
					public void run() {
						zhuanJiPlay.refresh();
					}
				});
			}
			// An ad row without an image comes back empty, with only its padding.
			return row;
		}
		TextView title = new TextView(context);
		title.setText(mode.getName() == null ? "" : mode.getName());
		title.setTextSize(16);
		title.setTextColor(0xff333333);
		title.setPadding(0, 0, 0, 12);
		row.addView(title);
		List<AlbumMode> albums = mode.getAlbumlist();
		if (albums != null) {
			LinearLayout line = null;
			for (int i = 0; i < albums.size(); i++) {
				// A new line starts at indexes 0, 3, 6 and so on, so five albums give a line of
				// three and then a line of two.
				if (i % COLUMNS == 0) {
					line = new LinearLayout(context);
					line.setOrientation(LinearLayout.HORIZONTAL);
					row.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				line.addView(albumView(albums.get(i)), new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			if (line != null) {
				// Pads the last line with empty weighted views so its cells keep the width of
				// cells in full lines. For example, 5 albums leave remainder 2, so one filler is
				// added (i = 2). Remainder 0 adds none because the loop needs i > 0.
				for (int i = albums.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
					line.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
				}
			}
		}
		return row;
	}

	private View albumView(final AlbumMode album) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		cell.setPadding(8, 8, 8, 8);
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setImageResource(R.drawable.default_play);
		// Without a logo, the default_play image stays in place.
		if (StringUtils.isNotEmpty(album.getLogo())) {
			ImageLoader.getInstance(context).addTask(album.getLogo(), img);
		}
		cell.addView(img, new LinearLayout.LayoutParams(px(80), px(80)));
		TextView name = new TextView(context);
		name.setText(album.getAlbumName() == null ? "" : album.getAlbumName());
		name.setTextSize(13);
		name.setTextColor(Color.DKGRAY);
		name.setSingleLine(true);
		name.setGravity(Gravity.CENTER);
		cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zhuanJiPlay != null) {
					zhuanJiPlay.play(album, v);
				}
			}
		});
		return cell;
	}

	/** dp 转像素 */
	private int px(int dp) {
		// The cast truncates. For example, 80 dp at density 1.33 is 106.4, which becomes 106 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	public String getSlotId() {
		return slotId;
	}
}
