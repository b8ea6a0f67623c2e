/*
 * Supplies the pages of the partner ad carousel. It reports an effectively endless count and maps
 * each position onto the ad list by remainder, so the ads repeat. Each page loads its ad's image
 * through ImageLoader and, on tap, opens a target chosen by the ad's link type.
 */
package com.dravovel.scyt.partners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.mode.MainAD;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.util.StringUtils;

import java.util.ArrayList;

public class PartnertADAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<MainAD> mainAdList;
	private ImageLoader mImageLoader;

	/**
	 * The context is later cast to Activity to read display metrics, so it must be an Activity.
	 */
	public PartnertADAdapter(Context context, ArrayList<MainAD> mainAdList) {
		mContext = context;
		this.mainAdList = mainAdList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Reported as Integer.MAX_VALUE so the flow never reaches an end; getView folds every
		// position back onto the list with a remainder.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// With an empty ad list no view is built, and convertView is returned as passed in,
		// possibly null.
		if (mainAdList.size() > 0) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.image_item, null);
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imgView);
			// Position 7 with three ads shows ad 7 % 3 = 1.
			final MainAD mainAd = mainAdList.get(position % mainAdList.size());
			String url = mainAd.getImgUrl();
			
			DisplayMetrics dm = new DisplayMetrics(); 
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm); 
			int width = dm.widthPixels; 
			if(width<500){
				url = mainAd.getAndroidMin();
			}else if((width>500)&&(width<850)){
				url = mainAd.getAndroidMedi();
			}else{
				url = mainAd.getAndroidMax();
			}
			
			
			url = mainAd.getAndroidMax();
			// Falls back to getImgUrl() when getAndroidMax() is empty; if both are empty, no image
			// load is queued.
			if (StringUtils.isEmpty(url)) {
				url = mainAd.getImgUrl();
			}
			mImageLoader = ImageLoader.getInstance(mContext);
			if (!StringUtils.isEmpty(url)) {
				mImageLoader.addTask(url, imageView);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Link type "2" opens the link URL as given, and "3" opens it after
					// HttpClentLinkNet.BaseAddr plus a slash. Any other type opens SingleActivity
					// for the ad's column.
					if ("2".equals(mainAd.getLinkType())) {
						Intent intent = new Intent(mContext,
								MusicHtmlActivity.class);
						intent.putExtra("htmlurl", mainAd.getLinkUrl());
						intent.putExtra("htmltitle", mainAd.getTitle());
						intent.putExtra("providerLogo", "-2");
						mContext.startActivity(intent);
					} else if ("3".equals(mainAd.getLinkType())) {
						Intent intent = new Intent(mContext,
								MusicHtmlActivity.class);
						String url = HttpClentLinkNet.BaseAddr + "/"
								+ mainAd.getLinkUrl();
						intent.putExtra("htmlurl", url);
						intent.putExtra("htmltitle", mainAd.getTitle());
						intent.putExtra("providerLogo", "-2");
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext,
								SingleActivity.class);
						// The column ID is sent under both "zjId" and "clumnId", with "isTab" true
						// and the remaining text extras empty.
						intent.putExtra("zjId", mainAd.getColumnId());
						intent.putExtra("zjName", "");
						intent.putExtra("zjPic", "");
						intent.putExtra("providerCode", mainAd.getPrividerCode());
						intent.putExtra("titleName", "");
						intent.putExtra("providerType", "");
						intent.putExtra("providerLogo", "-2");
						intent.putExtra("clumnId", mainAd.getColumnId());
						intent.putExtra("isTab", true);
						mContext.startActivity(intent);
					}
				}
			});
		}
		return convertView;
	}
}
