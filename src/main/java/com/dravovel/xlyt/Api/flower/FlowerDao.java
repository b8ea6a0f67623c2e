/*
 * Declares one call, addAppraise, which sends an appraisal of pId with its target type, type and
 * user id.
 */
package com.dravovel.xlyt.Api.flower;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

/**
 * 送花（点评）接口
 */
public interface FlowerDao {
    void addAppraise(Context context, String pId, String targetType, String type, String userId, CallBack callback);
}
