/*
 * Lists today's programs of one broadcast. Its only argument, the broadcast id, is stored by
 * setArgs for the shared instance or a fresh one and read in onCreateView, which clears the list
 * and requests the programs. The answer builds a new RadioMode4Adapter, and songChange redraws it.
 */
package com.dravovel.xlyt.module.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Station mode 4: today's programs of the broadcast as a list; a tap plays the program live, as
 * a replay, or opens its room.
 */
public class RadioMode4Fragment extends AppFragment {
    /**
     * Used by getInstance until that fragment is destroyed; newInstance never touches it.
     */
    private static RadioMode4Fragment instance;

    private Context context;
    private String broadcastId;
    private ListView listView;
    private RadioMode4Adapter adapter;
    private List<ProgramListModel.ProgramItem.ProgamlistEntity> programList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public RadioMode4Fragment() {
    }

    /**
     * The shared instance, with its arguments replaced.
     */
    public static RadioMode4Fragment getInstance(String broadcastId) {
        if (instance == null) {
            instance = new RadioMode4Fragment();
        }
        // A repeated call returns the same object with the new id, which is read only when its
        // view is next created.
        setArgs(instance, broadcastId);
        return instance;
    }

    public static RadioMode4Fragment newInstance(String broadcastId) {
        RadioMode4Fragment fragment = new RadioMode4Fragment();
        setArgs(fragment, broadcastId);
        return fragment;
    }

    private static void setArgs(RadioMode4Fragment fragment, String broadcastId) {
        Bundle args = new Bundle();
        args.putString("broadcastId", broadcastId);
        // setArguments throws once a fragment is active, so an added fragment gets the id merged
        // into its existing Bundle, overwriting the old one.
        if (fragment.isAdded()) {
            fragment.getArguments().putAll(args);
        } else {
            fragment.setArguments(args);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When a fragment made by newInstance is destroyed, the shared instance is left in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_mode4, null);
        broadcastId = getArguments().getString("broadcastId");
        listView = (ListView) view.findViewById(R.id.list_view);
        // The list shows this layout while it has no adapter or no rows. That covers both the wait
        // for the answer and a day with no programs.
        listView.setEmptyView(view.findViewById(R.id.empty_common_layout));
        programList.clear();
        // With the adapter null, songChange does nothing until the answer arrives; only a
        // successful answer is handled.
        adapter = null;
        getProgramList();
        return view;
    }

    private void getProgramList() {
        RadioProgramLoader.load(context, broadcastId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                if (!isAdded()) {
                    return;
                }
                programList.clear();
                List<ProgramListModel.ProgramItem.ProgamlistEntity> day = RadioProgramLoader.firstDay(result);
                if (day != null) {
                    programList.addAll(day);
                }
                // The stream address and name are passed exactly as the answer gives them, with no
                // fallback, since this fragment has no name or address argument.
                adapter = new RadioMode4Adapter(context, programList, result.getInteractiveModelType(),
                        result.getBroadcastPlayUrl(), result.getBroadcastName());
                listView.setAdapter(adapter);
            }
        });
    }

    /**
     * Redraws the rows so the playing program is marked.
     */
    public void songChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
