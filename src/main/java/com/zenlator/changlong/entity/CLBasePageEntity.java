/*
 * Carries one page of a paged result: the items of type T in integralSumDetails, plus the page
 * number, page size, total result count and total page count. The counters are stored as set, and
 * nothing here checks that currentPage is within totalPage or that the list size matches pageSize.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLBasePageEntity<T> extends BaseEntity {
    /**
     * The int counters read 0 until their setters run, so an unset page and the first page can't
     * be told apart here.
     */
    private int currentPage;
    private List<T> integralSumDetails;
    private int pageSize;
    /**
     * statusInfo is typed Object, so a caller must check the runtime type before casting it.
     */
    private Object statusInfo;
    private int totalNumberOfResults;
    private int totalPage;

    /**
     * Nested holder for a single status string; it is private, so code outside this class can't
     * name it.
     */
    private static class StatusInfo {
        private String status;

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public List<T> getIntegralSumDetails() {
        return this.integralSumDetails;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public Object getStatusInfo() {
        return this.statusInfo;
    }

    public int getTotalNumberOfResults() {
        return this.totalNumberOfResults;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setIntegralSumDetails(List<T> integralSumDetails) {
        this.integralSumDetails = integralSumDetails;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusInfo(Object statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setTotalNumberOfResults(int totalNumberOfResults) {
        this.totalNumberOfResults = totalNumberOfResults;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
