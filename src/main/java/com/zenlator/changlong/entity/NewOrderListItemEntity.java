package com.zenlator.changlong.entity;

import java.util.List;

/**
 * Holds the summary of one order as shown in a list: its ids, channel, type, item count, amount
 * paid, date, state and a list of image entries. Values are stored and returned without checks.
 */
public class NewOrderListItemEntity extends BaseEntity{

    private String order_id;
    private String channel;
    /**
     * order_type and goods_count are ints, so each reads as 0 when it was never set.
     */
    private int order_type;
    /**
     * goods_count is stored on its own and is not derived from imgs, so the two can differ, for
     * example goods_count 5 with only 2 entries in imgs.
     */
    private int goods_count;
    private String increment_id;
    private String pay_money;
    private String order_date;
    private String order_state;
    /**
     * imgs holds NewOrderDetailsItemEntity objects rather than plain URL strings, and it is null
     * until it is set.
     */
    private List<NewOrderDetailsItemEntity> imgs;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public String getIncrement_id() {
        return increment_id;
    }

    public void setIncrement_id(String increment_id) {
        this.increment_id = increment_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public List<NewOrderDetailsItemEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<NewOrderDetailsItemEntity> imgs) {
        this.imgs = imgs;
    }

}
