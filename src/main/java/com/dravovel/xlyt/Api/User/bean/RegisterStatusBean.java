/*
 * Carries one int status; an absent value reads as 0, which does not allow sending a code.
 */
package com.dravovel.xlyt.Api.User.bean;

import com.hzlh.sdk.net.BaseBean;

/**
 * 手机号注册状态，object 为1时可以发送验证码
 */
public class RegisterStatusBean extends BaseBean {
    private int object;

    public int getObject() {
        return object;
    }

    public void setObject(int object) {
        this.object = object;
    }
}
