/*
 * Binds a list of AlbumListBean records to rows of a list view. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag. It loads the album logo through the shared
 * ImageLoader, shows a relative-formatted song time, and shows or hides the recommend badge by the
 * item's type. A tap on a row's add button hands the row position to the registered
 * AlbumListAdapterListener. setAlbumListAdapterListener must be called before any add button is
 * tapped, because the click handler calls the listener with no null check. The adapter keeps the
 * caller's list reference, so changes to that list show up on the next redraw.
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
import com.dravovel.scyt.util.RelativeDateFormatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    private Context context;
    private List<AlbumListBean> albumListBeans;
    private ImageLoader imageLoader;
    private AlbumListAdapterListener albumListAdapterListener;

    public AlbumListAdapter(Context context, List<AlbumListBean> albumListBeans) {
        this.context = context;
        this.albumListBeans = albumListBeans;
        layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Sets up the ImageLoader singleton with default settings built from this context, so
        // displayImage in getView has a configuration to use.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    public AlbumListAdapterListener getAlbumListAdapterListener() {
        return albumListAdapterListener;
    }

    public void setAlbumListAdapterListener(AlbumListAdapterListener albumListAdapterListener) {
        this.albumListAdapterListener = albumListAdapterListener;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the stored list, so a null list passed to the
        // constructor fails here on first layout.
        return albumListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return albumListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with an item whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and looks up child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.album_list_item,null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.names = (TextView) convertView.findViewById(R.id.names);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.recommend = (ImageView) convertView.findViewById(R.id.recommend);
            viewHolder.custom_add = (ImageView) convertView.findViewById(R.id.custom_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With no logo URL, the pending load is cancelled and the image cleared, so a recycled row
        // neither keeps the previous item's logo nor gets it later from a load that finishes late.
        if(albumListBeans.get(position).getAlbumlogurl()!=null){
            imageLoader.displayImage(albumListBeans.get(position).getAlbumlogurl(),viewHolder.image);
        }else{
            imageLoader.cancelDisplayTask(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }

        viewHolder.name.setText(albumListBeans.get(position).getAlbumname());

        viewHolder.names.setText(albumListBeans.get(position).getAlbumanchorerson());

        String records = RelativeDateFormatUtil.format(albumListBeans.get(position).getSongtime());
        // Visibility is set on every bind, because a recycled row keeps whatever state its last
        // use left.
        viewHolder.time.setVisibility(View.VISIBLE);
        viewHolder.time.setText(records);
        // Type "0" hides the badge and "1" shows it; for any other value the badge keeps the
        // visibility from the row's previous item, and a null type throws here.
        if(albumListBeans.get(position).getType().equals("0")){
            viewHolder.recommend.setVisibility(View.GONE);
        }else if(albumListBeans.get(position).getType().equals("1")){
            viewHolder.recommend.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind so it captures this bind's position; a recycled
        // row then reports its current item, not its first one.
        viewHolder.custom_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumListAdapterListener.BespokeAdd(position);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so scrolling skips repeated findViewById calls.
     */
    public static class ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView names;
        private TextView time;
        private ImageView recommend;
        private ImageView custom_add;
    }

    // 定制相关
    public interface AlbumListAdapterListener {
        /**
         * 定制和删除定制
         */
        void BespokeAdd(int position);
    }

}
