package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * 修改购物车的返回
 */
public class ShoppingCartEditBean extends AppBaseBean {
}
