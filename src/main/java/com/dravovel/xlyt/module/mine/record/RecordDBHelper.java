/*
 * Keeps playback records in a FinalDb table through one lazily created shared instance, with at
 * most one row per recordId and a cap of twenty rows. insert saves first and then prunes either
 * the older duplicate or one surplus row. findAll drops records whose stored progress is zero,
 * missing or complete, then returns the rest newest id first. Progress is read from the same
 * SPUtils "played/total" strings the adapter displays.
 */
package com.dravovel.xlyt.module.mine.record;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.record.RecordBean;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class RecordDBHelper {

    /**
     * Created on the first getInstance call; the context passed by that first caller is the one
     * kept.
     */
    private static RecordDBHelper mInstance;
    private FinalDb db;
    private static final int MAX_SIZE = 20;
    private Context mContext;

    private RecordDBHelper() {
    }

    private RecordDBHelper(Context context) {
        mContext = context;
        db = FinalDb.create(context.getApplicationContext());
    }

    public static RecordDBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RecordDBHelper(context);
        }
        return mInstance;
    }

    public void insert(RecordBean song) {
        //最多只保留20条历史记录
        List<RecordBean> result = db.findAll(RecordBean.class);
        // The list was read before this save, so it never contains the new row. A matching
        // recordId in it is the older copy and is deleted. Otherwise, if twenty rows already
        // existed, the first row findAll returned is deleted to hold the cap.
        db.save(song);
        //去重
        boolean fg = false;
        for (int i = 0; i < result.size(); i++) {
            if (StringUtils.isNotEmpty(result.get(i).getRecordId()) && result.get(i).getRecordId().equals(song.getRecordId())) {
                db.delete(result.get(i));
                fg = true;
                break;
            }
        }
        if (!fg && result.size() >= MAX_SIZE) {
            db.delete(result.get(0));
        }
    }

    public void delete(RecordBean song) {
        db.delete(song);
    }

    public void delete(String recordId) {
        YLog.i("delete recordId=" + recordId);
        // 作为字符串字面量传入，转义单引号
        String safeId = String.valueOf(recordId).replace("'", "''");
        db.deleteByWhere(RecordBean.class, "recordId='" + safeId + "'");
    }

    public void deleteAll() {
        List<RecordBean> result = db.findAll(RecordBean.class);
        for (int i = 0; i < result.size(); i++) {
            db.delete(result.get(i));
        }
    }

    public List<RecordBean> findAll() {
        List<RecordBean> result = db.findAll(RecordBean.class,"id desc");
        for (int i = 0; i < result.size(); i++) {
            double progress = 0;
            try {
                String progressStr = SPUtils.getInstance(mContext).getString(result.get(i).getRecordId());
                if (TextUtils.isEmpty(progressStr)) {
                    progress = 0;
                } else {
                    String[] progressArr = progressStr.split("/");
                    progress = Math.ceil(Double.parseDouble(progressArr[0]) / Double.parseDouble(progressArr[1]) * 100.0);
                }
                // A progress of 0 covers both no stored string and nothing played, and 100 covers
                // finished items; both are deleted. An exception skips only that record.
                if (progress == 100||progress==0) {
                    db.delete(result.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Queried again so rows deleted in the loop are not returned.
        return db.findAll(RecordBean.class,"id desc");
    }
}
