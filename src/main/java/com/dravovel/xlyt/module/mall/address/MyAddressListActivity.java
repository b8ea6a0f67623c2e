/*
 * Shows the user's shipping addresses in a vertical list and, when opened with the selectAddress
 * extra, can hand a tapped address back to the caller. onCreate binds views, builds the list and
 * its adapter, then loads addresses from the mall API. The load callback replaces the list and
 * switches between the list and the empty-state panel. finish always returns RESULT_OK with the
 * chosen address fields, which stay null if none was picked, and a create-address event with
 * refresh flag 1 reloads the data.
 */
package com.dravovel.xlyt.module.mall.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.mall.AddressBean;
import com.dravovel.xlyt.Api.mall.AddressListBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.events.CreateAddressEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressListActivity extends AppActivity {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_address_null)
    LinearLayout nullAddressLl;
    @Bind(R.id.btn_address_create)
    Button createAddressBtn;

    @Bind(R.id.iv_no_address)
    ImageView noAddressIv;

    /**
     * Starts empty, so the setEmptyLayout call in initView shows the empty panel until a load
     * returns entries.
     */
    private List<AddressBean> addressList = new ArrayList<>();

    private boolean selectAddress;
    private AddressRecyclerViewAdapter adapter;
    private String name;
    private String phone;
    private String isDefault;
    private String address;
    private String addressId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView(){
        initHeader("收货地址");
        setEmptyLayout();
        // Read before the adapter is built because both the adapter and the create button receive
        // this flag.
        selectAddress=getIntent().getBooleanExtra("selectAddress",false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressRecyclerViewAdapter(this,selectAddress);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AddressRecyclerViewAdapter.AddressSelectListener() {
            @Override
            public void getSelectAddress(AddressBean addressBean) {
                // A null bean leaves the fields as they were, so the activity still finishes but
                // returns the earlier choice or nulls.
                if (addressBean!=null){
                    name=addressBean.getRealName();
                    phone=addressBean.getPhone();
                    isDefault=addressBean.getIsDefault();
                    // Joined with no separators, giving a single string of province, city, area
                    // and street detail.
                    address=addressBean.getProvinceName()+addressBean.getCityName()
                            +addressBean.getAreaName()+addressBean.getAddressInfo();
                    addressId=addressBean.getAddressId();
                }
                finish();
            }
        });
        createAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyAddressListActivity.this,CreateAddressActivity.class);
                // Passes the same picking flag on to the create screen.
                intent.putExtra("selectAddress",selectAddress);
                startActivity(intent);
            }
        });

    }

    /**
     * Overridden so every exit, including the default back press, sets the result;
     * CheckOrderActivity only names the intent's component and is not started here.
     */
    @Override
    public void finish() {
        Intent intent=new Intent(MyAddressListActivity.this,CheckOrderActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        intent.putExtra("isDefault",isDefault);
        intent.putExtra("address",address);
        intent.putExtra("addressId",addressId);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    private void initData(){
        MallApi api=new MallApi();


        api.getAddressList(this,new AppCallBack<AddressListBean>(this,true) {
            @Override
            public void onResultOk(AddressListBean result) {
                super.onResultOk(result);
                // Cleared before the check, so a null or empty response leaves the list empty and
                // the empty panel shown; the adapter is only given data when entries exist.
                addressList.clear();
                if (result.getCon()!=null&&result.getCon().size()>0){
                    // Replaces the list reference with the response's list instead of adding to
                    // it.
                    addressList=result.getCon();
                    adapter.setData(addressList);
                }
                setEmptyLayout();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateAddressEvent event){
        // Only a flag of 1 reloads; any other value is ignored.
        if (event.getIsRefresh()==1){
            initData();
        }

    }

    /**
     * Shows the list when it has entries, otherwise hides it and shows the empty panel with its
     * image.
     */
    private void setEmptyLayout(){
        if (addressList!=null&&addressList.size()>0){
            nullAddressLl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            nullAddressLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if ("xl".equals("sc")){
                noAddressIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_nodata));
            }else {
                noAddressIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_address_null));
            }
        }

    }
}
