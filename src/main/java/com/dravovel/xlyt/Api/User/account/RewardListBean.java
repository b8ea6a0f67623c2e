package com.dravovel.xlyt.Api.User.account;

import com.hzlh.sdk.net.BaseBean;

/**
 * 收支明细
 */
public class RewardListBean extends BaseBean {
}
