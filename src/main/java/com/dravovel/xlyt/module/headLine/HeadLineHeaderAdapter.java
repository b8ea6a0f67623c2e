/*
 * Binds pinned headline items into rows of one of three layouts, chosen by how many cover images
 * an item has. getItemViewType maps the cover count to a type. getView inflates or reuses the
 * matching layout and its view holder, fills in the title, author, time and covers, and sets a
 * click handler that opens the item's link. The three holder classes cache each layout's child
 * views, so recycled rows skip repeated lookups.
 */
package com.dravovel.xlyt.module.headLine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

public class HeadLineHeaderAdapter extends YBaseAdapter<HeadLineNewsListBean.TopConBean> {

    /**
     * Type values must stay within 0 to VIEW_TYPE_COUNT - 1, because the ListView uses them to
     * index its recycled views.
     */
    private final static int ITEM_TYPE_NO_IMG = 0;
    private final static int ITEM_TYPE_ONE_IMG = 1;
    private final static int ITEM_TYPE_THREE_IMG = 2;
    /**
     * Reporting three types makes the ListView pass getView only convertViews of the same type, so
     * each getTag cast matches its holder class.
     */
    private final static int VIEW_TYPE_COUNT = 3;
    private final LayoutInflater mInflater;

    public HeadLineHeaderAdapter(Context context, List<HeadLineNewsListBean.TopConBean> dataList) {
        super(context, dataList);
        // Created once from the adapter's context and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Derives the type from the cover count: none gives no image, 1 or 2 give one image, and 3 or
     * more give three images; for example, 2 covers yield ITEM_TYPE_ONE_IMG and only the first
     * cover is shown.
     */
    @Override
    public int getItemViewType(int position) {
        dataList.get(position).getLayout();
        int imgSize = 0;
        // Null covers count as zero, so such items get the no-image layout and their covers are
        // never indexed.
        if (dataList.get(position).getCovers() != null) {
            imgSize = dataList.get(position).getCovers().size();
        }
        if (imgSize == 0) return ITEM_TYPE_NO_IMG;
        if (imgSize >= 1 && imgSize < 3) return ITEM_TYPE_ONE_IMG;
        return ITEM_TYPE_THREE_IMG;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below can capture this position's item.
        final HeadLineNewsListBean.TopConBean bean = dataList.get(position);
        // Recomputes the type so the layout chosen here agrees with the one the ListView used to
        // pick convertView.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TYPE_NO_IMG:
                NoImgViewHolder noImgViewHolder;
                // A null convertView means no recycled row of this type exists, so the layout is
                // inflated and a new holder is attached as its tag.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.headline_news_no_img_adapter, null);
                    noImgViewHolder = new NoImgViewHolder(convertView);
                    convertView.setTag(noImgViewHolder);
                } else {
                    noImgViewHolder = (NoImgViewHolder) convertView.getTag();
                }
                // Every row in this adapter shows the pinned badge.
                noImgViewHolder.tvTopping.setVisibility(View.VISIBLE);
                noImgViewHolder.tvTitle.setText(bean.getResourceTitle());
                // An empty author hides the author view instead of leaving blank space; both
                // branches are needed to reset visibility on recycled rows.
                if (StringUtils.isNotEmpty(bean.getAuthor())) {
                    noImgViewHolder.tvAuthor.setVisibility(View.VISIBLE);
                    noImgViewHolder.tvAuthor.setText(bean.getAuthor());
                } else {
                    noImgViewHolder.tvAuthor.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(bean.getOrganization())) {
                    noImgViewHolder.tvAuthorFrom.setVisibility(View.VISIBLE);
                    noImgViewHolder.tvAuthorFrom.setText(bean.getOrganization());
                } else {
                    noImgViewHolder.tvAuthorFrom.setVisibility(View.GONE);
                }
                noImgViewHolder.tvAuthorFrom.setVisibility(View.GONE);
                noImgViewHolder.tvTime.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                break;
            case ITEM_TYPE_ONE_IMG:
                OneImgViewHolder oneImgViewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.headline_news_one_img_adapter, null);
                    oneImgViewHolder = new OneImgViewHolder(convertView);
                    convertView.setTag(oneImgViewHolder);
                } else {
                    oneImgViewHolder = (OneImgViewHolder) convertView.getTag();
                }
                oneImgViewHolder.tvTopping.setVisibility(View.VISIBLE);
                oneImgViewHolder.tvTitle.setText(bean.getResourceTitle());
                if (StringUtils.isNotEmpty(bean.getAuthor())) {
                    oneImgViewHolder.tvAuthor.setVisibility(View.VISIBLE);
                    oneImgViewHolder.tvAuthor.setText(bean.getAuthor());
                } else {
                    oneImgViewHolder.tvAuthor.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(bean.getOrganization())) {
                    oneImgViewHolder.tvAuthorFrom.setVisibility(View.VISIBLE);
                    oneImgViewHolder.tvAuthorFrom.setText(bean.getOrganization());
                } else {
                    oneImgViewHolder.tvAuthorFrom.setVisibility(View.GONE);
                }
                oneImgViewHolder.tvAuthorFrom.setVisibility(View.GONE);
                oneImgViewHolder.tvTime.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                // The one-image layout uses only the first cover, with default_square as the
                // placeholder.
                YPic.with(context)
                        .placeHolder(R.drawable.default_square)
                        .into(oneImgViewHolder.imgCover)
                        .load(bean.getCovers().get(0).getUrl());
                break;
            case ITEM_TYPE_THREE_IMG:
                ThreeImgViewHolder threeImgViewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.headline_news_three_img_adapter, null);
                    threeImgViewHolder = new ThreeImgViewHolder(convertView);
                    convertView.setTag(threeImgViewHolder);
                } else {
                    threeImgViewHolder = (ThreeImgViewHolder) convertView.getTag();
                }
                threeImgViewHolder.tvTopping.setVisibility(View.VISIBLE);
                threeImgViewHolder.tvTitle.setText(bean.getResourceTitle());
                if (StringUtils.isNotEmpty(bean.getAuthor())) {
                    threeImgViewHolder.tvAuthor.setVisibility(View.VISIBLE);
                    threeImgViewHolder.tvAuthor.setText(bean.getAuthor());
                } else {
                    threeImgViewHolder.tvAuthor.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(bean.getOrganization())) {
                    threeImgViewHolder.tvAuthorFrom.setVisibility(View.VISIBLE);
                    threeImgViewHolder.tvAuthorFrom.setText(bean.getOrganization());
                } else {
                    threeImgViewHolder.tvAuthorFrom.setVisibility(View.GONE);
                }
                threeImgViewHolder.tvAuthorFrom.setVisibility(View.GONE);
                threeImgViewHolder.tvTime.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                // Reaching this case means there are at least three covers, so indexes 0 to 2
                // exist; any covers beyond the third are ignored.
                YPic.with(context)
                        .placeHolder(R.drawable.default_square)
                        .into(threeImgViewHolder.imgCover1)
                        .load(bean.getCovers().get(0).getUrl());
                YPic.with(context)
                        .placeHolder(R.drawable.default_square)
                        .into(threeImgViewHolder.imgCover2)
                        .load(bean.getCovers().get(1).getUrl());
                YPic.with(context)
                        .placeHolder(R.drawable.default_square)
                        .into(threeImgViewHolder.imgCover3)
                        .load(bean.getCovers().get(2).getUrl());
                break;
        }
        // Set on every bind because a recycled row would otherwise keep the listener of the item
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uniqueType -6 passes linkUrl through unchanged; every other type is joined to
                // HttpClentLinkNet.BaseAddr with a slash, so "a/b" becomes BaseAddr + "/a/b".
                if (bean.getUniqueType() == -6) {
                    JumpUtil.jumpImgNews(context, bean.getLinkUrl(), bean.getResourceTitle(), bean.getResourceId(), bean.getCover(), bean.getCreateTime());
                } else {
                    String url = HttpClentLinkNet.BaseAddr + "/" + bean.getLinkUrl();
                    JumpUtil.jumpImgNews(context, url, bean.getResourceTitle(), bean.getResourceId(), bean.getCover(), bean.getCreateTime());
                }
            }
        });

        // Returns the recycled or newly inflated row, now bound to this position.
        return convertView;
    }

    /**
     * Holds the no-image layout's views, looked up once for each inflated row.
     */
    private static class NoImgViewHolder {
        private TextView tvTitle, tvAuthor, tvAuthorFrom, tvTime, tvTopping;

        public NoImgViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvAuthorFrom = (TextView) view.findViewById(R.id.tv_author_from);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTopping = (TextView) view.findViewById(R.id.tv_topping);
        }
    }

    /**
     * Adds a single cover ImageView to the shared text fields.
     */
    private static class OneImgViewHolder {
        private TextView tvTitle, tvAuthor, tvAuthorFrom, tvTime, tvTopping;
        private ImageView imgCover;

        public OneImgViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvAuthorFrom = (TextView) view.findViewById(R.id.tv_author_from);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            imgCover = (ImageView) view.findViewById(R.id.img_cover);
            tvTopping = (TextView) view.findViewById(R.id.tv_topping);
        }
    }

    /**
     * Holds three cover ImageViews, filled in order from the first three covers.
     */
    private static class ThreeImgViewHolder {
        private TextView tvTitle, tvAuthor, tvAuthorFrom, tvTime, tvTopping;
        private ImageView imgCover1, imgCover2, imgCover3;

        public ThreeImgViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvAuthorFrom = (TextView) view.findViewById(R.id.tv_author_from);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTopping = (TextView) view.findViewById(R.id.tv_topping);
            imgCover1 = (ImageView) view.findViewById(R.id.img_cover1);
            imgCover2 = (ImageView) view.findViewById(R.id.img_cover2);
            imgCover3 = (ImageView) view.findViewById(R.id.img_cover3);
        }
    }

    private String formatTime(String time) {
        return time.substring(0, 16);
    }
}
