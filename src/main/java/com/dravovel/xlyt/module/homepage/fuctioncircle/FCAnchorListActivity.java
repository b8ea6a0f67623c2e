/*
 * Loads the anchor kinds for the menu id from the intent, turns them into tabs, and loads the
 * anchors of whichever tab is selected. onCreate registers the tab listener before getTypeList
 * runs, so the tabs added later trigger the first anchor load. typeList is indexed by tab
 * position. anchorList is the data that the grid adapter and the click handler both read, and each
 * load replaces it completely.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.FCAnchorListBean;
import com.dravovel.xlyt.Api.anchor.bean.FCAnchorTypeListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AnchorBean;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表: one tab per anchor kind of the menu; a tab shows its anchors, and tapping one opens
 * the anchor's page.
 */
public class FCAnchorListActivity extends AppActivity {
    private Context context;
    private TabLayout tabLayout;
    private GridView gridView;
    private View emptyView;
    private String appMenuId;
    /**
     * Same order as the tabs, so a tab's position is its index here.
     */
    private List<FCAnchorTypeListBean.TypeBean> typeList = new ArrayList<>();
    /**
     * Read by AnchorAdapter and the click handler. It holds only the anchors of the latest tab
     * loaded.
     */
    private List<AnchorBean> anchorList = new ArrayList<>();
    private AnchorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_anchor_list);
        context = this;
        initHeader(getIntent().getStringExtra("title"));
        appMenuId = getIntent().getStringExtra("appMenuId");
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        gridView = (GridView) findViewById(R.id.grid_view);
        emptyView = findViewById(R.id.empty_common_layout);
        // The grid shows emptyView instead of itself while the adapter's count is 0, including
        // before the first load finishes.
        gridView.setEmptyView(emptyView);
        adapter = new AnchorAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
                // The anchor's id is passed to the detail page under "anchorId".
                intent.putExtra("anchorId", anchorList.get(position).getAnchorpersonId());
                startActivity(intent);
            }
        });
        // Only a new selection loads anchors. Reselecting the current tab does not reload it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps to typeList, which getTypeList fills before it adds the
                // tabs.
                getAnchorList(typeList.get(tab.getPosition()).getTypeId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getTypeList();
    }

    private void getTypeList() {
        new AnchorListApi().getTurnHostTypeList(context, appMenuId, new CallBack<FCAnchorTypeListBean>(context) {
            @Override
            public void onResultOk(FCAnchorTypeListBean result) {
                super.onResultOk(result);
                // An empty type list keeps the earlier tabs and anchors as they were.
                if (result.getCon() == null || result.getCon().size() == 0) {
                    return;
                }
                // typeList is refilled before any tab exists, so the selection event can read it
                // by position.
                typeList.clear();
                typeList.addAll(result.getCon());
                // Clears old tabs so a repeated load does not duplicate them.
                tabLayout.removeAllTabs();
                // Adding the first tab selects it, which loads its anchors.
                for (FCAnchorTypeListBean.TypeBean type : typeList) {
                    tabLayout.addTab(tabLayout.newTab().setText(type.getTypeName()));
                }
            }
        });
    }

    private void getAnchorList(String typeId) {
        new AnchorListApi().getTurnHostList(context, typeId, new CallBack<FCAnchorListBean>(context) {
            @Override
            public void onResultOk(FCAnchorListBean result) {
                super.onResultOk(result);
                // Cleared first: a result with no anchors leaves the grid empty and shows the
                // empty view.
                anchorList.clear();
                if (result.getCon() != null) {
                    anchorList.addAll(result.getCon());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class AnchorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return anchorList.size();
        }

        @Override
        public Object getItem(int position) {
            return anchorList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given. The views are then looked up again on every
            // call.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_fc_anchor, null);
            }
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            AnchorBean bean = anchorList.get(position);
            tvName.setText(bean.getAnchorpersonName());
            // The icon is loaded at 80×80 and cut to a circle, with default_play shown until it
            // arrives.
            YPic.with(context)
                    .into(ivIcon)
                    .resize(80, 80)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_play)
                    .load(bean.getAnchorpersonIcon());
            return convertView;
        }
    }
}
