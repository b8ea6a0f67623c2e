/*
 * Shows a list of radio broadcasts for one category, province or classification passed in the
 * launching intent, and sends a tapped entry either to a station page or to playback. onCreate
 * binds the views, initView reads the intent filters, and initData then starts one list request
 * whose callback refills dataList. A tap on a type 3 entry calls getProgramList, which loads
 * today's schedule and picks a live or replay program. gotoLivePlay then writes that program into
 * the shared Constants.curEntity, opens a play or chat screen chosen by the interactive type, and
 * drives the shared MyPlayer.
 */
package com.dravovel.xlyt.module.newfm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.FMApi;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.radio.RadioModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.radio.RadioListAdapter;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：分类列表
 */
public class FMListActivity extends AppActivity {
    /**
     * These are request filters read from the intent. initData uses only the first non-empty one,
     * checking categoryId, then province, then classifyId.
     */
    private String categoryId;
    // 地区id
    private String province;
    // 类型id
    private String classifyId;

    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.empty_common_layout) LinearLayout emptyView;
    private RadioListAdapter adapter;

    /**
     * These rows back the adapter; they are replaced only by a non-empty response and are indexed
     * directly by the click handler.
     */
    private List<RadioModel.Con> dataList = new ArrayList<>();

    private boolean listenRadioMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_simple);
        // Binding must follow setContentView so that listView and emptyView can be found. initView
        // must run before initData because the response callbacks use adapter.
        ButterKnife.bind(this);

        initHeader(getIntent().getStringExtra("title"));
        initView();
        initData();
    }

    private void initView() {
        categoryId = getIntent().getStringExtra("categoryId");
        province = getIntent().getStringExtra("province");
        classifyId = getIntent().getStringExtra("classifyId");

        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);

        adapter = new RadioListAdapter(this, dataList);
        listView.setAdapter(adapter);
        // With no rows, which includes while the request is pending or when no filter was passed,
        // the empty layout is shown instead of the list.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores any position not backed by dataList, so the get calls below cannot go
                // out of range.
                if (position < dataList.size()) {
                    UploadUserAction.appTracker(FMListActivity.this,
                            dataList.get(position).getBroadCastName(), TrackerPath.PAGE_NAME,
                            "-", "-", "-", "点击");

                    UploadUserAction.UploadAction("0", dataList.get(position).getBroadCastId(),
                            "2010", "1", "");

                    // When listenRadioMore is set, every entry goes to getProgramList whatever its
                    // model type.
                    if (listenRadioMore) {
                        getProgramList(dataList.get(position).getBroadCastId());
                    } else {
                        // The tapped entry's model type is stored globally before it is checked,
                        // even when it is empty.
                        Constants.modelType = dataList.get(position).getModelType();
                        if (!TextUtils.isEmpty(dataList.get(position).getModelType())) {
                            // Types 1, 2 and 4 open the station page when the entry has a radio
                            // id, and otherwise show a toast. Type 3 goes to program lookup, and
                            // any other type does nothing.
                            if (dataList.get(position).getModelType().equals("1")
                                    || dataList.get(position).getModelType().equals("2")
                                    || dataList.get(position).getModelType().equals("4")) {
                                String radioStationId = dataList.get(position).getRadioId();
                                String broadcastId = dataList.get(position).getBroadCastId();
                                String radioName= dataList.get(position).getBroadCastName();
                                String playUrl= dataList.get(position).getPlayUrl();
                                String pic= dataList.get(position).getLogoUrl();
                                if (!TextUtils.isEmpty(radioStationId)) {
                                    Intent intent = new Intent(FMListActivity.this, RadioStationActivity.class);
                                    intent.putExtra("radioName", radioName);
                                    intent.putExtra("radioStationId", radioStationId);
                                    intent.putExtra("broadcastId", broadcastId);
                                    intent.putExtra("playUrl", playUrl);
                                    intent.putExtra("pic", pic);
                                    startActivity(intent);
                                } else {
                                    YToast.shortToast(FMListActivity.this, "暂无电台专区");
                                }
                            } else if (dataList.get(position).getModelType().equals("3")) {
                                    getProgramList(dataList.get(position).getBroadCastId());
                                    // Type 3 taps record TrackerPath.WHERE as 2 and log a second
                                    // tracker event besides the one above.
                                    TrackerPath.WHERE = 2;
                                    UploadUserAction.appTracker(FMListActivity.this,
                                        dataList.get(position).getBroadCastName(), TrackerPath.PAGE_NAME,
                                        "-", "-", "-", "点击");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends at most one request; if no filter is non-empty, nothing is fetched and the empty view
     * stays. All three callbacks handle the response the same way.
     */
    private void initData() {
        if (StringUtils.isNotEmpty(categoryId)) {
            new FMApi().getFMListByCategory(this, categoryId, new AppCallBack<RadioModel>(this) {
                @Override
                public void onResultOk(RadioModel result) {
                    super.onResultOk(result);
                    // A null or empty list keeps the previous rows, and notifyDataSetChanged runs
                    // either way.
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        dataList.clear();
                        dataList.addAll(result.getCon());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNull() {
                    super.onNull();
                }
            });
        } else if (StringUtils.isNotEmpty(province)) {
            new FMApi().getFMListByProvince(this, province, new AppCallBack<RadioModel>(this) {
                @Override
                public void onResultOk(RadioModel result) {
                    super.onResultOk(result);
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        dataList.clear();
                        dataList.addAll(result.getCon());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNull() {
                    super.onNull();
                }
            });
        } else if (StringUtils.isNotEmpty(classifyId)) {
            new FMApi().getFMListByClassify(this, classifyId, new AppCallBack<RadioModel>(this) {
                @Override
                public void onResultOk(RadioModel result) {
                    super.onResultOk(result);
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        dataList.clear();
                        dataList.addAll(result.getCon());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNull() {
                    super.onNull();
                }
            });
        }
    }

    /**
     * Holds the broadcast name from the last program-list response; it is set in getProgramList's
     * callback just before gotoLivePlay reads it.
     */
    private String broadcastName;
    /**
     * 获取频道的播放地址
     * @param bid
     */
    private void getProgramList(String bid) {
        // Start and end are both today's date, so only the current day's schedule is requested.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        // The user id is the logged-in user's id only when a user model exists and the login flag
        // is set. Otherwise the device MAC is sent, which is also passed as its own argument.
        if(Constants.userMode != null && Constants.isLogin){
            userId = Constants.userMode.getId();
        }else{
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(this, Constants.MAC, bid, startdate, enddate,userId, new CallBack<ProgramListModel>(this) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                // Without a response or a broadcast play url, nothing is played and a toast is
                // shown.
                if (result != null && result.getBroadcastPlayUrl() !=null) {
                    String interactiveModelType = result.getInteractiveModelType();
                    String playUrl = result.getBroadcastPlayUrl();
                    broadcastName = result.getBroadcastName();
                    String BroadcastPic = result.getBroadcastLiveImg();
                    // Only the first schedule entry's program list is examined. When it is missing
                    // or empty, LiveNoJump gets the station url and live image instead.
                    if (result.getCon() != null && result.getCon().size() > 0 && result.getCon().get(0) !=null
                            && result.getCon().get(0).getProgamlist()!= null && result.getCon().get(0).getProgamlist().size() > 0) {
                        boolean isLive = false;
                        List<ProgramListModel.ProgramItem.ProgamlistEntity> playedList = new ArrayList<>();
                        // The first program of type 1 (live) wins and ends the scan, while type 2
                        // programs seen before it are collected as replays. For types [2, 2, 1, 2]
                        // the third entry is played live, and for [2, 2] the second is replayed.
                        // Programs of other types are skipped, so a list with neither type opens
                        // nothing.
                        for(int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {//type=1 直播中 2回看
                            if("1".equals(result.getCon().get(0).getProgamlist().get(i).getType())) {
                                final ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                                gotoLivePlay(info, interactiveModelType, playUrl);
                                isLive = true;
                                break;
                            } else if("2".equals(result.getCon().get(0).getProgamlist().get(i).getType())) {
                                isLive = false;
                                playedList.add(result.getCon().get(0).getProgamlist().get(i));
                            }
                        }
                        // Without a live program, the last replay in list order is used.
                        if(!isLive && playedList.size() > 0) {
                            final ProgramListModel.ProgramItem.ProgamlistEntity info = playedList.get(playedList.size() - 1);
                            gotoLivePlay(info, interactiveModelType, playUrl);
                        }
                    } else {
                        NoJumpUntil.LiveNoJump(FMListActivity.this, playUrl, BroadcastPic);
                    }
                } else {
                    YToast.shortToast(FMListActivity.this, "频道播放地址为空");
                }
            }
        });
    }

    /**
     * Copies the chosen program into the shared Constants.curEntity, which is created once and
     * then overwritten field by field, so fields not set here keep values from an earlier program.
     * Status is 2 for a live program (type 1), 3 for a replay (type 2), and stays 2 for any other
     * type.
     */
    private void gotoLivePlay(ProgramListModel.ProgramItem.ProgamlistEntity info, String interactiveModelType, String playUrl) {

        Constants.curColumnId = "-1";
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        String status = "2";
        if("1".equals(info.getType())) {
            status = "2";
        } else if("2".equals(info.getType())) {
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
        // curEntity always keeps the station's broadcast url, even when a replay later plays the
        // program's own url.
        Constants.curEntity.setPlayUrl(playUrl);

        // Interactive type 1 opens PlayActivity with no extras. Types 2 and 3 open one of the two
        // chat rooms with the program ids and status. Any other value starts no screen, while
        // playback below still changes.
        Constants.currentInteractiveType = interactiveModelType;
        if("1".equals(interactiveModelType)) {
            Intent intent = new Intent(this, PlayActivity.class);
            startActivity(intent);
        } else {
            Intent intent = null;
            if("2".equals(interactiveModelType)) {
                intent = new Intent(this, XlChatRoomActivity.class);
            } else if("3".equals(interactiveModelType)) {
                intent = new Intent(this, NewChatRoomActivity.class);
            }
            if(intent != null) {
                intent.putExtra("roomId", info.getColumnRoomId());
                intent.putExtra("columnId", info.getColumnId());
                intent.putExtra("programId", info.getId());
                intent.putExtra("status", status);
                intent.putExtra("broadcastId", info.getChannelId());
                startActivity(intent);
            }
        }

        // Playback follows status. Live sets curEntity's type to 1 and plays the station url.
        // Replay sets type 2 and plays the program's own url, or pauses with a toast when that url
        // is empty. For example, a type 2 program with interactive type 3 opens
        // NewChatRoomActivity with status 3 and plays info.getPlayUrl().
        if("1".equals(status))  {
            MyPlayer.getInstance(this).mPause();
            Constants.curEntity.setType("3");
        } else if("2".equals(status)) {
            Constants.curEntity.setType("1");
            MyPlayer.getInstance(this).play(playUrl);
        } else if("3".equals(status)) {
            if(!TextUtils.isEmpty(info.getPlayUrl())) {
                Constants.curEntity.setType("2");
                MyPlayer.getInstance(this).play(info.getPlayUrl());
            } else {
                YToast.shortToast(this, "精彩内容正在生成，请稍后");
                MyPlayer.getInstance(this).mPause();
                Constants.curEntity.setType("2");
            }
        }
    }
}
