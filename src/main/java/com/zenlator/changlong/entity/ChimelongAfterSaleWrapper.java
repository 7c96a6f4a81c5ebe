/*
 * Wraps one page of after-sale list rows with its paging state: current_page and total_page are
 * ints that read 0 when unset, while next_page is text. Nothing here links the three, so deciding
 * whether to load more is up to the caller.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 售后退货列表 包裹类
 */
public class ChimelongAfterSaleWrapper extends BaseEntity {
    private int current_page;
    private List<ChimelongAfterSaleListEntity> list;
    /**
     * Kept as a string rather than a number or flag, so callers compare its text to decide on
     * another page.
     */
    private String next_page;
    private int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ChimelongAfterSaleListEntity> getList() {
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

    public void setList(List<ChimelongAfterSaleListEntity> list) {
        this.list = list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
