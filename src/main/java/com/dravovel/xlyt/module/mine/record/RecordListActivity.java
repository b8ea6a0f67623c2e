/*
 * Shows play history in a ListView backed by recordList, which RecordPresenter fills through the
 * IRecordView callbacks. onResume asks the presenter for the list each time the screen returns,
 * and setRecord replaces the list and toggles the empty text. Clearing goes through a confirm
 * dialog to the presenter. A tap hands the tapped record to the presenter to play.
 */
package com.dravovel.xlyt.module.mine.record;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.record.RecordBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.List;

/**
 * Play history: the songs last played on this device, newest first. Tapping one plays it on;
 * "清空" clears the history.
 */
public class RecordListActivity extends AppActivity implements IRecordView {

    private final List<RecordBean> recordList = new ArrayList<>();
    private RecordAdapter adapter;
    private RecordPresenter presenter;
    private TextView emptyTxt;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_record_list);
        ListView listView = (ListView) findViewById(R.id.listView);
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        adapter = new RecordAdapter(this, recordList);
        listView.setAdapter(adapter);
        // Created in LoadFram and used in onResume, so LoadFram has to run before the first
        // onResume.
        presenter = new RecordPresenter(this, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips a tap whose position is not inside the current list.
                if (position < recordList.size()) {
                    presenter.playSong(RecordListActivity.this, recordList.get(position));
                }
            }
        });
    }

    @Override
    protected void InitView() {
        initHeader("播放历史");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("清空");
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing to clear, the button does nothing and no dialog opens.
                if (recordList.isEmpty()) {
                    return;
                }
                DialogShow.dialogShow(RecordListActivity.this, "确定清空播放历史？", "", "清空", "取消",
                        new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                presenter.clearRecord();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getRecordList();
    }

    @Override
    public void setRecord(List<RecordBean> list) {
        // Replaces the list instead of appending, and a null argument leaves it empty, which
        // clearRecord relies on.
        recordList.clear();
        if (list != null) {
            recordList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        emptyTxt.setVisibility(recordList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearRecord() {
        // Passing null empties the list and shows the empty text through the same path as a normal
        // update.
        setRecord(null);
    }

    @Override
    public void playSong() {
        // Only redraws the existing rows; the list itself is not reloaded.
        adapter.notifyDataSetChanged();
    }
}
