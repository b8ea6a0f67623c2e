// Stand-in for Banner 1.x (com.youth.banner): ImageLoader, the base of the app's banner picture
// loaders; shows pictures in plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
