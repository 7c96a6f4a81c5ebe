/*
 * Holds a scenic area's image URL, open flag, code and name; Serializable, and used as scenicInfo
 * inside CLScenicFacilityEntity, whose toString embeds this one's output.
 */
package com.zenlator.changlong.entity.raiders;

import java.io.Serializable;

public class CLScenicInfoData implements Serializable {

    private String imgUrl;
    /**
     * As in CLScenicFacilities, isOpen() with setOpen() forms a bean property named open;
     * primitive, so it reads false until set.
     */
    private boolean isOpen;
    private String scenicCode;
    private String scenicName;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getScenicCode() {
        return scenicCode;
    }

    public String getScenicName() {
        return scenicName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setScenicCode(String scenicCode) {
        this.scenicCode = scenicCode;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    @Override
    public String toString() {
        return "ScenicInfoData{" +
                "imgUrl='" + imgUrl + '\'' +
                ", isOpen=" + isOpen +
                ", scenicCode='" + scenicCode + '\'' +
                ", scenicName='" + scenicName + '\'' +
                '}';
    }
}
