package com.zenlator.changlong.utils;

/**
 * All methods discard their arguments, so calls such as the tile URL logging produce no output.
 */
public abstract class LogUtils {
    // 日志输出已关闭
    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void log(String tag, String message) {
    }
}
