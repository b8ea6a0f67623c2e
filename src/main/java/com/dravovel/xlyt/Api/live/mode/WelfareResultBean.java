/*
 * Returns the outcome of grabbing a welfare item: a status code plus the WelfareInfoBean involved,
 * the same type that ColumnResourceBean uses.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.hzlh.sdk.net.BaseBean;

/**
 * 抢福利结果
 */
public class WelfareResultBean extends BaseBean {
    /**
     * An unset field reads 0, which is neither listed outcome.
     */
    private int status; //1 抢到，2 已抢过
    private WelfareInfoBean welfareInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WelfareInfoBean getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(WelfareInfoBean welfareInfo) {
        this.welfareInfo = welfareInfo;
    }
}
