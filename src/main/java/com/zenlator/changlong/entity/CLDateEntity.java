/*
 * Date range response: a list of selectable date cells, plus start and end dates kept as strings,
 * so any parsing or comparing is left to callers.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLDateEntity extends BaseEntity {
    /**
     * Same element type that CLDateSelectEntity.initDateList returns.
     */
    private List<CLDateSelectEntity> date_list;
    private String end_date;
    private String start_date;

    public List<CLDateSelectEntity> getDate_list() {
        return date_list;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setDate_list(List<CLDateSelectEntity> date_list) {
        this.date_list = date_list;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
