/*
 * Fragment that lists the user's favourite news and tells event-bus subscribers whether edit
 * controls should be shown. onAttach keeps the context, onCreateView builds the list with its
 * empty view and adapter and then calls initDta. initDta fetches the list, refills the shared data
 * list in place and posts a FavouriteEvent tagged NEWS.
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
import com.dravovel.xlyt.Api.favourite.FavouriteNewsListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavouriteNewsFragment extends AppFragment {
    /**
     * Set in onAttach and used for inflating, for the adapter and for the API call, so
     * onCreateView and initDta depend on the fragment having been attached first.
     */
    private Context context;

    private FavouriteNewsAdapter favouriteNewsAdapter;
    /**
     * Created once in the constructor and handed to the adapter by reference. It is only cleared
     * and refilled, never replaced, so the adapter keeps seeing the current items.
     */
    private List<FavouriteNewsListBean.ConBean> dataList;

    /**
     * Returns null until onCreateView has run. A new adapter is made each time the view is
     * created.
     */
    public FavouriteNewsAdapter getAdapter() {
        return favouriteNewsAdapter;
    }

    public FavouriteNewsFragment() {
        dataList = new ArrayList<>();
    }

    public static FavouriteNewsFragment getInstance() {
        FavouriteNewsFragment fragment = new FavouriteNewsFragment();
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
        // The ListView shows this layout whenever the adapter's count is zero, for example after
        // an empty result clears the list.
        listView.setEmptyView(emptyView);
        favouriteNewsAdapter = new FavouriteNewsAdapter(context, dataList);
        listView.setAdapter(favouriteNewsAdapter);
        // Favourites are fetched each time the view is created, after the adapter is attached so
        // the callback can notify it.
        initDta();
        return view;
    }

    /**
     * On a non-empty result the list contents are replaced and showEditNews=true is posted. On a
     * null or empty result the list contents are cleared and showEditNews=false is posted.
     */
    public void initDta() {
        new FavouriteApi().getNewsList(context, new CallBack<FavouriteNewsListBean>(context) {
            @Override
            public void onResultOk(FavouriteNewsListBean result) {
                // The base callback handles the result before the list is updated.
                super.onResultOk(result);
                if (result.getCon() != null && result.getCon().size() > 0) {
                    dataList.clear();
                    dataList.addAll(result.getCon());
                    favouriteNewsAdapter.notifyDataSetChanged();
                    FavouriteEvent event = new FavouriteEvent();
                    event.setShowEditNews(true);
                    event.setTag(FavouriteTag.NEWS);
                    EventBus.getDefault().post(event);
                } else {
                    dataList.clear();
                    favouriteNewsAdapter.notifyDataSetChanged();
                    FavouriteEvent event = new FavouriteEvent();
                    event.setShowEditNews(false);
                    event.setTag(FavouriteTag.NEWS);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
