/*
 * Describes one point on a park route with a title, content, image, position id and flags, plus
 * coordinates and a distance. The distance and the nearest-point flag are only stored, never
 * computed here from the coordinates, so whoever fills a list of these must set them.
 */
package com.zenlator.changlong.entity;

/**
 * 乐园路线
 *
 */
public class ChimelongRouteEntity extends BaseEntity {

    /**
     * Because this is an int, any fractional distance is cut off before it is stored, and this
     * class fixes no unit for it.
     */
    private int distance;
    /**
     * Nothing here clears this flag, so a caller that marks one point as nearest must unset any
     * other point itself.
     */
    private boolean isMinDistance;

    private String position_flag;
    private String content;
    private String img_url;
    private String title;
    private int position_id;
    /**
     * Coordinates stay strings and are never parsed here.
     */
    private String longitude;
    private String flag;
    private String latitude;
    private String icon_flag;

    public String getContent() {
        return content;
    }

    public int getDistance() {
        return distance;
    }

    public String getFlag() {
        return flag;
    }

    public String getIcon_flag() {
        return icon_flag;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPosition_flag() {
        return position_flag;
    }

    public int getPosition_id() {
        return position_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMinDistance() {
        return isMinDistance;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIcon_flag(String icon_flag) {
        this.icon_flag = icon_flag;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMinDistance(boolean minDistance) {
        isMinDistance = minDistance;
    }

    public void setPosition_flag(String position_flag) {
        this.position_flag = position_flag;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
