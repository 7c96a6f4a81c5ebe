// Stand-in for the HAT autotrack SDK's TrackSettings (analytics service): the SDK's settings for
// one app. Nothing configures the SDK here, so it runs with its defaults: enabled, not in compat
// mode, sensors on, no remote config.
package com.hat.autotrack.util;

import android.content.Context;

public class TrackSettings {

    private static final TrackSettings INSTANCE = new TrackSettings();

    private String channel = "";

    public static TrackSettings get(Context context) {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isConfigDisabled() {
        return true;
    }

    public boolean isCompatMode() {
        return false;
    }

    public String[] getExcludedTokens() {
        return new String[0];
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isSensorDisabled() {
        return false;
    }

    public boolean isEmulatorSensorEnabled() {
        return false;
    }

    public void setIdentity(String identity) {
    }
}
