/*
 * Shows a pull-to-refresh list of radio stations in two modes. One mode is a shared instance from
 * getInstance, with a header and menu name, where taps may be posted as a DingEvent. The other is
 * a fresh, activity-hosted instance from newInstance, where taps open the station screen or, with
 * listenRadioMore, the live program flow. Rows come either from the general radio list, which is
 * cached under "radiolist" and read back by onCreateView and fetchData, or from a category list
 * chosen by setIsNewFMMore. Tapping a live station calls getProgramList, which finds today's live
 * or latest played program and passes it to gotoLivePlay. gotoLivePlay fills the shared
 * Constants.curEntity, opens a play or chat room screen and starts MyPlayer.
 */
package com.dravovel.xlyt.module.radio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.FMApi;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.radio.RadioModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.DingEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.ViewUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电台列表页
 */

public class RadioListFragment extends AppLazyFragment {

    public static final String TAG = "RadioListFragment";

    /**
     * getInstance 复用同一个实例（单例）
     */
    @SuppressLint("ValidFragment") public RadioListFragment() {
    }

    /**
     * This is the single instance returned by getInstance; onDestroy clears it only while it still
     * points to the destroyed fragment.
     */
    private static RadioListFragment cachedInstance;

    /**
     * Creates the shared instance on first use, then writes the embedded-mode arguments: header
     * shown, plain play behaviour and the given menu name. An instance that is already added gets
     * the values merged into its existing Bundle rather than a new Bundle.
     */
    public static RadioListFragment getInstance(String menuName) {
        if (cachedInstance == null) {
            cachedInstance = new RadioListFragment();
        }
        final Bundle bundle = new Bundle();
        bundle.putBoolean("showDing", true);
        bundle.putBoolean("listenRadioMore", false);
        bundle.putString("menuName", menuName);
        bundle.putBoolean("isInActivity", false);
        if (cachedInstance.isAdded()) {
            cachedInstance.getArguments().putAll(bundle);
        } else {
            cachedInstance.setArguments(bundle);
        }

        return cachedInstance;
    }

    /**
     * Builds a new fragment for use inside an activity, with no header and no menu name;
     * listenRadioMore makes every tap open the live program flow.
     */
    public static RadioListFragment newInstance(boolean listenRadioMore) {
        final RadioListFragment f = new RadioListFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("showDing", false);
        bundle.putBoolean("listenRadioMore", listenRadioMore);
        bundle.putBoolean("isInActivity", true);
        if (f.isAdded()) {
            f.getArguments().putAll(bundle);
        } else {
            f.setArguments(bundle);
        }

        return f;
    }

    private Context context;

    private View view;
    private ListView listView;
    private PtrClassicFrameLayout ptrFrameLayout;

    /**
     * This list is given to the adapter by reference, so it is cleared and refilled in place to
     * keep the adapter in sync.
     */
    private List<RadioModel.Con> dataList = new ArrayList<>();
    private RadioListAdapter adapter;

    /**
     * The page number sent with the general list request; a pull-to-refresh sets it back to 0.
     */
    private int pageIndex = 0;
    private String menuName;
    private TextView menuNameTv;

