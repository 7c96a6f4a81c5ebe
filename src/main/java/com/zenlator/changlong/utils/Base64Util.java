package com.zenlator.changlong.utils;

import android.util.Base64;

/**
 * Base64 of bytes, on one line, for request parameters and keys.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
