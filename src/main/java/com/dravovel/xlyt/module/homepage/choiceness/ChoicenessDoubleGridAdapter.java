/*
 * Binds recommendation detail items into a two-column grid through YAdapter, which calls the
 * ViewBind set in the constructor for each cell. Each bind fills the title, description and cover
 * image, then picks the layout from the item's type string: type "12" moves the name into the
 * content line and hides the title, album types per Util.isAlbum show play and overlay icons with
 * two content lines, and other types hide those icons. Tapping the play icon reports the action
 * through UploadUserAction when the item has an album id, then hands the item and its position to
 * the IFastPlay callback the host sets with setFastPlay.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.util.Util;

import java.util.List;

/**
 * 精选双列列表适配器
 *
 */
public class ChoicenessDoubleGridAdapter extends YAdapter<RecommendBean.ConBean.DetailListBean> {
    /**
     * Receives play taps with the tapped bean and its position; the play listener set last below
     * checks it for null before calling.
     */
    private IFastPlay fastPlay;

    public IFastPlay getFastPlay() {
        return fastPlay;
    }

    public void setFastPlay(IFastPlay fastPlay) {
        this.fastPlay = fastPlay;
    }

    /**
     * The id becomes the first argument of every UploadUserAction report sent from this grid.
     */
    public ChoicenessDoubleGridAdapter(final Context context, List<RecommendBean.ConBean.DetailListBean> dataList, final String id) {
        super(context, dataList, R.layout.choiceness_grid_double_item, null);
        setBinder(new ViewBind() {

            @Override
            public void bindData(final int position, View view, ViewGroup parent,
                                 boolean viewIsNull) {
                // ButterKnife binds a new holder on every call instead of caching one as a tag.
                ViewHolder holder = new ViewHolder(view);

                final RecommendBean.ConBean.DetailListBean bean = getList().get(position);
                holder.titleTxt.setText(bean.getName());

                // An empty or null description hides the content line; for type "12" the branch
                // further down overwrites it with the name and shows it again.
                if (!TextUtils.isEmpty(bean.getDescriptions())) {
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.contentTxt.setText(bean.getDescriptions());
                } else {
                    holder.contentTxt.setVisibility(View.GONE);
                }


                // The cover loads at 168x90 and shows the placeholder while loading.
                YPic.with(context)
                        .into(holder.picImg)
                        .resize(168, 90)
                        .placeHolder(R.drawable.default_play)
                        .load(getList().get(position).getLogo());

                if ("4".equals(getList().get(position).getType())) {
                    holder.playImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //直播快速播放
                            fastPlay.play(bean, position);
                        }
                    });
                }

                if ("12".equals(getList().get(position).getType())) {
                    holder.playImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //视频播放
                            fastPlay.play(bean, position);
                        }
                    });
                    // Type "12" content wraps to two lines; every other type is set to one line
                    // here, though album types are switched back to two lines at the end.
                    holder.contentTxt.setSingleLine(false);

                    holder.contentTxt.setLines(2);

                } else {
                    holder.contentTxt.setSingleLine(true);
                }



                // Set after the type-specific listeners, so this is the one the play icon keeps
                // for every type; it reports with fixed action codes only when an album id is
                // present, then calls fastPlay if one is set.
                holder.playImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getAlbumId())) {
                            UploadUserAction.UploadAction(id, bean.getAlbumId(), bean.getProviderCode(), "13", "5");
                        }
                        if (fastPlay != null) {
                            fastPlay.play(bean, position);
                        }

                    }
                });


                String type = bean.getType();
                // Type "12" shows the name in the content line, hides the title and shows play and
                // overlay, leaving the duration text as it is; other types hide duration, play and
                // overlay and show the title.
                if ("12".equals(type)) {
                    holder.contentTxt.setText(bean.getName());
                    holder.contentTxt.setVisibility(View.VISIBLE);
                    holder.titleTxt.setVisibility(View.GONE);

                    holder.playImg.setVisibility(View.VISIBLE);
                    holder.overlayImg.setVisibility(View.VISIBLE);
                } else {
                    holder.durationTxt.setVisibility(View.GONE);
                    holder.titleTxt.setVisibility(View.VISIBLE);

                    holder.playImg.setVisibility(View.GONE);
                    holder.overlayImg.setVisibility(View.GONE);
                }
                // Runs after the branch above, so album types get play and overlay icons and two
                // content lines even though the else branch hid the icons.
                if (Util.isAlbum(type)) {
                    holder.playImg.setVisibility(View.VISIBLE);
                    holder.overlayImg.setVisibility(View.VISIBLE);
                    holder.contentTxt.setSingleLine(false);
                    holder.contentTxt.setLines(2);
                }
            }

        });

    }

    static class ViewHolder {
        @Bind(R.id.pic_img)
        YImageView picImg;
        @Bind(R.id.txt_duration)
        TextView durationTxt;
        @Bind(R.id.title_txt)
        TextView titleTxt;
        @Bind(R.id.content_txt)
        TextView contentTxt;
        @Bind(R.id.play_img)
        ImageView playImg;
        @Bind(R.id.overlay_img)
        ImageView overlayImg;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
