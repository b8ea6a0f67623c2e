// Stand-in for the NetEase IM SDK (com.netease.nimlib): session types.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System, ChatRoom
}
