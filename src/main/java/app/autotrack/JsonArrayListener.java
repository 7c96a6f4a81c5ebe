/*
 * Callback contract that gives a start signal and then delivers a JSON array result.
 */
package app.autotrack;

import org.json.JSONArray;

public interface JsonArrayListener {
    void onStart();

    void onArray(JSONArray array);
}
