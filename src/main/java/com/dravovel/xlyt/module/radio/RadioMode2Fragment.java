/*
 * Shows today's programs of one broadcast as pages of a ZoomViewPager, with a text shown instead
 * when there are none. setArgs stores the arguments for either the shared static instance or a
 * fresh one, and onCreateView reads them back, clears the list and starts the program request. The
 * answer builds a new ZoomAdapter with the broadcast's stream address and name, falling back to
 * the arguments for each, and songChange rebuilds its pages.
 */
package com.dravovel.xlyt.module.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Station mode 2: today's programs of the broadcast as a gallery of covers, opened on the program
 * on air; a tap plays it live, as a replay, or opens its room.
 */
public class RadioMode2Fragment extends AppFragment {
    /**
     * Used by getInstance until that fragment is destroyed; newInstance never touches it.
     */
    private static RadioMode2Fragment instance;

    private Context context;
    private String radioStationId;
    private String radioName;
    private String broadcastId;
    private String playUrl;
    private String pic;
    private String programId;
    private ZoomViewPager viewPager;
    private TextView emptyTxt;
    private ZoomAdapter adapter;
    private List<ProgramListModel.ProgramItem.ProgamlistEntity> programList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public RadioMode2Fragment() {
    }

    /**
     * The shared instance, with its arguments replaced.
     */
    public static RadioMode2Fragment getInstance(String radioStationId, String radioName, String broadcastId,
                                                 String playUrl, String pic, String programId) {
        // Calling again returns the same object with all six values replaced. They take effect
        // only when the view is next created, because onCreateView is where they are read.
        if (instance == null) {
            instance = new RadioMode2Fragment();
        }
        setArgs(instance, radioStationId, radioName, broadcastId, playUrl, pic, programId);
        return instance;
    }

    public static RadioMode2Fragment newInstance(String radioStationId, String radioName, String broadcastId,
                                                 String playUrl, String pic, String programId) {
        RadioMode2Fragment fragment = new RadioMode2Fragment();
        setArgs(fragment, radioStationId, radioName, broadcastId, playUrl, pic, programId);
        return fragment;
    }

    private static void setArgs(RadioMode2Fragment fragment, String radioStationId, String radioName, String broadcastId,
                                String playUrl, String pic, String programId) {
        Bundle args = new Bundle();
        args.putString("radioStationId", radioStationId);
        args.putString("radioName", radioName);
        args.putString("broadcastId", broadcastId);
        args.putString("playUrl", playUrl);
        args.putString("pic", pic);
        args.putString("programId", programId);
        // setArguments throws once a fragment is active, so an added fragment gets the six new
        // values merged into its existing Bundle, and each key overwrites the old one.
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
        View view = inflater.inflate(R.layout.fragment_radio_mode2, null);
        radioStationId = getArguments().getString("radioStationId");
        radioName = getArguments().getString("radioName");
        broadcastId = getArguments().getString("broadcastId");
        playUrl = getArguments().getString("playUrl");
        pic = getArguments().getString("pic");
        programId = getArguments().getString("programId");
        viewPager = (ZoomViewPager) view.findViewById(R.id.zoom_view_pager);
        emptyTxt = (TextView) view.findViewById(R.id.empty_txt);
        // Keeps up to three pages on each side of the current one built, so nearby pages are not
        // recreated while swiping.
        viewPager.setOffscreenPageLimit(3);
        programList.clear();
        // A reused instance would otherwise keep its old list and adapter. With the adapter null,
        // songChange does nothing until the answer arrives.
        adapter = null;
        getProgramList();
        return view;
    }

    private void getProgramList() {
        RadioProgramLoader.load(context, broadcastId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                // Only a successful answer is handled, and one that arrives after the fragment has
                // left its activity is ignored.
                if (!isAdded()) {
                    return;
                }
                programList.clear();
                List<ProgramListModel.ProgramItem.ProgamlistEntity> day = RadioProgramLoader.firstDay(result);
                // If the answer holds no day, the list stays empty.
                if (day != null) {
                    programList.addAll(day);
                }
                // The answer's stream address wins over the one the station page was opened with.
                String url = result.getBroadcastPlayUrl() != null ? result.getBroadcastPlayUrl() : playUrl;
                // The broadcast name falls back to the argument in the same way as the address.
                String name = result.getBroadcastName() != null ? result.getBroadcastName() : radioName;
                adapter = new ZoomAdapter(context, viewPager, programList, result.getInteractiveModelType(), url, name);
                viewPager.setAdapter(adapter);
                // An answer with no programs leaves the pager with no page, so the text is shown
                // in its place.
                emptyTxt.setVisibility(programList.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the pages so the playing program is marked.
     */
    public void songChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
