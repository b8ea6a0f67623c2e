/*
 * Shows recharge packages as a list of tappable rows, each with a coin count, a price formatted as
 * money with a yuan suffix, and a shared coin name. The selected row is kept as a single position
 * index. Binding compares each row against it to pick highlighted or plain colours, and check
 * moves the index and redraws every row. Row clicks are forwarded to a listener, which must be set
 * before rows are bound.
 */
package com.dravovel.xlyt.module.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.wallet.VirtualCoinPackageBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualCoinRechargeAdapter extends RecyclerView.Adapter<VirtualCoinRechargeAdapter.VirtualViewHolder> {

    private List<VirtualCoinPackageBean.ConBean> virtualCoinList = new ArrayList<>();
    /**
     * Per-position selection flags; every bind rewrites them from currentCheckedItemPosition, so
     * that index, not this map, decides which row is highlighted.
     */
    private Map<Integer, Boolean> isSelected = new HashMap<>();
    /**
     * Index into virtualCoinList of the highlighted row; a value outside the list matches no bound
     * position and leaves every row plain.
     */
    private int currentCheckedItemPosition;
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    public VirtualCoinRechargeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int i) ;

    }

    /**
     * An empty list is ignored and the previous rows stay; otherwise the given list is used as is,
     * the highlight returns to the first row and every row redraws.
     */
    public void setData(List<VirtualCoinPackageBean.ConBean> virtualCoinLists){
        if(virtualCoinLists.size() >0){
            virtualCoinList = virtualCoinLists;
            currentCheckedItemPosition = 0;
            for(int i = 0; i<virtualCoinList.size(); i++){
                isSelected.put(i,false);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public VirtualViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_virtualcoin, parent, false);
        return new VirtualViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull VirtualViewHolder holder, int position) {
        holder.nameTv.setText(Constants.xnbName);
        holder.valueTv.setText(String.valueOf(virtualCoinList.get(position).getMeatCount()));
        holder.RMBTv.setText(FormatUtil.getFormatMoney(virtualCoinList.get(position).getMeatMoney())+"元");

        // The listener is read at bind time, so one set later only reaches rows bound afterwards;
        // getAdapterPosition is read at click time, so the reported index follows item moves.
        if(mOnItemClickListener != null){
            holder.rootLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view,holder.getAdapterPosition());
                }
            });
        }

        // Example: with the checked index 2, binding position 0 stores false and draws the plain
        // style, while position 2 stores true and gets the filled background with white text.
        if (currentCheckedItemPosition == position ){
            isSelected.put(position,true);
        }else{
            isSelected.put(position,false);
        }
        boolean boo = isSelected.get(position);
        if(boo){
            if("xl".equals("sc")){
                holder.rootLL.setBackground(context.getResources().getDrawable(R.drawable.bg_guard_round_purple));
            }else{
                holder.rootLL.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_bg));
            }
            holder.valueTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.RMBTv.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            if("xl".equals("sc")){
                holder.rootLL.setBackground(context.getResources().getDrawable(R.drawable.shape_round_purple_bg));
                holder.valueTv.setTextColor(context.getResources().getColor(R.color.c_8734F7));
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.c_8734F7));
                holder.RMBTv.setTextColor(context.getResources().getColor(R.color.font_dark));
            }else{
                holder.rootLL.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_bg));
                holder.valueTv.setTextColor(context.getResources().getColor(R.color.dark_black));
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.light_gray));
                holder.RMBTv.setTextColor(context.getResources().getColor(R.color.light_gray));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Yields the list size, which is 0 for an empty list.
        return virtualCoinList.size()>0 ? virtualCoinList.size() : 0;
    }

    /**
     * Only records the index and does not redraw; setData resets it to 0, so a default has to be
     * set after setData to last.
     */
    public void setDefaultCheckedItemPosition(int pos){
        currentCheckedItemPosition = pos;
    }

    public int getCheckedItemPosition(){
        return currentCheckedItemPosition;
    }

    /**
     * Redraws all rows rather than one, so the row that lost the highlight also returns to the
     * plain style.
     */
    public void check(int position){
        setDefaultCheckedItemPosition(position);
        notifyDataSetChanged();
    }


    class VirtualViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_virtual_root)
        LinearLayout rootLL;
        @Bind(R.id.tv_virtual_value)
        TextView valueTv;
        @Bind(R.id.tv_virtual_RMB)
        TextView RMBTv;
        @Bind(R.id.tv_virtual_name)
        TextView nameTv;

        public VirtualViewHolder(View itemView) {
            super(itemView);
            // Fills the four view fields through the generated binder for this holder class.
            ButterKnife.bind(this, itemView);
        }
    }

}
