/*
 * Groups a list of postpone records with notice text, a reason map and an attached no-pay object
 * in one holder. Every field is set and read through plain accessors with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;
import java.util.Map;

public class ChimelongPostponeWapper extends BaseEntity {
    /**
     * An int flag rather than a boolean, defaulting to 0 when unset. Callers decide which values
     * mean what.
     */
    private int is_not_order;
    private CLNoPayEntity no_pay;
    private String notice_alert;
    private String notice_title;
    private String notice_type;
    /**
     * The map and the list below are held by reference. getReason and getList return the same
     * objects, and either may be null if never set.
     */
    private Map<String, String> reason;
    private List<ChimelongPostponeEntity> list;

    public int getIs_not_order() {
        return is_not_order;
    }

    public List<ChimelongPostponeEntity> getList() {
        return list;
    }

    public CLNoPayEntity getNo_pay() {
        return no_pay;
    }

    public String getNotice_alert() {
        return notice_alert;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public Map<String, String> getReason() {
        return reason;
    }

    public void setIs_not_order(int is_not_order) {
        this.is_not_order = is_not_order;
    }

    public void setList(List<ChimelongPostponeEntity> list) {
        this.list = list;
    }

    public void setNo_pay(CLNoPayEntity no_pay) {
        this.no_pay = no_pay;
    }

    public void setNotice_alert(String notice_alert) {
        this.notice_alert = notice_alert;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public void setReason(Map<String, String> reason) {
        this.reason = reason;
    }
}
