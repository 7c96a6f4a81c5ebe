/*
 * Runs JsonSaver.saveJson on its own thread once started. The outcome is only logged, so the code
 * that starts the thread learns nothing about success or failure.
 */
package com.jalsavan.analytics.android;

import android.content.Context;

import org.json.JSONObject;

public class SaveTask extends Thread {

    private static final String LOG_TAG = "r";

    public JSONObject json = null;
    public Context context = null;
    public String table = null;

    public SaveTask(Context context, JSONObject json, String table) {
        this.json = json;
        this.context = context;
        this.table = table;
    }

    @Override
    public void run() {
        super.run();
        if (JsonSaver.saveJson(context, json, table)) {
            Logger.log(LOG_TAG, "save exec success");
        } else {
            Logger.log(LOG_TAG, "save exec fail");
        }
    }
}
