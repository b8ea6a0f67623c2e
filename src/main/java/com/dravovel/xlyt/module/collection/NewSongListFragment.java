/*
 * Shows one album's episode list and an optional grid of readers inside a tab of an
 * AutoHeightViewPager. onCreateView reads the Bundle that getInstance built and registers with
 * EventBus. It then builds the views, hands the root view to the pager for tabPos, and requests
 * the songs through CollectionApi. The response fills allSongList with every song and
 * defaultSongList with the first five. The adapter shows the short list until the show-more text
 * toggles it. Tapping a song may ask about mobile data before starting playback. Download events
 * and onResume redraw the list, and onDestroyView undoes the EventBus registration.
 */
package com.dravovel.xlyt.module.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.collection.CollectionApi;
import com.dravovel.xlyt.Api.collection.NewSongListBean;
import com.dravovel.xlyt.Api.collection.ReaderBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.download.TaskChangeEvent;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.collection.reader.ReaderAdapter;
import com.dravovel.xlyt.module.collection.reader.ReaderMoreActivity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.single.AlbumDownloadActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AutoHeightViewPager;
import com.dravovel.xlyt.view.FlowRemindDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc : 节目列表
 */

@SuppressLint("ValidFragment")
public class NewSongListFragment extends AppFragment implements View.OnClickListener {
    private RelativeLayout moreLayout;
    private TextView choiceTitleTxt; //“精选”text
    private RelativeLayout choiceMore;
    private AtMostGridView gridView;
    private RecyclerView recyclerView;
    private TextView tvCount;
    private TextView tvAllDownload;
    private TextView tvShowMore;
    private Context context;
    private NewSongListAdapter songListAdapter;
    /**
     * Every song from the response; item clicks index into this list.
     */
    private List<AlbumInfoBean.AlbumSongInfo> allSongList = new ArrayList<>();
    /**
     * The first five songs, shown while the list is collapsed; always a prefix of allSongList.
     */
    private List<AlbumInfoBean.AlbumSongInfo> defaultSongList = new ArrayList<>();
    private List<ReaderBean> readerList = new ArrayList<>();
    private ReaderAdapter readerAdapter;
    private String collectionId;
    private String columnId;//专辑ID
    private String columnName;  //专辑名称
    /**
     * Null until the song request returns an object. While null, item clicks do nothing and
     * full-album download sends the default providerCode.
     */
    private AlbumInfoBean albumInfo;
    private String sectionName;  //“精选”名称
    private AutoHeightViewPager viewPager;
    private int tabPos;

    /**
     * The pager and tab index live only in fields. Everything else travels in the arguments Bundle
     * built by getInstance.
     */
    public NewSongListFragment(AutoHeightViewPager viewPager, int tabPos) {
        this.viewPager = viewPager;
        this.tabPos = tabPos;
    }

    public static NewSongListFragment getInstance(AutoHeightViewPager viewPager, int tabPos, List<ReaderBean> readerList, String sectionName, String collectionId, String columnId, String columnName) {
        NewSongListFragment newSongListFragment = new NewSongListFragment(viewPager, tabPos);
        Bundle bundle = new Bundle();
        bundle.putSerializable("readerList", (Serializable) readerList);
        bundle.putString("collectionId", collectionId);
        bundle.putString("columnId", columnId);
        bundle.putString("columnName", columnName);
        bundle.putString("sectionName", sectionName);
        newSongListFragment.setArguments(bundle);
        return newSongListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        readerList = (List<ReaderBean>) getArguments().getSerializable("readerList");
        collectionId = getArguments().getString("collectionId");
        columnId = getArguments().getString("columnId");
        columnName = getArguments().getString("columnName");
        sectionName = getArguments().getString("sectionName");
        View view = inflater.inflate(R.layout.fragment_new_song_list, null);
        initView(view);
        viewPager.setObjectForPosition(view, tabPos);
        // Must run after initView: the callback writes to tvCount, tvShowMore and songListAdapter.
        initData();
        return view;
    }

