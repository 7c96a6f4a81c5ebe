/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, using the one key and IV held in the
 * static fields, and returns the ciphertext as uppercase hexadecimal. encrypt does the cipher work
 * and hands the bytes to bytesToHex. Any failure, including null content, is printed and turns
 * into a null result.
 */
package com.zenlator.changlong.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtils {

    private static final byte[] ivBytes = "AES_IV__16_BYTES".getBytes();
    private static final byte[] keyBytes = "AES_KEY_16_BYTES".getBytes();

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //使用CBC模式，需要一个向量iv，可增加加密算法的强度
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
            // Padding rounds the output up to whole 16-byte blocks: 5 UTF-8 bytes become 16, and
            // 16 bytes become 32 because a full padding block is added.
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        //Byte转为16进制String存储
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". One-digit results get a leading zero, so 10 becomes "0A".
            String tmp = Integer.toHexString(bytes[i] & 0xFF);
            if (tmp.length() == 1) {
                md5str.append("0").append(tmp);
            } else {
                md5str.append(tmp);
            }
        }
        return md5str.toString().toUpperCase();
    }
}
