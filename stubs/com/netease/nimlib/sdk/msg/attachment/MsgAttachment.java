// Stand-in for the NetEase IM SDK (com.netease.nimlib): MsgAttachment, the payload of a
// non-text message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
