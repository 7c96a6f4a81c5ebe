/*
 * Pairs a categoryName with the list of ChimelongTelphoneEntity entries under it, both stored and
 * returned through plain accessors. mobileInfo is null until setMobileInfo is called.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongTelphoneWapper extends BaseEntity {
    private String categoryName;
    private List<ChimelongTelphoneEntity> mobileInfo;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ChimelongTelphoneEntity> getMobileInfo() {
        return mobileInfo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setMobileInfo(List<ChimelongTelphoneEntity> mobileInfo) {
        this.mobileInfo = mobileInfo;
    }
}
