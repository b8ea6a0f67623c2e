/*
 * Shows the current user's lottery prizes in a ListView with an empty view, fetching them from
 * LotteryApi by the logged-in user's id when the view is created. MyInteractiveActivity calls
 * getMyLotteryList again after a lottery exchange. Each response replaces the shared list's
 * contents before the adapter redraws.
 */
package com.dravovel.xlyt.module.mine.interactive;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.Api.lottery.LotteryListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyLotteryFragment extends AppFragment {
    private Context context;
    private ListView listView;
    private MyLotteryAdapter myLotteryAdapter;
    private List<LotteryListBean.ConBean> lotteryList = new ArrayList<>();

    public static MyLotteryFragment getInstance() {
        MyLotteryFragment fragment = new MyLotteryFragment();
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the inflate, the adapter and the request callback.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.fragment_my_lottery, null);
        listView = view.findViewById(R.id.list_view);
        // Turns on the divider drawn after header views.
        listView.setHeaderDividersEnabled(true);
        myLotteryAdapter = new MyLotteryAdapter(context, lotteryList);
        listView.setAdapter(myLotteryAdapter);
        View emptyView = view.findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);

        getMyLotteryList();


        return view;
    }

    /**
     * Requires the adapter from onCreateView, since the callback redraws through it. The user id
     * is read from UserInfo at call time.
     */
    public void getMyLotteryList() {
        new LotteryApi().getMyLotteryList(context, UserInfo.getUser().getId(), new CallBack<LotteryListBean>(context) {
            @Override
            public void onResultOk(LotteryListBean result) {
                super.onResultOk(result);

                // Null content keeps the current rows. Otherwise the list object the adapter holds
                // is cleared and refilled.
                if (result.getCon() != null) {
                    lotteryList.clear();
                    lotteryList.addAll(result.getCon());
                    myLotteryAdapter.notifyDataSetChanged();
                }


            }
        });
    }
}
