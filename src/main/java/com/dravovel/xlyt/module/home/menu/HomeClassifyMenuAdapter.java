/*
 * Draws one cell per home menu entry for either grid of the classify screen, and the type given at
 * construction decides whether edit mode shows delete or add badges. Edit mode is one flag
 * switched by setEdit and endEdit, each of which redraws the grid; the activity reads it back
 * through getEditStatue to decide whether taps move entries.
 */
package com.dravovel.xlyt.module.home.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.home.HomeMenuBean;

import java.util.List;

public class HomeClassifyMenuAdapter extends YBaseAdapter<HomeMenuBean.HomeMenuItem> {
    private boolean isEdit = false;
    private int type;   //1为用户menu 0为其他menu

    public HomeClassifyMenuAdapter(Context context, List<HomeMenuBean.HomeMenuItem> msgs, int type) {
        super(context, msgs);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeMenuBean.HomeMenuItem bean = dataList.get(position);

        Holder holder = null;
        // Cells are recycled through the view tag that holds the Holder, so the findViewById
        // lookups happen only when a cell is first inflated.
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_classify_menu_item, null);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.addImg = (ImageView) convertView.findViewById(R.id.add_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.container = convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        holder.nameTv.setText(bean.getAppMenuName());

        // Each branch sets the views it relies on, because a recycled cell keeps whatever its last
        // position gave it; e.g. a cell reused from position 1 for position 4 must get its delete
        // badge and white background back.
        if(isEdit){
            if(type == 1) {
                // The first three user entries are drawn gray with no delete badge, marking the
                // slots the activity refuses to drag or remove.
                if(position < 3){
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.nameTv.setBackgroundResource(R.drawable.shape_corner_gray4);
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.font_gray));
                }else {
                    holder.deleteImg.setVisibility(View.VISIBLE);
                    holder.nameTv.setBackgroundResource(R.drawable.shape_corner_white4);
                    holder.nameTv.setTextColor(context.getResources().getColor(R.color.font_brown));
                }
            }else{
                holder.addImg.setVisibility(View.VISIBLE);
                holder.nameTv.setBackgroundResource(R.drawable.shape_corner_white4);
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.font_brown));
            }
        }else{
            // Outside edit mode both badges are hidden and every cell gets the normal colors,
            // whatever the type.
            holder.deleteImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.GONE);
            holder.nameTv.setBackgroundResource(R.drawable.shape_corner_white4);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.font_brown));
        }

        return convertView;
    }

    public void setEdit(){
        isEdit = true;
        // A redraw is needed because the flag changes the badges and colors of every visible cell,
        // though no data changes.
        notifyDataSetChanged();
    }

    public void endEdit(){
        isEdit = false;
        notifyDataSetChanged();
    }

    public boolean getEditStatue(){
        return isEdit;
    }

    class Holder{
        public View container;
        public TextView nameTv;
        public ImageView deleteImg;
        public ImageView addImg;
    }

}
