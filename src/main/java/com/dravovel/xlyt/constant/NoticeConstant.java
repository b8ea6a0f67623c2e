package com.dravovel.xlyt.constant;

/**
 * 通知栏播放控制
 */
public class NoticeConstant {
    /*** 通知栏按钮广播 */
    public static final String INTENT_ACTION = "com.dravovel.xlyt.notice.play";
}
