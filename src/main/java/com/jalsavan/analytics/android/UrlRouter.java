/*
 * submit wraps the caller's data in an envelope with the app key, type, channel and SDK version,
 * and posts it. It then reports the outcome to the registered callback and returns it.
 */
package com.jalsavan.analytics.android;

import android.content.Context;

import com.jalsavan.analytics.interfaces.HMTNetWorkCallback;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a batch of records to the tracking host: a gzip-compressed JSON body posted to
 * baseUrl + jsonpPath. Only an HTTP 200 answer counts as sent.
 */
public class UrlRouter {
    private static final String TAG = "l";

    public static boolean submit(Context context, String appKey, String data, String type, String channel) {
        // When sending is off or no network is seen, nothing is attempted and only the log is
        // told; the callback is not called on this path.
        if (!RuntimeFlags.sendEnabled || !NetworkStateUtil.isNetworkAvailable(context)) {
            Logger.log(TAG, "send skipped: sending off or no network");
            return false;
        }
        String url = AnalyticsConstants.baseUrl + AnalyticsConstants.jsonpPath;
        boolean success = false;
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put(AnalyticsConstants.keyParam, appKey);
            body.put(AnalyticsConstants.typeKey, type);
            body.put("channel_id", channel);
            body.put("v", SdkVersion.sdkVersion);
            // data must parse as a JSON object; any other text throws, lands in the catch, and the
            // batch counts as not sent.
            body.put("data", new JSONObject(data));
            // ISO-8859-1 maps each char from 0 to 255 to the byte of the same value, so a string
            // holding one byte per char keeps its bytes unchanged.
            byte[] bytes = StringCodec.compress(body.toString()).getBytes("ISO-8859-1");

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(AnalyticsConstants.requestTimeoutMs);
            connection.setReadTimeout(AnalyticsConstants.readTimeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // getResponseCode sends the request and waits for the answer. Any other code, such as
            // 204, gives false.
            success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            // The second getResponseCode returns the code already read and does not send the
            // request again.
            Logger.log(TAG, "send " + type + " to " + url + ": " + connection.getResponseCode());
        } catch (Exception e) {
            // An unreachable host is an expected failure: the records stay for the next send.
            Logger.log(TAG, "send " + type + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached after a failure as well, once the connection is closed, so the callback also
        // hears about exceptions, with success false.
        HMTNetWorkCallback callback = AnalyticsConstants.networkCallback;
        if (callback != null) {
            callback.onResult(url, success);
        }
        return success;
    }
}
