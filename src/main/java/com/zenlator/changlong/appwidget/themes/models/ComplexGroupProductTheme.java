/*
 * Holds a complex group product theme: background image URLs for the component and for the group,
 * a name and its list of groups. The tracking fields are public and read directly, as they have no
 * accessors here.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.List;

public class ComplexGroupProductTheme extends BaseModel {
    String componentBgImageUrl;
    /**
     * Each group carries its own product list and its own state images.
     */
    List<ComplexGroupProductDataItem> dataList;
    public boolean enableTrack;
    String groupBgImageUrl;
    String name;
    public String trackAttributeName;
    public String trackAttributeValue;
    public String trackEventName;

    public String getComponentBgImageUrl() {
        return componentBgImageUrl;
    }

    public List<ComplexGroupProductDataItem> getDataList() {
        return dataList;
    }

    public String getGroupBgImageUrl() {
        return groupBgImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setComponentBgImageUrl(String componentBgImageUrl) {
        this.componentBgImageUrl = componentBgImageUrl;
    }

    public void setDataList(List<ComplexGroupProductDataItem> dataList) {
        this.dataList = dataList;
    }

    public void setGroupBgImageUrl(String groupBgImageUrl) {
        this.groupBgImageUrl = groupBgImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
