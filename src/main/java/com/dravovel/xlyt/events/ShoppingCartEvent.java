package com.dravovel.xlyt.events;

/**
 *购物车eventbus
 */
public class ShoppingCartEvent {
}
