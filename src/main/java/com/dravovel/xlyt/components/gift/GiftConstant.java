package com.dravovel.xlyt.components.gift;

import android.graphics.Point;

/**
 * 礼物面板的当前选择：point.x 为页码，point.y 为页内位置（每页 10 个）
 */
public class GiftConstant {
    public static Point point = new Point(0, 0);
}
