package com.dravovel;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's JVM has no native library folder for the app (ApplicationInfo.nativeLibraryDir is
 * null), so SoLoader, which Fresco.initialize calls first, has nothing to scan: its init does nothing here.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
