/*
 * Holds one page of order search results: the orders on the page, the current page, next page,
 * total pages and total result count.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLSaasOrderWrapper extends BaseEntity {
    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * next_page is an int that reads 0 when unset, while currentPage and totalPage are strings, so
     * comparing them needs a parse first.
     */
    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public String getTotalNumerOfResults() {
        return totalNumerOfResults;
    }

    public void setTotalNumerOfResults(String totalNumerOfResults) {
        this.totalNumerOfResults = totalNumerOfResults;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the list reference itself, which reads null when no orders were set.
     */
    public List<CLSaasOrderEntity> getOrders() {
        return orders;
    }

    public void setOrders(List<CLSaasOrderEntity> orders) {
        this.orders = orders;
    }

    //当前页码
    private String currentPage;
    //下一页码
    private int next_page;
    //搜索到的订单总条目数
    private String totalNumerOfResults;
    //页码数目
    private String totalPage;
    //订单
    private List<CLSaasOrderEntity> orders;
}
