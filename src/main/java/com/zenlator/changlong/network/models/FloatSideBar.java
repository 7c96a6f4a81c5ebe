/*
 * Serializable model for a floating side bar: its item list, a fold switch, and the two image URLs
 * for the extended and folded states.
 */
package com.zenlator.changlong.network.models;

import java.io.Serializable;
import java.util.List;

public class FloatSideBar implements Serializable {
    /**
     * Null until setDataList is called, and getDataList returns this same reference, so changes
     * made through it change this object.
     */
    List<FloatSideBarItem> dataList;
    /**
     * Primitive, so false until set, and read through getEnableFold rather than an is-prefixed
     * getter.
     */
    boolean enableFold;

    String extendImageUrl;

    String foldImageUrl;

    public List<FloatSideBarItem> getDataList() {
        return dataList;
    }

    public boolean getEnableFold() {
        return enableFold;
    }

    public String getExtendImageUrl() {
        return extendImageUrl;
    }

    public String getFoldImageUrl() {
        return foldImageUrl;
    }

    public void setDataList(List<FloatSideBarItem> dataList) {
        this.dataList = dataList;
    }

    public void setEnableFold(boolean enableFold) {
        this.enableFold = enableFold;
    }

    public void setExtendImageUrl(String extendImageUrl) {
        this.extendImageUrl = extendImageUrl;
    }

    public void setFoldImageUrl(String foldImageUrl) {
        this.foldImageUrl = foldImageUrl;
    }
}
