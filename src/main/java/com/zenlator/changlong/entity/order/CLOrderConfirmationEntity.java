/*
 * Carries one line of an order-confirmation view as a mutable bean: product identity and type,
 * company, prices and payment amounts, point data, stay and show-time details, ticket validity, a
 * set of int flags and an optional list of per-date hotel prices. Apart from
 * getTicketValidDateRangeStr, which derives a display range from the two ticket-validity strings,
 * every member only reads or writes one field without validation. Primitive fields start at 0 or
 * false when never set, while reference fields, isAttach included, start null.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.cart.PointInfo;
import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class CLOrderConfirmationEntity extends BaseEntity {
    private int accompanyingNum;
    private int actualPrice;
    private String benefitId;
    private int cartEntryId;
    private String companyCode;
    private int companyId;
    private String companyName;
    private int couldChangeDate;
    private int couldReturn;
    private String date;
    private String description;
    private int discountPrice;
    private int fillDiffPrice;
    private String firstCircusName;
    /**
     * Each element is an instance of the inner class HotelPrice, which can only be constructed
     * with an enclosing CLOrderConfirmationEntity.
     */
    private List<HotelPrice> hotelPrices;
    private int idEnterFlag;
    private int idRepeatable;
    private String imgUrl;
    /**
     * inDate and outDate are kept as raw strings, with no parsing and no check against stayNight.
     */
    private String inDate;
    /**
     * With getter isAddProduct and setter setAddProduct, bean accessors expose this field as
     * property addProduct rather than isAddProduct.
     */
    private boolean isAddProduct;
    /**
     * The is-prefixed int flags use getIs/setIs accessors, so their bean properties keep the is
     * prefix, unlike the boolean fields.
     */
    private int isAppliedCoupon;
    /**
     * The only flag held as Integer instead of int, so unlike the others it can be null, and
     * unboxing a null value into an int throws NullPointerException.
     */
    private Integer isAttach;
    private int isBundle;
    private int isCheap;
    private int isFree;
    /**
     * The same accessor naming as isAddProduct applies, so the bean property is memberProduct.
     */
    private boolean isMemberProduct;
    private int isOwnerUseOnly;
    private int isPointType;
    /**
     * Money-like values use mixed types: leastCashMoney is double, payMoney and pointRate are
     * float, and the price fields are int. Arithmetic mixing them is therefore widened to floating
     * point.
     */
    private double leastCashMoney;
    private int number;
    private String outDate;
    private int passengerNum;
    private float payMoney;
    private int payPoint;
    private String payType;
    private String payTypes;
    /**
     * Holds a PointInfo reference from the cart package, and the setter keeps the caller's object
     * rather than a copy.
     */
    private PointInfo pointInfo;
    private float pointRate;
    /**
     * price, actualPrice, discountPrice, fillDiffPrice and totalPrice are independent ints.
     * Nothing here computes one from another, so any relation among them is set by whoever fills
     * the bean.
     */
    private int price;
    private String productCode;
    private String productName;
    private String productType;
    private String region;
    private String roomTypeName;
    private int selected;
    /**
     * The setter stores the given list reference, so the caller's later edits to that list appear
     * here.
     */
    private List<String> showTags;
    private String showTimeCode;
    private String showTimeName;
    private int stayNight;
    private boolean ticketPlusResale;
    /**
     * Stored separately from the two validity date strings, and getTicketValidDateRangeStr does
     * not use it.
     */
    private int ticketValidDay;
    private String ticketValidEndDate;
    private String ticketValidStartDate;
    private int totalPrice;

    /**
     * Builds a display range from the ticket-validity strings, keeping only the text before the
     * first space of each. The start is used only when StringUtils.isNotBlank accepts it;
     * otherwise the range begins empty. For start "S 09:00" and end "E 18:00" it returns "S~E".
     * When the end equals the start it returns "S", and with a blank start and end "E x" it
     * returns "~E".
     */
    public String getTicketValidDateRangeStr() {
        String start = "";
        if (StringUtils.isNotBlank(this.ticketValidStartDate)) {
            // split(" ")[0] returns the whole string when it has no space. It returns an empty
            // string when the string begins with a space, so " S" yields an empty start.
            start = this.ticketValidStartDate.split(" ")[0];
        }
        // Append the end date only when it is present and differs from the start date
        if (StringUtils.isNotBlank(this.ticketValidEndDate) && !this.ticketValidEndDate.equals(this.ticketValidStartDate)) {
            return start + "~" + this.ticketValidEndDate.split(" ")[0];
        }
        // Reached when the end is blank or identical to the start. It gives an empty string if the
        // start is blank too.
        return start;
    }

    public int getAccompanyingNum() {
        return this.accompanyingNum;
    }

    public int getActualPrice() {
        return this.actualPrice;
    }

    public String getBenefitId() {
        return this.benefitId;
    }

    public int getCartEntryId() {
        return this.cartEntryId;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public int getCouldChangeDate() {
        return this.couldChangeDate;
    }

    public int getCouldReturn() {
        return this.couldReturn;
    }

    public String getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDiscountPrice() {
        return this.discountPrice;
    }

    public int getFillDiffPrice() {
        return this.fillDiffPrice;
    }

    public String getFirstCircusName() {
        return this.firstCircusName;
    }

    public List<HotelPrice> getHotelPrices() {
        return this.hotelPrices;
    }

    public int getIdEnterFlag() {
        return this.idEnterFlag;
    }

    public int getIdRepeatable() {
        return this.idRepeatable;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getInDate() {
        return this.inDate;
    }

    public int getIsAppliedCoupon() {
        return this.isAppliedCoupon;
    }

    /**
     * Returns the boxed value unchanged, which may be null.
     */
    public Integer getIsAttach() {
        return this.isAttach;
    }

    public int getIsBundle() {
        return this.isBundle;
    }

    public int getIsCheap() {
        return this.isCheap;
    }

    public int getIsFree() {
        return this.isFree;
    }

    public int getIsOwnerUseOnly() {
        return this.isOwnerUseOnly;
    }

    public int getIsPointType() {
        return this.isPointType;
    }

    public double getLeastCashMoney() {
        return this.leastCashMoney;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOutDate() {
        return this.outDate;
    }

    public int getPassengerNum() {
        return this.passengerNum;
    }

    public float getPayMoney() {
        return this.payMoney;
    }

    public int getPayPoint() {
        return this.payPoint;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getPayTypes() {
        return this.payTypes;
    }

    public PointInfo getPointInfo() {
        return this.pointInfo;
    }

    public float getPointRate() {
        return this.pointRate;
    }

    public int getPrice() {
        return this.price;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getRegion() {
        return this.region;
    }

    public String getRoomTypeName() {
        return this.roomTypeName;
    }

    public int getSelected() {
        return this.selected;
    }

    public List<String> getShowTags() {
        return this.showTags;
    }

    public String getShowTimeCode() {
        return this.showTimeCode;
    }

    public String getShowTimeName() {
        return this.showTimeName;
    }

    public int getStayNight() {
        return this.stayNight;
    }

    public int getTicketValidDay() {
        return this.ticketValidDay;
    }

    /**
     * Returns the raw string with any time part, whereas getTicketValidDateRangeStr gives the
     * trimmed form.
     */
    public String getTicketValidEndDate() {
        return this.ticketValidEndDate;
    }

    public String getTicketValidStartDate() {
        return this.ticketValidStartDate;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public boolean isAddProduct() {
        return this.isAddProduct;
    }

    public boolean isMemberProduct() {
        return this.isMemberProduct;
    }

    public boolean isTicketPlusResale() {
        return this.ticketPlusResale;
    }

    public void setAccompanyingNum(int accompanyingNum) {
        this.accompanyingNum = accompanyingNum;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Named without the is prefix, so together with isAddProduct it forms the single bean property
     * addProduct.
     */
    public void setAddProduct(boolean isAddProduct) {
        this.isAddProduct = isAddProduct;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public void setCartEntryId(int cartEntryId) {
        this.cartEntryId = cartEntryId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCouldChangeDate(int couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    public void setCouldReturn(int couldReturn) {
        this.couldReturn = couldReturn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFillDiffPrice(int fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public void setHotelPrices(List<HotelPrice> hotelPrices) {
        this.hotelPrices = hotelPrices;
    }

    public void setIdEnterFlag(int idEnterFlag) {
        this.idEnterFlag = idEnterFlag;
    }

    public void setIdRepeatable(int idRepeatable) {
        this.idRepeatable = idRepeatable;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setIsAppliedCoupon(int isAppliedCoupon) {
        this.isAppliedCoupon = isAppliedCoupon;
    }

    /**
     * Accepts null, which leaves the flag with no value rather than 0.
     */
    public void setIsAttach(Integer isAttach) {
        this.isAttach = isAttach;
    }

    public void setIsBundle(int isBundle) {
        this.isBundle = isBundle;
    }

    public void setIsCheap(int isCheap) {
        this.isCheap = isCheap;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsOwnerUseOnly(int isOwnerUseOnly) {
        this.isOwnerUseOnly = isOwnerUseOnly;
    }

    public void setIsPointType(int isPointType) {
        this.isPointType = isPointType;
    }

    public void setLeastCashMoney(double leastCashMoney) {
        this.leastCashMoney = leastCashMoney;
    }

    public void setMemberProduct(boolean isMemberProduct) {
        this.isMemberProduct = isMemberProduct;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }

    /**
     * Stores a float, so amounts keep only float precision of about seven significant decimal
     * digits.
     */
    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }

    public void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setShowTags(List<String> showTags) {
        this.showTags = showTags;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public void setStayNight(int stayNight) {
        this.stayNight = stayNight;
    }

    public void setTicketPlusResale(boolean ticketPlusResale) {
        this.ticketPlusResale = ticketPlusResale;
    }

    public void setTicketValidDay(int ticketValidDay) {
        this.ticketValidDay = ticketValidDay;
    }

    public void setTicketValidEndDate(String ticketValidEndDate) {
        this.ticketValidEndDate = ticketValidEndDate;
    }

    public void setTicketValidStartDate(String ticketValidStartDate) {
        this.ticketValidStartDate = ticketValidStartDate;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Non-static inner class: each HotelPrice holds a reference to the CLOrderConfirmationEntity
     * that created it, and code outside must write outer.new HotelPrice() to build one.
     */
    public class HotelPrice {
        /**
         * arriveDate stays a raw string, null until set, and price defaults to 0.
         */
        private String arriveDate;
        private int price;

        public String getArriveDate() {
            return this.arriveDate;
        }

        public int getPrice() {
            return this.price;
        }

        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
