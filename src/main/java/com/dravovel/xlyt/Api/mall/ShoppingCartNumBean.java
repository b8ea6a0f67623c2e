/*
 * Carries the cart's item count as a String in object, so using it as a number needs parsing
 * first.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * 购物车商品数，object 为数量
 */
public class ShoppingCartNumBean extends AppBaseBean {
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
