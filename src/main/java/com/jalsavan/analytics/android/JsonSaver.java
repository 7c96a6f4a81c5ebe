/*
 * Turns a JSON object whose keys are record types and whose values are arrays into stored rows.
 * Each array element's string form becomes the info of one row passed to DataStore.insert, under
 * its key's type. The result is false if any key fails and true otherwise.
 */
package com.jalsavan.analytics.android;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves json object to the specified database table.
 */
public class JsonSaver {
    private static final String LOG_TAG = "s";

    /**
     * Saves json object to the specified database table.
     * @return true success, false fail
     */
    public static boolean saveJson(Context context, JSONObject object, String table) {
        if (RuntimeFlags.debugEnabled) {
            String message = "table: " + table + "\nobject: " + object.toString() + "\n";
            Logger.log(LOG_TAG, message);
        }
        DataStore info = DataStore.getInstance(context);
        if (info == null) {
            Logger.log(LOG_TAG, "hmt info service is null");
            return false;
        }
        boolean saved = true;
        try {
            Iterator<String> iterator = object.keys();
            String type;
            JSONArray values;
            int valuesCount = 0;
            while (iterator.hasNext()) {
                type = iterator.next();
                // Each key has its own try, so a key whose value is not an array marks the save
                // failed while the remaining keys are still written; rows already inserted for
                // earlier elements stay.
                try {
                    values = object.getJSONArray(type);
                    valuesCount = values.length();
                    for (int i = 0; i < valuesCount; i++) {
                        info.insert(type, values.get(i).toString(), table);
                    }
                } catch (JSONException | SQLiteException e) {
                    Logger.log(LOG_TAG, e.toString());
                    saved = false;
                } catch (Exception e) {
                    Logger.logException(LOG_TAG, e);
                    saved = false;
                }
            }
        } catch (Exception e) {
            // Reached when iteration itself fails, for example object.keys() on a null object, and
            // reported as false.
            Logger.logException(LOG_TAG, e);
            return false;
        }

        return saved;
    }

}
