/*
 * Holds one ticket listing as a mutable bean built on HotelScenicEntity. It adds scenic and ticket
 * identifiers, a string price, a category code and a package flag, each stored and returned as
 * given. getType returns the constant "scenic" rather than a field, so every instance reports that
 * type.
 */
package com.zenlator.changlong.entity;

/**
 * 门票
 */
public class ScenicEntity extends HotelScenicEntity {

    private String id;
    private String ticket_code;
    private String scenic_code;
    private String scenic_id;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String price;
    private String cate_code;
    /**
     * An int flag that reads 0 until setIs_package runs.
     */
    private int is_package;
    private String scenic_cate;

    public String getType() {
        return "scenic";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public String getScenic_code() {
        return scenic_code;
    }

    public void setScenic_code(String scenic_code) {
        this.scenic_code = scenic_code;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCate_code() {
        return cate_code;
    }

    public void setCate_code(String cate_code) {
        this.cate_code = cate_code;
    }

    /**
     * img_url and title are not declared in this class; these accessors use fields inherited from
     * HotelScenicEntity.
     */
    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getIs_package() {
        return is_package;
    }

    public void setIs_package(int is_package) {
        this.is_package = is_package;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public String getScenic_cate() {
        return scenic_cate;
    }

    public void setScenic_cate(String scenic_cate) {
        this.scenic_cate = scenic_cate;
    }
}
