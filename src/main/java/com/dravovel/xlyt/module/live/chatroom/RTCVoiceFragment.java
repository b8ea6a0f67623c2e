/*
 * Controls the current user's own voice while connected: tapping the wave view toggles mute, and
 * tapping the action text leaves. Room id, listener and mute state live in static fields, so they
 * outlast a single fragment, and a new fragment reopens in the last state the server confirmed. A
 * mute toggle tells the listener at once but updates mMuteType only when the server accepts it.
 * Leaving tells the listener only after the server call succeeds.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.rtc.RTCApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.view.WaveView;
import com.qiniu.droid.rtc.QNRTCManager;

public class RTCVoiceFragment extends AppFragment implements View.OnClickListener {
    private static QNRTCManager mManager;
    @Bind(R.id.iv_voice) WaveView ivVoice;
    @Bind(R.id.tv_action) TextView tvAction;
    @Bind(R.id.iv_voice_circle) ImageView ivVoiceCircle;

    private static String mRoomId="";
    /**
     * "0" means unmuted and "2" muted, as the click handler shows, and switchMuteState ignores
     * "1".
     */
    private static String mMuteType="0";
    private static RTCListener mListener;


    public static RTCVoiceFragment getInstance( QNRTCManager manager, String roomId, RTCListener rtcListener) {
        if (mManager == null) {
            mManager = manager;
        }
        RTCVoiceFragment fragment = new RTCVoiceFragment();
        mListener=rtcListener;
        mRoomId=roomId;
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rtc_layout_voice_control, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvAction.setOnClickListener(this);
        ivVoice.addWave();
        // A stored "2" shows the muted icon and leaves the wave stopped, and any other value
        // starts the animation.
        if (mMuteType.equals("2")){
            ivVoiceCircle.setImageResource(R.drawable.ic_rtc_voice_muted);
        }else {
            ivVoice.start();
        }
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMuteType.equals("2")){//静音状态
                    switchMuteState("0");
                    // The icon changes at once, but mMuteType changes only in the server callback,
                    // so until that response arrives another tap sends the same request again.
                    ivVoiceCircle.setImageResource(R.drawable.ic_rtc_voice_unmuted);
                }else if (mMuteType.equals("0")){
                    switchMuteState("2");
                    ivVoiceCircle.setImageResource(R.drawable.ic_rtc_voice_muted);
                }
            }
        });
    }

    private void switchMuteState(String muteType) {
        // Example: a tap while mMuteType is "0" calls this with "2", which sends "6" and tells the
        // listener true. On success it sets mMuteType to "2" and stops the wave.
        if (!muteType.equals("1")){
            String muteStr = "";
            if (muteType.equals("2")){//静音
                muteStr="6";
                mListener.switchMuteState(true);
            }else if (muteType.equals("0")){
                muteStr="7";
                mListener.switchMuteState(false);
            }
            // The anonymous callback needs an effectively final copy to know which request it is
            // answering.
            final String finalMuteStr = muteStr;
            new RTCApi().setUserStatusControl(getActivity(), muteStr, mRoomId, UserInfo.getUser().getId(),
                    new CallBack<RTCQueueListBean>(getActivity()) {
                        @Override
                        public void onNull() {
                            super.onNull();

                        }

                        @Override
                        public void onResultOk(RTCQueueListBean result) {
                            super.onResultOk(result);
                            if ("6".equals(finalMuteStr)) {//静音
                                mMuteType="2";
                                // The null checks cover a response that arrives after
                                // onDestroyView has unbound the views. isWave keeps stop and start
                                // from being repeated on a wave already in that state.
                                if (ivVoice != null && ivVoice.isWave()){
                                    ivVoice.stop();
                                }

                            }else if ("7".equals(finalMuteStr)){
                                mMuteType="0";
                                if (ivVoice != null && !ivVoice.isWave()){
                                    ivVoice.start();
                                }
                            }

                        }
                    });

        }
    }

    public void exitRTC(){
        new RTCApi().leaveOnlineQueue(getActivity(), mRoomId, UserInfo.getUser().getId(),
                new CallBack<RTCQueueListBean>(getActivity()) {
                    @Override
                    public void onNull() {
                        super.onNull();

                    }

                    @Override
                    public void onResultOk(RTCQueueListBean result) {
                        super.onResultOk(result);
                        // The listener hears of the exit only after the server accepts it, and a
                        // failed call changes nothing in this fragment.
                        mListener.exitRTC();
                    }
                });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the action text is registered with this listener, in initView.
        if(view==tvAction){
            exitRTC();
        }

    }
}
