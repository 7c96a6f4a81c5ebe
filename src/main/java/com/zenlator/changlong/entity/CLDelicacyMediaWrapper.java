/*
 * Media config response carrying a list of carousel image items. The code, name and type strings
 * are package-private and have no accessors here, so in Java source only this package reaches
 * them.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLDelicacyMediaWrapper extends BaseEntity {

    String configCode;

    String configName;

    String configType;

    List<CLDelicacyImageDataEntity> restCarouselImageDataList;

    public List<CLDelicacyImageDataEntity> getRestCarouselImageDataList() {
        return restCarouselImageDataList;
    }

    public void setRestCarouselImageDataList(List<CLDelicacyImageDataEntity> restCarouselImageDataList) {
        this.restCarouselImageDataList = restCarouselImageDataList;
    }


}
