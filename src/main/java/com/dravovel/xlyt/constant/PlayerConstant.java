/*
 * Gives callers the current live program entity without a null check, by reading the shared
 * Constants.curEntity.
 */
package com.dravovel.xlyt.constant;

import com.dravovel.xlyt.Api.radio.ProgramListModel;

/**
 * 播放相关的当前状态
 */
public class PlayerConstant {

    /**
     * 当前直播节目，没有时返回空节目
     */
    public static ProgramListModel.ProgramItem.ProgamlistEntity getEntity() {
        // The empty entity is stored back into Constants, so later callers get this same object.
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        return Constants.curEntity;
    }
}
