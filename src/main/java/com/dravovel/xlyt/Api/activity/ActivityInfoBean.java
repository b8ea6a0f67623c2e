/*
 * Both status codes are strings, so callers compare them with "1", "0" or "2" as text rather than
 * as ints; each is null until set.
 */
package com.dravovel.xlyt.Api.activity;

import com.hzlh.sdk.net.BaseBean;

/**
 * 活动报名状态：ifUserSignUp 1 已报名、0 未报名；ifCanSignUp 1 可报名、0 已结束、2 未开始
 */
public class ActivityInfoBean extends BaseBean {
    private String ifUserSignUp;
    private String ifCanSignUp;

    public String getIfUserSignUp() {
        return ifUserSignUp;
    }

    public void setIfUserSignUp(String ifUserSignUp) {
        this.ifUserSignUp = ifUserSignUp;
    }

    public String getIfCanSignUp() {
        return ifCanSignUp;
    }

    public void setIfCanSignUp(String ifCanSignUp) {
        this.ifCanSignUp = ifCanSignUp;
    }
}
