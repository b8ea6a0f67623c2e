// Stand-in for the Gridsum web dissector (com.gridsum.tracker, not on Maven Central): page-view
// tracking. The stand-in sends nothing.
package com.gridsum.tracker;

import android.app.Activity;
import android.app.Application;

public class GridsumWebDissector {

    private static final GridsumWebDissector instance = new GridsumWebDissector();

    public static GridsumWebDissector getInstance() {
        return instance;
    }

    public void enableActivityTracking(Application application) {
    }

    public void trackPageView(Activity activity) {
    }

    public void trackHeartBeat() {
    }
}
