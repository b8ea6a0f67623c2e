/*
 * Reply bean for appraisal requests, adding one int object value to AppBaseBean; unset, it reads
 * 0.
 */
package com.dravovel.xlyt.Api.flower;

import com.dravovel.xlyt.model.AppBaseBean;

public class FlowerBean extends AppBaseBean {

    private int object;

    public int getObject() {
        return String.valueOf(object).equals("null") ? 0 : object;
    }

    public void setObject(int object) {
        this.object = object;
    }

}
