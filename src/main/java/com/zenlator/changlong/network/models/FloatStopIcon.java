/*
 * Entity extending BaseEntity for a stop icon: id, image URL, start and end times, a maintain
 * flag, a hot area held as one string, and a list of device types. Accessors pass values through
 * with no parsing or checks.
 */
package com.zenlator.changlong.network.models;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class FloatStopIcon extends BaseEntity {

    private String id;
    private String imageUrl;
    /**
     * Start and end times stay as raw strings, so any format, or any ordering between them, is
     * left to the code that reads them.
     */
    private String startTime;
    private String endTime;
    private boolean maintain;
    private String hotArea;
    private List<String> deviceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isMaintain() {
        return maintain;
    }

    public void setMaintain(boolean maintain) {
        this.maintain = maintain;
    }

    public String getHotArea() {
        return hotArea;
    }

    public void setHotArea(String hotArea) {
        this.hotArea = hotArea;
    }

    public List<String> getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(List<String> deviceType) {
        this.deviceType = deviceType;
    }

}
