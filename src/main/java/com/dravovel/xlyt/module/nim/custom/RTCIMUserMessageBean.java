/*
 * Holds a full mic-slot snapshot on top of CustomBaseMode: the queue of users applying for the
 * mic, the queue now on it, and a full-control type string.
 */
package com.dravovel.xlyt.module.nim.custom;

import com.dravovel.xlyt.module.live.chatroom.RTCQueueListBean;

import java.util.List;

/**
 * 完整麦位列表OBJ
 */
public class RTCIMUserMessageBean extends CustomBaseMode {
    /**
     * applyQueue : 申请上麦队列
     * onlineQueue : 在麦队列
     * fullControlType : 全麦控制类型
     */

    private List<RTCQueueListBean.RTCQueueBean> applyQueue;
    private List<RTCQueueListBean.RTCQueueBean> onlineQueue;
    private String fullControlType;

    public List<RTCQueueListBean.RTCQueueBean> getApplyQueue() {
        return applyQueue;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show here too.
     */
    public void setApplyQueue(List<RTCQueueListBean.RTCQueueBean> applyQueue) {
        this.applyQueue = applyQueue;
    }

    public List<RTCQueueListBean.RTCQueueBean> getOnlineQueue() {
        return onlineQueue;
    }

    public void setOnlineQueue(List<RTCQueueListBean.RTCQueueBean> onlineQueue) {
        this.onlineQueue = onlineQueue;
    }

    public String getFullControlType() {
        return fullControlType;
    }

    public void setFullControlType(String fullControlType) {
        this.fullControlType = fullControlType;
    }
}
