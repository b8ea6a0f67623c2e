/*
 * Renders a live-tab list of sections as one of three row layouts: a single image, a column live
 * with anchors and a status badge, or a video card with an optional countdown. getItemViewType
 * picks the layout from each section's unique type, and getView inflates or reuses a row, fills it
 * through one of the show methods, then attaches a click handler. The handler always acts on the
 * first section detail only, opening a screen or playback for that type and sending tracking
 * events. Live-column clicks write into the shared Constants.curEntity and may start, switch or
 * pause the shared MyPlayer. Countdown timers for video rows are kept per position so rebinding a
 * row cancels its earlier timer.
 */
package com.dravovel.xlyt.module.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveSectionDetailsBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.components.webinfo.SaBiWebActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.util.ConvertUtils;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.WechatMatrixUtil;

import java.util.List;

/**
 * 直播tab adapter
 */
public class NewLiveTabAdapter extends BaseAdapter {
    /**
     * Built once from the constructor's context and used for every row inflation.
     */
    private final LayoutInflater mInflater;
    private Context context;
    /**
     * Holds the caller's list reference, not a copy, so changes the caller makes appear once the
     * adapter is notified; it must not be null because getCount reads its size.
     */
    private List<LiveInteractiveBean.SectionListBean> dataList;
    /**
     * View type ids must stay in the range 0 to VIEW_TYPE_COUNT - 1, because ListView uses them as
     * indexes into its recycler pools.
     */
    private static final int ITEM_TYPE_SINGLE_IMG = 0;
    private static final int ITEM_TYPE_COLUMN_LIVE = 1;
    private static final int ITEM_TYPE_VIDEO = 2;
    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * Cover height in pixels for YPic resizing; getDimension returns a float, so the cast
     * truncates any fraction.
     */
    private int imgCoverHeight;
    /**
     * Running countdowns for video rows, keyed by list position, so showVideoLayout can cancel the
     * timer from an earlier bind of the same position before starting a new one.
     */
    private final SparseArray<CountDownTimer> timers = new SparseArray<>();

    /**
     * Reads the cover height once here, so every later bind reuses the same pixel value.
     */
    public NewLiveTabAdapter(Context context, List<LiveInteractiveBean.SectionListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
        imgCoverHeight = (int) context.getResources().getDimension(R.dimen.new_live_image_height);
    }

    @Override
    public int getCount() {
        // Row count equals the section count, one row per section.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts: single image, column live and video, matching the ITEM_TYPE constants.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the server's unique type to a layout, for example type 8 gives the column layout,
        // types 10, 11 and 33 give the video card, and any other value, such as 3 or 5, gives the
        // single image layout.
        int type = dataList.get(position).getUniqueType();
        if (type == 8) {
            return ITEM_TYPE_COLUMN_LIVE;
        } else if (type == 11 || type == 10 || type == 33) {
            return ITEM_TYPE_VIDEO;
        } else {
            return ITEM_TYPE_SINGLE_IMG;
        }
    }

