/*
 * One page of restaurant entries with paging counters. current_page, total and total_page are ints
 * that read 0 until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLDelicacyWrapper extends BaseEntity {
    private int current_page;
    /**
     * getList hands back this same list object, not a copy.
     */
    private List<CLDelicacyEntity> list;
    private int total;
    private int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<CLDelicacyEntity> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<CLDelicacyEntity> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
