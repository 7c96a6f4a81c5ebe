/*
 * Groups the product lines of one sub-order, held in entryList as CLOrderDetailProductEntity
 * items, together with the sub-order's code, price, payPoint and a limit flag with its text;
 * unlike the other order entities, it does not extend BaseEntity.
 */
package com.zenlator.changlong.entity.order;

import java.util.List;

/**
 * @name 订单详情列表类 子订单实体类
 */
public class CLOrderDetailSubOrderEntity {
    /**
     * Null until setEntryList is called, and returned by reference without copying.
     */
    private List<CLOrderDetailProductEntity> entryList;
    private String subOrderCode;
    private String actualPrice;
    /**
     * A String here, while each product line keeps payPoint as an int, so the two are not directly
     * comparable.
     */
    private String payPoint;
    /**
     * Reads as 0 when never set; limitText is set independently of it.
     */
    private int isLimit;
    private String limitText;
    private String orderType;

    public String getActualPrice() {
        return this.actualPrice;
    }

    public List<CLOrderDetailProductEntity> getEntryList() {
        return this.entryList;
    }

    public int getIsLimit() {
        return this.isLimit;
    }

    public String getLimitText() {
        return this.limitText;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getPayPoint() {
        return this.payPoint;
    }

    public String getSubOrderCode() {
        return this.subOrderCode;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setEntryList(List<CLOrderDetailProductEntity> entryList) {
        this.entryList = entryList;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setLimitText(String limitText) {
        this.limitText = limitText;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setSubOrderCode(String subOrderCode) {
        this.subOrderCode = subOrderCode;
    }
}