    /**
     * Single-image and column rows reuse convertView and their holder from the view tag; the
     * recycler only passes back a view of the same type, so the cast on getTag matches.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionType = getItemViewType(position);
        switch (sectionType) {
            case ITEM_TYPE_SINGLE_IMG:
                SingleImageViewHolder singleImageViewHolder;
                if (convertView == null) {
                    // Inflating with a null parent means the root layout params from the XML are
                    // not applied to the row.
                    convertView = mInflater.inflate(R.layout.template_new_single_img_item, null);
                    singleImageViewHolder = new SingleImageViewHolder(convertView);
                    convertView.setTag(singleImageViewHolder);
                } else {
                    singleImageViewHolder = (SingleImageViewHolder) convertView.getTag();
                }
                showSingleImage(singleImageViewHolder, position);
                //处理onclick
                handleOnClickListener(convertView, position);
                break;
            case ITEM_TYPE_COLUMN_LIVE:
                ColumnViewHolder columnViewHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.template_new_column_item, null);
                    columnViewHolder = new ColumnViewHolder(convertView);
                    convertView.setTag(columnViewHolder);
                } else {
                    columnViewHolder = (ColumnViewHolder) convertView.getTag();
                }
                showColumnLive(columnViewHolder, position);
                //处理onclick
                handleOnClickListener(convertView, position);
                break;
            case ITEM_TYPE_VIDEO:
                // Video rows ignore convertView and inflate a new view on every bind with a holder
                // that is not stored as a tag, so each bind of this type builds fresh views.
                convertView = mInflater.inflate(R.layout.template_new_video_item, null);
                VideoViewHolder videoViewHolder = new VideoViewHolder(convertView);
                showVideoLayout(videoViewHolder, position);
                //处理onclick
                handleOnClickListener(convertView, position);
                break;
        }
        return convertView;
    }

    /**
     * @desc 处理onclick
     */
    private void handleOnClickListener(View convertView, final int position) {
        // A section without details gets no click. Only the first detail drives the click.
        List<LiveSectionDetailsBean> detailsList = dataList.get(position).getSectionDetails();
        // Clearing the listener matters because a recycled row would otherwise keep the click
        // handler of the section it showed before.
        if (detailsList == null || detailsList.isEmpty()) {
            convertView.setOnClickListener(null);
            return;
        }
        final LiveSectionDetailsBean detailsBean = detailsList.get(0);
        // The type and the first detail are captured now, so a click acts on the data as it was at
        // bind time, while position is still read through dataList when the click happens.
        final int uniqueType = dataList.get(position).getUniqueType();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (uniqueType) {
                    case 3://专辑
                        JumpUtil.jumpAlbum(context, detailsBean.getResourceId(), "2010", false);
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    dataList.get(position).getSectionName(), "点击");
                        }
                        break;
                    case 4://点播节目单
                        startPlayOndemandActivity(detailsBean);
                        break;
                    case 5://活动
                        JumpUtil.jumpEvent(context, detailsBean.getLinkUrl(), detailsBean.getResourceName(), detailsBean.getResourceId(), dataList.get(position).getStaticImage(), "");
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    dataList.get(position).getSectionName(), "点击");
                        }
                        break;
                    case 6://图文咨询
                        JumpUtil.jumpImgNews(context, detailsBean.getLinkUrl(), detailsBean.getResourceName(), detailsBean.getResourceId(), dataList.get(position).getStaticImage(), "");
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    dataList.get(position).getSectionName(), "点击");
                        }
                        break;
                    case 8://直播
                        // gotoLivePlay writes many fields into Constants.curEntity, so it is
                        // created here when absent before any of those calls.
                        if (Constants.curEntity == null) {
                            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                        }
                        // A live detail with an empty start time opens nothing, but the tracking
                        // event below is still sent.
                        if (!TextUtils.isEmpty(detailsBean.getStartTime())) {
                            gotoLivePlay(detailsBean, position);
                        }
                        if (context instanceof Activity) {
                            // Sets the shared tracker position name before this event, which may
                            // also affect later events that read TrackerPath.POSITION_NAME.
                            TrackerPath.POSITION_NAME = "大图推荐";
                            UploadUserAction.appTracker((Activity) context, detailsBean.getResourceName(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    "大图推荐", "点击");
                        }
                        break;
                    case 10://视频直播
                        // Integer.valueOf throws NumberFormatException if the resource id is not a
                        // decimal integer, so video resource ids must be numeric; the same holds
                        // for types 11 and 33.
                        JumpUtil.jumpVideo(context, true, String.valueOf(11),
                                detailsBean.getLinkUrl(), detailsBean.getAnchorpersonList(), detailsBean.getResourceName(),
                                Integer.valueOf(detailsBean.getResourceId()), dataList.get(position).getStaticImage(),
                                detailsBean.getResourceTitle(), TimerUtils.isDuringTime(detailsBean.getStartTime(), detailsBean.getEndTime()));
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    dataList.get(position).getSectionName(), "点击");
                        }
                        //大数据统计
                        UploadUserAction.UploadAction("0", detailsBean.getResourceId(),
                                HttpClentLinkNet.providerCode, "19", "");
                        UserBehaviourHttp.countVideo(detailsBean.getResourceId(), detailsBean.getResourceName(), "2", "0");
                        break;
                    case 11://点播
                        JumpUtil.jumpVideo(context, false, String.valueOf(12),
                                detailsBean.getLinkUrl(), detailsBean.getAnchorpersonList(), detailsBean.getResourceName(), Integer.valueOf(detailsBean.getResourceId()),
                                dataList.get(position).getStaticImage(), detailsBean.getResourceName(), false);
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    dataList.get(position).getSectionName(), "点击");
                        }
                        //大数据统计
                        UploadUserAction.UploadAction("0", detailsBean.getResourceId(),
                                HttpClentLinkNet.providerCode, "19", "");
                        UserBehaviourHttp.countVideo(detailsBean.getResourceId(), detailsBean.getResourceName(), "2", "1");
                        break;
                    case 14://微信公共号
                        // The raw link is passed both through WechatMatrixUtil and unchanged in a
                        // later argument.
                        String wxUrl = detailsBean.getLinkUrl();
                        JumpUtil.jumpEvent(context, WechatMatrixUtil.getWeChatMatrix(wxUrl), detailsBean.getResourceName(),
                                detailsBean.getResourceId(), dataList.get(position).getStaticImage(), "0", wxUrl, "", true);
                        break;
                    case 20://音频点播
                        Intent audioDemand = new Intent(context, MusicHtmlActivity.class);
                        audioDemand.putExtra("htmlurl", detailsBean.getLinkUrl());
                        audioDemand.putExtra("htmltitle", detailsBean.getResourceName());
                        // Extras are read by MusicHtmlActivity under these exact keys, so renaming
                        // any key breaks that screen.
                        audioDemand.putExtra("providerLogo", "-2");
                        audioDemand.putExtra("imgurl", dataList.get(position).getStaticImage());
                        //肯定为4
                        audioDemand.putExtra("type", "4");
                        audioDemand.putExtra("eventid", detailsBean.getResourceId());
                        audioDemand.putExtra("tvPlayTime", detailsBean.getStartTime());
                        context.startActivity(audioDemand);
                        break;
                    case 33://视频点播---资源模板
                        JumpUtil.jumpVideo(context, false, String.valueOf(16),
                                detailsBean.getLinkUrl(), detailsBean.getAnchorpersonList(), detailsBean.getResourceName(),
                                Integer.valueOf(detailsBean.getResourceId()), dataList.get(position).getStaticImage(),
                                detailsBean.getResourceName(), false);
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context, dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-", detailsBean.getParentName(),
                                    dataList.get(position).getSectionName(), "点击");
                        }
                        //大数据统计
                        UploadUserAction.UploadAction("0", detailsBean.getResourceId(),
                                HttpClentLinkNet.providerCode, "19", "");
                        UserBehaviourHttp.countVideo(detailsBean.getResourceId(), detailsBean.getResourceName(), "2", "1");
                        break;
                    case 34://短音频---资源模板
                        // Sets a shared entry-type flag before starting the short audio screen, so
                        // the flag must be set before startActivity.
                        Constants.shortAudioEnterType = 4;
                        context.startActivity(new Intent(context, ShortAudioActivity.class).putExtra("id", detailsBean.getResourceId()));
                        break;
                    case 38://云专家
                        JumpUtil.jumpExpert(context, detailsBean.getResourceId());
                        break;
                    case 41://云问答
                        JumpUtil.jumpQADetail(context, detailsBean.getResourceId(), "1");
                        break;
                    case 42://多人问答
                        context.startActivity(new Intent(context, SaBiWebActivity.class)
                                .putExtra("url", detailsBean.getLinkUrl())
                                .putExtra("title", detailsBean.getResourceName())
                                .putExtra("pic", dataList.get(position).getStaticImage())
                                .putExtra("linkUrl", detailsBean.getEndTime()));
                        break;
                    case 61://UGC
                        JumpUtil.jumpUGC(context, detailsBean.getParentId(), detailsBean.getResourceId());
                        break;
                    case 62://合辑
                        JumpUtil.jumpAlbumCollection(context, detailsBean.getResourceId(), detailsBean.getCollectionType());
                        break;
                }
            }
        });
    }

    /**
     * @function 栏目直播跳转
     */
    private void gotoLivePlay(LiveSectionDetailsBean detailsBean, int position) {
        // An empty network type string is taken as no connection: a toast is shown and neither a
        // screen nor playback is started.
        if (NetWorkUtil.GetNetworkType(context).isEmpty()) {
            YToast.shortToast(context, "网络异常");
        } else {
            // 老直播播放器所需参数
            Constants.curEntity.setStartTime(detailsBean.getStartTime().substring(11, 16));
            // Both times are cut with substring(11, 16), taking characters 11 to 15; for a string
            // laid out as date, space, then HH:mm:ss, that yields HH:mm, and a string shorter than
            // 16 characters throws StringIndexOutOfBoundsException.
            Constants.curEntity.setEndTime(detailsBean.getEndTime().substring(11, 16));
            Constants.curEntity.setId(detailsBean.getSubResourceId());
            Constants.curEntity.setAnchorpersonList(detailsBean.getAnchorpersonList());
            Constants.curEntity.setLogoList(dataList.get(position).getColumnImage());
            Constants.curEntity.setBroadcastName(detailsBean.getParentName());
            Constants.curEntity.setName(detailsBean.getResourceName());
            Constants.curEntity.setColumnRoomId(detailsBean.getColumnRoomId());
            Constants.curEntity.setColumnId(detailsBean.getResourceId());
            // Resets the current column id to "-1" on every live entry.
            Constants.curColumnId = "-1";
            Constants.curEntity.setChannelId(detailsBean.getParentId());
            Constants.curEntity.setPlayUrl(detailsBean.getLinkUrl());

            //根据模板分别进入不同的交互区
            Constants.currentInteractiveType = String.valueOf(detailsBean.getResourceTemplate());
            // The template also selects the interaction screen: 1 opens PlayActivity, 2 opens
            // XlChatRoomActivity, 3 opens NewChatRoomActivity, and any other value opens no screen
            // but still updates playback below.
            if (detailsBean.getResourceTemplate() == 1) {// 常规交互区
                Intent intent = new Intent(context, PlayActivity.class);
                context.startActivity(intent);
            } else {
                // Only the chat room screens get the room, column, program, status and broadcast
                // extras; PlayActivity is started without extras and relies on
                // Constants.curEntity.
                Intent intent = null;
                if (detailsBean.getResourceTemplate() == 2) {//广播共建
                    intent = new Intent(context, XlChatRoomActivity.class);
                } else if (detailsBean.getResourceTemplate() == 3) {//电视台直播
                    intent = new Intent(context, NewChatRoomActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("roomId", detailsBean.getColumnRoomId());      //房间ID
                    intent.putExtra("columnId", detailsBean.getResourceId());    //栏目ID
                    intent.putExtra("programId", detailsBean.getSubResourceId());  //节目单ID
                    intent.putExtra("status", detailsBean.getResourceStatus());      //栏目状态
                    intent.putExtra("broadcastId", detailsBean.getParentId());
                    context.startActivity(intent);
                }
            }
            // The activity is started before playback changes, and the status then sets the entity
            // type: "1" preview pauses and sets type "3", "2" live sets type "1", and "3" review
            // sets type "2".
            if ("1".equals(detailsBean.getResourceStatus())) { // 预告
                MyPlayer.getInstance(context).mPause();
                Constants.curEntity.setType("3");
            } else if ("2".equals(detailsBean.getResourceStatus())) {//  直播
                Constants.curEntity.setType("1");
                // Because && binds tighter than ||, this plays when the service instance exists
                // and either the link is non-null and differs from the current URL or the player
                // state is not 1, so the same live URL is not restarted while the state is 1.
                if (XlPlayerService.instance != null && (detailsBean.getLinkUrl() != null
                        && !detailsBean.getLinkUrl().equals(XlPlayerService.instance.getCurPlayUrl())
                        || XlPlayerService.instance.getState() != 1)) {
                    MyPlayer.getInstance(context).play(detailsBean.getLinkUrl());
                }
            } else if ("3".equals(detailsBean.getResourceStatus())) {// 回顾
                // A review with an empty link has no replay yet, so the user gets a toast and
                // playback is paused instead of started.
                if (!TextUtils.isEmpty(detailsBean.getLinkUrl())) {
                    Constants.curEntity.setType("2");
                    if (XlPlayerService.instance != null && (detailsBean.getLinkUrl() != null
                            && !detailsBean.getLinkUrl().equals(XlPlayerService.instance.getCurPlayUrl())
                            || XlPlayerService.instance.getState() != 1)) {
                        MyPlayer.getInstance(context).play(detailsBean.getLinkUrl());
                    }
                } else {
                    YToast.shortToast(context, "精彩内容正在生成，请稍后");
                    MyPlayer.getInstance(context).mPause();
                    Constants.curEntity.setType("2");
                }
            }
        }
    }

    /**
     * @desc 跳转点播节目单列表详情
     */
    private void startPlayOndemandActivity(LiveSectionDetailsBean bean) {
        // Type "2010" is the same value passed to jumpAlbum for album clicks.
        String albumName = bean.getParentName();
        String type = "2010";
        // Playback restarts with this item when there is no current song, the current URL is HLS,
        // the current song's URL differs from this link, or a completed download task exists for
        // the current song's id; curSong is non-null by the time the last clause runs because the
        // first clause short-circuits.
        if (Constants.curSong == null || (XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService
                .instance.getCurPlayUrl())) || (Constants.curSong != null && !Constants.curSong.getPlayUrl().equals(bean.getLinkUrl())) ||
                (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(Constants.curSong.getId()) != null)) {
            // Passes -1 as a fixed argument and forwards the payment, audition and listen-type
            // flags from the detail.
            PlayerUtil.fastSongPlay(context, "", bean.getResourceId(), bean.getLinkUrl(), bean.getStartTime(), bean.getParentId(),
                    bean.getEndTime(), "", albumName, type, bean.getIsExpired(), -1, bean.getNeedPay(), bean.getIsAudition(),
                    bean.getListenType());
        }
        // The song screen opens in every case, whether or not playback was restarted above.
        JumpUtil.jumpSong(context);
    }

    /**
     * @desc 展示有主持人的直播控件
     */
    private void showColumnLive(ColumnViewHolder holder, int position) {
        //重复利用
        holder.imgAnchor1.setVisibility(View.GONE);
        // All anchor views start hidden so a recycled row does not show anchors from its previous
        // section.
        holder.tvAnchorName1.setVisibility(View.GONE);
        holder.imgAnchor2.setVisibility(View.GONE);
        holder.tvAnchorName2.setVisibility(View.GONE);

        // With no details the row keeps only the reset anchor views; title, time, status and cover
        // are left unset.
        List<LiveSectionDetailsBean> detailsBeanList = dataList.get(position).getSectionDetails();
        if (detailsBeanList == null || detailsBeanList.size() <= 0) {
            return;
        }
        //处理主持人
        List<AnchorpersonListEntity> anchorList = detailsBeanList.get(0).getAnchorpersonList();
        // At most two anchors are shown: the first when the list has one or more, the second only
        // when it has two or more, and any further anchors are ignored.
        if (anchorList != null) {
            if (anchorList.size() > 0) {
                holder.imgAnchor1.setVisibility(View.VISIBLE);
                holder.tvAnchorName1.setVisibility(View.VISIBLE);
                holder.tvAnchorName1.setText(anchorList.get(0).getAnchorpersonName());
                YPic.with(context).into(holder.imgAnchor1)
                        .resize(24, 24)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no)
                        .load(anchorList.get(0).getAnchorpersonPic());
            }
            if (anchorList.size() > 1) {
                holder.imgAnchor2.setVisibility(View.VISIBLE);
                holder.tvAnchorName2.setVisibility(View.VISIBLE);
                holder.tvAnchorName2.setText(anchorList.get(1).getAnchorpersonName());
                YPic.with(context).into(holder.imgAnchor2)
                        .resize(24, 24)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no)
                        .load(anchorList.get(1).getAnchorpersonPic());
            }
        }
        //标题
        if (!TextUtils.isEmpty(dataList.get(position).getSectionTitle())) {
            // An empty title hides the view rather than leaving an empty gap.
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(dataList.get(position).getSectionTitle());
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        //时间
        String startTime = TimerUtils.getHoursMinutes(detailsBeanList.get(0).getStartTime());
        // Both ends are formatted by TimerUtils.getHoursMinutes and joined with " - ".
        String endTime = TimerUtils.getHoursMinutes(detailsBeanList.get(0).getEndTime());
        holder.tvTime.setText(startTime + " - " + endTime);
        //节目单名称
        String resName = detailsBeanList.get(0).getResourceName();
        holder.tvResourceName.setText(resName);
        // 1.预告，2.直播，3.回顾
        int status = Integer.valueOf(detailsBeanList.get(0).getResourceStatus());
        // Integer.valueOf throws NumberFormatException if the status is not numeric, and a status
        // other than 1, 2 or 3 matches no branch, so the status badge, cover and click count keep
        // what the view showed before.
        if (status == 1) {
            holder.ivVideoSign.setVisibility(View.GONE);
            holder.tvStatus.setText("预告");
            holder.tvStatus.setBackgroundResource(R.drawable.shape_resource_primary_bg);
            holder.llyClickNum.setVisibility(View.GONE);
            //图片
            YPic.with(context).into(holder.imgCover)
                    .resize(YPic.screenWidth, imgCoverHeight)
                    .placeHolder(R.drawable.default_play)
                    .load(dataList.get(position).getStaticImage());
        } else if (status == 2) {
            // The video mark is shown only for live items whose video live status is 1.
            if (detailsBeanList.get(0).getVideoLiveStatus() == 1) {
                holder.ivVideoSign.setVisibility(View.VISIBLE);
            } else {
                holder.ivVideoSign.setVisibility(View.GONE);
            }
            holder.tvStatus.setText("直播");
            holder.tvStatus.setBackgroundResource(R.drawable.shape_resource_primary_bg);
            holder.llyClickNum.setVisibility(View.VISIBLE);
            //图片
            if (!TextUtils.isEmpty(dataList.get(position).getLiveImage())) {
                // An animated live image is loaded with Glide as a GIF and
                // DiskCacheStrategy.SOURCE caches the source data, while the static image is the
                // fallback when no live image is set.
                Glide.with(context)
                        .load(dataList.get(position).getLiveImage())
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.imgCover);
            } else {
                YPic.with(context).into(holder.imgCover)
                        .resize(YPic.screenWidth, imgCoverHeight)
                        .placeHolder(R.drawable.default_play)
                        .load(dataList.get(position).getStaticImage());
            }
            //点击量
            holder.tvClickNum.setText(String.valueOf(detailsBeanList.get(0).getStatisticalData() + detailsBeanList.get(0).getRoomBaseNum()));
        } else if (status == 3) {
            // Review uses the gray badge background, unlike preview and live, which share the
            // primary background.
            holder.ivVideoSign.setVisibility(View.GONE);
            holder.tvStatus.setText("回顾");
            holder.tvStatus.setBackgroundResource(R.drawable.shape_resource_gray_bg);
            holder.llyClickNum.setVisibility(View.GONE);
            //图片
            YPic.with(context).into(holder.imgCover)
                    .resize(YPic.screenWidth, imgCoverHeight)
                    .placeHolder(R.drawable.default_play)
                    .load(dataList.get(position).getStaticImage());
        }
    }

    /**
     * Views of template_new_column_item looked up once per inflated row and kept in the row's tag
     * for reuse.
     */
    private static class ColumnViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private ImageView imgCover;
        private ImageView imgAnchor1;
        private TextView tvAnchorName1;
        private ImageView imgAnchor2;
        private TextView tvAnchorName2;
        private TextView tvResourceName;
        private LinearLayout llyClickNum;
        private TextView tvStatus; // 1.预告，2.直播，3.回顾
        private TextView tvClickNum;
        private ImageView ivVideoSign;

        /**
         * Each id must exist in the column layout; a missing id leaves that field null and the
         * first bind that uses it fails.
         */
        public ColumnViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            imgAnchor1 = (ImageView) itemView.findViewById(R.id.img_icon1);
            tvAnchorName1 = (TextView) itemView.findViewById(R.id.tv_anchor_name1);
            imgAnchor2 = (ImageView) itemView.findViewById(R.id.img_icon2);
            tvAnchorName2 = (TextView) itemView.findViewById(R.id.tv_anchor_name2);
            tvResourceName = (TextView) itemView.findViewById(R.id.tv_resource_name);
            llyClickNum = (LinearLayout) itemView.findViewById(R.id.lly_click_num);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvClickNum = (TextView) itemView.findViewById(R.id.tv_click_num);
            ivVideoSign = (ImageView) itemView.findViewById(R.id.iv_video_sign);
        }
    }

    /**
     * @desc 展示单图控件
     */
    private void showSingleImage(SingleImageViewHolder holder, int position) {
        // The tag and cover come from the section, so they are set even when the section has no
        // details.
        List<LiveSectionDetailsBean> detailsBeanList = dataList.get(position).getSectionDetails();
        holder.tvTag.setText(dataList.get(position).getSectionName());
        //图片
        YPic.with(context).into(holder.imgCover)
                .resize(YPic.screenWidth, imgCoverHeight)
                .placeHolder(R.drawable.default_play)
                .load(dataList.get(position).getStaticImage());
        // With no details the name view is not updated, so a recycled row keeps the name from its
        // previous section.
        if (detailsBeanList != null && detailsBeanList.size() > 0) {
            holder.tvName.setText(detailsBeanList.get(0).getResourceName());
        }
    }

    /**
     * Views of template_new_single_img_item cached in the row's tag.
     */
    private static class SingleImageViewHolder {
        private TextView tvName;
        private TextView tvTag;
        private ImageView imgCover;

        public SingleImageViewHolder(View itemView) {
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
        }
    }

    /**
     * @desc 视频控件展示
     */
    private void showVideoLayout(final VideoViewHolder holder, final int position) {
        // Cancelling the earlier timer for this position stops it from updating the view that was
        // replaced, since video rows are re-inflated on every bind.
        CountDownTimer oldTimer = timers.get(position);
        if (oldTimer != null) {
            oldTimer.cancel();
            timers.remove(position);
        }
        //重复利用
        holder.tvTimeLeft.setVisibility(View.GONE);
        // Countdown views start hidden; only a future type 10 start time shows them again.
        holder.tvTimeLeftValue.setVisibility(View.GONE);
        final List<LiveSectionDetailsBean> detailsBeanList = dataList.get(position).getSectionDetails();
        //图片
        YPic.with(context).into(holder.imgCover)
                .resize(YPic.screenWidth, imgCoverHeight)
                .placeHolder(R.drawable.default_play)
                .load(dataList.get(position).getStaticImage());
        // Title and click count come from the first detail only; with no details both keep the
        // layout's defaults.
        if (detailsBeanList != null && detailsBeanList.size() > 0) {
            //标题
            holder.tvTitle.setText(detailsBeanList.get(0).getResourceName());
            //点击量
            holder.tvClickNum.setVisibility(View.VISIBLE);
            holder.tvClickNum.setText(ConvertUtils.getFormatNumString(detailsBeanList.get(0).getStatisticalData() + ""));
        }
        // The switch covers only the types getItemViewType sends to this layout: 10, 11 and 33.
        int uniqueType = dataList.get(position).getUniqueType();
        holder.tvTag.setText(dataList.get(position).getSectionName());
        switch (uniqueType) {
            case 10://视频直播
                if (detailsBeanList != null && detailsBeanList.size() > 0) {
                    // A type 10 item that has not started gets a countdown in place of the live
                    // icon; once started, it shows the icon straight away.
                    if (TimerUtils.isFuture(detailsBeanList.get(0).getStartTime())) {
                        //如果是预览的则显示倒计时
                        holder.tvTimeLeft.setVisibility(View.VISIBLE);
                        holder.tvTimeLeftValue.setVisibility(View.VISIBLE);
                        //平滑过渡，临时隐藏：
                        holder.imgVideoLive.setVisibility(View.GONE);
                        double time = TimerUtils.getTimeLeft(detailsBeanList.get(0).getStartTime());
                        String timeStr = TimerUtils.douToTime(time);
                        holder.tvTimeLeftValue.setText(timeStr);
                        // The time left is treated as seconds: for example 90.7 is cast to 90
                        // before multiplying, giving 90000 ms with a tick every 1000 ms; the
                        // product is int arithmetic, so it only holds up to 2147483 seconds.
                        CountDownTimer timer = new CountDownTimer((int) time * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                // Each tick recomputes the time left from the start time rather
                                // than using the millis passed in, so the text follows the clock.
                                double time = TimerUtils.getTimeLeft(detailsBeanList.get(0).getStartTime());
                                String timeStr = TimerUtils.douToTime(time);
                                holder.tvTimeLeftValue.setText(timeStr);
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the row switches to the live state,
                                // showing the icon and hiding the countdown.
                                holder.tvTimeLeft.setVisibility(View.GONE);
                                holder.tvTimeLeftValue.setVisibility(View.GONE);
                                holder.imgVideoLive.setVisibility(View.VISIBLE);
                            }
                        };
                        timer.start();
                        timers.put(position, timer);
                    } else {
                        holder.tvTimeLeftValue.setVisibility(View.GONE);
                        holder.tvTimeLeft.setVisibility(View.GONE);
                        holder.imgVideoLive.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 11://点播
                // Type 11 shows the live icon with no countdown.
                holder.tvTimeLeft.setVisibility(View.GONE);
                holder.tvTimeLeftValue.setVisibility(View.GONE);
                holder.imgVideoLive.setVisibility(View.VISIBLE);
                break;
            case 33://视频点播---资源模板
                // Type 33 hides the countdown, the click count and the live icon, so only the
                // cover, title and tag remain visible.
                holder.tvTimeLeft.setVisibility(View.GONE);
                holder.tvTimeLeftValue.setVisibility(View.GONE);
                //不展示点播量
                holder.tvClickNum.setVisibility(View.GONE);
                //平滑过渡，临时隐藏：
                holder.imgVideoLive.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Views of template_new_video_item; a new holder is built on every bind and is captured by
     * that bind's countdown timer.
     */
    private static class VideoViewHolder {
        private TextView tvTitle;
        private ImageView imgCover;
        private ImageView imgVideoLive;
        private TextView tvTimeLeft; //视频直播倒计时
        private TextView tvTimeLeftValue;
        private TextView tvTag;
        private TextView tvClickNum;

        public VideoViewHolder(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            imgVideoLive = (ImageView) itemView.findViewById(R.id.img_video_live);
            tvTimeLeft = (TextView) itemView.findViewById(R.id.tv_time_left);
            tvTimeLeftValue = (TextView) itemView.findViewById(R.id.tv_time_left_value);
            tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            tvClickNum = (TextView) itemView.findViewById(R.id.tv_click_num);
        }
    }
}
