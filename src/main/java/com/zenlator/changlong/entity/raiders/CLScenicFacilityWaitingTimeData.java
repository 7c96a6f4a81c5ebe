/*
 * Holds one facility's code, image URL, name and waiting time, all Strings, with plain accessors
 * and a toString. It is Serializable so it can pass through Java serialization, and it is the
 * element type of CLScenicFacilityEntity's data list.
 */
package com.zenlator.changlong.entity.raiders;

import java.io.Serializable;

public class CLScenicFacilityWaitingTimeData implements Serializable {

    private String code;
    private String imageUrl;
    private String name;
    /**
     * Kept as a String, so its unit and format are whatever the source supplied; nothing here
     * parses it.
     */
    private String waitingTime;

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    @Override
    public String toString() {
        return "ScenicFacilityWaitingTimeData{" +
                "code='" + code + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", waitingTime='" + waitingTime + '\'' +
                '}';
    }
}
