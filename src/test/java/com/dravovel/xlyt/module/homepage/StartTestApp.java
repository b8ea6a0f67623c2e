package com.dravovel.xlyt.module.homepage;

import java.io.File;

/**
 * The app's own Application for tests. Robolectric gives the application no native library
 * folder, which Fresco's SoLoader needs to exist; this points it at an empty temporary folder
 * before CntCenteApp.onCreate runs whole.
 */
public class StartTestApp extends CntCenteApp {

    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "xlyt-native-libs");
            dir.mkdirs();
            getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        }
        super.onCreate();
    }
}
