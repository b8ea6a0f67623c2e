/*
 * Shows one list fed by two SearchApi requests. Hot searches load when the screen is created, and
 * a keyword search runs from the button or the keyboard's search key. Both results replace the
 * shared itemList and refresh the adapter, and the list title shows which set is on screen.
 * Tapping a row hands that item to ClickHotSearch, whichever list it came from.
 */
package com.dravovel.xlyt.components.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.search.HotSearchBean;
import com.dravovel.xlyt.Api.search.SearchApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: shows the hot searches, and the results of a typed keyword; tapping an entry opens it.
 */
public class SearchActivity extends AppActivity implements View.OnClickListener {
    private Context context;
    private EditText etSearch;
    private TextView tvListTitle;
    private ListView listView;
    /**
     * Backs both the adapter and the click handler, so a ListView position indexes this list
     * directly. It is only replaced in showItems or in the empty-result path of search.
     */
    private List<HotSearchBean.hotSearchItem> itemList = new ArrayList<>();
    private SearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        initHeader("搜索");
        etSearch = (EditText) findViewById(R.id.et_search);
        tvListTitle = (TextView) findViewById(R.id.tv_list_title);
        listView = (ListView) findViewById(R.id.list_view);
        findViewById(R.id.tv_search_btn).setOnClickListener(this);
        // Handles the soft keyboard's search key. Other editor actions return false and keep their
        // default behaviour.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        adapter = new SearchAdapter();
        listView.setAdapter(adapter);
        // The empty view shows whenever itemList is empty, including before the hot searches
        // arrive.
        listView.setEmptyView(findViewById(R.id.empty_txt));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickHotSearch.clickHotSearch(context, itemList.get(position));
            }
        });
        // The callback writes into itemList and notifies adapter, so both are set up before this
        // request starts.
        getHotSearch();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_btn) {
            search();
        }
    }

    private void getHotSearch() {
        new SearchApi().getHotSearch(context, new CallBack<HotSearchBean>(context) {
            @Override
            public void onResultOk(HotSearchBean result) {
                // Only onResultOk is overridden here, so any other outcome is left to CallBack
                // itself, and the title and list stay unchanged.
                super.onResultOk(result);
                tvListTitle.setText("热门搜索");
                showItems(result);
            }
        });
    }

    /**
     * An empty keyword sends nothing and asks for one.
     */
    private void search() {
        // Leading and trailing spaces are removed, so input made only of spaces counts as empty.
        final String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            YToast.shortToast(context, "请输入搜索内容");
            return;
        }
        // keyword is final so both callbacks can put it in the title. For example, the input news
        // gives the title “news”的搜索结果.
        new SearchApi().search(context, keyword, new CallBack<HotSearchBean>(context) {
            @Override
            public void onResultOk(HotSearchBean result) {
                super.onResultOk(result);
                tvListTitle.setText("“" + keyword + "”的搜索结果");
                showItems(result);
            }

            @Override
            public void onNull() {
                super.onNull();
                tvListTitle.setText("“" + keyword + "”的搜索结果");
                itemList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showItems(HotSearchBean result) {
        itemList.clear();
        // A null con list leaves itemList empty, and the empty view appears.
        if (result.getCon() != null) {
            itemList.addAll(result.getCon());
        }
        adapter.notifyDataSetChanged();
    }

    private class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated without a parent and then reused through convertView. Only the
                // name text is rebound, and each reuse overwrites it.
                convertView = View.inflate(context, R.layout.item_search, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvName.setText(itemList.get(position).getResourceName());
            return convertView;
        }
    }
}
