/*
 * Binds a list of anchor posts into list rows, where each row shows the avatar, name, time, praise
 * and comment counts, and a collapsible text body, plus either an image grid or a link card
 * depending on the post type. getView reuses rows through a ViewHolder kept in the view tag and
 * rebinds every field on each call. A delete label, shown only to the logged-in anchor who owns
 * the post, calls deleteDynamic, which asks DynamicApi to delete the post and removes it from the
 * shared list on success. Avatar taps go to an optional GotoAnchorDetail listener set through
 * setGotoAnchor.
 */
package com.dravovel.xlyt.module.anchor.info.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.bean.AnchorDynamicListBean;
import com.dravovel.xlyt.Api.dynamic.DynamicApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicMatchWidthGridAdapter;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.EllipseTextView;

import java.util.List;

public class AnchorDynamicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the removal in deleteDynamic also shrinks the caller's
     * list.
     */
    private List<AnchorDynamicListBean.ConBean> list;
    /**
     * Stays null until setGotoAnchor is called, and until then avatar taps do nothing.
     */
    private GotoAnchorDetail gotoAnchorDetail;
    private boolean needDelete;  //true：要删除标签 false：不需要删除标签
    public AnchorDynamicAdapter(Context context, List<AnchorDynamicListBean.ConBean> list, boolean needDelete) {
        this.context = context;
        this.list = list;
        this.needDelete = needDelete;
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
        // The id is just the position, so ids shift for every later row once a post is deleted.
        return position;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // A new row is inflated once and its child views are cached in the holder stored as the
        // view tag.
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.radio_anchordynamic_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.linkIcon = (ImageView) convertView.findViewById(R.id.iv_link_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvLinkTitle = (TextView) convertView.findViewById(R.id.tv_link_title);
            holder.tvPraiseNum = (TextView) convertView.findViewById(R.id.tv_praise_num);
            holder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder. tvContent = (EllipseTextView) convertView.findViewById(R.id.tv_content);
            holder.tvDeleteTop = (TextView) convertView.findViewById(R.id.tv_delete_top);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.gradView = (AtMostGridView) convertView.findViewById(R.id.gradview_photo);
            holder.rlLink = (RelativeLayout) convertView.findViewById(R.id.rl_link);
            convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        	// A recycled row may still show the previous post's grid or link card, so both are
        	// hidden here and the type branches below show only what this post needs.
        	holder.gradView.setVisibility(View.GONE);
        	holder.rlLink.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(list.get(position).getAnchorImg())){
        	YPic.with(context).shape(YPic.Shape.CIRCLE).into(holder.icon).resize(33, 33).load(list.get(position).getAnchorImg());
        }
        holder.tvName.setText(list.get(position).getAnchorName());
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_host_logo, 0);
        Drawable drawable= context.getResources().getDrawable(R.drawable.icon_praise_gray);
        // setCompoundDrawables needs explicit bounds; a 48x48 icon, for example, is drawn at
        // 32x32.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth()*2/3, drawable.getIntrinsicHeight()*2/3);
        holder.tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
        // A zero count shows the label word instead of the digit 0, and the comment count below
        // does the same.
        if(list.get(position).getPraiseCount() == 0){
        	holder.tvPraiseNum.setText("点赞");
        }else{        	
        	holder.tvPraiseNum.setText(String.valueOf(list.get(position).getPraiseCount()));
        }
        if(list.get(position).getCommentNum()==0){
        	holder.tvCommentNum.setText("评论");
        }else{
        	holder.tvCommentNum.setText(String.valueOf(list.get(position).getCommentNum()));
        }
        // Resetting to collapsed before setting the text makes a row that was expanded for another
        // post start at three lines again.
        holder.tvContent.setShowAll(false);
        holder.tvContent.setText(list.get(position).getContent());
        holder.tvContent.replaceText(3);
        holder.tvContent.setMaxLines(3);
        holder.tvContent.getFreezesText();
        holder.tvTime.setText(TimerUtils.getFormatTime(list.get(position).getCreateTime()));
        // The delete label appears only when deletion is enabled, a user is logged in with a user
        // model, and the post's anchor id equals that user's anchorperson id.
        if(needDelete){
        	if(Constants.userMode!=null&&Constants.isLogin){
        		if(list.get(position).getAnchorId().equals(Constants.userMode.getAnchorpersonId())){
        			holder.tvDeleteTop.setVisibility(View.VISIBLE);
        		}else{
        			holder.tvDeleteTop.setVisibility(View.GONE);
        		}
        	}else{
        		holder.tvDeleteTop.setVisibility(View.GONE);
        	}
        }else{
        	holder.tvDeleteTop.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so the captured position always matches the post
        // now in this row.
        holder.tvDeleteTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDynamic(position);
			}
		});
        // Type "0" is an image post and type "1" is a link post; for any other type both sections
        // stay as they were left above.
        if(list.get(position).getType().equals("0")){
        	holder.rlLink.setVisibility(View.GONE);
        	// Without an image list the grid is not shown.
        	if(list.get(position).getImgList()!=null){
        		holder.gradView.setVisibility(View.VISIBLE);
            	PicMatchWidthGridAdapter picAdapter = new PicMatchWidthGridAdapter(context, list.get(position).getImgList());
            	holder.gradView.setAdapter(picAdapter);
            	holder.gradView.setOnTouchInvalidPositionListener((int motionEvent)->{
            		return false;
            	});
        	}
        }else if(list.get(position).getType().equals("1")){
        	holder.rlLink.setVisibility(View.VISIBLE);
        	holder.gradView.setVisibility(View.GONE);
        	holder.tvLinkTitle.setText(list.get(position).getTitle());
        	if(!TextUtils.isEmpty(list.get(position).getCover())){
        		YPic.with(context).into(holder.linkIcon).resize(50, 50).load(list.get(position).getCover());
        	}
        	// The tap opens MusicHtmlActivity with the post's link URL and title under the
        	// "htmlurl" and "htmltitle" extras.
        	holder.rlLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, MusicHtmlActivity.class);
					intent.putExtra("htmlurl", list.get(position).getLinkUrl());
					intent.putExtra("htmltitle", list.get(position).getTitle());
					context.startActivity(intent);
				}
			});
        }
        // Reports the row position to the listener, if one is set.
        holder.icon.setOnClickListener((View v) -> {
        	if(gotoAnchorDetail!=null){
        		gotoAnchorDetail.onClickFavoriteSong(position);
        	}
         });
        return convertView;
    }

    /**
     * 删除动态
     * @param position
     */
	private void deleteDynamic(int position) {
		DynamicApi api=new DynamicApi();
		// The bean is captured before the request, so the callback removes this exact object even
		// if the list has shifted by the time the response arrives.
		final AnchorDynamicListBean.ConBean item = list.get(position);
		api.delAnchorDynamic(context, item.getId(), item.getAnchorId(), new CallBack<BaseBean>(context){
			@Override
			public void onResultOk(BaseBean t) {
				super.onResultOk(t);
				// Only a result code of 1 removes the post, refreshes the rows and shows the
				// toast; any other code leaves the list unchanged.
				if(t.getRt() == 1){
					list.remove(item);
					notifyDataSetChanged();
					YToast.shortToast(context, "删除成功！");
				}
			}
			@Override
			public void onNull() {
				super.onNull();
				
			}
		});
	}
    /**
     * Callback for avatar taps that receives the tapped row's position.
     */
    public interface GotoAnchorDetail{
		public void onClickFavoriteSong(int position);  
	}
	public void setGotoAnchor(GotoAnchorDetail gotoAnchorDetail){
		this.gotoAnchorDetail=gotoAnchorDetail;
	}
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder{
    	ImageView  icon, linkIcon;
        TextView    tvName, tvTime, tvPraiseNum, tvCommentNum, tvDeleteTop, tvLinkTitle;
        EllipseTextView   tvContent;
        AtMostGridView gradView;
        RelativeLayout rlLink;
    }
}
