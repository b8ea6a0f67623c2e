/*
 * Declares three calls that each take an Android Context and deliver their result through an
 * AppCallBack instead of returning a value.
 */
package com.dravovel.xlyt.Api.fans;

import android.content.Context;

import com.dravovel.xlyt.model.AppCallBack;

public interface FansDao {
    void getFansBadgeList(Context context, String anchorId, AppCallBack callBack);

    void chooseMyFansBadge(Context context, String medalId, String openStatus, String mobileId, AppCallBack callBack);

    void getFansPrivilege(Context context, AppCallBack callBack);
}
