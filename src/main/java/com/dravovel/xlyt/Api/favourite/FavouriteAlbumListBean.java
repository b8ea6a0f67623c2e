package com.dravovel.xlyt.Api.favourite;

import com.hzlh.sdk.net.BaseBean;

/**
 * 收藏的专辑列表
 */
public class FavouriteAlbumListBean extends BaseBean {
}
