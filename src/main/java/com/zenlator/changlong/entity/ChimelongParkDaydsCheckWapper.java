/*
 * Groups ChimelongParkDaysCheckEntity items into a sold list and a not_sold list, plus an
 * order_info value typed only as Object. The setters store the given list references as they are.
 * Nothing here keeps the two lists apart or non-null.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongParkDaydsCheckWapper extends BaseEntity {
    private List<ChimelongParkDaysCheckEntity> sold;
    private List<ChimelongParkDaysCheckEntity> not_sold;
    /**
     * Because this is typed as Object, readers must check and cast its runtime type themselves
     * before using it.
     */
    private Object order_info;

    public List<ChimelongParkDaysCheckEntity> getSold() {
        return sold;
    }

    public void setSold(List<ChimelongParkDaysCheckEntity> sold) {
        this.sold = sold;
    }

    public List<ChimelongParkDaysCheckEntity> getNot_sold() {
        return not_sold;
    }

    public void setNot_sold(List<ChimelongParkDaysCheckEntity> not_sold) {
        this.not_sold = not_sold;
    }

    public Object getOrder_info() {
        return order_info;
    }

    public void setOrder_info(Object order_info) {
        this.order_info = order_info;
    }
}
