package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

/**
 * 申请退款的返回
 */
public class RefundResultBean extends BaseBean {
}
