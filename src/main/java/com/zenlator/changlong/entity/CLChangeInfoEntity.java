/*
 * Holds one change record as value and caption pairs: create_time, money and reason each have a
 * matching _title field for their caption, and there is also a span and an overall title. All
 * eight fields are strings, so no date or amount is checked or converted here.
 */
package com.zenlator.changlong.entity;

public class CLChangeInfoEntity extends BaseEntity {
    /**
     * The time is kept as raw text, so sorting or comparing records by time requires parsing it
     * into a date first.
     */
    private String create_time;
    private String create_time_title;
    /**
     * money is a String, so it must be parsed before any sum or comparison; as text, "12.50" keeps
     * its exact digits.
     */
    private String money;
    private String money_title;
    private String reason;
    private String reason_title;
    private String span;
    private String title;

    public String getCreate_time() {
        return this.create_time;
    }

    public String getCreate_time_title() {
        return this.create_time_title;
    }

    public String getMoney() {
        return this.money;
    }

    public String getMoney_title() {
        return this.money_title;
    }

    public String getReason() {
        return this.reason;
    }

    public String getReason_title() {
        return this.reason_title;
    }

    public String getSpan() {
        return this.span;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_title(String create_time_title) {
        this.create_time_title = create_time_title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoney_title(String money_title) {
        this.money_title = money_title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReason_title(String reason_title) {
        this.reason_title = reason_title;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
