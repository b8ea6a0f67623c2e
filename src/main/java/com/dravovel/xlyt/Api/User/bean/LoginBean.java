/*
 * Wraps the user list from account calls and extends AppBaseBean rather than BaseBean; con may be
 * null, so check it before taking the first item.
 */
package com.dravovel.xlyt.Api.User.bean;

import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * 登录、注册、绑定等接口的返回，登录用户在 con 的第一项
 */
public class LoginBean extends AppBaseBean {
    private List<UserMode> con;

    public List<UserMode> getCon() {
        return con;
    }

    public void setCon(List<UserMode> con) {
        this.con = con;
    }
}
