/*
 * Lists the albums of the album type whose id arrives in the intent extra atypeId. It fetches them
 * page by page from RecommendApi.getZhuanjiList and appends each page to albumList, which the
 * adapter reads directly. LoadFram starts the first request, and later ones start when the list is
 * scrolled to its last row. The loading and hasMore flags keep at most one request in flight and
 * stop asking once the server returns nothing.
 */
package com.dravovel.xlyt.module.single;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.classify.OldClassificationBean;
import com.dravovel.xlyt.Api.recommend.RecommendApi;
import com.dravovel.xlyt.Api.recommend.ZhuanjiBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All albums of one album type ("更多" on a classification page), a page at a time as the list
 * is scrolled to its end. Tapping an album opens it.
 */
public class ZhuanJiActivity extends AppActivity {

    private final List<OldClassificationBean.columnItem.albumDetailItem> albumList = new ArrayList<>();
    private YAdapter<OldClassificationBean.columnItem.albumDetailItem> adapter;
    private TextView emptyTxt;
    private String atypeId;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page, so a failed or
     * empty reply does not skip a page.
     */
    private int pageIndex = 1;
    /**
     * Set while a request runs; onScroll keeps firing while the list is at its bottom, and this
     * flag stops it from sending duplicate requests.
     */
    private boolean loading = false;
    /**
     * Cleared for good by an empty page, a result error or a null reply; a network error leaves it
     * set, so the next scroll to the end retries.
     */
    private boolean hasMore = true;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_zhuanji);
        atypeId = getIntent().getStringExtra("atypeId");
        ListView listView = (ListView) findViewById(R.id.listView);
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        adapter = new YAdapter<>(this, albumList, R.layout.item_zhuanji, null);
        adapter.setBinder(new YAdapter.ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                OldClassificationBean.columnItem.albumDetailItem album = albumList.get(position);
                ImageView logoImg = (ImageView) view.findViewById(R.id.logo_img);
                TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
                nameTxt.setText(album.getAlbumName());
                YPic.with(ZhuanJiActivity.this).into(logoImg).resize(60, 60)
                        .placeHolder(R.drawable.default_play).load(album.getAlbumLogo());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the loaded albums are ignored.
                if (position < albumList.size()) {
                    OldClassificationBean.columnItem.albumDetailItem album = albumList.get(position);
                    JumpUtil.jumpAlbum(ZhuanJiActivity.this, album.getAlbumId(), album.getProviderId(), false);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible; with rows 10 to 19 of 20 on screen, 10 + 10
                // >= 20. The totalItemCount check keeps an empty list from requesting here, and
                // the first page comes from the call below.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    @Override
    protected void InitView() {
        String title = getIntent().getStringExtra("titleName");
        initHeader(title == null ? "" : title);
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        new RecommendApi().getZhuanjiList(this, false, atypeId, pageIndex, new CallBack<ZhuanjiBean>(this) {
            @Override
            public void onResultOk(ZhuanjiBean result) {
                super.onResultOk(result);
                loading = false;
                // Example: a first reply of 20 albums appends them and moves pageIndex from 1 to
                // 2; a later reply with no albums sets hasMore to false, and from then on loadPage
                // returns at once.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    albumList.addAll(result.getCon());
                    pageIndex++;
                } else {
                    hasMore = false;
                }
                adapter.notifyDataSetChanged();
                // The empty-state text shows only while no album has been loaded.
                emptyTxt.setVisibility(albumList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResultError(ZhuanjiBean result) {
                super.onResultError(result);
                loading = false;
                hasMore = false;
                emptyTxt.setVisibility(albumList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNull() {
                super.onNull();
                loading = false;
                hasMore = false;
                emptyTxt.setVisibility(albumList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNetError() {
                // Only loading is reset, so hasMore stays true and the empty text is left as it
                // was.
                super.onNetError();
                loading = false;
            }
        });
    }
}