    /**
     * The station name from the last program-list response; gotoLivePlay copies it into the shared
     * entity.
     */
    private String broadcastName;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later getInstance call may have cached a newer instance, so the static field is
        // cleared only if it still holds this one.
        if (cachedInstance == this) {
            cachedInstance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views and the adapter must exist before any data load, because handleData notifies the
        // adapter that initView creates.
        view = inflater.inflate(R.layout.fragment_radio_list, null);
        initView();
        // Activity-hosted fragments load at once, from the cached general list if present and
        // otherwise from the network; fragments made by getInstance leave loading to fetchData.
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            RadioModel model = SPUtils.getInstance(context).getObj("radiolist", RadioModel.class);
            if (model != null && !mIsNewFMMore) {
                handleData(model);
            } else {
                initData();
            }
        }
        return view;
    }

    private void initView() {

        listView = (ListView) view.findViewById(R.id.list_view_radio);
        LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.empty_common_layout);
        // The empty layout is shown in place of the list whenever the adapter has no rows.
        listView.setEmptyView(emptyLayout);

        RelativeLayout dingHead = (RelativeLayout) view.findViewById(R.id.rl_head);
        final TextView menuNameTv = (TextView) view.findViewById(R.id.tv_menu_name);

        // Arguments must be present. Both factories set them, and a restored fragment keeps them.
        final boolean showDing = getArguments().getBoolean("showDing");
        final boolean listenRadioMore = getArguments().getBoolean("listenRadioMore");
        menuName = getArguments().getString("menuName");
        menuNameTv.setText(menuName);

        // In the white theme the header gets a white background and a brown title, but only
        // showDing decides whether the header is visible.
        if (ViewUtil.isWhiteTheme()) {
            dingHead.setBackgroundColor(getResources().getColor(R.color.white));
            menuNameTv.setTextColor(getResources().getColor(R.color.font_brown));
        }

        if (showDing) {
            dingHead.setVisibility(View.VISIBLE);
        } else {
            dingHead.setVisibility(View.GONE);
        }

        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        // A pull is allowed only when the ListView is scrolled to its top; a refresh restarts at
        // page 0 and reloads through initData.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                initData();
            }
        });

        // Clearing first drops rows kept from an earlier view of the same object, such as the
        // reused shared instance.
        dataList.clear();
        adapter = new RadioListAdapter(context, dataList);
        listView.setAdapter(adapter);
        setFooter(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows at or past the data size, such as any footer, are ignored.
                if (position < dataList.size()) {
                    UploadUserAction.appTracker(RadioListFragment.this, dataList.get(position).getBroadCastName(), TrackerPath.PAGE_NAME, "-", "-", "-", "点击");
                    UploadUserAction.UploadAction("0", dataList.get(position).getBroadCastId(), "2010", "1", "");

                    // With listenRadioMore set, the model type is ignored and today's program list
                    // for the broadcast is always fetched.
                    if (listenRadioMore) {//关注电台，跳电台的直播页面
                        getProgramList(dataList.get(position).getBroadCastId());
                    } else {//跳播放页面
                        // The tapped entry's model type is stored globally before branching. Types
                        // 1, 2 and 4 open the station area and type 3 opens live play; any other
                        // value does nothing after the tracking calls.
                        Constants.modelType = dataList.get(position).getModelType();
                        if (!TextUtils.isEmpty(dataList.get(position).getModelType())) {
                            if (dataList.get(position).getModelType().equals("1") ||
                                    dataList.get(position).getModelType().equals("2") ||
                                    dataList.get(position).getModelType().equals("4")) {
                                //跳转电台页面
                                String radioStationId = dataList.get(position).getRadioId();
                                String broadcastId = dataList.get(position).getBroadCastId();
                                String radioName = dataList.get(position).getBroadCastName();
                                String playUrl = dataList.get(position).getPlayUrl();
                                String pic = dataList.get(position).getLogoUrl();
                                // Without a station id, only a toast is shown. In header mode the
                                // selection is posted as a DingEvent instead of starting
                                // RadioStationActivity, and a missing current program is sent as
                                // id "-1" with an empty name.
                                if (!TextUtils.isEmpty(radioStationId)) {
                                    if (showDing) {
                                        DingEvent event = new DingEvent();
                                        event.setDing(true);
                                        event.setRadioStationId(radioStationId);
                                        event.setRadioName(radioName);
                                        event.setBroadcastId(broadcastId);
                                        event.setPlayurl(playUrl);
                                        event.setPic(pic);
                                        if (dataList.get(position).getCon() != null) {
                                            event.setProgramId(dataList.get(position).getCon().getId());
                                            event.setProgramName(dataList.get(position).getCon().getName());

                                        } else {
                                            event.setProgramId("-1");
                                            event.setProgramName("");
                                        }
                                        EventBus.getDefault().post(event);
                                    } else {
                                        Intent intent = new Intent(getContext(), RadioStationActivity.class);
                                        intent.putExtra("radioName", radioName);
                                        intent.putExtra("radioStationId", radioStationId);
                                        intent.putExtra("broadcastId", broadcastId);
                                        intent.putExtra("playUrl", playUrl);
                                        intent.putExtra("pic", pic);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    YToast.shortToast(context, "暂无电台专区");
                                }
                            } else if (dataList.get(position).getModelType().equals("3")) {
                                //模式是直播
                                getProgramList(dataList.get(position).getBroadCastId());
                                //统计用户行为
                                TrackerPath.WHERE = 2;//频率打点
                                // The tracker is called a second time after WHERE is set to 2, so
                                // this event is recorded with that value.
                                UploadUserAction.appTracker(RadioListFragment.this, dataList.get(position).getBroadCastName(), TrackerPath.PAGE_NAME, "-", "-", "-", "点击");
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Copies the chosen program into Constants.curEntity, which is created once and then
     * overwritten field by field. It then opens the screen chosen by interactiveModelType and
     * starts playback. broadcastName must already be set by getProgramList.
     */
    private void gotoLivePlay(ProgramListModel.ProgramItem.ProgamlistEntity info, String interactiveModelType, String playUrl) {
        Constants.curColumnId = "-1";
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }

        // Program type sets the status: type "1" (live) gives "2", type "2" (played) gives "3",
        // and any other type defaults to "2".
        String status = "2";
        if ("1".equals(info.getType())) {
            status = "2";
        } else if ("2".equals(info.getType())) {
            status = "3";
        }

        Constants.curEntity.setStartTime(info.getStartTime());
        Constants.curEntity.setEndTime(info.getEndTime());
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setAnchorpersonList(info.getAnchorpersonList());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setBroadcastName(broadcastName);
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());
        Constants.curColumnId = "-1";
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(playUrl);
        Constants.currentInteractiveType = interactiveModelType;
        // Interactive type "1" opens PlayActivity, while "2" and "3" open the two chat room
        // screens with the room, column, program, status and channel ids. Any other type opens no
        // screen, but playback below still runs.
        if ("1".equals(interactiveModelType)) {
            Intent intent = new Intent(context, PlayActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = null;
            if ("2".equals(interactiveModelType)) {
                intent = new Intent(context, XlChatRoomActivity.class);
            } else if ("3".equals(interactiveModelType)) {
                intent = new Intent(context, NewChatRoomActivity.class);
            }
            if (intent != null) {
                intent.putExtra("roomId", info.getColumnRoomId());
                intent.putExtra("columnId", info.getColumnId());
                intent.putExtra("programId", info.getId());
                intent.putExtra("status", status);
                intent.putExtra("broadcastId", info.getChannelId());
                context.startActivity(intent);
            }
        }
        if ("1".equals(status)) {
            MyPlayer.getInstance(context).mPause();
            Constants.curEntity.setType("3");
        } else if ("2".equals(status)) {
            Constants.curEntity.setType("1");
            //直播统一从起播器播放直播地址
            MyPlayer.getInstance(context).play(playUrl);
        } else if ("3".equals(status)) {
            if (!TextUtils.isEmpty(info.getPlayUrl())) {
                Constants.curEntity.setType("2");
                MyPlayer.getInstance(context).play(info.getPlayUrl());
            } else {
                YToast.shortToast(context, "精彩内容正在生成，请稍后");
                MyPlayer.getInstance(context).mPause();
                Constants.curEntity.setType("2");
            }

        }
    }

    /**
     * 是否为新增的生活电台列表请求
     */
    private boolean mIsNewFMMore = false;
    private String mCategoryId = "";

    /**
     * Must be called before the first load, because onCreateView, fetchData and initData all read
     * the flag, and setting it also bypasses the cache.
     */
    public void setIsNewFMMore(boolean isNewFMMore, String categoryId) {
        mIsNewFMMore = isNewFMMore;
        mCategoryId = categoryId;
    }

    public void initData() {
        // There are two sources: the FMApi category list, which is never cached, and the paged
        // general list, whose result is saved under "radiolist". Every callback ends the refresh
        // on a result or an empty reply, so the pull header does not stay open.
        if (mIsNewFMMore) {
            (new FMApi()).getNewMFmMore(context, mCategoryId,
                    new AppCallBack<RadioModel>(context) {

                        @Override
                        public void onNull() {
                            super.onNull();
                            ptrFrameLayout.refreshComplete();
                        }

                        @Override
                        public void onResultOk(RadioModel result) {
                            super.onResultOk(result);
                            ptrFrameLayout.refreshComplete();
                            handleData(result);
                        }
                    });
        } else {
            RadioApi radioApi = new RadioApi();
            radioApi.getRadioList(context, Constants.MAC, pageIndex, "", "", new CallBack<RadioModel>(context) {
                @Override
                public void onResultOk(RadioModel result) {
                    super.onResultOk(result);
                    ptrFrameLayout.refreshComplete();
                    SPUtils.getInstance(context).putObj("radiolist", result);
                    handleData(result);
                }

                @Override
                public void onNull() {
                    super.onNull();
                    ptrFrameLayout.refreshComplete();
                }
            });
        }
    }

    private void handleData(RadioModel result) {
        // A null or empty result keeps the current rows, but the adapter is notified either way.
        if (result.getCon() != null && result.getCon().size() > 0) {
            dataList.clear();
            dataList.addAll(result.getCon());
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取节目单
     *
     * @param broadcastId 电台id
     */
    private void getProgramList(String broadcastId) {
        // Start and end are both today, so only today's schedule is requested; the user id is the
        // logged-in user's id, or the device MAC otherwise.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(context, Constants.MAC, broadcastId, startdate, enddate, userId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                // Without a broadcast play URL nothing opens and only a toast is shown.
                if (result != null && result.getBroadcastPlayUrl() != null) {
                    String interactiveModelType = result.getInteractiveModelType();
                    String playUrl = result.getBroadcastPlayUrl();
                    broadcastName = result.getBroadcastName();
                    String broadcastLiveImg = result.getBroadcastLiveImg();
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        if (result.getCon().get(0) != null && result.getCon().get(0).getProgamlist() != null && result.getCon().get(0).getProgamlist().size() > 0) {
                            List<ProgramListModel.ProgramItem.ProgamlistEntity> playedList = new ArrayList<>();
                            boolean isLive = false;
                            // Scans the first day's programs in order: the first type "1" entry is
                            // live and is opened at once, while type "2" entries are collected as
                            // played. For example, types 2,2,1 open the third entry and types
                            // 2,2,0 open the second, the latest played; a list with neither type
                            // opens nothing.
                            for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                                if ("1".equals(result.getCon().get(0).getProgamlist().get(i).getType())) {
                                    ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                                    gotoLivePlay(info, interactiveModelType, playUrl);
                                    isLive = true;
                                    break;
                                } else if ("2".equals(result.getCon().get(0).getProgamlist().get(i).getType())) {
                                    isLive = false;
                                    playedList.add(result.getCon().get(0).getProgamlist().get(i));
                                }
                            }
                            if (!isLive && playedList.size() > 0) {
                                ProgramListModel.ProgramItem.ProgamlistEntity info = playedList.get(playedList.size() - 1);
                                gotoLivePlay(info, interactiveModelType, playUrl);
                            }
                        } else {
                            // An empty schedule falls back to the plain live stream with the
                            // broadcast image.
                            NoJumpUntil.LiveNoJump(context, playUrl, broadcastLiveImg);
                        }

                    } else {
                        NoJumpUntil.LiveNoJump(context, playUrl, broadcastLiveImg);
                    }

                } else {
                    YToast.shortToast(context, "频道播放地址为空");
                }
            }
        });
    }

    @Override
    public void fetchData() {
        // Cache first for the general list; the network is used only when nothing is cached.
        RadioModel model = SPUtils.getInstance(context).getObj("radiolist", RadioModel.class);
        // The category list is never written to the cache, so it always loads from the network.
        if (model != null && !mIsNewFMMore) {
            handleData(model);
        } else {
            initData();
        }
    }
}
