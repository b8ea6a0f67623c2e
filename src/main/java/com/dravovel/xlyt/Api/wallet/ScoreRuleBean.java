/*
 * Holds the points rule reply. Its one field keeps the rule text and has only a plain getter and
 * setter.
 */
package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

/**
 * 积分规则说明，object 为规则文字
 */
public class ScoreRuleBean extends BaseBean {
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
