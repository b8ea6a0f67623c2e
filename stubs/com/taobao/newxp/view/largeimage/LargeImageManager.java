// Stand-in for the taobao newxp (Alimama) ad SDK's large-image (banner) ad manager. It serves no ads:
// hasProduct is false and getProduct returns null.
package com.taobao.newxp.view.largeimage;

import android.content.Context;

public class LargeImageManager {
    public LargeImageManager(Context context) {
    }

    public void init(String slotId) {
    }

    public void incubate() {
    }

    public boolean hasProduct() {
        return false;
    }

    public LargeImage getProduct() {
        return null;
    }
}
