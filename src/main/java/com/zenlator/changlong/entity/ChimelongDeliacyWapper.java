/*
 * Wraps a list of ChimelongDelicacyEntity items with the int fields last_page and next_start, both
 * of which read 0 until set; the list is kept by reference as given.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongDeliacyWapper extends BaseEntity{

    private int last_page;
    private int next_start;
    private List<ChimelongDelicacyEntity> list;

    public int getLast_page() {
        return last_page;
    }

    public List<ChimelongDelicacyEntity> getList() {
        return list;
    }

    public int getNext_start() {
        return next_start;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setList(List<ChimelongDelicacyEntity> list) {
        this.list = list;
    }

    public void setNext_start(int next_start) {
        this.next_start = next_start;
    }
}
