/*
 * Holds one element of the QR wrapper's fail list: a date, a number, a price name and a serial
 * number, each a plain String.
 */
package com.zenlator.changlong.entity;

public class ChimelongQRFailEntity extends BaseEntity {

    private String in_date;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller, and the value is not
     * checked here.
     */
    private String number;
    private String price_name;
    private String serial_no;

    public String getIn_date() {
        return in_date;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice_name() {
        return price_name;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice_name(String price_name) {
        this.price_name = price_name;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }
}
