/*
 * Shows the readers of one collection in a grid with pull-to-refresh. onCreate reads the
 * "collectionId" and "titleName" extras, builds the views and makes the first request. Pulling
 * down and tapping the empty layout both repeat that same request. Each result replaces the
 * contents of readerList, the list handed to ReaderAdapter, and the adapter is then told to
 * redraw.
 */
package com.dravovel.xlyt.module.collection.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dravovel.xlyt.Api.collection.CollectionApi;
import com.dravovel.xlyt.Api.collection.ReaderBean;
import com.dravovel.xlyt.Api.collection.ReaderListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 演讲者更多界面
 */

public class ReaderMoreActivity  extends AppActivity{

    private PtrClassicFrameLayout ptrFrameLayout;
    private GridView gridView;
    private ReaderAdapter adapter;
    /**
     * Given to ReaderAdapter in initView. Results clear and refill this same list instead of
     * assigning a new one.
     */
    private List<ReaderBean> readerList = new ArrayList<>();
    private LinearLayout emptyLayout;
    /**
     * Read from the "collectionId" extra and sent with every list request, both the first load and
     * each refresh.
     */
    private String collectionId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_more);
        collectionId = getIntent().getStringExtra("collectionId");
        String titleName = getIntent().getStringExtra("titleName");
        initHeader(titleName,false);
        initView();
        initData();
    }

    private void initView() {
        ptrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.ptr_frame_layout);
        gridView = (GridView) findViewById(R.id.grid_view);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_common_layout);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击空布局刷新数据
                initData();
            }
        });
        // An AdapterView shows its empty view while the adapter has no items. After an empty or
        // failed first load, the tappable retry layout therefore stays visible.
        gridView.setEmptyView(emptyLayout);
        adapter = new ReaderAdapter(this,readerList);
        gridView.setAdapter(adapter);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the grid itself can't scroll further up. The
                // grid is checked here rather than the content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }
    /**
     * 获取演讲者列表
     */
    private void initData() {
        new CollectionApi().getReaderList(this, collectionId, new AppCallBack<ReaderListBean>(this) {
            @Override
            public void onResultOk(ReaderListBean result) {
                super.onResultOk(result);
                // Ends the pull-down animation whether or not any readers came back.
                ptrFrameLayout.refreshComplete();
                // A null or empty list keeps the readers already shown, so a refresh that returns
                // nothing doesn't blank the grid.
                if(result.getCon() != null && result.getCon().size() > 0){
                    readerList.clear();
                    readerList.addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onNull() {
                super.onNull();
                // An empty response must also end the refresh, or the pull header would stay open.
                ptrFrameLayout.refreshComplete();
            }
        });
    }
}
