// Stand-in for the Vitamio media player's native-library check: the stand-in player
// (io.vov.vitamio.MediaPlayer) needs no native libraries, so the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
