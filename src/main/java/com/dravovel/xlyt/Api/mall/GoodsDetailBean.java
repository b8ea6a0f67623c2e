/*
 * Response wrapper adding one GoodsBean, held in object, to AppBaseBean. It is null until
 * setObject runs.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

public class GoodsDetailBean extends AppBaseBean{

    private GoodsBean object;

    public GoodsBean getObject() {
        return object;
    }

    public void setObject(GoodsBean object) {
        this.object = object;
    }

}
