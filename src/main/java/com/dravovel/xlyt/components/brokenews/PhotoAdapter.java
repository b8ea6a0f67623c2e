/*
 * Grid adapter for chosen album images, ending in an add tile while fewer than maxNum images are
 * held. It keeps the list it was given rather than a copy, so the delete icon removes entries from
 * the caller's list and then refreshes the grid. Each cell is inflated fresh, and the images are
 * loaded compressed from their file paths.
 */
package com.dravovel.xlyt.components.brokenews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.BitmapUtil;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<AlbumFile> imageList = new ArrayList<>();
    private int maxNum;

    /**
     * The list passed in replaces the initial empty ArrayList, so the caller and the adapter share
     * one list.
     */
    public PhotoAdapter(Context context, List<AlbumFile> imageList, int maxNum) {
        this.context = context;
        this.imageList = imageList;
        this.maxNum = maxNum;
    }

    @Override
    public int getCount() {
        // Example with maxNum 9: 3 images give 4 cells (3 images plus the add tile), while 9 or
        // more give 9 cells and no add tile.
        return imageList.size() >= maxNum ? maxNum : imageList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        holder = new ViewHolder();
        convertView = View.inflate(context, R.layout.item_photo_gridview, null);
        holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
        convertView.setTag(holder);
        // The position equal to the list size is the add tile, which shows the add image and no
        // delete icon.
        if (position == imageList.size()) {
            holder.image.setImageResource(R.drawable.new_topic_add_image);
            holder.ivDelete.setVisibility(View.GONE);
            if (position == maxNum) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            // Each bind decodes a compressed bitmap from the file path again, because nothing is
            // cached in the holder.
            Bitmap newBitmap = BitmapUtil.compressBitmap(imageList.get(position).getPath());
            holder.image.setImageBitmap(newBitmap);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard ignores taps on the add tile's hidden delete icon; after a removal
                // notifyDataSetChanged recounts the cells, so the add tile comes back once the
                // list drops below maxNum.
                if (position < imageList.size()) {
                    imageList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView image;
        private ImageView ivDelete;
    }

}
