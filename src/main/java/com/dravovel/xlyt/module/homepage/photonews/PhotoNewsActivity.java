/*
 * Shows a paged list of photo news for one category, with pull-down refresh and pull-up loading.
 * LoadFram reads the category and title from the launching intent, builds the views and requests
 * the first page. Every load goes through sendDataReq, which sends the shared pageIndex. Refresh
 * and the retry panel reset it to 0, load-more keeps it, and a successful response replaces or
 * extends the list and may advance pageIndex. Tapping a row opens the image-news detail with a URL
 * chosen by the item's type, and a network failure swaps the list for a tap-to-retry panel.
 */
package com.dravovel.xlyt.module.homepage.photonews;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.photonews.PhotoNewsApi;
import com.dravovel.xlyt.Api.photonews.PhotoNewsListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.JumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class PhotoNewsActivity extends AppActivity implements View.OnClickListener {

    /**
     * 布局
     */
    private ListView listView;


    /**
     * The list is the adapter's data. It is changed in place and never reassigned, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<PhotoNewsListBean.photoNewsListItem> newsItems = new ArrayList<>();

    private PhotoNewsAdapter adapter;

    private PtrClassicFrameLayout ptrFrameLayout;
    private LinearLayout photonews_load_fail_lly;
    private String categoryId;

    /**
     * 分页请求从0 开始
     */
    private int pageIndex = 0;
    private String title;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.photonews_layout);
        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("titleName");

        initHeader(title);
        initView();
        // The first request goes out with pageIndex 0, so the success handler clears the list
        // before filling it.
        sendDataReq();
    }

    @Override
    protected void InitView() {
    }

    private void initView() {
        photonews_load_fail_lly = (LinearLayout) findViewById(R.id.photonews_load_fail_lly);
        photonews_load_fail_lly.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.photonews_list);

        adapter = new PhotoNewsAdapter(this, newsItems);
        listView.setAdapter(adapter);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is checked against listView rather than the content view the library
                // passes in, so loading starts only when the list cannot scroll further down.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                sendDataReq();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets to page 0 so the response replaces the items instead of appending
                // to them.
                pageIndex = 0;
                sendDataReq();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                PhotoNewsListBean.photoNewsListItem item = newsItems.get(pos);
                String path = "/radio/news_detail/" + item.getId();
                String url = "";
                // For type 0, the URL is the server's detail page built from BaseAddr and the id;
                // for example, id 42 gives BaseAddr + "/radio/news_detail/42". For type 1, the
                // item's con field is the URL itself.
                if (newsItems.get(pos).getType() == 0) {
                    url = HttpClentLinkNet.BaseAddr + path;
                } else if (newsItems.get(pos).getType() == 1) {
                    url = item.getCon();
                }
                JumpUtil.jumpImgNews(PhotoNewsActivity.this, url, item.getTitle(), String.valueOf(item.getId()),
                        item.getCover(), item.getCreateTime());
            }
        });
    }

    public void sendDataReq() {
        // A wait dialog is shown for each request and dismissed in both the success and the
        // network-error callbacks.
        DialogUtils.showWaitDialog(this, "加载中");
        PhotoNewsApi photoNewsApi = new PhotoNewsApi();
        photoNewsApi.getPhotoNewsList(this, categoryId, pageIndex, new CallBack<PhotoNewsListBean>(this) {
            @Override
            public void onResultOk(PhotoNewsListBean info) {
                super.onResultOk(info);
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.setVisibility(View.VISIBLE);
                photonews_load_fail_lly.setVisibility(View.GONE);
                DialogUtils.dismissDialog();
                // Page 0 means a fresh load or a refresh, so old items are dropped. Later pages
                // are appended.
                if (pageIndex == 0) {
                    newsItems.clear();
                }
                if (info.getCon() != null) {
                    newsItems.addAll(info.getCon());
                }
                adapter.notifyDataSetChanged();

                // pageIndex advances only while the server's currentPage is no greater than
                // totalPage. Once currentPage exceeds totalPage, the index stays put and further
                // pulls resend the same page.
                if (info.getCurrentPage() <= info.getTotalPage()) {
                    pageIndex++;
                }
                // The check runs after the increment above, so any response whose item list is
                // null or empty shows the "no more data" toast once pageIndex has been advanced.
                if (pageIndex != 0 && (info.getCon() == null || info.getCon().size() == 0)) {
                    YToast.shortToast(PhotoNewsActivity.this, getResources().getString(R.string.no_more_date_to_load));
                }
            }

            @Override
            public void onNetError() {
                super.onNetError();
                DialogUtils.dismissDialog();
                ptrFrameLayout.refreshComplete();
                // On failure the list is hidden and the retry panel shown. Tapping that panel
                // reloads from page 0.
                ptrFrameLayout.setVisibility(View.GONE);
                photonews_load_fail_lly.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photonews_load_fail_lly:// 无网络 or 网络加载失败
                // Retry starts over from page 0, so a successful answer replaces whatever items
                // were shown before.
                pageIndex = 0;
                sendDataReq();
                break;

            default:
                break;
        }
    }

}
