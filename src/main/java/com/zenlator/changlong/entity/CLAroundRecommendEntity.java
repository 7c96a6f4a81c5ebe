/*
 * Holds one recommended company, with a getter and setter for each field and no logic of its own.
 * Every value, including the price, is kept as a string.
 */
package com.zenlator.changlong.entity;

/**
 * A company recommended around the current one; company_type picks the home page it opens.
 */
public class CLAroundRecommendEntity extends BaseEntity {
    private String company_id;
    private String company_name;
    /**
     * Stored as text and not checked against any fixed set of values here.
     */
    private String company_type;
    private String img;
    /**
     * The price is split into three strings: a prefix, the amount and a suffix. They are kept
     * apart and are never combined, parsed or checked in this class.
     */
    private String price;
    private String price_prefix;
    private String price_suffix;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }
}
