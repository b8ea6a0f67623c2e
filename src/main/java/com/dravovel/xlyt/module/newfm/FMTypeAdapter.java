/*
 * RecyclerView adapter that shows each classify entry as a circular 44 by 44 icon over its name.
 * It reports taps by position through an optional listener. The list is held by reference and may
 * be null, which counts as empty.
 */
package com.dravovel.xlyt.module.newfm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.radio.FMStationBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * Horizontal strip of the FM classify entries (province, local, kinds): icon over name.
 */
public class FMTypeAdapter extends RecyclerView.Adapter<FMTypeAdapter.ViewHolder> {
    private Context context;
    private List<FMStationBean.ClassifyListBean> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FMTypeAdapter(Context context, List<FMStationBean.ClassifyListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fm_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FMStationBean.ClassifyListBean bean = list.get(position);
        holder.tvName.setText(bean.getClassifyName());
        // Crops the logo to a circle and shows default_play until it loads; a rebound holder
        // reuses the same image view.
        YPic.with(context)
                .into(holder.ivIcon)
                .resize(44, 44)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.default_play)
                .load(bean.getClassifyLogo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder never reads from it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
