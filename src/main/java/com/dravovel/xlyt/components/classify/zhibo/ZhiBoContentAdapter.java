/*
 * Backs a list view of ZhiBoInfoItem entries by inflating zhibo_content_item rows that show each
 * item's picture, name and frequency. The list passed to the constructor is stored by reference,
 * so getCount, getItem and getView read whatever it holds at each call. getItemId returns the
 * position itself.
 */
package com.dravovel.xlyt.components.classify.zhibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.zhibo.ZhiBoInfoBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class ZhiBoContentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given. Any caller that changes this list must refresh the list view, because every
     * count and row read goes straight to it.
     */
    private List<ZhiBoInfoBean.ZhiBoInfoItem> fms;
    private LayoutInflater inflater;

    public ZhiBoContentAdapter(Context con ,List<ZhiBoInfoBean.ZhiBoInfoItem> list) {
        this.context = con ;
        this.fms = list ;
        this.inflater = LayoutInflater.from(context) ;
    }

    @Override
    public int getCount() {
        return fms.size() ;
    }

    @Override
    public Object getItem(int position) {
        return fms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null ;
        // A null convertView means there is no row to recycle. A new row is inflated, and its
        // child views are cached in a ViewHolder kept as the row's tag, so later recycled rows
        // skip the findViewById lookups.
        if(convertView == null ) {
            holder = new ViewHolder() ;
            convertView = inflater.inflate(R.layout.zhibo_content_item,null) ;
            holder.zhiboItemLly = (LinearLayout) convertView.findViewById(R.id.zhibo_item_lly) ;
            holder.iv = (ImageView) convertView.findViewById(R.id.zb_content_logo) ;
            holder.name = (TextView) convertView.findViewById(R.id.zb_content_Name) ;
            holder.fm = (TextView) convertView.findViewById(R.id.zb_content_fm) ;
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag() ;
        }

        // Every call sets the image, name and frequency again, so a recycled row never keeps the
        // previous item's data.
        YPic.with(context)
                .into(holder.iv)
                .resize(50, 50)
                .load(fms.get(position).getPic());

        holder.name.setText(fms.get(position).getName());

        holder.fm.setText(fms.get(position).getFrequency());

        return convertView;
    }


    /**
     * Caches one row's child views and lives in that row's tag.
     */
    private class ViewHolder {
        public ImageView iv ;
        public TextView name ;
        public TextView fm ;
        public LinearLayout zhiboItemLly ;
    }

}
