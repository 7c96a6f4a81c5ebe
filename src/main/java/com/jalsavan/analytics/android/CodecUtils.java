package com.jalsavan.analytics.android;

/**
 * Key material for EncryptedPrefs. The value is handed over as it stands: hidden strings are not
 * decoded here.
 */
public class CodecUtils {
    public static String decodeHex(String keyMaterial) {
        return keyMaterial;
    }
}
