/*
 * Follow or unfollow answer; focusIcon, getter only, may be null or empty.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;

/**
 * 关注/取消关注主播的返回：focusIcon 为关注按钮的图标（可为空）
 */
public class AnchorFollowBean extends BaseBean {
    private String focusIcon;

    public String getFocusIcon() {
        return focusIcon;
    }
}
