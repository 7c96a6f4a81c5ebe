/*
 * The install id is generated on the first load and then read back on later loads, so it stays the
 * same across restarts while the preference file exists. get returns null and isLoaded false until
 * load has run.
 */
package com.jalsavan.analytics.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's own install id: made once, kept in its preference file, loaded into memory by load.
 */
public class ResourceIds {
    private static final String PREFS_NAME = "HMTAGENT_OPENUDID";
    private static final String ID_KEY = "openudid";
    private static String openUdid;

    public static synchronized boolean isLoaded() {
        return openUdid != null;
    }

    public static synchronized void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(ID_KEY, null);
        if (id == null) {
            // A random UUID without its hyphens is 32 hex characters; apply writes it to disk in
            // the background, while the value in memory is set at once.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(ID_KEY, id).apply();
        }
        openUdid = id;
    }

    public static synchronized String get() {
        return openUdid;
    }
}
