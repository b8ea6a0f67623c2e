// Stand-in for the maker's base SDK class com.hzlh.sdk.util.YBaseAdapter (the SDK is not
// published). A list adapter over a List<T> whose rows the subclass builds in getView.
package com.hzlh.sdk.util;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class YBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    public List<T> dataList;

    public YBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public List<T> getList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
