/*
 * Callback fired after each welcome fly-through animation and its pause end.
 */
package com.dravovel.xlyt.module.nim.welcome;

public interface OnAnimationEndListener {
    void onAnimationEnd();
}
