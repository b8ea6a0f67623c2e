/*
 * Lists a radio station's programmes, one row per entry, each showing a status badge, time range,
 * name, anchors and logo. Tapping a row sends it along a path chosen by the entry's type ("1"
 * live, "2" replay, any other upcoming) and by interactiveModelType ("1" uses MyPlayer or
 * PlayActivity, other values go through gotoLiveRoom). gotoLiveRoom copies the entry into the
 * shared Constants.curEntity, starts or pauses MyPlayer, and opens a chat room activity.
 * Constants.currentInteractiveType, Constants.curEntity and Constants.curColumnId are static state
 * that the opened screens read after this adapter writes them.
 */
package com.dravovel.xlyt.module.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;

import java.util.List;

/**
 * 电台的条目
 */
public class RadioMode4Adapter extends BaseAdapter {

	/**
	 * Entries are read again by position inside click listeners, so the list must not be reordered
	 * between binding and click.
	 */
	private List<ProgramListModel.ProgramItem.ProgamlistEntity> dataList;
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Compared against "1", "2" and "3" to choose between the player screen and the two chat room
	 * activities.
	 */
	private String interactiveModelType;
	/**
	 * Stream passed to gotoLiveRoom for live and upcoming entries; replays use the entry's own
	 * play URL instead.
	 */
	private String playUrl;
	/**
	 * Never shown in a row; gotoLiveRoom copies it into Constants.curEntity.
	 */
	private String broadcastName;

