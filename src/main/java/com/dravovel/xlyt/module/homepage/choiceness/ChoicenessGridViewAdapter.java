/*
 * Builds the cells of a grid of recommendation items, each with a square cover, a name, a
 * description and a play icon, from albumList. getView inflates a fresh cell on every call, then
 * loads the cover and sets text and icons by the item's type string: type "12" and album types
 * (Util.isAlbum) show play and overlay icons with a two-line description, and type "12" also moves
 * the name into the description line. The play icon reports the tap through UploadUserAction using
 * the id given to the constructor, then forwards it to the IFastPlay callback set through
 * setFastPlay.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.util.Util;

import java.util.List;

/*************************
 * 
 * 描述：分类页面中分类标题下的用来展示分类对应的详情页面的3列图片 
 * 
 *************************/
public class ChoicenessGridViewAdapter extends BaseAdapter {
	/**
	 * May be null; getCount treats null as an empty grid.
	 */
	private List<RecommendBean.ConBean.DetailListBean> albumList;
	private Context mContext;
	private LayoutInflater layoutInflater;
	private View mCurView;
	private String mType ;
	private String id;
	private  IFastPlay fastPlay;

	public IFastPlay getFastPlay() {
		return fastPlay;
	}

	public void setFastPlay(IFastPlay fastPlay) {
		this.fastPlay = fastPlay;
	}

	public ChoicenessGridViewAdapter(Context con,
			List<RecommendBean.ConBean.DetailListBean> list ,String type ,String id) {
		layoutInflater = LayoutInflater.from(con);
		mContext = con;
		albumList = list;
		mType = type;
		this.id = id;

	}
	
	
	public void setList(List<RecommendBean.ConBean.DetailListBean> list) {
		albumList = list;
	}

	@Override
	public int getCount() {
		if (albumList == null) {
			return 0;
		} else {
			return albumList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return albumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		
		// convertView is not reused: every call builds a new cell, so nothing from a previous item
		// needs resetting.
		View view = layoutInflater.inflate(R.layout.choiceness_type_gridview_item, null);
		viewHolder.image = (YImageView) view.findViewById(R.id.choiceness_gridview_img);
		viewHolder.durationTxt = (TextView) view.findViewById(R.id.txt_duration);
		viewHolder.names = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.des = (TextView) view.findViewById(R.id.tv_des);
		viewHolder.playImg = (ImageView) view.findViewById(R.id.choiceness_gridview_play);
		viewHolder.overlayImg = (ImageView) view.findViewById(R.id.overlay_img);

		view.setTag(viewHolder);
		// The cover loads at 106x106 and shows the placeholder while loading.
		YPic.with(mContext)
			.into(viewHolder.image)
			.resize(106, 106)
			.placeHolder(R.drawable.default_play)
			.load(albumList.get(position).getLogo());



		// For type "4", tapping the cover itself starts fast play, without the action report the
		// play icon sends.
		if("4".equals(albumList.get(position).getType())){

			viewHolder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//直播快速播放
					fastPlay.play(albumList.get(position), position);
				}
			});

		}

		// Looks the item up by position at tap time, so it uses whatever list albumList holds
		// then; it reports only when an album id exists, with a fixed code and an empty last
		// argument.
		viewHolder.playImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(!TextUtils.isEmpty(albumList.get(position).getAlbumId())){
					UploadUserAction.UploadAction(id,albumList.get(position).getAlbumId(),albumList.get(position).getProviderCode(),"13","");
				}
				if (fastPlay != null){
					fastPlay.play(albumList.get(position),position);
				}

			}
		});

		// One line is the default on each bind; only type "12" and album types are switched to two
		// lines below.
		viewHolder.des.setSingleLine(true);
		if ("12".equals(albumList.get(position).getType()) || Util.isAlbum(albumList.get(position).getType())) {
			viewHolder.playImg.setVisibility(View.VISIBLE);
			viewHolder.overlayImg.setVisibility(View.VISIBLE);
			viewHolder.des.setSingleLine(false);
			viewHolder.des.setLines(2);
		}else{
			viewHolder.playImg.setVisibility(View.GONE);
			viewHolder.overlayImg.setVisibility(View.GONE);
		}


		//根据条目,设置文本内容
		if ("12".equals(albumList.get(position).getType())){
			// Type "12" shows the name in the description line and hides the separate name view;
			// other types show both name and description.
			viewHolder.des.setText(albumList.get(position).getName());
			viewHolder.names.setVisibility(View.GONE);
		}else{
			viewHolder.names.setText(albumList.get(position).getName());
			viewHolder.des.setText(albumList.get(position).getDescriptions());
			viewHolder.names.setVisibility(View.VISIBLE);
		}

		return view;
	}

	private class ViewHolder {

		private TextView names;
		private YImageView image;
		private TextView durationTxt;
		private TextView des;
		private ImageView playImg;
		private ImageView  overlayImg;
	}

	

}
