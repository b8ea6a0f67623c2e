package com.dravovel.xlyt.Api.record;

import android.content.Context;

import com.dravovel.xlyt.module.mine.record.RecordDBHelper;

import java.util.List;

/**
 * Play history. It is kept on the device only, newest first.
 */
public class RecordApi {

    public List<RecordBean> getRecordList(Context context) {
        return RecordDBHelper.getInstance(context).findAll();
    }

    public void clearRecord(Context context) {
        RecordDBHelper.getInstance(context).deleteAll();
    }
}
