/*
 * Renders broadcast channels as grid tiles, each a name and a square cover image sized for four or
 * three columns, and routes a tile click by the item's model and interactive types. A non-null
 * model type other than "3" opens RadioStationActivity with the channel's extras. Otherwise
 * interactive type "1" starts live playback through PlayerUtil, and any other value fetches
 * today's program list, opens a chat room for the first program of type "1" and plays the
 * broadcast URL. Static fields in Constants are both read and written along these paths, so other
 * screens see the last clicked channel's state.
 */
package com.dravovel.xlyt.module.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.util.NoJumpUntil;

import java.util.Date;
import java.util.List;

public class BroadcastGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null list is allowed; getCount then reports zero rows, so getItem and getView are never
     * asked for a position.
     */
    private List<LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean> broadcastList;
    //4列或者3列
    private int layout;

    /**
     * Keeps the caller's list reference, so later changes to that list show up once the grid is
     * refreshed; a layout of 1 gives four columns and any other value three.
     */
    public BroadcastGridAdapter(Context context, List<LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean>
            broadcastList, int layout) {
        this.context = context;
        this.broadcastList = broadcastList;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return broadcastList == null ? 0 : broadcastList.size();
    }

    @Override
    public Object getItem(int position) {
        return broadcastList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Reuses recycled rows: the holder created on first inflate is stored as the view's tag
        // and read back on later binds.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_broadcast, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvName.setText(broadcastList.get(position).getBroadCastName());
        int width;
        int height;
        // The side is computed in density units and truncated twice. With a width of 1080 and
        // density 3, four columns give (1080 - 18) / 3 = 354, then 354 / 4 = 88; three columns
        // give (1080 - 12) / 3 = 356, then 356 / 3 = 118.
        if (layout == 1) {
            // 4列
            float mWidth = Screen.width - 6 * Screen.density;
            width = (int) (mWidth / Screen.density)/4;
            height = width;
        } else {
            // 3列
            float mWidth = Screen.width - 4 * Screen.density;
            width = (int) (mWidth / Screen.density)/3;
            height = width;
        }
        // Minimum sizes are scaled back by density (88 becomes 264 in the example), while resize
        // below receives the unscaled value.
        vh.imgCover.setMinimumHeight((int) (height * Screen.density));
        vh.imgCover.setMinimumWidth((int) (width * Screen.density));
        // A null or empty logo URL loads the default drawable directly; otherwise that drawable
        // only shows while the URL loads.
        if (!TextUtils.isEmpty(broadcastList.get(position).getLogoUrl())) {
            YPic.with(context).into(vh.imgCover).resize(width, height).placeHolder(R.drawable.default_play).load
                    (broadcastList.get(position).getLogoUrl());
        } else {
            YPic.with(context).into(vh.imgCover).resize(width, height).loadRes(R.drawable.default_play);
        }

        // The listener is set again on every bind and captures this call's position, so a recycled
        // view always acts on the row it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modelType = broadcastList.get(position).getModelType();
                String interactiveType = broadcastList.get(position).getInteractiveModelType();
                String broadcastId = broadcastList.get(position).getBroadCastId();
                String radioName = broadcastList.get(position).getBroadCastName();
                String playUrl = broadcastList.get(position).getPlayUrl();
                String radioStationId = broadcastList.get(position).getRadioId();
                String pic = broadcastList.get(position).getLogoUrl();
                // Makes sure Constants.curEntity is non-null before either branch runs.
                if (Constants.curEntity == null) {
                    Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                }
                // A null model type falls through to the interactive branch, and
                // Constants.modelType is only updated on this path.
                if (modelType != null && !"3".equals(modelType)) {//不是互动类型的
                    Constants.modelType = modelType;
                    Intent intent = new Intent(context, RadioStationActivity.class);
                    intent.putExtra("radioName", radioName);
                    intent.putExtra("radioStationId", radioStationId);
                    intent.putExtra("broadcastId", broadcastId);
                    intent.putExtra("playUrl", playUrl);
                    intent.putExtra("pic", pic);
                    context.startActivity(intent);
                } else {
                    Constants.currentInteractiveType = interactiveType;
                    if ("1".equals(interactiveType)) {
                        PlayerUtil.fastZhiboPlay(context, broadcastId, radioName, playUrl, "-1",
                                "", true);
                    } else {
                        // Any interactive type other than "1", null included, goes through the
                        // program-list request.
                        getProgramList(broadcastList.get(position).getBroadCastId());
                    }
                }
                // Tracking runs after every branch, and the cast throws unless the adapter was
                // built with an Activity context.
                UploadUserAction.appTracker((Activity) context, broadcastList.get(position).getBroadCastName(),
                        TrackerPath.PAGE_NAME, "-", "-", "频道专区", "点击");
            }
        });
        return convertView;
    }

    /**
     * 根据广播Id获取节目单
     *
     * @param broadCastID 广播ID
     */
    private void getProgramList(String broadCastID) {
        // Start and end are both today, so the request covers a single day.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String uid;
        // Uses the logged-in user's id when a user model exists, else the MAC, which is also sent
        // as its own argument.
        if (Constants.userMode != null && Constants.isLogin) {
            uid = Constants.userMode.getId();
        } else {
            uid = Constants.MAC;
        }
        new RadioApi().getProgramList(context, Constants.MAC, broadCastID, startdate, enddate, uid, new
                CallBack<ProgramListModel>(context) {
                    @Override
                    public void onResultOk(ProgramListModel entity) {
                        super.onResultOk(entity);
                        // Without a broadcast play URL nothing is opened or played; the user only
                        // sees a toast.
                        if (entity != null && entity.getBroadcastPlayUrl() != null) {
                            final String broadcastPlayUrl = entity.getBroadcastPlayUrl();
                            final String broadcastLiveImg = entity.getBroadcastLiveImg();
                            // An empty or missing first program list sends the user to
                            // NoJumpUntil.LiveNoJump with the play URL and live image instead.
                            if (entity.getCon() != null && !entity.getCon().isEmpty() && entity.getCon().get(0) != null && entity.getCon().get(0)
                                    .getProgamlist() != null) {

                                // Walks only the first schedule entry, giving each visited program
                                // the broadcast name until the first program of type "1". Later
                                // programs are untouched, and if none matches, nothing opens or
                                // plays.
                                for (int i = 0; i < entity.getCon().get(0).getProgamlist().size(); i++) {
                                    entity.getCon().get(0).getProgamlist().get(i).setBroadcastName(entity
                                            .getBroadcastName());
                                    if (entity.getCon().get(0).getProgamlist().get(i).getType().equals("1")) {
                                        entity.getCon().get(0).getProgamlist().get(i).setPlayUrl(entity
                                                .getBroadcastPlayUrl());
                                        // The matched program object itself becomes the global
                                        // current entity, so later edits to curEntity also change
                                        // it in the response list.
                                        Constants.curEntity = entity.getCon().get(0).getProgamlist().get(i);
                                        Constants.curEntity.setPlayUrl(entity.getBroadcastPlayUrl());
                                        Constants.curEntity.setColumnRoomId(entity.getCon().get(0).getProgamlist()
                                                .get(i).getColumnRoomId());
                                        // Replaces the interactive type set at click time with the
                                        // one from the response.
                                        Constants.currentInteractiveType = entity.getInteractiveModelType();
                                        Intent intent = null;
                                        // Type "2" opens XlChatRoomActivity and "3" opens
                                        // NewChatRoomActivity; any other type opens no screen, but
                                        // playback below still starts.
                                        if ("2".equals(entity.getInteractiveModelType())) {
                                            intent = new Intent(context, XlChatRoomActivity.class);
                                        } else if ("3".equals(entity.getInteractiveModelType())) {
                                            intent = new Intent(context, NewChatRoomActivity.class);
                                        }
                                        if (intent != null) {
                                            intent.putExtra("roomId", entity.getCon().get(0).getProgamlist().get(i)
                                                    .getColumnRoomId());
                                            intent.putExtra("columnId", entity.getCon().get(0).getProgamlist().get(i)
                                                    .getColumnId() + "");
                                            intent.putExtra("programId", entity.getCon().get(0).getProgamlist().get
                                                    (i).getId());
                                            // The status extra is always "2" on this path.
                                            intent.putExtra("status", "2");
                                            intent.putExtra("broadcastId", entity.getCon().get(0).getProgamlist().get
                                                    (i).getChannelId());
                                            context.startActivity(intent);
                                        }
                                        // Playback starts after the chat room launch and does not
                                        // depend on whether one was opened.
                                        MyPlayer.getInstance(context).play(entity.getBroadcastPlayUrl());
                                        break;
                                    }
                                }
                            } else {
                                NoJumpUntil.LiveNoJump(context, broadcastPlayUrl, broadcastLiveImg);
                            }
                        } else {
                            YToast.shortToast(context, "频道播放地址为空");
                        }
                    }
                });
    }


    /**
     * Caches the name and cover lookups so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvName;
        ImageView imgCover;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            imgCover = (ImageView) convertView.findViewById(R.id.img_cover);
        }
    }

}
