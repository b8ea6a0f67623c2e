/*
 * Adapts the user's comment-reply messages to a ListView, one row per message with the replier's
 * round avatar, name, reply text, quoted source and formatted time. getView reuses rows through a
 * ViewHolder stored in the view tag. It rebinds every field on each call, so nothing shown on a
 * recycled row carries over.
 */
package com.dravovel.xlyt.module.mine.mymessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.User.message.MyMessageBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.TextViewUtils;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

public class CommentMsgAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyMessageBean.myMessageItem> commentList;

    public CommentMsgAdapter(Context context, List<MyMessageBean.myMessageItem> commentMessageList) {
        this.context = context;
        this.commentList = commentMessageList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the list passed to the constructor directly, so callers change that list and
        // notify the adapter for updates to show.
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_msg_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Loads the avatar resized to 30 by 30 and cut to a circle, with a default image shown as
        // the placeholder.
        YPic.with(context).into(viewHolder.icon)
                .resize(30, 30)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.default_no)
                .load(commentList.get(position).getIcon());
        viewHolder.tvName.setText(commentList.get(position).getReplyUserName());
        String contentType = commentList.get(position).getContentType();
        // The markup carries the reply icon's resource id as its img src and is passed to
        // showImageInTextView. Only content type "6" keeps the icon; any other type shows just "
        // 回复我：" and the content.
        String commentStr = "<img src='" + R.drawable.ic_comment_reply + "'/>&nbsp;";
        if (contentType != null && contentType.equals("6")) {
            commentStr = commentStr + " 回复我：" + commentList.get(position).getContent();
        } else {
            commentStr = " 回复我：" + commentList.get(position).getContent();
        }
        TextViewUtils.showImageInTextView(context, viewHolder.tvComment, commentStr);
        // The quoted source line is hidden when there is no reply content; otherwise type "5"
        // shows a fixed 【打赏】 label in place of that content.
        if (TextUtils.isEmpty(commentList.get(position).getReplyContent())) {
            viewHolder.tvSourceContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvSourceContent.setVisibility(View.VISIBLE);
            String sourceContent;
            if ("5".equals(commentList.get(position).getContentType())) {
                sourceContent = "【打赏】";
                viewHolder.tvSourceContent.setText(sourceContent);
            } else {
                viewHolder.tvSourceContent.setText(commentList.get(position).getReplyContent());
            }
        }

        viewHolder.tvTime.setText(TimerUtils.getFormatTime(commentList.get(position).getCreateTime()));
        return convertView;
    }

    /**
     * Static so holders keep no reference to the adapter; the constructor looks up all five views
     * once per inflated row.
     */
    private static class ViewHolder {
        private ImageView icon;//头像
        private TextView tvName;//昵称
        private TextView tvComment;//评论内容
        private TextView tvTime;//时间
        private TextView tvSourceContent;//来源内容

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvSourceContent = (TextView) view.findViewById(R.id.tv_source_content);
        }
    }
}
