/*
 * Reply bean for AccountApi.integralChange. It inherits AppBaseBean's members and adds
 * integralAlias and integral, both kept as strings, so any numeric use of integral needs parsing
 * by the caller.
 */
package com.dravovel.xlyt.Api.User.account;

import com.dravovel.xlyt.model.AppBaseBean;

public class SignBean extends AppBaseBean{


    /**
     * integralAlias : 积分别名
     * integral : 积分
     */

    private String integralAlias;
    private String integral;

    public String getIntegralAlias() {
        return integralAlias;
    }

    public void setIntegralAlias(String integralAlias) {
        this.integralAlias = integralAlias;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
