// Stand-in for the taobao newxp (Alimama) ad SDK's native feed manager. It serves no ads: incubate
// reports status 0 (no data) to the listener on the main thread, and getProduct returns null.
package com.taobao.newxp.view.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FeedsManager {
    public interface IncubatedListener {
        void onClick();

        void onComplete(int status, String errorMsg);
    }

    private IncubatedListener listener;

    public FeedsManager(Context context) {
    }

    public void setIncubatedListener(IncubatedListener listener) {
        this.listener = listener;
    }

    public void addMaterial(String slotId) {
    }

    public void incubate() {
        final IncubatedListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(0, "no ad");
            }
        });
    }

    public Feed getProduct(String slotId) {
        return null;
    }
}
