/*
 * Holds a map's code, cover and name plus a list of image beans, with plain accessors and a short
 * toString.
 */
package com.zenlator.changlong.entity.raiders;

import com.zenlator.changlong.entity.CLCircusListWrapper;

import java.util.List;

public class CLDigitalMapEntity {

    private String code;
    private String cover;
    private String name;
    /**
     * The element type is the nested ScenicImageDataListBean of CLCircusListWrapper, so changes to
     * that nested class change what this list holds.
     */
    private List<CLCircusListWrapper.ScenicImageDataListBean> scenicImageDataList;


    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public List<CLCircusListWrapper.ScenicImageDataListBean> getScenicImageDataList() {
        return scenicImageDataList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScenicImageDataList(List<CLCircusListWrapper.ScenicImageDataListBean> scenicImageDataList) {
        this.scenicImageDataList = scenicImageDataList;
    }

    @Override
    public String toString() {
        // Prints code, cover and name only and leaves out the image list; the label reads
        // DigitalMapEntity, without the CL prefix, which matters when searching logs for this
        // class.
        return "DigitalMapEntity{"
                + "code='" + code + '\''
                + ", cover='" + cover + '\''
                + ", name='" + name + '\''
                + '}';
    }
}
