/*
 * Feeds a list of headline news items using three row layouts, picked by how many cover images an
 * item has: none, one, or three. getViewTypeCount and getItemViewType tell the list which layout
 * each position needs. getView then inflates or reuses that layout, keeps a holder of its
 * looked-up views in the tag, and fills in the title, author, formatted time and cover images.
 * Finally it attaches a click handler that opens the item through JumpUtil.jumpImgNews, passing
 * its link, title, resource id, cover and creation time.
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

public class HeadLineAdapter extends YBaseAdapter<HeadLineNewsListBean.ConBean> {
    private final LayoutInflater mInflater;
    /**
     * The list uses these values as view-type indices, so they must run from 0 up to
     * VIEW_TYPE_COUNT - 1.
     */
    private static final int ITEM_TYPE_NO_IMG = 0;//无图
    private static final int ITEM_TYPE_ONE_IMG = 1;//一张图
    private static final int ITEM_TYPE_THREE_IMG = 2;//三张图
    private static final int VIEW_TYPE_COUNT = ITEM_TYPE_THREE_IMG + 1;//一定要写在后面才能定义值

    public HeadLineAdapter(Context context, List<HeadLineNewsListBean.ConBean> dataList) {
        super(context, dataList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;//item类型种数
    }

    /**
     * Picks the layout from the number of covers alone. Null or empty covers give
     * ITEM_TYPE_NO_IMG, 1 or 2 give ITEM_TYPE_ONE_IMG, and 3 or more give ITEM_TYPE_THREE_IMG. For
     * example, 2 covers select the one-image layout and only the first is shown, while 5 covers
     * select the three-image layout and the first three are shown.
     */
    @Override
    public int getItemViewType(int position) {
        int type =   dataList.get(position).getLayout();
        int covers = 0;
        // A null cover list counts as zero, so such items fall into the no-image layout.
        if (dataList.get(position).getCovers()!=null)
        {
            covers = dataList.get(position).getCovers().size();
        }else {
            covers = 0;
        }
        return covers==0?ITEM_TYPE_NO_IMG:covers>=1&&covers<3?ITEM_TYPE_ONE_IMG:ITEM_TYPE_THREE_IMG;
    }

    /**
     * The list passes back as convertView only a view of the same type, which is why each case can
     * cast the tag to its own holder class without checking.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoImgViewHolder noImgViewHolder = null;
        OneImgViewHolder oneImgViewHolder = null;
        ThreeImgViewHolder threeImgViewHolder = null;
        final HeadLineNewsListBean.ConBean bean = dataList.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_TYPE_NO_IMG://无图
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.headline_news_no_img_adapter, null);
                    noImgViewHolder = new NoImgViewHolder(convertView);
                    convertView.setTag(noImgViewHolder);
                } else {
                    noImgViewHolder = (NoImgViewHolder) convertView.getTag();
                }
                noImgViewHolder.tvTitle.setText(bean.getResourceTitle());
                // The author view is hidden when the author is empty and shown again when one is
                // present, because a recycled row may still be in the opposite state.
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
                noImgViewHolder.tvAuthorFrom.setVisibility(View.GONE); //暂时都不显示
                // The empty branch clears any time left over from the item this recycled row
                // showed before.
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    noImgViewHolder.tvTime.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                } else {
                    noImgViewHolder.tvTime.setText("");
                }
                break;
            case ITEM_TYPE_ONE_IMG: //一张图
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.headline_news_one_img_adapter, null);
                    oneImgViewHolder = new OneImgViewHolder(convertView);
                    convertView.setTag(oneImgViewHolder);
                } else {
                    oneImgViewHolder = (OneImgViewHolder) convertView.getTag();
                }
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
                oneImgViewHolder.tvAuthorFrom.setVisibility(View.GONE); //暂时都不显示
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    oneImgViewHolder.tvTime.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                } else {
                    oneImgViewHolder.tvTime.setText("");
                }
                // This case is reached only with at least one cover, so index 0 exists.
                YPic.with(context)
                        .placeHolder(R.drawable.default_square)
                        .into(oneImgViewHolder.imgCover)
                        .load(bean.getCovers().get(0).getUrl());

                break;
            case ITEM_TYPE_THREE_IMG://三张图
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.headline_news_three_img_adapter, null);
                    threeImgViewHolder = new ThreeImgViewHolder(convertView);
                    convertView.setTag(threeImgViewHolder);
                } else {
                    threeImgViewHolder = (ThreeImgViewHolder) convertView.getTag();
                }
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
                threeImgViewHolder.tvAuthorFrom.setVisibility(View.GONE); //暂时都不显示
                if (!StringUtils.isEmpty(bean.getCreateTime())) {
                    threeImgViewHolder.tvTime.setText(TimerUtils.getFormatTime(bean.getCreateTime()));
                } else {
                    threeImgViewHolder.tvTime.setText("");
                }
                // The three-image type implies at least three covers, so indices 0 to 2 exist. Any
                // covers beyond the third are not shown.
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
        // A new listener is attached on every call, so a recycled row opens the item currently
        // bound to it rather than the one it showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-6 的链接直接使用，其余需拼接 BaseAddr
                if (bean.getUniqueType() == -6) {
                    JumpUtil.jumpImgNews(context, bean.getLinkUrl(), bean.getResourceTitle(), bean.getResourceId(), bean.getCover()
                            ,bean.getCreateTime());
                } else {
                    // For example, a linkUrl of "news/1.html" becomes BaseAddr + "/news/1.html".
                    // The remaining arguments are the same in both branches.
                    String url = HttpClentLinkNet.BaseAddr+"/"+bean.getLinkUrl();
                    JumpUtil.jumpImgNews(context, url, bean.getResourceTitle(), bean.getResourceId(), bean.getCover()
                            ,bean.getCreateTime());
                }
            }
        });
        return convertView;
    }

    private String formatTime(String time) {
        return time.substring(0, 16);
    }


    /**
     * Caches the no-image layout's findViewById results in the row's tag so they are looked up
     * only once per inflated view.
     */
    private static class NoImgViewHolder {
        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvAuthorFrom;
        private TextView tvTime;
        private TextView tvTopping;//置顶
        public NoImgViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvAuthorFrom = (TextView) view.findViewById(R.id.tv_author_from);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTopping = (TextView) view.findViewById(R.id.tv_topping);
        }
    }

    /**
     * Same text views as the no-image holder, plus the single cover image.
     */
    private static class OneImgViewHolder {
        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvAuthorFrom;
        private TextView tvTime;
        private ImageView imgCover;
        private TextView tvTopping;//置顶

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
     * Same text views as the other holders, plus three cover images filled from covers 0, 1 and 2
     * in order.
     */
    private static class ThreeImgViewHolder {
        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvAuthorFrom;
        private TextView tvTime;
        private TextView tvTopping;//置顶
        private ImageView imgCover1;
        private ImageView imgCover2;
        private ImageView imgCover3;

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

}
