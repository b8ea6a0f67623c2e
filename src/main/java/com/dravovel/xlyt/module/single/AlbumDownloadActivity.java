/*
 * Screen for choosing which songs of an album to download. It loads the album's songs from
 * AlbumApi into songList, the same list instance that AlbumDownloadAdapter renders. Each song's
 * ifDownload value drives its row: 1 is unpicked, 2 is picked, and 0 is set by the adapter when
 * the song already has a download task. The select-all icon and the download button keep their
 * state in view tags "0" and "1", which setDownloadState recomputes after each change. Pressing
 * download turns every picked song into a DownloadTask queued on DownloadService.mInstance, asking
 * first when on mobile data.
 */
package com.dravovel.xlyt.module.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.download.TaskChangeEvent;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.FlowRemindDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AlbumDownloadActivity extends AppActivity implements View.OnClickListener {
    String albumId;
    String albumName;
    ArrayList<AlbumInfoBean.AlbumSongInfo> songList = new ArrayList<>();
    ListView album_download_list;
    AlbumDownloadAdapter adapter;
    private String providerCode;
    private String sort;

    @Override
    protected void LoadFram() {
        super.LoadFram();
        if (ViewUtil.isWhiteTheme()) {
            ImmersiveUtil.modifyStatusBarTextColor(this, true);
        }
        setContentView(R.layout.album_download);
        album_download_status = (ImageView) findViewById(R.id.album_download_status);
        album_download_status.setOnClickListener(this);
        // Tag "0" means select-all is off; on the download button, tag "0" means nothing is picked
        // and pressing it does nothing.
        album_download_status.setTag("0");
        findViewById(R.id.album_download_cancel).setOnClickListener(this);
        album_download_download = (TextView) this.findViewById(R.id.album_download_download);
        album_download_download.setTag("0");
        album_download_download.setOnClickListener(this);
        albumId = getIntent().getStringExtra("albumId");
        albumName = getIntent().getStringExtra("albumName");
        providerCode = getIntent().getStringExtra("providerCode");
        sort = getIntent().getStringExtra("sort");
        getSongListXQ(albumId, providerCode, sort);
        album_download_cancel = (TextView) findViewById(R.id.album_download_cancel);
        album_download_list = (ListView) findViewById(R.id.album_download_list);
        adapter = new AlbumDownloadAdapter(this, songList);
        album_download_list.setAdapter(adapter);
        // After a row is toggled, the select-all icon is recomputed from rows that are not unpicked.
        // For example, with 5 songs all at 2, i = 5 and the icon is checked. If one of them is 0
        // and the rest are 2, i = 5 and the icon is still checked.
        adapter.setOnSelectListener(new AlbumDownloadAdapter.OnSelectListener() {
            @Override
            public void onSelectClick() {
                // setDownloadState runs first so the download button's tag reflects the new pick
                // before the select-all icon is set below.
                setDownloadState();
                int i = 0;
                for (int j = 0; j < songList.size(); j++) {
                    if (songList.get(j).getIfDownload() != 1) {
                        i++;
                    }
                }
                if (i == songList.size()) {
                    album_download_status.setTag("1");
                    album_download_status.setImageResource(R.drawable.check_select);
                } else {
                    album_download_status.setTag("0");
                    album_download_status.setImageResource(R.drawable.check_not_select);
                }
            }
        });
    }

    /**
     * 获取专辑详情
     */
    private void getSongListXQ(final String columnId, String providerCode, String sortType) {
        // sortType must hold an integer string, because Integer.parseInt throws on null or
        // non-numeric text.
        new AlbumApi().getAlbumInfo(AlbumDownloadActivity.this, -1, columnId, providerCode, Integer.parseInt(sortType), new CallBack<AlbumInfoBean>(AlbumDownloadActivity.this) {
            @Override
            public void onResultError(AlbumInfoBean result) {
                super.onResultError(result);
                // On error the server's description is shown as a toast and the current list is
                // kept.
                YToast.shortToast(AlbumDownloadActivity.this, result.getDes());
            }

            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                // The list is replaced in full on success; a null song array leaves it empty.
                songList.clear();
                if (result.getCon() != null) {
                    songList.addAll(result.getCon());
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    ImageView album_download_status;
    TextView album_download_cancel;
    TextView album_download_download;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_download_status:
                // Turning select-all on marks every row not at 0 as picked; turning it off marks
                // those rows unpicked. For example [0, 1, 2] becomes [0, 2, 2] when turning on and
                // [0, 1, 1] when turning off.
                if (album_download_status.getTag().equals("0")) {
                    for (int i = 0; i < songList.size(); i++) {
                        if (songList.get(i).getIfDownload() != 0) {
                            songList.get(i).setIfDownload(2);
                        }
                    }
                    album_download_status.setTag("1");
                    album_download_status.setImageResource(R.drawable.check_select);
                } else {
                    for (int i = 0; i < songList.size(); i++) {
                        if (songList.get(i).getIfDownload() != 0) {
                            songList.get(i).setIfDownload(1);
                        }
                    }
                    album_download_status.setTag("0");
                    album_download_status.setImageResource(R.drawable.check_not_select);
                }
                adapter.notifyDataSetChanged();
                setDownloadState();
                break;
            case R.id.album_download_cancel:
                AlbumDownloadActivity.this.finish();
                break;
            case R.id.album_download_download:
                // Does nothing while no song is picked (tag "0") or while the download service
                // instance is absent.
                if (album_download_download.getTag().equals("1") && DownloadService.mInstance != null) {
                    for (int i = 0; i < songList.size(); i++) {
                        if (songList.get(i).getIfDownload() == 2) {
                            // The network type and the stored consent are read again for each
                            // picked song.
                            String NetworkType = NetWorkUtil.GetNetworkType(this);
                            boolean mobile_play = SharePreferenceDataUtil.getSharedBooleanData(this, "mobile_download");
                            // On mobile data without stored consent, each picked song opens its
                            // own dialog, with j keeping that song's index for the callback.
                            // Confirming queues only that song and stores consent, so later
                            // presses skip the dialog.
                            if (NetworkType.equals("MOBILE") && !mobile_play) {
                                final int j = i;
                                FlowRemindDialog dialog = new FlowRemindDialog(AlbumDownloadActivity.this, R.style.remind_DialogTheme,
                                        "继续下载将消耗手机流量");
                                dialog.show();
                                dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                                    @Override
                                    public void onOKclick() {
                                        DownloadTask task = new DownloadTask();
                                        task.setPicUrl(songList.get(j).getLogoUrl());
                                        task.setColumnId(albumId);
                                        task.setColumnName(albumName);
                                        task.setSongId(songList.get(j).getId());
                                        task.setName(songList.get(j).getName());
                                        task.setPlayUrl(songList.get(j).getPlayUrl());
                                        task.setDescribe(songList.get(j).getAnchorperson());
                                        DownloadService.mInstance.addToQueue(task);
                                        SharePreferenceDataUtil.setSharedBooleanData(AlbumDownloadActivity.this, "mobile_download", true);
                                    }
                                });
                            } else {
                                // Otherwise the task is built from the song plus the album id and
                                // name taken from the intent, and queued at once.
                                DownloadTask task = new DownloadTask();
                                task.setPicUrl(songList.get(i).getLogoUrl());
                                task.setColumnId(albumId);
                                task.setColumnName(albumName);
                                task.setSongId(songList.get(i).getId());
                                task.setName(songList.get(i).getName());
                                task.setPlayUrl(songList.get(i).getPlayUrl());
                                task.setDescribe(songList.get(i).getAnchorperson());
                                DownloadService.mInstance.addToQueue(task);
                            }
                        }
                    }

                    // The refresh lets the adapter see the new tasks and set those rows to 0
                    // before the button and select-all state are recomputed.
                    adapter.notifyDataSetChanged();
                    setDownloadState();
                }
                break;
            default:
                break;
        }

    }

    /**
     * If any song is picked (2), the download button turns brown with tag "1" and the method
     * returns at once, leaving the select-all icon as it is. With none picked, the button turns
     * light gray with tag "0". If any song is then unpicked (1), the select-all icon is cleared.
     */
    public void setDownloadState() {
        int i = 0;
        for (i = 0; i < songList.size(); i++) {
            if (songList.get(i).getIfDownload() == 2) {
                album_download_download.setTextColor(getResources().getColor(R.color.font_brown));
                album_download_download.setTag("1");
                return;
            }
        }
        if (i == songList.size()) {
            album_download_download.setTextColor(getResources().getColor(R.color.download_lightgray));
            album_download_download.setTag("0");
        }
        for (i = 0; i < songList.size(); i++) {
            if (songList.get(i).getIfDownload() == 1) {
                album_download_status.setTag("0");
                album_download_status.setImageResource(R.drawable.check_not_select);
                break;
            }
        }
        if (i == songList.size() && album_download_download.getTag().equals("1")) {
            album_download_status.setTag("1");
            album_download_status.setImageResource(R.drawable.check_select);
        }

    }

    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        if (event.getTask() != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