    private void initData() {
        CollectionApi api = new CollectionApi();
        api.getSongList(context, columnId, new AppCallBack<NewSongListBean>(context) {
            @Override
            public void onResultOk(NewSongListBean data) {
                super.onResultOk(data);
                if (data.getObject() != null) {
                    albumInfo = data.getObject();
                    // The episode count comes from the server's count field, not from the number
                    // of songs returned.
                    int size = albumInfo.getCount();
                    tvCount.setText("节目列表（共" + size + "集）");
                }
                if (data.getCon() != null) {
                    // The song list can arrive without an album object. Then albumInfo stays null,
                    // the lists still fill and display, but taps on songs are ignored.
                    if (albumInfo != null) {
                        albumInfo.setCon(data.getCon());
                        albumInfo.setColumnId(columnId);
                        albumInfo.setColumnName(columnName);
                    }
                    defaultSongList.clear();
                    allSongList.clear();
                    int size = data.getCon().size();
                    for (int i = 0; i < size; i++) {
                        // Indexes 0 to 4 go into the collapsed list. For 12 songs, defaultSongList
                        // gets 5, allSongList gets 12, and the show-more text appears because 12 >
                        // 5. With exactly 5 it stays hidden.
                        if (i <= 4) {
                            defaultSongList.add(data.getCon().get(i));
                        }
                        allSongList.add(data.getCon().get(i));
                    }
                    // The adapter holds its own list, so it is cleared and refilled rather than
                    // pointed at defaultSongList.
                    songListAdapter.getList().clear();
                    songListAdapter.getList().addAll(defaultSongList);
                    songListAdapter.notifyDataSetChanged();

                    if (allSongList.size() > 5) {
                        tvShowMore.setVisibility(View.VISIBLE);
                    } else {
                        tvShowMore.setVisibility(View.GONE);
                    }
                }
                // The reader grid is filled on both a normal and a null response, so it does not
                // depend on the songs loading.
                showReaderData();
            }

            @Override
            public void onNull() {
                super.onNull();
                // A null response leaves both song lists as they were and only fills the reader
                // grid.
                showReaderData();
            }
        });
    }

    private void showReaderData() {
        // With no readers, moreLayout keeps the INVISIBLE state set in initView.
        if (readerList.size() > 0) {
            moreLayout.setVisibility(View.VISIBLE);
            choiceTitleTxt.setText(sectionName);
            readerAdapter = new ReaderAdapter(context, readerList);
            gridView.setAdapter(readerAdapter);
        }
    }

    private void initView(View view) {
        moreLayout = (RelativeLayout) view.findViewById(R.id.more_layout);
        // Hidden until showReaderData finds readers; INVISIBLE keeps its space in the layout,
        // unlike GONE.
        moreLayout.setVisibility(View.INVISIBLE);
        choiceTitleTxt = (TextView) view.findViewById(R.id.choice_title_txt);
        choiceMore = (RelativeLayout) view.findViewById(R.id.choice_more);
        choiceMore.setOnClickListener(this);
        tvCount = view.findViewById(R.id.tv_count);
        tvAllDownload = view.findViewById(R.id.tv_all_download);
        tvAllDownload.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);

        tvShowMore = view.findViewById(R.id.tv_show_more);
        gridView = (AtMostGridView) view.findViewById(R.id.grid_view);

