// Stand-in for the HAT autotrack SDK's TrackConstants (analytics service): the view tag key
// under which a view's hash is kept. The key lies outside the app's and the platform's resource
// ids (package 0x7e), so it can't clash with the app's own tags.
package com.hat.autotrack.util;

public class TrackConstants {

    public static class Tags {
        public static final int VIEW_HASH_KEY = 0x7e0f0001;
    }
}
