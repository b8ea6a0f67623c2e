// Stand-in for skin-support (skin.support): SkinFileUtils, where skin packages are kept.
package skin.support.utils;

import android.content.Context;

import java.io.File;

public class SkinFileUtils {

    /** The skins folder in the app's cache folder (made if missing). */
    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skins");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
