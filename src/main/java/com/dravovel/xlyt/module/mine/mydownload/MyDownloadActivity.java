/*
 * Lists download tasks in one ListView that swaps between two adapters, completed and in progress,
 * each backed by its own list copied from the download service. Every tab switch and every
 * TaskChangeEvent rebuilds both lists, updates both tab counts, notifies both adapters and sets
 * the empty text for the visible tab. Tapping a completed row starts local playback at that row's
 * position.
 */
package com.dravovel.xlyt.module.mine.mydownload;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.download.DownAdapter;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.download.TaskChangeEvent;
import com.dravovel.xlyt.module.play.MyPlayer;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * My downloads: the "已下载" tab lists the downloaded songs (tapping one plays the downloads from
 * it), the "下载中" tab the songs still in the queue with their progress. Both follow the
 * download service.
 */
public class MyDownloadActivity extends AppActivity implements View.OnClickListener {

    private final List<DownloadTask> completeList = new ArrayList<>();
    private final List<DownloadTask> loadingList = new ArrayList<>();
    private DownAdapter completeAdapter, loadingAdapter;
    private ListView listView;
    private TextView completeTab, loadingTab, emptyTxt;
    /**
     * Which tab is showing; onItemClick and refresh both read it, so showTab sets it before
     * calling refresh.
     */
    private boolean showLoading = false;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_my_download);
        listView = (ListView) findViewById(R.id.listView);
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        completeTab = (TextView) findViewById(R.id.complete_tab_txt);
        loadingTab = (TextView) findViewById(R.id.loading_tab_txt);
        completeTab.setOnClickListener(this);
        loadingTab.setOnClickListener(this);
        completeAdapter = new DownAdapter(this, completeList, false);
        loadingAdapter = new DownAdapter(this, loadingList, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing on the in-progress tab, and the size check skips a tap whose
                // position is past the current completed list. The position is handed to the
                // player as the index to start from.
                if (!showLoading && position < completeList.size()) {
                    MyPlayer.getInstance(MyDownloadActivity.this).mPlayLocal(MyDownloadActivity.this, position);
                }
            }
        });
    }

    @Override
    protected void InitView() {
        initHeader("我的下载");
        showTab(false);
    }

    @Override
    public void onClick(View v) {
        if (v == completeTab) {
            showTab(false);
        } else if (v == loadingTab) {
            showTab(true);
        }
    }

    private void showTab(boolean loading) {
        showLoading = loading;
        completeTab.setSelected(!loading);
        loadingTab.setSelected(loading);
        listView.setAdapter(loading ? loadingAdapter : completeAdapter);
        // Runs after the adapter swap and after showLoading is set, so the empty text matches the
        // tab just chosen.
        refresh();
    }

    private void refresh() {
        completeList.clear();
        loadingList.clear();
        // With no service instance, both lists stay empty and both tabs show a count of 0.
        if (DownloadService.mInstance != null) {
            completeList.addAll(DownloadService.mInstance.getCompleteTasks());
            loadingList.addAll(DownloadService.mInstance.getLoadingTasks());
        }
        // Example: 3 finished tasks and 1 queued task give 已下载(3) and 下载中(1).
        completeTab.setText("已下载(" + completeList.size() + ")");
        loadingTab.setText("下载中(" + loadingList.size() + ")");
        completeAdapter.notifyDataSetChanged();
        loadingAdapter.notifyDataSetChanged();
        boolean empty = showLoading ? loadingList.isEmpty() : completeList.isEmpty();
        emptyTxt.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        // Each task change reloads both lists in full instead of updating one row.
        refresh();
    }
}
