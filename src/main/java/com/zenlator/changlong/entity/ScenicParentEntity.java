/*
 * Groups a ticket category, identified by cate_code and cate_name and carrying a string price,
 * over its ScenicChildEntity items in ticket_list, extending BaseGroupEntity as those children
 * also do. Every member stores or returns a field unchanged, so ticket_list is null until set and
 * is held by reference.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ScenicParentEntity extends BaseGroupEntity {


    private String cate_code;
    private String cate_name;
    private String price;
    private List<ScenicChildEntity> ticket_list;

    public String getCate_code() {
        return cate_code;
    }

    public void setCate_code(String cate_code) {
        this.cate_code = cate_code;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<ScenicChildEntity> getTicket_list() {
        return ticket_list;
    }

    public void setTicket_list(List<ScenicChildEntity> ticket_list) {
        this.ticket_list = ticket_list;
    }


}
