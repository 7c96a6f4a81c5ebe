/*
 * Holds one page of product entries with paging values: current and total page as ints, next page
 * as a string, and the list stored and returned by reference.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 产品列表实体类
 */
public class ChimelongMemberProductWapper  extends BaseEntity {

    private int current_page;
    /**
     * next_page is a string while the other paging values are ints, so it cannot be compared with
     * them without parsing.
     */
    private String next_page;
    private int total_page;

    private List<ChimelongMemberProductEntity> list;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ChimelongMemberProductEntity> getList() {
        return list;
    }

    public String getNext_page() {
        return next_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<ChimelongMemberProductEntity> list) {
        this.list = list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
