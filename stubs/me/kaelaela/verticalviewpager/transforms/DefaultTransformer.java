// Stand-in for VerticalViewPager (me.kaelaela.verticalviewpager.transforms): DefaultTransformer,
// puts each page below the previous one instead of beside it.
package me.kaelaela.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setAlpha(1f);
        // Undo the pager's sideways shift and move the page by its height instead.
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
