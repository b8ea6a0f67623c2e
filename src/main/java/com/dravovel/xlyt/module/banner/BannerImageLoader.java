package com.dravovel.xlyt.module.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.model.ImgListBean;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads banner pictures. The banner's items may be a picture address or a bean of the banner that
 * shows them; the picture of a bean is its getUrl() (getAdCover() for adverts). The loader also
 * keeps the colour of each slide for the home header.
 */
public class BannerImageLoader extends ImageLoader {
    private List<ColorInfo> colorList = new ArrayList<>();
    private YPic.Shape shape = YPic.Shape.SQUARE;
    /**
     * Round-corner cards keep a margin on both sides.
     */
    private boolean withMargin;

    public BannerImageLoader() {
    }

    public BannerImageLoader(YPic.Shape shape, boolean withMargin) {
        this.shape = shape;
        this.withMargin = withMargin;
    }

    public BannerImageLoader(List<ColorInfo> colorList, YPic.Shape shape, boolean withMargin) {
        if (colorList != null) {
            this.colorList = colorList;
        }
        this.shape = shape;
        this.withMargin = withMargin;
    }

    /**
     * The colour of slide pos (colorList has one extra slide at each end); white when unknown.
     */
    public int getVibrantColor(int pos) {
        if (pos >= 0 && pos < colorList.size()) {
            return colorList.get(pos).getVibrantColor();
        }
        return Color.WHITE;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (withMargin) {
            int margin = (int) (12 * context.getResources().getDisplayMetrics().density);
            imageView.setPadding(margin, 0, margin, 0);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        YPic.with(context)
                .into(imageView)
                .shape(shape)
                .placeHolder(R.drawable.default_play)
                .load(getUrl(path));
    }

    private String getUrl(Object path) {
        if (path == null) {
            return null;
        }
        if (path instanceof String) {
            return (String) path;
        }
        if (path instanceof RecommendBean.BannerListBean) {
            return ((RecommendBean.BannerListBean) path).getUrl();
        }
        if (path instanceof ImgListBean) {
            return ((ImgListBean) path).getUrl();
        }
        if (path instanceof AdBean) {
            return ((AdBean) path).getAdCover();
        }
        // Beans of other banners (goods, videos) name their picture getUrl too.
        try {
            Method method = path.getClass().getMethod("getUrl");
            Object url = method.invoke(path);
            return url == null ? null : url.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
