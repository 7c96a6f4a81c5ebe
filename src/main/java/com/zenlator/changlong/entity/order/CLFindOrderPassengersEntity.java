/*
 * Pairs a commission price record with a list of CLOrderDetailProductEntity order entries as a
 * plain bean. Unlike the sibling entities it does not extend BaseEntity, and both fields stay null
 * until set.
 */
package com.zenlator.changlong.entity.order;

import java.util.List;

public class CLFindOrderPassengersEntity {
    private CLSapPriceDataDto commission;
    private List<CLOrderDetailProductEntity> orderEntries;

    public CLSapPriceDataDto getCommission() {
        return this.commission;
    }

    public List<CLOrderDetailProductEntity> getOrderEntries() {
        return this.orderEntries;
    }

    public void setCommission(CLSapPriceDataDto commission) {
        this.commission = commission;
    }

    public void setOrderEntries(List<CLOrderDetailProductEntity> orderEntries) {
        this.orderEntries = orderEntries;
    }
}
