/*
 * Holds one order as a summary row: buyer and certificate data, order identifiers, status and
 * times, product and room information, and several amounts. Unlike the detail entity, actualPrice,
 * orderAmount, promotionAmount and totalAmount are ints here, while money_title, date_time and
 * order_money are strings. Every method reads or writes exactly one field. Nothing is computed or
 * checked, so values stay at 0 or null until set.
 */
package com.zenlator.changlong.entity;

public class CLSaasOrderEntity extends BaseEntity {

    /**
     * An unset price reads 0, and callers can't tell that apart from a real zero.
     */
    public int getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    /**
     * name is a separate field from buyerName and productName, with its own accessors.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * number, productNum and quantity are three separate int counts, each 0 until set, and no
     * method keeps them in step.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * orderAmount is an int here but a String in the detail entity, so moving it between the two
     * needs conversion.
     */
    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOtaOrderId() {
        return otaOrderId;
    }

    public void setOtaOrderId(String otaOrderId) {
        this.otaOrderId = otaOrderId;
    }

    public String getParkAndHotel() {
        return parkAndHotel;
    }

    public void setParkAndHotel(String parkAndHotel) {
        this.parkAndHotel = parkAndHotel;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * promotionAmount is stored as given, and nothing subtracts it from orderAmount or checks it
     * against actualPrice.
     */
    public int getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(int promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * roomBedType reads null on orders where it was never set.
     */
    public String getRoomBedType() {
        return roomBedType;
    }

    public void setRoomBedType(String roomBedType) {
        this.roomBedType = roomBedType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * totalAmount is independent of orderAmount; both exist and no method relates them.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * money_title, date_time and order_money are strings, unlike the int amount fields, so
     * order_money holds whatever text the caller set.
     */
    public String getMoney_title() {
        return money_title;
    }

    public void setMoney_title(String money_title) {
        this.money_title = money_title;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /**
     * Returns the stored string, which isn't derived from orderAmount or totalAmount.
     */
    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    //实际付款金额
    private int actualPrice;
    //顾客邮箱
    private String buyerEmail;
    private String buyerName;
    //顾客手机号
    private String buyerPhone;
    //证件号
    private String certificateId;
    /**
     * confirmCode, like every String field here, reads null until set.
     */
    private String confirmCode;
    private String name;
    //数量
    private int number;
    //订单总金额
    private int orderAmount;
    private String orderChannel;
    //订单号
    private String orderId;
    //订单状态
    private String orderStatus;
    /**
     * orderTime and payTime are plain strings, so no date format is enforced here.
     */
    private String orderTime;
    //OTA订单号
    private String otaOrderId;
    //停车/住酒店
    private String parkAndHotel;
    /**
     * payType and orderChannel are strings with no fixed set of values in this class.
     */
    private String payTime;
    private String payType;
    private String productName;
    //数量
    private int productNum;
    //产品类型
    private String productType;
    //优惠价格
    private int promotionAmount;
    //数量
    private int quantity;
    //房型
    private String roomBedType;
    /**
     * status sits beside orderStatus, but the two are separate fields and neither sets the other.
     */
    private String status;
    //订单总额
    private int totalAmount;
    private String useDate;
    private String user;
    /**
     * Snake_case fields keep their names in accessor names, as in getMoney_title and getDate_time.
     */
    private String money_title;
    //下单时间
    private String date_time;
    private String order_money;


}
