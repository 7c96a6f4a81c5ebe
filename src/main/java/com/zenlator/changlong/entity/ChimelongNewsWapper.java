/*
 * Holds one batch of news items with paging data: last_page as an int and next_start as a string.
 * The list is stored and returned exactly as given.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 资讯列表实体类
 */
public class ChimelongNewsWapper extends BaseEntity {

    /**
     * last_page is 0 when it was never set, and next_start is null.
     */
    private int last_page;
    private String next_start;    

    private List<ChimelongNewsEntity> list;

    public int getLast_page() {
        return last_page;
    }

    public List<ChimelongNewsEntity> getList() {
        return list;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setList(List<ChimelongNewsEntity> list) {
        this.list = list;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }

}
