/*
 * Builds the home choiceness tab. It posts the user's phone number, or an empty mobileId when
 * logged out, to the choiceness endpoint, copies the parsed banners, featured albums and typed
 * sections into three lists, and defers all rendering to mHandler through message 101. Rendering
 * pulls type "3" and "5" sections out to enable the two "more" entries, fills the auto-scrolling
 * banner flow with an optional ad banner appended, labels up to four featured tiles, and lays out
 * the section list, inserting an ad placeholder row at position 2 when an index slot is
 * configured. Tapping a tile or a section album plays it either on the local player or on the
 * remote device stored under "devid", and background threads report the outcome through messages
 * 103 (success) and 104 (failure) to the same Handler. setPlayState records the last reported play
 * state, and loadBespokeVoid uses it, both at once and after each reload, to show the animated
 * indicator on the matching tile.
 */
package com.dravovel.scyt.choiceness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.dravovel.scyt.CntCenteApp;
import com.dravovel.scyt.R;
import com.dravovel.scyt.classifycontent.AlbumMode;
import com.dravovel.scyt.classifycontent.BannerMode;
import com.dravovel.scyt.classifycontent.ClassifyAdAdapter;
import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.custom.CustomActivity;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.dj.DJActivity;
import com.dravovel.scyt.eventlist.EventListActivity;
import com.dravovel.scyt.eventlist.EventListFragment;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.jincai.MyListView;
import com.dravovel.scyt.jincai.ScrollViewExtend;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.main1.Tab1Fragment;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.RequestParam;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.single.AlbumDetailsUtil;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.GoToPlayPageUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.SongJsonUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.view.CircleFlowIndicator1;
import com.dravovel.scyt.view.ViewFlow1;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.view.feed.Feed;
import com.taobao.newxp.view.feed.FeedsManager;
import com.taobao.newxp.view.largeimage.LargeImage;
import com.taobao.newxp.view.largeimage.LargeImageManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**精彩**/
public class ChoicenessFragment extends CFragment implements  FeedsManager.IncubatedListener {

    /**
     * Set in onAttach by casting the host, so attaching this fragment to any activity other than
     * MainActivitys throws ClassCastException; click handlers, dialogs and resource lookups all go
     * through it.
     */
    private MainActivitys activity;
    private ViewFlow1 vflow;
    private View view;
    private MyListView choiceTypeListView;//精彩列表

    private ChoicenessTypeAdapter typeAdapter;

    private DisplayMetrics dm;//获取Activity的DisplayMetrics
    private ImageView dj_play;

    private ScrollViewExtend scrollview;

    private ImageView custom;
    private RelativeLayout custom_1,custom_2,custom_3,custom_4;
    private TextView custom_top_1,custom_top_2,custom_top_3,custom_top_4;
    private TextView custom_buttom_1,custom_buttom_2,custom_buttom_3,custom_buttom_4;

    /**
     * Indicator images on the four featured tiles; loadBespokeViewType shows at most one of them
     * at a time.
     */
    private ImageView animation_1,animation_2,animation_3,animation_4;//播的动画

    /**
     * Cached from the four indicator ImageViews in onCreateView and set to loop;
     * loadBespokeViewType starts and stops them as the play state changes.
     */
    private AnimationDrawable animationDrawable1,animationDrawable2,animationDrawable3,animationDrawable4;//动画

    private RelativeLayout scyt_relativelayout_image_slide;

    private LinearLayout zhibo_more_lly;//直播更多布局
    private TextView zhibo_more_txt;
    private ImageView zhibo_more_img;

    private LinearLayout choiceness_lly;//精彩更多布局
    private TextView choiceness_txt;
    private ImageView choiceness_img;

    private LinearLayout choiceness_dj;//dj 布局

    /**
     * These three lists are filled in place with clear and addAll by the network callback, and the
     * same list references are handed to the banner and section adapters, so later edits such as
     * the case 105 removal act on the list the adapter was given.
     */
    private List<BannerMode> bannerList = new ArrayList<BannerMode>();
    private List<AlbumMode> albumModes = new ArrayList<AlbumMode>();
    private List<ChoicenessTypeMode> typeAllList = new ArrayList<ChoicenessTypeMode>();

    /**
     * startX and startY are taken from a tapped row's screen position in the section play
     * callback; endX and endY are fixed in onCreateView from the screen width.
     */
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    /**
     * -1 until an album play is requested; album plays set it to 0, and getZhuanJiXQ and
     * playNoDingYue only fill the request and play when it is 0.
     */
    private int playFlag = -1;

    /**
     * The album chosen by the last tile or row tap; every play path, including the background
     * thread in playNoDingYue, reads its fields.
     */
    private AlbumMode playAlbum = null;

    private LargeImageManager mController;

    boolean getTaobaoImageSuccess = false;//成功获得淘宝竞价广告

    /**
     * Slot ids for the headline large image, the feed and the index ad row; an empty string turns
     * that ad off, because setupAlimama and loadChoiceTypeData check for "" before using each one.
     */
    private String slotId_1 = Constants.HOME_HEADLINE;
    private String slotId_2 = Constants.HOME_FEED;
    private String slotId_3 = Constants.HOME_INDEX;

    /**
     * playUrl, id and type hold the last state given to setPlayState, so a reload can mark the
     * playing tile again once the album list has been replaced.
     */
    private String playUrl = null;
    private String id;
    /**
     * loadBespokeViewType stops the tile animation when this is 0 and starts it for any other
     * value, while Play_Song treats 1 as the cue to pause.
     */
    private int type = -2;
    /**
     * Index of the tile now marked as playing, or -1 for none; a tap on that tile goes to
     * Play_Song instead of starting a new play.
     */
    private int nowPosition = -1;
    /**
     * Static, so it is shared by every instance and replaced each time onCreate runs setupAlimama.
     */
    public static FeedsManager mFeedsMgr;//native feed

    /**
     * Both are static and written by Init_Data from the type "5" and type "3" sections; the two
     * "more" click handlers read them as intent extras.
     */
    public static String providerCode;//直播更多
    public static String categoryId;//精彩入口更多

    private Feed feed;

    private RelativeLayout choicenessDataContianer;//内容容器

    private LinearLayout loadFailLly;//加载失败重新加载

    /**
     * Last parsed server reply; the lists below are copies of its parts, taken only when each part
     * is non-null.
     */
    private ChoicenessData choicenessData;

    /**
     * Sets up the ad context, then the large-image manager for SLOT_H and the feed manager for
     * SLOT_A plus the two constant feed slots, skipping any empty slot id, and starts incubating
     * both. The feed manager reports back through this fragment's onComplete.
     */
    private void setupAlimama(String SLOT_H,String SLOT_A){
        AlimmContext.getAliContext().init(getActivity());
        mController = new LargeImageManager(getActivity());
        if(mController != null && !SLOT_H.equals(""))
        {
            mController.init(SLOT_H);
            mController.incubate();
        }
        // The feed manager is created even when every slot is empty, so loadChoiceTypeData can
        // always call getProduct on it.
        mFeedsMgr = new FeedsManager(getActivity());
        mFeedsMgr.setIncubatedListener(this);
        if(!SLOT_A.equals("")){
            mFeedsMgr.addMaterial(SLOT_A);
        }
        if(!Constants.IMAGE_FEED.equals("")){
            mFeedsMgr.addMaterial(Constants.IMAGE_FEED);
        }
        if(!Constants.TEXTIMAGE_FEED.equals("")){
            mFeedsMgr.addMaterial(Constants.TEXTIMAGE_FEED);
        }

        mFeedsMgr.incubate();

    }

