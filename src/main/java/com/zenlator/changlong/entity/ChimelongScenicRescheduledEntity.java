/*
 * Describes one entry in a list of reschedulable tickets, as a bean with order identifiers, a
 * travel date, a selection flag and the tickets it contains.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 改签票list的单个数据
 *
 */

public class ChimelongScenicRescheduledEntity extends BaseEntity {

    private boolean is_cate;
    private String act_rel_id;
    /**
     * Held as an int, and defaults to 0 when never set.
     */
    private int is_maxi;//是不是大票
    private String order_id;
    private String serial_no;
    private String travel_date;//入园时间
    private List<NewOrderScenicEntity> tickets;
    /**
     * Defaults to false. Only setSelect changes it, and isSelect reads it.
     */
    private boolean isSelect;

    public String getAct_rel_id() {
        return act_rel_id;
    }

    public int getIs_maxi() {
        return is_maxi;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public List<NewOrderScenicEntity> getTickets() {
        return tickets;
    }

    public String getTravel_date() {
        return travel_date;
    }

    /**
     * isIs_cate and is_cate both return the same is_cate field, so either accessor name gives the
     * same value.
     */
    public boolean isIs_cate() {
        return is_cate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean is_cate() {
        return is_cate;
    }

    public void setAct_rel_id(String act_rel_id) {
        this.act_rel_id = act_rel_id;
    }

    public void setIs_cate(boolean is_cate) {
        this.is_cate = is_cate;
    }

    public void setIs_maxi(int is_maxi) {
        this.is_maxi = is_maxi;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setTickets(List<NewOrderScenicEntity> tickets) {
        this.tickets = tickets;
    }

    public void setTravel_date(String travel_date) {
        this.travel_date = travel_date;
    }
}
