// Stand-in for the HAT autotrack SDK's TrackFlags (analytics service): the switches the app sets
// and reads. Auto tracking and heat maps stay off here.
package com.hat.autotrack.util;

public class TrackFlags {
    public static boolean debugMode;
    public static boolean loggingEnabled;
    public static boolean autoTrackEnabled;
    public static boolean heatsEnabled;

    public static class Server {
        public static String projectUrl;
    }
}
