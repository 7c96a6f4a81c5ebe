/*
 * Request body for changing an order: the order code plus one entry per order line, each listing
 * the persons to modify.
 */
package com.zenlator.changlong.entity.order;

import java.util.List;

public class CLUpdateOrderParentReq {
    private String orderCode;
    /**
     * Each element names one entry and its person changes. The list is stored as given, with no
     * check for duplicates or emptiness.
     */
    private List<CLUpdateOrderPersonReq> orderEntries;

    public String getOrderCode() {
        return this.orderCode;
    }

    public List<CLUpdateOrderPersonReq> getOrderEntries() {
        return this.orderEntries;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderEntries(List<CLUpdateOrderPersonReq> orderEntries) {
        this.orderEntries = orderEntries;
    }
}
