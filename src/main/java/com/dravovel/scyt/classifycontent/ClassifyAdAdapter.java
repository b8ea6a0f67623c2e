/*
 * Feeds an endless banner strip: it reports a huge item count and maps each position onto the
 * banner list by remainder, so the rows wrap round the list. getView queues the chosen image on
 * the shared ImageLoader and attaches a click handler. The handler first sends a click report,
 * then switches on the banner's link type to start an activity, pass the click to the promoter, or
 * start live playback. For type "6" the handler fills the zhibo field and calls playZhibo.
 * playZhibo either plays locally through MyPlayer and writes the stream into Constants, or runs
 * ZhiBoPlay on a worker thread to send the URL to a remote device.
 */
package com.dravovel.scyt.classifycontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.dravovel.scyt.R;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.GoToPlayPageUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.youzan.YouzanActivity;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.view.largeimage.LargeImage;

import java.util.List;

/**
 * mContext is typed as Activity because getView calls getWindowManager on it and loginInfo calls
 * overridePendingTransition.
 */
public class ClassifyAdAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Fetched again from ImageLoader.getInstance on every bound row, so it stays null until
     * getView first reaches a non-empty list.
     */
    private ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    /**
     * largeImage and promoter are used only for link type "11" clicks, which pass promoter to
     * largeImage's data service.
     */
    private LargeImage largeImage;
    private Promoter promoter;
    /**
     * The caller's list is held by reference, so changes to it show on the next getView; a null or
     * empty list leaves rows blank.
     */
    private List<BannerMode> mainAdList;
    /**
     * Sent with the advertise report on link type "11" clicks.
     */
    private String slotId;
    /**
     * Shared by the click handler, playZhibo and the flow dialog listener; the listener reads this
     * field when the answer arrives, not when the dialog opened.
     */
    private ZhiBo zhibo = new ZhiBo();

    public ClassifyAdAdapter(Activity context, LargeImage largeImage,Promoter promoter,
                            List<BannerMode> mainAdList, String slotId) {
        this.mContext = context;
        this.largeImage = largeImage;
        this.promoter = promoter;
        this.mainAdList = mainAdList;
        // Fetched once so getView can inflate R.layout.image_item whenever no recycled view is
        // given.
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.slotId = slotId;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the strip scroll on without end, because getView takes the real
        // item as position % mainAdList.size(). The same count is reported when the list is null
        // or empty, so every row is then a blank view.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not a BannerMode; a caller that wants the banner
        // must take the remainder itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A recycled view is reused as is; a new one is inflated with no parent, so its root
        // layout params are not applied.
        View mView = null;
        if (null == convertView) {
            mView = mInflater.inflate(R.layout.image_item, null);
        }else{
            mView = convertView;
        }

        // With a null or empty list, the view is returned without an image or a listener being
        // set, so a recycled view keeps whatever it showed before.
        if (mainAdList != null) {
            if (mainAdList.size() > 0) {
                ImageView imageView = (ImageView) mView
                        .findViewById(R.id.imgView);

                // Wraps by remainder: with 3 banners, positions 0, 1, 2, 3, 4 map to indexes 0, 1,
                // 2, 0, 1.
                final BannerMode banner = mainAdList.get(position
                        % mainAdList.size());
                String url = banner.getUrl();
                DisplayMetrics dm = new DisplayMetrics();
                mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (dm.widthPixels < 500) {
                    url = banner.getAndroidMin();
                } else if (dm.widthPixels > 500 && dm.widthPixels < 850) {
                    url = banner.getAndroidMedi();
                } else {
                    url = banner.getAndroidMax();
                }
                // 始终使用最大图
                url = banner.getAndroidMax();
                // When androidMax is empty by StringUtils.isEmpty, the base url field is used; if
                // both are empty, no image task is queued below.
                if (StringUtils.isEmpty(url)) {
                    url = banner.getUrl();
                }

                // Matches whenever the position wraps onto the last index. In that case, a last
                // banner of link type "11" shows its url field rather than androidMax.
                if (position % mainAdList.size()==(mainAdList.size()-1)&&"11".equals(mainAdList.get(mainAdList.size()-1).getLinkType())) {
                    // With 4 banners whose last is of type "11", positions 3, 7, 11 and so on land
                    // here, and banner is the same object the condition reads at the last index.
                    url = banner.getUrl();
                }
                // addTask queues the download into this imageView; when url is empty the view is
                // left untouched, so a recycled row keeps its old image.
                mImageLoader = ImageLoader.getInstance(mContext);
                if (!StringUtils.isEmpty(url)) {
                    mImageLoader.addTask(url, imageView);
                }

                // A new listener replaces the one from the row's previous position on every bind,
                // and it captures this row's banner through the final local.
                mView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //广告
                        UploadUserAction.UploadAction("0", banner.getId(), banner.getPrividerCode(), "4", "ClassifyAdAdapter");
                        // The click report is sent before any branch, so even an unknown link type
                        // is reported. Type "1" opens SingleActivity with the column id as both
                        // zjId and clumnId and with blank names.
                        if ("1".equals(banner.getLinkType())) {
                            Intent intent = new Intent(mContext, SingleActivity.class);
                            intent.putExtra("zjId", banner.getColumnId());// id
                            intent.putExtra("zjName", "");// 专辑名称
                            intent.putExtra("zjPic", "");// 专辑图片
                            intent.putExtra("providerCode", banner
                                    .getPrividerCode());// 电台code
                            intent.putExtra("providerName", "");// 电台名称
                            intent.putExtra("titleName", "");// 点播名称
                            intent.putExtra("providerType", "");
                            intent.putExtra("providerLogo", "-2");
                            intent.putExtra("clumnId", banner.getColumnId());// 栏目ID
                            intent.putExtra("isTab", true);
                            mContext.startActivity(intent);
                        } else if ("2".equals(banner.getLinkType())) {
                            // Type "2" links that contain the fixed address prefix open a separate
                            // activity with only title and url extras; all other type "2" links
                            // open MusicHtmlActivity.
                            if (banner.getLinkUrl()!=null&&banner.getLinkUrl().length()>=26&&
                                    banner.getLinkUrl().indexOf("https://wap.koudaitong.com")!=-1) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, YouzanActivity.class);
                                intent.putExtra("htmltitle", banner.getTitle());// 标题
                                intent.putExtra("url", banner.getLinkUrl());// url
                                mContext.startActivity(intent);
                            }else{
                                // isOk comes from StringUtils.isHave on the link and the fixed
                                // token that the branches below replace with the user's phone
                                // number.
                                boolean isOk=StringUtils.isHave(banner.getLinkUrl(),"linker2583781229caodan001");
                                // When the link equals Constants.psBean's URL, the title comes
                                // from psBean's name and type "3" is sent; otherwise the banner's
                                // own title is used.
                                if (Constants.psBean!=null&&Constants.psBean.getUrlInfo()!=null&&
                                        Constants.psBean.getUrlInfo().equals(banner.getLinkUrl()))
                                {
                                    if (isOk){
                                        String url="";
                                        // replace swaps every occurrence of the token, but only
                                        // when Constants.isLogin is set and userMode is non-null;
                                        // otherwise the link is sent unchanged.
                                        if (Constants.isLogin&&Constants.userMode!=null) {
                                            url=banner.getLinkUrl().replace("linker2583781229caodan001",Constants.userMode.getPhone());
                                        }else{
                                            url=banner.getLinkUrl();
                                        }
                                        Intent intent = new Intent(mContext,MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", url);
                                        intent.putExtra("htmltitle", Constants.psBean.getName());// 标题
                                        intent.putExtra("type", "3");
                                        mContext.startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(mContext,MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", banner.getLinkUrl());
                                        intent.putExtra("htmltitle", Constants.psBean.getName());// 标题
                                        intent.putExtra("linktype", "4");
                                        intent.putExtra("type", "3");
                                        mContext.startActivity(intent);
                                    }
                                }else{
                                    // Outside the psBean case, a link with the token also carries
                                    // ts_type "1".
                                    if (isOk) {
                                        Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                                        String url="";
                                        if (Constants.isLogin&&Constants.userMode!=null) {
                                            url=banner.getLinkUrl().replace("linker2583781229caodan001",Constants.userMode.getPhone());
                                        }else{
                                            url=banner.getLinkUrl();
                                        }
                                        intent.putExtra("htmlurl", url);
                                        intent.putExtra("htmltitle", banner.getTitle());// 标题
                                        intent.putExtra("providerLogo", "-2");
                                        intent.putExtra("ts_type", "1");
                                        mContext.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", banner.getLinkUrl());
                                        intent.putExtra("htmltitle", banner.getTitle());// 标题
                                        intent.putExtra("providerLogo", "-2");
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        } else if ("3".equals(banner.getLinkType())) {
                            Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                            // Types 3, 4 and 5 treat linkUrl as a path under
                            // HttpClentLinkNet.BaseAddr: a BaseAddr of A and a link of b/c.html
                            // give A/b/c.html. A null linkUrl becomes the text "null" in the
                            // address.
                            String url = HttpClentLinkNet.BaseAddr + "/"
                                    + banner.getLinkUrl();
                            intent.putExtra("htmlurl", url);
                            intent.putExtra("htmltitle", banner.getTitle());// 标题
                            intent.putExtra("providerLogo", "-2");
                            mContext.startActivity(intent);
                        } else if ("4".equals(banner.getLinkType())) {
                            // Type "4" sends the column id as eventid with type "2", while type
                            // "5" below sends the banner id with type "1".
                            String url = HttpClentLinkNet.BaseAddr + "/"
                                    + banner.getLinkUrl();
                            Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", url);
                            intent.putExtra("htmltitle", banner.getTitle());// 标题
                            intent.putExtra("providerLogo", "-2");
                            intent.putExtra("eventid", banner.getColumnId());
                            intent.putExtra("imgurl", banner.getUrl());
                            intent.putExtra("linktype", "4");
                            intent.putExtra("time", "");
                            intent.putExtra("type", "2");
                            mContext.startActivity(intent);
                        } else if ("5".equals(banner.getLinkType())) {
                            String url = HttpClentLinkNet.BaseAddr + "/"
                                    + banner.getLinkUrl();
                            Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", url);
                            intent.putExtra("htmltitle", banner.getTitle());// 标题
                            intent.putExtra("providerLogo", "-2");
                            intent.putExtra("eventid", banner.getId());
                            intent.putExtra("imgurl", banner.getUrl());
                            intent.putExtra("time", "");
                            intent.putExtra("type", "1");
                            mContext.startActivity(intent);
                        } else if ("6".equals(banner.getLinkType())) {
                            // Each click gets a new zhibo, and only the play URL and provider
                            // code are set here. Its other fields are never filled in this class,
                            // yet playZhibo copies them into Constants.
                            zhibo = new ZhiBo();
                            zhibo.setPlayUrl(banner.getLinkUrl());
                            zhibo.setProviderCode(banner.getPrividerCode());
                            playZhibo();
                        } else if ("-4".equals(banner.getLinkType())) {
                            // Types -4 and -5 follow types 4 and 5 but load linkUrl as a full
                            // address with no base prefix; unlike 4, type -4 sets no linktype
                            // extra.
                            Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", banner.getLinkUrl());
                            intent.putExtra("htmltitle", banner.getTitle());// 标题
                            intent.putExtra("providerLogo", "-2");
                            intent.putExtra("eventid", banner.getColumnId());
                            intent.putExtra("imgurl", banner.getUrl());
                            intent.putExtra("time", "");
                            intent.putExtra("type", "2");
                            mContext.startActivity(intent);
                        } else if ("-5".equals(banner.getLinkType())) {
                            Intent intent = new Intent(mContext, MusicHtmlActivity.class);
                            intent.putExtra("htmlurl", banner.getLinkUrl());
                            intent.putExtra("htmltitle", banner.getTitle());// 标题
                            intent.putExtra("providerLogo", "-2");
                            intent.putExtra("eventid", banner.getId());
                            intent.putExtra("imgurl", banner.getUrl());
                            intent.putExtra("time", "");
                            intent.putExtra("type", "1");
                            mContext.startActivity(intent);
                        }else if ("11".equals(banner.getLinkType())) {
                            // Sends an advertise report for slotId, then passes the click to
                            // largeImage's data service with the promoter given to the
                            // constructor.
                            UploadUserAction.SendAdvertiseAdd(slotId, "");
                            largeImage.getDataService(mContext).clickOnPromoter(mContext, promoter);
                        } else if ("12".equals(banner.getLinkType())) {
                            // Type "12" opens the same activity as the prefixed type "2" links,
                            // with no check on the address.
                            Intent intent = new Intent();
                            intent.setClass(mContext, YouzanActivity.class);
                            intent.putExtra("htmltitle", banner.getTitle());// 标题
                            intent.putExtra("url", banner.getLinkUrl());// url
                            mContext.startActivity(intent);
                        }
                    }
                });

                return mView;
            }

        }
        return mView;
    }

    /**
     * Opens the login screen, with R.anim.activity_open as the enter animation and no exit
     * animation.
     */
    private void loginInfo() {
        Intent intent = new Intent(mContext, LoginsActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Does nothing unless DeviceState.isDeviceState passes. If the current device id equals
     * Constants.LOCAL_PLAY_FLAG, playback is local. Code 0 from the first mPlay call plays at
     * once, 1 shows a FlowRemindDialog and still plays, and 2 plays only if the user says yes; any
     * other code plays nothing. Otherwise ZhiBoPlay sends the URL to the remote device.
     */
    private void playZhibo() {
        if (DeviceState.isDeviceState(mContext)) {
            // Checked first so that a repeated click does not open a second wait dialog.
            if (!DialogUtils.isShowWaitDialog()) {
                DialogUtils.showWaitDialog(mContext, "加载中...", -1L);
            }

            if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil.getInstance(mContext).getCurDeviceId())) {
                // This overload, taking mContext last, returns the code switched on below; each
                // case that plays then calls the overload that takes 1 last.
                switch (MyPlayer.getInstance(mContext).mPlay(
                        50,
                        PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "",
                        mContext)) {
                    case 0:
                        // The current-play fields in Constants are written before the second mPlay
                        // call and before gotoPlayPage, so both see this stream. curColumnId is
                        // fixed at "-1", and the fm value serves as both column name and provider
                        // name.
                        Constants.curZhiBo = zhibo;
                        Constants.curColumnId = "-1";
                        Constants.curColumnName = zhibo.getFm();
                        Constants.curProCode = zhibo.getProviderCode();
                        Constants.curProName = zhibo.getFm();
                        Constants.curPlayLogo = zhibo.getLogoUrl();
                        Constants.curSongUrl = zhibo.getPlayUrl();
                        Constants.curSongName = zhibo.getName();
                        MyPlayer.getInstance(mContext).mPlay(
                                50,
                                PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "",
                                1);
                        GoToPlayPageUtil.gotoPlayPage(mContext);
                        break;
                    case 1: {
                        final FlowRemindDialog dialog = new FlowRemindDialog(mContext,
                                R.style.remind_DialogTheme,1);
                        dialog.show();
                        Constants.curZhiBo = zhibo;
                        Constants.curColumnId = "-1";
                        Constants.curColumnName = zhibo.getFm();
                        Constants.curProCode = zhibo.getProviderCode();
                        Constants.curProName = zhibo.getFm();
                        Constants.curPlayLogo = zhibo.getLogoUrl();
                        Constants.curSongUrl = zhibo.getPlayUrl();
                        Constants.curSongName = zhibo.getName();
                        MyPlayer.getInstance(mContext).mPlay(
                                50,
                                PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "",
                                1);
                        GoToPlayPageUtil.gotoPlayPage(mContext);
                        break;
                    }
                    case 2: {
                        // 询问是否继续使用移动网络播放
                        final FlowRemindDialog dialog = new FlowRemindDialog(mContext,
                                R.style.remind_DialogTheme,0);
                        dialog.show();
                        dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                            @Override
                            public void SetClick(boolean isOk) {
                                // Only a yes answer plays; a no closes the wait dialog if it is
                                // still open, and either way the flow dialog is cancelled.
                                if (isOk) {
                                    Constants.curZhiBo = zhibo;
                                    Constants.curColumnId = "-1";
                                    Constants.curColumnName = zhibo.getFm();
                                    Constants.curProCode = zhibo.getProviderCode();
                                    Constants.curProName = zhibo.getFm();
                                    Constants.curPlayLogo = zhibo.getLogoUrl();
                                    Constants.curSongUrl = zhibo.getPlayUrl();
                                    Constants.curSongName = zhibo.getName();
                                    MyPlayer.getInstance(mContext).mPlay(
                                            50,
                                            PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "",
                                            1);
                                    GoToPlayPageUtil.gotoPlayPage(mContext);
                                } else if (DialogUtils.isShowWaitDialog()) {
                                    DialogUtils.dismissDialog();
                                }
                                dialog.cancel();
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
				// dialog.show does not block, so in case 2 the wait dialog is closed here before
				// the user answers.
				if (DialogUtils.isShowWaitDialog())
					DialogUtils.dismissDialog();
            } else {
                // The remote path leaves the wait dialog open, and ZhiBoPlay closes it.
                new ZhiBoPlay().execute(zhibo.getPlayUrl());
            }
            // Sent for local and remote play alike, with "ZhiBoGridViewActivity" as the source
            // name.
            UploadUserAction.UploadAction("0", zhibo.getId(),zhibo.getProviderCode(), "1", "ZhiBoGridViewActivity","4");
        }
    }

    /**
     * 播放网络直播
     */
    public class ZhiBoPlay extends AsyncTask<String, Void, Boolean> {
        /**
         * Runs on a worker thread and expects exactly one URL argument. It reads the saved "devid"
         * value, asks FrameService for that device, and sends the URL to DeviceControlImpl only if
         * the device exists and is online; otherwise the result stays false.
         */
        @Override
        protected Boolean doInBackground(String... arg0) {
            boolean suc = false;
            Log.i("luo111", "直播...." + arg0[0]);
            String deviceId = SharePreferenceDataUtil.getSharedStringData(
                    mContext, "devid");
            DeviceDisplay device = FrameService.getCurrentDevice(deviceId, false);
            if (device != null && !device.isOffLine()) {
                suc = DeviceControlImpl.getInstance(deviceId).play(arg0[0]);
            } else {
                Log.i("luo111", "没有播放...");
            }
			if (DialogUtils.isShowWaitDialog())
				DialogUtils.dismissDialog();
            return suc;
        }

        /**
         * Back on the main thread: true opens the play page; false closes any wait dialog still
         * showing and shows a failure message.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                GoToPlayPageUtil.gotoPlayPage(mContext);
            } else {
				if (DialogUtils.isShowWaitDialog())
					DialogUtils.dismissDialog();
				DialogShow.showMessage(mContext, "播放失败");
                Log.i("luohl", "---> MusicListActivity ZhiBoPlay 直播失败...");
            }
        }
    }
}