        // "0" marks the collapsed state and "1" the expanded one; the tv_show_more click branch
        // flips between them.
        tvShowMore.setTag("0");
        tvShowMore.setOnClickListener(this);
        // Turns off the list's own nested scrolling so it scrolls with its parent instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // defaultSongList is still empty here, so the adapter starts with no rows until initData's
        // callback refills it.
        songListAdapter = new NewSongListAdapter(context, defaultSongList, columnId, columnName);
        recyclerView.setAdapter(songListAdapter);
        songListAdapter.setOnItemClickListener(new NewSongListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (albumInfo != null) {
                    // Reading from allSongList is correct in both views because the collapsed rows
                    // are the first five of the full list.
                    final AlbumInfoBean.AlbumSongInfo songBean = allSongList.get(position);
                    UploadUserAction.appTracker(getActivity(), songBean.getName(), TrackerPath.PAGE_NAME, "-", albumInfo.getColumnName(), TrackerPath.POSITION_NAME, "点击");
                    String networkType = NetWorkUtil.GetNetworkType(context);

                    boolean mobile_play = SharePreferenceDataUtil.getSharedBooleanData(context, "mobile_play");
                    // On a mobile network without saved consent, playback waits for the dialog.
                    // Pressing OK plays and saves consent so later taps skip the dialog. Closing
                    // it any other way plays nothing.
                    if (networkType.equals("MOBILE") && !mobile_play) {
                        FlowRemindDialog flowRemindDialog = new FlowRemindDialog(context, R.style.remind_DialogTheme, "继续收听将消耗手机流量");
                        flowRemindDialog.show();
                        flowRemindDialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                            @Override
                            public void onOKclick() {
                                goToPlay(songBean, position);
                                SharePreferenceDataUtil.setSharedBooleanData(context, "mobile_play", true);
                            }
                        });
                    } else {
                        goToPlay(songBean, position);
                    }
                    // These three activities are popped right after the tap, whether or not the
                    // data dialog is still open.
                    ActivityStackManager.getInstance().popSingleActivity(PlayActivity.class);
                    ActivityStackManager.getInstance().popSingleActivity(XlChatRoomActivity.class);
                    ActivityStackManager.getInstance().popSingleActivity(NewChatRoomActivity.class);
                }
            }
        });
    }

    private void goToPlay(AlbumInfoBean.AlbumSongInfo songBean, int position) {
        // The whole album is handed to the player from this position in any of three cases: there
        // is no current song, the player service is not in state 1, or the service is playing a
        // different URL. If the tapped song is already playing in state 1, or the service instance
        // is null while a current song exists, playback is left as is. Either way the current song
        // is updated and the play screen opens.
        if (Constants.curSong == null ||
                (XlPlayerService.instance != null && XlPlayerService.instance.getState() != 1)
                || (XlPlayerService.instance != null && !(XlPlayerService.instance.getCurPlayUrl().equals(albumInfo.getCon().get(position).getPlayUrl()))) ) {
            MyPlayer.getInstance(context).mPlayAlbum(albumInfo, position);
        }
        Constants.curSong = songBean;
        JumpUtil.jumpSong(context);
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.choice_more:
                it = new Intent(context, ReaderMoreActivity.class);
                it.putExtra("collectionId", collectionId);
                it.putExtra("titleName", sectionName);
                startActivity(it);
                break;
            case R.id.tv_all_download:
                // Logged-out users go to LoginActivity. A paid album shows a toast. Otherwise
                // AlbumDownloadActivity opens with the album id, name and provider code.
                if (Constants.isLogin && Constants.userMode != null) {
                    if (albumInfo != null && PlayerUtil.isNeedPayAlbum(albumInfo.getNeedPay(), albumInfo.getIsExpired())) {
                        YToast.shortToast(context, "该专辑为付费专辑");
                    } else {
                        Intent intent = new Intent(context, AlbumDownloadActivity.class);
                        intent.putExtra("albumId", columnId);
                        intent.putExtra("albumName", columnName);
                        if(albumInfo != null) {
                            intent.putExtra("providerCode", albumInfo.getProviderCode());
                        } else {
                            // Fixed provider code used only when the album details have not
                            // loaded.
                            intent.putExtra("providerCode", Integer.valueOf("2010"));
                        }

                        intent.putExtra("sort", "1");
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_show_more:
                // The adapter list is emptied first and then refilled with either the full or the
                // collapsed list, depending on the current tag.
                songListAdapter.getList().clear();
                recyclerView.requestLayout();
                // Tag "0" means collapsed, so this expands to every song and switches the text to
                // the collapse label.
                if ("0".equals(tvShowMore.getTag())) {
                    songListAdapter.getList().addAll(allSongList);
                    tvShowMore.setTag("1");
                    tvShowMore.setText("点击收起");
                } else if ("1".equals(tvShowMore.getTag())) {
                    songListAdapter.getList().addAll(defaultSongList);
                    tvShowMore.setTag("0");
                    tvShowMore.setText("查看更多");
                }
                songListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新下载状态
        songListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 任务状态发生变化，通知适配器刷新数据
     */
    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        // Any non-null task redraws the whole list, not only the row for that song, because the
        // adapter looks every row's state up again in DownloadService.
        if (event.getTask() != null) {
            songListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新取消点播、订购这些非免费行为后是否可下载的状态
     */
    public void updateCanDownloadStatus() {
        // Does nothing until the album has loaded. The album gets isExpired 1 and needPay 0, while
        // every song gets both set to 0. The rows change only on the next redraw.
        if (albumInfo != null) {
            albumInfo.setIsExpired(1);
            albumInfo.setNeedPay(0);
            songListAdapter.updateCanDownloadStatus();
        }
    }
}
