/*
 * Shows one station's broadcasts in a ViewPager, with today's programs of one broadcast in a
 * ListView below it. A fragment comes either from the shared static instance or fresh from
 * newInstance. Both store their arguments through setArgs, and onCreateView reads them back,
 * clears both lists and starts two independent requests. The station answer fills radioList for
 * the pager, while the program answer gives the pager adapter the program data and builds a new
 * list adapter, which songChange later redraws.
 */
package com.dravovel.xlyt.module.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.radio.RadioModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.fm.RadioInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Station mode 1: the station's broadcasts as pictures (tapping one plays what is on air), over
 * today's programs of the selected broadcast.
 */
public class RadioMode1Fragment extends AppFragment {
    /**
     * Used by getInstance until that fragment is destroyed; newInstance never touches it.
     */
    private static RadioMode1Fragment instance;

    /**
     * Set in onAttach, which runs before onCreateView, and used for both requests and for both
     * adapters.
     */
    private Context context;
    private String radioStationId;
    private String radioName;
    private String broadcastId;
    private ViewPager viewPager;
    private ListView listView;
    private RadioInfoAdapter infoAdapter;
    private RadioMode4Adapter programAdapter;
    private List<RadioModel.Con> radioList = new ArrayList<>();
    private List<ProgramListModel.ProgramItem.ProgamlistEntity> programList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public RadioMode1Fragment() {
    }

    /**
     * The shared instance, with its arguments replaced.
     */
    public static RadioMode1Fragment getInstance(String radioStationId, String radioName, String broadcastId, boolean isNewRadio) {
        // Calling again returns the same object with new arguments. The values reach the screen
        // only when its view is next created, because they are read only in onCreateView.
        if (instance == null) {
            instance = new RadioMode1Fragment();
        }
        setArgs(instance, radioStationId, radioName, broadcastId, isNewRadio);
        return instance;
    }

    public static RadioMode1Fragment newInstance(String radioStationId, String radioName, String broadcastId, boolean isNewRadio) {
        RadioMode1Fragment fragment = new RadioMode1Fragment();
        setArgs(fragment, radioStationId, radioName, broadcastId, isNewRadio);
        return fragment;
    }

    private static void setArgs(RadioMode1Fragment fragment, String radioStationId, String radioName, String broadcastId, boolean isNewRadio) {
        Bundle args = new Bundle();
        args.putString("radioStationId", radioStationId);
        args.putString("radioName", radioName);
        args.putString("broadcastId", broadcastId);
        args.putBoolean("isNewRadio", isNewRadio);
        // setArguments throws once a fragment is active, so an added fragment gets the new values
        // merged into its existing Bundle. All four keys are always written, so each old value is
        // overwritten.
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
        View view = inflater.inflate(R.layout.fragment_radio_mode1, null);
        radioStationId = getArguments().getString("radioStationId");
        radioName = getArguments().getString("radioName");
        broadcastId = getArguments().getString("broadcastId");
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        listView = (ListView) view.findViewById(R.id.list_view);
        // A reused instance would otherwise keep its lists from an earlier view. With
        // programAdapter null, songChange does nothing until the program answer arrives.
        radioList.clear();
        programList.clear();
        infoAdapter = new RadioInfoAdapter(context, radioList);
        viewPager.setAdapter(infoAdapter);
        programAdapter = null;
        // The two requests may answer in either order, and only a successful answer is handled.
        // The pager adapter gets program data only when the program answer comes.
        getRadioList();
        getProgramList();
        return view;
    }

    /**
     * The broadcasts of this station, taken from the station list.
     */
    private void getRadioList() {
        new RadioApi().getRadioList(context, Constants.MAC, 0, radioStationId, "1", new CallBack<RadioModel>(context) {
            @Override
            public void onResultOk(RadioModel result) {
                super.onResultOk(result);
                // An answer that arrives after the fragment has left its activity is dropped, and
                // a null list leaves the pager as it was cleared.
                if (!isAdded() || result.getCon() == null) {
                    return;
                }
                radioList.clear();
                for (RadioModel.Con con : result.getCon()) {
                    // Only entries of this station are kept. If an answer has three entries and
                    // one carries this station's id, the pager shows one page; a null station id
                    // keeps none and hides the pager.
                    if (radioStationId != null && radioStationId.equals(con.getRadioId())) {
                        radioList.add(con);
                    }
                }
                infoAdapter.notifyDataSetChanged();
                viewPager.setVisibility(radioList.size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getProgramList() {
        RadioProgramLoader.load(context, broadcastId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                if (!isAdded()) {
                    return;
                }
                infoAdapter.setProgramList(result);
                programList.clear();
                // If the answer holds no day, the list stays empty, but an adapter is still set.
                List<ProgramListModel.ProgramItem.ProgamlistEntity> day = RadioProgramLoader.firstDay(result);
                if (day != null) {
                    programList.addAll(day);
                }
                // Uses the name passed in the arguments when the answer gives none.
                String name = result.getBroadcastName() != null ? result.getBroadcastName() : radioName;
                programAdapter = new RadioMode4Adapter(context, programList, result.getInteractiveModelType(),
                        result.getBroadcastPlayUrl(), name);
                listView.setAdapter(programAdapter);
            }
        });
    }

    /**
     * Redraws the programs so the playing one is marked.
     */
    public void songChange() {
        if (programAdapter != null) {
            programAdapter.notifyDataSetChanged();
        }
    }
}
