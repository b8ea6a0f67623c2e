package com.dravovel.xlyt.module.radio;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.constant.Constants;

import java.util.Date;

/**
 * Loads today's program list of one broadcast for the station mode pages. Logged-in users are
 * identified by user id, everyone else by Constants.MAC.
 */
class RadioProgramLoader {

    static void load(Context context, String broadcastId, CallBack<ProgramListModel> callBack) {
        String today = DateUtil.getYMD(new Date());
        String userId;
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(context, Constants.MAC, broadcastId, today, today, userId, callBack);
    }

    /**
     * The programs of the first day of the answer, or null.
     */
    static java.util.List<ProgramListModel.ProgramItem.ProgamlistEntity> firstDay(ProgramListModel result) {
        if (result != null && result.getCon() != null && result.getCon().size() > 0 && result.getCon().get(0) != null) {
            return result.getCon().get(0).getProgamlist();
        }
        return null;
    }
}
