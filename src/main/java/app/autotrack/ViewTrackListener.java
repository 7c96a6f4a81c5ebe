/*
 * Callback for a tracked view, with a name, an untyped item list and a flag.
 */
package app.autotrack;

import android.view.View;

import java.util.List;

public interface ViewTrackListener {
    void onViewTracked(View view, String name, List items, boolean flag);
}
