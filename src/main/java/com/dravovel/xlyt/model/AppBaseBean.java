/*
 * Extends the SDK BaseBean with one UserLevelInfo field, so subclasses such as AnchorBean carry
 * level data.
 */
package com.dravovel.xlyt.model;

import com.hzlh.sdk.net.BaseBean;

public class AppBaseBean extends BaseBean {
    private UserLevelInfo userLevelInfo;

    public UserLevelInfo getUserLevelInfo() {
        return userLevelInfo;
    }

    public void setUserLevelInfo(UserLevelInfo userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }
}
