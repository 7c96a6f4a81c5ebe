/*
 * One slide of a swiper: everything from SimpleImageTheme plus a camp id, an image width kept as a
 * string, and a separate tab image with its own hot areas. SimpleSwiperTheme.formatHMTData gives
 * tracking items to the link data in hotArea, linkData and tabHotArea alike.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.List;

public class SimpleSwiperItem extends SimpleImageTheme {
    String campId;
    String setImageWidth;
    List<HotArea> tabHotArea;
    String tabImageUrl;

    public String getCampId() {
        return campId;
    }
    
    public String getSetImageWidth() {
        return setImageWidth;
    }
    
    public List<HotArea> getTabHotArea() {
        return tabHotArea;
    }

    public String getTabImageUrl() {
        return tabImageUrl;
    }
    
    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setSetImageWidth(String setImageWidth) {
        this.setImageWidth = setImageWidth;
    }

    public void setTabHotArea(List<HotArea> tabHotArea) {
        this.tabHotArea = tabHotArea;
    }

    public void setTabImageUrl(String tabImageUrl) {
        this.tabImageUrl = tabImageUrl;
    }
}
