// Stand-in for the HAT autotrack SDK's AutoTrackManager (analytics service): no remote config is
// fetched and no event leaves the app.
package com.hat.autotrack.android;

import android.content.Context;

public class AutoTrackManager {

    private static final AutoTrackManager INSTANCE = new AutoTrackManager();

    public static AutoTrackManager getInstance(Context context) {
        return INSTANCE;
    }

    public void requestConfig(Object eventSender) {
    }

    public void track(Object event) {
    }
}
