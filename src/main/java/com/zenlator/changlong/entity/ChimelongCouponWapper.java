/*
 * Holds one page of coupon results with its paging state and two counters for coupons that can be
 * claimed and coupons not yet used. Page numbers and counters are ints that read 0 when absent,
 * while next_page is a string.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 优惠券列表 对象
 */
public class ChimelongCouponWapper extends BaseEntity{
    private int current_page; //当前第几页,
    private List<ChimelongSapCouponEntity> list; //列表,
    /**
     * Although its note says it tells whether another page exists, it is a string, not a boolean,
     * so callers compare its text.
     */
    private String next_page; //是否还有下页,
    private int total_page; //总页数,
    /**
     * Both counters arrive with the page and are not computed from list, so they can differ from
     * list.size(). For example, a page of 10 items may report 23 unused coupons.
     */
    private int unreceived_coupons_num; //当前可领取优惠券数量,
    private int unuse_coupons_num; //当前未使用 优惠券数量,
    public int getCurrent_page() {
        return current_page;
    }

    public List<ChimelongSapCouponEntity> getList() {
        return list;
    }

    public String getNext_page() {
        return next_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getUnreceived_coupons_num() {
        return unreceived_coupons_num;
    }

    public int getUnuse_coupons_num() {
        return unuse_coupons_num;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<ChimelongSapCouponEntity> list) {
        this.list = list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setUnreceived_coupons_num(int unreceived_coupons_num) {
        this.unreceived_coupons_num = unreceived_coupons_num;
    }

    public void setUnuse_coupons_num(int unuse_coupons_num) {
        this.unuse_coupons_num = unuse_coupons_num;
    }
}
