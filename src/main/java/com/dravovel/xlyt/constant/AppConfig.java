package com.dravovel.xlyt.constant;

/**
 * 后台下发的应用配置
 */
public class AppConfig {
    /*** 问答平台默认提问价格（分），由问答配置中 type 41 的值覆盖 */
    public static long qaPlatformPrice = 100;
}
