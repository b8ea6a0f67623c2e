// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc): QNRemoteSurfaceView, where a remote video
// would be drawn. The stand-in carries no video.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class QNRemoteSurfaceView extends SurfaceView {
    public QNRemoteSurfaceView(Context context) {
        super(context);
    }

    public QNRemoteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
