/*
 * Top bar that inflates R.layout.top_view and shows the current device's name with an online,
 * offline or telnet prefix, along with a play animation, a firmware red dot and a device-picker
 * entry. Broadcast receivers reload the current device from FrameService and post message codes to
 * mHandler, which updates the arrow, the name text and the ChangeIamge listener. Firmware
 * availability comes from an HTTP POST whose reply sets hardUpdateUrl and then runs isShowRedDot.
 * Receivers are registered in onAttachedToWindow and removed in onDetachedFromWindow. Setting flag
 * to 105 hides the extras and makes the picker click finish the host activity.
 */
package com.dravovel.scyt.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.cloudbox.deviceinfo.DeviceInfoListener;
import com.hzlh.cloudbox.model.SoundBoxInfo;
import com.dravovel.scyt.R;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.device.DeviceListActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.UpdateItem;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.setting.AboutMeParseUtil;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.TimerUtils;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * The context passed to the constructor must be an Activity, because both picker paths cast cxt to
 * Activity to finish it or to start DeviceListActivity.
 */
public class TopView extends LinearLayout {
    private Context cxt;
    
    private RelativeLayout menues ;
    
    private ImageView musichtml_back_html;
    private ImageView menueImg;
    private ImageView playImg;
    private ImageView topArrowImg;
    private LinearLayout playDiskLly;
    private TextView devNameTxt;
    private ImageView firmwareRedDot;
    private TextView device_name_txts;
    private LinearLayout deviceLly;
    private ChangeIamge changeIamge;
    private TopCallBack callback = null;
    /**
     * Stays -1 until setFlag is called. 105 is the only value the code tests: it picks the top_up
     * arrow, hides the extras and red dot, and turns the picker click into finishing the activity.
     */
    private int flag = -1;
    /**
     * Read from shared preferences under the device id followed by "telnet". It is only consulted
     * for an offline device, where true selects code 103 instead of 102.
     */
    private boolean isTelnet = false;
    private DeviceDisplay device = null;
    private String proCode;
    private DeviceOffLineReceiver deviceReceiver  = null;
    private DeviceUpdateStateReceiver devUpdateStateReceiver = null;
    private AnimationDrawable animationDrawable = null;
    /**
     * An empty value means no firmware update is known; a non-empty url from the version reply
     * makes isShowRedDot show the dot.
     */
    private String hardUpdateUrl = "";
    /**
     * Holds the last play info for the current device, set by PlayMsgInfoReceiver. It stays null
     * until the first play broadcast, so startOrStopAnim keeps the animation stopped until then.
     */
    private SoundBoxInfo soundbox = null;
    private PlayMsgInfoReceiver playInfoReceiver  = null;
    private int index = 0;

