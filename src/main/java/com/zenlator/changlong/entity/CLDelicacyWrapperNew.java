/*
 * Carries one page of restaurant items with the page number and page and item totals; it mirrors
 * CLBasePageListEntity but has a fixed item type and an extra totalCount.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import java.util.List;

/**
 * One page of restaurants.
 */
public class CLDelicacyWrapperNew extends BaseEntity {
    private List<CLDelicacyEntityNew> dataItem;
    private int pageNumber;
    /**
     * Stored apart from dataItem, so its value need not equal dataItem.size(); nothing here keeps
     * the two in step.
     */
    private int totalCount;
    private int totalPage;

    public List<CLDelicacyEntityNew> getDataItem() {
        return dataItem;
    }

    public void setDataItem(List<CLDelicacyEntityNew> dataItem) {
        this.dataItem = dataItem;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
