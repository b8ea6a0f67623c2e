/*
 * Read-only response of the revoke request; balance is kept as text and can be shown as returned.
 */
package com.dravovel.xlyt.Api.redpaper;

import com.hzlh.sdk.net.BaseBean;

/**
 * 撤回红包的返回：type 为退回的货币 0 积分、1 余额、2 虚拟币；balance 为退回后的余额
 */
public class RevokeRedpaperBean extends BaseBean {
    private int type;
    private String balance;

    public int getType() {
        return type;
    }

    public String getBalance() {
        return balance;
    }
}
