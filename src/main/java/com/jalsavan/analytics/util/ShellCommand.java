/*
 * Runs a command as a separate process once the SDK has started and returns its standard output as
 * one string. It returns null before start or on any failure.
 */
package com.jalsavan.analytics.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.jalsavan.analytics.android.Logger;
import com.jalsavan.analytics.android.RuntimeFlags;

public class ShellCommand {

	private final static String TAG = "a";

	public static String runCommand(String command) {

		if (!RuntimeFlags.sdkStarted) {
			return null;
		}

		Process process = null;
		InputStreamReader in = null;
		BufferedReader reader = null;

		try {
			process = Runtime.getRuntime().exec(command);
			in = new InputStreamReader(process.getInputStream());
			reader = new BufferedReader(in);
			StringBuilder builder = new StringBuilder();
			String line = null;
			// Lines are appended without separators, so output "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}

			return builder.toString();
		} catch (Throwable e) {
			Logger.logException(TAG, e);
		} finally {
			// Both readers are closed in finally even when reading fails, and each close logs its
			// own error.
			if (reader != null) {
				try {
					reader.close();
				} catch (Throwable e) {
					Logger.logException(TAG, e);
				}
			}

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Logger.logException(TAG, e);
				}
			}
		}

		return null;
	}

}
