/*
 * Shows the user's paid albums as list rows. Each row keeps a ViewHolder in its tag and is filled
 * from an AlbumPayedListBean.ConBean with the name, the play count with host names, the price, the
 * currency unit and the cover. The bean's status selects an expired or a valid-until state. Both
 * the row and its button open the album through JumpUtil, unless the bean is marked deleted; then
 * a toast is shown instead.
 */
package com.dravovel.xlyt.module.mine.shoppingCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumPayedListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.List;

public class ShoppingCarAdapter extends YAdapter<AlbumPayedListBean.ConBean> {
    public ShoppingCarAdapter(final Context context, List<AlbumPayedListBean.ConBean> dataList) {
        super(context, dataList, R.layout.shoppingcar_item, null);
        setBinder(new ViewBind() {
            // viewIsNull marks a newly inflated row, which needs a new holder; a recycled row gets
            // back the holder stored in its tag.
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder = null;
                if(viewIsNull){
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }else{
                    holder = (ViewHolder) view.getTag();
                }

                // The bean is final so the listeners below capture this row's item. They are set
                // again on every bind because a recycled view would otherwise keep the listener of
                // the item it showed before.
                final AlbumPayedListBean.ConBean bean = getList().get(position);
                holder.nameTxt.setText(bean.getColumnName());
                // Joins the formatted listen count, the word for plays, a separator and the
                // anchorperson names into one line.
                holder.hostTxt.setText(FormatUtil.getTenThousandNum(bean.getListenNum()) +"次播放 | "+ UserInfo.getAnchorpersonName(bean.getAnchorpersonList()));
                holder.moneyTxt.setText(String.valueOf(bean.getAmount()));
                YPic.with(context).into(holder.img).resize(60, 60).placeHolder(R.drawable.default_play).load(bean.getLogoUrl());
                holder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.getDeleteStatus() == 1){
                            YToast.shortToast(context, "专辑已被删除");
                        }else {
                            JumpUtil.jumpAlbum(context, bean.getColumnId(), "2010", true);
                        }
                    }
                });

                // Any status other than 1 counts as expired: the button is shown and the date
                // reads expired. With status 1 the button is hidden and the text reads valid-until
                // plus the expire date. Both branches set both views, so a recycled row never
                // keeps the previous item's state.
                if(bean.getStatus() != 1){
                    holder.btn.setVisibility(View.VISIBLE);
                    holder.dateTxt.setText("已过期");
                }else{
                    holder.btn.setVisibility(View.GONE);
                    holder.dateTxt.setText("(有效期至"+bean.getExpireDate()+")");
                }

                holder.unitTxt.setText(Constants.xnbName);

                // A row click differs from a button click only by passing false instead of true as
                // the last argument to jumpAlbum. A deleteStatus of 1 blocks both.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.getDeleteStatus() == 1){
                            YToast.shortToast(context, "专辑已被删除");
                        }else {
                            JumpUtil.jumpAlbum(context, bean.getColumnId(), "2010", false);
                        }
                    }
                });

            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated views, so the lookups run once for
     * each inflated row.
     */
    static class ViewHolder {
        LinearLayout layout;
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.host_txt)
        TextView hostTxt;
        @Bind(R.id.date_txt)
        TextView dateTxt;
        @Bind(R.id.btn)
        Button btn;
        @Bind(R.id.money_txt)
        TextView moneyTxt;
        @Bind(R.id.unit_txt)
        TextView unitTxt;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
