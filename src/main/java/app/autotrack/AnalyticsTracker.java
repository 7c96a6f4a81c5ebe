package app.autotrack;

import android.view.View;

/**
 * Where view paths start: the activity's content frame is the root "root"; a window without one
 * (a dialog or popup) starts at its top view, named by its class.
 */
public abstract class AnalyticsTracker {

    public static boolean isPathRoot(View view) {
        return view.getId() == android.R.id.content;
    }

    public static String getRootSegment(View view) {
        return isPathRoot(view) ? "root" : ViewUtils.getClassName(view.getClass());
    }
}
