/*
 * Holds only the icon string from the upload reply; nothing here updates UserMode's icon.
 */
package com.dravovel.xlyt.Api.User.bean;

import com.hzlh.sdk.net.BaseBean;

/**
 * 上传头像的返回，icon 为新头像地址
 */
public class UpdateIconBean extends BaseBean {
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
