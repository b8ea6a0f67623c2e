/*
 * Holds withdrawal records in con, reusing CashRecordBean.CashListBean as the entry type. Any
 * change to that entry class therefore changes this reply's entries too.
 */
package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

import java.util.List;

/**
 * 提现记录，每条与余额明细的格式相同
 */
public class WithDrawRecordBean extends BaseBean {
    private List<CashRecordBean.CashListBean> con;

    public List<CashRecordBean.CashListBean> getCon() {
        return con;
    }

    public void setCon(List<CashRecordBean.CashListBean> con) {
        this.con = con;
    }
}
