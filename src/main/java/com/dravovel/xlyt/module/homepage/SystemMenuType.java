package com.dravovel.xlyt.module.homepage;

/**
 * desc:菜单类型
 */
public class SystemMenuType {
    //我的
    public static final int MENU_MINE = 1;
    //推荐
    public static final int MENU_RECOMMEND = 2;
    //电台
    public static final int MENU_RADIO = 3;
    //分类
    public static final int MENU_CLASSIFY = 4;
    //优视专栏
    public static final int MENU_VIDEO = 5;
    //问答
    public static final int MENU_QA = 6;
    //直播
    public static final int MENU_LIVE = 7;
    //新电台
    public static final int MENU_NEW_RADIO = 8;
    //新直播
    public static final int MENU_NEW_LIVE = 9;
    //新推荐
    public static final int MENU_NEW_RECOMMEND = 10;
    //头条
    public static final int MENU_HEAD_LINE = 11;
    //首页 适配
    public static final int MENU_HOME = 12;
    //商城
    public static final int MENU_MALL = 13;
    //客服
    public static final int MENU_SERVICE = 14;
}
