/*
 * Exposes theme data's tracking switch, event and attribute names, and trackable link items.
 */
package com.zenlator.changlong.appwidget.themes.theme;

import java.util.List;

public interface TrackableThemeData {
    boolean isEnableTrack();
    List getHmtThemeLinkItems();
    String getTrackEventName();
    String getTrackAttributeName();
    String getTrackAttributeValue();
}
