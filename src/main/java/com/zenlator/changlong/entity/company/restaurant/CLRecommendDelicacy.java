/*
 * Wraps a list of CLDelicacyEntityNew items in dataItem; getDataItem returns that same list, which
 * is null until set.
 */
package com.zenlator.changlong.entity.company.restaurant;

import com.zenlator.changlong.entity.BaseEntity;
import java.util.List;

public class CLRecommendDelicacy extends BaseEntity {
    private List<CLDelicacyEntityNew> dataItem;

    public List<CLDelicacyEntityNew> getDataItem() {
        return dataItem;
    }

    public void setDataItem(List<CLDelicacyEntityNew> dataItem) {
        this.dataItem = dataItem;
    }
}
