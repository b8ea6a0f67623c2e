/*
 * Shows the episode list for the current album, the completed downloads, or the single current
 * song, as a full-width bottom sheet. onCreate picks one of these three sources from the shared
 * Constants and DownloadService state, fills songList, and hands that same list to
 * SongListAdapter. Taps on rows start playback through MyPlayer and close the sheet. The sort
 * button reverses songList in place and records the order in the sort view's tag. The click
 * handlers read that tag, and the download button passes it on to AlbumDownloadActivity.
 */
package com.dravovel.xlyt.module.play;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.download.DownloadEvent;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.single.AlbumDownloadActivity;
import com.dravovel.xlyt.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SongListActivity extends AppActivity implements View.OnClickListener{
    ListView song_list_listview;
    SongListAdapter songListAdapter;
    TextView album_activity_count,album_activity_sort;
    List<AlbumInfoBean.AlbumSongInfo> songList = new ArrayList<>();
    String albumId = "", albumName = "";
    /**
     * Defaults to true, so the download button only opens the download screen when the caller
     * passes "unpurchased" as false.
     */
    private boolean unpurchased = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);

        findViewById(R.id.song_list_up).setOnClickListener(this);
        findViewById(R.id.song_list_close).setOnClickListener(this);
        // In column "-4" the list is built from completed downloads, so the download entry is
        // hidden instead of wired up.
        if (Constants.curColumnId.equals("-4")) {
            findViewById(R.id.album_activity_download).setVisibility(View.GONE);
        } else {
            findViewById(R.id.album_activity_download).setOnClickListener(this);
        }

        album_activity_count = (TextView) findViewById(R.id.album_activity_count);
        album_activity_sort = (TextView) findViewById(R.id.album_activity_sort);
        album_activity_sort.setOnClickListener(this);
        // The tag records list order: "0" is the source order and "1" is reversed. The row-click,
        // download and sort handlers all read it.
        album_activity_sort.setTag("0");


        song_list_listview = (ListView) findViewById(R.id.song_list_listview);
        View footView = new View(this);
        footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dip2px(this, 0.5f)));
        footView.setBackgroundColor(getResources().getColor(R.color.bg_type_1));
        // A 0.5dp coloured divider row under the last item, added as non-selectable so taps on it
        // do not reach the item listener.
        song_list_listview.addFooterView(footView, null, false);
        unpurchased = getIntent().getBooleanExtra("unpurchased", true);
        // Album source: used only when the cached album belongs to the column being shown,
        // otherwise its episodes would be listed under the wrong column.
        if (Constants.curAlbum != null && !TextUtils.isEmpty(Constants.curAlbum.getColumnId())
                && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            songList.addAll(Constants.curAlbum.getCon());
            albumId = Constants.curAlbum.getColumnId();
            albumName = Constants.curAlbum.getColumnName();
        }else if (Constants.curColumnId.equals("-4") && DownloadService.mInstance != null
                && DownloadService.mInstance.getCompleteTasks() != null) {
            // Each completed download task becomes one AlbumSongInfo, in the service's task order,
            // so row index i matches task index i until the list is reversed.
            for (int i = 0; i < DownloadService.mInstance.getCompleteTasks().size(); i++) {
                DownloadTask curTask = DownloadService.mInstance.getCompleteTasks().get(i);
                AlbumInfoBean.AlbumSongInfo tempSong =
                        new AlbumInfoBean.AlbumSongInfo();
                tempSong.setId(curTask.getSongId());
                tempSong.setName(curTask.getName());
                tempSong.setLogoUrl(curTask.getPicUrl());
                tempSong.setPlayUrl(curTask.getPlayUrl());
                tempSong.setArtist(curTask.getColumnName());
                // The same provider code the download intent later sends as "providerCode".
                tempSong.setProviderName("2010");
                tempSong.setAnchorperson(curTask.getDescribe());
                songList.add(tempSong);
            }
        }else if (Constants.curSong != null) {
            songList.add(Constants.curSong);
        }
        // The count reflects whichever source filled the list; with no source it shows 0.
        album_activity_count.setText("共" + songList.size() + "集");
        songListAdapter = new SongListAdapter(this, songList);
        song_list_listview.setAdapter(songListAdapter);

        song_list_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A one-entry list, or a tap on the song already playing, does nothing and leaves
                // the sheet open.
                if (songList.size() != 1 && !songList.get(position).getId().equals(Constants.curSong.getId())) {
                    if (Constants.curAlbum != null && Constants.curAlbum.getColumnId() != null
                            && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)){
                        // Writes the on-screen (possibly reversed) order back to the album, so
                        // `position` indexes the same order the player receives.
                        Constants.curAlbum.setCon(songList);
                        com.dravovel.xlyt.module.play.MyPlayer.getInstance(SongListActivity.this)
                                .mPlayAlbum(Constants.curAlbum, position);
                    }else if (Constants.curColumnId.equals("-4") && DownloadService.mInstance != null
                            && DownloadService.mInstance.getCompleteTasks() != null) {
                        int pos = position;
                        // The downloaded tracks are played by index into the unreversed task
                        // order, so a reversed row is mapped back: with 5 songs, row 0 becomes 4
                        // and row 4 becomes 0.
                        if (album_activity_sort.getTag().equals("1")) {
                            pos = songList.size() - pos - 1;
                        }
                        com.dravovel.xlyt.module.play.MyPlayer.getInstance(SongListActivity.this)
                                .mPlayLocal(SongListActivity.this, pos);
                    }
                    finish();
                }
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The sheet's window is stretched to full width and given the bottom-dialog animation
        // style.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.BottomDialogAnimation;
        getWindow().setAttributes(params);
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        // Redraws every row so the downloaded and progress markers match the latest download
        // state.
        songListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.song_list_up:
            case R.id.song_list_close:
                finish();
                break;
            case R.id.album_activity_download:
                // For paid albums it only shows a toast and stays open.
                if (unpurchased){
                    YToast.shortToast(this, "该专辑为付费专辑");
                    break;
                }
                finish();
                List<AlbumInfoBean.AlbumSongInfo> songsCanDownload = new ArrayList<>();
                songsCanDownload.addAll(songList);
                Intent intent = new Intent(this, AlbumDownloadActivity.class);
                intent.putExtra("albumId", albumId);
                intent.putExtra("albumName", albumName);
                intent.putExtra("providerCode", "2010");
                // Passes the current order tag ("0" or "1") so the download screen can list
                // episodes in the same order.
                intent.putExtra("sort", album_activity_sort.getTag().toString());
                startActivity(intent);
                break;
            case R.id.album_activity_sort:
                // The adapter holds this same list, so reversing it in place and notifying is
                // enough to redraw the rows in the new order.
                Collections.reverse(songList);
                songListAdapter.notifyDataSetChanged();

                if (album_activity_sort.getTag().equals("0")) {
                    album_activity_sort.setTag("1");
                    album_activity_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_sort_top, 0, 0, 0);
                } else {
                    album_activity_sort.setTag("0");
                    album_activity_sort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_sort_buttom, 0, 0, 0);
                }
                // The cached album's episode list is kept in the displayed order, matching what
                // the row-click handler writes back.
                if (Constants.curAlbum != null && Constants.curAlbum.getColumnId() != null
                        && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)){
                    Constants.curAlbum.setCon(songList);
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the activity transition when the sheet closes, from every close path including
        // the row-click and download handlers.
        overridePendingTransition(0, 0);
    }
}
