/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string for empty input or on any failure.
 */
package com.jalsavan.analytics.util;

import android.text.TextUtils;

import java.security.MessageDigest;

import com.jalsavan.analytics.android.Logger;

public class Md5Util {

	private static final String TAG = "i";
	private static final String ALGORITHM = "MD5";

	public static String md5(String s) {

		if (TextUtils.isEmpty(s)) {
			return "";
		}

		try {
			MessageDigest instance = MessageDigest.getInstance(ALGORITHM);
			instance.update(s.getBytes());
			byte[] bytes = instance.digest();
			StringBuffer hexValue = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				int val = (bytes[i]) & 0xff;
				// Bytes below 0x10 need a leading zero to keep two digits each, so 0x0a becomes
				// "0a", not "a".
				if (val < 0x10) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (Exception | UnsatisfiedLinkError e) {
			Logger.logException(TAG, e);
		}

		return "";
	}
}
