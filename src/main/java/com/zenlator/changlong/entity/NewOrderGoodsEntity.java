/*
 * Holds one goods line of an order as plain strings, including quantity, price and the express and
 * self_address values. Getters and setters pass the values through with no checks or conversions.
 */
package com.zenlator.changlong.entity;

public class NewOrderGoodsEntity extends BaseEntity{
    /**
     * id and goods_id are kept as two separate strings, and nothing in this class relates one to
     * the other.
     */
    private String id;
    private String goods_id;
    private String goods_name;
    private String attr_name;
    private String img_url;
    /**
     * number and sub_price are strings, so totals need parsing by the caller, and nothing here
     * checks their format.
     */
    private String number;
    private String sub_price;
    private String express;
    private String self_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSub_price() {
        return sub_price;
    }

    public void setSub_price(String sub_price) {
        this.sub_price = sub_price;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getSelf_address() {
        return self_address;
    }

    public void setSelf_address(String self_address) {
        this.self_address = self_address;
    }
}
