package com.dravovel.xlyt.components.useraction;

/**
 * Shares its numbering with AppUserRecord.ActionType for 202 to 209. The codes are not listed in
 * numeric order, so check for an existing value before adding one.
 */
public class TrackerType {

	// 事件类型

	public final static int TYPE_VOTE		= 202;  // 投票
	public final static int TYPE_COMMENT	= 204;  // 评论
	public final static int TYPE_PLAY		= 205; // 播放
	public final static int TYPE_SHARE		= 206; // 分享
	public final static int TYPE_FACE		= 207; // 点头像
	public final static int TYPE_FOLLOW	= 208; // 关注
	public final static int TYPE_REWARD	= 209; // 打赏
	public final static int TYPE_TOPIC	= 210; // 话题
	public final static int TYPE_CONTENT   = 211; // 内容
	public final static int TYPE_PRAISE	= 203; //  "赞"
	public final static int TYPE_AD	       = 216; //  "广告"
	public final static int TYPE_SHOP	   = 213; //  "商城"

    //福利中心
	public final static int TYPE_RED_PAPER	   = 214; //  "红包雨"

	public final static int TYPE_WELFARE     = 215; //  "福利中心"

	public final static int TYPE_EVENT	   = 212; //  "活动"

	public final static int TYPE_SUBSCRIBE  = 217; // 预约

	public final static int TYPE_GUARD      = 218; // 开通守护

	public final static int TYPE_BADGE      = 219; // 徽章
}
