package com.dravovel.xlyt.constant;

/**
 * 商城支付方式
 */
public class PayType {
    /*** 余额支付 */
    public static final String BALANCE = "1";
    /*** 支付宝支付 */
    public static final String ALIPAY = "2";
    /*** 余额+支付宝 */
    public static final String BALANCE_ALIPAY = "3";
}
