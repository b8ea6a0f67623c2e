/*
 * Binds a list of live-page sections to list rows. Each row gets one of four layouts, chosen from
 * the section's uniqueType and filled from the section and the first entry of its section details.
 * getView reuses a row where it can, calls the show method for that layout, then
 * handleOnClickListener attaches a click handler that dispatches on uniqueType to another screen,
 * a player call or a tracker upload. Live-program clicks go through gotoLivePlay, which writes the
 * chosen program into the shared Constants.curEntity before starting the player or chat screen, so
 * that entity must exist first. Video rows keep a per-position CountDownTimer in countDownTimers,
 * which is cancelled and replaced each time that position is rebound.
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
import com.hzlh.sdk.pic.YImageView;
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
 * 直播交互页面 Adapter
 */
public class LiveInteractiveAdapter extends BaseAdapter {

    /**
     * Used for inflating, resources, image loading and startActivity. Click handlers cast it to
     * Activity only after an instanceof check, so tracker calls are skipped when the context is
     * not an Activity.
     */
    private Context context;
    /**
     * Held by reference, not copied, so clear() empties the caller's own list as well.
     */
    private List<LiveInteractiveBean.SectionListBean> dataList;     // 模板集合
    private final LayoutInflater mInflater;
    /**
     * Pixel height read once from template_big_image_height. Every cover image is resized to the
     * screen width by this height.
     */
    private int imgCoverHeight;
    // 每个位置当前运行的倒计时
    private final SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    // 四个 item 的类型
    private static final int ITEM_TYPE_SINGLE_IMG = 0;  // 单张大图
    /**
     * Layout indexes returned by getItemViewType. Each value must stay within 0 to VIEW_TYPE_COUNT
     * - 1, because the ListView recycler keeps one scrap list per view type.
     */
    private static final int ITEM_TYPE_COLUMN_LIVE = 1; // 节目直播
    private static final int ITEM_TYPE_VIDEO = 2;       // 视频模块
    private static final int ITEM_TYPE_BLANK = 3;       // 空模块

    /**
     * Must equal the number of ITEM_TYPE values, 0 through 3. A type at or above this count would
     * fall outside the recycler's scrap lists.
     */
    private static final int VIEW_TYPE_COUNT = 4;

    /**
     * Reads the cover height here so each bind does not look up the dimension again.
     */
    public LiveInteractiveAdapter(Context context, List<LiveInteractiveBean.SectionListBean> list) {
        this.context = context;
        this.dataList = list;
        mInflater = LayoutInflater.from(context);
        imgCoverHeight = (int) context.getResources().getDimension(R.dimen.template_big_image_height);
    }

