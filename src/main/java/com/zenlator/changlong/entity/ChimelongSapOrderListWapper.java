/*
 * Holds one page of the order list: the page counters, next_page, and the list of
 * ChimelongSapOrderListItemEntity rows. Each value is read and written through plain getters and
 * setters with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongSapOrderListWapper extends BaseEntity {

    /**
     * Both counters are ints that read 0 until set. Nothing checks current_page against
     * total_page.
     */
    private int total_page;
    private int current_page;
    /**
     * A String rather than an int, and not computed from current_page.
     */
    private String next_page;
    private List<ChimelongSapOrderListItemEntity> list;

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Returns the stored list reference, null when setList was never called.
     */
    public List<ChimelongSapOrderListItemEntity> getList() {
        return list;
    }

    public void setList(List<ChimelongSapOrderListItemEntity> list) {
        this.list = list;
    }
}
