/*
 * Shows the options of a vote, one text row each. An option whose isCheck is 1 is drawn in the
 * selected state. The list is handed to YAdapter, and the binder reads it back through getList.
 */
package com.dravovel.xlyt.module.play.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.topic.bean.OptionBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * The options of a vote the user has not voted in yet; tapping a row votes for it.
 */
public class SelectAdapter extends YAdapter<OptionBean> {

    public SelectAdapter(Context context, List<OptionBean> list) {
        super(context, list, R.layout.item_topic_select, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                OptionBean bean = getList().get(position);
                TextView optionTxt = (TextView) view.findViewById(R.id.option_txt);
                optionTxt.setText(bean.getOption());
                // setSelected lets the row's state-based drawables or colours show the checked
                // option; any other isCheck value clears the state.
                optionTxt.setSelected(bean.getIsCheck() == 1);
            }
        });
    }
}
