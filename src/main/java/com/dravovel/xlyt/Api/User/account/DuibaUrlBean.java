/*
 * Holds the single object string from the reply, which must be URL-decoded before use.
 */
package com.dravovel.xlyt.Api.User.account;

import com.hzlh.sdk.net.BaseBean;

/**
 * 兑吧免登录地址（URL 编码）
 */
public class DuibaUrlBean extends BaseBean {
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
