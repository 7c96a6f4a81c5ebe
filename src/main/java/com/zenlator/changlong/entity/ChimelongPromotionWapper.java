/*
 * Holds one page of promotion items plus the current, next and last page numbers, all ints that
 * default to 0 when unset.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * Unlike the other wrappers, this one does not extend BaseEntity.
 */
public class ChimelongPromotionWapper {

    private int current_page;
    private int last_page;
    private int next_page;
    /**
     * Held and returned by reference, and null if never set.
     */
    private List<ChimelongPromotionEntity> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<ChimelongPromotionEntity> getList() {
        return list;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setList(List<ChimelongPromotionEntity> list) {
        this.list = list;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }
}
