/*
 * Writes debug lines to the Android log, tagged with the caller's file, line, class and method,
 * and reports exceptions to the agent. Plain logging stays silent unless RuntimeFlags.debugEnabled
 * is set and the message is non-empty. logException always forwards a crash message to HMTAgent
 * and only writes it to the log when debugging is on.
 */
package com.jalsavan.analytics.android;

import android.text.TextUtils;
import android.util.Log;

import com.jalsavan.analytics.HMTAgent;

public class Logger {
    public Logger() {
    }

    public static void log(String tag, String message) {
        if (!TextUtils.isEmpty(message) && RuntimeFlags.debugEnabled) {
            StringBuffer buffer = new StringBuffer();
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
            // Index 3 is taken as the code that called log, skipping the stack-walk frames and log
            // itself, so calling through a wrapper would report the wrapper instead. With three or
            // fewer frames the caller header is dropped.
            if (traceElements.length > 3) {
                StackTraceElement caller = traceElements[3];
                String location = caller.getFileName() + ":" + caller.getLineNumber();
                String method = caller.getClassName() + "." + caller.getMethodName();
                buffer.append("[log] [" + location + " " + method + "]\n");
            }

            buffer.append(message);
            Log.i(tag, buffer.toString());
        }
    }

    public static void logWithCaller( String tag, String message, boolean showCaller) {
        if (!TextUtils.isEmpty(message) && RuntimeFlags.debugEnabled) {
            StringBuffer buffer = new StringBuffer();
            // When showCaller is false the stack is never walked, which avoids that cost on
            // frequent calls.
            if (showCaller) {
                StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
                if (traceElements.length > 3) {
                    StackTraceElement caller = traceElements[3];
                    String location = caller.getFileName() + ":" + caller.getLineNumber();
                    String method = caller.getClassName() + "." + caller.getMethodName();
                    buffer.append("[log] [" + location + " " + method + "]\n");
                }
            }

            buffer.append(message);
            Log.i(tag, buffer.toString());
        }
    }

    public static void logException(String tag, Throwable exception) {
        if (exception != null) {
            StringBuffer buffer = new StringBuffer();
            StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
            if (traceElements.length > 3) {
                StackTraceElement caller = traceElements[3];
                String location = caller.getFileName() + ":" + caller.getLineNumber();
                String method = caller.getClassName() + "." + caller.getMethodName();
                buffer.append("[" + location + " " + method + "]\n");
                if (RuntimeFlags.debugEnabled) {
                    Log.e(tag, "[err] " + buffer.toString() + exception.toString());
                }
            }

            // Sent even when debugging is off; the text is the caller location, if found, plus
            // exception.toString(), so the exception's own stack trace is not included.
            HMTAgent.sendCrashMessage(buffer.append(exception.toString()).toString());
        }
    }
}