    /**
     * Messages are queued on the looper of the constructing thread, so codes posted from the
     * constructor run only after construction has found every view. In every device case the arrow
     * icon depends only on flag.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 101:
                // Online device: the name is shown bare and the listener gets type 1 when the
                // current id equals Constants.LOCAL_PLAY_FLAG; otherwise the online_txt prefix is
                // added and the type is 2.
                if(device.getDevice() != null){
                    if(flag == 105){
                        topArrowImg.setBackgroundResource(R.drawable.top_up);
                    }else{
                        topArrowImg.setBackgroundResource(R.drawable.top_down);
                    }
                    if(DeviceUtil.getInstance(cxt).getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)){
                        devNameTxt.setText(device.getDevice().getDeviceName());
                        if(changeIamge != null){
                            changeIamge.setType(1);
                        }
                    }else{
                        devNameTxt.setText(cxt.getResources().getString(R.string.online_txt) + device.getDevice().getDeviceName());
                        if(changeIamge != null){
                            changeIamge.setType(2);
                        }
                    }
                }
                break;
            // Offline device without the telnet preference: the offline_txt prefix is added and
            // the listener gets type 4.
            case 102:
                if(device != null){
                    if(flag == 105){
                        topArrowImg.setBackgroundResource(R.drawable.top_up);
                    }else{
                        topArrowImg.setBackgroundResource(R.drawable.top_down);
                    }
                    if(changeIamge != null){
                        changeIamge.setType(4);
                    }
                    devNameTxt.setText(cxt.getResources().getString(R.string.offline_txt)+
                                         device.getDevice().getDeviceName());
                }
                break;
                
            // Offline device whose telnet preference is true: the telnet_txt prefix is added, the
            // text turns black and the listener gets type 3.
            case 103:
                if(device.getDevice() != null){
                    if(flag == 105){
                        topArrowImg.setBackgroundResource(R.drawable.top_up);
                    }else{
                        topArrowImg.setBackgroundResource(R.drawable.top_down);
                    }
                    if(changeIamge != null){
                        changeIamge.setType(3);
                    }
                    devNameTxt.setText(cxt.getResources().getString(R.string.telnet_txt)+
                                        device.getDevice().getDeviceName());
                    devNameTxt.setTextColor(cxt.getResources().getColor(R.color.black));
                }
                break;
                
            // Shows the bare device name and reports type 5, with the same arrow choice as the
            // other device cases.
            case 104:
                if(device.getDevice() != null){
                    if(flag == 105){
                        topArrowImg.setBackgroundResource(R.drawable.top_up);
                    }else{
                        topArrowImg.setBackgroundResource(R.drawable.top_down);
                    }
                    if(changeIamge != null){
                        changeIamge.setType(5);
                    }
                    devNameTxt.setText(device.getDevice().getDeviceName());
                }
                break;
                
            // Picker mode: the menu, play icon and disk are hidden and the animation is stopped.
            // The dot is hidden here too, and isShowRedDot keeps it hidden for flag 105, so a late
            // firmware reply cannot bring it back.
            case 105:
                topArrowImg.setBackgroundResource(R.drawable.top_up);
                menueImg.setVisibility(View.INVISIBLE);
                stopAnim();
                playImg.setVisibility(View.GONE);
                playDiskLly.setVisibility(View.GONE);
                firmwareRedDot.setVisibility(View.INVISIBLE);
                break;
                
            // Resets only the listener to type 1, leaving the name text and arrow untouched.
            case 106:
                if(changeIamge != null){
                    changeIamge.setType(1);
                }
                break;
            }
            
        };
    };
    

    
    /**
     * Switches the bar to a titled page: the back icon shows, the menu and device row hide, and
     * top_name goes into device_name_txts. setSpecialCancel reverses exactly these four views.
     */
    public void setSpecial(String top_name){
        musichtml_back_html.setVisibility(View.VISIBLE);
        menues.setVisibility(View.GONE);
        device_name_txts.setVisibility(View.VISIBLE);
        device_name_txts.setText(top_name);
        deviceLly.setVisibility(View.GONE);
        
    }
    
    public void setSpecialCancel(){
        musichtml_back_html.setVisibility(View.GONE);
        menues.setVisibility(View.VISIBLE);
        deviceLly.setVisibility(View.VISIBLE);
        device_name_txts.setVisibility(View.GONE);
    }
    
    public interface TopCallBack{
        void onMenueClick();
    }

    public void setCallBack(TopCallBack callback){
        this.callback = callback;
    }
    
    /**
     * The order of steps matters. The views are found first. Next the device named by the "devid"
     * preference is loaded and its state is posted to mHandler. Then the firmware check or red dot
     * runs, and finally the animation setup and devchange broadcast. device_name_txts is looked up
     * last, after everything else.
     */
    public TopView(Context ct, AttributeSet attrs) {
        super(ct,attrs);
        cxt = ct;
        LayoutInflater  inflater = 
            (LayoutInflater)ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.top_view, this);
        
