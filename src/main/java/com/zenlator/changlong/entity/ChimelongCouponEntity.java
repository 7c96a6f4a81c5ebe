/*
 * Holds one coupon's description texts, face value and codes, each a string with a plain getter
 * and setter. Per the field notes, coupon_id is the coupon's own id and id the receipt id for this
 * holding, so the two must not be swapped when looking one up.
 */
package com.zenlator.changlong.entity;

public class ChimelongCouponEntity extends BaseEntity {
    private String allow_date;//"使用时间描述",
    private String allow_desc;//"票券描述",
    private String allow_range;//"使用范围描述",
    private String allow_user;//"可用人群描述",
    /**
     * The face value is text, so sums or comparisons need parsing first.
     */
    private String amount;//"票券面额",
    /**
     * barcode and qrcode are stored apart from numbercode; nothing here derives them from the code
     * or checks that they match it.
     */
    private String barcode;//"票券码对应的条形码",
    private String coupon_id;//"票券ID",
    private String id;//"票券回执id",
    private String numbercode;//"票券码",
    private String qrcode;//"票券码对应的二维码",

    public String getAllow_date() {
        return allow_date;
    }

    public String getAllow_desc() {
        return allow_desc;
    }

    public String getAllow_range() {
        return allow_range;
    }

    public String getAllow_user() {
        return allow_user;
    }

    public String getAmount() {
        return amount;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getId() {
        return id;
    }

    public String getNumbercode() {
        return numbercode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setAllow_date(String allow_date) {
        this.allow_date = allow_date;
    }

    public void setAllow_desc(String allow_desc) {
        this.allow_desc = allow_desc;
    }

    public void setAllow_range(String allow_range) {
        this.allow_range = allow_range;
    }

    public void setAllow_user(String allow_user) {
        this.allow_user = allow_user;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumbercode(String numbercode) {
        this.numbercode = numbercode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
