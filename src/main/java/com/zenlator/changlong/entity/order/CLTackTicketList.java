/*
 * Wraps a list of ticket entities under one field, holding whatever ArrayList is set, including
 * null.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.ArrayList;

public class CLTackTicketList extends BaseEntity {
    private ArrayList<CLTackTicketEntity> ticketList;

    public ArrayList<CLTackTicketEntity> getTicketList() {
        return this.ticketList;
    }

    public void setTicketList(ArrayList<CLTackTicketEntity> ticketList) {
        this.ticketList = ticketList;
    }
}
