/*
 * Binds each GameListBean to a gamelist_item row and loads its image through the shared Universal
 * Image Loader. The list is held by reference, so the caller changes it and calls
 * notifyDataSetChanged. Taps are sent to one listener as (position, type): 0 for the row body and
 * 1 for the play button.
 */
package com.dravovel.scyt.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

	private List<GameListBean>	gameListBeans;

	private Context				context;

	private LayoutInflater		inflater;

	private ImageLoader			imageLoader;

	public interface GameListAdapterListener {
		public void setClick(int position, int type);
	}

	/**
	 * Has to be set before any row is clicked, because the click handlers call it directly.
	 */
	private GameListAdapterListener	gameListAdapterListener;

	/**
	 * The list is kept as passed, not copied, so later changes to it show up on the next refresh.
	 * ImageLoader is the library's singleton, and it is initialised here with the default
	 * configuration.
	 */
	public GameListAdapter(List<GameListBean> gameListBeans, Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.gameListBeans = gameListBeans;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		return gameListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return gameListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list is refilled.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A new row is inflated and its views looked up only when there is no recycled view;
		// otherwise the holder stored in the tag is reused.
		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.gamelist_item, null);

			viewHolder.choiceness_mains = (LinearLayout) convertView
					.findViewById(R.id.choiceness_mains);
			viewHolder.headphoness = (ImageView) convertView
					.findViewById(R.id.headphoness);
			viewHolder.names = (TextView) convertView.findViewById(R.id.names);
			viewHolder.game_type = (TextView) convertView
					.findViewById(R.id.game_type);
			viewHolder.descriptions = (TextView) convertView
					.findViewById(R.id.descriptions);
			viewHolder.game_number = (TextView) convertView
					.findViewById(R.id.game_number);
			viewHolder.game_paly = (TextView) convertView
					.findViewById(R.id.game_paly);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}

		// A row with no image URL skips the load. Its view is cleared so a recycled view does
		// not keep the previous row's picture.
		if (gameListBeans.get(position).getGameImg() != null) {

			imageLoader.displayImage(gameListBeans.get(position).getGameImg(),
					viewHolder.headphoness);

		} else {

			imageLoader.cancelDisplayTask(viewHolder.headphoness);
			viewHolder.headphoness.setImageDrawable(null);

		}

		// Listeners are set again on every bind, capturing the current final position, so a
		// recycled row reports the row it now shows and not the one it was created for.
		viewHolder.choiceness_mains.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameListAdapterListener.setClick(position, 0);
			}
		});

		viewHolder.names.setText(gameListBeans.get(position).getGameName());

		viewHolder.game_type.setText(gameListBeans.get(position).getGameType());

		viewHolder.descriptions.setText(gameListBeans.get(position)
				.getGameContent());

		// The count is shown as text with a suffix added and is not parsed.
		viewHolder.game_number.setText(gameListBeans.get(position)
				.getGameCount() + "在玩");

		viewHolder.game_paly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameListAdapterListener.setClick(position, 1);
			}
		});

		return convertView;
	}

	private final class ViewHolder {
		public LinearLayout	choiceness_mains;
		public ImageView	headphoness;
		public TextView		names;
		public TextView		game_type;
		public TextView		descriptions;		// 描述
		public TextView		game_number;		// 在玩人数
		public TextView		game_paly;			// 玩
	}

	public GameListAdapterListener getGameListAdapterListener() {
		return gameListAdapterListener;
	}

	public void setGameListAdapterListener(
			GameListAdapterListener gameListAdapterListener) {
		this.gameListAdapterListener = gameListAdapterListener;
	}

}
