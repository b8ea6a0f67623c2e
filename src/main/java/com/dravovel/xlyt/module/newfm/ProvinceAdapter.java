/*
 * Adapter for province rows: YAdapter inflates item_province for each entry, and the ViewBind set
 * in the constructor writes that entry's province name into the row's tv_name view.
 */
package com.dravovel.xlyt.module.newfm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.model.ProvinceListBean;

import java.util.List;

/**
 * Province rows: the province's name.
 */
public class ProvinceAdapter extends YAdapter<ProvinceListBean.ConBean> {

    public ProvinceAdapter(Context context, List<ProvinceListBean.ConBean> data) {
        super(context, data, R.layout.item_province, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View parent, ViewGroup convertView, boolean isNull) {
                // The row's views are looked up through the View named parent, and the name is
                // read from getList() at the same position, so the list must still hold that index
                // when binding runs.
                TextView tvName = (TextView) parent.findViewById(R.id.tv_name);
                tvName.setText(getList().get(position).getProvinceName());
            }
        });
    }
}
