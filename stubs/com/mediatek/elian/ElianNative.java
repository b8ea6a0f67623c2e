// Stand-in for MediaTek's Elian Wi-Fi pairing library (com.mediatek.elian.ElianNative, a JNI wrapper
// that broadcasts the Wi-Fi name and password to a speaker in pairing mode). This is a device: the
// stand-in loads no native code and reaches no speaker; the calls only record the pairing state.
package com.mediatek.elian;

public class ElianNative {

    private boolean started;

    public static boolean LoadLib() {
        return true;
    }

    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return 0;
    }

    public int StartSmartConnection(String ssid, String password, String custom) {
        started = true;
        return 0;
    }

    public int StopSmartConnection() {
        started = false;
        return 0;
    }
}
