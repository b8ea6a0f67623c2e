/*
 * Contract for the four account requests that AccountApi implements. Every method is void and
 * reports its outcome asynchronously through the supplied CallBack or AppCallBack.
 */
package com.dravovel.xlyt.Api.User.account;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.model.AppCallBack;

public interface AccountDao {
    void getIntegralList(Context context, String userId, String fId, CallBack callBack);

    void integralChange(Context context, String userId, String integral, String integralType, String ruleId, String ruleObjId, AppCallBack<SignBean> callBack);

    void getUserTradeDetail(Context context, String userId, String fld, String moneyType, CallBack callBack);


    void getAutoLoginUrl(Context context, String aappUserId, String credits, String dbredirect, AppCallBack callBack);

}
