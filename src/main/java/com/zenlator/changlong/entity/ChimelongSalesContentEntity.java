/*
 * Holds one entry of a sales list: an image, a link, a product id, a recommend type and the id of
 * its sales record. xUtils maps it to a table.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 描述：销售单子
 *
 */
public class ChimelongSalesContentEntity extends BaseEntity {

    @Id
    private long _ID;
    private long sales_id;

    private String img_url;
    private String recommend_type;
    private String wap_link;
    private String product_id;

    public String getImg_url() {
        return img_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public long getSales_id() {
        return sales_id;
    }

    public String getWap_link() {
        return wap_link;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setSales_id(long sales_id) {
        this.sales_id = sales_id;
    }

    public void setWap_link(String wap_link) {
        this.wap_link = wap_link;
    }
}