        //侧边框菜单
        menueImg = (ImageView)findViewById(R.id.menue_img);
        menueImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is null until setCallBack is called, so it must be set before the menu
                // image can be tapped.
                callback.onMenueClick();
            }
        });
        
        //音乐娱乐返回
        musichtml_back_html = (ImageView) findViewById(R.id.musichtml_back_html);
        
        //侧边框菜单栏
        menues = (RelativeLayout)findViewById(R.id.menues);
        //正在播放
        playImg = (ImageView)findViewById(R.id.play_img);
        //下拉箭头
        topArrowImg = (ImageView)findViewById(R.id.top_arrow);
        //碟图
        playDiskLly = (LinearLayout)findViewById(R.id.play_disk_lly_1);
        //设备选择
        deviceLly = (LinearLayout)findViewById(R.id.device_name_lly);
        //设备名称
        devNameTxt = (TextView)findViewById(R.id.device_name_txt);
        deviceLly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                 // This listener and Open share the same logic, and both act only when
                 // TimerUtils.isRepeatTooShort() returns true.
                 if(TimerUtils.isRepeatTooShort())
                 {
                    // With flag 105, a tap finishes the host activity with the new_push_up_out
                    // exit animation instead of opening the list.
                    if(flag == 105){
                        stopAnim();
                        ((Activity)cxt).finish();
                        ((Activity)cxt).overridePendingTransition(0,R.anim.new_push_up_out);
                    }else{
                        // Otherwise the visit is logged to both trackers, the animation is stopped
                        // and DeviceListActivity is started for result with request code 200.
                        // proCode is passed along and is null if setProCode was never called.
                        MobclickAgent.onEvent(cxt, "user_action_localEdit");
                        UploadUserAction.MobileAppTracker("设备下拉选择","app_interface","visitDevices", cxt);

                        stopAnim();
                        Intent intent = new Intent(cxt, DeviceListActivity.class);
                        intent.putExtra("proCode", proCode);
                        ((Activity)cxt).startActivityForResult(intent, 200);
                        ((Activity)cxt).overridePendingTransition(R.anim.new_push_up_in,0);
                    }
                 }
            }
        });
        
        //当前设备
        device = FrameService.getCurrentDevice(SharePreferenceDataUtil.getSharedStringData(cxt, "devid"),true);

        //设备是否在线
        if(device != null){
            // An offline device is split by the telnet preference (true posts 103, false posts
            // 102); an online device posts 101.
            isTelnet = SharePreferenceDataUtil.getSharedBooleanData(cxt, device.getDevice().getDeviceid()+"telnet");
            if(device.isOffLine()){
                if(isTelnet){
                    Message msg = new Message();
                    msg.what = 103;
                    mHandler.sendMessage(msg);
                }else{
                    Message msg = new Message();
                    msg.what = 102;
                    mHandler.sendMessage(msg);
                }
            }else{
                Message msg = new Message();
                msg.what = 101;
                mHandler.sendMessage(msg);
            }
        }
        //固件升级小红点
        firmwareRedDot = (ImageView)findViewById(R.id.firmware_red_dot);
        // The firmware query runs whenever a device is known. Without a device, the dot depends
        // only on the "isnewmsg" preference, because hardUpdateUrl is still empty.
        if(device != null){
            sendDeviceVersionReq(device.getDevice().getModel(), 
                    device.getDevice().getHwvers(),device.getDevice().getSoftvers());
        }else{
            isShowRedDot();
        }
        
		//动画初始化
        if(playImg != null && animationDrawable == null){
            // Assumes play_img's drawable is an AnimationDrawable. Looping is forced so that
            // start() repeats until stopAnim is called.
            animationDrawable = (AnimationDrawable) playImg.getDrawable();
            animationDrawable.setOneShot(false);
        }  
        // soundbox is still null at this point, so this call always stops the animation; it can
        // only start after a play broadcast arrives.
        startOrStopAnim();
        sendDevChange();
        
        device_name_txts=(TextView) findViewById(R.id.device_name_txts);
    }
    
   private void sendDevChange()
    {
        // Sends the action cloundbox.play.devchange with no extras, once per constructed view.
        Intent infoIntent = new Intent("cloundbox.play.devchange");
        cxt.sendBroadcast(infoIntent);
    }
    
    
    /**
     * Runs the same branch as the device-row click, for callers that open the picker from code.
     */
    public void Open(){
        if(TimerUtils.isRepeatTooShort())
        {
           if(flag == 105){
               stopAnim();
               ((Activity)cxt).finish();
               ((Activity)cxt).overridePendingTransition(0,R.anim.new_push_up_out);
           }else{
               MobclickAgent.onEvent(cxt, "user_action_localEdit");
               UploadUserAction.MobileAppTracker("设备下拉选择","app_interface","visitDevices", cxt);

               stopAnim();
               Intent intent = new Intent(cxt, DeviceListActivity.class);
               intent.putExtra("proCode", proCode);
               ((Activity)cxt).startActivityForResult(intent, 200);
               ((Activity)cxt).overridePendingTransition(R.anim.new_push_up_in,0);
           }
        } 
    }
  
   /**
    * Each receiver is created and registered only while its field is null, so repeated calls never
    * register it twice. unregisterReceiverTopView nulls the fields, so registration and
    * unregistration can alternate across attach and detach cycles.
    */
   public void registerReceiverTopView() {
       if(deviceReceiver == null){
           //注册收发器
           deviceReceiver = new DeviceOffLineReceiver();
           IntentFilter infoFilter = new IntentFilter("android.offlinemsg.info");
           cxt.registerReceiver(deviceReceiver, infoFilter);
       }
       if(devUpdateStateReceiver == null){
           devUpdateStateReceiver = new DeviceUpdateStateReceiver();
           IntentFilter infoFilters = new IntentFilter("android.device.state");
           cxt.registerReceiver(devUpdateStateReceiver, infoFilters);
       }
       if(playInfoReceiver == null){
           //播放信息
           playInfoReceiver = new PlayMsgInfoReceiver();
           IntentFilter infoFilter = new IntentFilter("scyt_android.playmsg.info");
           cxt.registerReceiver(playInfoReceiver, infoFilter);
       }
   }
   
   public void unregisterReceiverTopView(){
       if(deviceReceiver != null){
           cxt.unregisterReceiver(deviceReceiver);
           deviceReceiver = null;
       }
       if(devUpdateStateReceiver != null){
           cxt.unregisterReceiver(devUpdateStateReceiver);
           devUpdateStateReceiver = null;
       }
       if(playInfoReceiver != null){
           cxt.unregisterReceiver(playInfoReceiver);
           playInfoReceiver = null;
       }
   }
    
   /**
    * Each attach re-syncs the animation, registers the receivers and re-queries the firmware, so
    * returning to a screen refreshes the dot.
    */
   protected void onAttachedToWindow() 
   {
       super.onAttachedToWindow();
       startOrStopAnim();
       registerReceiverTopView();
       if(device != null){
           sendDeviceVersionReq(device.getDevice().getModel(), 
                   device.getDevice().getHwvers(),device.getDevice().getSoftvers());
       }else{
           isShowRedDot();
       }
   }  
   
   protected void onDetachedFromWindow()
   {
       super.onDetachedFromWindow();
       unregisterReceiverTopView();
   }
   
   private class DeviceOffLineReceiver extends BroadcastReceiver {
       @Override
       public void onReceive(Context context, Intent intent) {
           // Reloads the device by DeviceUtil's current id rather than the "devid" preference. It
           // then posts the same 101, 102 or 103 choice as the constructor; if no device is found,
           // nothing is posted.
           device = FrameService.getCurrentDevice(DeviceUtil.getInstance(cxt).getCurDeviceId(), false);
           if(device != null){
               isTelnet = SharePreferenceDataUtil.getSharedBooleanData(context, device.getDevice().getDeviceid()+"telnet");
                   
               Message msg = new Message();
               if(device.offLine){
                   if(isTelnet){
                       msg.what = 103;
                   }else{
                       msg.what =102;
                   }
               }else{
                   msg.what = 101;
               }
               mHandler.sendMessage(msg);
           }
       }
   }

	private class DeviceUpdateStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		    // A device state change reloads the device by the "devid" preference. With no device,
		    // the stored url is cleared, so only "isnewmsg" can show the dot.
		    device = FrameService
					.getCurrentDevice(
							SharePreferenceDataUtil.getSharedStringData(cxt,
									"devid"), true);
		    if(device != null){
		        sendDeviceVersionReq(device.getDevice().getModel(), 
		                device.getDevice().getHwvers(),device.getDevice().getSoftvers());
			}else{
	            hardUpdateUrl = "";
	            isShowRedDot();
			}
		}
	}
    
    public int getFlag() {
        return flag;
    }

    public ChangeIamge getChangeIamge() {
        return changeIamge;
    }

    public void setChangeIamge(ChangeIamge changeIamge) {
        this.changeIamge = changeIamge;
    }

    /**
     * Only 105 triggers a UI change, posted through mHandler. Setting another value afterwards
     * does not restore the views that 105 hid.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        if(flag == 105){
            Message msg = new Message();
            msg.what = 105;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Posts boxModel, hardNo and softNo to the update path. On success the body, or "" when it is
     * null, is parsed by AboutMeParseUtil and handed to firmwareVersion. On failure the error is
     * only logged, leaving hardUpdateUrl and the dot as they were.
     */
    public void sendDeviceVersionReq(String mode,String hardNo,String softNo){        
        String url = HttpClentLinkNet.getInstants().getUpdateDevicePath();
        AjaxParams params = new AjaxParams();
        params.put("boxModel", mode);
        params.put("hardNo", hardNo);
        params.put("softNo", softNo);
        HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        String str = "";
                        if (t != null) {
                            str = String.valueOf(t);
                        }
                        TopView.this.firmwareVersion(AboutMeParseUtil
                                .getFirmwareVersion(str));
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                            String strMsg) {
                        Log.i("AboutMeActivity","获取固件信息失败！");
                        super.onFailure(t, errorNo, strMsg);
                    }
                });
    }
    
    /**
     * 更新固件信息
     * 
     * @param updateDev
     */
    private void firmwareVersion(JsonResult<UpdateItem> updateDev) {
        // The url entry of the reply's retMap decides the firmware part of the dot: any value that
        // StringUtils.isNotEmpty rejects leaves only "isnewmsg" able to show it.
        hardUpdateUrl = updateDev.getRetMap().get("url");
        isShowRedDot();
    }
    
    /**
     * The dot shows when a firmware url is known or the "isnewmsg" preference is true, but flag
     * 105 hides it in every case. Example: empty url, isnewmsg true and flag -1 give VISIBLE; the
     * same inputs with flag 105 give INVISIBLE.
     */
    public void isShowRedDot(){
        boolean isNewMsg = SharePreferenceDataUtil.getSharedBooleanData(cxt, "isnewmsg");
        if(StringUtils.isNotEmpty(hardUpdateUrl)){
            if(flag == 105){
                firmwareRedDot.setVisibility(View.INVISIBLE);
            }else{
                firmwareRedDot.setVisibility(View.VISIBLE);
            }
        }else if(isNewMsg){
            if(flag == 105){
                firmwareRedDot.setVisibility(View.INVISIBLE);
            }else{
                firmwareRedDot.setVisibility(View.VISIBLE);
            }
        }else{
            firmwareRedDot.setVisibility(View.INVISIBLE);
        }
    }

    
    public interface ChangeIamge{
        public void setType(int changeType);
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }
    
    /**
     * Fetches the drawable lazily if it was not set earlier. An animation that is already running
     * is not restarted.
     */
    public void startAnim(){
        if(animationDrawable != null){
            if(!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }else if(playImg != null){
            animationDrawable = (AnimationDrawable) playImg.getDrawable();
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
    }
    
    /**
     * Does nothing until a drawable has been fetched, so it can run before any start.
     */
    private void stopAnim(){
        if(animationDrawable != null){
            animationDrawable.stop();
        } 
    }
    
    /**
     * The animation runs only when play info exists, its device id is non-empty and equals
     * DeviceUtil's current id, that device is found and online, and its state is "PLAYING". Every
     * other path stops it. The local device variable shadows the field, so this check does not
     * change the device used for the name text.
     */
    private void startOrStopAnim(){
        DeviceDisplay device = FrameService.getCurrentDevice(DeviceUtil.getInstance(cxt).getCurDeviceId(), false);
        if(soundbox != null){
            if(StringUtils.isNotEmpty(soundbox.getDeviceid()) && soundbox.getDeviceid().equals(DeviceUtil.getInstance(cxt).getCurDeviceId())){
                if(device != null && !device.isOffLine()){
                    if ("PLAYING".equals(soundbox.getState())){
                        startAnim();
                    }else{
                        stopAnim();
                    }
                }else{
                    stopAnim();
                }
            }else{
                stopAnim();
            }
        }else{
            stopAnim();
        }
    }
    
    private class PlayMsgInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // If getCurrentPlayInfo returns null, the getDeviceid call throws and the empty
                // catch ignores it, so the animation keeps its current state until the next
                // broadcast.
                soundbox = DeviceInfoListener.getCurrentPlayInfo(DeviceUtil.getInstance(cxt).getCurDeviceId());
                if(DeviceUtil.getInstance(cxt).getCurDeviceId().equals(soundbox.getDeviceid())){
                    // Play info for another device leaves the animation as it is; only a match
                    // with the current id re-evaluates it.
                    index = 0;
                    startOrStopAnim();
                }
            } catch (Exception e) {
            }
        }

    }
}
