/*
 * Holds one postpone record as plain mutable fields, plus a boolean selection flag, each reached
 * through its own getter and setter. Nothing here validates, converts or links fields. Dates,
 * codes and counts are kept as given, mostly as Strings, so any parsing or comparison is left to
 * callers. Lists are stored and returned by reference, so a caller that edits the list from
 * getMaxi or getModify_period changes this object. A new instance has null object fields, 0 for
 * commission and stayNight, and false for the selection flag until a setter runs.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongPostponeEntity extends BaseEntity {

    /**
     * Primitive int, so an unset value reads as 0, and callers can't tell unset from a real zero.
     */
    private int commission;
    private String company_code;
    private String company_name;
    private String entry_num;
    private String error_msg;
    /**
     * The front_ prefixed date and show-time fields are separate from in_date, out_date and the
     * show_time_ pair. No code here copies one set into the other, so each must be set on its own.
     */
    private String front_end_date;
    private String front_in_date;
    private String front_show_time_code;
    private String front_show_time_name;
    /**
     * Dates are plain Strings with no format enforced. Comparing them as text only orders them
     * correctly if every value uses the same zero-padded layout.
     */
    private String in_date;
    private String maxi_end_date;
    private String maxi_start_date;
    private String number;
    private String order_id;
    private String out_date;
    private String product_code;
    private String product_name;
    private String product_type;
    private String scenic_code;
    private String select_changci_title;
    private String select_maxi_code;
    /**
     * The select_ fields sit beside maxi_start_date and maxi_end_date, but nothing checks that a
     * selected date falls inside that range. Any such rule must be kept by the caller.
     */
    private String select_start_date;
    /**
     * The accessors getSelelct_end_date and setSelelct_end_date carry this exact field name, so
     * keep all three in step if any of them changes.
     */
    private String selelct_end_date;
    private String serial_no;
    private String serial_no_title;
    private String show_time_code;
    private String show_time_name;
    /**
     * Camel-case, unlike its neighbours, and an int, so an unset value reads as 0.
     */
    private int stayNight;
    /**
     * Null until setMaxi is called. getMaxi hands back this same list, not a copy.
     */
    private List<ChimelongMXChangCiEntity> maxi;
    /**
     * Shares references the same way as maxi and is null if never set.
     */
    private List<String> modify_period;

    /**
     * No constructor sets this, so it starts false. Under JavaBeans naming, isSelect() and
     * setSelect expose it as a property called select, not isSelect.
     */
    private boolean isSelect;

    public int getCommission() {
        return commission;
    }

    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getEntry_num() {
        return entry_num;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getFront_end_date() {
        return front_end_date;
    }

    public String getFront_in_date() {
        return front_in_date;
    }

    public String getFront_show_time_code() {
        return front_show_time_code;
    }

    public String getFront_show_time_name() {
        return front_show_time_name;
    }

    public String getIn_date() {
        return in_date;
    }

    /**
     * Returns the stored reference, so callers must handle null if setMaxi was never called.
     */
    public List<ChimelongMXChangCiEntity> getMaxi() {
        return maxi;
    }

    public String getMaxi_end_date() {
        return maxi_end_date;
    }

    public String getMaxi_start_date() {
        return maxi_start_date;
    }

    public List<String> getModify_period() {
        return modify_period;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOut_date() {
        return out_date;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getScenic_code() {
        return scenic_code;
    }

    public String getSelect_changci_title() {
        return select_changci_title;
    }

    public String getSelect_maxi_code() {
        return select_maxi_code;
    }

    public String getSelect_start_date() {
        return select_start_date;
    }

    public String getSelelct_end_date() {
        return selelct_end_date;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getSerial_no_title() {
        return serial_no_title;
    }

    public String getShow_time_code() {
        return show_time_code;
    }

    public String getShow_time_name() {
        return show_time_name;
    }

    public int getStayNight() {
        return stayNight;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setEntry_num(String entry_num) {
        this.entry_num = entry_num;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setFront_end_date(String front_end_date) {
        this.front_end_date = front_end_date;
    }

    public void setFront_in_date(String front_in_date) {
        this.front_in_date = front_in_date;
    }

    public void setFront_show_time_code(String front_show_time_code) {
        this.front_show_time_code = front_show_time_code;
    }

    public void setFront_show_time_name(String front_show_time_name) {
        this.front_show_time_name = front_show_time_name;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setMaxi(List<ChimelongMXChangCiEntity> maxi) {
        this.maxi = maxi;
    }

    public void setMaxi_end_date(String maxi_end_date) {
        this.maxi_end_date = maxi_end_date;
    }

    public void setMaxi_start_date(String maxi_start_date) {
        this.maxi_start_date = maxi_start_date;
    }

    public void setModify_period(List<String> modify_period) {
        this.modify_period = modify_period;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setScenic_code(String scenic_code) {
        this.scenic_code = scenic_code;
    }

    /**
     * Writes the isSelect field. The parameter name drops the is prefix to match the select
     * property name.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelect_changci_title(String select_changci_title) {
        this.select_changci_title = select_changci_title;
    }

    public void setSelect_maxi_code(String select_maxi_code) {
        this.select_maxi_code = select_maxi_code;
    }

    public void setSelect_start_date(String select_start_date) {
        this.select_start_date = select_start_date;
    }

    public void setSelelct_end_date(String selelct_end_date) {
        this.selelct_end_date = selelct_end_date;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setSerial_no_title(String serial_no_title) {
        this.serial_no_title = serial_no_title;
    }

    public void setShow_time_code(String show_time_code) {
        this.show_time_code = show_time_code;
    }

    public void setShow_time_name(String show_time_name) {
        this.show_time_name = show_time_name;
    }

    public void setStayNight(int stayNight) {
        this.stayNight = stayNight;
    }
}
