/*
 * Records one points transaction: activity and transaction types, a display name and event
 * description, an amount, a score, a date and an order number. Every field is a String with plain
 * getters and setters, so any arithmetic or date parsing happens in the caller.
 */
package com.zenlator.changlong.entity;

/**
 * @Description: 积分详情
 */
public class IntegralDetailEntity extends BaseEntity {
    private String activityType;//活动类型
    private String displayName;//显示名称
    private String eventDescription;//事件描述
    /**
     * Amount and score are separate strings; nothing here keeps them consistent or converts one
     * into the other.
     */
    private String integralAmount;//积分金额
    /**
     * The date is kept as text in whatever format the data source sends.
     */
    private String integralDate;//积分时间
    private String integralScore;//积分
    /**
     * Null until set, since no default is given.
     */
    private String orderNumber;//订单号
    private String transType;//交易类型

    public String getActivityType() {
        return activityType;
    }

    public String getDisplayName() {
        return displayName;
    }


    public String getEventDescription() {
        return eventDescription;
    }


    public String getIntegralAmount() {
        return integralAmount;
    }


    public String getIntegralDate() {
        return integralDate;
    }

    public String getIntegralScore() {
        return integralScore;
    }

    public String getOrderNumber() {
        return orderNumber;
    }


    public String getTransType() {
        return transType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public void setIntegralDate(String integralDate) {
        this.integralDate = integralDate;
    }


    public void setIntegralScore(String integralScore) {
        this.integralScore = integralScore;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }


    public void setTransType(String transType) {
        this.transType = transType;
    }

}
