// Stand-in for the maker's base SDK class com.hzlh.sdk.util.Base64Encoder (the SDK is not
// published). Standard Base64 of the UTF-8 bytes of a string, without line breaks.
package com.hzlh.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Encoder {

    public static String encode(String s) {
        if (s == null) {
            return null;
        }
        return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
