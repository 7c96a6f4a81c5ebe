package app.motion;

import android.app.Activity;

import app.logging.Logger;

/**
 * Hands the activity on screen to the web editors. The editors are an outside service that this
 * build does not reach, so the activity is only logged.
 */
public class ActivityViewMonitor {
    private static final String TAG = "n";

    public void onActivityAttached(Activity activity) {
        Logger.debug(TAG, "attached " + activity.getClass().getName());
    }

    public void onActivityDetached(Activity activity) {
        Logger.debug(TAG, "detached " + activity.getClass().getName());
    }
}
