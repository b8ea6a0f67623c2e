// Stand-in for the maker's base SDK class com.hzlh.sdk.util.YAdapter (the SDK is not published).
// A list adapter over a List<T> and one item layout: getView inflates the layout when there is no
// view to reuse and hands the row to the ViewBind (viewIsNull = true for a freshly inflated row).
package com.hzlh.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class YAdapter<T> extends BaseAdapter {

    public interface ViewBind<E> {
        void bindData(int position, View view, ViewGroup parent, boolean viewIsNull);
    }

    protected Context context;
    protected List<T> list;
    protected int layoutId;
    private ViewBind binder;

    public YAdapter(Context context, List<T> list, int layoutId, ViewBind binder) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.binder = binder;
    }

    public void setBinder(ViewBind binder) {
        this.binder = binder;
    }

    public List<T> getList() {
        return list;
    }

    /** The last item of the list (null when the list is empty); used as a paging cursor. */
    public T getLastItem() {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean viewIsNull = convertView == null;
        View view = viewIsNull ? LayoutInflater.from(context).inflate(layoutId, parent, false) : convertView;
        if (binder != null) {
            binder.bindData(position, view, parent, viewIsNull);
        }
        return view;
    }
}
