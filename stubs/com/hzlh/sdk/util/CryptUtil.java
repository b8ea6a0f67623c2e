// Stand-in for the maker's base SDK class com.hzlh.sdk.util.CryptUtil (the SDK is not published).
// AES (ECB, PKCS5 padding) with the caller's key; aesEncryptParameter encrypts a request value
// with this stand-in's own key (the maker's key is not known) and gives it as hex; md5 gives the
// lower-case hex MD5 of the UTF-8 bytes.
package com.hzlh.sdk.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Key of aesEncryptParameter: a system property, or this stand-in's default. */
    private static final String PARAMETER_KEY = System.getProperty("sdk.aes.key", "standin-sdk-key0");

    /** AES/ECB/PKCS5Padding; the key is cut or zero-padded to 16 bytes. Null on failure. */
    public static byte[] aesEncrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            YLog.e("aesEncrypt failed: " + e);
            return null;
        }
    }

    /** Encrypts one request parameter; null stays null. */
    public static String aesEncryptParameter(String value) {
        if (value == null) {
            return null;
        }
        byte[] out = aesEncrypt(value.getBytes(UTF8), PARAMETER_KEY.getBytes(UTF8));
        return out == null ? value : toHex(out);
    }

    public static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
