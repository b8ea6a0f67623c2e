/*
 * Shows a paged list of guessed recommendations for a category and section inside a
 * SwipeRefreshLayout. initData requests the current pageIndex from HomeApi.getGuessMoreList and
 * appends non-empty results to dataList, which the ChoicenessListViewAdapter renders. A swipe or
 * the empty view's refresh resets to page 0 and replaces the list. Scrolling to the last row loads
 * the next page, and loadComplete prevents a second request from starting while one is pending. A
 * tap opens the item's album and records a tracker event, and the adapter's quick-play calls back
 * into play.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.home.HomeApi;
import com.dravovel.xlyt.Api.recommend.GuessMoreListBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.EmptyViewHelper;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

public class GuessMoreFragment extends AppFragment implements IFastPlay{
    private View view;
    private ChoicenessListViewAdapter adapter;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private int pageIndex = 0;
    /**
     * 网络请求是否完毕，保证完毕后才执行下一次
     */
    private boolean loadComplete = true;
    private List<RecommendBean.ConBean.DetailListBean> dataList = new ArrayList<>();
    private String mCategoryId;
    private String sectionId;
    private String type;

    /**
     * The arguments are stored under the same keys that initView reads back.
     */
    public static GuessMoreFragment getInstance(String categoryId, String sectionId, String type) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("sectionId", sectionId);
        args.putString("type", type);
        GuessMoreFragment fragment = new GuessMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_list, null);
        ButterKnife.bind(this, view);
        
        initView();
        initData(false);
        return view;
    }

    private EmptyViewHelper helper;
    private void initView() {
        // These values come from the arguments set in getInstance and feed both the adapter and
        // every request.
        mCategoryId = getArguments().getString("categoryId");
        sectionId = getArguments().getString("sectionId");
        type = getArguments().getString("type");
        adapter = new ChoicenessListViewAdapter(getActivity(),dataList,type,sectionId);
        adapter.setFastPlay(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes dataList directly, and every tap opens the album whatever the
                // item's type.
                RecommendBean.ConBean.DetailListBean bean = dataList.get(i);

                JumpUtil.jumpAlbum(getActivity(), bean.getAlbumId(), bean.getProviderCode(), false);

                UploadUserAction.appTracker(getActivity(), bean.getDescriptions(), TrackerPath.PAGE_NAME, "-", bean.getName(), bean.getName(), "点击");
            }
        });

        //设置下拉刷新监听事件
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only after at least 20 rows are shown and while no request is
                // pending; the next page is requested when scrolling stops with the last row
                // visible, so with 20 rows the last visible position must be 19.
                if (dataList.size() >= 20 && loadComplete){
                    if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == (dataList.size() - 1)) {
                        initData(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        helper = new EmptyViewHelper(getActivity(), listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Attaches the common empty layout, whose refresh action restarts at page 0.
        helper.setEmptyView();
    }

    private void refreshData(){
        pageIndex = 0;
        initData(true);
    }

    public void initData(final boolean isRefresh){
        // Cleared here and set again in both callbacks, so the scroll listener cannot start a
        // second load while this one is pending.
        loadComplete = false;
        new HomeApi().getGuessMoreList(getActivity(), mCategoryId, sectionId, String.valueOf(pageIndex), new AppCallBack<GuessMoreListBean>(getActivity()) {
            @Override
            public void onNull() {
                super.onNull();
                // ButterKnife.unbind sets swipeLayout to null in onDestroyView, so a reply that
                // arrives after the view is gone skips this call.
                if (swipeLayout != null) swipeLayout.setRefreshing(false);//取消刷新
                loadComplete = true;
            }

            @Override
            public void onResultOk(GuessMoreListBean result) {
                super.onResultOk(result);
                loadComplete = true;
                if (swipeLayout != null) swipeLayout.setRefreshing(false);//取消刷新
                // pageIndex advances, and a refresh clears the old rows, only when the reply has
                // items; an empty reply leaves both unchanged.
                if(result.getCon() != null && result.getCon().size() > 0){
                    if(isRefresh) dataList.clear();
                    pageIndex++;
                    dataList.addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, so callbacks still pending afterwards see swipeLayout as null.
        ButterKnife.unbind(this);
    }

    @Override
    public void play(RecommendBean.ConBean.DetailListBean bean, int clickPos) {
        PlayerUtil.playAlbumOrSong(getActivity(), "", bean);
    }
}
