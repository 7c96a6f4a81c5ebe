/*
 * Serializable record of one bookable product: prices, stock, room, bed and travel-type codes,
 * images, error details and booking flags. getCircusShowTime filters its show-time list in place,
 * dropping entries whose isDisplay() is false and recording this in isFilterShowTime. That flag
 * has no setter, so filtering happens at most once per object. isSelected() counts a default
 * product as selected, while the raw isSelected and isDefault fields stay separate.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.company.hotel.CircusShowTime;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Product implements Serializable {
    float basePrice;
    String bedTypeCode;
    String bundleTravelType;
    String catalogVersion;
    private List<CircusShowTime> circusShowTime;
    boolean couldAddToCart;
    boolean couldChangeDate;
    boolean couldReturn;
    String description;
    String errorCode;
    String errorMsg;
    boolean hasStock;
    List<String> imageList;
    boolean isDefault;
    /**
     * Not transient, so a serialized copy keeps its filtered state and will not filter again.
     */
    private boolean isFilterShowTime;
    boolean isSelected;
    int number;
    String onlinePromotionTag;
    /**
     * Private, like circusShowTime and isFilterShowTime; the other fields are package-private and
     * can be reached from this package without accessors.
     */
    private int orderMaxBookingNum;
    String pointTag;
    float price;
    String productCode;
    String productName;
    String productType;
    String returnTags;
    /**
     * HotelProductDetail.updateSaleAttribute matches this code with equals against room-category
     * map keys, so a null value there throws NullPointerException.
     */
    String roomCategoryCode;
    String roomTypeCode;
    String rootSalesChannel;
    String travelTypeImage;

    /**
     * Changes the stored list through its iterator, so the list given to setCircusShowTime is
     * altered and must support removal. A null or empty list is returned unchanged and leaves the
     * flag false, so a list that later holds entries is still filtered.
     */
    public List<CircusShowTime> getCircusShowTime() {
        if (!this.isFilterShowTime && this.circusShowTime != null && this.circusShowTime.size() > 0) {
            this.isFilterShowTime = true;
            Iterator<CircusShowTime> it = this.circusShowTime.iterator();
            while (it.hasNext()) {
                if (!it.next().isDisplay()) {
                    it.remove();
                }
            }
        }
        return this.circusShowTime;
    }

    public float getBasePrice() {
        return this.basePrice;
    }

    public String getBedTypeCode() {
        return this.bedTypeCode;
    }

    public String getBundleTravelType() {
        return this.bundleTravelType;
    }

    public String getCatalogVersion() {
        return this.catalogVersion;
    }

    public boolean isCouldAddToCart() {
        return this.couldAddToCart;
    }

    public boolean isCouldChangeDate() {
        return this.couldChangeDate;
    }

    public boolean isCouldReturn() {
        return this.couldReturn;
    }

    public String getDescription() {
        return this.description;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public List<String> getImageList() {
        return this.imageList;
    }

    public boolean isHasStock() {
        return this.hasStock;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOnlinePromotionTag() {
        return this.onlinePromotionTag;
    }

    public int getOrderMaxBookingNum() {
        return this.orderMaxBookingNum;
    }

    public String getPointTag() {
        return this.pointTag;
    }

    public float getPrice() {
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

    public String getReturnTags() {
        return this.returnTags;
    }

    public String getRoomCategoryCode() {
        return this.roomCategoryCode;
    }

    public String getRoomTypeCode() {
        return this.roomTypeCode;
    }

    public String getRootSalesChannel() {
        return this.rootSalesChannel;
    }

    /**
     * True when either flag is set. A product with isSelected false but isDefault true reads as
     * selected, so only the fields can tell the two apart.
     */
    public boolean isSelected() {
        return this.isSelected || this.isDefault;
    }

    public String getTravelTypeImage() {
        return this.travelTypeImage;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public void setBedTypeCode(String bedTypeCode) {
        this.bedTypeCode = bedTypeCode;
    }

    public void setBundleTravelType(String bundleTravelType) {
        this.bundleTravelType = bundleTravelType;
    }

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    /**
     * Does not reset isFilterShowTime, and that flag has no setter, so a list stored after the
     * first filtering read is never filtered.
     */
    public void setCircusShowTime(List<CircusShowTime> circusShowTime) {
        this.circusShowTime = circusShowTime;
    }

    public void setCouldAddToCart(boolean couldAddToCart) {
        this.couldAddToCart = couldAddToCart;
    }

    public void setCouldChangeDate(boolean couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    public void setCouldReturn(boolean couldReturn) {
        this.couldReturn = couldReturn;
    }

    /**
     * Also changes what isSelected() returns.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOnlinePromotionTag(String onlinePromotionTag) {
        this.onlinePromotionTag = onlinePromotionTag;
    }

    public void setOrderMaxBookingNum(int orderMaxBookingNum) {
        this.orderMaxBookingNum = orderMaxBookingNum;
    }

    public void setPointTag(String pointTag) {
        this.pointTag = pointTag;
    }

    public void setPrice(float price) {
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

    public void setReturnTags(String returnTags) {
        this.returnTags = returnTags;
    }

    public void setRoomCategoryCode(String roomCategoryCode) {
        this.roomCategoryCode = roomCategoryCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setRootSalesChannel(String rootSalesChannel) {
        this.rootSalesChannel = rootSalesChannel;
    }

    /**
     * Setting this to false does not make isSelected() return false while isDefault is true.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setTravelTypeImage(String travelTypeImage) {
        this.travelTypeImage = travelTypeImage;
    }
}
