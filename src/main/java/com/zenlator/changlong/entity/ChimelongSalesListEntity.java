/*
 * Holds one sales section: an id, a type, a title type, a title, a title image and the list of
 * ChimelongSalesContentEntity items shown under it.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.db.annotation.Id;

import java.util.List;

/**
 * 描述：销售列表信息
 *
 */
public class ChimelongSalesListEntity extends BaseEntity {
    /**
     * The xUtils key for the row, separate from the id field below and without accessors.
     */
    @Id
    private long _ID;

    private long id;
    private int type;
    private int title_type;
    private String title;
    private String title_img_url;

    /**
     * Only title and title_img_url pass through StringUtils.nullToEmpty on read. This list and the
     * other getters return stored values unchanged, so a null list comes back as null.
     */
    private List<ChimelongSalesContentEntity> sales_content;

    public long getId() {
        return id;
    }

    public List<ChimelongSalesContentEntity> getSales_content() {
        return sales_content;
    }

    public String getTitle() {
        return StringUtils.nullToEmpty(title);
    }

    public String getTitle_img_url() {
        return StringUtils.nullToEmpty(title_img_url);
    }

    public int getTitle_type() {
        return title_type;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSales_content(List<ChimelongSalesContentEntity> sales_content) {
        this.sales_content = sales_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_img_url(String title_img_url) {
        this.title_img_url = title_img_url;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
