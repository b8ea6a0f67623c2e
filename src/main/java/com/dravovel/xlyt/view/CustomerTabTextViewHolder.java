/*
 * Holds the tab's name TextView, found by android.R.id.text1; a null view leaves the field null.
 */
package com.dravovel.xlyt.view;

import android.view.View;
import android.widget.TextView;

public class CustomerTabTextViewHolder {

    // tab名称TextView
    public TextView tabNameTv;

    public CustomerTabTextViewHolder(View view) {
        if (view != null) {
            this.tabNameTv = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
