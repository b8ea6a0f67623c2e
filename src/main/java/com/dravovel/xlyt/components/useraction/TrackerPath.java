package com.dravovel.xlyt.components.useraction;

public class TrackerPath {

	public static String	PAGE_NAME = "";
	public static String	LEVEL_NAME = "";
	public static String POSITION_NAME = "";

	/**
	 * Meant to hold one of MINE to SEARCH below. Unset it is 0, which reads as MINE.
	 */
	public static int WHERE; // 记录打点位置  0 我  1 精选  2 频道  3 分类  4直播   5搜索

	/*
	* 以下为直播
	* */
    public static String columnId; // 记录直播栏目id
    public static String programId; // 记录直播节目id
    /**
     * Set from the response of the first listen-time upload in
     * UserBehaviourHttp.liveListenTimeRecord, when no record id was passed.
     */
    public static String recordId; // 收听时长上报返回的记录id
    public static String COMMENT_EVENT_NAME = "-"; // 评论事件名称

    public static String videoWebChannel = "";

    public static boolean isFromLiveRoom	= false;		// 是否从直播间返回

	/* 位置  */

	public static final int	MINE		= 0; // 我

	public static final int	CHOICENESS 	= 1; // 精选

	public static final int RADIO 		= 2; // 频道

	public static final int CLASSIFY	= 3; // 分类

	public static final int LIVE 		= 4; // 直播

	public static final int SEARCH 		= 5; // 搜索
}
