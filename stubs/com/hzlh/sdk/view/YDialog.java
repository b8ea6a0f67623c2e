// Stand-in for the maker's base SDK class com.hzlh.sdk.view.YDialog (the SDK is not published).
// A dialog showing one layout: open() shows it and lets the subclass set up its window in
// initSetting; close() dismisses it.
package com.hzlh.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public abstract class YDialog extends Dialog {
    private final int layoutId;
    private boolean contentSet;

    public YDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.layoutId = layoutId;
    }

    /** Called by open() once the layout is shown: find the views, set sizes and listeners. */
    public abstract void initSetting(Window window);

    public void open() {
        if (!contentSet) {
            setContentView(layoutId);
            contentSet = true;
        }
        show();
        initSetting(getWindow());
    }

    public void close() {
        dismiss();
    }
}
