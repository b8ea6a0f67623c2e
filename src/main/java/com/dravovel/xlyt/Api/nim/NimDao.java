/*
 * Declares the two chat-account calls, create by userId and refresh by accid, each answering with
 * a NimUserBean through a CallBack.
 */
package com.dravovel.xlyt.Api.nim;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;

public interface NimDao {
    void createUser(Context context, String userId, CallBack<NimUserBean> callBack);

    void refreshUser(Context context,String accid,CallBack<NimUserBean> callBack);

}
