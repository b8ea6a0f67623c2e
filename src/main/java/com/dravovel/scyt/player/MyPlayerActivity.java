/*
 * Subclass of MPlayMainActivitys whose only addition is a process-wide static page index.
 */
package com.dravovel.scyt.player;

import com.dravovel.scyt.playpage.MPlayMainActivitys;

/**
 * 播放页（底部播放条与各列表播放后打开的页面），即 MPlayMainActivitys。
 * pageIndex 为播放页关闭时歌单所在的页，下次打开时从这一页开始。
 */
public class MyPlayerActivity extends MPlayMainActivitys {

	public static int pageIndex = 0;
}
