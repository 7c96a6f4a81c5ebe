/*
 * Mutable cart-line bean, extending BaseModel, that holds one product entry: pricing, dates,
 * company, tags, selection state and error details, each behind a plain getter and setter. Only
 * toCartEntity does more than store a value. It builds a new ChimelongShoppingCartEntity on each
 * call, copies a subset of these fields into it, turns numbers into text, and fills the remaining
 * entity fields with fixed literals. The optional PointInfo child is held here, but the conversion
 * does not read it.
 */
package com.zenlator.changlong.entity.cart;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.zenlator.changlong.appwidget.themes.models.BaseModel;
import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;

import java.util.List;

public class CartProduct extends BaseModel {
    /**
     * Starts at 0 until set; toCartEntity writes it as the entity id in text form, so 12 becomes
     * "12".
     */
    int cartEntryId = 0;

    public int getCartEntryId() {
        return cartEntryId;
    }

    public void setCartEntryId(int cartEntryId) {
        this.cartEntryId = cartEntryId;
    }

    String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * toCartEntity joins this with outDate as "inDate~outDate"; a null value appears as the text
     * "null" in that title.
     */
    String inDate;

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    /**
     * Also copied on its own to the entity's out date, besides its use in the joined date title.
     */
    String outDate;

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    float actualPrice;

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    int couldChangeDate;

    public int getCouldChangeDate() {
        return couldChangeDate;
    }

    public void setCouldChangeDate(int couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    int couldReturn;

    public int getCouldReturn() {
        return couldReturn;
    }

    public void setCouldReturn(int couldReturn) {
        this.couldReturn = couldReturn;
    }

    /**
     * May be null; toCartEntity never reads it and writes fixed zero point values instead.
     */
    private PointInfo pointInfo;

    public PointInfo getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    float financeRate;

    public float getFinanceRate() {
        return financeRate;
    }

    public void setFinanceRate(float financeRate) {
        this.financeRate = financeRate;
    }

    String roomTypeName;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    int stayNight;

    public int getStayNight() {
        return stayNight;
    }

    public void setStayNight(int stayNight) {
        this.stayNight = stayNight;
    }

    float leastCashMoney;

    public float getLeastCashMoney() {
        return leastCashMoney;
    }

    public void setLeastCashMoney(float leastCashMoney) {
        this.leastCashMoney = leastCashMoney;
    }

    String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Becomes the entity's actual total through float-to-text concatenation, so 99.5f gives "99.5"
     * and 100f gives "100.0".
     */
    float totalPrice;

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    String ticketValidEndDate;

    public String getTicketValidEndDate() {
        return ticketValidEndDate;
    }

    public void setTicketValidEndDate(String ticketValidEndDate) {
        this.ticketValidEndDate = ticketValidEndDate;
    }

    String ticketValidStartDate;

    public String getTicketValidStartDate() {
        return ticketValidStartDate;
    }

    public void setTicketValidStartDate(String ticketValidStartDate) {
        this.ticketValidStartDate = ticketValidStartDate;
    }

    int ticketValidDay;

    public int getTicketValidDay() {
        return ticketValidDay;
    }

    public void setTicketValidDay(int ticketValidDay) {
        this.ticketValidDay = ticketValidDay;
    }

    /**
     * Passed to the entity as text, so 3 becomes "3".
     */
    int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * toCartEntity joins these with "-", so ["A","B"] gives "A-B" and an empty list gives ""; a
     * null list makes String.join throw NullPointerException.
     */
    List<String> showTags;

    public List<String> getShowTags() {
        return showTags;
    }

    public void setShowTags(List<String> showTags) {
        this.showTags = showTags;
    }

    String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * One value feeds two entity fields, discount money and discount price, as the same text.
     */
    float discountPrice;

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    String payTypes;

    public String getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }

    int isFree;

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    int isCheap;

    public int getIsCheap() {
        return isCheap;
    }

    public void setIsCheap(int isCheap) {
        this.isCheap = isCheap;
    }

    /**
     * Goes to the entity twice: as a float for its price and as text for its real price.
     */
    float price;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Starts at 0 and becomes the entity's status in toCartEntity.
     */
    int selected = 0;
    String productName;
    String showTimeName;

    public String getShowTimeName() {
        return showTimeName;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    private int payMoney;
    private int payPoint;

    public int getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    String showTimeCode;

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }


    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    float pointRate;

    public float getPointRate() {
        return pointRate;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    /**
     * Reads this class's own productName field.
     */
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Builds a fresh entity on each call, so changes to it do not flow back into this product. The
     * RequiresApi annotation means callers must guard the call on Android O or later; String.join,
     * used for the tags, is only present from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public ChimelongShoppingCartEntity toCartEntity(){
        ChimelongShoppingCartEntity cartEntity = new ChimelongShoppingCartEntity();
        // Concatenating with "" turns the float into decimal text; 0 becomes "0.0".
        cartEntity.setActual_total(totalPrice+"");
        cartEntity.setDiscount_money(discountPrice+"");
        cartEntity.setDiscount_price(discountPrice+"");
        // Prefix and suffix are fixed literals and do not come from any product field.
        cartEntity.setPrice_prefix("¥");
        cartEntity.setPrice_suffix("起");
        cartEntity.setId(cartEntryId+"");
        cartEntity.setCompany_name(companyName);
        // The entity's company code comes from companyId, not from the companyCode field.
        cartEntity.setCompany_code(companyId);
        cartEntity.setOut_date(outDate);
        cartEntity.setIs_cheap(isCheap);
        cartEntity.setIs_free(isFree);
        // Pay type is always written as 0, whatever payType or payTypes hold.
        cartEntity.setPay_type(0);
        cartEntity.setPrice(price);
        // productCode fills both the entity's product id and its product code.
        cartEntity.setProduct_id(productCode);
        cartEntity.setProduct_code(productCode);
        cartEntity.setProduct_name(productName);
        cartEntity.setProduct_type(productType);
        // The selection flag is passed straight through as the entity's status.
        cartEntity.setStatus(selected);
        cartEntity.setReal_price(price+"");
        cartEntity.setNumber(number+"");
        cartEntity.setPay_integral("0");
        // Throws NullPointerException here if showTags was never set.
        cartEntity.setShow_tag(String.join("-",showTags));
        // Point, integral and slider fields get constant "0" text, and finance rate gets an empty
        // string, not the stored pointRate or financeRate.
        cartEntity.setPoint("0");
        cartEntity.setPoint_prefix("");
        cartEntity.setPoint_suffix("积分");
        cartEntity.setSlider_price_min("0");
        cartEntity.setSlider_price_max("0");
        cartEntity.setSlider_progress("0");
        cartEntity.setSlider_point_rate("0");
        cartEntity.setFinance_rate("");
        // Example: inDate "A" and outDate "B" give the title "A~B".
        cartEntity.setDate_title(inDate+"~"+outDate);
        // Only the message is copied; errorCode stays on this object.
        cartEntity.setError_msg(errorMsg);
        cartEntity.setIs_point(0);
        return cartEntity;
    }
}
