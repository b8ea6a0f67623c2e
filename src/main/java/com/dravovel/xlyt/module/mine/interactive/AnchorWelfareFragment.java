/*
 * Shows the user's welfare list in a ListView with an empty view, loading it from WelfareApi when
 * the view is created. MyInteractiveActivity also calls getMyWelfareList after a welfare exchange.
 * The reload refills the shared list in place and then tells the adapter to redraw.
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
import com.dravovel.xlyt.Api.User.welfare.WelfareApi;
import com.dravovel.xlyt.Api.User.welfare.WelfareBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

import java.util.ArrayList;
import java.util.List;

public class AnchorWelfareFragment extends  AppFragment{

    private Context context;
    private ListView listView;
    private AnchorWelfareAdapter anchorWelfareAdapter;
    private List<WelfareBean.WelfareItem> welfareList = new ArrayList<>();

    public static AnchorWelfareFragment getInstance() {
        AnchorWelfareFragment fragment = new AnchorWelfareFragment();
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the inflate, the adapter and the network callback, all of which run after
        // attach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.fragment_anchor_welfare, null);
        listView = view.findViewById(R.id.list_view);
        anchorWelfareAdapter = new AnchorWelfareAdapter(context, welfareList);
        listView.setAdapter(anchorWelfareAdapter);
        View emptyView = view.findViewById(R.id.empty_view);
        // The ListView shows emptyView whenever the adapter reports zero rows, including before
        // the first response arrives.
        listView.setEmptyView(emptyView);

        getMyWelfareList();


        return view;
    }

    /**
     * Needs onCreateView to have run first, since the callback calls notifyDataSetChanged on the
     * adapter built there.
     */
    public void getMyWelfareList() {
        new WelfareApi().getMyWelfarelList(context, new CallBack<WelfareBean>(context) {
            @Override
            public void onResultOk(WelfareBean result) {
                super.onResultOk(result);
                // A null result or null content leaves the current rows as they are. Otherwise
                // clear then addAll replaces the rows without swapping the list object the adapter
                // holds.
                if (result != null && result.getCon() != null){
                    welfareList.clear();
                    welfareList.addAll(result.getCon());
                    anchorWelfareAdapter.notifyDataSetChanged();
                }


            }
        });
    }
}
