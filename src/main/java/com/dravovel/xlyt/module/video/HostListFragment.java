/*
 * Lists a video's hosts with a round avatar and a name; tapping one opens that anchor's page by
 * id. getInstance stores the list in the arguments as a serializable copy, and onCreateView
 * refills one shared list from them that YAdapter binds row by row. refreshData replaces the list
 * and writes it back to the arguments, so a rebuilt view shows the latest hosts rather than the
 * first ones.
 */
package com.dravovel.xlyt.module.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.util.JumpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The hosts of a video (the video id and its object type "2" live / "3" replay come along);
 * tapping one opens the anchor's page.
 */
public class HostListFragment extends AppFragment {

    /**
     * One list instance is shared with the adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the current data.
     */
    private List<AnchorpersonListEntity> hostList = new ArrayList<>();
    private YAdapter<AnchorpersonListEntity> adapter;
    private TextView emptyTxt;

    public static HostListFragment getInstance(List<AnchorpersonListEntity> hostList, String id, String objType) {
        HostListFragment f = new HostListFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value and a List
        // parameter is not one; a null list stays null.
        args.putSerializable("hostList", hostList == null ? null : new ArrayList<>(hostList));
        args.putString("id", id);
        args.putString("objType", objType);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        emptyTxt = (TextView) view.findViewById(R.id.empty_txt);
        // Arguments may be missing, in which case the list simply stays empty.
        Serializable list = getArguments() == null ? null : getArguments().getSerializable("hostList");
        hostList.clear();
        if (list != null) {
            // Unchecked cast that relies on getInstance and refreshData having stored an ArrayList
            // of AnchorpersonListEntity.
            hostList.addAll((List<AnchorpersonListEntity>) list);
        }
        adapter = new YAdapter<>(getActivity(), hostList, R.layout.item_video_host, null);
        adapter.setBinder(new YAdapter.ViewBind() {
            @Override
            public void bindData(int position, View itemView, ViewGroup parent, boolean viewIsNull) {
                AnchorpersonListEntity host = hostList.get(position);
                ImageView headImg = (ImageView) itemView.findViewById(R.id.head_img);
                TextView nameTxt = (TextView) itemView.findViewById(R.id.name_txt);
                nameTxt.setText(host.getAnchorpersonName());
                // The avatar is resized to 40x40 and clipped to a circle, showing default_no until
                // the image loads.
                YPic.with(getActivity()).into(headImg).resize(40, 40).shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no).load(host.getAnchorpersonPic());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes straight into hostList, the same list the adapter shows.
                JumpUtil.jumpAnchorDetail(getActivity(), hostList.get(position).getAnchorpersonId());
            }
        });
        showEmpty();
        return view;
    }

    /**
     * Shows another list of hosts (the video changed).
     */
    public void refreshData(List<AnchorpersonListEntity> list) {
        hostList.clear();
        if (list != null) {
            hostList.addAll(list);
        }
        if (getArguments() != null) {
            // Written back so that when the view is rebuilt, onCreateView reads this list from the
            // arguments and not the original one.
            getArguments().putSerializable("hostList", new ArrayList<>(hostList));
        }
        // Before the view exists only the data is stored; adapter and emptyTxt are both set in
        // onCreateView, so showEmpty is safe to call once adapter is non-null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    private void showEmpty() {
        // The empty notice shows only when there are no hosts.
        emptyTxt.setVisibility(hostList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
