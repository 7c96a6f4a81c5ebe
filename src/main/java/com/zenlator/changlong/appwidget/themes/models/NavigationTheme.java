/*
 * Groups a named list of navigation items with theme-wide tracking settings, and formatHMTData
 * pushes those settings down into each item's link data.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.ArrayList;
import java.util.List;

public class NavigationTheme extends BaseModel {
    String name;
    List<NavigationItem> dataList;
    public boolean enableTrack;
    public String trackEventName;
    public String trackAttributeName;
    public String trackAttributeValue;

    /**
     * Gives every item's LinkData a newly built tracking list and replaces any list it held. The
     * list has one ThemeLinkItem with this theme's four tracking values when enableTrack is true,
     * and is empty when it is false. A null or empty dataList makes this a no-op.
     */
    public void formatHMTData() {
        if (dataList != null && dataList.size() > 0) {
            for (NavigationItem item : dataList) {
                LinkData data = item.linkData;
                if (data == null) {
                    // Items with null linkData are skipped and processing goes on with the
                    // next item.
                    continue;
                }
                // A new list per item, so no two LinkData objects end up sharing one list.
                List<ThemeLinkItem> list = new ArrayList<>();
                if (enableTrack) {
                    ThemeLinkItem themeLinkItem = new ThemeLinkItem();
                    themeLinkItem.setEnableTrack(enableTrack);
                    themeLinkItem.setTrackEventName(trackEventName);
                    themeLinkItem.setTrackAttributeName(trackAttributeName);
                    themeLinkItem.setTrackAttributeValue(trackAttributeValue);
                    list.add(themeLinkItem);
                }
                data.setHmtThemeLinkItems(list);
            }
        }
    }

    public String getName() {
        return name;
    }

    public List<NavigationItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<NavigationItem> dataList) {
        this.dataList = dataList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
