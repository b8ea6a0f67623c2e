/*
 * LoadFram finds the views and wires the clicks, and InitView closes the page when no programme is
 * current, otherwise calling showProgram. showProgram runs again on every song change so the page
 * follows Constants.curEntity, while shownProgramId keeps the topic fragment from being rebuilt
 * for the same programme. The play button and onStateChange both go through
 * XlPlayerService.instance, reading state 1 as playing. The comment button forwards the programme
 * and its anchors to ReplyActivity, or sends a logged-out user to LoginActivity.
 */
package com.dravovel.xlyt.module.play;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.play.topic.TopicFragment;
import com.dravovel.xlyt.module.user.login.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Play page of a live radio programme, the one in Constants.curEntity (callers start it without
 * extras). It shows the programme, its station, time and anchors, a play/pause button following
 * the player, the anchors' topic or vote, and a button to comment on the programme.
 */
public class PlayActivity extends AppActivity implements View.OnClickListener {

    private ImageView coverImg, playImg;
    private TextView programTxt, broadcastTxt, timeTxt, anchorTxt;
    /**
     * Id of the programme whose TopicFragment is attached; null before the first showProgram.
     */
    private String shownProgramId;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_play);
        coverImg = (ImageView) findViewById(R.id.cover_img);
        playImg = (ImageView) findViewById(R.id.play_img);
        programTxt = (TextView) findViewById(R.id.program_txt);
        broadcastTxt = (TextView) findViewById(R.id.broadcast_txt);
        timeTxt = (TextView) findViewById(R.id.time_txt);
        anchorTxt = (TextView) findViewById(R.id.anchor_txt);
        playImg.setOnClickListener(this);
        // The comment view is looked up only to attach its click handler.
        findViewById(R.id.comment_txt).setOnClickListener(this);
    }

    @Override
    protected void InitView() {
        initHeader("直播");
        // Without a current programme there is nothing to show, so the page closes before
        // showProgram touches it.
        if (Constants.curEntity == null) {
            finish();
            return;
        }
        showProgram();
    }

    /**
     * Fills the page from Constants.curEntity; the topic part is replaced only when the programme
     * changed.
     */
    private void showProgram() {
        ProgramListModel.ProgramItem.ProgamlistEntity entity = Constants.curEntity;
        if (entity == null) {
            return;
        }
        titleTxt.setText(TextUtils.isEmpty(entity.getBroadcastName()) ? "直播" : entity.getBroadcastName());
        programTxt.setText(entity.getName());
        broadcastTxt.setText(entity.getBroadcastName());
        // The time appears only when both ends are present; otherwise it is cleared so an earlier
        // programme's time does not linger.
        if (!TextUtils.isEmpty(entity.getStartTime()) && !TextUtils.isEmpty(entity.getEndTime())) {
            timeTxt.setText(entity.getStartTime() + "-" + entity.getEndTime());
        } else {
            timeTxt.setText("");
        }
        anchorTxt.setText(anchorNames(entity.getAnchorpersonList()));
        String cover = entity.getCover();
        // The cover falls back to the first logo's URL; with neither a cover nor a logo, the empty
        // or null value is passed to YPic as it is.
        if (TextUtils.isEmpty(cover) && entity.getLogoList() != null && entity.getLogoList().size() > 0) {
            cover = entity.getLogoList().get(0).getUrl();
        }
        YPic.with(this).into(coverImg).resize(200, 200).placeHolder(R.drawable.default_play).load(cover);
        updatePlayState();
        // The fragment is replaced only for a new id; while shownProgramId is still null, an
        // entity with a null id counts as unchanged.
        if (!TextUtils.equals(shownProgramId, entity.getId())) {
            shownProgramId = entity.getId();
            // commitAllowingStateLoss does not throw when the activity state is already saved, as
            // when a song change arrives in the background, but the change may be lost if the
            // activity is later restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.interact_fragment, TopicFragment.getInstance(entity.getId(), entity.getColumnId(),
                            entity.getChannelId(), "", entity.getAnchorpersonList()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The anchors' names joined with a space, "" when there are none.
     */
    static String anchorNames(List<AnchorpersonListEntity> anchors) {
        // Null anchors and empty names are skipped; e.g. [A, null, "", B] gives "A B".
        StringBuilder sb = new StringBuilder();
        if (anchors != null) {
            for (AnchorpersonListEntity anchor : anchors) {
                if (anchor != null && !TextUtils.isEmpty(anchor.getAnchorpersonName())) {
                    if (sb.length() > 0) {
                        sb.append(" ");
                    }
                    sb.append(anchor.getAnchorpersonName());
                }
            }
        }
        return sb.toString();
    }

    private void updatePlayState() {
        // A missing service counts as not playing.
        boolean playing = XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1;
        playImg.setImageResource(playing ? R.drawable.play_song_pause_red : R.drawable.play_song_play_red);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_img:
                if (XlPlayerService.instance == null || Constants.curEntity == null) {
                    return;
                }
                // State 1 pauses. Otherwise playback resumes when the service's current URL is
                // this programme's, and any other case starts this programme's URL, which includes
                // a null playUrl.
                if (XlPlayerService.instance.getState() == 1) {
                    MyPlayer.getInstance(this).mPause();
                } else if (Constants.curEntity.getPlayUrl() != null
                        && Constants.curEntity.getPlayUrl().equals(XlPlayerService.instance.getCurPlayUrl())) {
                    MyPlayer.getInstance(this).play();
                } else {
                    MyPlayer.getInstance(this).play(Constants.curEntity.getPlayUrl());
                }
                break;
            case R.id.comment_txt:
                if (Constants.curEntity == null) {
                    return;
                }
                // Commenting needs both the login flag and a loaded user model; failing either one
                // opens the login page instead.
                if (Constants.isLogin && Constants.userMode != null) {
                    Intent intent = new Intent(this, ReplyActivity.class);
                    intent.putExtra("startType", 2);
                    intent.putExtra("correlateId", Constants.curEntity.getId());
                    intent.putExtra("type", "8");
                    intent.putExtra("albumName", Constants.curEntity.getBroadcastName());
                    List<AnchorpersonListEntity> anchors = Constants.curEntity.getAnchorpersonList();
                    // Copied into an ArrayList because putExtra needs a Serializable and the List
                    // type is not one; a null list becomes an empty one.
                    intent.putExtra("anchorpersonList", (Serializable) (anchors == null
                            ? new ArrayList<AnchorpersonListEntity>() : new ArrayList<>(anchors)));
                    intent.putExtra("isAnchorperson", UserInfo.isAnchor(anchors) ? 1 : 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSongChange() {
        super.onSongChange();
        // Skips the refresh while finishing, e.g. after InitView has called finish.
        if (!isFinishing()) {
            showProgram();
        }
    }

    @Override
    public void onStateChange(int state) {
        super.onStateChange(state);
        // playImg is null until LoadFram runs, so state changes that arrive earlier are ignored.
        if (playImg != null) {
            updatePlayState();
        }
    }
}
