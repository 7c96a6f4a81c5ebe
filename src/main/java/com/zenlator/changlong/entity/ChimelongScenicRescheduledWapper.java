/*
 * Wraps the rescheduling data: display texts, a day range given by start_days and end_days, and
 * the list of reschedulable entries. Each field is set and read through a plain getter and setter
 * with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 改签可用门票
 *
 */

public class ChimelongScenicRescheduledWapper extends BaseEntity {
    private String ticket_revise_title;//可改签票的标题
    private String ticket_revise_notes;//改签票的描述
    private String ticket_revise_alert;//改签提醒文案
    /**
     * Both bounds are plain ints that default to 0. Nothing here checks that start_days is not
     * greater than end_days.
     */
    private int start_days;//改签天数范围
    private int end_days;//改签天数范围

    /**
     * Stored and returned by reference, and null until setList is called.
     */
    private List<ChimelongScenicRescheduledEntity> list;

    public String getTicket_revise_title() {
        return ticket_revise_title;
    }

    public void setTicket_revise_title(String ticket_revise_title) {
        this.ticket_revise_title = ticket_revise_title;
    }

    public String getTicket_revise_notes() {
        return ticket_revise_notes;
    }

    public void setTicket_revise_notes(String ticket_revise_notes) {
        this.ticket_revise_notes = ticket_revise_notes;
    }

    public String getTicket_revise_alert() {
        return ticket_revise_alert;
    }

    public void setTicket_revise_alert(String ticket_revise_alert) {
        this.ticket_revise_alert = ticket_revise_alert;
    }

    public int getStart_days() {
        return start_days;
    }

    public void setStart_days(int start_days) {
        this.start_days = start_days;
    }

    public int getEnd_days() {
        return end_days;
    }

    public void setEnd_days(int end_days) {
        this.end_days = end_days;
    }

    public List<ChimelongScenicRescheduledEntity> getList() {
        return list;
    }

    public void setList(List<ChimelongScenicRescheduledEntity> list) {
        this.list = list;
    }
}
