/*
 * Names which favourite list an event concerns.
 */
package com.dravovel.xlyt.module.mine.favorite;

/**
 * 收藏列表的种类
 */
public enum FavouriteTag {
    NEWS, SHORT_AUDIO, SONG
}
