/*
 * Renders column content rows in two layouts. Items with content type 11 use a video row with a
 * wide cover and a comment count; all others use an image-text row with a small cover and a
 * formatted creation time. Each layout keeps its own view holder in the row's tag, and recycled
 * rows are reused only within their view type. Tapping a row opens the content through JumpUtil.
 * When the tracker's status is "2", the tap is also recorded through UserBehaviourHttp with the
 * column, program and content ids.
 */
package com.dravovel.xlyt.module.live.chatroom.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.live.mode.ColumnContentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.TrackerBean;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.ArrayList;
import java.util.List;

class ColumnContentAdapter extends BaseAdapter {

    private static final int ITEM_TYPE_IMG_TEXT = 0;
    private static final int ITEM_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * Replaced by the caller's list in the constructor and read directly by position, so the
     * caller's changes appear after notifyDataSetChanged.
     */
    private List<ColumnContentBean.ConBean> dataList = new ArrayList<>();

    private Context context;

    private TrackerBean trackerBean;

    public ColumnContentAdapter(Context context, List<ColumnContentBean.ConBean> dataList, TrackerBean bean) {
        this.dataList = dataList;
        this.context = context;
        this.trackerBean = bean;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from dataList by position, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, since ListView keeps one recycle pool
        // per view type.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, contentType 11 gives ITEM_TYPE_VIDEO, while 0 or 12 give
        // ITEM_TYPE_IMG_TEXT.
        return dataList.get(position).getContentType() == 11 ? ITEM_TYPE_VIDEO : ITEM_TYPE_IMG_TEXT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This branch must agree with getItemViewType, because a recycled convertView is cast to
        // the holder class of its branch. ListView only passes back views of the same type.
        if (getItemViewType(position) == ITEM_TYPE_VIDEO) {
            VideoViewHolder videoViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_cloumn_video, null);
                videoViewHolder = new VideoViewHolder(convertView);
                convertView.setTag(videoViewHolder);
            } else {
                videoViewHolder = (VideoViewHolder) convertView.getTag();
            }
            videoViewHolder.tvTitle.setText(dataList.get(position).getContentTitle());
            videoViewHolder.tvAuthor.setText(dataList.get(position).getAnchorpersonName());
            // The statistics value gets the 评论 suffix, so 5 is shown as "5评论".
            videoViewHolder.tvComment.setText(dataList.get(position).getStatisticalData() + "评论");
            // The cover is resized to the full screen width by 139, with default_play shown while
            // it loads.
            YPic.with(context)
                    .into(videoViewHolder.imgCover)
                    .resize(YPic.screenWidth, 139)
                    .placeHolder(R.drawable.default_play)
                    .load(dataList.get(position).getLinkImg());
            // A new listener replaces the one left from the view's previous position, so a tap
            // acts on the current row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColumnContentBean.ConBean conBean = dataList.get(position);
                    // Passes the row's link, anchor list, title, numeric content id, cover and
                    // introduction, with 12 given as a string.
                    JumpUtil.jumpVideo(context, false, String.valueOf(12), conBean.getLinkUrl(), conBean.getAnchorpersonList(), conBean.getContentTitle(),
                            Integer.valueOf(conBean.getContentId()), conBean.getLinkImg(), conBean.getContentIntroduction(), false);
                    // Recording happens only for status "2" and uses code 211, the same in both
                    // row types.
                    if ("2".equals(trackerBean.getStatus())) {
                        UserBehaviourHttp.liveRecord(trackerBean.getColumnId(), trackerBean.getProgramId(), String.valueOf(dataList.get(position).getContentId()), 211);
                    }
                }
            });
        } else {
            ImageTextViewHolder imageTextViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_cloumn_img_text, null);
                imageTextViewHolder = new ImageTextViewHolder(convertView);
                convertView.setTag(imageTextViewHolder);
            } else {
                imageTextViewHolder = (ImageTextViewHolder) convertView.getTag();
            }
            imageTextViewHolder.tvTitle.setText(dataList.get(position).getContentTitle());
            imageTextViewHolder.tvAuthor.setText(dataList.get(position).getAnchorpersonName());
            // Without a creation time the text is cleared and tvLine hidden, so a recycled row
            // does not keep the previous item's time.
            if (!TextUtils.isEmpty(dataList.get(position).getCreateTime())) {
                imageTextViewHolder.tvComment.setText(TimerUtils.getFormatTime(dataList.get(position).getCreateTime()));
                imageTextViewHolder.tvLine.setVisibility(View.VISIBLE);
            } else {
                imageTextViewHolder.tvComment.setText("");
                imageTextViewHolder.tvLine.setVisibility(View.GONE);
            }

            // The image-text cover uses a fixed 104 by 72 resize.
            YPic.with(context)
                    .into(imageTextViewHolder.imgCover)
                    .resize(104, 72)
                    .placeHolder(R.drawable.default_play)
                    .load(dataList.get(position).getLinkImg());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpImgNews(context, dataList.get(position).getLinkUrl(),
                            dataList.get(position).getContentTitle(), String.valueOf(dataList.get(position).getContentId()),
                            dataList.get(position).getLinkImg(), dataList.get(position).getCreateTime());
                    if ("2".equals(trackerBean.getStatus())) {
                        UserBehaviourHttp.liveRecord(trackerBean.getColumnId(), trackerBean.getProgramId(), String.valueOf(dataList.get(position).getContentId()), 211);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the four views of item_cloumn_video, so findViewById runs only once per inflated row.
     */
    private static class VideoViewHolder {
        private TextView tvTitle;
        private TextView tvComment;
        private TextView tvAuthor;
        private ImageView imgCover;

        public VideoViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
        }
    }

    /**
     * Like VideoViewHolder, plus tvLine, whose visibility follows whether the item has a creation
     * time.
     */
    private static class ImageTextViewHolder {
        private TextView tvTitle;
        private TextView tvComment;
        private TextView tvAuthor;
        private ImageView imgCover;
        private TextView tvLine;

        public ImageTextViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            tvLine = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }
}
