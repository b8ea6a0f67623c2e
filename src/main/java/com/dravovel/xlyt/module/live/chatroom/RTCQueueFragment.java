/*
 * Shows a room's waiting queue and lets the user apply to join it. Static getInstance stores the
 * listener and room id in static fields shared by every instance, so the latest call decides which
 * room and listener all instances use. onCreateView binds the views, and initView loads the queue
 * from the server. Hosting code then pushes changes through refreshQueue and setCanApply, and
 * sends the request through applyRTC. The apply button does not call applyRTC itself but reports
 * the tap to the listener.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.rtc.RTCApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.qiniu.droid.rtc.QNRTCManager;

import java.util.ArrayList;
import java.util.List;

public class RTCQueueFragment extends AppFragment {

    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.btn_apply) Button btnApply;
    @Bind(R.id.tv_empty) TextView tvEmpty;

    private static QNRTCManager mManager;
    RTCQueueAdapter adapter;

    private static String mUgcRoomId;
    private boolean canApply=true;
    private static RTCListener mListener;

    public static RTCQueueFragment getInstance( QNRTCManager manager,RTCListener rtcListener, String ugcRoomId) {
        if (mManager == null) {
            mManager = manager;
        }
        RTCQueueFragment fragment = new RTCQueueFragment();
        mListener=rtcListener;
        mUgcRoomId=ugcRoomId;
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rtc_layout_queue, null);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        List<RTCQueueListBean.RTCQueueBean> dataList = new ArrayList<>();
        // With the empty view set, tvEmpty shows whenever the adapter has no rows, which holds
        // until the first fetch returns entries.
        listView.setEmptyView(tvEmpty);
        adapter = new RTCQueueAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onApplyClick();
            }
        });
        getQueueList();
        // showApply must run after binding because it dereferences btnApply without a null check.
        // It applies any flag stored earlier through setCanApply.
        showApply();

    }

    private void onApplyClick() {
        mListener.onApplyClick();

    }

    public void applyRTC(){
        // A user who is not logged in gets no request and no message.
        if (UserInfo.isLogin()) {
            if ("1".equals(UserInfo.getUser().getAccountStatus())) {//禁止被禁言用户连麦
                YToast.shortToast(getActivity(), "禁止被禁言用户连麦");
            } else {
                new RTCApi().applyQueue(getActivity(), mUgcRoomId, UserInfo.getUser().getIcon(), UserInfo.getUser().getId(),
                        UserInfo.getUser().getNickName(),
                        new CallBack<RTCQueueListBean>(getActivity()) {
                            @Override
                            public void onNull() {
                                super.onNull();

                            }

                            @Override
                            public void onResultOk(RTCQueueListBean result) {
                                // On success the listener is told, the list is fetched again and
                                // the button is hidden. The null check covers a response that
                                // arrives after onDestroyView has unbound the views.
                                super.onResultOk(result);
                                mListener.applyRTC(true);
                                getQueueList();
                                if (btnApply!=null){
                                    btnApply.setVisibility(View.GONE);
                                }
                            }
                        });

            }

        }

    }


    /**
     * Replaces all rows with the given list, and null leaves the queue empty. The adapter only
     * exists after onCreateView, so this must not be called before the view is created.
     */
    public void refreshQueue(List<RTCQueueListBean.RTCQueueBean> onlineList) {
        adapter.getList().clear();
        if (null != onlineList) {
            adapter.getList().addAll(onlineList);
        }
        adapter.notifyDataSetChanged();
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
        // Before the view is bound only the flag is stored, and initView applies it later through
        // showApply.
        if (btnApply!=null){
            showApply();
        }
    }

    public void showApply() {
        if (canApply){
            btnApply.setVisibility(View.VISIBLE);
        }else {
            btnApply.setVisibility(View.GONE);
        }
    }

    private void getQueueList() {
        new RTCApi().getApplyQueue(getActivity(),mUgcRoomId, new CallBack<RTCQueueListBean>(getActivity()) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(RTCQueueListBean result) {
                super.onResultOk(result);
                // An empty or missing list leaves the current rows untouched. For example, if two
                // users are shown and the server returns none, both stay visible, and only
                // refreshQueue can clear them.
                if (result.getCon()!=null&&result.getCon().size()>0) {
                    adapter.getList().clear();
                    adapter.getList().addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void cancelRTC() {
        mListener.cancelRTCQueue(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so any code that may run later must check them first.
        ButterKnife.unbind(this);
    }
}
