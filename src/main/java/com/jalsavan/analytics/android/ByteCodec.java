package com.jalsavan.analytics.android;

import android.util.Base64;

/**
 * URL-safe Base64 without padding or line breaks, for values sent in a request URL.
 */
public class ByteCodec {
    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
