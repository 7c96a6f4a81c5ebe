/*
 * Holds the full detail of one order for display: buyer and certificate data, amounts, status and
 * timestamps, product and room information, a person list, and a group of third_* and ticket
 * fields for links, button texts, alerts and use dates. Every method is a getter or setter over
 * one field. Nothing is computed, validated or copied, so each value is exactly what was last set.
 * Amounts here are strings, unlike the int amounts in CLSaasOrderEntity, so values moving between
 * the two need conversion.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLSaasOrderDetailEntity extends BaseEntity {



    public String getAmount_unit() {
        return amount_unit;
    }

    public void setAmount_unit(String amount_unit) {
        this.amount_unit = amount_unit;
    }

    /**
     * go_third_url and its title are stored as given and both read null when unset, so callers
     * decide whether a link is present.
     */
    public String getGo_third_url() {
        return go_third_url;
    }

    public void setGo_third_url(String go_third_url) {
        this.go_third_url = go_third_url;
    }

    public String getGo_third_url_title() {
        return go_third_url_title;
    }

    public void setGo_third_url_title(String go_third_url_title) {
        this.go_third_url_title = go_third_url_title;
    }

    public String getPay_notice_alert() {
        return pay_notice_alert;
    }

    public void setPay_notice_alert(String pay_notice_alert) {
        this.pay_notice_alert = pay_notice_alert;
    }

    /**
     * third_live_card_info and third_live_info are separate string fields with separate accessors,
     * and setting one leaves the other unchanged.
     */
    public String getThird_live_card_info() {
        return third_live_card_info;
    }

    public void setThird_live_card_info(String third_live_card_info) {
        this.third_live_card_info = third_live_card_info;
    }

    public String getThird_total_price() {
        return third_total_price;
    }

    public void setThird_total_price(String third_total_price) {
        this.third_total_price = third_total_price;
    }

    public String getTicket_button_alert() {
        return ticket_button_alert;
    }

    public void setTicket_button_alert(String ticket_button_alert) {
        this.ticket_button_alert = ticket_button_alert;
    }

    public String getTicket_button_name() {
        return ticket_button_name;
    }

    public void setTicket_button_name(String ticket_button_name) {
        this.ticket_button_name = ticket_button_name;
    }

    public String getTicket_button_url() {
        return ticket_button_url;
    }

    public void setTicket_button_url(String ticket_button_url) {
        this.ticket_button_url = ticket_button_url;
    }

    /**
     * Returns the stored list reference, and a null result means no list was ever set.
     */
    public List<ChimelongYearCardInfoEntity> getText_desc() {
        return text_desc;
    }

    public void setText_desc(List<ChimelongYearCardInfoEntity> text_desc) {
        this.text_desc = text_desc;
    }

    /**
     * totalAmount is a string distinct from orderAmount and actualPrice, and no method here keeps
     * them consistent.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


    /**
     * actualPrice and orderAmount are strings here, so comparing or summing them requires parsing
     * by the caller.
     */
    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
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

    /**
     * certificateId and certificateType are independent, and nothing checks the id against its
     * type.
     */
    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    /**
     * orderId and otaOrderId are separate identifiers with separate accessors.
     */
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

    public String getOrderStatusMessage() {
        return orderStatusMessage;
    }

    public void setOrderStatusMessage(String orderStatusMessage) {
        this.orderStatusMessage = orderStatusMessage;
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

    /**
     * payTime and orderTime hold whatever text was set, and no parsing happens here.
     */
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

    /**
     * The getter and setter share the list reference with the caller, so adding people to the
     * returned list changes this entity.
     */
    public List<CLPersonInfoEntity> getPersonInfos() {
        return personInfos;
    }

    public void setPersonInfos(List<CLPersonInfoEntity> personInfos) {
        this.personInfos = personInfos;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * productNum and quantity are both ints defaulting to 0, each with its own accessors, so
     * setting one doesn't change the other.
     */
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

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * roomBedType reads null for orders where it was never set.
     */
    public String getRoomBedType() {
        return roomBedType;
    }

    public void setRoomBedType(String roomBedType) {
        this.roomBedType = roomBedType;
    }

    public String getSecondCircusName() {
        return secondCircusName;
    }

    public void setSecondCircusName(String secondCircusName) {
        this.secondCircusName = secondCircusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    /**
     * useDatePrefix is stored apart from useDate, so a caller showing both must join them itself.
     */
    public String getUseDatePrefix() {
        return useDatePrefix;
    }

    public void setUseDatePrefix(String useDatePrefix) {
        this.useDatePrefix = useDatePrefix;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Bean introspection names this property haveSecondCircus, after the getter isHaveSecondCircus
     * and the setter setHaveSecondCircus, although the field is called isHaveSecondCircus.
     */
    public boolean isHaveSecondCircus() {
        return isHaveSecondCircus;
    }

    /**
     * The flag starts false, so an entity reports no second name until this is called with true.
     */
    public void setHaveSecondCircus(boolean haveSecondCircus) {
        isHaveSecondCircus = haveSecondCircus;
    }

    /**
     * personInfos is null until set, so callers iterating it need to allow for that.
     */
    private List<CLPersonInfoEntity> personInfos;

    //实际付款金额
    private String actualPrice;
    //顾客邮箱
    private String buyerEmail;
    private String buyerName;
    //顾客手机号
    private String buyerPhone;
    //证件号
    private String certificateId;
    //证件类型
    private String certificateType;
    private String confirmCode;
    private String firstCircusName;
    //订单总金额
    private String orderAmount;
    //付款渠道
    private String orderChannel;
    //订单号
    private String orderId;
    //订单状态
    private String orderStatus;
    /**
     * orderStatusMessage is kept alongside orderStatus and status; the three are independent
     * fields and none is derived from another.
     */
    private String orderStatusMessage;
    private String orderTime;
    //OTA订单号
    private String otaOrderId;
    //停车/住酒店
    private String parkAndHotel;
    private String payTime;
    private String payType;
    private String productName;
    //数量
    private int productNum;
    //产品类型
    private String productType;
    //优惠价格
    private String promotionAmount;
    //数量
    private int quantity;
    //房型
    private String roomBedType;
    private String secondCircusName;
    private String status;

    /**
     * Snake_case third_* fields sit among camelCase ones, and accessor names copy each field name
     * exactly, as in getThird_use_date.
     */
    private String third_use_date;


    private String third_serial_no;


    //使用日期的前缀
    private String useDatePrefix;
    /*
         用于标识是否有二级名称的情况
           */
    private boolean isHaveSecondCircus;
    /**
     * useDate and user read null until set, like every String field here.
     */
    private String useDate;
    private String user;

    //价格的单位
    private String amount_unit;
    //跳转url
    private String go_third_url;
    //跳转文案
    private String go_third_url_title;
    //支付弹窗
    private String pay_notice_alert;
    private String third_live_card_info;
    private String third_live_info;
    /**
     * third_total_price is another string amount, separate from totalAmount and orderAmount.
     */
    private String third_total_price;
    /**
     * The three ticket_button fields are set and read one by one, and nothing requires a URL when
     * a name is set.
     */
    private String ticket_button_alert;
    private String ticket_button_name;
    private String ticket_button_url;
    private List<ChimelongYearCardInfoEntity> text_desc;
    private String totalAmount;

    public String getThird_use_date() {
        return third_use_date;
    }

    public void setThird_use_date(String third_use_date) {
        this.third_use_date = third_use_date;
    }

    /**
     * Returns null until setThird_serial_no is called.
     */
    public String getThird_serial_no() {
        return third_serial_no;
    }

    public void setThird_serial_no(String third_serial_no) {
        this.third_serial_no = third_serial_no;
    }

    public String getThird_live_info() {
        return third_live_info;
    }

    /**
     * Stores the string as given and doesn't touch third_live_card_info.
     */
    public void setThird_live_info(String third_live_info) {
        this.third_live_info = third_live_info;
    }
}
