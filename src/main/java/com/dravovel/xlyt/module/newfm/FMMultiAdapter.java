/*
 * Shows a list of broadcast sections, each drawn as one of three row kinds chosen from the
 * section's layout code: a grid of items or a nested list of stations. getView picks the kind
 * through getItemViewType, reuses or inflates the row and its holder, then hands off to
 * showColumnLive or showListCommon to fill it and attach click handlers. Taps open other screens
 * with intent extras, or fetch a program list through getProgramList and start playback. Playback
 * state is shared through static fields on Constants, which these handlers read and overwrite.
 */
package com.dravovel.xlyt.module.newfm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveSectionDetailsBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessAnchorDynamicAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessListViewAdapter;
import com.dravovel.xlyt.module.listen.RadioListActivity;
import com.dravovel.xlyt.module.live.BroadcastGridAdapter;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.view.AtMostListView;

import java.util.Date;
import java.util.List;

/**
 * Every binding method reads the section by position from dataList, so the list must not change
 * between getCount and the following getView calls without a notifyDataSetChanged.
 */
public class FMMultiAdapter extends BaseAdapter {
    /**
     * These are view-type ids, not layout codes. ListView requires them to lie in 0 to
     * VIEW_TYPE_COUNT - 1, so 0, 1 and 2 fit a count of 3.
     */
    private static final int ITEM_TYPE_SINGLE = 1;
    private static final int ITEM_TYPE_THREE = 0;
    private static final int ITEM_TYPE_FOUR = 2;
    private static final int VIEW_TYPE_COUNT = 3;
    private Context context;
    private final LayoutInflater mInflater;
    /**
     * The caller's list is held directly, not copied, so clear() empties the caller's list as
     * well.
     */
    private List<LiveInteractiveBean.BroadcastSectionBean> dataList;

