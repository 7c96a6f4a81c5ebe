/*
 * Encrypts a string with an RSA public key embedded as a Base64 X.509 string. The UTF-8 bytes are
 * split into chunks that each fit one PKCS#1 block, and the joined ciphertext is Base64-encoded.
 * encryptByPublicKey parses the key, initialises the cipher and passes it, with the key's bit
 * length, to doSegmentedCipher, which loops over the chunks. Any failure in either method is
 * rethrown as a plain Exception with the message rsa segment exception, dropping the cause.
 */
package com.zenlator.changlong.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public abstract class RsaUtils {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEEFioyMZbMY/kmXOTf0J9BXgC3+i9sQD11iW4n5t88hBKoy59ExR1YR+BV8j1WTIV9jUssErEPOYOT5WttkI5i9DGNdzxKFoJYfnfVE2yW6iMbrEAkooQi+ExnGY0XjS8wUPUSq2IvHIzvnZhXsKPg1Sv1p0uh7HAoaA1SIQLLwIDAQAB";

    public static String encryptByPublicKey(String strData)
            throws Exception {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Util.decode(
                    PUBLIC_KEY));
            KeyFactory factory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64Util.encode(doSegmentedCipher(cipher,
                    Cipher.ENCRYPT_MODE, strData.getBytes("UTF-8"), publicKey.getModulus().bitLength()));
        } catch (Throwable e) {
            throw new Exception("rsa segment exception");
        }
    }

    private static byte[] doSegmentedCipher(Cipher cipher, int opMode, byte[] data, int keyBitLength) throws Exception {

        try {
            // Chunk size in bytes is the modulus length in bytes, minus 11 bytes of PKCS#1 padding
            // when encrypting. For a 1024-bit key, 1024 / 8 = 128, so each chunk holds 117 bytes.
            // A 250-byte input then splits into 117, 117 and 16, and yields 3 × 128 = 384 output
            // bytes.
            int blockBitSize = keyBitLength / 8;
            if (opMode != Cipher.DECRYPT_MODE) {
                blockBitSize -= 11;
            }

            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                int offset = 0;
                int block = 0;
                while (data.length > offset) {
                    byte[] cache;
                    int dataSegmentLength = data.length - offset;
                    if (dataSegmentLength > blockBitSize) {
                        cache = cipher.doFinal(data, offset, blockBitSize);
                    } else {
                        cache = cipher.doFinal(data, offset, dataSegmentLength);
                    }
                    baos.write(cache, 0, cache.length);
                    block++;
                    offset = block * blockBitSize;
                }

                return baos.toByteArray();
            }
        } catch (Throwable e) {
            throw new Exception("rsa segment exception");
        }
    }
}
