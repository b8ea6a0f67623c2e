package com.dravovel.xlyt.events;

/**
 * 个人信息已更新
 */
public class PensonInfoEvent {
}
