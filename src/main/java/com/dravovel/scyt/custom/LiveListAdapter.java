/*
 * Binds a list of LiveListBean items to list rows, reusing inflated rows through a ViewHolder kept
 * in each row's tag. Each row shows the item's logo loaded by Universal Image Loader, its name and
 * a now-live line. The row's add button reports the row position to a LiveListAdapterListener,
 * which must be set before any button is tapped.
 */
package com.dravovel.scyt.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListAdapter extends BaseAdapter {

    private LiveListAdapterListener liveListAdapterListener;

    private Context context;
    private List<LiveListBean> listBeanList;
    private LayoutInflater layoutInflater;
    private ImageLoader imageLoader;

    /**
     * The list is kept by reference, so later changes to it show after notifyDataSetChanged; the
     * global ImageLoader singleton is initialised here with the default configuration for this
     * context.
     */
    public LiveListAdapter(Context context, List<LiveListBean> listBeanList){
        this.context = context;
        this.listBeanList = listBeanList;
        layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return listBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.album_list_item, null);
            //获取每个控件的ID
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.names = (TextView) convertView.findViewById(R.id.names);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.recommend = (ImageView) convertView.findViewById(R.id.recommend);
            viewHolder.custom_add = (ImageView) convertView.findViewById(R.id.custom_add);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Without a logo URL, any pending load for this reused ImageView is cancelled and the
        // image cleared, so a recycled row does not show the previous item's logo.
        if(listBeanList.get(position).getLogoUrl()!=null){
            imageLoader.displayImage(listBeanList.get(position).getLogoUrl(), viewHolder.image);
        }else{
            imageLoader.cancelDisplayTask(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }
        viewHolder.name.setText(listBeanList.get(position).getName());
        // The sonname value counts as missing when it is null, empty or the literal text "null",
        // and the row then shows the placeholder text instead.
        if(listBeanList.get(position).getSonname()!=null && !listBeanList.get(position).getSonname().equals("") && !listBeanList.get(position).getSonname().equals("null"))
            viewHolder.names.setText("正在直播："+listBeanList.get(position).getSonname());
        else
            viewHolder.names.setText("正在直播：暂无");
        // A fresh click listener is set on every bind, so a recycled button always reports the
        // position it currently shows.
        viewHolder.custom_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveListAdapterListener.BespokeAdd(position);
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        private ImageView image;
        private TextView name;
        private TextView names;
        private TextView time;
        private ImageView recommend;
        private ImageView custom_add;
    }

    /**
     * The int passed to BespokeAdd is the clicked row's adapter position.
     */
    public interface LiveListAdapterListener {
        void BespokeAdd(int id);
    }

    public LiveListAdapterListener getLiveListAdapterListener() {
        return liveListAdapterListener;
    }

    public void setLiveListAdapterListener(
            LiveListAdapterListener liveListAdapterListener) {
        this.liveListAdapterListener = liveListAdapterListener;
    }
}
