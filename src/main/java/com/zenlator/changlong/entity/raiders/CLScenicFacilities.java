/*
 * Holds one facility's code, id, image URL, open flag and the code and name of its scenic area,
 * with plain accessors and a toString that lists every field.
 */
package com.zenlator.changlong.entity.raiders;

public class CLScenicFacilities {

    private String code;
    private String id;
    private String imgUrl;
    /**
     * With getter isOpen() and setter setOpen(), JavaBeans naming gives this a property called
     * open, not isOpen, and any tool that maps by bean property sees that name; primitive, so it
     * reads false until set.
     */
    private boolean isOpen;
    private String scenicCode;
    private String scenicName;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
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
        // Lists all six fields; the strings are quoted, so a null prints as 'null', while isOpen
        // prints bare.
        return "CLScenicFacilities{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isOpen=" + isOpen +
                ", scenicCode='" + scenicCode + '\'' +
                ", scenicName='" + scenicName + '\'' +
                '}';
    }
}
