package com.dravovel.xlyt.module.mine.record;

import com.dravovel.xlyt.Api.record.RecordBean;

import java.util.List;

/**
 * The play history screen as RecordPresenter drives it.
 */
public interface IRecordView {

    void setRecord(List<RecordBean> list);

    void clearRecord();

    void playSong();
}
