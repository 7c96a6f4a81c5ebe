/*
 * Formats a tag and key/value arguments into one line and sends it to Android's debug log under
 * the tag OpenId, but only while the static enabled flag is set.
 */
package app.openid.log;

import android.util.Log;

public abstract class DebugLog {
    /**
     * False by default, so debug does nothing until this is set.
     */
    public static boolean enabled;

    public static String formatPair(Object key, Object value) {
        // A null key or value prints as empty, so null and 1 give :1.
        return String.format("%s:%s", key != null ? key : "", value != null ? value : "");
    }

    /**
     * For example, tag t with a, 1, b gives [t] a:1,b, and with a, 1, b, 2 it gives [t] a:1,b:2. A
     * null tag prints as -, and a null tag with null params gives an empty string.
     */
    public static String formatMessage(String tag, Object... params) {
        if (tag == null && params == null)
            return "";

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("[%s] ", tag != null ? tag : "-"));
        if (params != null) {

            // params are read as key/value pairs; an odd last one is appended alone
            int i = 0, l=params.length;
            while (i + 1 < params.length) {
                sb.append(formatPair(params[i], params[i + 1]));
                if (i + 1 < l -1) {
                    sb.append(",");
                }
                i += 2;
            }

            if (i == params.length - 1) {
                sb.append(params[i]);
            }
        }

        return sb.toString();
    }

    public static void debug(String tag, Object... params) {
        if (enabled) {
            Log.d("OpenId", formatMessage(tag, params));
        }
    }
}
