/*
 * Response wrapper that adds one AddressBean, held in object, to AppBaseBean. The field stays null
 * until setObject runs.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

public class AddressDefaultBean extends AppBaseBean {
    private AddressBean object;

    public AddressBean getObject() {
        return object;
    }

    public void setObject(AddressBean object) {
        this.object = object;
    }
}
