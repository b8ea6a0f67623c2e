/*
 * Builds four 500 ms slide animations that move a view by its own width or height, into or out of
 * its laid-out position. Each call returns a new TranslateAnimation that the caller starts on a
 * view. None of them sets fillAfter, so once an animation ends the view is drawn at its layout
 * position again.
 */
package com.dravovel.xlyt.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private static final String TAG = AnimationUtil.class.getSimpleName();
    /**
     * 移动图 从屏幕底部Line以上
     * return: TranslateAnimation
     */
    public static TranslateAnimation moveViewLocationToBottom() {
        TranslateAnimation mHiddenAction = null;
        //fromXType：起始横坐标的属性， Animation.RELATIVE_TO_SELF：相对于自己 , 1 : 参照控件本身大小的比例
        //fromXValue:起始横坐标
        //toXType:结束横坐标的属性
        //toXValue:结束横坐标
        //fromYType:起始纵坐标的属性
        //fromYValue:起始纵坐标
        //toYType:结束纵坐标的属性
        //toYValue:结束纵坐标
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
    /***
     * 移动图 从屏幕底部Line以下
     * return: TranslateAnimation
     */
    public static TranslateAnimation moveViewBottomToLocation() {
        TranslateAnimation mHiddenAction = null;
        // The reverse of the animation above: the view starts one full height below its position
        // and rises to 0.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);

        return mHiddenAction;
    }

    /***
     * 移动图 从屏幕右侧到Line以上
     * return: TranslateAnimation
     */
    public static TranslateAnimation moveViewRightToLocation() {
        TranslateAnimation mHiddenAction = null;
        // X starts at 1, one full width to the right, and ends at 0, in place.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);

        return mHiddenAction;
    }
    /***
     * 移动图 从屏幕Line以上到右侧
     * return: TranslateAnimation
     */
    public static TranslateAnimation moveViewLocationToRight() {
        TranslateAnimation mHiddenAction = null;
        // X moves from 0 to 1, sliding the view one full width to the right.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);

        return mHiddenAction;
    }

}
