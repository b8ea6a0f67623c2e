/*
 * Keeps a single static handler that exitPage delegates to for closing a page.
 */
package com.mob.bbssdk.gui;

import android.content.Context;

public class ExitFunction {
    private static ExitFunction.ExitInterface mActivityHandler;

    public static void setmHandler(ExitFunction.ExitInterface activity) {
        mActivityHandler = activity;
    }

    public static void exitPage(Context context) {
        if(mActivityHandler != null) {
            mActivityHandler.exitPage(context);
            // Clearing the handler after the call makes it one-shot, so a second exitPage does
            // nothing until setmHandler runs again.
            mActivityHandler = null;
        }

    }

    public interface ExitInterface {
        void exitPage(Context context);
    }
}
