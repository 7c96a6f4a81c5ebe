package app.autotrack;

import android.content.Context;
import android.view.MotionEvent;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the touch points of the screen on display (for the Heats map), each with the display
 * rotation it was made in; clear drops them when the screen leaves.
 */
public class TouchTracker {
    private static final String TAG = "t";
    private final List<float[]> points = new ArrayList<>();

    public synchronized void track(MotionEvent event, int rotation) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            points.add(new float[]{event.getRawX(), event.getRawY(), rotation});
        }
    }

    public synchronized void clear(Context context, String activityName) {
        Logger.debug(TAG, activityName + ": " + points.size() + " touches");
        points.clear();
    }
}
