/*
 * Callbacks for start, end and change events; start and end also have variants that carry JSON
 * data.
 */
package app.autotrack;

import org.json.JSONObject;

public interface JsonEventListener {
    void onStart();

    void onStartWithData(JSONObject data);

    void onEnd();

    void onEndWithData(JSONObject data);

    void onChange(JSONObject data);
}