    /**
     * Empties the shared list in place, then asks the ListView to redraw, after which getCount
     * returns 0.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the section itself; an out-of-range position throws from List.get.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when sections are added or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps uniqueType to a layout. 8 gives program live; 10, 11 and 33 give video; 100 gives
        // blank; any other value, for example 3 or 62, falls back to the single-image layout. For
        // instance, type 33 gives ITEM_TYPE_VIDEO, which is 2.
        int type = dataList.get(position).getUniqueType();
        if (type == 8) {
            //直播
            return ITEM_TYPE_COLUMN_LIVE;
        } else if (type == 11 || type == 10 || type == 33) {
            return ITEM_TYPE_VIDEO;
        } else if (type == 100) {
            //空模块
            return ITEM_TYPE_BLANK;
        } else {
            //单张大图
            return ITEM_TYPE_SINGLE_IMG;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The view type decides which holder class a recycled convertView carries in its tag. The
        // ListView only passes back a convertView inflated for the same type, which keeps the
        // casts below valid.
        int sectionType = getItemViewType(position);
        switch(sectionType){
            case ITEM_TYPE_SINGLE_IMG:
                SingleImageViewHolder singleImageViewHolder;
                if(convertView == null) {
                    // Inflated with a null parent, so layout params from the root element of the
                    // XML are not applied.
                    convertView = mInflater.inflate(R.layout.template_single_img_item, null);
                    singleImageViewHolder = new SingleImageViewHolder(convertView);
                    convertView.setTag(singleImageViewHolder);
                } else {
                    singleImageViewHolder = (SingleImageViewHolder)convertView.getTag();
                }
                showSingleImage(singleImageViewHolder, position);
                // The click handler is rebound on every call because it captures this position's
                // current data.
                handleOnClickListener(convertView, position);
                break;

            case ITEM_TYPE_COLUMN_LIVE:
                ColumnViewHolder columnViewHolder;
                if(convertView == null){
                    convertView = mInflater.inflate(R.layout.template_column_item, null);
                    columnViewHolder = new ColumnViewHolder(convertView);
                    convertView.setTag(columnViewHolder);
                }else {
                    columnViewHolder = (ColumnViewHolder) convertView.getTag();
                }
                showColumnLive(columnViewHolder, position);
                handleOnClickListener(convertView, position);
                break;

            case ITEM_TYPE_VIDEO:
                // Video rows inflate a new view and holder on every call, even when convertView is
                // supplied, and set no tag.
                convertView = mInflater.inflate(R.layout.template_video_item, null);
                VideoViewHolder videoViewHolder = new VideoViewHolder(convertView);
                // Binding first cancels any timer stored for this position, then may start a new
                // one.
                showVideoLayout(videoViewHolder, position);
                handleOnClickListener(convertView, position);
                break;

            case ITEM_TYPE_BLANK:
                // The blank layout receives no section data and no click handler.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.layout_blank, null);
                    BlankViewHolder blankViewHolder = new BlankViewHolder(convertView);
                    convertView.setTag(blankViewHolder);

                } else {
                    BlankViewHolder blankViewHolder = (BlankViewHolder) convertView.getTag();
                }

        }

        // For a blank row this is the inflated or recycled blank view unchanged.
        return convertView;
    }

    /**
     * 处理详情区 item 内部点击事件，不同模板跳转到不同页面.
     */
    private void handleOnClickListener(View convertView, final int position) {
        // Only the first section detail drives the click. With null or empty details the listener
        // is cleared, so a recycled row does not keep the handler of the section it showed before.
        List<LiveSectionDetailsBean> sectionDetails = dataList.get(position).getSectionDetails();
        if (sectionDetails == null || sectionDetails.isEmpty()) {
            // 没有详情数据时不响应点击
            convertView.setOnClickListener(null);
            return;
        }
        final LiveSectionDetailsBean detailsBean = sectionDetails.get(0);
        // detailsBean and uniqueType are captured when the row is bound. Section title, section
        // name and static image are read from dataList by position when the click actually
        // happens.
        final int uniqueType = dataList.get(position).getUniqueType();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // uniqueType values without a case do nothing on click. Most branches that open a
                // screen also send an appTracker click event built from the section title and
                // section name.
                switch(uniqueType){
                    case 3:
                        // Opens the album with code 2010 and false as the last flag.
                        JumpUtil.jumpAlbum(context, detailsBean.getResourceId(), "2010",false);
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context,
                                    dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), dataList.get(position).getSectionName(), "点击");
                        }
                        break;

                    case 4:
                        // Replay goes through startPlayOndemandActivity, which may restart
                        // playback before opening the song screen.
                        startPlayOndemandActivity(detailsBean);
                        break;

                    case 5:
                        // Passes the link, name, resource id and the section's static image, with
                        // an empty final argument.
                        JumpUtil.jumpEvent(context, detailsBean.getLinkUrl(), detailsBean.getResourceName(),
                                detailsBean.getResourceId(), dataList.get(position).getStaticImage(), "");
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context,
                                    dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), dataList.get(position).getSectionName(), "点击");
                        }
                        break;

                    case 6:
                        JumpUtil.jumpImgNews(context, detailsBean.getLinkUrl(),
                                detailsBean.getResourceName(), detailsBean.getResourceId(), dataList.get(position).getStaticImage(), "");
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context,
                                    dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), dataList.get(position).getSectionName(), "点击");
                        }
                        break;

                    case 8:
                        // curEntity must be non-null before gotoLivePlay, which writes into it
                        // without a null check. An existing entity is reused and overwritten field
                        // by field.
                        if (Constants.curEntity == null) {
                            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                        }
                        // gotoLivePlay slices the start and end times by index, so a row without a
                        // start time only reports the tracker event.
                        if(!TextUtils.isEmpty(detailsBean.getStartTime())){
                            gotoLivePlay(detailsBean, position);
                        }
                        if (context instanceof Activity) {
                            // Sets the shared position name before the tracker call. This branch
                            // reports the resource name rather than the section title.
                            TrackerPath.POSITION_NAME = "大图推荐";
                            UploadUserAction.appTracker((Activity) context,
                                    detailsBean.getResourceName(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), "大图推荐", "点击");
                        }
                        break;

                    case 10:
                        // Type 10 passes code 11, the resource title, and whether the current time
                        // lies between the start and end times. Integer.valueOf throws
                        // NumberFormatException when resourceId is not a decimal integer.
                        JumpUtil.jumpVideo(context, true, String.valueOf(11), detailsBean.getLinkUrl(), detailsBean.getAnchorpersonList(),
                                detailsBean.getResourceName(), Integer.valueOf(detailsBean.getResourceId()), dataList.get(position).getStaticImage(), detailsBean.getResourceTitle(), TimerUtils.isDuringTime(detailsBean.getStartTime(), detailsBean.getEndTime()));
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context,
                                    dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), dataList.get(position).getSectionName(), "点击");
                        }
                        // Two separate reports follow the navigation: an action upload with code
                        // 19, and a video count whose last argument is 0 here and 1 for types 11
                        // and 33.
                        UploadUserAction.UploadAction("0", detailsBean.getResourceId(), HttpClentLinkNet.providerCode, "19", "");
                        UserBehaviourHttp.countVideo(detailsBean.getResourceId(), detailsBean.getResourceName(), "2", "0");
                        break;

                    case 11:
                        // Type 11 passes code 12 and the resource name as the title, with the
                        // in-time flag fixed to false.
                        JumpUtil.jumpVideo(context, false,String.valueOf(12), detailsBean.getLinkUrl(), detailsBean.getAnchorpersonList(),
                                detailsBean.getResourceName(), Integer.valueOf(detailsBean.getResourceId()), dataList.get(position).getStaticImage(), detailsBean.getResourceName(), false);
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context,
                                    dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), dataList.get(position).getSectionName(), "点击");
                        }
                        UploadUserAction.UploadAction("0", detailsBean.getResourceId(), HttpClentLinkNet.providerCode, "19", "");
                        UserBehaviourHttp.countVideo(detailsBean.getResourceId(), detailsBean.getResourceName(), "2", "1");
                        break;

                    case 14:
                        // The raw link goes through WechatMatrixUtil.getWeChatMatrix and is also
                        // passed as a separate argument. No tracker event is sent for this type.
                        String wxUrl=detailsBean.getLinkUrl();
                        JumpUtil.jumpEvent(context, WechatMatrixUtil.getWeChatMatrix(wxUrl), detailsBean.getResourceName(),detailsBean.getResourceId(), dataList.get(position).getStaticImage(), "0",wxUrl,"",true);
                        break;

                    case 20:
                        // Sends the link, name, section image and resource id as eventid, with the
                        // program start time as tvPlayTime.
                        Intent intent = new Intent(context, MusicHtmlActivity.class);
                        intent.putExtra("htmlurl", detailsBean.getLinkUrl());
                        intent.putExtra("htmltitle", detailsBean.getResourceName());
                        intent.putExtra("providerLogo", "-2");
                        intent.putExtra("imgurl", dataList.get(position).getStaticImage());
                        intent.putExtra("type", "4");
                        intent.putExtra("eventid", detailsBean.getResourceId());
                        intent.putExtra("tvPlayTime", detailsBean.getStartTime());
                        context.startActivity(intent);
                        break;

                    case 33:
                        // Same as type 11 except that it passes code 16.
                        JumpUtil.jumpVideo(context, false, String.valueOf(16), detailsBean.getLinkUrl(), detailsBean.getAnchorpersonList(),
                                detailsBean.getResourceName(), Integer.valueOf(detailsBean.getResourceId()), dataList.get(position).getStaticImage(), detailsBean.getResourceName(), false);
                        if (context instanceof Activity) {
                            UploadUserAction.appTracker((Activity) context,
                                    dataList.get(position).getSectionTitle(), TrackerPath.PAGE_NAME, "-",
                                    detailsBean.getParentName(), dataList.get(position).getSectionName(), "点击");
                        }
                        UploadUserAction.UploadAction("0", detailsBean.getResourceId(), HttpClentLinkNet.providerCode, "19", "");
                        UserBehaviourHttp.countVideo(detailsBean.getResourceId(), detailsBean.getResourceName(), "2", "1");
                        break;

                    case 34:
                        // Set before the screen starts so ShortAudioActivity can read which entry
                        // point opened it.
                        Constants.shortAudioEnterType = 4;
                        context.startActivity(new Intent(context, ShortAudioActivity.class).putExtra("id", detailsBean.getResourceId()));
                        break;

                    case 38:
                        JumpUtil.jumpExpert(context, detailsBean.getResourceId());
                        break;

                    case 41:
                        // Opens the question detail with "1" as the extra argument.
                        JumpUtil.jumpQADetail(context, detailsBean.getResourceId(), "1");
                        break;

                    case 42:
                        // The url extra carries the link URL, while the linkUrl extra is filled
                        // from the detail's end time.
                        context.startActivity(new Intent(context, SaBiWebActivity.class)
                                .putExtra("url", detailsBean.getLinkUrl())
                                .putExtra("title", detailsBean.getResourceName())
                                .putExtra("pic", dataList.get(position).getStaticImage())
                                .putExtra("linkUrl",detailsBean .getEndTime()));
                        break;

                    case 61:
                        // Passes the parent id before the resource id.
                        JumpUtil.jumpUGC(context, detailsBean.getParentId(), detailsBean.getResourceId());
                        break;

                    case 62:
                        JumpUtil.jumpAlbumCollection(context, detailsBean.getResourceId(),detailsBean.getCollectionType());
                        break;
                }
            }
        });

    }

    /**
     * 跳转到直播播放页面，包括设置播放参数
     *
     */
    private void gotoLivePlay(LiveSectionDetailsBean detailsBean, int position) {
        // An empty network-type string from NetWorkUtil is treated as no connection. In that case
        // only a toast is shown, and neither curEntity nor playback changes.
        if(NetWorkUtil.GetNetworkType(context).isEmpty()){
            YToast.shortToast(context, "网络异常");
        }else{
            // substring(11, 16) keeps five characters starting at index 11. For a value laid out
            // as yyyy-MM-dd HH:mm:ss that is the HH:mm part. A start or end string shorter than 16
            // characters throws StringIndexOutOfBoundsException.
            Constants.curEntity.setStartTime(detailsBean.getStartTime().substring(11, 16));
            Constants.curEntity.setEndTime(detailsBean.getEndTime().substring(11, 16));
            Constants.curEntity.setId(detailsBean.getSubResourceId());

            Constants.curEntity.setAnchorpersonList(detailsBean.getAnchorpersonList());
            // The logo list comes from the section's column image, not from the detail.
            Constants.curEntity.setLogoList(dataList.get(position).getColumnImage());
            Constants.curEntity.setBroadcastName(detailsBean.getParentName());

            Constants.curEntity.setName(detailsBean.getResourceName());
            Constants.curEntity.setColumnRoomId(detailsBean.getColumnRoomId());
            Constants.curEntity.setColumnId(detailsBean.getResourceId());
            // Resets the shared current column id to -1, while the program's own column id goes
            // into curEntity.
            Constants.curColumnId = "-1";

            Constants.curEntity.setChannelId(detailsBean.getParentId());
            Constants.curEntity.setPlayUrl(detailsBean.getLinkUrl());

            // Stored as text in shared state for the screens opened below.
            Constants.currentInteractiveType = String.valueOf(detailsBean.getResourceTemplate());

            // Template 1 opens the player screen, which receives no extras and relies on
            // curEntity. Templates 2 and 3 open chat rooms with ids passed as extras. Any other
            // template starts no screen, but the playback state below is still updated.
            if(detailsBean.getResourceTemplate() == 1) {
                Intent intent = new Intent(context, PlayActivity.class);
                context.startActivity(intent);

            }else {
                Intent intent = null;
                if (detailsBean.getResourceTemplate() == 2) {
                    // 聊天室
                    intent = new Intent(context, XlChatRoomActivity.class);
                } else if (detailsBean.getResourceTemplate() == 3) {
                    intent = new Intent(context, NewChatRoomActivity.class);
                }

                if(intent != null){
                    intent.putExtra("roomId", detailsBean.getColumnRoomId());
                    intent.putExtra("columnId", detailsBean.getResourceId());
                    intent.putExtra("programId", detailsBean.getSubResourceId());
                    intent.putExtra("status", detailsBean.getResourceStatus());
                    intent.putExtra("broadcastId", detailsBean.getParentId());
                    context.startActivity(intent);
                }
            }

            // Status 1 pauses playback and marks the entity type 3. Status 2 marks type 1 and
            // plays the live URL. Status 3 marks type 2 and plays the replay URL, or pauses with a
            // toast when that URL is empty.
            if("1".equals(detailsBean.getResourceStatus())){
                MyPlayer.getInstance(context).mPause();
                Constants.curEntity.setType("3");
            }else if("2".equals(detailsBean.getResourceStatus())){
                Constants.curEntity.setType("1");
                // Playback starts only when the player service exists and either the URL differs
                // from the one it is playing or its state is not 1. For example, the same URL with
                // state 1 leaves the current stream running untouched.
                if(XlPlayerService.instance != null && ((detailsBean.getLinkUrl() != null && !detailsBean.getLinkUrl().equals(XlPlayerService.instance.getCurPlayUrl()))
                        || XlPlayerService.instance.getState() != 1)){

                    MyPlayer.getInstance(context).play(detailsBean.getLinkUrl());
                }
            }else if("3".equals(detailsBean.getResourceStatus())){
                if(!TextUtils.isEmpty(detailsBean.getLinkUrl())){
                    Constants.curEntity.setType("2");
                    // && binds tighter than ||, so this grouping reads the same as the status 2
                    // check above.
                    if(XlPlayerService.instance != null && (detailsBean.getLinkUrl() != null && !detailsBean.getLinkUrl().equals(XlPlayerService.instance.getCurPlayUrl())
                            || XlPlayerService.instance.getState() != 1)){
                        MyPlayer.getInstance(context).play(detailsBean.getLinkUrl());
                    }
                }else{
                    // With no replay link the user is told the content is still being generated,
                    // and playback stops.
                    YToast.shortToast(context, "精彩内容正在生成，请稍后");
                    MyPlayer.getInstance(context).mPause();
                    Constants.curEntity.setType("2");
                }
            }
        }
    }

    /**
     * 跳转回放
     * */
    private void startPlayOndemandActivity(LiveSectionDetailsBean bean) {
        // Restarts playback through fastSongPlay unless the current song can be kept. It cannot be
        // kept when there is no current song, when the service is playing an HLS URL, when the
        // song's play URL differs from this bean's end time field, or when the download service
        // holds a completed task for the current song. Short-circuiting means the last check reads
        // curSong only after it was found non-null.
        String albumName = bean.getParentName();
        if (Constants.curSong == null
                || (XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService.instance.getCurPlayUrl()))
                || (Constants.curSong != null && !Constants.curSong.getPlayUrl().equals(bean.getEndTime()))

                ||(DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(Constants.curSong.getId()) != null)) {
            // The bean's fields fill fastSongPlay's positional arguments in this order: resource
            // id, link, start time, parent id and end time. Album code 2010 and -1 are passed
            // alongside the expiry, pay, audition and listen-type values.
            PlayerUtil.fastSongPlay(context, "", bean.getResourceId(), bean.getLinkUrl(), bean.getStartTime(), bean.getParentId(), bean.getEndTime(), "", albumName,
                    "2010", bean.getIsExpired(), -1, bean.getNeedPay(), bean.getIsAudition(), bean.getListenType());
        }
        // The song screen opens in every case, whether or not playback was restarted.
        JumpUtil.jumpSong(context);
    }

    /**
     * 显示节目直播
     */
    private void showColumnLive(ColumnViewHolder holder, int position){
        // Anchor views start hidden because a recycled row may still show the previous section's
        // anchors. Only the anchors present below are shown again.
        holder.imgAnchor1.setVisibility(View.GONE);
        holder.tvAnchorName1.setVisibility(View.GONE);
        holder.imgAnchor2.setVisibility(View.GONE);
        holder.tvAnchorName2.setVisibility(View.GONE);

        List<LiveSectionDetailsBean> detailsBeanList = dataList.get(position).getSectionDetails();

        // With null or empty details, nothing after the anchor reset is bound.
        if(detailsBeanList == null || detailsBeanList.size() <= 0) return;

        // 显示主播头像和名字
        List<AnchorpersonListEntity> anchorList = detailsBeanList.get(0).getAnchorpersonList();
        // Shows at most two anchors, each as a 25 by 25 circular avatar. A list of three shows the
        // first two and ignores the third.
        if(anchorList != null){
            if(anchorList.size() > 0) {
                holder.imgAnchor1.setVisibility(View.VISIBLE);
                holder.tvAnchorName1.setVisibility(View.VISIBLE);
                holder.tvAnchorName1.setText(anchorList.get(0).getAnchorpersonName());
                YPic.with(context).into(holder.imgAnchor1)
                        .resize(25, 25)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no)
                        .load(anchorList.get(0).getAnchorpersonPic());
            }
            if(anchorList.size() > 1) {
                holder.imgAnchor2.setVisibility(View.VISIBLE);
                holder.tvAnchorName2.setVisibility(View.VISIBLE);
                holder.tvAnchorName2.setText(anchorList.get(1).getAnchorpersonName());
                YPic.with(context).into(holder.imgAnchor2)
                        .resize(25, 25)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.default_no)
                        .load(anchorList.get(1).getAnchorpersonPic());
            }
        }

        if(!TextUtils.isEmpty(dataList.get(position).getSectionTitle())){
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(dataList.get(position).getSectionTitle());
        }else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        // Start and end times are formatted by TimerUtils.getHoursMinutes and joined with a spaced
        // dash.
        String startTime = TimerUtils.getHoursMinutes(detailsBeanList.get(0).getStartTime());
        String endTime = TimerUtils.getHoursMinutes(detailsBeanList.get(0).getEndTime());
        holder.tvTime.setText(startTime + " - " +  endTime);    // 显示节目直播起止时间

        String resName = detailsBeanList.get(0).getResourceName();
        holder.tvResourceName.setText(resName);     // 节目直播的名字

        // Integer.valueOf throws NumberFormatException for a null or non-numeric status. Values
        // other than 1, 2 and 3 change none of the status views.
        int status =  Integer.valueOf(detailsBeanList.get(0).getResourceStatus());

        if(status == 1){
            holder.ivVideoSign.setVisibility(View.GONE);
            holder.tvStatus.setText("预告");
            holder.tvStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_primary));
            holder.llyClickNum.setVisibility(View.GONE);

            YPic.with(context).into(holder.imgCover)
                    .shape(YPic.Shape.SQUARE)
                    .resize(YPic.screenWidth, imgCoverHeight)
                    .placeHolder(R.drawable.default_play)
                    .load(dataList.get(position).getStaticImage());

        }else if(status == 2){
            // The video sign appears only for a live item whose videoLiveStatus is 1.
            if(detailsBeanList.get(0).getVideoLiveStatus() == 1){
                holder.ivVideoSign.setVisibility(View.VISIBLE);
            }else{
                holder.ivVideoSign.setVisibility(View.GONE);
            }

            holder.tvStatus.setText("直播");
            holder.llyClickNum.setVisibility(View.VISIBLE);
            holder.tvStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_primary));

            // A live image is loaded with Glide as an animated GIF, with its source cached on
            // disk. Without one, the static cover is used at the same size as in the other states.
            if(!TextUtils.isEmpty(dataList.get(position).getLiveImage())){
                Glide.with(context)
                        .load(dataList.get(position).getLiveImage())
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.imgCover);
            }else {
                YPic.with(context).into(holder.imgCover)   // 没有直播动图时显示静态图
                        .shape(YPic.Shape.SQUARE)
                        .resize(YPic.screenWidth, imgCoverHeight)
                        .placeHolder(R.drawable.default_play)
                        .load(dataList.get(position).getStaticImage());

            }

            // The shown count is getRoomBaseNum() combined with getStatisticalData() using +.
            holder.tvClickNum.setText(
                    String.valueOf(
                            detailsBeanList.get(0).getRoomBaseNum() + detailsBeanList.get(0).getStatisticalData()));


        }else if(status == 3){
            holder.ivVideoSign.setVisibility(View.GONE);
            holder.tvStatus.setText("回顾");
            // Replay uses the gray badge, while preview and live use the primary badge.
            holder.tvStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_corner_gray));
            holder.llyClickNum.setVisibility(View.GONE);

            YPic.with(context).into(holder.imgCover)
                    .shape(YPic.Shape.SQUARE)
                    .resize(YPic.screenWidth, imgCoverHeight)
                    .placeHolder(R.drawable.default_play)
                    .load(dataList.get(position).getStaticImage());
        }

    }

    /**
     * 显示单张大图模板
     * @param holder
     * @param position
     */
    private void showSingleImage(SingleImageViewHolder holder, int position) {
        // The tag and cover come from the section itself. The name comes from its first detail and
        // is set only when details exist.
        List<LiveSectionDetailsBean> detailsBeanList = dataList.get(position).getSectionDetails();
        holder.tvTag.setText(dataList.get(position).getSectionName());
        holder.tvTag.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        holder.tvTag.setBackgroundResource(R.drawable.shape_square_primary_empty);
        YPic.with(context).into(holder.imgCover)
                .shape(YPic.Shape.SQUARE)
                .resize(YPic.screenWidth, imgCoverHeight)
                .placeHolder(R.drawable.default_play)
                .load(dataList.get(position).getStaticImage());
        if(detailsBeanList != null && detailsBeanList.size() > 0){
            holder.tvName.setText(detailsBeanList.get(0).getResourceName());
        }
    }

    /**
     * 显示视频区模块
     * @param holder
     * @param position
     */
    private void showVideoLayout(VideoViewHolder holder, int position) {

        // A timer still running for this position would keep writing into its old holder, so it is
        // cancelled and removed before the row is rebound.
        CountDownTimer oldTimer = countDownTimers.get(position);
        if (oldTimer != null) {
            oldTimer.cancel();
            countDownTimers.remove(position);
        }
        // Hidden first; only a type 10 item with a future start time makes it visible again.
        holder.timeLeftLayout.setVisibility(View.GONE);
        final List<LiveSectionDetailsBean> detailsBeanList = dataList.get(position).getSectionDetails();
        int unique = dataList.get(position).getUniqueType();
        holder.videoTagTxt.setText(dataList.get(position).getSectionName());
        holder.videoTagTxt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        holder.videoTagTxt.setBackgroundResource(R.drawable.shape_square_primary_empty);

        switch (unique) {
            case 10:
                // Type 10 is bound only when details exist; otherwise the countdown stays hidden
                // and the play logo keeps its current visibility.
                if (detailsBeanList != null && detailsBeanList.size() > 0) {
                    //显示播放时间
                    if (TimerUtils.isFuture(detailsBeanList.get(0).getStartTime())) {
                        holder.timeLeftLayout.setVisibility(View.VISIBLE);
                        holder.playLogoImg.setVisibility(View.GONE);
                        holder.animImg.setVisibility(View.GONE);
                        final double time = TimerUtils.getTimeLeft(detailsBeanList.get(0).getStartTime());
                        String timeStr = TimerUtils.douToTime(time);
                        holder.timeLeftTxt.setText(timeStr);
                        // The cast binds to time before the multiply: 90.7 seconds left becomes
                        // 90, then 90000 ms, ticking every 1000 ms. Each tick recomputes the
                        // remaining time from the start time instead of using the tick argument,
                        // so the text follows the clock even when ticks arrive late.
                        CountDownTimer timer = new CountDownTimer((int) time * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                double time = TimerUtils.getTimeLeft(detailsBeanList.get(0).getStartTime());
                                String timeStr = TimerUtils.douToTime(time);
                                holder.timeLeftTxt.setText(timeStr);
                            }

                            @Override
                            public void onFinish() {
                                // At the end the countdown hides and the play logo appears. The
                                // timer stays in countDownTimers until this position is rebound.
                                holder.timeLeftLayout.setVisibility(View.GONE);
                                holder.playLogoImg.setVisibility(View.VISIBLE);
                            }
                        };
                        timer.start();
                        // Keyed by list position rather than by section, so the next bind of this
                        // position cancels it.
                        countDownTimers.put(position, timer);
                    } else {
                        holder.timeLeftLayout.setVisibility(View.GONE);
                        holder.playLogoImg.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case 11:
                // Type 11 never counts down and always shows the play logo.
                holder.timeLeftLayout.setVisibility(View.GONE);
                holder.playLogoImg.setVisibility(View.VISIBLE);
                break;
            case 33:
                holder.timeLeftLayout.setVisibility(View.GONE);
                // Type 33 shows neither the countdown nor the play logo.
                holder.playLogoImg.setVisibility(View.GONE);
                break;
        }

        //封面图
        YPic.with(context).into(holder.videoImg)
                .shape(YPic.Shape.SQUARE)
                .resize(YPic.screenWidth, imgCoverHeight)
                .placeHolder(R.drawable.default_play)
                .load(dataList.get(position).getStaticImage());

        if (detailsBeanList != null && detailsBeanList.size() > 0) {
            holder.titleTxt.setText(detailsBeanList.get(0).getResourceName());
            // The view count is passed to ConvertUtils.getFormatNumString as a string.
            holder.numTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(detailsBeanList.get(0).getStatisticalData())));
        }
    }

    /**
     * 单张大图控件
     */
    private static class SingleImageViewHolder{
        /**
         * Views of template_single_img_item, looked up once and reused through the row's tag.
         */
        private TextView tvName;
        private TextView tvTag;
        private ImageView imgCover;

        public SingleImageViewHolder(View itemView){
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tvTag = (TextView)itemView.findViewById(R.id.tv_tag);
            imgCover = (ImageView)itemView.findViewById(R.id.img_cover);
        }
    }

    /**
     * 节目直播控件
     */
    private static class ColumnViewHolder{

        /**
         * Views of template_column_item. Both anchor slots are reset to hidden on every bind in
         * showColumnLive.
         */
        private TextView tvTitle;
        private TextView tvTime;
        private ImageView imgCover;
        private ImageView imgAnchor1;
        private TextView tvAnchorName1;
        private ImageView imgAnchor2;
        private TextView tvAnchorName2;
        private TextView tvResourceName;
        private LinearLayout llyClickNum;
        private TextView tvStatus;
        private TextView tvClickNum;
        private ImageView ivVideoSign;

        public ColumnViewHolder(View itemView){
            tvTitle = (TextView)itemView.findViewById(R.id.tv_title);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            imgCover = (ImageView)itemView.findViewById(R.id.img_cover);
            imgAnchor1 = (ImageView)itemView.findViewById(R.id.img_icon1);
            tvAnchorName1 = (TextView)itemView.findViewById(R.id.tv_anchor_name1);
            imgAnchor2 = (ImageView)itemView.findViewById(R.id.img_icon2);
            tvAnchorName2 = (TextView)itemView.findViewById(R.id.tv_anchor_name2);
            tvResourceName = (TextView)itemView.findViewById(R.id.tv_resource_name);
            llyClickNum = (LinearLayout)itemView.findViewById(R.id.lly_click_num);
            tvStatus = (TextView)itemView.findViewById(R.id.tv_status);
            tvClickNum = (TextView)itemView.findViewById(R.id.tv_click_num);
            ivVideoSign = (ImageView)itemView.findViewById(R.id.iv_video_sign);
        }
    }

    /**
     * 视频模块控件
     */
    private static class VideoViewHolder {
        /**
         * Views of template_video_item. A new holder is built for every bind of a video row, and
         * timer callbacks keep a reference to it.
         */
        private YImageView videoImg;
        private ImageView animImg;
        private LinearLayout timeLeftLayout;
        private TextView timeLeftTxt;
        private TextView stateTxt;
        private ImageView videoHostImg;
        private ImageView playLogoImg;
        private TextView videoTagTxt;
        private TextView titleTxt;
        private TextView numTxt;

        public VideoViewHolder(View itemView) {
            videoImg = (YImageView) itemView.findViewById(R.id.video_img);
            animImg = (ImageView) itemView.findViewById(R.id.anim_img);
            timeLeftLayout = (LinearLayout) itemView.findViewById(R.id.timeleft_layout);
            timeLeftTxt = (TextView) itemView.findViewById(R.id.timeleft_txt);
            stateTxt = (TextView) itemView.findViewById(R.id.state_txt);
            videoHostImg = (ImageView) itemView.findViewById(R.id.video_host_img);
            playLogoImg = (ImageView) itemView.findViewById(R.id.play_logo_img);
            videoTagTxt = (TextView) itemView.findViewById(R.id.video_tag_txt);
            titleTxt = (TextView) itemView.findViewById(R.id.title_txt);
            numTxt = (TextView) itemView.findViewById(R.id.num_txt);
        }
    }

    /**
     * 空模块控件
     *
     */
    private static class BlankViewHolder {
        /**
         * Holds nothing; the blank layout has no views to bind.
         */
        public BlankViewHolder(View itemView) {
        }
    }
}
