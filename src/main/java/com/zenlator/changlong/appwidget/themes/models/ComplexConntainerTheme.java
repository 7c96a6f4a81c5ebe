/*
 * Theme model for a complex container that holds its items plus tracking settings. formatHMTData
 * copies those settings into each item's data map so they travel with the item.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComplexConntainerTheme extends BaseModel {
    String name;
    String style;
    int height;
    List<ComplexConntainerItem> containerList;

    /**
     * Tracking settings copied into each item by formatHMTData.
     */
    public boolean enableTrack;
    public String trackEventName;
    public String trackAttributeName;
    public String trackAttributeValue;

    /**
     * Does nothing unless enableTrack is set. Each item gets a new one-element ThemeLinkItem list
     * under hmtThemeLinkItems, replacing any earlier entry. The first item whose data map is null
     * ends the method, so items after it get no entry.
     */
    public void formatHMTData()
    {
        if(enableTrack)
        {
            if (containerList==null||containerList.size()<=0)
                return;
            for (ComplexConntainerItem containerItem :containerList)
            {
                HashMap hashMap =containerItem.data;
                if (hashMap==null)
                    return;
                List<ThemeLinkItem> themeLinkItems = new ArrayList<>();
                ThemeLinkItem themeLinkItem = new ThemeLinkItem();
                themeLinkItem.setEnableTrack(enableTrack);
                themeLinkItem.setTrackEventName(trackEventName);
                themeLinkItem.setTrackAttributeName(trackAttributeName);
                themeLinkItem.setTrackAttributeValue(trackAttributeValue);

                themeLinkItems.add(themeLinkItem);
                hashMap.put("hmtThemeLinkItems",themeLinkItems);
            }
        }
    }

    public List<ComplexConntainerItem> getContainerList() {
        return containerList;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public void setContainerList(List<ComplexConntainerItem> containerList) {
        this.containerList = containerList;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
