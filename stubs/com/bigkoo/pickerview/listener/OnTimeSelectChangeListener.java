// Stand-in for Android-PickerView (com.bigkoo.pickerview): OnTimeSelectChangeListener, told each
// date the user turns to before confirming.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
