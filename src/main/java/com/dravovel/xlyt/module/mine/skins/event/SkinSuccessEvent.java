package com.dravovel.xlyt.module.mine.skins.event;

/**
 * 描述: 皮肤加载成功通知事件
 */
public class SkinSuccessEvent {
}
