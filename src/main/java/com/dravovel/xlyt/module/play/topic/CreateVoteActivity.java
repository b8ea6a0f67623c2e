/*
 * Screen where an anchor writes a vote question and its options, then publishes it through
 * TopicApi.createVote. LoadFram reads the programme and live-video ids from the intent and starts
 * the form with two option rows. The add button adds rows up to MAX_OPTIONS. publish requires a
 * title and at least two non-blank options, and sends the options as a JSON array. On success it
 * posts a TopicPublishEvent of type 0 and closes the screen.
 */
package com.dravovel.xlyt.module.play.topic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.topic.TopicApi;
import com.dravovel.xlyt.Api.topic.bean.SendVoteBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.TopicPublishEvent;
import com.dravovel.xlyt.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * An anchor sets up a vote (a question and two to MAX_OPTIONS options) for the programme or live
 * video the caller passes. Once it is published, open topic views reload.
 */
public class CreateVoteActivity extends AppActivity implements View.OnClickListener {

    /**
     * The cap counts option rows, filled or blank, as children of optionLayout.
     */
    static final int MAX_OPTIONS = 5;

    private EditText titleEdt;
    private LinearLayout optionLayout;
    /**
     * Any of these can be missing from the intent; nonNull turns a null into "" before it is sent.
     */
    private String programId, channelId, columnId, liveVideoId;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_create_vote);
        programId = getIntent().getStringExtra("programId");
        channelId = getIntent().getStringExtra("channelId");
        columnId = getIntent().getStringExtra("columnId");
        liveVideoId = getIntent().getStringExtra("liveVideoId");
        titleEdt = (EditText) findViewById(R.id.title_edt);
        optionLayout = (LinearLayout) findViewById(R.id.option_layout);
        findViewById(R.id.add_option_txt).setOnClickListener(this);
        findViewById(R.id.publish_txt).setOnClickListener(this);
        // The form starts with two rows because publish needs two filled options.
        addOption();
        addOption();
    }

    @Override
    protected void InitView() {
        initHeader("发起投票");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_option_txt:
                // Blank rows count toward the cap, so with five empty rows the user gets the toast
                // and no sixth row.
                if (optionLayout.getChildCount() >= MAX_OPTIONS) {
                    YToast.shortToast(this, "最多" + MAX_OPTIONS + "个选项");
                } else {
                    addOption();
                }
                break;
            case R.id.publish_txt:
                publish();
                break;
        }
    }

    private void addOption() {
        View item = LayoutInflater.from(this).inflate(R.layout.item_create_vote_option, optionLayout, false);
        EditText optionEdt = (EditText) item.findViewById(R.id.option_edt);
        // The hint numbers the row from the count before it is added: on an empty layout the first
        // row gets "选项1" and the next "选项2".
        optionEdt.setHint("选项" + (optionLayout.getChildCount() + 1));
        optionLayout.addView(item);
    }

    private void publish() {
        String title = titleEdt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            YToast.shortToast(this, "投票标题不能为空");
            return;
        }
        List<String> options = new ArrayList<>();
        // Each row's text is trimmed, and rows that end up empty are dropped; for example five
        // rows with only two filled give a two-item list.
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            EditText optionEdt = (EditText) optionLayout.getChildAt(i).findViewById(R.id.option_edt);
            String option = optionEdt.getText().toString().trim();
            if (!TextUtils.isEmpty(option)) {
                options.add(option);
            }
        }
        // The check runs on the filled options, not on the row count, so two rows with one of them
        // blank are rejected.
        if (options.size() < 2) {
            YToast.shortToast(this, "至少填写两个选项");
            return;
        }
        DialogUtils.showWaitDialog(this, "正在发布...");
        // Gson turns the option list into a JSON array string such as ["Yes","No"]. Missing ids go
        // out as empty strings.
        new TopicApi().createVote(this, UserInfo.getUser().getAnchorpersonId(), UserInfo.getUser().getNickName(),
                nonNull(channelId), nonNull(columnId), "", new Gson().toJson(options), nonNull(programId),
                nonNull(liveVideoId), "0", title, "1", "1", new CallBack<SendVoteBean>(this) {
                    @Override
                    public void onResultOk(SendVoteBean result) {
                        super.onResultOk(result);
                        // The wait dialog is dismissed in all three callbacks, so a success, an
                        // error or an empty response each remove it.
                        DialogUtils.dismissDialog();
                        YToast.shortToast(CreateVoteActivity.this, "发布成功");
                        // Type 0 is also what NewTopicActivity posts, so subscribers reload the
                        // same way after a vote or a topic.
                        TopicPublishEvent event = new TopicPublishEvent();
                        event.setType(0);
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onResultError(SendVoteBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        // The server's description text is shown as is, and the screen stays open
                        // so the user can try again.
                        YToast.shortToast(CreateVoteActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        // An empty response only removes the wait dialog; the user sees no message
                        // and the form stays.
                        super.onNull();
                        DialogUtils.dismissDialog();
                    }
                });
    }

    /**
     * Converts null to "", so a missing intent extra is sent as an empty string.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
