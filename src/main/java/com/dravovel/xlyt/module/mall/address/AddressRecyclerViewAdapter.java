/*
 * Shows a list of shipping addresses in a RecyclerView. Each row shows province, city and area
 * joined with the detail, the name and phone, and a default tag when isDefault is "1". The edit
 * icon opens CreateAddressActivity with the row's fields as extras. In select mode, tapping the
 * address area hands that AddressBean to the listener given through setListener. setData swaps the
 * list and redraws every row.
 */
package com.dravovel.xlyt.module.mall.address;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.mall.AddressBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

public class AddressRecyclerViewAdapter extends RecyclerView.Adapter<AddressRecyclerViewAdapter.AddressViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private Context context;
    private AddressSelectListener listener;
    /**
     * Fixed at construction: it decides whether the address area reports a selection and is passed
     * on to the edit screen.
     */
    private boolean selectAddress;

    public AddressRecyclerViewAdapter(Context context, boolean selectAddress) {
        this.context = context;
        this.selectAddress = selectAddress;
    }

    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, then asks every visible row to bind again.
     */
    public void setData(List<AddressBean> addressList) {
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params without attaching;
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.address_list_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, final int position) {
        // The parts are joined with no separator, e.g. "A" + "B" + "C" followed by detail "D"
        // shows "ABCD".
        String address = addressList.get(position).getProvinceName() + addressList.get(position).getCityName()
                + addressList.get(position).getAreaName();
        final String addressDetail = addressList.get(position).getAddressInfo();
        holder.addressTv.setText(address + addressDetail);
        holder.nameTv.setText(addressList.get(position).getRealName());
        holder.phoneTv.setText(addressList.get(position).getPhone());
        // Comparing from the literal means a null isDefault counts as not default.
        if ("1".equals(addressList.get(position).getIsDefault())) {
            //设为默认标识
            holder.defaultTagTv.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so the tag must be hidden explicitly or an earlier default row's
            // tag would remain.
            holder.defaultTagTv.setVisibility(View.GONE);
        }
        //跳转编辑地址页
        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreateAddressActivity.class);
                intent.putExtra("addressId", addressList.get(position).getAddressId());
                intent.putExtra("realName", addressList.get(position).getRealName());
                intent.putExtra("phone", addressList.get(position).getPhone());
                intent.putExtra("isDefault", addressList.get(position).getIsDefault());
                intent.putExtra("province", addressList.get(position).getProvinceName());
                intent.putExtra("city", addressList.get(position).getCityName());
                intent.putExtra("area", addressList.get(position).getAreaName());
                // Same value as getAddressInfo, captured once as a final local for the handler.
                intent.putExtra("addressDetail", addressDetail);
                intent.putExtra("selectAddress", selectAddress);
                context.startActivity(intent);
            }
        });
        //回调返回选择的地址
        if (selectAddress) {
            holder.addressLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been set.
                    if (listener != null) {
                        listener.getSelectAddress(addressList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Receives the chosen address in select mode.
     */
    interface AddressSelectListener {
        void getSelectAddress(AddressBean addressBean);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView nameTv;
        @Bind(R.id.tv_phone)
        TextView phoneTv;
        @Bind(R.id.iv_edit)
        ImageView editIv;
        @Bind(R.id.tv_address)
        TextView addressTv;
        @Bind(R.id.ll_address)
        LinearLayout addressLl;
        @Bind(R.id.tv_default_tag)
        TextView defaultTagTv;

        public AddressViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above through the matching ViewBinder's bind method.
            ButterKnife.bind(this, itemView);
        }
    }
}
