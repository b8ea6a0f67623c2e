/*
 * Feeds a list of SearchResultItem into rows built from the search_item layout, reusing recycled
 * rows through a ViewHolder kept in the view tag. Each row shows the item name and a logo loaded
 * through ImageLoader, or a default drawable when there is no logo URL. The provider name appears
 * only for types "3" and "4". The list is kept by reference, so the caller's changes to it affect
 * what getCount and getView return.
 */
package com.dravovel.scyt.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.mode.SearchResultItem;
import com.dravovel.scyt.util.StringUtils;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<SearchResultItem> sri;
	private Context context;
	private  ImageLoader mImageLoader;
	
	public SearchAdapter( Context cxt,List<SearchResultItem> sri){
		context = cxt;
		layoutInflater = LayoutInflater.from(context);
		this.sri = sri;
		mImageLoader = ImageLoader.getInstance(context);

	}
	
	@Override
	public int getCount() {
		// A null list passed to the constructor makes this throw.
		return sri.size();
	}

	@Override
	public Object getItem(int position) {
		return sri.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent, so layout parameters from the row's root element are not
			// applied by the parent.
			convertView = layoutInflater.inflate(R.layout.search_item, null);
			viewHolder.songName = (TextView) convertView.findViewById(R.id.songName);
			viewHolder.author=(TextView) convertView.findViewById(R.id.author_search_tv);
			viewHolder.searchLogo =(ImageView) convertView.findViewById(R.id.search_logo);
			viewHolder.searchLogo1 =(ImageView) convertView.findViewById(R.id.search_logo1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.songName.setText(sri.get(position).getName());
		// Reset to the default before loading, because a recycled row may still show the previous
		// item's logo.
		viewHolder.searchLogo.setImageResource(R.drawable.default_play);
		// The second logo view is hidden for every row.
		viewHolder.searchLogo1.setVisibility(View.INVISIBLE);
		if(!StringUtils.isEmpty(sri.get(position).getLogoUrl())){
			mImageLoader.addTasks(sri.get(position).getLogoUrl(),viewHolder.searchLogo);
		}else{
			viewHolder.searchLogo.setImageResource(R.drawable.default_play);
		}
		// Types "3" and "4" both show the provider name; other types clear the text, so a recycled
		// row does not keep stale text.
		if("4".equals(sri.get(position).getType())){
			viewHolder.author.setText(sri.get(position).getProviderName());
		}else if("3".equals(sri.get(position).getType())){
			viewHolder.author.setText(sri.get(position).getProviderName());
		}else{
			viewHolder.author.setText("");
		}
		return convertView;
	}
	 /**
	  * Caches the four child views so findViewById runs only when a row is first inflated.
	  */
	 private final class ViewHolder{
	    	public ImageView searchLogo1;
	    	public ImageView searchLogo;
	    	public  TextView songName;
	    	public TextView author;
	    }
}
