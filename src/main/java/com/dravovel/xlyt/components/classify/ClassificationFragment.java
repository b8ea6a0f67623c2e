/*
 * Shows the category grid, loading categories from ClassificationApi and reshaping the grid to
 * match the server's des field. Loading starts from onCreateView when the isInActivity argument is
 * true, and otherwise from fetchData. It runs again on pull-to-refresh or on the empty view's
 * retry, and each call issues a fresh request. A successful response refills the shared list, sets
 * modelType and installs a new ClassificationAdapter. The click listener later reads that same
 * list and modelType to pick which screen to open.
 */
package com.dravovel.xlyt.components.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.classify.ClassificationApi;
import com.dravovel.xlyt.Api.classify.ClassificationBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.classify.zhibo.ZhiBoHomePageActivity;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class ClassificationFragment extends AppLazyFragment {


    private Context context;
    private GridView gridView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String modelType;
    /**
     * The same instance is handed to each adapter and read by the click listener, so grid
     * positions map straight to entries here.
     */
    private List<ClassificationBean.ClassifyItemBean> list = new ArrayList<>();
    private EmptyViewHelper helper;

    @SuppressLint("ValidFragment")
    public ClassificationFragment() {
        super();
    }

    /**
     * isInActivity decides whether the view loads data as soon as it is created or waits for
     * fetchData.
     */
    public static ClassificationFragment newInstance(boolean isInActivity) {
        ClassificationFragment columnType = new ClassificationFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isInActivity", isInActivity);
        if (columnType.isAdded()) {
            columnType.getArguments().putAll(bundle);
        } else {
            columnType.setArguments(bundle);
        }
        return columnType;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classification_layout, null);
        initViews(view);
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            initData();
        }
        return view;
    }

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.grid_view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        // Pull-to-refresh only starts a load; the spinner is cleared in the response callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Retry from the empty view reruns the same load.
        helper = new EmptyViewHelper(context, gridView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        helper.setEmptyView();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // modelType is set only once a response with des "1" or "2" has arrived. For "1",
                // position 0 is the inserted live-radio entry and goes to its own screen, while
                // the other cells pass their id as a string channelId.
                if (modelType.equals("1")) {
                    if (position == 0) {
                        Intent intent = new Intent(context, ZhiBoHomePageActivity.class);
                        intent.putExtra("title", list.get(position).getName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ClassifyContentActivity.class);
                        intent.putExtra("channelId", String.valueOf(list.get(position).getId()));
                        intent.putExtra("classifyTitle", list.get(position).getName());
                        startActivity(intent);
                    }

                } else if (modelType.equals("2")) {
                    Intent intent = new Intent(context, CustomClassifyDetailActivity.class);
                    intent.putExtra("tvAnchorName", list.get(position).getName());
                    intent.putExtra("channelId", String.valueOf(list.get(position).getId()));
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {
        ClassificationApi api = new ClassificationApi();
        api.getClassification(context, new CallBack<ClassificationBean>(context) {
            @Override
            public void onResultOk(ClassificationBean result) {
                super.onResultOk(result);
                if (result != null) {
                    // For des "1", a live-radio entry with id -1 and no logo is put first, then
                    // the server items. So 7 server items give 8 cells in two columns, with the
                    // live entry top-left.
                    if (result.getDes().equals("1")) {
                        swipeRefreshLayout.setBackgroundResource(R.color.bg_type_1);
                        modelType = "1";
                        list.clear();

                        ClassificationBean.ClassifyItemBean cBean = new ClassificationBean.ClassifyItemBean();
                        cBean.setName("直播电台");
                        cBean.setId(-1);
                        list.add(cBean);
                        if (result.getCon() != null) {
                            list.addAll(result.getCon());

                        }
                        gridView.setNumColumns(2);
                        gridView.setHorizontalSpacing(3);
                        gridView.setVerticalSpacing(3);
                        gridView.setPadding(0, 0, 0, 0);
                        // A new adapter per load keeps its modelType equal to the fragment's,
                        // since the adapter takes modelType only in its constructor.
                        ClassificationAdapter adapter = new ClassificationAdapter(context, list, modelType);
                        gridView.setAdapter(adapter);

                    } else if (result.getDes().equals("2")) {
                        swipeRefreshLayout.setBackgroundResource(R.color.bg_type_2);
                        modelType = "2";
                        list.clear();
                        if (result.getCon() != null) {
                            list.addAll(result.getCon());
                        }
                        gridView.setNumColumns(3);
                        gridView.setHorizontalSpacing(0);
                        gridView.setVerticalSpacing(0);
                        gridView.setPadding(0,0,0,0);
                        ClassificationAdapter adapter = new ClassificationAdapter(context, list, modelType);
                        gridView.setAdapter(adapter);
                    }
                }
                // Runs whatever des was, and also on a null result, so the refresh spinner stops
                // once this reply is handled.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onNull() {
                super.onNull();
                // A null reply also ends the refresh spinner, and the list and grid are left
                // unchanged.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void fetchData() {
        initData();
    }
}
