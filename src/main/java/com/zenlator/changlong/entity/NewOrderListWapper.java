/*
 * Holds one page of the order list: the entries plus last_page and next_start, kept exactly as
 * set. Nothing here derives one value from another, and list is null until it is set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class NewOrderListWapper extends BaseEntity{

    private int last_page;
    private String next_start;
    private List<NewOrderListItemEntity> list;

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }

    public List<NewOrderListItemEntity> getList() {
        return list;
    }

    public void setList(List<NewOrderListItemEntity> list) {
        this.list = list;
    }

}
