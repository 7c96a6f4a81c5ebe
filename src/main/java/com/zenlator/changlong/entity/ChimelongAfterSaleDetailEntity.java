/*
 * Describes one after-sale refund: its id and increment_id, apply time, base price and points,
 * refund amounts and service price, and status code, title, info and hint. It also holds the
 * reason, sub-order codes, the products involved, the travellers, and a list of progress steps
 * held in the inner RefundProgress class. Every member is a plain accessor, so prices stay as
 * strings and lists are stored and returned by reference. RefundProgress is a non-static inner
 * class, so each instance is tied to an enclosing ChimelongAfterSaleDetailEntity and cannot be
 * created without one.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongAfterSaleDetailEntity extends BaseEntity {
    private String apply_time;
    private String base_point;
    private String base_price;
    private String id;
    private String increment_id;
    private List<ChimelongSapOrderDetailEntity> products;
    /**
     * refund_origin_price, refund_price and service_price are separate strings; nothing here
     * derives one from another, so they can be compared or summed only after parsing.
     */
    private String refund_origin_price;
    private String refund_price;
    private List<RefundProgress> refund_progress;
    private String refund_reason;
    /**
     * The raw status string sits beside refund_status_title, refund_status_info and status_hint,
     * and the class never maps one to the others.
     */
    private String refund_status;
    private String refund_status_info;
    private String refund_status_title;
    private String service_price;
    private String status_hint;
    /**
     * A single string, not a list like products and traveller_info; no method here splits it.
     */
    private String subOrderCodes;
    /**
     * Holds CLLiveInfoEntity items; it is null until setTraveller_info is called, and no empty
     * list is put in its place.
     */
    private List<CLLiveInfoEntity> traveller_info;

    /**
     * No-argument constructor; all fields start null.
     */
    public ChimelongAfterSaleDetailEntity() {

    }

    public String getApply_time() {
        return this.apply_time;
    }

    public String getBase_point() {
        return this.base_point;
    }

    public String getBase_price() {
        return this.base_price;
    }

    public String getId() {
        return this.id;
    }

    public String getIncrement_id() {
        return this.increment_id;
    }

    public List<ChimelongSapOrderDetailEntity> getProducts() {
        return this.products;
    }

    public String getRefund_origin_price() {
        return this.refund_origin_price;
    }

    public String getRefund_price() {
        return this.refund_price;
    }

    public List<RefundProgress> getRefund_progress() {
        return this.refund_progress;
    }

    public String getRefund_reason() {
        return this.refund_reason;
    }

    public String getRefund_status() {
        return this.refund_status;
    }

    public String getRefund_status_info() {
        return this.refund_status_info;
    }

    public String getRefund_status_title() {
        return this.refund_status_title;
    }

    public String getService_price() {
        return this.service_price;
    }

    public String getStatus_hint() {
        return this.status_hint;
    }

    public String getSubOrderCodes() {
        return this.subOrderCodes;
    }

    public List<CLLiveInfoEntity> getTraveller_info() {
        return this.traveller_info;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setBase_point(String base_point) {
        this.base_point = base_point;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public void setProducts(List<ChimelongSapOrderDetailEntity> products) {
        this.products = products;
    }

    public void setRefund_origin_price(String refund_origin_price) {
        this.refund_origin_price = refund_origin_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public void setRefund_progress(List<RefundProgress> refund_progress) {
        this.refund_progress = refund_progress;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_status_info(String refund_status_info) {
        this.refund_status_info = refund_status_info;
    }

    public void setRefund_status_title(String refund_status_title) {
        this.refund_status_title = refund_status_title;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public void setStatus_hint(String status_hint) {
        this.status_hint = status_hint;
    }

    public void setSubOrderCodes(String subOrderCodes) {
        this.subOrderCodes = subOrderCodes;
    }

    public void setTraveller_info(List<CLLiveInfoEntity> traveller_info) {
        this.traveller_info = traveller_info;
    }

    /**
     * One step of the refund, with a date, a status text and an int is_pass. Being an inner class,
     * it is created through an outer instance as outer.new RefundProgress().
     */
    public class RefundProgress {
        private String create_date;
        /**
         * An int, not a boolean, so it reads 0 when unset and accepts any value.
         */
        private int is_pass;
        private String refund_progress;
        /**
         * Has the same name as the outer refund_status field but is its own per-step value;
         * nothing copies between the two.
         */
        private String refund_status;

        public RefundProgress() {
        }

        public String getCreate_date() {
            return this.create_date;
        }

        public int getIs_pass() {
            return this.is_pass;
        }

        public String getRefund_progress() {
            return this.refund_progress;
        }

        public String getRefund_status() {
            return this.refund_status;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIs_pass(int is_pass) {
            this.is_pass = is_pass;
        }

        public void setRefund_progress(String refund_progress) {
            this.refund_progress = refund_progress;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }
    }
}
