/*
 * Holds a block with a title, icon and background image URLs, one ClHomeOrderInfoEntity and a list
 * of ClListOrderInfoEntity, all stored and returned as given.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTripDataEntity extends BaseEntity {

    private String background_img_url;
    /**
     * home_order_info is a single object, while list_order_info is a list of a different type.
     * Setting one does not update the other, and either may be null.
     */
    private ClHomeOrderInfoEntity home_order_info;
    private String icon_url;
    private List<ClListOrderInfoEntity> list_order_info;
    private String title;

    public String getBackground_img_url() {
        return background_img_url;
    }

    public ClHomeOrderInfoEntity getHome_order_info() {
        return home_order_info;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public List<ClListOrderInfoEntity> getList_order_info() {
        return list_order_info;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground_img_url(String background_img_url) {
        this.background_img_url = background_img_url;
    }

    public void setHome_order_info(ClHomeOrderInfoEntity home_order_info) {
        this.home_order_info = home_order_info;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setList_order_info(List<ClListOrderInfoEntity> list_order_info) {
        this.list_order_info = list_order_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
