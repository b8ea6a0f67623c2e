/*
 * Connects the record screen to RecordApi for loading and clearing records, and starts playback of
 * a chosen record. Playing a record either opens TVDemandActivity for a TV column or hands the
 * record to PlayerUtil, then opens the song screen.
 */
package com.dravovel.xlyt.module.mine.record;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravovel.xlyt.Api.record.RecordApi;
import com.dravovel.xlyt.Api.record.RecordBean;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.listen.TVDemandActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.JumpUtil;

public class RecordPresenter {
    private IRecordView recordView;
    private Context context;
    private RecordApi recordApi = new RecordApi();
    private SongApi songApi = new SongApi();

    public RecordPresenter(Context context, IRecordView view) {
        this.recordView = view;
        this.context = context;
    }

    public void getRecordList() {
        recordView.setRecord(recordApi.getRecordList(context));
    }

    /**
     * 清空播放记录
     */
    public void clearRecord() {
        // The API data is cleared first, then the view is told to empty its list.
        recordApi.clearRecord(context);
        recordView.clearRecord();
    }


    /**
     * 播放
     */
    public void playSong(Context ctx, RecordBean song) {
        String providerCode;
        if (TextUtils.isEmpty(song.getProviderCode())) {
            // Records without a provider code fall back to this fixed code.
            providerCode = "2010";
        } else {
            providerCode = song.getProviderCode();
        }
        // Records in column "-6" open in TVDemandActivity with the column name, provider code and
        // play URL instead of going to the audio player.
        if (song.getColumnId().equals("-6")) {
            Intent intent = new Intent(ctx, TVDemandActivity.class);
            intent.putExtra("tittle", song.getColumnName());
            intent.putExtra("resourceId", providerCode);
            intent.putExtra("resourceUrl", song.getPlayUrl());
            ctx.startActivity(intent);
        } else {
            // Playback restarts when nothing is current, when the service is playing an HLS
            // stream, when the current song has another play URL, or when the current song has a
            // completed download task. Otherwise the running playback is kept and only the screen
            // opens.
            if (Constants.curSong == null || (XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService.instance.getCurPlayUrl())) ||
                    (Constants.curSong != null && !Constants.curSong.getPlayUrl().equals(song.getPlayUrl())) ||
                    (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(Constants.curSong.getId()) != null)) {
                // Set before fastSongPlay so the player resumes from the last saved progress.
                Constants.needLoadLastSongProgress = true;
                PlayerUtil.fastSongPlay(ctx, "", song.getRecordId(), song.getPlayUrl(), song.getName(), song.getColumnId(),
                        song.getPicUrl(), "", song.getColumnName(), providerCode);
                recordView.playSong();
            }
            // Runs in both branches, so the song screen opens even when playback is not restarted.
            JumpUtil.jumpSong(ctx);
        }
    }


}
