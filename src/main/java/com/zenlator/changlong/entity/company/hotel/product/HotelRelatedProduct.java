/*
 * Describes a product offered alongside a hotel booking, with company and product codes, booking
 * flags, pay types and a calendar of dated prices. Most members only store and return values.
 * toChimelongAddPurchaseEntity is the one conversion step: it copies the descriptive fields into
 * an add-purchase entity and derives that entity's price and calendar from priceCalendar. Reading
 * show times from the calendar entries during that conversion filters hidden ones out of those
 * entries in place, so this object's calendar is altered by the call.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;

import java.util.ArrayList;
import java.util.List;

public class HotelRelatedProduct extends BaseEntity {
    private String catalogVersion;
    private String companyCode;
    private String companyName;
    /**
     * This field and the other package-private ones here can be read and written by classes in
     * this package without the accessors.
     */
    boolean couldAddToCart;
    boolean couldChangeDate;
    boolean couldReturn;
    String description;
    private String errorMsg;
    private String configCode;
    private String coverImage;
    private String inData;
    private String outData;
    private List<String> payTypes;
    /**
     * Kept apart from the calendar; the conversion never reads this field and derives its price
     * from priceCalendar instead.
     */
    private double price;
    /**
     * Held by reference. toChimelongAddPurchaseEntity may remove hidden show times from its
     * entries and may hand this same list to the entity.
     */
    private List<HotelProductCalendarPrice> priceCalendar;
    String productCode;
    String productName;
    String productType;
    String returnTags;
    String rootSalesChannel;
    boolean hasCircus;
    private boolean isSelect;
    boolean isShowBtnMore;
    boolean isShowMoreList;
    int number;
    private int isAttach;
    private int ticketValidDays;
    private boolean isMemberProduct;
    private boolean needId;
    private boolean isShowItem;
    private int textPriceWidth;
    private boolean isShare;
    private boolean isPointIdPickup;

    /**
     * Builds a new entity on each call and copies identity and display fields straight across.
     * Price and calendars are set only when priceCalendar is non-empty; otherwise they stay at
     * whatever the entity starts with.
     */
    public ChimelongAddPurchaseEntity toChimelongAddPurchaseEntity() {
        ChimelongAddPurchaseEntity chimelongAddPurchaseEntity = new ChimelongAddPurchaseEntity();
        chimelongAddPurchaseEntity.setBuy_tips(this.description);
        chimelongAddPurchaseEntity.setCompany_name(this.companyName);
        chimelongAddPurchaseEntity.setCompany_code(this.companyCode);
        chimelongAddPurchaseEntity.setProduct_name(this.productName);
        // The same product code fills the id, new id, code and new code fields.
        chimelongAddPurchaseEntity.setProduct_id(this.productCode);
        chimelongAddPurchaseEntity.setProduct_id_new(this.productCode);
        chimelongAddPurchaseEntity.setProduct_code(this.productCode);
        chimelongAddPurchaseEntity.setProduct_code_new(this.productCode);
        chimelongAddPurchaseEntity.setProduct_type(this.productType);
        chimelongAddPurchaseEntity.setProduct_img(this.coverImage);
        chimelongAddPurchaseEntity.setShowItem(this.isShowItem);
        chimelongAddPurchaseEntity.setOrigin_tag(this.returnTags);
        chimelongAddPurchaseEntity.setConfigCode(this.configCode);
        List<HotelProductCalendarPrice> showTimeCalendarPrice = new ArrayList<>();
        // A null or empty calendar skips the price and calendar steps entirely.
        if (this.priceCalendar != null && this.priceCalendar.size() > 0) {
            // Zero means "not yet set": the first entry always sets minPrice, and later entries
            // replace it only when they are non-zero and lower. Prices [50, 0, 30] give 30, and
            // [0, 50, 30] go 0, then 50, then 30. If every price is 0 the result is 0.
            float minPrice = 0.0f;
            for (HotelProductCalendarPrice item : this.priceCalendar) {
                if (minPrice == 0.0f) {
                    minPrice = item.getPrice();
                } else if (item.getPrice() != 0.0f && minPrice > item.getPrice()) {
                    minPrice = item.getPrice();
                }
                // getCircusShowTime removes hidden show times from the entry itself, so only
                // displayed ones are expanded below.
                if (item.getCircusShowTime() != null) {
                    for (CircusShowTime showTime : item.getCircusShowTime()) {
                        // Each displayed show time becomes its own calendar entry on the item's
                        // date, so a day with three show times yields three entries.
                        HotelProductCalendarPrice showTimeCal = new HotelProductCalendarPrice();
                        showTimeCal.setBasePrice(item.getBasePrice());
                        showTimeCal.setPrice(item.getPrice());
                        // A show time with a positive price overrides both price and base price;
                        // otherwise the day's values stay. With a day price of 100 and base 120, a
                        // show time priced 0 gives 100/120, while one priced 80 with base 90 gives
                        // 80/90.
                        if (showTime.getPrice() > 0.0f) {
                            showTimeCal.setPrice(showTime.getPrice());
                            showTimeCal.setBasePrice(showTime.getBasePrice());
                        }
                        showTimeCal.setDate(item.getDate());
                        showTimeCal.setHasStock(showTime.isHasStock());
                        showTimeCal.setStockLevel(showTime.getStockLevel());
                        showTimeCal.setShowTimeCode(showTime.getShowTimeCode());
                        showTimeCal.setStartTime(showTime.getStartTime());
                        showTimeCal.setEndTime(showTime.getEndTime());
                        // The name joins the show time's own start and end strings with a hyphen,
                        // not the five-character forms that this entry's getters return.
                        showTimeCal.setShowTimeName(showTime.getStartTime() + "-" + showTime.getEndTime());
                        showTimeCalendarPrice.add(showTimeCal);
                    }
                }
            }
            // String concatenation of the float, so 30 becomes "30.0".
            chimelongAddPurchaseEntity.setPrice("" + minPrice);
            // With no show times anywhere, the entity gets this object's own calendar list. Once
            // any entry has show times, only the expanded entries are passed, and dates without
            // show times are left out.
            if (showTimeCalendarPrice.size() == 0) {
                chimelongAddPurchaseEntity.setPriceCalendars(this.priceCalendar);
            } else {
                chimelongAddPurchaseEntity.setPriceCalendars(showTimeCalendarPrice);
            }
        }
        return chimelongAddPurchaseEntity;
    }

    public String getCatalogVersion() {
        return this.catalogVersion;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getConfigCode() {
        return this.configCode;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getDescription() {
        return this.description;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getInData() {
        return this.inData;
    }

    public int getIsAttach() {
        return this.isAttach;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOutData() {
        return this.outData;
    }

    public List<String> getPayTypes() {
        return this.payTypes;
    }

    public double getPrice() {
        return this.price;
    }

    public List<HotelProductCalendarPrice> getPriceCalendar() {
        return this.priceCalendar;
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

    public String getRootSalesChannel() {
        return this.rootSalesChannel;
    }

    public int getTextPriceWidth() {
        return this.textPriceWidth;
    }

    public int getTicketValidDays() {
        return this.ticketValidDays;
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

    public boolean isHasCircus() {
        return this.hasCircus;
    }

    public boolean isMemberProduct() {
        return this.isMemberProduct;
    }

    public boolean isNeedId() {
        return this.needId;
    }

    public boolean isPointIdPickup() {
        return this.isPointIdPickup;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isShare() {
        return this.isShare;
    }

    public boolean isShowBtnMore() {
        return this.isShowBtnMore;
    }

    public boolean isShowItem() {
        return this.isShowItem;
    }

    public boolean isShowMoreList() {
        return this.isShowMoreList;
    }

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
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

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setHasCircus(boolean hasCircus) {
        this.hasCircus = hasCircus;
    }

    public void setInData(String inData) {
        this.inData = inData;
    }

    public void setIsAttach(int isAttach) {
        this.isAttach = isAttach;
    }

    public void setMemberProduct(boolean isMemberProduct) {
        this.isMemberProduct = isMemberProduct;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOutData(String outData) {
        this.outData = outData;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    public void setPointIdPickup(boolean isPointIdPickup) {
        this.isPointIdPickup = isPointIdPickup;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Stores the given list itself, so entries later changed by the conversion are the caller's
     * entries too.
     */
    public void setPriceCalendar(List<HotelProductCalendarPrice> priceCalendar) {
        this.priceCalendar = priceCalendar;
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

    public void setRootSalesChannel(String rootSalesChannel) {
        this.rootSalesChannel = rootSalesChannel;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public void setShowBtnMore(boolean isShowBtnMore) {
        this.isShowBtnMore = isShowBtnMore;
    }

    /**
     * Of the display flags, only this one is copied across by toChimelongAddPurchaseEntity.
     */
    public void setShowItem(boolean isShowItem) {
        this.isShowItem = isShowItem;
    }

    public void setShowMoreList(boolean isShowMoreList) {
        this.isShowMoreList = isShowMoreList;
    }

    public void setTextPriceWidth(int textPriceWidth) {
        this.textPriceWidth = textPriceWidth;
    }

    public void setTicketValidDays(int ticketValidDays) {
        this.ticketValidDays = ticketValidDays;
    }
}
