// Stand-in for the preview library (com.previewlibrary.loader): MySimpleTarget, told whether a
// preview picture loaded.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
