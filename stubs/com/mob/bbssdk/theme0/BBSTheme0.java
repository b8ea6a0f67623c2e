// Stand-in for the forum SDK's GUI theme (com.mob.bbssdk.theme0, not on Maven Central): BBSTheme0,
// which chooses the look of the forum pages. The stand-in's forum page (gui.views.MainViewInterface)
// has one plain look, so there is nothing to choose.
package com.mob.bbssdk.theme0;

public class BBSTheme0 {
    public static void init() {
    }
}
