/*
 * Carries one order as a flat record of identifiers, timing, status, product, payment and buyer
 * details, amounts, circus show names, and a list of visitor certificate entries held in the inner
 * PersonInfo class. Each field is read and written by its own getter and setter, with no checks
 * between them, and no method derives one value from another. Amounts and times are kept as
 * strings, so no arithmetic or date handling happens here.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class CLSaasOrderEntity extends BaseEntity {

    /**
     * orderId and otaOrderId are separate fields; nothing here links or checks one against the
     * other.
     */
    private String orderId;
    // 订单编号
    private String otaOrderId;
    // 下单时间
    private String orderTime;
    /**
     * Status, channel and product type are plain ints; this class gives no meaning to their values
     * and accepts any int.
     */
    private int orderStatus;

    //商品名称
    private String productName;
    //商品数量
    private int productNum;
    //订单金额
    private String orderAmount;
    //支付方式
    private String payType;
    //交易时间
    private String payTime;
    //联系人
    private String buyerName;
    //手机号
    private String buyerPhone;
    //实付金额
    private String actualPrice;
    //商品二级分类
    private String productSubType;
    //优惠金额
    private String promotionAmount;
    //预计使用时间
    private String useDate;
    //订单渠道
    private int orderChannel;
    private String parkAndHotel;
    //商品详情地址
    private String url;
    //商品类型
    private int productType;
    private String firstCircusName;
    /**
     * The flag is set independently of secondCircusName. Setting it does not fill or clear the
     * name, and a name may be present while the flag is false.
     */
    private boolean isHaveSecondCircus;
    private String secondCircusName;
    // 订单总金额
    private String totalAmount;
    // 联系邮箱
    private String buyerEmail;
    // 游客证件信息
    private List<PersonInfo> personInfos;
    // 用户数量
    private int quantity;

    /**
     * Amounts such as actualPrice are returned exactly as stored, with no formatting or parsing.
     */
    public String getActualPrice() {
        return actualPrice;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderChannel() {
        return orderChannel;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOtaOrderId() {
        return otaOrderId;
    }

    public String getParkAndHotel() {
        return parkAndHotel;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this order.
     */
    public List<PersonInfo> getPersonInfos() {
        return personInfos;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * productNum and quantity are both ints held separately; neither is computed from the other or
     * from personInfos.
     */
    public int getProductNum() {
        return productNum;
    }

    public String getProductSubType() {
        return productSubType;
    }

    public int getProductType() {
        return productType;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSecondCircusName() {
        return secondCircusName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUrl() {
        return url;
    }

    public String getUseDate() {
        return useDate;
    }

    /**
     * With the setter named setHaveSecondCircus, bean tools see this boolean as the property
     * haveSecondCircus rather than isHaveSecondCircus.
     */
    public boolean isHaveSecondCircus() {
        return isHaveSecondCircus;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public void setHaveSecondCircus(boolean haveSecondCircus) {
        isHaveSecondCircus = haveSecondCircus;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderChannel(int orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOtaOrderId(String otaOrderId) {
        this.otaOrderId = otaOrderId;
    }

    public void setParkAndHotel(String parkAndHotel) {
        this.parkAndHotel = parkAndHotel;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Stores the caller's list reference; null is accepted and is then returned as null by
     * getPersonInfos.
     */
    public void setPersonInfos(List<PersonInfo> personInfos) {
        this.personInfos = personInfos;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductSubType(String productSubType) {
        this.productSubType = productSubType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSecondCircusName(String secondCircusName) {
        this.secondCircusName = secondCircusName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    /**
     * An inner class, not static, so every PersonInfo holds a reference to the order that created
     * it and is built as order.new PersonInfo(). Each one pairs a certificate id and type with a
     * confirm code and a user string.
     */
    public class PersonInfo extends BaseEntity{
        private String certificateId;
        private String certificateType;
        private String confirmCode;
        private String user;
		public String getCertificateId() {
			return certificateId;
		}
		public String getCertificateType() {
			return certificateType;
		}
		public String getConfirmCode() {
			return confirmCode;
		}
		public String getUser() {
			return user;
		}
		/**
		 * Values are stored as given, without checking the certificate id against its type.
		 */
		public void setCertificateId(String certificateId) {
			this.certificateId = certificateId;
		}
		public void setCertificateType(String certificateType) {
			this.certificateType = certificateType;
		}
		public void setConfirmCode(String confirmCode) {
			this.confirmCode = confirmCode;
		}
		public void setUser(String user) {
			this.user = user;
		}
        
    }
    
    
}
