/*
 * Binds a list of recommendation detail items to rows of an anchor activity feed: avatar, name,
 * praise and comment counts, a three-line text body, a time, and then a photo grid or a link card
 * depending on the item's link type. getView reuses each row's ViewHolder through the view tag and
 * reads every field from list at the given position. Click handlers on the avatar and the link
 * card start activities with extras taken from the item. setList only swaps the reference, so rows
 * change once the adapter is told its data changed.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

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

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.PicMatchWidthGridAdapter;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.EllipseTextView;

import java.util.List;

/**
 * 频率动态适配器
 *
 */
public class ChoicenessAnchorDynamicAdapter extends BaseAdapter {

    /**
     * Read by index in every getView call and again inside click handlers at tap time; getCount
     * calls size() on it directly, so it must not be null.
     */
    private List<RecommendBean.ConBean.DetailListBean> list;
    private Context context;

    public ChoicenessAnchorDynamicAdapter(Context context, List<RecommendBean.ConBean.DetailListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference only; handlers already attached look up list.get(position) when
     * tapped, so they read whichever list this field holds at that moment.
     */
    public void setList(List<RecommendBean.ConBean.DetailListBean> list) {
        this.list = list;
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
        // The position doubles as the id, so ids do not follow an item when the list is reordered
        // or replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use of a row: inflate the layout and cache its child views in a ViewHolder stored
        // as the tag, so later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.radio_anchordynamic_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.linkIcon = (ImageView) convertView.findViewById(R.id.iv_link_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvLinkTitle = (TextView) convertView.findViewById(R.id.tv_link_title);
            holder.tvPraiseNum = (TextView) convertView.findViewById(R.id.tv_praise_num);
            holder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.tvContent = (EllipseTextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.gradView = (AtMostGridView) convertView.findViewById(R.id.gradview_photo);
            holder.rlLink = (RelativeLayout) convertView.findViewById(R.id.rl_link);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row may still show the grid or link card of its previous item; hiding
            // both lets the link-type branch below show only what this item needs, and leaves both
            // hidden for link types other than 0 and 1.
            holder.gradView.setVisibility(View.GONE);
            holder.rlLink.setVisibility(View.GONE);
        }
        // The avatar loads as a 33x33 circle with a placeholder; an empty logo sets the
        // placeholder directly, so a recycled row does not keep the last avatar.
        if (!TextUtils.isEmpty(list.get(position).getLogo())) {
            YPic.with(context)
                    .shape(YPic.Shape.CIRCLE)
                    .into(holder.icon)
                    .resize(33, 33)
                    .placeHolder(R.drawable.default_no)
                    .load(list.get(position).getLogo());
        } else {
            holder.icon.setImageResource(R.drawable.default_no);
        }
        holder.tvName.setText(list.get(position).getUserNames());
        holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_host_logo, 0);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
        // Shrinks the praise icon to two thirds of its intrinsic size with integer math, e.g. a
        // 31x31 drawable gets bounds 0,0,20,20 because 62/3 = 20; setCompoundDrawables draws it
        // with exactly these bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
        holder.tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
        // A zero count shows the fixed label text instead of "0"; the comment count below follows
        // the same rule.
        if (list.get(position).getClickCount() == 0) {
            holder.tvPraiseNum.setText("点赞");
        } else {
            holder.tvPraiseNum.setText(String.valueOf(list.get(position).getClickCount()));
        }
        if (list.get(position).getCommentCount() == 0) {
            holder.tvCommentNum.setText("评论");
        } else {
            holder.tvCommentNum.setText(String.valueOf(list.get(position).getCommentCount()));
        }
        // Called on every bind before setText, so a recycled row starts from the same
        // setShowAll(false) state as a newly inflated one.
        holder.tvContent.setShowAll(false);
        holder.tvContent.setText(list.get(position).getDescriptions());
        holder.tvContent.replaceText(3);//需要放在代入到textview后，setText函数后。
        holder.tvContent.setMaxLines(3);//需要放在代入到textview后，setText函数后。
        holder.tvTime.setText(TimerUtils.getFormatTime(list.get(position).getCreateTime()));

        // A new listener is attached on every bind, replacing the previous item's; it passes the
        // item's radio id under the "anchorId" extra.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
                intent.putExtra("anchorId", list.get(position).getRadioId());
                context.startActivity(intent);
            }
        });
        // Link type 0 shows the item's images in the grid and hides the link card; link type 1
        // does the reverse.
        if (list.get(position).getLinkType() == 0) {
            holder.rlLink.setVisibility(View.GONE);
            // With a null image list the grid stays as the reset above left it on a recycled row.
            if (list.get(position).getImgList() != null) {
                holder.gradView.setVisibility(View.VISIBLE);
                // A new PicMatchWidthGridAdapter is built from this item's image list on each
                // bind.
                PicMatchWidthGridAdapter picAdapter = new PicMatchWidthGridAdapter(context, list.get(position).getImgList());
                holder.gradView.setAdapter(picAdapter);
                holder.gradView.setOnTouchInvalidPositionListener(new AtMostGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;// 不消费，向下传递，可以让外层继续处理事件
                    }
                });
            }
        } else if (list.get(position).getLinkType() == 1) {
            holder.rlLink.setVisibility(View.VISIBLE);
            holder.gradView.setVisibility(View.GONE);
            holder.tvLinkTitle.setText(list.get(position).getName());
            if (!TextUtils.isEmpty(list.get(position).getVideoLogo())) {
                YPic.with(context)
                        .into(holder.linkIcon)
                        .resize(50, 50)
                        .load(list.get(position).getVideoLogo());
            } else {
                // Clearing the image when there is no video logo keeps a recycled row from showing
                // the previous item's picture.
                holder.linkIcon.setImageDrawable(null);
            }
            // Passes the item's link URL as "htmlurl" and its description, not its name, as
            // "htmltitle".
            holder.rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, MusicHtmlActivity.class);
                    intent.putExtra("htmlurl", list.get(position).getLinkUrl());
                    intent.putExtra("htmltitle", list.get(position).getDescriptions());
                    context.startActivity(intent);

                }
            });
        }
        return convertView;
    }

    /**
     * Child views looked up once per inflated row and kept as that row's tag.
     */
    private class ViewHolder {
        private TextView tvName;
        private TextView tvLinkTitle;
        private TextView tvPraiseNum;
        private TextView tvCommentNum;
        private EllipseTextView tvContent;
        private TextView tvTime;
        private ImageView icon;
        private ImageView linkIcon;
        private AtMostGridView gradView;
        private RelativeLayout rlLink;
    }

}
