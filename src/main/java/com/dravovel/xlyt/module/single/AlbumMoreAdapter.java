/*
 * Binds a horizontal list of anchors. Each row shows a name and a circular avatar resized to 26 by
 * 26, loaded through YPic with a placeholder. Tapping a row opens AnchorInfoDetailActivity only
 * for entries flagged as anchors, and other rows ignore the tap.
 */
package com.dravovel.xlyt.module.single;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;

import java.util.List;

public class AlbumMoreAdapter extends RecyclerView.Adapter<AlbumMoreAdapter.MyViewHolder> {
    Context context;
    /**
     * Holds the caller's list by reference. It may be null, which getItemCount reports as an empty
     * list.
     */
    List<AnchorpersonListEntity> anchorpersonList;

    public AlbumMoreAdapter(Context context,List<AnchorpersonListEntity> anchorpersonList) {
        this.context = context;
        this.anchorpersonList = anchorpersonList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.album_more_anchorhead,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Expects a non-null entry at every position that gets bound.
        holder.album_more_anchor_name.setText(anchorpersonList.get(position).getAnchorpersonName());
        YPic.with(context).into(holder.album_more_anchor_headimage).resize(26,26).shape(YPic.Shape.CIRCLE).
                placeHolder(R.drawable.default_no).load(anchorpersonList.get(position).getAnchorpersonPic());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an isAnchorPerson value of exactly "1" opens the detail screen, which
                // receives the anchor id under the "anchorId" key. A null value or any other value
                // makes the tap a no-op.
                if(anchorpersonList.get(position).getIsAnchorPerson() != null
        && anchorpersonList.get(position).getIsAnchorPerson().equals("1")) {
                    Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
                    intent.putExtra("anchorId", anchorpersonList.get(position).getAnchorpersonId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return anchorpersonList != null ? anchorpersonList.size() : 0;
    }

    /**
     * Looks up both child views once per inflated row, so binding only has to set their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView album_more_anchor_headimage;
        TextView album_more_anchor_name;

        public MyViewHolder(View view) {
            super(view);
            album_more_anchor_headimage = (ImageView)view.findViewById(R.id.album_more_anchor_headimage);
            album_more_anchor_name = (TextView)view.findViewById(R.id.album_more_anchor_name);
        }
    }
}
