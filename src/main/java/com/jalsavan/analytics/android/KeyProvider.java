package com.jalsavan.analytics.android;

/**
 * Gives the cipher key for the stored records. The key material is handed over as it stands:
 * nothing is decoded here.
 */
public class KeyProvider {
    public static String get(String keyMaterial) {
        return keyMaterial;
    }
}
