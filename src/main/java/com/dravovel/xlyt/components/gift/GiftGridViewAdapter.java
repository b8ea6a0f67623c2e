/*
 * Fills one page of a gift grid with one cell per GiftBean. The cell whose page index and position
 * match the shared GiftConstant.point is highlighted. Each cell's holder is created once and kept
 * in the view's tag. Each bind then sets the background, icon, name and ticket marker, so a
 * recycled cell does not keep these from its last gift.
 */
package com.dravovel.xlyt.components.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.gift.GiftBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;

import java.util.List;

public class GiftGridViewAdapter extends YAdapter<GiftBean> {

    /**
     * index identifies this adapter's page and is compared with the x of GiftConstant.point on
     * each bind.
     */
    public GiftGridViewAdapter(final Context context, List<GiftBean> list, final int index) {
        super(context, list, R.layout.item_gift_grid, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View convertView, ViewGroup parent, boolean buildNew) {
                ViewHolder holder;
                // A new cell gets a holder stored in its tag, and a recycled cell reuses the
                // stored one, so the view lookups run once per cell.
                if (buildNew) {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                GiftBean presentsListBean = getList().get(position);
                // The selection is read from the shared static point at bind time, so the
                // highlight moves only when cells are bound again.
                if (GiftConstant.point.x == index && GiftConstant.point.y == position) {
                    holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_square_yellow_empty));
                } else {
                    // Restores the background captured when the holder was built, which undoes a
                    // highlight left on a recycled cell.
                    holder.itemLayout.setBackgroundDrawable(holder.defaultBackground);
                }
                holder.JFLayout.setVisibility(View.VISIBLE);
                holder.moneyLayout.setVisibility(View.GONE);
                holder.nameTxt.setText(presentsListBean.getPresentName());
                // GIF icons load through Glide as animated images sized to 36 dp in pixels, so
                // density 3 gives 108 by 108. Other icons load through YPic at 36 by 36 as a
                // square.
                if (presentsListBean.getPresentIcon().endsWith("gif")) {
                    Glide.with(context)
                            .load(presentsListBean.getPresentIcon())
                            .asGif()
                            .override((int) (Screen.density * 36), (int) (Screen.density * 36))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.img);
                } else {
                    YPic.with(context).into(holder.img).resize(36, 36).shape(YPic.Shape.SQUARE).load(presentsListBean.getPresentIcon());
                }
                // Only these two types set the price text: XNB uses the app-wide currency name,
                // and JF uses the name carried by the gift.
                if ("XNB".equals(presentsListBean.getPresentType())) {
                    holder.text.setText(presentsListBean.getPresentCost() + Constants.xnbName);
                } else if ("JF".equals(presentsListBean.getPresentType())) {
                    holder.text.setText(presentsListBean.getPresentCost() + presentsListBean.getMoneyName());
                }
                if ("1".equals(presentsListBean.getIsTickets())) {
                    holder.fansTicketIv.setVisibility(View.VISIBLE);
                } else {
                    holder.fansTicketIv.setVisibility(View.GONE);
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.JF_layout)
        RelativeLayout JFLayout;
        @Bind(R.id.money_txt)
        TextView moneyTxt;
        @Bind(R.id.money_layout)
        LinearLayout moneyLayout;
        @Bind(R.id.item_layout)
        LinearLayout itemLayout;
        @Bind(R.id.iv_fans_ticket)
        ImageView fansTicketIv;
        Drawable defaultBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Captures the layout's own background so an unselected cell can return to it.
            defaultBackground = itemLayout.getBackground();
        }
    }
}
