/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using a key string and
 * the fixed IV built by getIv. encrypt ciphers the plaintext bytes and turns the result into
 * uppercase hex with toHex; decrypt reverses this, parsing hex with hexToBytes before deciphering.
 * Both return null on bad input or on any cipher failure, which is logged.
 */
package com.jalsavan.analytics.util;

import android.text.TextUtils;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.jalsavan.analytics.android.Logger;

public class DesCipher {

    private final static String TAG = "b";
    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * The IV is the decimal text of a fixed computed integer, taken as bytes, so encrypt and
     * decrypt always share the same IV.
     */
    private static byte[] getIv() {
        double value = Math.pow(3, 2) * 2;
        value = 685871 * value;
        int iv = (int) value;
        return ("" + iv).getBytes();
    }

    public static String decrypt(String key, String encryptedToken) {

        // Keys shorter than eight characters are rejected up front, since DESKeySpec needs at
        // least eight key bytes and uses only the first eight.
        if (TextUtils.isEmpty(key) || (key.length() < 8)) {
            return null;
        }

        if (TextUtils.isEmpty(encryptedToken)) {
            return null;
        }

        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(getIv()));
            // Odd-length hex yields null and falls through to the final return null; non-hex
            // characters make parseInt throw, and the catch logs that.
            byte[] originData = hexToBytes(encryptedToken);
            if (originData != null && originData.length > 0) {
                byte[] encryptData = cipher.doFinal(originData);
                return new String(encryptData);
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            Logger.logException(TAG, e);
        }

        return null;
    }

    /**
     * Each byte becomes exactly two uppercase hex digits: byte 5 gives "5", padded to "05", and
     * byte -1 masks to 0xff, giving "FF".
     */
    private static String toHex(byte[] b) {
        if (b == null || b.length <= 0) {
            return null;
        }

        StringBuilder hexadecimal = new StringBuilder();
        for (byte aByte : b) {
            String hex = Integer.toHexString(aByte & 0xff);
            if (hex.length() == 1) {
                hexadecimal.append("0");
            }
            hexadecimal.append(hex);
        }
        return hexadecimal.toString().toUpperCase(Locale.CHINA);
    }

    private static byte[] hexToBytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        int len = str.length();

        // Each byte needs two hex characters, so an odd length cannot be decoded. For example,
        // "0AFF" gives the bytes 0x0A and 0xFF, stored as -1.
        if (len % 2 != 0) {
            return null;
        }

        byte[] bytes = new byte[len / 2];
        byte[] hexAsBytes = str.getBytes();
        for (int i = 0; i < len; i = i + 2) {
            String hexDigit = new String(hexAsBytes, i, 2);
            byte b = (byte) (Integer.parseInt(hexDigit, 16));
            bytes[i / 2] = b;
        }

        return bytes;
    }

    public static String encrypt(String key, String originToken) {

        if (TextUtils.isEmpty(key) || (key.length() < 8)) {
            return null;
        }

        if (TextUtils.isEmpty(originToken)) {
            return null;
        }

        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(getIv()));
            // getBytes uses the platform default charset, as does new String in decrypt, so both
            // sides must run with the same charset.
            byte[] encryptData = cipher.doFinal(originToken.getBytes());
            if (encryptData != null && encryptData.length > 0) {
                return toHex(encryptData);
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            Logger.logException(TAG, e);
        }

        return null;
    }

}
