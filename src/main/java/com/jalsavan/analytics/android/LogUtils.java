package com.jalsavan.analytics.android;

import java.util.HashMap;

/**
 * Parameters added to every recorded event; AnalyticsFilter fills them.
 */
public class LogUtils {
    public static HashMap<String, String> commonParams = null;
}