    /**
     * The cast runs before super.onAttach, so a host of the wrong type fails before the fragment
     * is attached.
     */
    public void onAttach(Activity activitys){
            this.activity = (MainActivitys)activitys;
            super.onAttach(activitys);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the ad managers exist before onCreateView and the 101
        // rendering call mController.hasProduct and mFeedsMgr.getProduct.
        setupAlimama(slotId_1,slotId_2);
        super.onCreate(savedInstanceState);
    }


    /**
     * Inflates the layout, wires every view and click handler, starts the first data request and
     * registers mHandler with CntCenteApp under "ChoicenessFragment"; the Handler's case 1001
     * reruns getChoicenessData. Both "more" entries start disabled, with the grey "_no" icons and
     * c_535353 text, until Init_Data finds their section types.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.main_choiceness_scyt, null);
        choiceTypeListView = (MyListView) view.findViewById(R.id.scyt_choiceness_type_list);
        scrollview = (ScrollViewExtend) view.findViewById(R.id.scyt_choiceness_data_container);

        zhibo_more_img = (ImageView)view.findViewById(R.id.zhibo_more_img);
        choiceness_img = (ImageView)view.findViewById(R.id.choiceness_img);

        zhibo_more_txt = (TextView)view.findViewById(R.id.zhibo_more_txt);//其他文字置灰色
        choiceness_txt = (TextView)view.findViewById(R.id.choiceness_txt);

        zhibo_more_lly = (LinearLayout)view.findViewById(R.id.zhibo_scyt_more_info_lly);
        // Enabled again only by Init_Data when a type "5" section arrives.
        zhibo_more_lly.setEnabled(false);
        zhibo_more_img.setBackgroundResource(R.drawable.zhibo_more_img_no);
        zhibo_more_txt.setTextColor(getResources().getColor(R.color.c_535353));

        choiceness_lly = (LinearLayout)view.findViewById(R.id.choiceness_scyt_info_lly);
        // Enabled again only by Init_Data when a type "3" section arrives.
        choiceness_lly.setEnabled(false);

        choiceness_img.setBackgroundResource(R.drawable.choiceness_img_no);
        choiceness_txt.setTextColor(getResources().getColor(R.color.c_535353));

        choiceness_dj = (LinearLayout)view.findViewById(R.id.choiceness_scyt_info_dj);
        choiceness_dj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent2 = new Intent(activity,
                        DJActivity.class);
                startActivity(intent2);
            }
        });
        zhibo_more_lly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent1 = new Intent(activity,ZhiBoGridViewActivity.class);
                // Fallback code used when no type "5" section with albums has set providerCode;
                // the fallback is written back into the static field, so later taps reuse it.
                if(providerCode == null || providerCode.equals("")){
                    providerCode = "3010";
                }
                intent1.putExtra("providerCode",providerCode);
                intent1.putExtra("titleName","直播互动");
                startActivity(intent1);
            }
        });
        choiceness_lly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent2 = new Intent(activity, EventListActivity.class);
                // categoryId stays null when no type "3" section has arrived, but this entry is
                // only enabled once one has.
                intent2.putExtra("categoryId",categoryId);
                intent2.putExtra("titleName", "精彩福利");
                startActivity(intent2);
            }
        });

        custom = (ImageView)view.findViewById(R.id.custom);
        custom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
				// Opens the login screen only when both the login flag is false and no user model
				// exists; otherwise it opens CustomActivity.
				if(!Constants.isLogin && Constants.userMode==null){
					loginInfo();
				}else{
					Intent intent = new Intent(getActivity(),CustomActivity.class);
					getActivity().startActivity(intent);
				}

            }
        });

        custom_1 = (RelativeLayout)view.findViewById(R.id.custom_1);
        custom_top_1 = (TextView)view.findViewById(R.id.custom_top_1);
        custom_buttom_1 = (TextView)view.findViewById(R.id.custom_buttom_1);
        animation_1 = (ImageView)view.findViewById(R.id.animation_1);
        // The cast requires the layout to give each indicator an animation-list drawable, or a
        // ClassCastException is thrown; setOneShot(false) makes the frames loop until stopped.
        if(animationDrawable1 != animation_1.getDrawable()){
            animationDrawable1 = (AnimationDrawable) animation_1.getDrawable();
            animationDrawable1.setOneShot(false);
        }

        custom_2 = (RelativeLayout)view.findViewById(R.id.custom_2);
        custom_top_2 = (TextView)view.findViewById(R.id.custom_top_2);
        custom_buttom_2 = (TextView)view.findViewById(R.id.custom_buttom_2);
        animation_2 = (ImageView)view.findViewById(R.id.animation_2);
        if(animationDrawable2 != animation_2.getDrawable()){
            animationDrawable2 = (AnimationDrawable) animation_2.getDrawable();
            animationDrawable2.setOneShot(false);
        }

        custom_3 = (RelativeLayout)view.findViewById(R.id.custom_3);
        custom_top_3 = (TextView)view.findViewById(R.id.custom_top_3);
        custom_buttom_3 = (TextView)view.findViewById(R.id.custom_buttom_3);
        animation_3 = (ImageView)view.findViewById(R.id.animation_3);
        if(animationDrawable3 != animation_3.getDrawable()){
            animationDrawable3 = (AnimationDrawable) animation_3.getDrawable();
            animationDrawable3.setOneShot(false);
        }

        custom_4 = (RelativeLayout)view.findViewById(R.id.custom_4);
        custom_top_4 = (TextView)view.findViewById(R.id.custom_top_4);
        custom_buttom_4 = (TextView)view.findViewById(R.id.custom_buttom_4);
        animation_4 = (ImageView)view.findViewById(R.id.animation_4);
        if(animationDrawable4 != animation_4.getDrawable()){
            animationDrawable4 = (AnimationDrawable) animation_4.getDrawable();
            animationDrawable4.setOneShot(false);
        }

        dm = new DisplayMetrics();
        //取得窗口属性
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Target point for startAnimation: the screen width minus 50 pixels, 20 pixels from the
        // top; for example a 1080-pixel-wide screen gives endX 1030 and endY 20.
        endX = dm.widthPixels - 50;
        endY =  20;
        dj_play = (ImageView) view.findViewById(R.id.scyt_classify_play);

        choicenessDataContianer = (RelativeLayout)view.findViewById(R.id.scyt_choiceness_data_contianer);
        loadFailLly = (LinearLayout)view.findViewById(R.id.scyt_choiceness_load_fail_lly);

        // The reload panel simply repeats the same request, which shows the wait dialog again.
        loadFailLly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                getChoicenessData();
            }
        });
        getChoicenessData();//获取数据

        // Registered after the request is sent, under a fixed key, so a second instance replaces
        // or adds to the same entry in CntCenteApp.
        CntCenteApp.AddHandlerList("ChoicenessFragment",mHandler);
        return view;
    }
	
	private void loginInfo() {

        Intent intent = new Intent(activity,
                LoginsActivity.class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Shows the wait dialog unless one is already open, then posts mobileId (the user's phone when
     * logged in, else "") to the choiceness URL. Each failure path hides the content container,
     * shows the reload panel and closes the wait dialog; success hands rendering to mHandler case
     * 101, which closes the dialog itself.
     */
    public void getChoicenessData(){
        if(!DialogUtils.isShowWaitDialog()){
            DialogUtils.showWaitDialog(activity,"加载中",-1);
        }
        AjaxParams params = new AjaxParams();
		//登录
		if(Constants.isLogin && Constants.userMode!=null){
			MyLog.i("server_port", "用户已经登录>>>"+Constants.userMode.getPhone());
			params.put("mobileId",Constants.userMode.getPhone());
		}else{
			MyLog.i("server_port", "用户未登录");
			params.put("mobileId","");
		}

        String url = HttpClentLinkNet.getInstants().getChoicenessDataUrl();
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
            public void onLoading(long count, long current) {
                super.onLoading(count, current);
            }
            public void onSuccess(Object t) {

                String str = String.valueOf(t);
                MyLog.i("server_port", "本地推荐>>"+str);
                // String.valueOf(null) gives "null", which passes this check. A truly empty body
                // keeps the lists, shows the reload panel and closes the wait dialog.
                if (StringUtils.isNotEmpty(str)) {

                    // Banners and albums are replaced only when the reply carries them, so a reply
                    // without one of these parts keeps the previous contents.
                    choicenessData = ChoisenessDataUtil.getChoicenessData(str);

                    if(choicenessData!=null&&choicenessData.getBannerList()!=null){
                        bannerList.clear();
                        bannerList.addAll(choicenessData.getBannerList());
                    }
                    if(choicenessData!=null&&choicenessData.getAlbumModes()!=null){
                        albumModes.clear();
                        albumModes.addAll(choicenessData.getAlbumModes());
                    }

                    // Re-applies the remembered play state now that albumModes has changed, so the
                    // indicator follows the playing album even if it moved to another tile
                    // position.
                    if(playUrl!= null && !playUrl.equals("")){
                        loadBespokeVoid(playUrl, type, id);
                    }

                    // The section list decides success: without it the load counts as failed even
                    // when banners and albums were copied.
                    if(choicenessData!=null&&choicenessData.getChoicenessList()!=null){
                        typeAllList.clear();
                        typeAllList.addAll(choicenessData.getChoicenessList());
                        filterType();//过滤

                        // Rendering is deferred to mHandler case 101 rather than done inside this
                        // callback.
                        Message msg = new Message();
                        msg.what = 101;
                        mHandler.sendMessage(msg);
                    }else{
                        // Hidden with INVISIBLE, not GONE, so the container keeps its space while
                        // the reload panel is shown.
                        choicenessDataContianer.setVisibility(View.INVISIBLE);
                        loadFailLly.setVisibility(View.VISIBLE);
                        if(DialogUtils.isShowWaitDialog()){
                            DialogUtils.dismissDialog();
                        }
                    }

                }else{
                    choicenessDataContianer.setVisibility(View.INVISIBLE);
                    loadFailLly.setVisibility(View.VISIBLE);
                    if(DialogUtils.isShowWaitDialog()){
                        DialogUtils.dismissDialog();
                    }
                }
                super.onSuccess(t);
            }

            public void onFailure(Throwable t, int errorNo, String strMsg) {
                choicenessDataContianer.setVisibility(View.INVISIBLE);
                loadFailLly.setVisibility(View.VISIBLE);
                if(DialogUtils.isShowWaitDialog()){
                    DialogUtils.dismissDialog();
                }
                super.onFailure(t, errorNo, strMsg);
            }
        });

    }

    //首页分类过滤
    public void filterType(){
        // On the first run, when the "firstset" flag is true, the flag is cleared and the list is
        // left unfiltered. On later runs only sections whose id appears in the comma-separated
        // "showtype" preference are kept, in server order; for example "a,c" applied to sections
        // a, b, c keeps a and c.
        if(SharePreferenceDataUtil.getSharedBooleanData(activity,"firstset")){
            SharePreferenceDataUtil.setSharedBooleanData(activity,"firstset",false);

        }else{
            // An empty preference leaves the list unchanged, and so does ",", because split drops
            // trailing empty strings and returns a zero-length array.
            String showTypes = SharePreferenceDataUtil.getSharedStringData(activity,"showtype");
            if(!StringUtils.isEmpty(showTypes)){
                String [] showType = showTypes.split(",");
                if(showType.length >0){

                    // When the preference lists ids but none match, temp stays empty and the list
                    // is cleared, so case 101 renders no sections.
                    List<ChoicenessTypeMode> temp = new ArrayList<ChoicenessTypeMode>();

                    for(int j = 0;j < typeAllList.size();j++){
                        for(int i = 0;i < showType.length;i++){

                            if(showType[i].equals(typeAllList.get(j).getId())){
                                temp.add(typeAllList.get(j));
                            }
                        }
                    }

                    typeAllList.clear();
                    typeAllList.addAll(temp);
                }


            }
        }


    }


    /**
     * Pulls type "3" and "5" sections out of typeAllList, keeping every other section in order.
     * Type "3" supplies categoryId and enables the welfare entry; type "5" supplies providerCode
     * from its first album and enables the live entry. It must run before loadChoiceTypeData,
     * which inserts the ad row at index 2 of this shortened list.
     */
    private void Init_Data(){

        List<ChoicenessTypeMode> temp = new ArrayList<ChoicenessTypeMode>();
        if(typeAllList!=null&&typeAllList.size()>0){
            for(int i=0;i<typeAllList.size();i++){

                if(!typeAllList.get(i).getType().equals("3")&&!typeAllList.get(i).getType().equals("5")){
                    temp.add(typeAllList.get(i));
                }else{
                    if(typeAllList.get(i).getType().equals("3")){

                        categoryId = typeAllList.get(i).getCategoryId();
                        choiceness_img.setBackgroundResource(R.drawable.choiceness_img);
                        choiceness_lly.setEnabled(true);
                        choiceness_txt.setTextColor(activity.getResources().getColor(R.color.c_333333));

                    }else{

                        // A type "5" section without albums still enables the live entry; the
                        // click handler then falls back to its default provider code.
                        if(typeAllList.get(i).getAlbumlist()!=null&&typeAllList.get(i).getAlbumlist().size()>0){
                            providerCode = typeAllList.get(i).getAlbumlist().get(0).getProviderId();
                        }

                        zhibo_more_img.setBackgroundResource(R.drawable.zhibo_more_img);
                        zhibo_more_lly.setEnabled(true);
                        zhibo_more_txt.setTextColor(activity.getResources().getColor(R.color.c_333333));

                    }
                }
            }
        }

        // Replaces the contents in place rather than the list object, so anything already holding
        // typeAllList sees the filtered sections.
        typeAllList.clear();
        typeAllList.addAll(temp);
    }


    /**
     * Fills the banner flow: when the large-image manager has a product, getTaobaoImage appends
     * one ad banner first, so adNum counts it. The adapter receives the image, its first promoter
     * and slotId_1 along with the banners.
     */
    private void loadAdData(){
        LargeImage largeImage=null;
        Promoter promoter = null;
        // mController is set in onCreate, so this call relies on onCreate having run before
        // message 101 is handled.
        if(mController.hasProduct()){
            largeImage = mController.getProduct();
            promoter = getTaobaoImage(largeImage);
        }
        // Read after getTaobaoImage so an appended ad banner is included in the side buffer and
        // start position.
        int adNum = bannerList.size();

        vflow = (ViewFlow1) view.findViewById(R.id.scyt_choiceness_viewflow);
        scyt_relativelayout_image_slide = (RelativeLayout)view.findViewById(R.id.scyt_relativelayout_image_slide);

        CircleFlowIndicator1 flowIndicator = (CircleFlowIndicator1) view.findViewById(R.id.scyt_choiceness_viewflowindic);

        vflow.setAdapter(new ClassifyAdAdapter(activity,largeImage,promoter,bannerList,slotId_1));

        // The side buffer is set to the banner count; for example 3 server banners plus one ad
        // give 4.
        vflow.setmSideBuffer(adNum);

        vflow.setFlowIndicator(flowIndicator);
        vflow.setTimeSpan(4500);
        // Starts at the banner count times 1000, a multiple of the count; for example 4 banners
        // give 4000.
        vflow.setSelection(adNum * 1000); // 设置初始位置

        vflow.startAutoFlowTimer(); // 启动自动播放

        // With no banners the slide area is hidden, but the adapter and the auto-flow timer set
        // above are still in place.
        if(bannerList!=null&&bannerList.size() > 0){
            scyt_relativelayout_image_slide.setVisibility(View.VISIBLE);
        }else{
            scyt_relativelayout_image_slide.setVisibility(View.GONE);
        }

    }

    /**
     * Looks for tiles that match the reported play state. When id is non-null only type "1" albums
     * whose albumId equals id match; otherwise albums whose playUrl equals playUrl match. Each
     * match calls loadBespokeViewType, so with several matches the last one sets nowPosition, and
     * no match calls it with -1 to clear every indicator.
     */
    public void loadBespokeVoid(String playUrl,int type,String id){
        boolean isc = false;
        if( albumModes != null && albumModes.size() > 0){
            for(int i=0;i<albumModes.size();i++){
                // The id test comes first, so a non-null id ignores playUrl; for example id null
                // and a playUrl equal to the third album's URL marks tile 2.
                if(id != null){
                    if(albumModes.get(i).getType().equals("1") && albumModes.get(i).getAlbumId().equals(id)){
                        isc = true;
                        loadBespokeViewType(i,type);
                    }
                }else{
                    if(albumModes.get(i).getPlayUrl() != null && albumModes.get(i).getPlayUrl().equals(playUrl)){
                        isc = true;
                        loadBespokeViewType(i,type);
                    }
                }
            }
        }
        // Reached both when albumModes is empty and when nothing matched, so a stale indicator is
        // never left on.
        if(!isc){
            loadBespokeViewType(-1,type);
        }
    }

    /**
     * Records i as nowPosition, then either hides and stops all four indicators (-1) or shows only
     * tile i's indicator (0 to 3). For a shown tile, type 0 stops its animation and any other type
     * starts it unless it is already running; an index of 4 or more sets nowPosition but changes
     * no view.
     */
    private void loadBespokeViewType(int i,int type){
        nowPosition = i;
        switch (i){
            case -1:
                animation_1.setVisibility(View.INVISIBLE);
                if(animationDrawable1!=null){
                    animationDrawable1.stop();
                }

                animation_2.setVisibility(View.INVISIBLE);
                if(animationDrawable2!=null){
                    animationDrawable2.stop();
                }

                animation_3.setVisibility(View.INVISIBLE);
                if(animationDrawable3!=null){
                    animationDrawable3.stop();
                }

                animation_4.setVisibility(View.INVISIBLE);
                if(animationDrawable4!=null){
                    animationDrawable4.stop();
                }

                break;
            case 0:
                animation_1.setVisibility(View.VISIBLE);

                animation_2.setVisibility(View.INVISIBLE);

                animation_3.setVisibility(View.INVISIBLE);

                animation_4.setVisibility(View.INVISIBLE);

                // The other three indicators are only hidden here, not stopped.
                if(type == 0){
                    if(animationDrawable1 != null )
                     animationDrawable1.stop();
                }else{
                    if(animationDrawable1 != null && !animationDrawable1.isRunning())
                    animationDrawable1.start();
                }

                break;
            case 1:
                animation_1.setVisibility(View.INVISIBLE);

                animation_2.setVisibility(View.VISIBLE);

                animation_3.setVisibility(View.INVISIBLE);

                animation_4.setVisibility(View.INVISIBLE);

                if(type == 0){
                    if(animationDrawable2 != null )
                    animationDrawable2.stop();
                }else{
                    if(animationDrawable2 != null && !animationDrawable2.isRunning())
                    animationDrawable2.start();
                }

                break;
            case 2:
                animation_1.setVisibility(View.INVISIBLE);

                animation_2.setVisibility(View.INVISIBLE);

                animation_3.setVisibility(View.VISIBLE);

                animation_4.setVisibility(View.INVISIBLE);

                if(type == 0){
                    if(animationDrawable3 != null )
                    animationDrawable3.stop();
                }else{
                    if(animationDrawable3 != null && !animationDrawable3.isRunning())
                        animationDrawable3.start();
                }
                break;
            case 3:
                animation_1.setVisibility(View.INVISIBLE);

                animation_2.setVisibility(View.INVISIBLE);

                animation_3.setVisibility(View.INVISIBLE);

                animation_4.setVisibility(View.VISIBLE);

                if(type == 0){
                    if(animationDrawable4 != null )
                    animationDrawable4.stop();
                }else{
                    if(animationDrawable4 != null && !animationDrawable4.isRunning())
                        animationDrawable4.start();
                }
                break;

        }

    }

    /**
     * Labels one tile per album through loadBespokeType, where albums past the fourth hit its
     * default branch and are ignored, then blanks the labels of tiles past the album count. An
     * empty album list leaves every tile as it was.
     */
    private  void loadBespoke(){
        if( albumModes != null && albumModes.size() > 0){
            for(int i=0;i<albumModes.size();i++){
                loadBespokeType(albumModes.get(i).getAlbumName(),albumModes.get(i).getDescriptions(),i);
            }

            // Cascading blanking: 3 albums clear tile 4, 2 albums clear tiles 3 and 4, and 1 album
            // clears tiles 2 to 4.
            if(albumModes.size() <= 3){
                custom_top_4.setText("");
                custom_buttom_4.setText("");
                if(albumModes.size() <= 2){
                    custom_top_3.setText("");
                    custom_buttom_3.setText("");
                    if( albumModes.size() <= 1){
                        custom_top_2.setText("");
                        custom_buttom_2.setText("");
                    }
                }
            }
        }

    }

    /**
     * Sets tile i's title and description and its click handler. A click on the tile already
     * marked playing (nowPosition) toggles playback through Play_Song; otherwise type "4" albums
     * play as live and type "1" albums play as an album with playFlag 0, and any other type does
     * nothing.
     */
    private void loadBespokeType(String name,String names,int i){
        switch (i){
            case 0:
                custom_1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // The size is checked at click time, so a listener left on a tile by an
                        // earlier, longer album list does nothing once the list has shrunk.
                        if(albumModes.size() >= 1 ) {
                            playAlbum = albumModes.get(0);
                            if(nowPosition == 0){
                                Play_Song();
                            }else{
                                // Type "4" keeps whatever playFlag already holds; playAlbumOrSong
                                // routes it by album type, not by the flag.
                                if(playAlbum.getType().equals("4")){
                                    playAlbumOrSong();
                                }else if(playAlbum.getType().equals("1")){
                                    playFlag = 0;
                                    playAlbumOrSong();
                                }
                            }
                        }
                    }
                });
                custom_top_1.setText(name);
                custom_buttom_1.setText(names);
                break;
            case 1:
                custom_2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        if(albumModes.size() >= 2) {
                            playAlbum = albumModes.get(1);
                            if(nowPosition == 1){
                                Play_Song();
                            }else{
                                if(playAlbum.getType().equals("4")){
                                    playAlbumOrSong();
                                }else if(playAlbum.getType().equals("1")){
                                    playFlag = 0;
                                    playAlbumOrSong();
                                }
                            }
                        }
                    }
                });
                custom_top_2.setText(name);
                custom_buttom_2.setText(names);
                break;
            case 2:
                custom_3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        if(albumModes.size() >= 3) {
                            playAlbum = albumModes.get(2);
                            if(nowPosition == 2){
                                Play_Song();
                            }else{
                                if(playAlbum.getType().equals("4")){
                                    playAlbumOrSong();
                                }else if(playAlbum.getType().equals("1")){
                                    playFlag = 0;
                                    playAlbumOrSong();
                                }
                            }
                        }
                    }
                });
                custom_top_3.setText(name);
                custom_buttom_3.setText(names);
                break;
            case 3:
                custom_4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        if(albumModes.size() >= 4) {
                           playAlbum = albumModes.get(3);
                            if(nowPosition == 3){
                                Play_Song();
                            }else{
                                if(playAlbum.getType().equals("4")){
                                    playAlbumOrSong();
                                }else if(playAlbum.getType().equals("1")){
                                    playFlag = 0;
                                    playAlbumOrSong();
                                }
                            }
                        }
                    }
                });
                custom_top_4.setText(name);
                custom_buttom_4.setText(names);
                break;
            default:break;
        }

    }

    /**
     * Returns the first promoter of the large image, or null when there is none. Before returning
     * it reports an impression for that promoter and appends a banner with linkType "11" and the
     * promoter's image URL, so the ad sits after the server banners.
     */
    private Promoter getTaobaoImage(LargeImage largeImage){
        Promoter promoter = null;
        if(largeImage!=null){
            List<Promoter> list =  largeImage.getPromoters();
            if(list!=null&&list.size()>0){
                MyLog.i("server_port", "广告长度>>>"+list.size());
                promoter = list.get(0);
                // The impression is reported when the banner is built, before the flow has shown
                // it.
                largeImage.getDataService(getActivity()).reportImpression(promoter);

                BannerMode bannerMode = new BannerMode();
                bannerMode.setLinkType("11");
                bannerMode.setUrl(promoter.img);

                bannerList.add(bannerMode);
            }
        }

         return promoter;
    }


    /**
     * Resets the scroll, inserts the ad placeholder row, builds a new section adapter with the
     * feed product and sizes the list to the total height of its rows. The adapter's play callback
     * starts album playback and its refresh callback sends message 105 to drop the ad row.
     */
    private void loadChoiceTypeData(){

        scrollview.scrollTo(0, 0);

        // The placeholder is a section with type "11" and no other fields; it needs at least two
        // sections, so sections A, B, C become A, B, ad, C, while a single section gets no ad row.
        if(!slotId_3.equals("")){

            if(typeAllList.size() >= 2){
                ChoicenessTypeMode typeMode = new ChoicenessTypeMode();
                typeMode.setType("11");
                typeAllList.add(2, typeMode);
            }
        }

        // Read from the static feed manager set up in onCreate; the result is passed to the
        // adapter as it is.
        feed = mFeedsMgr.getProduct(slotId_2);

        typeAdapter = new ChoicenessTypeAdapter(activity,slotId_3,feed,typeAllList);
        choiceTypeListView.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();

        setListViewHeightBasedOnChildren(choiceTypeListView);

        // A new adapter is created on every render, so this callback is registered again each
        // time.
        typeAdapter.setZhuanJiPlay(new ChoicenessTypeAdapter.MZhuanJiPaly() {
            public void play(AlbumMode album, View view) {
                int [] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                // The start point is offset from the tapped view's screen position: a view at
                // (200, 900) gives startX 300 and startY 770.
                startX = x + 100;
                startY = y - 130;
                // Playback starts only when DeviceState.isDeviceState returns true for the
                // activity; otherwise the tap only records the start point.
                if(DeviceState.isDeviceState(activity)){
                    playFlag = 0;
                    playAlbum = album;
                    playAlbumOrSong();
                }

            }

            @Override
            public void refresh() {
                // Case 105 removes the type "11" rows and rebuilds the adapter without an index
                // slot.
                mHandler.sendEmptyMessage(105);
            }
        });

    }

    //设置ListView的高度
    public void setListViewHeightBasedOnChildren(MyListView listView) {
        // 获取ListView对应的Adapter
        ChoicenessTypeAdapter listAdapter = (ChoicenessTypeAdapter) listView
                .getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Sums every row's height measured with an unspecified size, then adds one divider between
        // each pair of rows. The adapter must be a ChoicenessTypeAdapter or the cast throws, and a
        // missing adapter leaves the height unchanged.
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // Each row is built with no view to reuse, so every row is inflated once just to be
            // measured.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 120 px with a 2 px divider give 360 + 2 * 2 = 364. The result is
        // written into the existing layout params object and passed to MyListView.setCurheight;
        // setLayoutParams is not called here.
        params.height = totalHeight + (listView.getDividerHeight() *  (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setCurheight(params.height);
    }

    //设置ListView的高度
    public void setHotListViewHeightBasedOnChildren(MyListView listView) {
        // 获取ListView对应的Adapter
        ChoicenessHotAdapter listAdapter = (ChoicenessHotAdapter) listView
                .getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Same height calculation as setListViewHeightBasedOnChildren, but the adapter must be a
        // ChoicenessHotAdapter.
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() *  (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setCurheight(params.height);
    }

    //播放专辑或节目

    private void playAlbumOrSong(){
        // Returns early only for an album play with no album chosen, then shows the wait dialog.
        // When the current device is the local player and the album is type "4", it plays live
        // locally; otherwise a type "4" album goes to the remote device through playCloundZhibo,
        // and an album play (playFlag 0) first fetches the album's songs through getZhuanJiXQ.
        if(playFlag == 0 && playAlbum == null){
            return;
        }
        if (!DialogUtils.isShowWaitDialog()) {
            DialogUtils.showWaitDialog(activity,
                    "加载中...", -1);
        }

        // The device id comes from DeviceUtil; the remote paths look the device up again from the
        // "devid" preference.
        if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil.getInstance(activity)
                .getCurDeviceId()) && "4".equals(playAlbum.getType())) {

            ZhiBo zhibo = new ZhiBo();
            // The first mPlay call, given the activity, returns a code instead of playing: 0 plays
            // at once, 1 shows a FlowRemindDialog in mode 1 and still plays, 2 shows a mode 0
            // dialog and plays only when the user confirms.
            int i = MyPlayer.getInstance(activity).mPlay(50,
                    PlayRuntimeVariable.CurrentPlayType.LIVE, "",getActivity());
            // Every play branch fills the same Constants fields from playAlbum before the second
            // mPlay call with 1 starts playback; curColumnId is set to "-1" on this live path.
            switch (i) {
                case 0:
                    zhibo.setId(playAlbum.getId());
                    zhibo.setFm(playAlbum
                            .getAlbumName());
                    zhibo.setLogoUrl((playAlbum.getLogo()));
                    zhibo.setPlayUrl(playAlbum
                            .getPlayUrl());
                    zhibo.setName(playAlbum
                            .getAlbumName());
                    Constants.curZhiBo = zhibo;

                    Constants.curColumnId = "-1";
                    Constants.curColumnName = playAlbum.getAlbumName();
                    Constants.curProCode = playAlbum.getProviderId();
                    Constants.curProName = playAlbum
                            .getProviderName();
                    Constants.curPlayLogo = playAlbum
                            .getLogo();
                    Constants.curSongUrl = playAlbum
                            .getPlayUrl();
                    Constants.curSongName = playAlbum
                            .getAlbumName();
                    MyPlayer.getInstance(activity).mPlay(50,PlayRuntimeVariable.CurrentPlayType.LIVE, "", 1);
                    // The time argument is an absolute SystemClock.uptimeMillis value, so 1 * 1000
                    // names a moment already past and 103 is delivered with no delay, closing the
                    // wait dialog.
                    mHandler.sendEmptyMessageAtTime(103,
                            1 * 1000);

                    break;
                case 1:

                    FlowRemindDialog dialog = new FlowRemindDialog(
                            getActivity(), R.style.remind_DialogTheme, 1);
                    dialog.show();

                    zhibo.setId(playAlbum.getId());
                    zhibo.setFm(playAlbum
                            .getAlbumName());
                    zhibo.setLogoUrl((playAlbum.getLogo()));
                    zhibo.setPlayUrl(playAlbum
                            .getPlayUrl());
                    zhibo.setName(playAlbum
                            .getAlbumName());
                    Constants.curZhiBo = zhibo;

                    Constants.curColumnId = "-1";
                    Constants.curColumnName = playAlbum.getAlbumName();
                    Constants.curProCode = playAlbum.getProviderId();
                    Constants.curProName = playAlbum
                            .getProviderName();
                    Constants.curPlayLogo = playAlbum
                            .getLogo();
                    Constants.curSongUrl = playAlbum
                            .getPlayUrl();
                    Constants.curSongName = playAlbum
                            .getAlbumName();
                    MyPlayer.getInstance(activity).mPlay(50,PlayRuntimeVariable.CurrentPlayType.LIVE, "", 1);
                    mHandler.sendEmptyMessageAtTime(103,
                            1 * 1000);

                    break;
                // In this branch playback waits for the user; declining only closes the wait
                // dialog, and either answer cancels the confirmation dialog.
                case 2:

                    final FlowRemindDialog dialog2 = new FlowRemindDialog(
                            getActivity(), R.style.remind_DialogTheme, 0);
                    dialog2.show();
                    dialog2.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener(){
                        public void SetClick(boolean isOk) {
                            if(isOk){
                                ZhiBo zhibo = new ZhiBo();
                                zhibo.setId(playAlbum.getId());
                                zhibo.setFm(playAlbum
                                        .getAlbumName());

                                zhibo.setLogoUrl(playAlbum.getLogo());
                                zhibo
                                        .setPlayUrl(playAlbum
                                                .getPlayUrl());
                                zhibo.setName(playAlbum
                                        .getAlbumName());

                                Constants.curZhiBo = zhibo;
                                Constants.curColumnId = "-1";
                                Constants.curColumnName = playAlbum.getAlbumName();
                                Constants.curProCode = playAlbum.getProviderId();
                                Constants.curProName = playAlbum
                                        .getProviderName();
                                Constants.curPlayLogo = playAlbum
                                        .getLogo();
                                Constants.curSongUrl = playAlbum
                                        .getPlayUrl();
                                Constants.curSongName = playAlbum
                                        .getAlbumName();
                                MyPlayer.getInstance(activity).mPlay(50,PlayRuntimeVariable.CurrentPlayType.LIVE,"",1);
                                mHandler.sendEmptyMessageAtTime(103,1 * 1000);

                            }else{
                                if(DialogUtils.isShowWaitDialog()){
                                    DialogUtils.dismissDialog();
                                }
                            }
                            dialog2.cancel();
                        }
                    });

                    break;
                default:
                    break;
            }
        } else {
            // The remote path: live albums are sent by URL, while album plays need the song list
            // first, so both end in a background thread that reports with 103 or 104.
            if ("4".equals(playAlbum.getType())) {
                playCloundZhibo(playAlbum
                        .getPlayUrl());
            } else if(playFlag == 0) {
               getZhuanJiXQ();//获取专辑详情
            }
        }


    }

    /**
     * Both branches return curIndex / 20 with integer division; for example 0 gives 0, 20 gives 1
     * and 45 gives 2.
     */
    private int getCurentPage(int curIndex) {
        int pageNumber = 0;
        if(curIndex % 20 == 0)
        {
            pageNumber = curIndex/20;
        }
        else
        {
            pageNumber = curIndex/20;
        }
        return pageNumber;
    }

    /**
     * Start position within the song list passed to local and remote playback; this file only
     * writes it when pressIndex is non-zero.
     */
    int index = 0;

    //专辑详情接口
    public void getZhuanJiXQ(){
        // The stored "devid" goes into the request only when it is non-empty. The callback copies
        // the songs, reads the "count" entry of the reply map and builds a five-song JSON around
        // pressIndex, then plays locally or on the remote device; a failed or empty reply sends
        // 104.
        String deviceId = SharePreferenceDataUtil.getSharedStringData(activity, "devid");
        RequestParam rp = new RequestParam();
        // The album id, provider code and page index are filled only for album plays; page index 0
        // comes from getCurentPage(0).
        if( playFlag == 0){
            rp.setPid(playAlbum.getAlbumId());
            rp.setProviderCode(playAlbum.getProviderId());
            int pageIndex = getCurentPage(0);
            rp.setPageIndex(""+pageIndex);
            if(StringUtils.isNotEmpty(deviceId)){
                rp.setDevId(deviceId);
            }
        }

        AlbumDetailsUtil albumUtil = new AlbumDetailsUtil();
        albumUtil.setAlbumdetails(new AlbumDetailsUtil.AlbumDetails() {
            public void setAlbumDetails(JsonResult<SingleSong> jsonList,
                                        boolean isSuccess) {

                // A null jsonList counts as failure even when the request itself succeeded.
                if (isSuccess) {
                    if (jsonList != null) {
                        List<SingleSong> songlist = new ArrayList<SingleSong>();
                        songlist.clear();
                        songlist.addAll(jsonList.getList());

                        String songCount = jsonList.getRetMap().get("count");
                        int pressIndex = 0;
                        if (playFlag == 0) {
                            pressIndex = 0;
                        }

                        // pressIndex is 0 on this path, so the JSON is built from the first song.
                        String songJson = SongJsonUtil.getFiveSongJson(songlist,pressIndex);
                        if (pressIndex != 0) {
                            index = pressIndex;
                        }

                        // The shared current-song list is replaced only when songs came back, so
                        // an empty album keeps the previous list.
                        if(songlist!=null&&songlist.size()>0){
                            Constants.curSongList.clear();
                            Constants.curSongList.addAll(songlist);
                        }

                        // Local playback uses the 0-based index, while the remote call gets index
                        // + 1, so the first song is sent as position 1.
                        if(DeviceUtil.getInstance(activity).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)){
                            playLocalSong(songlist,index);
                        }else{
                            playNoDingYue(songJson, songCount, index + 1,songlist);
                        }
                    } else {
                        mHandler.sendEmptyMessage(104);
                    }
                } else {
                    mHandler.sendEmptyMessage(104);
                }

            }
        });
        albumUtil.getAbumDetails(rp);

    }

    //播放 （非定制） 专辑
    private void playNoDingYue(final String songsJson,final String songCount,final int index,final List<SingleSong> songlist) {
        // Runs the device lookup and the remote play call on a new thread and reports through
        // mHandler with 103 on success or 104 otherwise, including when no device is found for the
        // stored id.
        new Thread(new Runnable() {
            public void run() {
                boolean suc = false;
                String deviceId = SharePreferenceDataUtil.getSharedStringData(
                        activity, "devid");
                DeviceDisplay curDeviceInfo = FrameService
                        .getCurrentDevice(deviceId, false);
                // The provider and album names are URL-encoded with the single-argument
                // URLEncoder.encode, which uses the platform default charset; an empty name is
                // sent as "".
                String preName = "";
                // An empty songlist skips playback and reports failure, because get(0) is read
                // for the provider name.
                if (curDeviceInfo != null && playFlag == 0 && !songlist.isEmpty()) {
                    if (StringUtils.isNotEmpty(songlist.get(0).getProviderName())) {
                        preName = URLEncoder.encode(songlist.get(0)
                                .getProviderName());
                    }
                    String columnName = "";
                    if (StringUtils.isNotEmpty(playAlbum.getAlbumName())) {
                        columnName = URLEncoder.encode(playAlbum
                                .getAlbumName());
                    }
                    // The call gets the album's provider and album ids, the encoded names, the
                    // five-song JSON, the 1-based start position, a fixed 0 and the song count
                    // from the reply.
                    suc = DeviceControlImpl.getInstance(curDeviceInfo.getDevice().getDeviceid()).playSpecial(playAlbum.getProviderId(), preName, playAlbum.getAlbumId(),columnName, songsJson, index, 0, songCount);
                }
                if (suc) {
                    Message msg = new Message();
                    msg.what = 103;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 104;
                    mHandler.sendMessage(msg);
                }

            }
        }).start();
    }

    /**
     * Moves the view along an arc from (startX, startY) to (endX, endY): X changes at a steady
     * rate while Y speeds up, and both share the given duration. dj_play is visible only while the
     * animation runs, and the play page is opened right after the animation starts, not when it
     * ends.
     */
    public void startAnimation(View view,int startX,int startY,int endX,int endY,long duration){

        // false means each child keeps its own interpolator, which is what gives the linear X and
        // accelerating Y motion.
        AnimationSet set = new AnimationSet(false);
        TranslateAnimation translateAnimationX = new TranslateAnimation(
                startX, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator()); // 不停顿
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                startY, endY);
        translateAnimationY
                .setInterpolator(new AccelerateInterpolator()); // 加速

        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);

        //动画执行时间
        set.setDuration(duration);

        set.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationStart(Animation animation) {
                dj_play.setVisibility(View.VISIBLE);
            }
            public void onAnimationRepeat(Animation animation) { }
            public void onAnimationEnd(Animation animation) {
                dj_play.setVisibility(View.INVISIBLE);
            }
        });

        view.startAnimation(set);
        GoToPlayPageUtil.gotoPlayPage(activity);

    }


    /**
     * 本地播放歌曲
     * **/
    private void playLocalSong(final List<SingleSong> songlist,final int pos) {
        // Does nothing for a null or empty list. The first mPlay call with the activity returns
        // the same 0, 1 or 2 codes as the live path; each play branch copies the list into
        // Constants, fills the current-song fields from songlist[pos] and playAlbum, and calls
        // mPlay with 1 to start.
        if (songlist != null && songlist.size() > 0) {
            // Mode 51 with ON_DEMAND is used here, against mode 50 with LIVE on the live path.
            int isd = MyPlayer.getInstance(getActivity()).mPlay(51,PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,"",getActivity());
            switch (isd) {
                case 0:
                    Constants.curSongList.clear();
                    Constants.curSongList.addAll(songlist);

                    Constants.curSong = songlist.get(pos);
                    Constants.curColumnId = playAlbum.getAlbumId();
                    Constants.curColumnName = playAlbum.getAlbumName();
                    Constants.curProCode = songlist.get(pos).getProviderCode();
                    Constants.curProName = songlist.get(pos).getProviderName();
                    Constants.curPlayLogo = playAlbum.getLogo();
                    Constants.curSongUrl = songlist.get(pos).getPlayUrl();
                    Constants.curSongName = songlist.get(pos).getSongName();

                    MyPlayer.getInstance(getActivity()).mPlay(51,PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,"",1);

                    break;
                case 1:
                    FlowRemindDialog dialog = new FlowRemindDialog(
                            getActivity(), R.style.remind_DialogTheme, 1);
                    dialog.show();

                    Constants.curSongList.clear();
                    Constants.curSongList.addAll(songlist);

                    Constants.curSong = songlist.get(pos);
                    Constants.curColumnId = playAlbum.getAlbumId();
                    Constants.curColumnName = playAlbum.getAlbumName();
                    Constants.curProCode = songlist.get(pos).getProviderCode();
                    Constants.curProName = songlist.get(pos).getProviderName();
                    Constants.curPlayLogo = playAlbum.getLogo();
                    Constants.curSongUrl = songlist.get(pos).getPlayUrl();
                    Constants.curSongName =songlist.get(pos). getSongName();

                    MyPlayer.getInstance(getActivity()).mPlay(51,PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,"",1);

                    break;
                case 2:
                    final FlowRemindDialog dialog2 = new FlowRemindDialog(
                            getActivity(), R.style.remind_DialogTheme, 0);
                    dialog2.show();
                    dialog2.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener(){
                        public void SetClick(boolean isOk) {
                            if(isOk){

                                Constants.curSongList.clear();
                                Constants.curSongList.addAll(songlist);

                                Constants.curSong = songlist.get(pos);
                                Constants.curColumnId = playAlbum.getAlbumId();
                                Constants.curColumnName = playAlbum.getAlbumName();
                                Constants.curProCode = songlist.get(pos).getProviderCode();
                                Constants.curProName = songlist.get(pos).getProviderName();
                                Constants.curPlayLogo = playAlbum.getLogo();
                                Constants.curSongUrl = songlist.get(pos).getPlayUrl();
                                Constants.curSongName = songlist.get(pos).getSongName();

                                MyPlayer.getInstance(getActivity()).mPlay(51,PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,"",1);

                            }else{
                                if(DialogUtils.isShowWaitDialog()){
                                    DialogUtils.dismissDialog();
                                }
                            }
                            dialog2.cancel();
                        }
                    });
                    break;

            }
            // The wait dialog is closed right after the switch, so in case 2 it is already gone
            // while the confirmation dialog waits for an answer.
            if (DialogUtils.isShowWaitDialog()) {
                DialogUtils.dismissDialog();
            }
        }
    }

    /**
     * Sends a live stream URL to the device stored under "devid" on a new thread; a missing or
     * offline device is logged and reported as failure, and the outcome arrives as 103 or 104.
     */
    private void playCloundZhibo(final String playUrl) {
        new Thread(new Runnable() {
            public void run() {
                boolean suc = false;
                String deviceId = SharePreferenceDataUtil
                        .getSharedStringData(activity, "devid");
                DeviceDisplay device = FrameService.getCurrentDevice(
                        deviceId, false);
                // Online state is checked before playing, which the album path in playNoDingYue
                // does not do.
                if (device != null && !device.isOffLine()) {
                    suc = DeviceControlImpl.getInstance(deviceId).play(
                            playUrl);
                } else {
                    Log.i("player111", "没有播放...");
                }
                if (suc) {
                    Message msg = new Message();
                    msg.what = 103;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 104;
                    mHandler.sendMessage(msg);
                }

            }
        }).start();
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment; the background play threads post to it. Codes: 101 render loaded data, 103
     * play succeeded, 104 play failed with a toast, 105 drop the ad rows, 1001 reload.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
			switch (msg.what) {
                case 101:
                    Init_Data();//加载类型
                    loadAdData();//广告
                    loadBespoke();
                    loadChoiceTypeData();
                    choicenessDataContianer.setVisibility(View.VISIBLE);
                    loadFailLly.setVisibility(View.INVISIBLE);
                    // The dialog is closed only while the activity is not finishing.
                    if (DialogUtils.isShowWaitDialog() && !activity.isFinishing()) {
                        DialogUtils.dismissDialog();
                    }

                    if (scrollview != null) {
                        scrollview.smoothScrollTo(0, 0);
                    }

                    vflow.setFocusable(true);
                    vflow.setFocusableInTouchMode(true);
                    vflow.requestFocus();

                    // Refreshes the second fragment in Tab1Fragment.fragments after each render;
                    // the cast requires it to be an EventListFragment.
                    if(Tab1Fragment.fragments.size() >= 2){
                        MyLog.i("server_port", "刷新福利》》");
                        ((EventListFragment)Tab1Fragment.fragments.get(1)).showData();
                    }else{
                        MyLog.i("server_port", "刷新福利》》无");
                    }

                    break;
                case 103://播放成功
                    if (DialogUtils.isShowWaitDialog()) {
                        DialogUtils.dismissDialog();
                    }
                    break;

                case 104://播放失败
                    if (DialogUtils.isShowWaitDialog()) {
                        DialogUtils.dismissDialog();
                    }
                    Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
                    break;
                case 105:
                    // Removes type "11" rows by index while moving forward, then rebuilds the
                    // adapter; the list height is not recomputed here.
                    for(int i = 0;i<typeAllList.size();i++){
                        if(typeAllList.get(i).getType().equals("11")){
                            MyLog.i("server_port", "删除》》"+i);
                           typeAllList.remove(i);
                        }
                    }
                   // An empty slot id is passed instead of slotId_3, together with the same feed
                   // and list.
                   typeAdapter = new ChoicenessTypeAdapter(activity,"",feed,typeAllList);
                   choiceTypeListView.setAdapter(typeAdapter);
                   typeAdapter.notifyDataSetChanged();
                 break;
                // Sent by other code through the handler registered with CntCenteApp to rerun the
                // data request.
                case 1001:
                    getChoicenessData();
                    break;

			}
        }
    };

    @Override
    public void onClick() {

    }

    /**
     * Feed manager status callback that only logs: 0 is a failure (logged only while attached), 1
     * means real-time data is ready and 2 means cached data is ready; other codes are ignored and
     * any exception is swallowed.
     */
    public void onComplete(int status, String errorMsg) {
        try {
            if (0 == status && getActivity() != null) {
                Log.i("Feeds", String.format("推广位[%s]获取数据失败，将无法获取Feed.", slotId_2));
            } else if (1 == status) {
                Log.i("Feeds", String.format("推广位[%s]的实时数据已经准备好", slotId_2));
            }else if (2 == status) {
                Log.i("Feeds", String.format("推广位[%s]的缓存数据已经准备好", slotId_2));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stored before being applied so the next successful load can mark the playing tile again
     * against the new album list.
     */
    public void setPlayState(String playUrl,int type,String id) {
        this.type = type;
        this.playUrl = playUrl;
        this.id = id;
        MyLog.i("server_port","播放变动>>>"+playUrl+"<<<>>>"+type);

        // Applies the state to the current tiles at once; with an empty album list this clears
        // every indicator.
        loadBespokeVoid(playUrl,type,id );
    }


    /**
     * Toggles playback of what is already playing, for taps on the tile marked by nowPosition. On
     * the local player type 1 pauses; any other type resumes with the current play mode and type,
     * tagged "local" when Constants.curLocalMusic is "local". On a remote device a PlayTask does
     * the pause or resume off the calling thread.
     */
    public void Play_Song(){
        if (!DialogUtils.isShowWaitDialog()) {
            DialogUtils.showWaitDialog(activity,
                    "加载中...", -1);
        }

        // The result codes 0, 1 and 2 below mean the same as in playAlbumOrSong: play, play after
        // a mode 1 notice, or ask first.
        if (DeviceUtil.getInstance(activity).getCurDeviceId()
                .equals(Constants.LOCAL_PLAY_FLAG)) {
            // The pause path closes the wait dialog itself because it returns before the shared
            // dismissal at the end.
            if (type == 1) {
                MyPlayer.getInstance(activity).mPause();
                if (DialogUtils.isShowWaitDialog()) {
                    DialogUtils.dismissDialog();
                }
            } else {

                // curLocalMusic is compared by calling equals on it, so it must be non-null when
                // this path is reached.
                if (Constants.curLocalMusic.equals("local")) {
                    ZhiBo zhibo = new ZhiBo();
                    int i = MyPlayer.getInstance(activity).mPlay(
                            PlayRuntimeVariable.curPlayMode,
                            PlayRuntimeVariable.currentPlayType, "local",
                            activity);
                    switch (i) {

                        case 0:
                            MyPlayer.getInstance(activity).mPlay(
                                    PlayRuntimeVariable.curPlayMode,
                                    PlayRuntimeVariable.currentPlayType,
                                    "local", 1);
                            break;
                        case 1:
                            MyPlayer.getInstance(activity).mPlay(
                                    PlayRuntimeVariable.curPlayMode,
                                    PlayRuntimeVariable.currentPlayType,
                                    "local", 1);
                            break;

                        case 2:
                            final FlowRemindDialog dialog = new FlowRemindDialog(
                                    activity, R.style.remind_DialogTheme, 0);
                            dialog.show();
                            dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener(){
                                public void SetClick(boolean isOk) {
                                    if(isOk){
                                        MyPlayer
                                                .getInstance(activity)
                                                .mPlay(
                                                        PlayRuntimeVariable.curPlayMode,
                                                        PlayRuntimeVariable.currentPlayType,
                                                        "local", 1);
                                    }else{
                                        if(DialogUtils.isShowWaitDialog()){
                                            DialogUtils.dismissDialog();
                                        }
                                    }
                                    dialog.cancel();
                                }
                            });
                            break;

                    }
                } else {
                    ZhiBo zhibo = new ZhiBo();
                    int i = MyPlayer.getInstance(activity).mPlay(
                            PlayRuntimeVariable.curPlayMode,
                            PlayRuntimeVariable.currentPlayType, "", activity);
                    switch (i) {
                        case 0:
                            MyPlayer.getInstance(activity).mPlay(
                                    PlayRuntimeVariable.curPlayMode,
                                    PlayRuntimeVariable.currentPlayType, "", 1);
                            break;
                        case 1:

                            FlowRemindDialog dialog = new FlowRemindDialog(
                                    activity, R.style.remind_DialogTheme, 1);
                            dialog.show();
                            MyPlayer.getInstance(activity).mPlay(
                                    PlayRuntimeVariable.curPlayMode,
                                    PlayRuntimeVariable.currentPlayType, "", 1);
                            break;

                        case 2:
                            final FlowRemindDialog dialog2 = new FlowRemindDialog(
                                    activity, R.style.remind_DialogTheme, 0);
                            dialog2.show();
                            dialog2
                                    .setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                                        public void SetClick(boolean isOk) {
                                            if(isOk){
                                                MyPlayer
                                                        .getInstance(activity)
                                                        .mPlay(
                                                                PlayRuntimeVariable.curPlayMode,
                                                                PlayRuntimeVariable.currentPlayType,
                                                                "", 1);
                                            }
                                            dialog2.cancel();
                                        }
                                    });
                            break;
                    }
                }

                if (DialogUtils.isShowWaitDialog()) {
                    DialogUtils.dismissDialog();
                }
            }
        } else {

            // The type is passed as a string: "1" pauses the remote device and any other value
            // toggles it with playpause.
            new PlayTask().execute(new String[]{type+""});
        }
    }

    /**
     * doInBackground runs on a worker thread and returns the device call's result; onPostExecute
     * closes the wait dialog whether it succeeded or not, so no failure message is shown here.
     */
    public class PlayTask extends AsyncTask<String, Void, Boolean> {
        protected Boolean doInBackground(String... params) {
            boolean suc = false;
            // params[0] comes from type, so the default -2 takes the playpause branch.
            if (params[0].equals("1")) {
                suc = DeviceControlImpl.getInstance(getCurDeviceId()).pause();
            } else
                suc = DeviceControlImpl.getInstance(getCurDeviceId())
                        .playpause();
            return suc;
        }

        protected void onPostExecute(Boolean result) {
            if (DialogUtils.isShowWaitDialog()) {
                DialogUtils.dismissDialog();
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Reads the stored "devid" preference on each call, so a device change between taps is picked
     * up.
     */
    private String getCurDeviceId() {
        String deviceId = SharePreferenceDataUtil.getSharedStringData(activity,
                "devid");
        return deviceId;
    }



}
