/*
 * Shows a category's headline news as a pull-to-refresh list, with pinned items placed in a
 * non-selectable list header. At view creation it fills the list from the per-category cache, then
 * requests fresh items. Pulling down re-requests with tag "1", and scrolling to the bottom
 * requests more with tag "0". One callback merges each response into dataList, keeping it at
 * MAX_NEWS_NUM entries or fewer, and advances the historyNum cursor that the next request sends. A
 * banner reports refresh results, and a footer marks that a load-more returned nothing.
 */
package com.dravovel.xlyt.module.headLine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzlh.sdk.util.SPUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.dravovel.xlyt.Api.headLine.HeadlinesApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.view.FooterLoadingView;

import java.util.LinkedList;

public class HeadLineFragment extends AppFragment {


    private final static String TAG = "HeadLineFragment";
    /**
     * Set in onAttach, which runs before onCreateView, so the header manager and views built there
     * receive a non-null context.
     */
    private Context context;
    private HeadLineNewsListBean headLineList;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; the cache load and every response write into it,
     * trimming from the tail when full.
     */
    private LinkedList<HeadLineNewsListBean.ConBean> dataList = new LinkedList<>();
    private LinkedList<HeadLineNewsListBean.TopConBean> topList = new LinkedList<>();
    private HeadLineAdapter adapter;
    private String firstId = "0";
    private String lastId = "0";
    private ListView listView;
    private View emptyView;
    private TextView tvRefreshNews;
    private HeadLineViewManager headerManager;//头部布局管理类
    private View headerView;//头部布局
    /**
     * Cap on dataList: before each insert a full list drops its last entry, so its size stays at
     * 1000 or below.
     */
    private int MAX_NEWS_NUM = 1000;
    /**
     * True until the first response whose items differ from the stored string; that response
     * clears the list, is cached and seeds the cursors.
     */
    private boolean isFirst = true;
    /**
     * Cursor sent with every request; replaced by each merged response's history number.
     */
    private String historyNum = "0";
    private View loadAllFooter;
    /**
     * Cache key and request parameter; both are read during view creation, so setCategoryId must
     * run before then to take effect.
     */
    private String categoryId = null;
    /**
     * While true, setEmptyView leaves the empty view off even when there are no rows.
     */
    private boolean isHaveTop = false;//标记当前是否有置顶内容

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.headline_fragment, null);
        // Built here rather than in a field initializer, since context is only assigned in
        // onAttach, after construction.
        headerManager = new HeadLineViewManager(context);
        initView(view);
        // initView must come first: initData registers listeners on refreshLayout, and the request
        // callback uses the list views, all of which initView assigns.
        initData();
        return view;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initView(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        tvRefreshNews = (TextView) view.findViewById(R.id.tv_refresh_news);
        listView = (ListView) view.findViewById(R.id.list_view);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh_layout);
        SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setPullDownStr("下拉推荐");
        headerView.setRefreshingStr("推荐中");
        headerView.setReleaseRefreshStr("松开推荐");
        headerView.setArrowResource(R.drawable.icon_arrow_down);
        refreshLayout.setHeaderView(headerView);
        FooterLoadingView footerLoadingView = new FooterLoadingView(context);
        refreshLayout.setBottomView(footerLoadingView);
        refreshLayout.setAutoLoadMore(true);
        // Footer shown only after a load-more returns no items while rows exist, marking that
        // everything has loaded.
        loadAllFooter = View.inflate(context, R.layout.headlines_load_allfooter,null);
        loadAllFooter.setVisibility(View.GONE);
        listView.addFooterView(loadAllFooter);
        listView.setFooterDividersEnabled(false);
        adapter = new HeadLineAdapter(context, dataList);
        listView.setAdapter(adapter);
        // Runs after the adapter is set, so cached rows appear before the network request that
        // initData starts.
        getDataFromCache();
    }

    /**
     * 移除头部置顶内容
     */
    private void removeHeader() {
        if (headerView != null) {
            // Called before any new header is added, so at most one pinned header sits above the
            // list.
            listView.removeHeaderView(headerView);
        }
    }

    /**
     * 初始化缓存数据
     */
    private void getDataFromCache() {
        headLineList = SPUtils.getInstance(context, "HeadLineFragment").getObj(categoryId, HeadLineNewsListBean.class);
        // Returns without touching the list when nothing is cached or the cache holds neither
        // pinned nor regular items.
        if (headLineList == null || ((headLineList.getTopCon() == null || headLineList.getTopCon().size() < 1) && headLineList.getCon().size() < 1))
            return;
        removeHeader();
        dataList.clear();
        if (headLineList.getTopCon() != null && headLineList.getTopCon().size() > 0) {
            isHaveTop = true;
            headerView = headerManager.getHeaderView(headLineList.getTopCon());
            listView.addHeaderView(headerView, null, false);
        }
        for (HeadLineNewsListBean.ConBean bean : headLineList.getCon()) {
            // At 1000 items the tail entry is dropped and the new one appended, keeping the count
            // at 1000.
            if (dataList.size() >= MAX_NEWS_NUM) dataList.pollLast();
            dataList.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * tag "1" is a pull-down refresh and "0" a load-more; the tag is also sent with the request
     * along with categoryId and historyNum.
     */
    private void getResourceList(final String tag) {
        new HeadlinesApi().getHeadLineNews(context, categoryId, historyNum, tag, new AppCallBack<HeadLineNewsListBean>(context) {
            @Override
            public void onResultOk(HeadLineNewsListBean result) {
                super.onResultOk(result);
                // Both finishing calls run on every outcome, so whichever indicator started stops
                // spinning.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rows are merged only when the serialized response differs from this stored
                // string; an identical response changes no rows.
                String oldHeadLine = SharePreferenceDataUtil.getSharedStringData(HeadLineFragment.this.context, "head_line_list");
                String newHeadLine = new Gson().toJson(result);
                if ("1".equals(tag)) {
                    // Pinned items are rebuilt only on refresh; a load-more keeps the current
                    // header.
                    removeHeader();
                    isHaveTop = false;
                    if (result.getTopCon() != null && result.getTopCon().size() > 0) {
                        isHaveTop = true;
                        headerView = headerManager.getHeaderView(result.getTopCon());
                        listView.addHeaderView(headerView, null, false);
                    }
                }
                if (result.getCon() != null && result.getCon().size() > 0) {
                    if (!newHeadLine.equals(oldHeadLine)) {
                        if (isFirst) {
                            // Drops the cached rows so the first live response replaces them
                            // instead of adding to them.
                            adapter.dataList.clear();
                            // Only this first response is written to the cache; later responses
                            // from this fragment are not cached.
                            SPUtils.getInstance(HeadLineFragment.this.context, "HeadLineFragment").putObj(categoryId, result);
                            firstId = result.getFirstId();
                            lastId = result.getLastId();
                            historyNum = result.getHistoryNum();
                            isFirst = false;
                        }
                        if ("1".equals(tag)) {
                            // For example, 15 new items give the banner "头条有15条更新".
                            String des = "头条有" + result.getCon().size() + "条更新";
                            tvRefreshNews.setText(des);
                            tvRefreshNews.setVisibility(View.VISIBLE);
                            loadAllFooter.setVisibility(View.GONE);
                            firstId = result.getFirstId();
                            for (int i = 0; i < result.getCon().size(); i++) {
                                HeadLineNewsListBean.ConBean bean = result.getCon().get(i);
                                if (dataList.size() >= MAX_NEWS_NUM) dataList.pollLast();
                                // While lastId is "0", items are appended; otherwise item i goes
                                // to index i, so the batch lands at the top in its own order:
                                // [a,b] plus [x,y] becomes [x,y,a,b].
                                if ("0".equals(lastId)) {
                                    dataList.add(bean);
                                } else {
                                    dataList.add(i, bean);
                                }
                            }
                        } else {
                            // A null lastId leaves the previous value in place.
                            if (result.getLastId() != null) {
                                lastId = result.getLastId();
                            }
                            if (result.getCon() != null && result.getCon().size() > 0) {
                                for (HeadLineNewsListBean.ConBean bean : result.getCon()) {
                                    if (dataList.size() >= MAX_NEWS_NUM)
                                        dataList.pollLast();
                                    dataList.add(bean);
                                }
                            }
                        }
                        historyNum = result.getHistoryNum();//代表要请求的更多id
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A refresh with no items shows the no-update banner; a load-more with no
                    // items reveals the all-loaded footer if rows exist.
                    if ("1".equals(tag)) {
                        String des = "头条暂无更新";
                        tvRefreshNews.setText(des);
                        tvRefreshNews.setVisibility(View.VISIBLE);
                        loadAllFooter.setVisibility(View.GONE);
                    }else {
                        if (dataList.size() > 0){
                            loadAllFooter.setVisibility(View.VISIBLE);
                        }
                    }
                }
                setEmptyView();


            }

            @Override
            public void onResultError(HeadLineNewsListBean result) {
                super.onResultError(result);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Errors that carry items change no rows; only an empty error result updates the
                // banner or footer.
                if (result.getCon() == null || result.getCon().size() == 0){
                    if ("1".equals(tag)) {
                        String des = "头条暂无更新";
                        tvRefreshNews.setText(des);
                        tvRefreshNews.setVisibility(View.VISIBLE);
                        loadAllFooter.setVisibility(View.GONE);
                    }else {
                        if (dataList.size() > 0){
                            loadAllFooter.setVisibility(View.VISIBLE);
                        }
                    }
                }
                setEmptyView();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                setEmptyView();
            }
        });
    }

    private void initData() {
        getResourceList("1");
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getResourceList("1");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getResourceList("0");
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                // Hides the banner one second after the refresh indicator finishes; the
                // no-argument Handler posts to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvRefreshNews.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
            }
        });


    }
    
    private void setEmptyView(){
        // Installs the empty view only when there are no pinned items and no rows; nothing here
        // removes it later.
        if (!isHaveTop && (adapter.dataList == null || adapter.dataList.size() < 1)){
            listView.setEmptyView(emptyView);
        }
    }

}
