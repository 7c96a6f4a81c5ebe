/*
 * Carries date settings as plain fields: start and end dates, calendar start and end dates, a
 * span, a maximum day count and an end-date choice.
 */
package com.zenlator.changlong.entity;

/**
 * 时间信息
 *
 */
public class ChimelongSAPDateInfoEntity extends BaseEntity {
    /**
     * Dates are strings that are never parsed or checked here, so nothing ensures that start comes
     * before end or that the span matches them.
     */
    private String start_date;
    private String end_date;
    /**
     * span_days, end_date_choose and max_days are 0 when never set.
     */
    private int span_days;
    private int end_date_choose;
    /**
     * The calendar range is stored apart from the start and end dates, and no value is copied
     * between them.
     */
    private String calendar_start_date;
    private String calendar_end_date;
    private int max_days;

    public String getCalendar_end_date() {
        return calendar_end_date;
    }

    public String getCalendar_start_date() {
        return calendar_start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getEnd_date_choose() {
        return end_date_choose;
    }

    public int getMax_days() {
        return max_days;
    }

    public int getSpan_days() {
        return span_days;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setCalendar_end_date(String calendar_end_date) {
        this.calendar_end_date = calendar_end_date;
    }

    public void setCalendar_start_date(String calendar_start_date) {
        this.calendar_start_date = calendar_start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_date_choose(int end_date_choose) {
        this.end_date_choose = end_date_choose;
    }

    public void setMax_days(int max_days) {
        this.max_days = max_days;
    }

    public void setSpan_days(int span_days) {
        this.span_days = span_days;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
