package app.panel;

import app.autotrack.JsonArrayListener;

import org.json.JSONArray;

/**
 * Tracker of a disabled SDK or an excluded token: does nothing.
 */
public class DisabledTracker implements JsonArrayListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onArray(JSONArray array) {
    }
}
