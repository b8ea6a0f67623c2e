/*
 * Shows a user's guard privileges. onCreateView inflates the layout, binds the views, sets the
 * header color and requests the privilege list from GuardApi. The callback copies the returned
 * entries into privilegeListBeans, sizes a grid to at most three columns and attaches a new
 * GuardPrivilegeRvAdapter. A missing or empty result hides both the header and the list.
 */
package com.dravovel.xlyt.module.guard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.guard.GuardApi;
import com.dravovel.xlyt.Api.guard.GuardPrivilegeListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户守护特权Fragment
 */

public class GuardPrivilegeFragment extends AppFragment{
    @Bind(R.id.tv_guard_privilege)
    TextView privilegeTv;
    @Bind(R.id.recycler_view_privilege)
    RecyclerView recyclerView;
    private List<GuardPrivilegeListBean.ConBean> privilegeListBeans = new ArrayList<>();
    private GuardPrivilegeRvAdapter rvAdapter;
    private int numColumns;
    /**
     * Captured in onAttach and used for the API call and for the grid and adapter built in the
     * callback, so getPrivilegeData needs the fragment to be attached first.
     */
    private Context context;
    /**
     * Builds the fragment without arguments; each call returns a new instance.
     */
    public static GuardPrivilegeFragment getInstance(){
        GuardPrivilegeFragment fragment = new GuardPrivilegeFragment();
        return  fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guard_privilege,container,false);
        // Binding has to happen before privilegeTv is used below, since the view fields are null
        // until then.
        ButterKnife.bind(this, view);
        if ("xl".equals("sc")){
            privilegeTv.setTextColor(getResources().getColor(R.color.c_7F2D00));
        }else {
            privilegeTv.setTextColor(getResources().getColor(R.color.dark_black));
        }
        getPrivilegeData();
        return view;


    }
    public void getPrivilegeData(){
        GuardApi guardApi = new GuardApi();
        guardApi.getGuardPrivilege(context, new AppCallBack<GuardPrivilegeListBean>(context) {
            @Override
            public void onResultOk(GuardPrivilegeListBean listBeanDate) {
                super.onResultOk(listBeanDate);
                // A null or empty getCon() takes the else branch and hides both the header and the
                // grid.
                if (listBeanDate.getCon() != null && listBeanDate.getCon().size() > 0){
                privilegeListBeans.clear();

                    privilegeListBeans.addAll(listBeanDate.getCon());
                    if (privilegeListBeans != null && privilegeListBeans.size() > 0) {
                        // Column count follows the entry count: 1 entry gives one column, 2 give
                        // two, and 3 or more give three, so small sets fill the row width.
                        if (privilegeListBeans.size() == 1) {
                            numColumns = 1;
                        } else if (privilegeListBeans.size() == 2) {
                            numColumns = 2;
                        } else {
                            numColumns = 3;
                        }

                        // A new layout manager and adapter are built on every successful response
                        // instead of updating the previous adapter.
                        FullyGridLayoutManager gm = new FullyGridLayoutManager(context, numColumns);
                        gm.setOrientation(GridLayoutManager.VERTICAL);
                        gm.setSmoothScrollbarEnabled(true);
                        recyclerView.setLayoutManager(gm);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setHasFixedSize(true);
                        // With nested scrolling off, an enclosing scroll container handles
                        // scrolling of the grid.
                        recyclerView.setNestedScrollingEnabled(false);
                        rvAdapter = new GuardPrivilegeRvAdapter(context);
                        // The adapter keeps this same list object, so later clears or refills of
                        // privilegeListBeans change what it shows.
                        rvAdapter.setData(privilegeListBeans);
                        recyclerView.setAdapter(rvAdapter);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }else {
                    privilegeTv.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

        });

    }
}
