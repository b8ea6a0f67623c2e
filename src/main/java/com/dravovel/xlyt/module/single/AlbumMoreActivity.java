/*
 * Presents a sheet of actions for one single track: favourite or unfavourite, share to WeChat,
 * download, and a jump to its album. The track arrives either as a serialized SongInfo extra or,
 * when opened from an album, as a songId that getSongInfo resolves through SongApi. Both paths end
 * in processSongBean, which fills the header and the anchor list and then calls setDownloadInfo.
 * The favourite label and the download layout carry string tags "-1", "0" or "1", and onClick and
 * favouriteSong read these tags to decide which request may run. The activity stays registered on
 * EventBus from onCreate to onDestroy, so changes to the download queue refresh the download
 * button.
 */
package com.dravovel.xlyt.module.single;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.favourite.FavouriteApi;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.Api.song.SongInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.download.TaskChangeEvent;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.FlowRemindDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumMoreActivity extends AppFragmentActivity implements View.OnClickListener {

    ImageView album_more_image;
    TextView album_more_name;
    TextView album_more_anchor;
    ImageView album_more_favorite_image;
    TextView album_more_favorite_text;
    ImageView album_more_download_image;
    TextView album_more_download_text;
    RecyclerView album_more_recyclerview;
    View album_more_download_layout;
    ProgressBar album_more_download_progress;

    LinearLayout hideLayout;

    /**
     * Comma-joined anchor ids built in processSongBean and passed to the share call. It stays
     * empty when the song has no non-null anchors.
     */
    String anchorpersonId = "";

    /**
     * True when launched from an album page. It decides both how the song is obtained and which
     * actions are shown.
     */
    boolean bFromAlbum;

    /**
     * Null until either the intent extra or the getSongInfo response supplies it. onEvent and the
     * share and download click branches check it for null before use.
     */
    SongInfoBean.SongInfo curSongBean;

    String songId;// 用于调接口获取“单曲相关信息”
    String providerCode;
    String albumId;
    String albumName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_more);
        EventBus.getDefault().register(this);

        // The two launch modes supply different extras: the album path passes only an id and
        // fetches the details, while the other path passes the full bean.
        bFromAlbum = getIntent().getBooleanExtra("bFromAlbum", false);
        if (bFromAlbum) {
            songId = getIntent().getStringExtra("songId");
        } else {
            curSongBean = (SongInfoBean.SongInfo) getIntent().getSerializableExtra("curSongBean");
        }
        providerCode = getIntent().getStringExtra("providerCode");
        albumId = getIntent().getStringExtra("albumId");
        albumName = getIntent().getStringExtra("albumName");

        album_more_image = (ImageView) findViewById(R.id.album_more_image);
        album_more_name = (TextView) findViewById(R.id.album_more_name);
        album_more_anchor = (TextView) findViewById(R.id.album_more_anchor);
        album_more_favorite_image = (ImageView) findViewById(R.id.album_more_favorite_image);
        album_more_favorite_text = (TextView) findViewById(R.id.album_more_favorite_text);
        // processSongBean later sets this tag to "0" or "1". Until then favouriteSong matches
        // neither branch, so a click does nothing.
        album_more_favorite_text.setTag("-1");// 没完成初始化时，其值不做判断

        album_more_download_image = (ImageView) findViewById(R.id.album_more_download_image);
        album_more_download_text = (TextView) findViewById(R.id.album_more_download_text);

        album_more_recyclerview = (RecyclerView) findViewById(R.id.album_more_recyclerview);
        album_more_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        album_more_download_layout = findViewById(R.id.album_more_download_layout);
        album_more_download_layout.setOnClickListener(this);
        // setDownloadInfo replaces this tag with "0" only when a download can start, and the click
        // handler acts only on "0".
        album_more_download_layout.setTag("-1");// 没完成初始化时，其值不做判断
        findViewById(R.id.album_more_up).setOnClickListener(this);

        album_more_download_progress = (ProgressBar) findViewById(R.id.album_more_download_progress);

        hideLayout = (LinearLayout) findViewById(R.id.hide_layout);

        View album_more_favorite_layout = findViewById(R.id.album_more_favorite_layout);
        album_more_favorite_layout.setOnClickListener(this);
        View album_more_share_layout = findViewById(R.id.album_more_share_layout);
        album_more_share_layout.setOnClickListener(this);
        View album_more_download_layout = findViewById(R.id.album_more_download_layout);
        album_more_download_layout.setOnClickListener(this);
        View album_more_album_layout = findViewById(R.id.album_more_album_layout);
        album_more_album_layout.setOnClickListener(this);
        album_more_album_layout.setOnClickListener(this);
        // Favourite, share and download are offered only in album mode. The album link is offered
        // only outside it.
        if (bFromAlbum) {
            album_more_favorite_layout.setVisibility(View.VISIBLE);
            album_more_share_layout.setVisibility(View.VISIBLE);
            album_more_download_layout.setVisibility(View.VISIBLE);
            album_more_album_layout.setVisibility(View.GONE);
            hideLayout.setVisibility(View.VISIBLE);
        } else {
            album_more_favorite_layout.setVisibility(View.GONE);
            album_more_share_layout.setVisibility(View.GONE);
            album_more_download_layout.setVisibility(View.GONE);
            hideLayout.setVisibility(View.GONE);
            // Outside album mode, the album link appears only when the global current album has a
            // non-empty column id equal to the global current column id.
            if ((Constants.curAlbum != null)
                    && !TextUtils.isEmpty(Constants.curAlbum.getColumnId())
                    && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
                album_more_album_layout.setVisibility(View.VISIBLE);
            } else {
                album_more_album_layout.setVisibility(View.GONE);
            }
        }

        // setting parms
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Stretches the window to full width and applies the BottomDialogAnimation window
        // animation.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.BottomDialogAnimation;
        this.getWindow().setAttributes(params);

        // When there is no bean yet, it is requested through SongApi and processSongBean runs from
        // that callback. Otherwise the views are filled right away.
        if (curSongBean == null) {
            getSongInfo();
        } else {
            processSongBean();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_more_album_layout:
                // Opens the album using the intent's albumId and providerCode, then closes this
                // sheet.
                JumpUtil.jumpAlbum(this, albumId, providerCode, false);
                finish();
                break;
            case R.id.album_more_download_layout:
                // Download needs a logged-in user with a loaded userMode. Without one, the sheet
                // closes and the login screen opens.
                if (Constants.isLogin && Constants.userMode != null) {
                    if (curSongBean != null) {
                        // When PlayerUtil.isNeedPayAlbum flags the album, a paid-album toast is
                        // shown instead. Any tag other than "0" makes the click do nothing, which
                        // covers a download in progress, a finished download, or a button that is
                        // not yet set up.
                        if (PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired())) {
                            YToast.shortToast(this, "该专辑为付费专辑");
                        } else if (album_more_download_layout.getTag().equals("0")) {
                            //判断网络是否是wifi
                            String netWorkType = NetWorkUtil.GetNetworkType(this);
                            boolean mobile_play = SharePreferenceDataUtil.getSharedBooleanData(
                                    AlbumMoreActivity.this, "mobile_download");
                            // On a mobile connection the user is warned until the first
                            // confirmation. Confirming starts the download and stores the
                            // "mobile_download" preference, so later downloads on mobile skip the
                            // dialog.
                            if (netWorkType.equals("MOBILE") && (!mobile_play)) {
                                FlowRemindDialog dialog = new FlowRemindDialog(AlbumMoreActivity.this,
                                        R.style.remind_DialogTheme, "继续下载将消耗手机流量");
                                dialog.show();
                                dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                                    @Override
                                    public void onOKclick() {
                                        download();
                                        SharePreferenceDataUtil.setSharedBooleanData(
                                                AlbumMoreActivity.this, "mobile_download", true);
                                    }
                                });
                            } else {
                                // Any other network type, or mobile data with the preference
                                // already set, downloads directly.
                                download();
                            }
                        }
                    }
                    break;
                } else {
                    gotoLogin();
                }
                break;
            case R.id.album_more_favorite_layout:
                // Favourite also requires login. favouriteSong itself uses the tag to choose
                // between adding and removing.
                if (Constants.isLogin && Constants.userMode != null) {
                    favouriteSong();
                    break;
                } else {
                    gotoLogin();
                }
                break;
            case R.id.album_more_share_layout:
                // Share is ignored until the song bean is available.
                if (curSongBean != null) {
                    onClickWXShare();
                }
                break;
            case R.id.album_more_up:
                finish();
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        // The sheet is finished before the login activity starts, so it is no longer on the back
        // stack when login returns.
        finish();
        Intent intent = new Intent(AlbumMoreActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private void getSongInfo() {

        // Only a non-null SongInfo replaces curSongBean and triggers processSongBean. A null
        // payload or onNull leaves the header empty and both tags at "-1", so favourite and
        // download do nothing.
        new SongApi().getSongInfo(this, songId, providerCode, new CallBack<SongInfoBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(SongInfoBean result) {
                super.onResultOk(result);
                SongInfoBean.SongInfo songBean = result.getSongInfo();
                if (songBean != null) {
                    curSongBean = songBean;
                    processSongBean();
                }
            }
        });
    }

    /**
     * Requires curSongBean to be non-null. It fills the header, sets the favourite tag from
     * getIsCollect, binds the anchor list, and finally refreshes the download state.
     */
    public void processSongBean() {
        if (curSongBean.getAnchorpersonList() != null) {
            StringBuffer sb = new StringBuffer();
            StringBuffer sbids = new StringBuffer();
            // Null entries are skipped, and each remaining anchor adds its name and its id, each
            // followed by a comma. For example, names A and B with ids 7 and 9 give "A,B," and
            // "7,9,".
            for (int i = 0; i < curSongBean.getAnchorpersonList().size(); i++) {
                if (curSongBean.getAnchorpersonList().get(i) != null) {
                    sb.append(curSongBean.getAnchorpersonList().get(i).getAnchorpersonName());
                    sb.append(",");
                    sbids.append(curSongBean.getAnchorpersonList().get(i).getAnchorpersonId());
                    sbids.append(",");
                }
            }
            // strip the trailing comma, if any entry was appended
            if (sb.length() > 0) {
                // Cutting the last character gives "A,B" for display and "7,9" for sharing. The
                // name buffer's length can guard both substrings because the two buffers grow in
                // step.
                anchorpersonId = sbids.toString().substring(0, sbids.length() - 1);
                album_more_anchor.setText(sb.toString().substring(0, sb.length() - 1));
            }
        }
        YPic.with(this).into(album_more_image).resize(48, 48).placeHolder(R.drawable.default_play)
                .load(curSongBean.getLogoUrl());
        album_more_name.setText(curSongBean.getName());
        // Only an isCollect value of 1 counts as collected. Every other value shows the
        // grey-tinted empty heart and sets tag "0".
        if (curSongBean.getIsCollect() == 1) {
            album_more_favorite_image.setImageResource(R.drawable.album_more_favourite);
            album_more_favorite_text.setText("已收藏");
            album_more_favorite_text.setTag("1");
        } else {
            album_more_favorite_image.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_heart_empty)));
            album_more_favorite_text.setText("收藏");
            album_more_favorite_text.setTag("0");
        }
        // The adapter shares the bean's anchor list, and a null list produces no rows.
        AlbumMoreAdapter albumMoreAdapter = new AlbumMoreAdapter(this, curSongBean.getAnchorpersonList());
        // Passes 16 dp, converted to pixels for this screen's density, to SpacesItemDecoration.
        album_more_recyclerview.addItemDecoration(new SpacesItemDecoration(Util.dip2px(this, 16)));
        album_more_recyclerview.setAdapter(albumMoreAdapter);

        setDownloadInfo();
    }

    /**
     * Toggles the favourite according to the tag: "0" sends an add request, "1" sends a cancel
     * request, and "-1" does nothing. The icon, label and tag change only in the success
     * callbacks, so a failed request keeps the previous state and toasts the server's description.
     */
    public void favouriteSong() {
        if (album_more_favorite_text.getTag().equals("0")) {
            new FavouriteApi().favouriteSong(this, providerCode, "",
                    albumId, albumName,
                    curSongBean.getId(), curSongBean.getName(),
                    curSongBean.getPlayUrl(), curSongBean.getLogoUrl(), new CallBack<BaseBean>(this) {
                        @Override
                        public void onResultOk(BaseBean result) {
                            super.onResultOk(result);
                            album_more_favorite_image.setImageResource(R.drawable.album_more_favourite);
                            album_more_favorite_text.setText("已收藏");
                            album_more_favorite_text.setTag("1");
                            YToast.shortToast(AlbumMoreActivity.this, "收藏成功");
                            // Keeps the cached collect count on the global user bean in step with
                            // the change. The update is skipped silently if any level of the bean
                            // is missing.
                            if ((Constants.userBean != null)
                                    && (Constants.userBean.getCon() != null)
                                    && (Constants.userBean.getCon().getUserExtendInfo() != null)) {
                                Constants.userBean.getCon().getUserExtendInfo()
                                        .setCollectNum(Constants.userBean.getCon()
                                                .getUserExtendInfo().getCollectNum() + 1);
                            }
                        }

                        @Override
                        public void onResultError(BaseBean result) {
                            super.onResultError(result);
                            YToast.shortToast(AlbumMoreActivity.this, result.getDes());
                        }
                    });
            // This behaviour record is sent right after the request is started, outside its
            // callback, so it is issued whether or not the favourite succeeds. The code "3" is
            // passed for an add and "4" for a cancel.
            UserBehaviourHttp.User_Single("3", albumId, albumName,
                    curSongBean.getId(), curSongBean.getName());
        } else if (album_more_favorite_text.getTag().equals("1")) {

            new FavouriteApi().cancelFavouriteSong(this, providerCode, curSongBean.getId(), new CallBack<BaseBean>(this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    album_more_favorite_image.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_heart_empty)));
                    album_more_favorite_text.setTag("0");
                    album_more_favorite_text.setText("收藏");
                    YToast.shortToast(AlbumMoreActivity.this, "取消收藏成功");
                    if ((Constants.userBean != null)
                            && (Constants.userBean.getCon() != null)
                            && (Constants.userBean.getCon().getUserExtendInfo() != null)) {
                        // Mirrors the increment above, and decrements the count with no lower
                        // bound.
                        Constants.userBean.getCon().getUserExtendInfo()
                                .setCollectNum(Constants.userBean.getCon()
                                        .getUserExtendInfo().getCollectNum() - 1);
                    }
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(AlbumMoreActivity.this, result.getDes());
                }
            });
            UserBehaviourHttp.User_Single("4", albumId, albumName,
                    curSongBean.getId(), curSongBean.getName());
        }
    }

    private void onClickWXShare() {
        // The share link carries the song id, the column id and the provider code, which is sent
        // both as providerCode and as appCode, along with the fixed version "4.0.0".
        String curUrl = HttpClentLinkNet.UMENG_SHARE_IP +
                "/single?correlateId=" + curSongBean.getId() + "&columnId=" + curSongBean.getColumnId() +
                "&providerCode=" + providerCode + "&version=" + "4.0.0" + "&appCode=" + providerCode;
        // For column id "-3" the link also embeds the play URL, encoded with Uri.encode, and the
        // logo URL as given.
        if (Constants.curColumnId.equals("-3")) {
            curUrl += "&singlePlayUrl=" + Uri.encode(curSongBean.getPlayUrl()) +
                    "&singlePic=" + curSongBean.getLogoUrl();
        }
        // When the user picks a platform in the share dialog, a SHARE action for this song is
        // recorded through AppUserRecord.
        PlayWxShareUtil.getInstance(AlbumMoreActivity.this).share(curUrl
                , curSongBean.getLogoUrl(), curSongBean.getName(), curSongBean.getColumnName(),
                anchorpersonId, curSongBean.getId(), 4,
                new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                        AppUserRecord.record(AlbumMoreActivity.this, "",
                                AppUserRecord.ActionType.SHARE,
                                curSongBean.getId(), curSongBean.getColumnId(), "", AppUserRecord.ObjType.SONG);
                    }
                });
    }

    private void download() {
        // Nothing is queued when DownloadService.mInstance is null.
        if (DownloadService.mInstance != null) {
            DownloadTask task = new DownloadTask();
            task.setPicUrl(curSongBean.getLogoUrl());
            task.setColumnId(curSongBean.getColumnId());
            task.setColumnName(curSongBean.getColumnName());
            task.setSongId(curSongBean.getId());
            task.setName(curSongBean.getName());

            task.setPlayUrl(curSongBean.getPlayUrl());

            // The task description is whatever the anchor line shows at this moment, which
            // processSongBean sets to the joined anchor names.
            task.setDescribe(album_more_anchor.getText().toString());
            DownloadService.mInstance.addToQueue(task);
            // Refreshes the button immediately, so it can switch to the in-progress state without
            // waiting for an event.
            setDownloadInfo();
        }
    }

    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        // Any task change, not only one for this song, triggers a refresh. The null check on
        // curSongBean is needed because an event can arrive before getSongInfo has filled it, and
        // setDownloadInfo dereferences it.
        if (event.getTask() != null && curSongBean != null) {
            setDownloadInfo();
        }
    }

    public void setDownloadInfo() {
        // An ifDownload value of 0 hides the download button, and 1 shows the state of this song's
        // task from the service. Any other value, or a null service instance, leaves the view
        // unchanged.
        if (curSongBean.getIfDownload() == 0) {
            album_more_download_layout.setVisibility(View.GONE);
        } else if (curSongBean.getIfDownload() == 1) {
            if (DownloadService.mInstance != null) {
                DownloadTask tempTask = DownloadService.mInstance.getTask(curSongBean.getId());
                // Task states 1, 2 and 3 all show the spinner and "下载中" (downloading). Their tag
                // "-1" blocks another download click.
                if ((tempTask != null) && ((tempTask.getState() == 1) || (tempTask.getState() == 2) || (tempTask.getState() == 3))) {
                    album_more_download_progress.setVisibility(View.VISIBLE);
                    album_more_download_image.setVisibility(View.GONE);
                    album_more_download_layout.setTag("-1");
                    album_more_download_text.setText("下载中");
                } else if (tempTask != null && tempTask.getState() == 4) {
                    //已下载
                    album_more_download_image.setVisibility(View.VISIBLE);
                    album_more_download_progress.setVisibility(View.GONE);
                    album_more_download_image.setImageResource(R.drawable.ic_download_complete);
                    album_more_download_layout.setTag("-1");
                    album_more_download_text.setText("已下载");
                } else {
                    // Having no task, or a task in any other state, shows the download icon and
                    // sets "0", the only tag the click handler acts on.
                    album_more_download_image.setVisibility(View.VISIBLE);
                    album_more_download_progress.setVisibility(View.GONE);
                    album_more_download_image.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_download_black)));
                    album_more_download_layout.setTag("0");
                    album_more_download_text.setText("下载");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering TaskChangeEvent to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including gotoLogin and the album jump, closes the sheet with no
        // transition animation.
        overridePendingTransition(0, 0);
    }

}