    /**
     * context is used for starting activities and is cast to Activity in the "more" click
     * handlers, so it must be an Activity.
     */
    public FMMultiAdapter(Context context, List<LiveInteractiveBean.BroadcastSectionBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Refreshes the view at once so the ListView does not ask for positions that no longer exist.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across data changes.
     */
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the section's layout code to a view type: 2 gives the list row (1), 5 gives the
        // four-column grid (2), 0 gives the three-item grid (0). Any other code, such as 7, keeps
        // the initial 0 and is drawn as the three-item grid.
        int style = dataList.get(position).getLayout();
        int viewType = 0;
        switch (style) {
            case 2:
                viewType = ITEM_TYPE_SINGLE;
                break;

            case 5:
                viewType = ITEM_TYPE_FOUR;
                break;
            case 0:
                viewType = ITEM_TYPE_THREE;
                break;
        }
        return viewType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView recycles a convertView only for rows of the same view type, so the tag cast
        // below always finds the holder class created for that type.
        int type = getItemViewType(position);
        TripleGridViewRadioHolder viewHolder;
        ListViewHolder mHolder;
        FourGridViewRadioHolder holder;
        switch (type) {
            case ITEM_TYPE_THREE:
                if (convertView == null) {
                    // Both grid types inflate the same layout. Only the holder class differs, and
                    // that choice selects which showColumnLive overload runs.
                    convertView = mInflater.inflate(R.layout.template_grid_three, null);
                    viewHolder = new TripleGridViewRadioHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (TripleGridViewRadioHolder) convertView.getTag();

                }
                showColumnLive(viewHolder, position);

                handleOnClickListener(convertView, position);
                break;
            case ITEM_TYPE_FOUR:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.template_grid_three, null);
                    holder = new FourGridViewRadioHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (FourGridViewRadioHolder) convertView.getTag();


                }
                showColumnLive(holder, position);
                handleOnClickListener(convertView, position);
                break;
            case ITEM_TYPE_SINGLE:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_common, null);
                    mHolder = new ListViewHolder(convertView);
                    convertView.setTag(mHolder);
                } else {
                    mHolder = (ListViewHolder) convertView.getTag();
                }
                // The list row's title is set after showListCommon, which sets only the nested
                // list and click handlers.
                showListCommon(mHolder, position);
                mHolder.titleTxt.setText(dataList.get(position).getSectionName());
                break;
        }

        return convertView;
    }

    private void handleOnClickListener(View convertView, int position) {

    }

    /**
     * Grid row for the default view type. The "more" handler captures position and is replaced on
     * every bind, so a recycled row never keeps a stale position.
     */
    private void showColumnLive(final TripleGridViewRadioHolder holder, final int position) {
        holder.titleTxt.setText(dataList.get(position).getSectionName());
        holder.moreClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras tell RadioListActivity to list the section named by title and
                // categoryId, with the section id passed as a string.
                Intent intent = new Intent(context, RadioListActivity.class);
                intent.putExtra("listenRadioMore", false);
                intent.putExtra("title", dataList.get(position).getSectionName());
                intent.putExtra("isNewFMMore", true);
                intent.putExtra("categoryId", String.valueOf(dataList.get(position).getSectionId()));
                context.startActivity(intent);

                // Casts context to Activity, which throws ClassCastException if the adapter was
                // built with another kind of Context.
                UploadUserAction.appTracker((Activity) context, "精选频道", TrackerPath.PAGE_NAME, "-", "-", "精选频道_更多", "点击");

            }
        });
        // Columns are set only for codes 5 and 2. For any other code the GridView keeps the column
        // count it already has from the layout or an earlier bind.
        int layout = dataList.get(position).getLayout();
        if (layout == 5) {
            holder.threeGridView.setNumColumns(4);
        } else if (layout == 2) {
            holder.threeGridView.setNumColumns(3);
        }
        // A new BroadcastGridAdapter is created on every bind, and the section's own layout code
        // is passed to it.
        holder.threeGridView.setAdapter(new BroadcastGridAdapter(context, dataList.get(position).getSectionDetails(), layout));
    }

    /**
     * Grid row for view type ITEM_TYPE_FOUR. It matches the overload above except for the fixed
     * value given to the grid adapter.
     */
    private void showColumnLive(final FourGridViewRadioHolder holder, final int position) {
        holder.titleTxt.setText(dataList.get(position).getSectionName());
        holder.moreClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RadioListActivity.class);
                intent.putExtra("listenRadioMore", false);
                intent.putExtra("title", dataList.get(position).getSectionName());
                intent.putExtra("isNewFMMore", true);
                intent.putExtra("categoryId", String.valueOf(dataList.get(position).getSectionId()));
                context.startActivity(intent);
                UploadUserAction.appTracker((Activity) context, "精选频道", TrackerPath.PAGE_NAME, "-", "-", "精选频道_更多", "点击");
            }
        });
        int layout = dataList.get(position).getLayout();
        // Rows reaching this overload have layout code 5, so the grid gets four columns.
        if (layout == 5) {
            holder.threeGridView.setNumColumns(4);
        } else if (layout == 2) {
            holder.threeGridView.setNumColumns(3);
        }

        // Passes the fixed value 1 as the third argument, not the section's layout code.
        holder.threeGridView.setAdapter(new BroadcastGridAdapter(context, dataList.get(position).getSectionDetails(), 1));
    }

    /**
     * Fills Constants.curEntity from one section item, opens the screen its resource template
     * names, and then starts, pauses or keeps playback according to the resource status. Nothing
     * changes when the network type string is empty, and a toast is shown instead.
     */
    private void gotoLivePlay(LiveSectionDetailsBean bb, int position) {
        if (!NetWorkUtil.GetNetworkType(context).isEmpty()) {
            // Takes characters 11 to 15 of each time string, so both strings must be at least 16
            // characters long. In a "yyyy-MM-dd HH:mm:ss" value that slice is HH:mm.
            Constants.curEntity.setStartTime(bb.getStartTime().substring(11, 16));
            Constants.curEntity.setEndTime(bb.getEndTime().substring(11, 16));
            Constants.curEntity.setId(bb.getSubResourceId());
            Constants.curEntity.setAnchorpersonList(bb.getAnchorpersonList());
            Constants.curEntity.setBroadcastName(bb.getParentName());
            Constants.curEntity.setName(bb.getResourceName());
            Constants.curEntity.setColumnRoomId(bb.getColumnRoomId());
            Constants.curEntity.setColumnId(bb.getResourceId());
            // Columns are identified through curEntity's column id. The separate current-column
            // marker is set to "-1".
            Constants.curColumnId = "-1";
            Constants.curEntity.setChannelId(bb.getParentId());
            Constants.curEntity.setPlayUrl(bb.getLinkUrl());
            Constants.currentInteractiveType = String.valueOf(bb.getResourceTemplate());

            // Template 1 opens PlayActivity, 2 opens XlChatRoomActivity and 3 opens
            // NewChatRoomActivity. Any other value opens nothing, but the status handling below
            // still runs.
            if (bb.getResourceTemplate() == 1) {
                Intent intent = new Intent(context, PlayActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = null;
                if (bb.getResourceTemplate() == 2) {
                    intent = new Intent(context, XlChatRoomActivity.class);
                } else if (bb.getResourceTemplate() == 3) {
                    intent = new Intent(context, NewChatRoomActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("roomId", bb.getColumnRoomId());
                    intent.putExtra("columnId", bb.getResourceId());
                    intent.putExtra("programId", bb.getSubResourceId());
                    intent.putExtra("status", bb.getResourceStatus());
                    intent.putExtra("broadcastId", bb.getParentId());
                    context.startActivity(intent);
                }
            }

            // Status "1" pauses the player and marks the entity type "3". "2" marks type "1". "3"
            // marks type "2". Any other status leaves the type as it was.
            if ("1".equals(bb.getResourceStatus())) {
                //无节目单
                MyPlayer.getInstance(context).mPause();
                Constants.curEntity.setType("3");

            } else if ("2".equals(bb.getResourceStatus())) {
                //直播中
                Constants.curEntity.setType("1");
                // Playback is started only when the player service instance exists.
                if (XlPlayerService.instance != null) {
                    // Restarts playback only when the link differs from what is playing now, or
                    // when the service state is anything other than 1. This avoids restarting the
                    // same stream.
                    if ((bb.getLinkUrl() != null && !bb.getLinkUrl().equals(XlPlayerService.instance.getCurPlayUrl()))
                            || XlPlayerService.instance.getState() != 1) {
                        MyPlayer.getInstance(context).play(bb.getLinkUrl());
                    }
                }

            } else if ("3".equals(bb.getResourceStatus())) {
                //点播回看
                if (!TextUtils.isEmpty(bb.getLinkUrl())) {
                    Constants.curEntity.setType("2");
                    if (XlPlayerService.instance != null) {
                        if ((bb.getLinkUrl() != null && !bb.getLinkUrl().equals(XlPlayerService.instance.getCurPlayUrl()))
                                || XlPlayerService.instance.getState() != 1) {
                            MyPlayer.getInstance(context).play(bb.getLinkUrl());
                        }
                    }

                } else {
                    // With no link to play, the player is paused so the previous stream does not
                    // keep running under the new entity.
                    YToast.shortToast(context, "精彩内容正在生成，请稍后");
                    MyPlayer.getInstance(context).mPause();
                    Constants.curEntity.setType("2");
                }


            }
        } else {
            YToast.shortToast(context, "网络异常");
        }
    }


    /**
     * Starts playback through PlayerUtil.fastSongPlay when any of the four checks below holds,
     * then always jumps to the song screen.
     */
    private void startPlayOndemandActivity(LiveSectionDetailsBean ba) {
        String albumName = ba.getParentName();
        // The checks short-circuit in order. The last check reads Constants.curSong.getId() and is
        // reached only when the first check found curSong non-null, so it cannot throw on a null
        // song.
        if (Constants.curSong == null
                || (XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService.instance.getCurPlayUrl()))
                || (Constants.curSong != null && !Constants.curSong.getPlayUrl().equals(ba.getEndTime()))
                || (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(Constants.curSong.getId()) != null)) {
            // The ordering of arguments to fastSongPlay is fixed by PlayerUtil. Note that the
            // start and end time getters fill positions other than their names might suggest.
            PlayerUtil.fastSongPlay(context, "", ba.getResourceId(), ba.getLinkUrl(), ba.getStartTime(), ba.getParentId(), ba.getEndTime(), "", albumName, "2010", ba.getIsExpired(), -1, ba.getNeedPay(), ba.getIsAudition(),ba.getListenType());
        }
        JumpUtil.jumpSong(context);
    }

    /**
     * List row: binds a nested station list and decides per tapped station whether to start live
     * playback from today's program list or to open the station page.
     */
    private void showListCommon(ListViewHolder holder, final int position) {
        final List<LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean> itemlist = dataList.get(position).getSectionDetails();
        // A new FmZhiboAdapter is built on every bind, so the nested list always reflects the
        // current section.
        FmZhiboAdapter adapter = new FmZhiboAdapter(context, itemlist);
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The model type is compared as a string, so a numeric 3 becomes "3".
                String modelType = String.valueOf(itemlist.get(pos).getModelType());
                // Creates an empty entity when none exists, so code run from the branches below
                // can fill curEntity without a null check.
                if (Constants.curEntity == null) {
                    Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                }
                // The tap is recorded before either branch runs, including when the station has no
                // program list.
                UploadUserAction.UploadAction("0", itemlist.get(pos).getBroadCastId(), "2010", "1", "");
                // Model type "3", or any station with no radio id, goes the live-program route. A
                // blank broadcast id there shows a toast and makes no request.
                if ("3".equals(modelType) || TextUtils.isEmpty(itemlist.get(pos).getRadioId())) {
                    if (StringUtils.isNotEmpty(itemlist.get(pos).getBroadCastId())) {
                        getProgramList(itemlist.get(pos).getBroadCastId());
                    } else {
                        YToast.shortToast(context, "当前没有节目单");
                    }
                    // WHERE is set on both paths of this branch, even when no request was made.
                    TrackerPath.WHERE = 1;

                } else {
                    // Otherwise the station page opens with the station's name, ids, stream URL
                    // and logo as extras. Constants.modelType is set so that page can read it.
                    String broadcastId = itemlist.get(pos).getBroadCastId();
                    String radioName = itemlist.get(pos).getBroadCastName();
                    String playUrl = itemlist.get(pos).getPlayUrl();
                    String radioStationId = itemlist.get(pos).getRadioId();
                    String pic = itemlist.get(pos).getLogoUrl();
                    Constants.modelType = modelType;
                    Intent indent = new Intent(context, RadioStationActivity.class);
                    indent.putExtra("radioName", radioName);
                    indent.putExtra("radioStationId", radioStationId);
                    indent.putExtra("broadcastId", broadcastId);
                    indent.putExtra("playUrl", playUrl);
                    indent.putExtra("pic", pic);
                    context.startActivity(indent);
                }
            }
        });
        // The "more" handler is attached only when the section has items. Otherwise it is cleared,
        // so a recycled row cannot keep a handler for an earlier section.
        if (itemlist != null && itemlist.size() > 0) {
            holder.moreClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RadioListActivity.class);
                    intent.putExtra("listenRadioMore", false);
                    intent.putExtra("title", dataList.get(position).getSectionName());
                    intent.putExtra("isNewFMMore", true);
                    intent.putExtra("categoryId", String.valueOf(dataList.get(position).getSectionId()));
                    context.startActivity(intent);
                    // Unlike the grid rows, the tracker event here uses the section's own name.
                    UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionName(), TrackerPath.PAGE_NAME, "-", "-", dataList.get(position).getSectionName() + "_更多", "点击");

                }
            });
        } else {
            holder.moreClickLayout.setOnClickListener(null);
        }
    }

    // Loads today's program list of a broadcast and starts its live program
    private void getProgramList(String radiostationId) {
        // The start and end dates are the same day, so the request covers only today.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        // Logged-in users are identified by their account id. Everyone else is identified by the
        // device MAC, which is also sent as a separate argument.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }

        // The result arrives in the CallBack. super.onResultOk runs first so the base callback's
        // handling is kept.
        new RadioApi().getProgramList(context, Constants.MAC, radiostationId, startdate, enddate, userId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                // A missing result or a missing broadcast play URL ends in a toast and nothing
                // else.
                if (!(result == null || (result.getBroadcastPlayUrl() == null))) {
                    String playUrl = result.getBroadcastPlayUrl();
                    String broadcastLiveImg = result.getBroadcastLiveImg();
                    // With no usable program list, LiveNoJump is handed the stream URL and image
                    // directly.
                    if (result.getCon() == null || result.getCon().isEmpty() || result.getCon().get(0) == null || result.getCon().get(0).getProgamlist() == null) {
                        NoJumpUntil.LiveNoJump(context, playUrl, broadcastLiveImg);
                    } else {
                        // Walks the first day's programs in order, stamping each with the
                        // broadcast name, until it reaches the first entry whose type is "1".
                        for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                            result.getCon().get(0).getProgamlist().get(i).setBroadcastName(result.getBroadcastName());
                            // The first type "1" entry becomes Constants.curEntity with the
                            // broadcast stream URL. If no entry has type "1", the loop ends
                            // without playing or navigating.
                            if (result.getCon().get(0).getProgamlist().get(i).getType().equals("1")) {
                                result.getCon().get(0).getProgamlist().get(i).setPlayUrl(result.getBroadcastPlayUrl());
                                Constants.curEntity = result.getCon().get(0).getProgamlist().get(i);
                                Constants.curEntity.setPlayUrl(result.getBroadcastPlayUrl());
                                Constants.curEntity.setColumnRoomId(result.getCon().get(0).getProgamlist().get(i).getColumnRoomId());
                                Constants.currentInteractiveType = result.getInteractiveModelType();

                                // Interactive model "2" opens XlChatRoomActivity and "3" opens
                                // NewChatRoomActivity. Any other value opens no screen, but
                                // playback still starts.
                                Intent intent = null;
                                if ("2".equals(result.getInteractiveModelType())) {
                                    intent = new Intent(context, XlChatRoomActivity.class);
                                } else if ("3".equals(result.getInteractiveModelType())) {
                                    intent = new Intent(context, NewChatRoomActivity.class);
                                }
                                if (intent != null) {
                                    intent.putExtra("roomId", result.getCon().get(0).getProgamlist().get(i).getColumnRoomId());
                                    intent.putExtra("columnId", result.getCon().get(0).getProgamlist().get(i).getColumnId() + "");
                                    intent.putExtra("programId", result.getCon().get(0).getProgamlist().get(i).getId());
                                    intent.putExtra("status", "2");
                                    intent.putExtra("broadcastId", result.getCon().get(0).getProgamlist().get(i).getChannelId());
                                    context.startActivity(intent);
                                }
                                MyPlayer.getInstance(context).play(result.getBroadcastPlayUrl());
                                // Returning here stops at the first match, so later entries are
                                // not given the broadcast name.
                                return;
                            }
                        }
                    }
                } else {
                    YToast.shortToast(context, "频道播放地址为空");
                }
            }
        });
    }

    /**
     * Holder for ITEM_TYPE_FOUR rows. Its fields are package-visible so the same-package
     * ViewBinder can assign them.
     */
    class FourGridViewRadioHolder {
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.three_gridView)
        GridView threeGridView;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;

        /**
         * Binding happens once per inflated row. Recycled rows reuse the holder stored in the
         * view's tag.
         */
        FourGridViewRadioHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the default grid rows, with the same ids as FourGridViewRadioHolder. It is a
     * separate class so getView can choose the showColumnLive overload by type.
     */
    class TripleGridViewRadioHolder {
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.three_gridView)
        GridView threeGridView;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;

        TripleGridViewRadioHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for list rows. The four annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class ListViewHolder {
        @Bind(R.id.choice_title_txt)
        TextView titleTxt;
        @Bind(R.id.listView)
        AtMostListView listView;
        @Bind(R.id.more_layout)
        RelativeLayout moreLayout;
        @Bind(R.id.choice_more)
        RelativeLayout moreClickLayout;
        /**
         * These two adapter fields are not bound by ButterKnife and are not assigned by this
         * adapter's own code.
         */
        ChoicenessListViewAdapter adapter;
        ChoicenessAnchorDynamicAdapter dynamicAdapter;


        ListViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }



}
