// Stand-in for the NetEase IM SDK (com.netease.nimlib): MsgServiceObserve, system custom
// notifications. The stand-in has no server, so none arrive unless NimStandIn hands one in.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public interface MsgServiceObserve {
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
