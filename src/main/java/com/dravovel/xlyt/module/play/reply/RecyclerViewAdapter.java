/*
 * Shows the pictures picked for a comment as a strip of 72×72 thumbnails, each with its own delete
 * button. The adapter keeps the very list object the caller passes, not a copy. A delete therefore
 * removes the entry from the caller's own list, redraws every row, and then calls IdeleteImage. By
 * then the list is already shorter.
 */
package com.dravovel.xlyt.module.play.reply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

/**
 * Thumbnails of the pictures picked for a comment, each with a delete button. Deleting removes
 * the picture from the caller's list and tells the caller through IdeleteImage.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Called only after a picture has been removed and the rows refreshed, so the caller reads the
     * new list size.
     */
    public interface IdeleteImage {
        void deleteImage();
    }

    private Context context;
    private List<AlbumFile> images;
    private IdeleteImage ideleteImage;

    /**
     * The images list is shared with the caller; later changes the caller makes show up after it
     * calls a notify method.
     */
    public RecyclerViewAdapter(Context context, List<AlbumFile> images) {
        this.context = context;
        this.images = images;
    }

    public void setIdeleteImage(IdeleteImage ideleteImage) {
        this.ideleteImage = ideleteImage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        YPic.with(context).into(holder.picImg).resize(72, 72).scaleType(YPic.Scale.CENTER_CROP)
                .load("file://" + images.get(position).getPath());
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound. After
                // an earlier delete the bound position is out of date. While a layout is pending
                // the call returns -1, and the bounds check rejects that.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < images.size()) {
                    images.remove(pos);
                    // A full refresh rebinds every row, so each remaining button ends up with a
                    // fresh listener.
                    notifyDataSetChanged();
                    if (ideleteImage != null) {
                        ideleteImage.deleteImage();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return images == null ? 0 : images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        ImageView deleteImg;

        ViewHolder(View itemView) {
            super(itemView);
            picImg = (ImageView) itemView.findViewById(R.id.pic_img);
            deleteImg = (ImageView) itemView.findViewById(R.id.delete_img);
        }
    }
}
