/*
 * Holds one page of a list of any item type T, with its position among the pages, as plain fields
 * with no logic.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * One page of a paged list; pageNumber counts from 1.
 */
public class CLBasePageListEntity<T> extends BaseEntity {
    /**
     * The getter returns this same list reference rather than a copy, so changes made through it
     * show up in this page.
     */
    private List<T> dataItem;
    private int pageNumber;
    private int totalPage;

    public List<T> getDataItem() {
        return dataItem;
    }

    public void setDataItem(List<T> dataItem) {
        this.dataItem = dataItem;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
