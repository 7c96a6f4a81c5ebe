/*
 * Holds one ticket's code entry as ten String fields. Each has a getter and setter that store and
 * return the value unchanged, with no checks on dates, prices or codes.
 */
package com.zenlator.changlong.entity;

public class ChimelongSapQREntity extends BaseEntity {

    /**
     * Kept as a String, so any arithmetic needs parsing by the caller.
     */
    private String price; // 票价
    private String price_name; // 票名
    private String tail_info; // 小尾巴文案
    private String vip_maxi_seat; // vip票/ 省心座
    private String act_attr; // 普通票/活动票
    /**
     * in_date and fetch_date are plain Strings. No date format is enforced or parsed here.
     */
    private String in_date; // 入园时间
    private String fetch_date; // 取票时间
    private String qrcode; // 二维码图片
    /**
     * barcode and serial_no are independent of qrcode; setting one leaves the others null until
     * they are set too.
     */
    private String barcode;
    private String serial_no;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_name() {
        return price_name;
    }

    public void setPrice_name(String price_name) {
        this.price_name = price_name;
    }

    public String getTail_info() {
        return tail_info;
    }

    public void setTail_info(String tail_info) {
        this.tail_info = tail_info;
    }

    public String getVip_maxi_seat() {
        return vip_maxi_seat;
    }

    public void setVip_maxi_seat(String vip_maxi_seat) {
        this.vip_maxi_seat = vip_maxi_seat;
    }

    public String getAct_attr() {
        return act_attr;
    }

    public void setAct_attr(String act_attr) {
        this.act_attr = act_attr;
    }

    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public String getFetch_date() {
        return fetch_date;
    }

    public void setFetch_date(String fetch_date) {
        this.fetch_date = fetch_date;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }
}
