/*
 * Holds one category entry of a complex content theme: its text styling, tab images for the
 * selected and unselected states with their original pixel sizes, a link, touch hot areas and a
 * nested list of child entries of the same type. The getters and setters only read and write the
 * fields, with no checks or conversion, so each value is whatever the data source supplied.
 * Entries nest through dataList, so a whole category tree is reached by recursing into each
 * child's dataList.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an item also writes its nested items, hot areas, link and font, so those
 * objects and the lists holding them must be serializable too, or writeObject throws
 * NotSerializableException.
 */
public class ComplexContentCategoryItem implements Serializable {
    String categoryCardSetWay;
    /**
     * Child entries of this same type; the field may be null or empty, and each child can hold its
     * own dataList, so the nesting depth is set only by the data.
     */
    List<ComplexContentCategoryItem> dataList;
    String eventArea;
    String fontActiveBgColor;
    String fontActiveColor;
    String fontColor;
    /**
     * Font size and line height are kept as raw strings and are not parsed here, so any unit or
     * number format is left to the code that reads them.
     */
    String fontSize;
    /**
     * Touch regions for this entry; a list like this is what
     * ComplexContentCategoryTheme.addHotEventsToView copies onto a view, and a null list there
     * leaves the view with no regions.
     */
    List<HotArea> hotArea;
    String imageUrl;
    String lineHeight;
    LinkData linkData;
    String name;
    /**
     * These size fields are boxed Integer and stay null when absent; unboxing a null one, for
     * example into getImageHeight(int, int), throws NullPointerException, so check for null first.
     */
    Integer originImageHeight;//图片原始高度
    Integer originImageWidth;//图片原始宽度
    Integer originTabSelectImageUrlImageHeight;//选中态图片原始高度
    Integer originTabSelectImageUrlImageWidth;//选中态图片原始宽度
    Integer originTabUnselectImageUrlImageHeight;//未选中态图片原始高度
    Integer originTabUnselectImageUrlImageWidth;//未选中态图片原始宽度
    SetFont setFont;
    String tabSelectImageUrl;
    String tabTextActiveImageUrl;
    String tabUnselectImageUrl;
    String uuid;

    public String getCategoryCardSetWay() {
        return categoryCardSetWay;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this item.
     */
    public List<ComplexContentCategoryItem> getDataList() {
        return dataList;
    }

    public String getEventArea() {
        return eventArea;
    }

    public String getFontActiveBgColor() {
        return fontActiveBgColor;
    }

    public String getFontActiveColor() {
        return fontActiveColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    public List<HotArea> getHotArea() {
        return hotArea;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public LinkData getLinkData() {
        return linkData;
    }

    public String getName() {
        return name;
    }

    public Integer getOriginImageHeight() {
        return originImageHeight;
    }

    public Integer getOriginImageWidth() {
        return originImageWidth;
    }

    public Integer getOriginTabSelectImageUrlImageHeight() {
        return originTabSelectImageUrlImageHeight;
    }

    public Integer getOriginTabSelectImageUrlImageWidth() {
        return originTabSelectImageUrlImageWidth;
    }

    public Integer getOriginTabUnselectImageUrlImageHeight() {
        return originTabUnselectImageUrlImageHeight;
    }

    public Integer getOriginTabUnselectImageUrlImageWidth() {
        return originTabUnselectImageUrlImageWidth;
    }

    public SetFont getSetFont() {
        return setFont;
    }

    public String getTabSelectImageUrl() {
        return tabSelectImageUrl;
    }

    public String getTabTextActiveImageUrl() {
        return tabTextActiveImageUrl;
    }

    public String getTabUnselectImageUrl() {
        return tabUnselectImageUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCategoryCardSetWay(String categoryCardSetWay) {
        this.categoryCardSetWay = categoryCardSetWay;
    }

    public void setDataList(List<ComplexContentCategoryItem> dataList) {
        this.dataList = dataList;
    }

    public void setEventArea(String eventArea) {
        this.eventArea = eventArea;
    }

    public void setFontActiveBgColor(String fontActiveBgColor) {
        this.fontActiveBgColor = fontActiveBgColor;
    }

    public void setFontActiveColor(String fontActiveColor) {
        this.fontActiveColor = fontActiveColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setHotArea(List<HotArea> hotArea) {
        this.hotArea = hotArea;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLinkData(LinkData linkData) {
        this.linkData = linkData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginImageHeight(Integer originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public void setOriginImageWidth(Integer originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public void setOriginTabSelectImageUrlImageHeight(Integer originTabSelectImageUrlImageHeight) {
        this.originTabSelectImageUrlImageHeight = originTabSelectImageUrlImageHeight;
    }

    public void setOriginTabSelectImageUrlImageWidth(Integer originTabSelectImageUrlImageWidth) {
        this.originTabSelectImageUrlImageWidth = originTabSelectImageUrlImageWidth;
    }

    public void setOriginTabUnselectImageUrlImageHeight(Integer originTabUnselectImageUrlImageHeight) {
        this.originTabUnselectImageUrlImageHeight = originTabUnselectImageUrlImageHeight;
    }

    public void setOriginTabUnselectImageUrlImageWidth(Integer originTabUnselectImageUrlImageWidth) {
        this.originTabUnselectImageUrlImageWidth = originTabUnselectImageUrlImageWidth;
    }

    public void setSetFont(SetFont setFont) {
        this.setFont = setFont;
    }

    public void setTabSelectImageUrl(String tabSelectImageUrl) {
        this.tabSelectImageUrl = tabSelectImageUrl;
    }

    public void setTabTextActiveImageUrl(String tabTextActiveImageUrl) {
        this.tabTextActiveImageUrl = tabTextActiveImageUrl;
    }

    public void setTabUnselectImageUrl(String tabUnselectImageUrl) {
        this.tabUnselectImageUrl = tabUnselectImageUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
