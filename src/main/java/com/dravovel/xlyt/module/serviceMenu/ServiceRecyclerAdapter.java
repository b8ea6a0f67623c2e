/*
 * Shows a list of service menu entries in a RecyclerView with a single cell layout. setData swaps
 * in the list and refreshes, and onCreateViewHolder inflates service_recycler_item into a
 * ServiceViewHolder whose views ButterKnife binds. onBindViewHolder fills each cell with the
 * entry's name and a 30 by 30 icon loaded through YPic. A tap on a cell's root layout passes the
 * context, an empty string, the position and the whole list to
 * ServiceItemClickHandler.handleClick. The list field is the state shared by getItemCount, binding
 * and click handling.
 */
package com.dravovel.xlyt.module.serviceMenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.serviceMenu.ServiceMenuBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * getItemViewType returns this for every position, so onCreateViewHolder always takes the grid
     * case.
     */
    private static final int ITEM_TYPE_GRID = 1;

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<ServiceMenuBean.ConBean> serviceList = new ArrayList<>();

    public ServiceRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference itself and redraws every row; passing null makes the next
     * getItemCount throw a NullPointerException.
     */
    public void setData(List<ServiceMenuBean.ConBean> serviceList) {
        this.serviceList = serviceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_GRID:
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // passing the parent still lets the item root's layout params apply.
                View view = inflater.inflate(R.layout.service_recycler_item, parent, false);
                holder = new ServiceViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_GRID;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).titleTv.setText(serviceList.get(position).getServiceName());
            YPic.with(context)
                    .resize(30, 30)
                    .into(((ServiceViewHolder) holder).serviceIv)
                    .load(serviceList.get(position).getServiceIcon());
            ((ServiceViewHolder) holder).rootRl.setOnClickListener( new View.OnClickListener() {
                public void onClick ( View view ) {
                    // serviceList is read when the click happens, so after setData the handler
                    // gets the new list together with the position captured at bind time.
                    ServiceItemClickHandler.handleClick ( context, "", position, serviceList );
                }
            } );
        }
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView titleTv;
        @Bind(R.id.iv_service)
        ImageView serviceIv;
        @Bind(R.id.rl_root)
        RelativeLayout rootRl;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
