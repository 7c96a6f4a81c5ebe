package com.jalsavan.analytics.util;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalsavan.analytics.android.Logger;
import com.jalsavan.analytics.android.UrlRouter;

/**
 * Groups NamedValue entries by name into JSON arrays and submits them as a single "all_data"
 * payload.
 */
public class DataBatch {
    private static final String logTag = "q";

    private Context appContext;
    private String appKey = "";
    private String channel = "";
    private JSONObject groupedData = new JSONObject();


    /**
     * <p>
     * Instantiates a new Data batch. This parses JSON data that is passed
     * as a string via 'data' List of NamedValues and group them according to
     * their keys.
     * </p>
     *
     * @param ctx     The application context
     * @param data    the data to save for sending
     * @param app_key The Application's SharedKey
     */
    public DataBatch(Context ctx, List<NamedValue> data, String app_key, String channelName) {
        // The application context is kept rather than ctx, so an Activity passed in is not
        // retained.
        this.appContext = ctx.getApplicationContext();
        this.appKey = app_key;
        this.channel = channelName;

        // Group data according to their tags
        int count = data.size();
        try {
            for (int i = 0; i < count; ++i) {
                try {
                    NamedValue param = data.get(i);
                    String key = param.getName();
                    String value = param.getValue();

                    // Put data into respective queue
                    if (groupedData.isNull(key)) {
                        groupedData.put(key, new JSONArray());
                    }

                    JSONArray arr = groupedData.getJSONArray(key);
                    // Each value must be a JSON object string. A bad entry throws JSONException,
                    // which is logged, and only that entry is skipped.
                    arr.put(new JSONObject(value));
                } catch(JSONException e) {
                    Logger.log(logTag, e.toString());
                }
            }
        } catch(Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * <p>
     * Hands the grouped data over for sending
     * </p>
     *
     * @return the success of operation
     */
    public boolean send() {
        return save();
    }

    /**
     * The result depends only on UrlRouter.submit; send() is an alias of this method.
     */
    public boolean save() {
        // hand the grouped data over under the "all_data" type
        return UrlRouter.submit(appContext, appKey, groupedData.toString(),
                "all_data", channel);
    }
}
