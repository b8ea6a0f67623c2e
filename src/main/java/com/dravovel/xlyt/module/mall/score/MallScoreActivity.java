package com.dravovel.xlyt.module.mall.score;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.MallIndexBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.main.GoodsScoreGridAdapter;
import com.dravovel.xlyt.module.mall.main.MoreScoreGoodsActivity;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城：按板块列出可以用积分兑换的商品，点"更多"看板块的全部商品
 */
public class MallScoreActivity extends AppActivity {
    private final List<MallIndexBean.SectionListBean> sectionList = new ArrayList<>();
    private SectionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        initHeader(Constants.scoreName + "商城");
        ListView listView = new ListView(this);
        listView.setDividerHeight(0);
        adapter = new SectionAdapter(this);
        listView.setAdapter(adapter);
        FrameLayout frame = (FrameLayout) findViewById(R.id.frame_layout);
        frame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getData();
    }

    private void getData() {
        new MallApi().getScoreIndex(this, new AppCallBack<MallIndexBean>(this) {
            @Override
            public void onResultOk(MallIndexBean result) {
                super.onResultOk(result);
                sectionList.clear();
                if (result.getSectionList() != null) {
                    for (MallIndexBean.SectionListBean section : result.getSectionList()) {
                        if (section.getSectionDetail() != null && section.getSectionDetail().size() > 0) {
                            sectionList.add(section);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class SectionAdapter extends BaseAdapter {
        private final Context context;

        SectionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return sectionList.size();
        }

        @Override
        public Object getItem(int position) {
            return sectionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MallIndexBean.SectionListBean section = sectionList.get(position);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, 0);
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(context);
            title.setText(section.getSectionName());
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(16);
            titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView more = new TextView(context);
            more.setText("更多 >");
            more.setTextColor(Color.parseColor("#999999"));
            more.setTextSize(13);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreScoreGoodsActivity.class);
                    intent.putExtra("sectionId", section.getSectionId());
                    intent.putExtra("sectionName", section.getSectionName());
                    startActivity(intent);
                }
            });
            titleRow.addView(more);
            root.addView(titleRow);
            AtMostGridView gridView = new AtMostGridView(context);
            gridView.setNumColumns(2);
            gridView.setVerticalSpacing(pad);
            gridView.setHorizontalSpacing(pad);
            gridView.setPadding(0, pad, 0, pad);
            gridView.setAdapter(new GoodsScoreGridAdapter(context, section.getSectionDetail()));
            root.addView(gridView);
            return root;
        }
    }
}
