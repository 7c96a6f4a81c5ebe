/*
 * Groups add-purchase tickets under one company name. getTickets returns the same list reference
 * that setTickets stored, so any change made through it is visible in this object.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 购物车的 公司的 entity
 */
public class CLShoppingCartAddPurchaseCompanyEntity extends BaseEntity {
    private String company_name;
    private List<CLShoppingCartAddPurchaseTicketEntity> tickets;

    public String getCompany_name() {
        return company_name;
    }

    public List<CLShoppingCartAddPurchaseTicketEntity> getTickets() {
        return tickets;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setTickets(List<CLShoppingCartAddPurchaseTicketEntity> tickets) {
        this.tickets = tickets;
    }
}
