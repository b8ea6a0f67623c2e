/*
 * Shows the list of videos linked to the one playing, loaded from VideoApi with the video type, id
 * and plate id taken from the arguments. Each successful load refills the list and posts a
 * VideoRefreshEvent carrying the result; an event of the same videoType without a result and of
 * type 0 or 4 triggers a reload. The fragment registers with EventBus when its view is built and
 * unregisters when the view is destroyed. The close button asks a hosting VideoPlayActivity to
 * hide this list.
 */
package com.dravovel.xlyt.module.video;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.video.VideoApi;
import com.dravovel.xlyt.Api.video.bean.VideoListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.events.VideoRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos that go with the one playing: the replays of a live video, or the episodes of a
 * collection. Each load is posted as a VideoRefreshEvent carrying the answer (type 2 for a
 * collection, 1 otherwise); an event of the same videoType without an answer (type 0 when a live
 * show starts or ends, 4 when it is about to start) loads the list again.
 */
public class VideoListFragment extends AppFragment {

    /**
     * videoType, id and plateId are read from the arguments in onCreateView and sent as strings
     * with every load.
     */
    private int videoType;
    private int id;
    private int plateId;
    private VideoListAdapter adapter;
    private final List<VideoListBean.VideosBean> videoList = new ArrayList<>();
    private TextView emptyTxt;
    private Activity activity;

    public static VideoListFragment getInstance(int videoType, int id, int plateId) {
        VideoListFragment f = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("videoType", videoType);
        args.putInt("id", id);
        args.putInt("plateId", plateId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // Assumes the fragment was made through getInstance; without arguments this throws.
        videoType = getArguments().getInt("videoType");
        id = getArguments().getInt("id");
        plateId = getArguments().getInt("plateId");
        ListView listView = (ListView) view.findViewById(R.id.listView);
        emptyTxt = (TextView) view.findViewById(R.id.empty_txt);
        view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only works when the host is a VideoPlayActivity; any other host ignores
                // the tap.
                if (activity instanceof VideoPlayActivity) {
                    ((VideoPlayActivity) activity).hideVideoList();
                }
            }
        });
        // The adapter gets the id of the playing video and the item type from playType.
        adapter = new VideoListAdapter(activity, videoList, id, playType(videoType));
        listView.setAdapter(adapter);
        // Registered before the first load; the matching unregister is in onDestroyView, so each
        // rebuilt view registers once again.
        EventBus.getDefault().register(this);
        getVideoList();
        return view;
    }

    /**
     * The item type of the video playing: 0 live, 1 replay, 16 collection episode.
     */
    static int playType(int videoType) {
        // videoType 11 maps to 0, 12 to 1, and any other value to 16.
        if (videoType == 11) {
            return 0;
        } else if (videoType == 12) {
            return 1;
        }
        return 16;
    }

    private void getVideoList() {
        new VideoApi().getVideoList(activity, String.valueOf(videoType), String.valueOf(id), String.valueOf(plateId),
                new CallBack<VideoListBean>(activity) {
                    @Override
                    public void onResultOk(VideoListBean result) {
                        super.onResultOk(result);
                        // Cleared and refilled in place because the adapter holds this same list.
                        videoList.clear();
                        if (result.getVideoList() != null) {
                            videoList.addAll(result.getVideoList());
                        }
                        // The adapter is set in onCreateView before any load starts; emptyTxt
                        // shows only when no videos came back.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            emptyTxt.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        VideoRefreshEvent event = new VideoRefreshEvent();
                        // Type 2 when videoType is 16, otherwise 1.
                        event.setType(videoType == 16 ? 2 : 1);
                        event.setVideoType(videoType);
                        // Carrying the result keeps onEvent from reloading on this fragment's own
                        // post, since it only reacts to events without one.
                        event.setVideoListBean(result);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        // An empty answer leaves the previous list in place and only updates the
                        // empty notice.
                        if (emptyTxt != null) {
                            emptyTxt.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * The replays in the list (item type 1).
     */
    public List<VideoListBean.VideosBean> getPlaybackVideos() {
        // A new list each call, holding only the items whose type is 1, in list order.
        List<VideoListBean.VideosBean> list = new ArrayList<>();
        for (VideoListBean.VideosBean bean : videoList) {
            if (bean.getType() == 1) {
                list.add(bean);
            }
        }
        return list;
    }

    @Subscribe
    public void onEvent(VideoRefreshEvent event) {
        // Reloads only for this fragment's videoType, with no result attached and type 0 or 4;
        // other events are ignored.
        if (event.getVideoType() == videoType && event.getVideoListBean() == null
                && (event.getType() == 0 || event.getType() == 4)) {
            getVideoList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView so a destroyed view gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
