/*
 * Binds PhotoNewsItem rows to the photonews_adapter_item layout, reusing inflated rows through a
 * ViewHolder. It reads the activity's list directly. When a feed is given, position 2 is drawn
 * from the feed's first promoter instead of from the list item at that position.
 */
package com.dravovel.scyt.photonews;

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

public class PhotoNewsAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<PhotoNewsItem> items;
	private ImageLoader imageLoader;
	private Feed feed;
	/**
	 * The list is kept by reference, not copied, so the counts and rows always reflect the list
	 * object passed in here.
	 */
	public PhotoNewsAdapter(Context context,ArrayList<PhotoNewsItem> items,Feed feed){
		this.context=context;
		this.items=items;
		this.feed=feed;
		inflater=LayoutInflater.from(context);
		imageLoader=GetImageLoaderUitl.getImageLoader(context);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, since items carry no stable numeric id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a new row to inflate and tag with its holder. Otherwise the
		// holder saved in the recycled view's tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();  
			convertView = inflater.inflate(R.layout.photonews_adapter_item, null);
			holder.img=(ImageView)convertView.findViewById(R.id.photonews_item_img);
			holder.title=(TextView)convertView.findViewById(R.id.photonews_item_title);
			holder.summary=(TextView)convertView.findViewById(R.id.photonews_item_summary);
			holder.commentNum=(TextView)convertView.findViewById(R.id.photonews_comment_num);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder)convertView.getTag();  
		}
		
		// The choice is by position, not by item type. It relies on initData placing the ad at
		// index 2. The ad row is cleared first so a recycled row keeps nothing from its previous
		// item.
		if(position==2&&feed!=null){//广告位 
			holder.img.setImageResource(R.drawable.default_play);
			holder.title.setText("");
			holder.summary.setText("");
			holder.commentNum.setText("");
			List<Promoter> promoters = feed.getPromoters();
			// Only the first promoter is shown. Any empty image, title or description leaves the
			// cleared default in place.
			if(promoters!=null&&promoters.size()>0){
				if(!StringUtils.isEmpty(promoters.get(0).img)){
					imageLoader.displayImage(promoters.get(0).img, holder.img, GetImageLoaderUitl.getOptions(true, true, -1));
				}
				if(!StringUtils.isEmpty(promoters.get(0).title)){
					holder.title.setText(promoters.get(0).title);
				}
				if(!StringUtils.isEmpty(promoters.get(0).description)){
					holder.summary.setText(promoters.get(0).description);
				}
			}
		}else{//资源位
			// The default image is set before the cover loads, so a recycled row does not flash
			// the previous item's picture.
			holder.img.setImageResource(R.drawable.default_play);
			if(items.get(position).getCover()!=null){
				imageLoader.displayImage(items.get(position).getCover(), holder.img, GetImageLoaderUitl.getOptions(true, true, -1));
			}
			holder.title.setText(items.get(position).getTitle());
			holder.summary.setText(items.get(position).getSummaryContent());
			// The comment count is shown as the number followed by the 评论 suffix.
			holder.commentNum.setText(items.get(position).getCommentCount()+"评论");
		}
		
		return convertView;
	}
	
	private final class ViewHolder{
		public ImageView img;
		public TextView title;
		public TextView summary;
		public TextView commentNum;
	}
}
