package com.jalsavan.analytics.android;

import android.text.TextUtils;
import android.util.Base64;

import com.jalsavan.analytics.util.DesCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Class for encoding and decoding data.
 */
public class StringCodec {
    /**
     * Charset used for text data.
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    private static final String LOG_TAG = "p";

    /**
     * Encodes s string into BASE64 representation.
     * 
     * @param s
     *            source string to encode
     * @return string in BASE64, or an empty string on failure
     */
    public static String toBase64(String s) {
        try {
            byte[] bytes = s.getBytes(CHARSET_UTF8);
            bytes = Base64.encode(bytes, Base64.NO_WRAP);
            s = new String(bytes, CHARSET_UTF8);
        } catch (UnsupportedEncodingException e) {
            Logger.log(LOG_TAG, "unsupported encoding");
            s = "";
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
            s = "";
        }
        return s;
    }

    /**
     * Encodes s string with the byte codec.
     * 
     * @param s
     *            source string to encode
     * @return encoded string, or an empty string on failure
     */
    public static String encodeBytes(String s) {
        try {
            byte[] bytes = s.getBytes(CHARSET_UTF8);
            bytes = ByteCodec.encode(bytes);
            s = new String(bytes, CHARSET_UTF8);
        } catch (UnsupportedEncodingException e) {
            Logger.log(LOG_TAG, "unsupported encoding");
            s = "";
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
            s = "";
        }
        return s;
    }

    /**
     * Encodes s string into GZIP representation.
     * 
     * @param s
     *            source string to compress
     * @return string in GZIP
     */
    public static String compress(String s) throws IOException {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        byte[] bytes = s.getBytes(CHARSET_UTF8);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStream gzip = new GZIPOutputStream(out);
        gzip.write(bytes);
        gzip.close();
        s = new String(out.toByteArray(), "ISO-8859-1");
        out.close();
        return s;
    }

    /**
     * Gets string which is in GZIP representation, decodes it and returns original string.
     * 
     * @param s
     *            GZIP-string
     * @return original string
     */
    public static String decompress(String s) throws IOException {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        byte[] bytes = s.getBytes("ISO-8859-1");
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buff = new byte[256];
        int n;
        while ((n = gunzip.read(buff)) >= 0) {
            out.write(buff, 0, n);
        }
        s = new String(out.toByteArray(), CHARSET_UTF8);
        in.close();
        out.close();
        gunzip.close();
        return s;
    }

    /**
     * Compresses s string and encrypts the result.
     * 
     * @param s
     *            source string to encrypt
     * @return encrypted string
     */
    public static String encrypt(String s) throws IOException {
        String compressed = StringCodec.compress(s);
        if (null == compressed) {
            return null;
        } else {
            return DesCipher.encrypt(KeyProvider.get(AnalyticsConstants.presetValue), compressed);
        }
    }

    /**
     * Decrypts s string and decompresses the result.
     */
    public static String decrypt(String s) throws IOException {
        String decrypted = DesCipher.decrypt(KeyProvider.get(AnalyticsConstants.presetValue), s);
        return StringCodec.decompress(decrypted);
    }
}
