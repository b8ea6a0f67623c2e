/*
 * Screen that lists provinces: it inflates a simple list layout, binds its views, sets the title
 * from the launching intent, attaches an adapter over the activity's list, then requests province
 * data from the service. Results are appended to the adapter's list and redrawn, and tapping a row
 * opens FMListActivity for that province. The list view shows the empty layout whenever the
 * adapter has no rows.
 */
package com.dravovel.xlyt.module.newfm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.service.ServiceApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ProvinceListBean;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListActivity extends AppActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.empty_common_layout)
    LinearLayout emptyView;
    private ProvinceAdapter adapter;
    private List<ProvinceListBean.ConBean> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_simple);
        // Must run after setContentView and before initView, which reads listView and emptyView.
        ButterKnife.bind(this);
        // 标题
        initHeader(getIntent().getStringExtra("title"));
        initView();
        initData();
    }

    private void initView() {
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        adapter = new ProvinceAdapter(ProvinceListActivity.this, dataList);
        listView.setAdapter(adapter);
        // Until data arrives, or if the response has no provinces, the empty layout is shown
        // instead of rows.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title gets a suffix while province carries the bare name; e.g. a row named
                // 江苏 sends title 江苏台 and province 江苏.
                startActivity(new Intent(ProvinceListActivity.this, FMListActivity.class)
                        .putExtra("title",adapter.getList().get(position).getProvinceName() + "台")
                        .putExtra("province",adapter.getList().get(position).getProvinceName()));
            }

        });
    }

    private void initData() {
        ServiceApi.getInstance().getProviceList(ProvinceListActivity.this, new AppCallBack<ProvinceListBean>(this) {
            @Override
            public void onNull() {
                super.onNull();

            }

            @Override
            public void onResultOk(ProvinceListBean result) {
                super.onResultOk(result);
                // A null or empty con list leaves the current rows untouched.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    adapter.getList().addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

}
