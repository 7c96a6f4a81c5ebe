/*
 * A callback that gets each matched view, one call per view.
 */
package app.autotrack;

import android.view.View;

public interface MatchedViewHandler {
    void onViewMatched(View view);
}
