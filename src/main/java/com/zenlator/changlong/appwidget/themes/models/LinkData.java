/*
 * Carries a link target as a HashMap of string keys to values, so any keys the data source
 * supplied stay available through plain map access. Each typed getter reads the entry named like
 * the getter and casts it, and each setter writes that entry, so the accessors and raw map
 * operations see the same data.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.HashMap;
import java.util.List;

public class LinkData extends HashMap<String, Object> {
    String anchor;
    String appid;
    private String articleCode;
    private String browseType;
    private String categoryCode;
    String code;
    private String copyrightCode;
    String displayName;
    private boolean enableTrack;
    private List<ThemeLinkItem> hmtThemeLinkItems;
    private String hotelCode;
    String name;
    String path;
    private String productCode;
    private String restaurantCode;
    private String scenicCode;
    private String scenicProductCode;
    String swiperIndex;
    String title;
    private String trackAttributeName;
    private String trackAttributeValue;
    private String trackEventName;
    private String trackEventNameCN;
    String type;
    String url;

    /**
     * The getters cast the entry to String, so a missing key gives null and a value of another
     * type throws ClassCastException.
     */
    public String getAnchor() {
        return (String) get("anchor");
    }

    public String getAppid() {
        return (String) get("appid");
    }

    public String getArticleCode() {
        return (String) get("articleCode");
    }

    public String getBrowseType() {
        return (String) get("browseType");
    }

    public String getCategoryCode() {
        return (String) get("categoryCode");
    }

    public String getCode() {
        return (String) get("code");
    }

    public String getCopyrightCode() {
        return (String) get("copyrightCode");
    }

    public String getDisplayName() {
        return (String) get("displayName");
    }

    /**
     * Returns null, after printing the stack trace, when the entry is not a List; the cast is
     * unchecked, so the elements are not checked to be ThemeLinkItem, and a wrong element fails
     * only where it is read as one.
     */
    public List<ThemeLinkItem> getHmtThemeLinkItems() {
        try {
            return (List) get("hmtThemeLinkItems");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getHotelCode() {
        return (String) get("hotelCode");
    }

    public String getName() {
        return (String) get("name");
    }

    public String getPath() {
        return (String) get("path");
    }

    public String getProductCode() {
        return (String) get("productCode");
    }

    public String getRestaurantCode() {
        return (String) get("restaurantCode");
    }

    public String getScenicCode() {
        return (String) get("scenicCode");
    }

    public String getScenicProductCode() {
        return (String) get("scenicProductCode");
    }

    public String getTitle() {
        return (String) get("title");
    }

    public String getTrackAttributeName() {
        return (String) get("trackAttributeName");
    }

    public String getTrackAttributeValue() {
        return (String) get("trackAttributeValue");
    }

    public String getTrackEventName() {
        return (String) get("trackEventName");
    }

    public String getTrackEventNameCN() {
        return (String) get("trackEventNameCN");
    }

    public String getType() {
        return (String) get("type");
    }

    public String getUrl() {
        return (String) get("url");
    }

    public boolean isEnableTrack() {
        // A missing entry reads as false; a present entry must be a Boolean, as setEnableTrack
        // stores, or the cast throws ClassCastException.
        return get("enableTrack") == null ? false : ((Boolean) get("enableTrack")).booleanValue();
    }

    public boolean isPointMall() {
        // True only when browseType is exactly POINT_MALL; null or any other value gives false.
        String browseType = getBrowseType();
        return browseType != null && browseType.equals("POINT_MALL");
    }

    public void setArticleCode(String articleCode) {
        put("articleCode", articleCode);
    }

    public void setEnableTrack(boolean enableTrack) {
        // Stored boxed, so isEnableTrack can tell a set value from a missing key.
        put("enableTrack", Boolean.valueOf(enableTrack));
    }

    public void setHmtThemeLinkItems(List<ThemeLinkItem> list) {
        // Stores the given list reference, so later changes to that list show through
        // getHmtThemeLinkItems.
        put("hmtThemeLinkItems", list);
    }

    public void setHotelCode(String hotelCode) {
        put("hotelCode", hotelCode);
    }

    public void setTrackAttributeName(String trackAttributeName) {
        put("trackAttributeName", trackAttributeName);
    }

    public void setTrackAttributeValue(String trackAttributeValue) {
        put("trackAttributeValue", trackAttributeValue);
    }

    public void setTrackEventName(String trackEventName) {
        put("trackEventName", trackEventName);
    }
}
