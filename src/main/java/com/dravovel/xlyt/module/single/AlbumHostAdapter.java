/*
 * Shows an album's anchors in a RecyclerView, one row per AnchorpersonListEntity with the name and
 * a 20×20 circular avatar. Tapping a row opens AnchorInfoDetailActivity with the anchor's id, but
 * only when the entity's isAnchorPerson value is "1"; other rows ignore taps.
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

public class AlbumHostAdapter extends RecyclerView.Adapter<AlbumHostAdapter.MyViewHolder> {

    Context context;
    List<AnchorpersonListEntity> anchorpersonList;

    public AlbumHostAdapter(Context context,List<AnchorpersonListEntity>anchorpersonList){
        this.context=context;
        this.anchorpersonList=anchorpersonList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.album_host_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.nameTxt.setText(anchorpersonList.get(position).getAnchorpersonName());

        // The default image shows until the avatar loads.
        YPic.with(context).into(holder.headImg).resize(20,20).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(anchorpersonList.get(position).getAnchorpersonPic());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null isAnchorPerson is handled like any value other than "1": the tap does
                // nothing. The position used is the one captured when the row was bound.
                if(anchorpersonList.get(position).getIsAnchorPerson()!=null && anchorpersonList.get(position).getIsAnchorPerson().equals("1")) {

                    Intent intent=new Intent(context, AnchorInfoDetailActivity.class);
                    intent.putExtra("anchorId", anchorpersonList.get(position).getAnchorpersonId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return anchorpersonList!=null?anchorpersonList.size():0;
    }

    /**
     * Looks up the avatar and name views once per inflated row so binds only set their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView headImg;
        TextView nameTxt;

        public MyViewHolder(View view){
            super(view);

            headImg=(ImageView)view.findViewById(R.id.head_img);
            nameTxt=(TextView)view.findViewById(R.id.name_txt);

        }
    }
}
