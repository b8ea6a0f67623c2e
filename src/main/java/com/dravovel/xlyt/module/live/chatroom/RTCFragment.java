/*
 * Hosts the mic-queue panel of a live room: a ViewPager with a queue tab, plus a voice-control tab
 * placed in front while the user is in the queue. The QNRTCManager, RTCListener and room id are
 * kept in static fields set by getInstance and handed to the child RTCQueueFragment and
 * RTCVoiceFragment. Callers set the queue state with setIsInQueue and then call showInQueue to add
 * or remove the voice tab. Server queue lists are pushed in through refreshData, and leaveQueue or
 * exitRTC leave the queue. The close button forwards to the listener and the cancel button leaves
 * the queue.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.rtc.RTCApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.view.tablayout.TabLayout;
import com.qiniu.droid.rtc.QNRTCManager;

import java.util.ArrayList;
import java.util.List;

public class RTCFragment extends AppFragment implements View.OnClickListener {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp_rtc)
    ViewPager vpRtc;
    @Bind(R.id.tv_queue_order)
    TextView tvQueueOrder;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.ll_queue)
    LinearLayout llQueue;
    @Bind(R.id.iv_close)
    ImageView ivClose;

    /**
     * Set only while still null, so the first manager passed to getInstance is kept for every
     * later instance; the listener and room id below are overwritten on each call.
     */
    private static QNRTCManager mManager;
    private static RTCListener mRtcListener;
    private static String mRoomId;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabsPagerAdapter pagerAdapter;

    private RTCQueueFragment rtcQueueFragment;
    private RTCVoiceFragment rtcVoiceFragment;
    private Activity activity;
    private boolean isInQueue = false;

    public static RTCFragment getInstance(QNRTCManager manager, RTCListener rtcListener, String ugcRoomId) {
        if (mManager == null)
            mManager = manager;
        RTCFragment f = new RTCFragment();
        mRtcListener = rtcListener;
        mRoomId = ugcRoomId;
        // The bundle is empty; the fragment's inputs live only in the static fields.
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rtc_layout_main, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void initView(View view) {
        // The lists are rebuilt from scratch whenever the view is created, starting with the queue
        // tab alone. showInQueue then adds the voice tab if needed, and it must run after
        // pagerAdapter exists because it notifies it.
        titleList.clear();
        fragments.clear();
        titleList.add("排麦列表");
        rtcQueueFragment = RTCQueueFragment.getInstance(mManager, mRtcListener, mRoomId);
        fragments.add(rtcQueueFragment);
        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), titleList, fragments, true);
        vpRtc.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(vpRtc);
        setTabCustomView(tablayout, vpRtc, titleList, 0);

        showInQueue();
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    public void setIsInQueue(boolean isInQueue) {
        this.isInQueue = isInQueue;
    }

    /**
     * 显示操作栏或队列
     */
    public void showInQueue() {
        // The size checks make repeated calls harmless: the voice tab is added only when one tab
        // exists and removed only when two or more do. While queued, applying is switched off in
        // the queue tab; when not queued it is switched back on and the tab strip is hidden.
        if (isInQueue && titleList.size() <= 1) {
            titleList.add(0, "声音控制");
            rtcVoiceFragment = RTCVoiceFragment.getInstance(mManager, mRoomId, mRtcListener);
            fragments.add(0, rtcVoiceFragment);
            pagerAdapter.notifyDataSetChanged();
            tablayout.setVisibility(View.VISIBLE);
            llQueue.setVisibility(View.GONE);
            rtcQueueFragment.setCanApply(false);
        } else if (!isInQueue && titleList.size() >= 2) {
            titleList.remove(0);
            fragments.remove(0);
            llQueue.setVisibility(View.GONE);
            tablayout.setVisibility(View.GONE);
            pagerAdapter.notifyDataSetChanged();
            rtcQueueFragment.setCanApply(true);
        }
    }

    /**
     * 后台返回数据
     *
     * @param queueList
     */
    public void refreshData(List<RTCQueueListBean.RTCQueueBean> queueList) {
        if (queueList != null && queueList.size() > 0) {
            for (int i = 0; i < queueList.size(); i++) {
                // The displayed place is 1-based, e.g. index 2 shows as third. If the user appears
                // more than once the last match wins, and if absent the text is left unchanged.
                if (queueList.get(i).getUserId().equals(UserInfo.getUser().getId())) {
                    tvQueueOrder.setText("排麦中，当前排在第" + (i + 1) + "位");
                }
            }
        }

        // The list is forwarded even when null or empty.
        rtcQueueFragment.refreshQueue(queueList);
    }

    /**
     * 申请连麦
     */
    public void applyRTC() {
        if (rtcQueueFragment != null)
            rtcQueueFragment.applyRTC();
    }

    public void leaveQueue() {
        // A signed-out user gets the login screen instead of a server call.
        if (!UserInfo.isLogin())
            startActivity(new Intent(activity, LoginActivity.class));
        else
            new RTCApi().leaveQueue(activity, "0", mRoomId, UserInfo.getUser().getId(), new CallBack<RTCQueueListBean>(activity) {
                @Override
                public void onNull() {
                    super.onNull();
                }

                @Override
                public void onResultOk(RTCQueueListBean result) {
                    super.onResultOk(result);
                    // The views may already be unbound by onDestroyView when the response arrives,
                    // hence the null checks.
                    if (llQueue != null)
                        llQueue.setVisibility(View.GONE);
                    if (rtcQueueFragment != null)
                        rtcQueueFragment.setCanApply(true);
                }
            });
    }

    public void exitRTC() {
        if (rtcVoiceFragment != null) {
            rtcVoiceFragment.exitRTC();
        }
        // The login check keeps exiting from opening the login screen for a signed-out user.
        if(UserInfo.isLogin())
            leaveQueue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            mRtcListener.closeRTCWindow();
        } else if (view == btnCancel) {
            leaveQueue();
        }
    }
}
