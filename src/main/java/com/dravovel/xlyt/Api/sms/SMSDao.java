/*
 * Contract for sending and verifying SMS codes; both methods return nothing, so results arrive
 * only through the supplied CallBack.
 */
package com.dravovel.xlyt.Api.sms;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

public interface SMSDao {
    public void sendSMS(Context context, String businessType, String mobilNumber, CallBack callBack);


    public void checkSMS(Context context, String businessType, String mobilNumber, String randomCode,
                         CallBack callBack);

}
