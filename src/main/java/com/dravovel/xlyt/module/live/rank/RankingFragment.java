/*
 * Shows one paged ranking list, and the fragment's arguments decide which kind. rankingType "3" or
 * "5" loads a column ranking. Six other codes load an anchor ranking, or that anchor's fans
 * ranking when an anchorId was passed. onCreateView reads the arguments, installs the matching
 * adapter and loads page 0. The pull handler then changes the shared pageIndex and calls initData,
 * which repeats the same dispatch; each loader clears its list only on page 0, appends the reply
 * and ends the pull animation.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.bean.FansListBean;
import com.dravovel.xlyt.Api.rank.AnchorRankBean;
import com.dravovel.xlyt.Api.rank.ColumnRankBean;
import com.dravovel.xlyt.Api.rank.RankApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends AppFragment {


    /**
     * Set in onAttach, which Android runs before onCreateView, so the inflation and every request
     * below can use it.
     */
    private Context context;
    private ListView listView;

    private String dateType;
    private String rankingType;



    private ColumnRankAdapter columnRankAdapter;
    private AnchorRankAdapter anchorRankAdapter;
    private FansRankAdapter fansRankAdapter;

    public List<ColumnRankBean.ColumnRankItem> columnRankList = new ArrayList<>();
    public List<AnchorRankBean.AnchorRankItem> anchorRankList = new ArrayList<>();
    public List<FansListBean.FansBean> fansRankList = new ArrayList<>();

    private PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Zero-based page number shared by the three loaders and read by their callbacks. Example: the
     * first load uses 0; one pull-up makes it 1 and page 1 is appended; a pull-down sets it back
     * to 0 and the next reply replaces the list.
     */
    private int pageIndex = 0;
    /**
     * Null when the two-argument factory was used, because Bundle.getString returns null for a
     * missing key; that null routes the six codes to the anchor ranking instead of the fans
     * ranking.
     */
    private String anchorId;

    /**
     * Builds a fragment for one anchor; the non-null anchorId makes the six codes load that
     * anchor's fans ranking.
     */
    public static RankingFragment getInstance(String anchorId, String dateType,String rankingType) {
        RankingFragment pager = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putString("dateType", dateType);
        bundle.putString("rankingType", rankingType);
        pager.setArguments(bundle);
        return pager;
    }

    /**
     * Builds a fragment without anchorId, so the six codes load the anchor ranking rather than a
     * fans ranking.
     */
    public static RankingFragment getInstance(String dateType,String rankingType) {
        RankingFragment pager = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dateType", dateType);
        bundle.putString("rankingType", rankingType);
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.fragment_ranking, null);
        listView = (ListView) view.findViewById(R.id.rank_list_view);
        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        // Only pull-up loading is enabled. onRefreshBegin still resets pageIndex to 0 if a refresh
        // is triggered.
        // ptrFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE): the served ultra-ptr has no load-more mode
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer) {
                // Tests the ListView itself rather than the frame's content view, so load-more
                // starts only when the list is scrolled to its end.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Advanced before the request so the loader asks for the next page and its
                // callback appends instead of clearing.
                pageIndex++;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A refresh can start only when the ListView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Page 0 makes the callback clear the list before adding, so a refresh replaces
                // the data.
                pageIndex = 0;
                initData();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_empty);
        listView.setEmptyView(textView);

        // Relies on the arguments set by one of the getInstance factories.
        anchorId = getArguments().getString("anchorId");
        dateType = getArguments().getString("dateType");
        rankingType = getArguments().getString("rankingType");

        // The adapter chosen here must match the loader that initData picks for the same
        // rankingType and anchorId, because each loader notifies only its own adapter field; the
        // two conditions must stay identical.
        if ("XNB".equals(rankingType) || "JF".equals(rankingType) || "FANS".equals(rankingType)
                || "RMB".equals(rankingType) || "QMD".equals(rankingType) || "SH".equals(rankingType)){
            if(anchorId != null){
                fansRankAdapter = new FansRankAdapter(context, fansRankList, rankingType);
                listView.setAdapter(fansRankAdapter);
                initFansData();
            }else{
                anchorRankAdapter = new AnchorRankAdapter(context, anchorRankList,rankingType);
                listView.setAdapter(anchorRankAdapter);
                initAnchorData();
            }
        }else if("3".equals(rankingType) || "5".equals(rankingType)){
            columnRankAdapter = new ColumnRankAdapter(context, columnRankList,rankingType);
            listView.setAdapter(columnRankAdapter);
            initColumnData();
        }
        return view;
    }


    /**
     * Called from the pull handler; repeats the dispatch from onCreateView with the current
     * pageIndex.
     */
    private void initData(){
        if ("XNB".equals(rankingType) || "JF".equals(rankingType) || "FANS".equals(rankingType)
                || "RMB".equals(rankingType) || "QMD".equals(rankingType) || "SH".equals(rankingType)){
            if(anchorId != null){
                initFansData();
            }else{
                initAnchorData();
            }
        }else if("3".equals(rankingType) || "5".equals(rankingType)){
            initColumnData();
        }
    }

    /**
     * Requests one page of the anchor ranking for pageIndex, rankingType and dateType. The
     * callback reads pageIndex when the reply arrives, not when the request was sent.
     */
    private void initAnchorData() {
        new RankApi().getAnchorRanking(context, pageIndex,rankingType,dateType, new CallBack<AnchorRankBean>(context) {
            @Override
            public void onResultOk(AnchorRankBean data) {
                super.onResultOk(data);
                // Ends the pull animation on every successful reply, including an empty one, so
                // the frame leaves its loading state.
                ptrFrameLayout.refreshComplete();
                if (data.getCon() != null) {
                    // Page 0 replaces the list and later pages append. Example: 20 rows on page 0
                    // plus 20 on page 1 leave 40 rows; a pull-down then leaves only the new page
                    // 0.
                    if (pageIndex == 0) {
                        anchorRankList.clear();
                    }
                    anchorRankList.addAll(data.getCon());
                    anchorRankAdapter.notifyDataSetChanged();
                }
                // Only a later page that comes back null or empty shows the toast; an empty first
                // page just leaves the empty view. pageIndex is not stepped back, so the next
                // pull-up asks for the following page.
                if (pageIndex != 0 && (data.getCon() == null || data.getCon().size() == 0)) {
                    YToast.shortToast(context, context.getResources().getString(R.string.no_more_date_to_load));
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // Also ends the pull animation here, so the frame is released when the reply
                // arrives through onNull instead of onResultOk.
                ptrFrameLayout.refreshComplete();
            }


        });
    }

    private void initColumnData() {
        // Same flow as initAnchorData for the column ranking, filling columnRankList and notifying
        // columnRankAdapter.
        new RankApi().getColumnRanking(context, pageIndex, rankingType, dateType,new CallBack<ColumnRankBean>(context) {
            @Override
            public void onResultOk(ColumnRankBean data) {
                super.onResultOk(data);
                ptrFrameLayout.refreshComplete();
                if (data.getCon() != null) {
                    if (pageIndex == 0) {
                        columnRankList.clear();
                    }
                    columnRankList.addAll(data.getCon());
                    columnRankAdapter.notifyDataSetChanged();
                }
                if (pageIndex != 0 && (data.getCon() == null || data.getCon().size() == 0)) {
                    YToast.shortToast(context, context.getResources().getString(R.string.no_more_date_to_load));
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }

        });
    }

    private void initFansData() {
        // Same flow for anchorId's fans ranking; this call passes dateType before rankingType,
        // unlike the other two requests.
        new RankApi().getFansRankings(context, pageIndex, anchorId, dateType, rankingType,new CallBack<FansListBean>(context) {
            @Override
            public void onResultOk(FansListBean data) {
                super.onResultOk(data);
                ptrFrameLayout.refreshComplete();
                if (data.getCon() != null) {
                    if (pageIndex == 0) {
                        fansRankList.clear();
                    }
                    fansRankList.addAll(data.getCon());
                    fansRankAdapter.notifyDataSetChanged();
                }
                if (pageIndex != 0 && (data.getCon() == null || data.getCon().size() == 0)) {
                    YToast.shortToast(context, context.getResources().getString(R.string.no_more_date_to_load));
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

}
