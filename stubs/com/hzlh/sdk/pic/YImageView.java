// Stand-in for the maker's base SDK class com.hzlh.sdk.pic.YImageView (the SDK is not published).
// The ImageView that layouts use for pictures loaded with YPic.
package com.hzlh.sdk.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YImageView extends ImageView {

    public YImageView(Context context) {
        super(context);
    }

    public YImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