	public RadioMode4Adapter(Context con, List<ProgramListModel.ProgramItem.ProgamlistEntity> dataList, String interactiveModelType, String playUrl, String broadcastName) {
		this.context = con;
		layoutInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.interactiveModelType = interactiveModelType;
		this.playUrl = playUrl;
		this.broadcastName = broadcastName;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the entity; callers needing data must use dataList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Rows are inflated once and then recycled, with their views cached in a ViewHolder stored
		// as the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.radiomode4_item, null);
			viewHolder.radiomode4_item_image = (ImageView) convertView.findViewById(R.id.radiomode4_item_image);
			viewHolder.radiomode4_item_state = (TextView) convertView.findViewById(R.id.radiomode4_item_state);
			viewHolder.radiomode4_item_time = (TextView) convertView.findViewById(R.id.radiomode4_item_time);
			viewHolder.radiomode4_item_acolumname = (TextView) convertView.findViewById(R.id.radiomode4_item_acolumname);
			viewHolder.radiomode4_item_anchorname = (TextView) convertView.findViewById(R.id.radiomode4_item_anchorname);
			viewHolder.radiomode4_item_playstate = (ImageView) convertView.findViewById(R.id.radiomode4_item_playstate);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// getType() is dereferenced here with no null check, so every entry must have a non-null
		// type; any value other than "1" or "2" falls through to the upcoming badge.
		if (dataList.get(position).getType().equals("1")) {
			viewHolder.radiomode4_item_state.setText("正在直播");
			viewHolder.radiomode4_item_state.setBackgroundResource(R.drawable.shape_playing_bg);
		} else if (dataList.get(position).getType().equals("2")) {
			viewHolder.radiomode4_item_state.setText("回听");
			viewHolder.radiomode4_item_state.setBackgroundResource(R.drawable.shape_played_bg);

		} else {
			viewHolder.radiomode4_item_state.setText("待播");
			viewHolder.radiomode4_item_state.setBackgroundResource(R.drawable.shape_unplay_bg);
		}


		viewHolder.radiomode4_item_time.setText(dataList.get(position).getStartTime() + "-" + dataList.get(position).getEndTime());
		viewHolder.radiomode4_item_acolumname.setText(dataList.get(position).getName());
		// With anchors A and B the text becomes "主播: A B " with a trailing space; with a null list
		// only the prefix is shown.
		String anchorName = "主播: ";
		if (dataList.get(position) != null && dataList.get(position).getAnchorpersonList() != null) {
			for (int i = 0; i < dataList.get(position).getAnchorpersonList().size(); i++) {
				anchorName = anchorName + dataList.get(position).getAnchorpersonList().get(i).getAnchorpersonName() + " ";
			}
		}
		viewHolder.radiomode4_item_anchorname.setText(anchorName);
		// The last logo is used: with three logos the URL comes from index 2. An empty list shows
		// the default image, which also clears any image left on a recycled row.
		if (dataList.get(position).getLogoList().size() > 0) {
			String picUrl = dataList.get(position).getLogoList().get(dataList.get(position).getLogoList().size() - 1).getUrl();
			YPic.with(context)
				.into(viewHolder.radiomode4_item_image)
				.resize(YPic.screenWidth, 86)
				.placeHolder(R.drawable.default_play)
				.load(picUrl);
		} else {
			viewHolder.radiomode4_item_image.setImageResource(R.drawable.default_play);
		}
		// A new listener is set on each bind, so a recycled row always acts on its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TrackerPath.WHERE = 2;
                UploadUserAction.appTracker((Activity) context,dataList.get(position).getName(),TrackerPath.PAGE_NAME,"-","-","频道推荐","点击");

				// Set before branching so the screen opened next reads the matching interaction
				// mode.
				Constants.currentInteractiveType = interactiveModelType;
				if (dataList.get(position).getType().equals("1")) {// 在直播过程中点击
					// 去聊天室
					if ("1".equals(interactiveModelType)) {// 这是第一种进入聊天室的方式
						MyPlayer.getInstance(context).mPlayZhibo(context, true, dataList.get(position));
					} else {// 其他的聊天室方式
						gotoLiveRoom(dataList.get(position), playUrl, "2", "1");
					}
				} else if (dataList.get(position).getType().equals("2")) {// 回听


					// Replay needs the entry's own URL; when it is empty or null a toast is shown
					// and nothing else happens.
					if (TextUtils.isEmpty(dataList.get(position).getPlayUrl())) {
						YToast.shortToast(context, "回听地址为空，无法回听");
					} else {

						if ("1".equals(interactiveModelType)) {// 这是第一种进入聊天室的方式
							MyPlayer.getInstance(context).mPlayZhibo(context, true, dataList.get(position));
						} else {
							gotoLiveRoom(dataList.get(position), dataList.get(position).getPlayUrl(), "3", "2");
						}
					}

				} else {

					// When the player service exists and reports state 1, playback is paused
					// before an upcoming programme is opened.
					if (null != XlPlayerService.instance && XlPlayerService.instance.getState() == 1) {
						MyPlayer.getInstance(context).mPause();
					}
					Constants.currentInteractiveType = interactiveModelType;

					if ("1".equals(interactiveModelType)) {// 这是第一种进入聊天室的方式,跳到的是播放器
						// Constants.curEntity is the same object held in dataList, so clearing its
						// room id also changes the list item.
						Constants.curEntity = dataList.get(position);
						Constants.curEntity.setColumnRoomId("");
						Intent intent = new Intent(context, PlayActivity.class);
						context.startActivity(intent);
					} else {
						// Upcoming entries pass status "1" and type "3", which makes gotoLiveRoom
						// pause instead of play.
						gotoLiveRoom(dataList.get(position), playUrl, "1", "3");
					}

				}

			}

		});
		return convertView;
	}

	/**
	 * 跳转到直播间
	 * @param type 1,直播，2 回听，3，待播
	 */
	private void gotoLiveRoom(ProgramListModel.ProgramItem.ProgamlistEntity info, String playUrl, String liveStatus, String type){
		// The shared entity is reused when it already exists, so any field not assigned below
		// keeps whatever an earlier screen stored.
		if(Constants.curEntity == null) {
			Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
		}
		Constants.curEntity.setStartTime(info.getStartTime());
		Constants.curEntity.setEndTime(info.getEndTime());
		Constants.curEntity.setChannelId(info.getChannelId());
		Constants.curEntity.setPlayUrl(playUrl);
		Constants.curEntity.setType(type);
		Constants.curEntity.setId(info.getId());
		Constants.curEntity.setLogoList(info.getLogoList());
		Constants.curEntity.setBroadcastName(broadcastName);
		Constants.curEntity.setName(info.getName());
		Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
		Constants.curEntity.setColumnId(info.getColumnId());

		Constants.curColumnId="-1";

		// Type "1" (live) and "2" (replay) start playUrl; type "3" (upcoming) pauses the player.
		if(!type.equals("3")){
			MyPlayer.getInstance(context).play(playUrl);
		}else{
			MyPlayer.getInstance(context).mPause();
		}
		// The target depends on interactiveModelType: "2" opens XlChatRoomActivity, "3" opens
		// NewChatRoomActivity, and any other value leaves intent null, so audio starts but no
		// screen opens.
		Intent intent = null;
		//这是第二种进入聊天室的方式跳到聊天室
		if ("2".equals(interactiveModelType)) {
			intent = new Intent(context, XlChatRoomActivity.class);
		} else if ("3".equals(interactiveModelType)) { //这是图文进聊天室的
			intent = new Intent(context, NewChatRoomActivity.class);
		}

		if (intent != null) {
			intent.putExtra("roomId", info.getColumnRoomId());
			intent.putExtra("columnId", info.getColumnId());
			intent.putExtra("programId", info.getId());
			intent.putExtra("status", liveStatus);
			intent.putExtra("broadcastId", info.getChannelId());

			context.startActivity(intent);
		}
	}

	/**
	 * Caches one row's views so recycled rows skip findViewById; radiomode4_item_playstate is
	 * looked up but never set in getView.
	 */
	private final class ViewHolder {
		ImageView radiomode4_item_image;
		TextView radiomode4_item_state;
		TextView radiomode4_item_time;
		TextView radiomode4_item_acolumname;
		TextView radiomode4_item_anchorname;
		ImageView radiomode4_item_playstate;

	}

}
