/*
 * Holds one order as shown in an order list: its status code and name, time, codes, amounts and
 * the CLOrderEntity items in entryList, with accessor pairs and no logic.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.ArrayList;

/**
 * @name 订单详情列表类
 */
public class CLOrderListEntity extends BaseEntity {
    /**
     * Declared as ArrayList rather than List, so setEntryList accepts only an ArrayList and
     * getEntryList returns that same instance, which may be null if never set.
     */
    private ArrayList<CLOrderEntity> entryList;
    /**
     * orderStatus and orderStatusName are set separately; nothing here keeps the name matching the
     * code.
     */
    private String orderStatus;// 订单状态编码
    private String orderStatusName;
    private String device;
    private String channel;
    /**
     * Reads as 0 when never set.
     */
    private int canDelete;
    private String orderTime;
    private String orderCode;
    /**
     * actualPrice and fillDiffPrice are primitive doubles that read as 0.0 when never set, whereas
     * payPoint below is a boxed Double that stays null; unboxing a null payPoint into a double
     * throws NullPointerException.
     */
    private double actualPrice;//实际付款金额
    private double fillDiffPrice;//需要补交款
    private Double payPoint;//订单使用的逍遥游
    private String sapOrderCode;
    private String settlementInfo;//补单能量值信息
    private String hotelPeriodText; //订单列表酒店期票描述文案
    /**
     * Stored independently of hotelPeriodText; its accessor is isPeriodExchangeFlag, and it reads
     * as false when never set.
     */
    private boolean periodExchangeFlag; //酒店交换标识

    public double getActualPrice() {
        return this.actualPrice;
    }

    public int getCanDelete() {
        return this.canDelete;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDevice() {
        return this.device;
    }

    public ArrayList<CLOrderEntity> getEntryList() {
        return this.entryList;
    }

    public double getFillDiffPrice() {
        return this.fillDiffPrice;
    }

    public String getHotelPeriodText() {
        return this.hotelPeriodText;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getOrderStatusName() {
        return this.orderStatusName;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public Double getPayPoint() {
        return this.payPoint;
    }

    public String getSapOrderCode() {
        return this.sapOrderCode;
    }

    public String getSettlementInfo() {
        return this.settlementInfo;
    }

    public boolean isPeriodExchangeFlag() {
        return this.periodExchangeFlag;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEntryList(ArrayList<CLOrderEntity> entryList) {
        this.entryList = entryList;
    }

    public void setFillDiffPrice(double fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }

    public void setHotelPeriodText(String hotelPeriodText) {
        this.hotelPeriodText = hotelPeriodText;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayPoint(Double payPoint) {
        this.payPoint = payPoint;
    }

    public void setPeriodExchangeFlag(boolean periodExchangeFlag) {
        this.periodExchangeFlag = periodExchangeFlag;
    }

    public void setSapOrderCode(String sapOrderCode) {
        this.sapOrderCode = sapOrderCode;
    }

    public void setSettlementInfo(String settlementInfo) {
        this.settlementInfo = settlementInfo;
    }
}
