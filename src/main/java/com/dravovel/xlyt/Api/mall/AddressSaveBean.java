/*
 * Carries the reply to saving an address; its only own field is the address id, held as a String
 * in object.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * 保存收货地址的返回，object 为地址 id
 */
public class AddressSaveBean extends AppBaseBean {
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
