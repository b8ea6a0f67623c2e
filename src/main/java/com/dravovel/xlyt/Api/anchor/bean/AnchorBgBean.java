/*
 * Background change answer; object has only a getter and is null until filled.
 */
package com.dravovel.xlyt.Api.anchor.bean;

import com.hzlh.sdk.net.BaseBean;

/**
 * 更换主播背景的返回：object 为新背景图地址
 */
public class AnchorBgBean extends BaseBean {
    private String object;

    public String getObject() {
        return object;
    }
}
