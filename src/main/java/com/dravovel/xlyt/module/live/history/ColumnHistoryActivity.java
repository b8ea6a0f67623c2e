/*
 * Shows a column's history list in a full-width window pinned to the bottom of the screen, and
 * opens a chosen entry in a chat room screen. onCreate reads the column, program and broadcast
 * extras, binds the list to columnList, then loads entries through LiveInteractiveApi, whose
 * callback refills that same list in place. Tapping an entry writes playback fields into the
 * shared Constants.curEntity, drives MyPlayer by the entry's programType and starts the chat room
 * activity chosen by interactiveModelType. The date button rebuilds a picker whose selection
 * stores a week range in Constants and reloads the list.
 */
package com.dravovel.xlyt.module.live.history;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 栏目回顾
 */

public class ColumnHistoryActivity extends AppFragmentActivity {

    /**
     * Decides which chat room activity an item opens; "2" and "3" are the only values handled.
     */
    private String interactiveModelType;
    private String columnId;
    private String columnName;
    private String programId;
    private String broadcastId;
    private Context context;
    private ColumnHistoryAdapter adapter;
    /**
     * The adapter holds this same list object, so new data must be cleared and added into it,
     * never assigned as a new list, for notifyDataSetChanged to show it.
     */
    private List<ColumnHistoryBean.ColumnBean> columnList = new ArrayList<>();
    private TimePickerView timePickerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_history);
        context = this;

        // Stretches the window to full width, pins it to the bottom and applies the bottom dialog
        // animation; the changed attributes only take effect once written back with setAttributes.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomDialogAnimation;
        this.getWindow().setAttributes(params);

        // A missing extra stays null; with a null interactiveModelType an item tap opens nothing.
        interactiveModelType = getIntent().getStringExtra("interactiveModelType");
        columnId = getIntent().getStringExtra("columnId");
        columnName = getIntent().getStringExtra("columnName");
        programId = getIntent().getStringExtra("programId");
        broadcastId = getIntent().getStringExtra("broadcastId");
        initView();
        initData();

    }

    private void initView() {
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(columnName);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.img_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on every tap so its initial date and title follow the
                // values last stored in Constants.
                initTimePicker();
                timePickerView.show();
            }
        });

        findViewById(R.id.view_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView listView = findViewById(R.id.list_view);
        View emptyView = findViewById(R.id.empty_common_layout);
        // The empty layout shows whenever columnList is empty, including after a load that
        // returned no entries.
        listView.setEmptyView(emptyView);
        adapter = new ColumnHistoryAdapter(this, programId, columnList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleOnItemClick(position);
            }

        });
    }

    /**
     * Only logs when Constants.curEntity is null, and opens nothing when interactiveModelType is
     * neither "2" nor "3". For a handled type, the entry's play URL and program id go into
     * curEntity first, whatever the programType. programType then picks the status extra and the
     * player action: 1 passes status "2" and plays, 2 passes "3" and plays only if a URL exists, 3
     * passes "1" and pauses, and 4 only shows a not-started toast.
     */
    private void handleOnItemClick(int position) {
        if (Constants.curEntity == null) {
            YLog.e("ColumnHistoryActivity Constants.curEntity is null!!");
        } else {
            // String.valueOf turns a null type into the text "null" rather than null.
            Constants.currentInteractiveType = String.valueOf(interactiveModelType);

            Intent intent = null;
            if ("2".equals(interactiveModelType)) {
                intent = new Intent(context, XlChatRoomActivity.class);
            } else if ("3".equals(interactiveModelType)) {
                intent = new Intent(context, NewChatRoomActivity.class);
            }
            if (intent != null) {
                Constants.curEntity.setPlayUrl(columnList.get(position).getPlayUrl());
                Constants.curEntity.setId(columnList.get(position).getProgramId());
                // Only programType 1 and 3 copy start and end times into curEntity; type 2 keeps
                // whatever times curEntity already held.
                if (columnList.get(position).getProgramType() == 1) {
                    Constants.curEntity.setStartTime(columnList.get(position).getStartTime());
                    Constants.curEntity.setEndTime(columnList.get(position).getEndTime());
                    intent.putExtra("status", "2");
                    intent.putExtra("programId", columnList.get(position).getProgramId());
                    intent.putExtra("columnId", columnList.get(position).getColumnId());
                    intent.putExtra("roomId", columnList.get(position).getColumnRoomId());
                    intent.putExtra("broadcastId", broadcastId);

                    Constants.curEntity.setType("1");
                    MyPlayer.getInstance(context).play(columnList.get(position).getPlayUrl());
                    context.startActivity(intent);

                } else if (columnList.get(position).getProgramType() == 2) {
                    intent.putExtra("status", "3");
                    intent.putExtra("programId", columnList.get(position).getProgramId());
                    intent.putExtra("columnId", columnList.get(position).getColumnId());
                    intent.putExtra("roomId", columnList.get(position).getColumnRoomId());
                    intent.putExtra("broadcastId", broadcastId);

                    // With no play URL the player is paused and a toast asks the user to wait, but
                    // the chat room still opens.
                    if (!TextUtils.isEmpty(columnList.get(position).getPlayUrl())) {
                        Constants.curEntity.setType("2");
                        MyPlayer.getInstance(context).play(columnList.get(position).getPlayUrl());
                    } else {
                        YToast.shortToast(context, "精彩内容正在生成，请稍后");
                        MyPlayer.getInstance(context).mPause();
                        Constants.curEntity.setType("2");
                    }

                    context.startActivity(intent);
                } else if (columnList.get(position).getProgramType() == 3) {
                    Constants.curEntity.setStartTime(columnList.get(position).getStartTime());
                    Constants.curEntity.setEndTime(columnList.get(position).getEndTime());
                    intent.putExtra("status", "1");
                    intent.putExtra("programId", columnList.get(position).getProgramId());
                    intent.putExtra("columnId", columnList.get(position).getColumnId());
                    intent.putExtra("roomId", columnList.get(position).getColumnRoomId());
                    intent.putExtra("broadcastId", broadcastId);

                    MyPlayer.getInstance(context).mPause();
                    Constants.curEntity.setType("3");
                    context.startActivity(intent);
                } else if (columnList.get(position).getProgramType() == 4) {
                    YToast.shortToast(context, "节目暂未开始");
                }
            }
        }
    }


    /**
     * Replaces timePickerView on each call, so show must follow it as in the date button handler.
     * The lower bound uses Calendar's zero-based months, so month index 1 in the year 1900 means
     * February.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // 设置范围日期
        startDate.set(1900, 1, 1);

        Calendar endData = Calendar.getInstance();
        // The upper bound is entry 6 of today's week list, read as year-month-day text split on
        // "-". A text month of 3 becomes Calendar month 2. Parsing throws if the text lacks three
        // numeric parts.
        String[] strEndData = TimerUtils.getWeeksByDate(new Date()).get(6).split("-");
        int y = Integer.valueOf(strEndData[0]);
        int m = Integer.valueOf(strEndData[1]) - 1;
        int d = Integer.valueOf(strEndData[2]);
        endData.set(y, m, d);

        Calendar selectedDate = Calendar.getInstance();
        // Constants.selectDate must already hold a Date, because Calendar.setTime does not accept
        // null.
        selectedDate.setTime(Constants.selectDate);

        String titleTxt;
        // Before any selection the title is empty; after one it shows the stored start and end
        // dates joined by " ~ ".
        if (Constants.initColumnHistory) {
            titleTxt = "";
        } else {
            titleTxt = Constants.startDate + " ~ " + Constants.endDate;
        }

        // On confirm, stores the date, clears initColumnHistory, saves entries 0 and 6 of that
        // date's week list as the range, then reloads the list. Only the year, month and day
        // wheels are shown.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Constants.selectDate = date;
                Constants.initColumnHistory = false;
                Constants.startDate = TimerUtils.getWeeksByDate(date).get(0);
                Constants.endDate = TimerUtils.getWeeksByDate(date).get(6);

                initData();
            }
        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.GRAY)
                .setTitleSize(14)
                .setTitleText(titleTxt)
                .setDate(selectedDate)
                .setRangDate(startDate, endData)
                .isDialog(true)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Refreshes the title while the wheels move, using the same first and last
                        // week entries as a confirmed selection.
                        timePickerView.setTitleText(TimerUtils.getWeeksByDate(date).get(0) + " ~ " + TimerUtils.getWeeksByDate(date).get(6));
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();


        // The dialog is customised only when the picker built one: its container becomes full
        // width with no side margins and sits at the bottom.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 leaves the screen behind the picker almost undimmed.
                dialogWindow.setDimAmount(0.1f);
            }


        }
    }

    private void initData() {
        // The request passes columnId, and onResultOk replaces the list contents.
        new LiveInteractiveApi().getColumnHistoryByWeekDate(this, columnId, new CallBack<ColumnHistoryBean>(context) {
            @Override
            public void onResultOk(ColumnHistoryBean result) {
                super.onResultOk(result);
                columnList.clear();
                // A null or empty con leaves the list cleared, so the empty view shows instead of
                // old rows.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    columnList.addAll(result.getCon());
                }
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations suppresses the default transition when the activity
        // closes.
        overridePendingTransition(0, 0);
    }
}
