/*
 * Fragment that shows the current user's favourite short audios. onAttach keeps the context,
 * onCreateView wires a ListView with an empty view to an adapter over a data list that lives for
 * the fragment's lifetime, then requests the user's favourites. The response refills that list in
 * place and posts a FavouriteEvent tagged SHORT_AUDIO, so listeners know whether to offer edit
 * mode.
 */
package com.dravovel.xlyt.module.mine.favorite;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.favourite.FavouriteApi;
import com.dravovel.xlyt.Api.favourite.FavouriteShortAudioListBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavouriteShortAudioFragment extends AppFragment {
    private Context context;
    /**
     * Allocated in the constructor and shared with the adapter. Updates clear and refill it rather
     * than replace it, so the adapter's reference stays valid.
     */
    private List<ShortAudioBean> dataList;
    private FavouriteShortAudioAdapter shortAudioAdapter;

    /**
     * Null until onCreateView has built the adapter. A new adapter replaces the old one on each
     * view creation.
     */
    public FavouriteShortAudioAdapter getAdapter() {
        return shortAudioAdapter;
    }

    public FavouriteShortAudioFragment() {
        dataList = new ArrayList<>();
    }

    public static FavouriteShortAudioFragment getInstance() {
        FavouriteShortAudioFragment fragment = new FavouriteShortAudioFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.fragment_my_favourite, null);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        LinearLayout emptyView = (LinearLayout) view.findViewById(R.id.empty_common_layout);
        // The empty layout appears whenever the adapter reports zero rows, including after a null
        // or empty response.
        listView.setEmptyView(emptyView);
        shortAudioAdapter = new FavouriteShortAudioAdapter(context, dataList);
        listView.setAdapter(shortAudioAdapter);
        initData();
        return view;
    }

    /**
     * Needs an attached context and a non-null UserInfo.getUser(), since its id is read before the
     * request is made. Called from onCreateView after the adapter exists, because the callback
     * notifies it.
     */
    private void initData() {
        new FavouriteApi().getFavouriteShortAudioList(context, UserInfo.getUser().getId(),
                new CallBack<FavouriteShortAudioListBean>(context) {
                    @Override
                    public void onResultOk(FavouriteShortAudioListBean result) {
                        // A non-empty result replaces the list contents and posts
                        // showEditShortAudio=true. A null or empty result posts false and clears
                        // dataList.
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            dataList.clear();
                            dataList.addAll(result.getCon());
                            shortAudioAdapter.notifyDataSetChanged();
                            FavouriteEvent event = new FavouriteEvent();
                            event.setShowEditShortAudio(true);
                            event.setTag(FavouriteTag.SHORT_AUDIO);
                            EventBus.getDefault().post(event);
                        } else {
                            dataList.clear();
                            shortAudioAdapter.notifyDataSetChanged();
                            FavouriteEvent event = new FavouriteEvent();
                            event.setShowEditShortAudio(false);
                            event.setTag(FavouriteTag.SHORT_AUDIO);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }
}
