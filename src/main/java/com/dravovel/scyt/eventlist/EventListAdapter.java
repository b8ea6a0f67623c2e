/*
 * Binds EventListItem rows to the eventlist_adapter_item layout, showing a cover image, title,
 * date range and comment count. Position 2 is drawn from the first promoter of the Feed whenever
 * one was passed in, which matches the placeholder that the activity and fragment insert at index
 * 2. Inflated rows are reused through a ViewHolder stored in the view's tag.
 */
package com.dravovel.scyt.eventlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.LoaderImage.GetImageLoaderUitl;
import com.dravovel.scyt.R;
import com.dravovel.scyt.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.view.feed.Feed;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter  {
	private LayoutInflater inflater;
	private ArrayList<EventListItem> items;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * May be null; when it is, position 2 is drawn as an ordinary event.
	 */
	private Feed feed;

	public EventListAdapter(Context context, ArrayList<EventListItem> items,Feed feed) {
		super();
		this.context = context;
		this.items = items;
		this.feed = feed;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = GetImageLoaderUitl.getImageLoader(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row is inflated and has its child views looked up; a recycled row gets them
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.eventlist_adapter_item,null);
			holder.img = (ImageView) convertView.findViewById(R.id.eventlist_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.eventlist_item_title);
			holder.summary = (TextView) convertView.findViewById(R.id.eventlist_item_summary);
			holder.commentNum = (TextView) convertView.findViewById(R.id.eventlist_comment_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The image is reset first so that a recycled row never shows the previous row's picture
		// while a new one loads, or when there is no cover.
		holder.img.setImageResource(R.drawable.default_play);
		// 第 3 项为广告位
		if(position == 2 && feed != null){
			holder.title.setText("");
			holder.summary.setText("");
			holder.commentNum.setText("");
			List<Promoter> list = feed.getPromoters();
			 // Only the first promoter's image and title are used, and each only when it is not
			 // empty.
			 if (list != null && list.size() > 0) {
				 if(!StringUtils.isEmpty(list.get(0).img)){
					 imageLoader.displayImage(list.get(0).img, holder.img, GetImageLoaderUitl.getOptions(true, true, -1));
				 }
				 
				 if(!StringUtils.isEmpty(list.get(0).title)){
					 holder.title.setText(list.get(0).title);
				 }
			 }
		}else{
			// With a null cover no load starts, so the default image set above stays.
			if(items.get(position).getCover()!=null){
				imageLoader.displayImage(items.get(position).getCover(), holder.img, GetImageLoaderUitl.getOptions(true, true, -1));
			}
			
			holder.title.setText(items.get(position).getTitle());
			
			// Start and end dates go through getDateStr, giving text such as
			// "活动时间：yyyy.MM.dd-yyyy.MM.dd".
			String startDate = getDateStr(items.get(position).getStartDate());
			String endDate = getDateStr(items.get(position).getEndDate());
			String dateStr = "活动时间："+startDate+"-"+endDate;
			holder.summary.setText(dateStr);
			holder.commentNum.setText(items.get(position).getCommentCount()+"评论");
		}
		return convertView;
	}
	
	
	/**
	 * Keeps the text before the first space and turns hyphens into dots, so "yyyy-MM-dd HH:mm:ss"
	 * becomes "yyyy.MM.dd"; the input must contain a space.
	 */
	private String getDateStr(String date){
		String retDate = date.substring(0,date.indexOf(" "));
		if(retDate.contains("-")){
			retDate = retDate.replace("-", ".");
		}
		return retDate;
	}
	

	private final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView summary;
		public TextView commentNum;
	}

}
