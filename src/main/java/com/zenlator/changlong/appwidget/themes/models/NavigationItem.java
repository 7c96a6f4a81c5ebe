/*
 * Data holder for one navigation entry: a pair of image URLs chosen by selection state, the
 * entry's link data, a selection flag, the source image's integer pixel size and a float width and
 * height. It only stores and returns values, and NavigationTheme.formatHMTData reads linkData
 * directly through package access to attach tracking items.
 */
package com.zenlator.changlong.appwidget.themes.models;

public class NavigationItem extends ThemeLinkItem {
    String selectedImageUrl;
    String unselectedImageUrl;
    LinkData linkData;
    /**
     * Starts false, so a newly built item reads as unselected until setSelected(true) is called.
     */
    boolean isSelected = false;
    /**
     * Held as ints, unlike the float width and height below; nothing here converts between the two
     * pairs.
     */
    int originImageWidth;
    int originImageHeight;
    float width;
    float height;

    public LinkData getLinkData() {
        return linkData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public String getUnselectedImageUrl() {
        return unselectedImageUrl;
    }

    public int getOriginImageWidth() {
        return originImageWidth;
    }

    public int getOriginImageHeight() {
        return originImageHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setSelectedImageUrl(String selectedImageUrl) {
        this.selectedImageUrl = selectedImageUrl;
    }

    public void setUnselectedImageUrl(String unselectedImageUrl) {
        this.unselectedImageUrl = unselectedImageUrl;
    }

    public void setOriginImageWidth(int originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public void setOriginImageHeight(int originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
