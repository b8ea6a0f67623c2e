/*
 * Screen where an anchor writes a topic and publishes it through TopicApi.createTopic. LoadFram
 * reads the programme, channel, column and live-video ids from the intent and wires the publish
 * button. publish requires non-blank content, shows a wait dialog and sends the request. On
 * success it posts a TopicPublishEvent of type 0 so listening views reload, then closes the
 * screen. On an error or an empty response it only removes the dialog and keeps the text.
 */
package com.dravovel.xlyt.module.play.topic;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.topic.TopicApi;
import com.dravovel.xlyt.Api.topic.bean.SendTopicBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.TopicPublishEvent;
import com.dravovel.xlyt.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * An anchor writes a topic for the programme (programId, channelId, columnId) or the live video
 * (liveVideoId) the caller passes. Once it is published, open topic views reload.
 */
public class NewTopicActivity extends AppActivity implements View.OnClickListener {

    private EditText titleEdt, contentEdt;
    /**
     * Any of these extras can be absent; nonNull sends "" in that case instead of null.
     */
    private String programId, channelId, columnId, liveVideoId;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_new_topic);
        programId = getIntent().getStringExtra("programId");
        channelId = getIntent().getStringExtra("channelId");
        columnId = getIntent().getStringExtra("columnId");
        liveVideoId = getIntent().getStringExtra("liveVideoId");
        titleEdt = (EditText) findViewById(R.id.title_edt);
        contentEdt = (EditText) findViewById(R.id.content_edt);
        TextView publishTxt = (TextView) findViewById(R.id.publish_txt);
        // Only the publish button has a click listener here, so onClick only has to check for that
        // one id.
        publishTxt.setOnClickListener(this);
    }

    @Override
    protected void InitView() {
        initHeader("发布话题");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.publish_txt) {
            publish();
        }
    }

    private void publish() {
        // Content is trimmed first, so text made only of spaces counts as empty and is rejected.
        String content = contentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            YToast.shortToast(this, "话题内容不能为空");
            return;
        }
        DialogUtils.showWaitDialog(this, "正在发布...");
        // Only the content is checked. The title is trimmed and sent even when it is empty, and
        // the two fields between content and programId go out empty.
        new TopicApi().createTopic(this, UserInfo.getUser().getAnchorpersonId(), UserInfo.getUser().getNickName(),
                nonNull(channelId), nonNull(columnId), content, "", "", nonNull(programId), nonNull(liveVideoId),
                titleEdt.getText().toString().trim(), "1", "1", new CallBack<SendTopicBean>(this) {
                    @Override
                    public void onResultOk(SendTopicBean result) {
                        super.onResultOk(result);
                        // The wait dialog is dismissed in the success, error and empty-response
                        // callbacks alike, so it never stays on screen once a reply arrives.
                        DialogUtils.dismissDialog();
                        YToast.shortToast(NewTopicActivity.this, "发布成功");
                        TopicPublishEvent event = new TopicPublishEvent();
                        event.setType(0);
                        // Type 0 is the same event CreateVoteActivity posts, so subscribers react
                        // the same way to a new topic or vote.
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onResultError(SendTopicBean result) {
                        super.onResultError(result);
                        DialogUtils.dismissDialog();
                        // The server's description is shown and the screen stays open, so the
                        // typed text is kept for another try.
                        YToast.shortToast(NewTopicActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        // An empty response only closes the wait dialog; there is no toast and the
                        // screen stays open.
                        super.onNull();
                        DialogUtils.dismissDialog();
                    }
                });
    }

    /**
     * Converts null to "", so an id missing from the intent is sent as an empty string.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
