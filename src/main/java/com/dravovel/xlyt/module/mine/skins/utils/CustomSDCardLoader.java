/*
 * Skin loader that maps a skin name to a file in the skins folder under Constants.filePath. The
 * two parts are joined without a separator, so filePath must end with one.
 */
package com.dravovel.xlyt.module.mine.skins.utils;

import android.content.Context;

import com.dravovel.xlyt.constant.Constants;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

/**
 * 从存储卡加载下载好的皮肤包：Constants.filePath/skins/皮肤名
 */
public class CustomSDCardLoader extends SkinSDCardLoader {
    /**
     * getType returns this number, and the skin library selects this loader by it.
     */
    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return new File(Constants.filePath + "skins", skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
