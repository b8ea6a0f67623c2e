/*
 * Response of the version check; read getObj(), which is null until it is filled in.
 */
package com.dravovel.xlyt.Api.service;

import com.hzlh.sdk.net.BaseBean;

/**
 * 版本更新接口的返回，最新版本在 obj 中
 */
public class UpdateBean extends BaseBean {
    private UpdateItem obj;

    public UpdateItem getObj() {
        return obj;
    }

    public void setObj(UpdateItem obj) {
        this.obj = obj;
    }
}
