/*
 * Builds horizontal slide animators for the welcome banner; WelcomeLayout chains two of them to
 * move a view in and then out.
 */
package com.dravovel.xlyt.module.nim.welcome;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class WelcomeAnimUtil {

    /**
     * Animates translationX from star to end, in pixels relative to the view's laid-out position.
     */
    public static ObjectAnimator createFlyFromRtoL(View target, float star, float end, int duration,
                                                   TimeInterpolator interpolator) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationX", star, end);
        anim.setInterpolator(interpolator);
        anim.setDuration(duration);
        return anim;
    }

}
