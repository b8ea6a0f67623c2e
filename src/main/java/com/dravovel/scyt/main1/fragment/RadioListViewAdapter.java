/*
 * Binds a list of RadioBeanList rows to the shared radio_listview layout, which holds both a
 * live-item block and a DJ block. For each row, type "0" shows the live block and type "1" shows
 * the DJ block, while position_type "0" also shows a section title above it. Views are recycled
 * through a ViewHolder kept in the view's tag, so each branch sets the visibility of every block
 * and fills or clears each text. Clicks are forwarded with the row position to the
 * RadioListListener. A row whose type is neither value is left as its recycled view was.
 */
package com.dravovel.scyt.main1.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.util.StringUtils;

import java.util.List;

public class RadioListViewAdapter extends BaseAdapter {
	/**
	 * Stores the caller's list itself; the adapter reads it on every call, so edits to it show
	 * after the adapter is told the data changed.
	 */
	private List<RadioBeanList> list = null;
	private Activity con;
	private ImageLoader imgLoader;
	private LayoutInflater layoutInflater ;
	public RadioListViewAdapter(Activity con, List<RadioBeanList> list) {
		this.con = con;
		layoutInflater = LayoutInflater.from(con);
		this.list = list;
		imgLoader =  ImageLoader.getInstance(con);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids are not stable when rows are inserted or
		// removed.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent; the holder is filled once here and reused for every later
			// row bound to this view.
			convertView = layoutInflater.inflate(R.layout.radio_listview, null);
			viewHolder.title = (RelativeLayout) convertView.findViewById(R.id.title);
			viewHolder.choice_title_txt = (TextView) convertView.findViewById(R.id.choice_title_txt);
			viewHolder.choiceness_main = (LinearLayout) convertView.findViewById(R.id.choiceness_main);
			viewHolder.headphone = (ImageView) convertView.findViewById(R.id.headphone);
			viewHolder.headphones = (ImageView) convertView.findViewById(R.id.headphones);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.descriptions = (TextView) convertView.findViewById(R.id.descriptions);
			viewHolder.compere = (TextView) convertView.findViewById(R.id.compere);
			viewHolder.frequency = (TextView) convertView.findViewById(R.id.frequency);
			viewHolder.browseNum = (TextView) convertView.findViewById(R.id.browseNum);
			viewHolder.liness = convertView.findViewById(R.id.liness);
			viewHolder.choiceness_mains = (LinearLayout) convertView.findViewById(R.id.choiceness_mains);
			viewHolder.headphoness = (ImageView) convertView.findViewById(R.id.headphoness);
			viewHolder.names = (TextView) convertView.findViewById(R.id.names);
			viewHolder.descriptionss = (TextView) convertView.findViewById(R.id.descriptionss);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// Type "0" binds the live block from getZhiBoBean, so that bean must be non-null on these
		// rows.
		if(list.get(position).getType().equals("0")){
			
			// Only the first live row, marked "0", shows the title; the others hide it so a
			// recycled header row does not keep its title.
			if(list.get(position).getPosition_type().equals("0")){
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.choice_title_txt.setText("正在直播");
				viewHolder.choiceness_main.setVisibility(View.VISIBLE);
				viewHolder.liness.setVisibility(View.GONE);
				viewHolder.choiceness_mains.setVisibility(View.GONE);

			}else{
				viewHolder.title.setVisibility(View.GONE);
				viewHolder.choiceness_main.setVisibility(View.VISIBLE);
				viewHolder.liness.setVisibility(View.GONE);
				viewHolder.choiceness_mains.setVisibility(View.GONE);
			}
			
			
			// An empty logo URL falls back to default_play, which also replaces any image left on
			// a recycled view.
			if (!StringUtils.isEmpty(list.get(position).getZhiBoBean().getLogoUrl())) {
				imgLoader.addTasks(list.get(position).getZhiBoBean().getLogoUrl(),viewHolder.headphone);
			} else {
				viewHolder.headphone.setImageResource(R.drawable.default_play);
			}

			if (!StringUtils.isEmpty(list.get(position).getZhiBoBean().getName())) {
				viewHolder.name.setText(list.get(position).getZhiBoBean().getName());
			} else {
				// Cleared rather than skipped, since a recycled view would otherwise show the
				// previous row's name.
				viewHolder.name.setText("");
			}

			// now_program indexes the live item's con list, whose elements are
			// PlayBillMode. When that list is non-empty it must be below its size. A negative
			// value shows the placeholder lines instead.
			if(list.get(position).getZhiBoBean().getCon() != null && list.get(position).getZhiBoBean().getCon().size()>0 && list.get(position).getNow_program() >= 0){
				if(!StringUtils.isEmpty(list.get(position).getZhiBoBean().getCon().get(list.get(position).getNow_program()).getName())){
					viewHolder.descriptions.setText("正在直播："+list.get(position).getZhiBoBean().getCon().get(list.get(position).getNow_program()).getName());
					if(!StringUtils.isEmpty(list.get(position).getZhiBoBean().getCon().get(list.get(position).getNow_program()).getAnchorperson())){
						viewHolder.compere.setText("主持人："+list.get(position).getZhiBoBean().getCon().get(list.get(position).getNow_program()).getAnchorperson());
					}else{
						viewHolder.compere.setText("主持人：暂无");
						}
					
				}else{
					viewHolder.descriptions.setText("正在直播：暂无");
					viewHolder.compere.setText("主持人：暂无");
				}
			}else{
				viewHolder.descriptions.setText("正在直播：暂无");
				viewHolder.compere.setText("主持人：暂无");
			}
			
			if (!StringUtils.isEmpty(list.get(position).getZhiBoBean().getRemark())) {
				viewHolder.frequency.setText(list.get(position).getZhiBoBean().getRemark());
			} else {
				viewHolder.frequency.setText("");
			}

			// The string built from the click count is never empty, so this branch always runs.
			// Counts of 100000 or more are divided by 10000 and suffixed "W+", while smaller ones
			// such as 99999 are shown in full.
			if (!StringUtils.isEmpty(""+list.get(position).getZhiBoBean().getClicks())) {
				if(list.get(position).getZhiBoBean().getClicks() >= 100000){
					viewHolder.browseNum.setText(""+list.get(position).getZhiBoBean().getClicks()/10000+"W+");
				}else{
					viewHolder.browseNum.setText(""+list.get(position).getZhiBoBean().getClicks());
				}
				
			}
			
			// Listeners are set again on every bind so the captured position matches the row now
			// shown. The headphones icon calls onclik_E, and a tap on the whole live block calls
			// onclik.
			viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					radioListListener.onclik_E(position);
				}
			});
			viewHolder.choiceness_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					radioListListener.onclik(position);
				}
			});
			
			
		}else if(list.get(position).getType().equals("1")){
			
			// Type "1" uses getDjBean, so that bean must be non-null. Only the first DJ row,
			// marked "0", shows the title and the liness divider.
			if(list.get(position).getPosition_type().equals("0")){
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.choice_title_txt.setText("电台专区");
				viewHolder.choiceness_main.setVisibility(View.GONE);
				viewHolder.liness.setVisibility(View.VISIBLE);
				viewHolder.choiceness_mains.setVisibility(View.VISIBLE);
			}else{
				viewHolder.title.setVisibility(View.GONE);
				viewHolder.choiceness_main.setVisibility(View.GONE);
				viewHolder.liness.setVisibility(View.GONE);
				viewHolder.choiceness_mains.setVisibility(View.VISIBLE);
			}
			
			if (!StringUtils.isEmpty(list.get(position).getDjBean().getAvatarUrl())) {
				imgLoader.addTasks(list.get(position).getDjBean().getAvatarUrl(),viewHolder.headphoness);
			} else {
				// Same fallback image as the live block when the avatar URL is empty.
				viewHolder.headphoness.setImageResource(R.drawable.default_play);
			}

			if (!StringUtils.isEmpty(list.get(position).getDjBean().getUserName())) {
				viewHolder.names.setText(list.get(position).getDjBean().getUserName());
			} else {
				viewHolder.names.setText("");
			}

			if (!StringUtils.isEmpty(list.get(position).getDjBean().getDownDes())) {
				viewHolder.descriptionss.setText(list.get(position).getDjBean().getDownDes()) ;
			} else {
				viewHolder.descriptionss.setText("");
			}
			
			
			// DJ rows report taps through onclik as well, so the receiver tells the row kinds
			// apart by the row's type.
			viewHolder.choiceness_mains.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					radioListListener.onclik(position);
				}
			});
			

		}




		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById; each field belongs to
	 * either the header, the live block or the DJ block.
	 */
	public static class ViewHolder {
		private RelativeLayout title;
		private TextView choice_title_txt;
		private LinearLayout choiceness_main;
		private ImageView headphone, headphones;
		private TextView name, frequency;
		public TextView descriptions, compere, browseNum;
		private View liness;
		private LinearLayout choiceness_mains;
		private ImageView headphoness;
		private TextView names,descriptionss;
	}
	/**
	 * onclik_E comes only from the live row's headphones icon; onclik comes from both row kinds.
	 */
	public interface RadioListListener {
		void onclik_E(int position);
		void onclik(int position);
	}

	/**
	 * Must be set before any row is tapped, because the click handlers call it directly.
	 */
	private RadioListListener radioListListener;

	public RadioListListener getRadioListListener() {
		return radioListListener;
	}

	public void setRadioListListener(RadioListListener radioListListener) {
		this.radioListListener = radioListListener;
	}


}
