/*
 * Shows the service menu as a two-column grid with pull-to-refresh. The last successful menu is
 * cached with SPUtils under the TAG key and shown as soon as the view is built; a network fetch
 * then runs immediately when the fragment was created with isInActivity true, and otherwise on
 * pull-down or when the lazy-fragment base calls fetchData. A non-empty result replaces both the
 * cache and the grid, while an empty one hides the grid and shows the empty layout.
 */
package com.dravovel.xlyt.module.serviceMenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.serviceMenu.ServiceMenuApi;
import com.dravovel.xlyt.Api.serviceMenu.ServiceMenuBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.model.AppCallBack;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ServiceFragment extends AppLazyFragment {
    /**
     * Doubles as the SPUtils cache key for the menu.
     */
    private static final String TAG = "ServiceFragment";
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.empty_common_layout)
    LinearLayout emptyLayout;

    private Context context;
    private ServiceMenuBean serviceBean = null;//服务列表数据类
    private ServiceRecyclerAdapter adapter;

    @SuppressLint("ValidFragment")
    public ServiceFragment() {
    }

    public static ServiceFragment newInstance(boolean isInActivity) {
        ServiceFragment f = new ServiceFragment();
        Bundle b = new Bundle();
        // Read by initView: true fetches the menu at once instead of waiting for fetchData.
        b.putBoolean("isInActivity", isInActivity);
        if (f.isAdded()) {
            f.getArguments().putAll(b);
        } else {
            f.setArguments(b);
        }
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the cache and the API calls, all of which run after attach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_fragment, null);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        emptyLayout.setVisibility(View.GONE);
        //下拉刷新
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView,
                        header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(gridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ServiceRecyclerAdapter(context);
        recyclerView.setAdapter(adapter);
        // Cached data fills the grid before any network response arrives; a null bean or missing
        // con leaves it empty.
        serviceBean = SPUtils.getInstance(context).getObj(TAG, ServiceMenuBean.class);
        if (serviceBean != null && serviceBean.getCon() != null) {
            adapter.setData(serviceBean.getCon());
        }
        // getBoolean defaults to false, so a fragment without this argument waits for fetchData or
        // a pull.
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            initData();
        }
    }

    private void initData() {
        new ServiceMenuApi().getServiceList(context, new AppCallBack<ServiceMenuBean>(context) {

            @Override
            public void onResultOk(ServiceMenuBean result) {
                super.onResultOk(result);
                // Stops the refresh spinner on both result paths.
                ptrLayout.refreshComplete();
                if (result.getCon() != null && result.getCon().size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    SPUtils.getInstance(context).putObj(TAG, result);
                    adapter.setData(result.getCon());
                } else {
                    // An empty result leaves the cache untouched, so the previous menu comes back
                    // the next time the view is built.
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // Only the spinner is stopped; the grid and empty views keep their state.
                ptrLayout.refreshComplete();
            }
        });
    }

    @Override
    public void fetchData() {
        // Each call starts a fresh request, just as a pull-down does.
        initData();
    }
}
