package com.dravovel.xlyt.Api.wallet;

import com.hzlh.sdk.net.BaseBean;

/**
 * 虚拟币充值的返回
 */
public class VirtualCoinRechargeBean extends BaseBean {
}
