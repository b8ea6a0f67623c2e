/*
 * Shows an album's songs in a list backed by SingleAdapter, with an episode count and a sort
 * toggle above it. The hosting page hands the album in through initData, which may come before or
 * after onCreateView; both paths push the album into the adapter and refresh the count, so either
 * order works. Tapping the sort button flips sortType and posts AlbumRefreshEvent over EventBus
 * instead of reordering anything here. Tapping a song may first ask before using mobile data, then
 * starts or keeps playback through goToPlay and opens the song page.
 */
package com.dravovel.xlyt.module.single.test;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.util.ActivityStackManager;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.single.SingleAdapter;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.view.FlowRemindDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The "programs" tab of the album page: the album's songs with their count and the sort order
 * (1 the album's order, 2 reversed). Tapping a song plays the album from it and opens the song
 * page; changing the sort asks the page to load the album again.
 */
public class AlbumSongListFragment extends AppFragment implements View.OnClickListener {

    /**
     * Either 1 or 2, starting at 1; onClick flips it and getSortType exposes it to whoever reloads
     * the album.
     */
    private int sortType = 1;
    private AlbumInfoBean albumInfo;
    private SingleAdapter adapter;
    private TextView countTxt, sortTxt;
    private Context context;

    public static AlbumSongListFragment newInstance(int type) {
        AlbumSongListFragment f = new AlbumSongListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach so the adapter, preference reads, network check, dialog and player
        // all have a context before and after the view exists.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_song_list, container, false);
        countTxt = (TextView) view.findViewById(R.id.album_activity_count);
        sortTxt = (TextView) view.findViewById(R.id.album_activity_sort);
        sortTxt.setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The adapter outlives the view, so a recreated view reuses it with the data it already
        // holds instead of starting empty.
        if (adapter == null) {
            adapter = new SingleAdapter(context);
        }
        // albumInfo is still null here when initData has not run yet; initData sets it on the
        // adapter later.
        adapter.setAlbumInfoBean(albumInfo);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onSongClick(position);
            }
        });
        // Covers the case where initData ran before the view existed and its own showCount call
        // found no TextView.
        showCount();
        return view;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Shows the album the page loaded.
     */
    public void initData(AlbumInfoBean albumInfo) {
        this.albumInfo = albumInfo;
        // Before onCreateView there is no adapter yet, so the album is only stored and gets
        // applied when the view is built.
        if (adapter != null) {
            adapter.setAlbumInfoBean(albumInfo);
            adapter.notifyDataSetChanged();
        }
        showCount();
    }

    public void notifySetDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showCount() {
        // Skips when the view is not built yet or no album has arrived; the other of onCreateView
        // and initData fills it in later.
        if (countTxt != null && albumInfo != null) {
            // The count goes between the two characters, e.g. getCount() of 12 gives "共12集".
            countTxt.setText("共" + albumInfo.getCount() + "集");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until an album is loaded.
        if (v.getId() == R.id.album_activity_sort && albumInfo != null) {
            sortType = sortType == 1 ? 2 : 1;
            // The icon goes on the left: single_sort_top for order 2, single_sort_buttom for order
            // 1.
            sortTxt.setCompoundDrawablesWithIntrinsicBounds(sortType == 2 ? R.drawable.single_sort_top : R.drawable.single_sort_buttom, 0, 0, 0);
            // Nothing in this fragment reorders the list; whoever handles the event reloads the
            // album and can read getSortType.
            EventBus.getDefault().post(new AlbumRefreshEvent());
        }
    }

    private void onSongClick(final int position) {
        // Returns when no album or song list is loaded, or when the position is at or past the end
        // of the song list.
        if (albumInfo == null || albumInfo.getCon() == null || position >= albumInfo.getCon().size()) {
            return;
        }
        final AlbumInfoBean.AlbumSongInfo songBean = albumInfo.getCon().get(position);
        UploadUserAction.appTracker(this, songBean.getName(), TrackerPath.PAGE_NAME, "-",
                albumInfo.getColumnName(), TrackerPath.POSITION_NAME, "点击");
        // Once the user has agreed to play over mobile data, this flag stays true and the warning
        // is skipped from then on.
        boolean mobilePlay = SharePreferenceDataUtil.getSharedBooleanData(context, "mobile_play");
        // The dialog appears only on a mobile connection without that consent; any other network
        // type plays at once.
        if ("MOBILE".equals(NetWorkUtil.GetNetworkType(context)) && !mobilePlay) {
            FlowRemindDialog dialog = new FlowRemindDialog(context, R.style.remind_DialogTheme, "继续收听将消耗手机流量");
            dialog.show();
            dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                @Override
                public void onOKclick() {
                    // Plays first, then stores the consent so later taps skip the dialog.
                    goToPlay(songBean, position);
                    SharePreferenceDataUtil.setSharedBooleanData(context, "mobile_play", true);
                }
            });
        } else {
            goToPlay(songBean, position);
        }
        // These pops run straight after the branch above and do not wait for the user to answer
        // the dialog.
        ActivityStackManager.getInstance().popSingleActivity(PlayActivity.class);
        ActivityStackManager.getInstance().popSingleActivity(XlChatRoomActivity.class);
        ActivityStackManager.getInstance().popSingleActivity(NewChatRoomActivity.class);
    }

    /**
     * Keeps the song playing when it is the one already playing; otherwise plays the album from
     * the tapped song. Opens the song page either way.
     */
    private void goToPlay(AlbumInfoBean.AlbumSongInfo songBean, int position) {
        // Playback restarts unless a current song exists, the service exists, its state is 1 and
        // it is already playing this song's URL.
        if (Constants.curSong == null || XlPlayerService.instance == null || XlPlayerService.instance.getState() != 1
                || !songBean.getPlayUrl().equals(XlPlayerService.instance.getCurPlayUrl())) {
            // Plays the whole album starting at the tapped index, so the following songs come
            // next.
            MyPlayer.getInstance(context).mPlayAlbum(albumInfo, position);
        }
        // Set in both branches so the song page opened next shows the tapped song.
        Constants.curSong = songBean;
        JumpUtil.jumpSong(context);
    }
}
