/*
 * Holds one product priced in points, or in points plus cash, and turns it into a
 * CLPointsProductEntity for display through toProductEntity(isReturn). The conversion reads the
 * fields directly and builds display values from them: the pay type from onlyPoint, the restaurant
 * code from the hotel or scenic code, the validity end date from date plus ticketValidDays, the
 * hot icon or cheap flag from valueProduct, badgeUrl and isPromotion, and a tag list from
 * returnTags and promotionTags. getShowTimes drops non-displayed show times in place on its first
 * call that finds a non-empty list. Setters do no checking, so the fields should be filled before
 * conversion.
 */
package com.zenlator.changlong.entity;

import android.text.TextUtils;

import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Field defaults shape the conversion: onlyPoint starts true, so a product whose flag is never set
 * converts as points only, while hasStock, valueProduct and isPromotion start false.
 */
public class CLPointsProductEntityNew extends BaseEntity {


    String imageUrl;
    /**
     * toProductEntity copies coverImage, not imageUrl, into the converted entity's img.
     */
    private String coverImage;

    /**
     * Copied as text into origin_price during conversion; in points plus cash mode the shown
     * original-price line uses price instead.
     */
    int basePrice;//原价

    //type 2 ：积分 3 ：积分+金额
    boolean onlyPoint = true;//false表示积分+金额
    /**
     * Compared with pointNum in points-only conversion: if they differ, base_price becomes this
     * number plus "积分", for example 1000 points against pointNum 800 gives "1000积分".
     */
    int basePointNum;//原价积分
    String pointTag; // 标签
    /**
     * Copied as text into the converted entity's point field; when it equals basePointNum in
     * points-only mode, base_price is set to null.
     */
    int pointNum;

    /**
     * Used as the converted hot icon whenever it is non-null, even if empty, and then wins over
     * promotionBadge; valueProduct takes precedence over both.
     */
    String badgeUrl; // 角标
    String description;

    /**
     * 商品编码
     */
    private String productCode;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品金额
     */
    private int price;
    /**
     * 商品类型
     */
    private String productType;
    /**
     * 公司编码
     */
    private String companyCode;
    /**
     * 门店编码
     */
    private String scenicRestaurantCode;
    /**
     * 门店编码 hotelRestaurantCode
     */
    private String hotelRestaurantCode;
    /**
     * 门店名称
     */
    private String restaurantName;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 供应商CODE
     */
    private String parkNum;
    /**
     * 目录版本号
     */
    String catalogVersion;
    /**
     * 开馆时间
     */
    private List<CircusShowTime> showTimes;

    private String firstCircusName;

    /**
     * 支持支付类型
     */
    private List<String> payTypes;

    /**
     * 退款标签
     */
    private String returnTags;

    /**
     * 上级渠道编码
     */
    private String rootSalesChannel;

    /**
     * 是否过滤过开馆时间
     */
    private boolean isFilterShowTime;

    private int orderMaxBookingNum;

    /**
     * Used only when ticketValidStartDate or ticketValidEndDate is empty: the end date is then
     * date plus (ticketValidDays - 1) days, so 3 gives an end two days after date, covering three
     * calendar days; 1 or less leaves the end unset.
     */
    int ticketValidDays;

    /**
     * Start and end dates are copied only as a pair; if either is empty, both are derived from
     * date and ticketValidDays instead.
     */
    String ticketValidStartDate;

    String ticketValidEndDate;

    /**
     * 促销码
     */
    private List<String> promotionCode;
    /**
     * 日期
     */
    private String date;
    /**
     * 券码
     */
    private String configCode;
    /**
     * 福利ID
     */
    String benefitId;
    boolean isShare;
    /**
     * 描述
     */
    String newDescription;
    boolean isPointIdPickup;
    /**
     * 套票productCodes
     */
    private List<String> productCodes;
    private List<String> companyCodes;

    /**
     * 最低支付现金
     */
    float minPayPrice;

    /**
     * 活动信息提示符
     */
    private boolean isPromotion;
    /**
     * 活动标签信息
     */
    private String promotionBadge;
    /**
     * 活动信息提示语
     */
    private List<String> promotionTags;

    String minCashType;
    float minCashValue;
    int stockLevel;
    //是否需要打开身份证扫码验证
    boolean needId;
    /**
     * 是否可添加至会员权益包
     */
    boolean couldAddToCart;
    /**
     * 是否可改期
     */
    boolean couldChangeDate;
    /**
     * 是否可退款
     */
    boolean couldReturn;
    /**
     * 权益包商品类型
     */
    private String bundleTravelType;
    /**
     * Copied into integral_product_sort of the converted entity.
     */
    private int rankNo;
    /**价值兑品牌标识*/
    private boolean valueProduct;
    boolean isMemberProduct;

    /**
     * When false, toProductEntity sets the sold-out message on the converted entity; since the
     * field starts false, a product must have it set to true to show as in stock.
     */
    boolean hasStock;

    /**
     * Compared with pointRate by isCheap and by the is_cheap flag in toProductEntity: pointRate
     * 0.9 against financeRate 0.8 counts as cheap, equal rates do not.
     */
    float financeRate;
    float pointRate;

    public boolean isCouldAddToCart() {
        return couldAddToCart;
    }

    public void setCouldAddToCart(boolean couldAddToCart) {
        this.couldAddToCart = couldAddToCart;
    }

    public boolean isCouldChangeDate() {
        return couldChangeDate;
    }

    public void setCouldChangeDate(boolean couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    public boolean isCouldReturn() {
        return couldReturn;
    }

    public void setCouldReturn(boolean couldReturn) {
        this.couldReturn = couldReturn;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * The getter returns the rounded-up ceiling. toProductEntity uses it too, so 12.3 is
     * shown as 13 there.
     */
    public int getMinPayPrice() {
        int minNum = (int) minPayPrice;
        return minNum < minPayPrice ? minNum + 1 : minNum;
    }

    /**
     * Both overloads store into the float field; an int argument has no fraction, so
     * getMinPayPrice returns it unchanged.
     */
    public void setMinPayPrice(int minPayPrice) {
        this.minPayPrice = minPayPrice;
    }

    public void setMinPayPrice(float minPayPrice) {
        this.minPayPrice = minPayPrice;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getScenicRestaurantCode() {
        return scenicRestaurantCode;
    }

    public void setScenicRestaurantCode(String scenicRestaurantCode) {
        this.scenicRestaurantCode = scenicRestaurantCode;
    }

    public String getRestaurantName() {
        return this.restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getPointNum() {
        return this.pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public String getParkNum() {
        return parkNum;
    }

    public void setParkNum(String parkNum) {
        this.parkNum = parkNum;
    }

    public String getCatalogVersion() {
        return this.catalogVersion;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    public String getReturnTags() {
        return returnTags;
    }

    public void setReturnTags(String returnTags) {
        this.returnTags = returnTags;
    }


    /**
     * Filters at most once per instance: the flag is set before iterating, and setShowTimes does
     * not clear it, so a list set after a filtering call is returned as is. A null or empty list
     * leaves the flag unset, so the first later call with items still filters. Removal goes
     * through the iterator and edits the stored list itself, so callers holding the same list see
     * the items disappear.
     */
    public List<CircusShowTime> getShowTimes() {
        if (!isFilterShowTime && showTimes != null && showTimes.size() > 0) {
            isFilterShowTime = true;
            Iterator<CircusShowTime> iterator = showTimes.iterator();
            while (iterator.hasNext()) {
                CircusShowTime showTime = iterator.next();
                if (!showTime.isDisplay()) {
                    iterator.remove();
                }
            }
        }
        return showTimes;
    }

    public void setShowTimes(List<CircusShowTime> showTimes) {
        this.showTimes = showTimes;
    }

    public int getOrderMaxBookingNum() {
        return orderMaxBookingNum;
    }

    public void setOrderMaxBookingNum(int orderMaxBookingNum) {
        this.orderMaxBookingNum = orderMaxBookingNum;
    }

    public List<String> getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(List<String> promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getRootSalesChannel() {
        return rootSalesChannel;
    }

    public void setRootSalesChannel(String rootSalesChannel) {
        this.rootSalesChannel = rootSalesChannel;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public boolean isOnlyPoint() {
        return onlyPoint;
    }

    public void setOnlyPoint(boolean onlyPoint) {
        this.onlyPoint = onlyPoint;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

    public boolean isPointIdPickup() {
        return isPointIdPickup;
    }

    public void setPointIdPickup(boolean pointIdPickup) {
        isPointIdPickup = pointIdPickup;
    }

    public List<String> getProductCodes() {
        return productCodes;
    }

    public void setProductCodes(List<String> productCodes) {
        this.productCodes = productCodes;
    }

    public List<String> getCompanyCodes() {
        return companyCodes;
    }

    public void setCompanyCodes(List<String> companyCodes) {
        this.companyCodes = companyCodes;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

    public int getBasePointNum() {
        return basePointNum;
    }

    public void setBasePointNum(int basePointNum) {
        this.basePointNum = basePointNum;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public String getPromotionBadge() {
        return promotionBadge;
    }

    public void setPromotionBadge(String promotionBadge) {
        this.promotionBadge = promotionBadge;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public float getFinanceRate() {
        return financeRate;
    }

    public void setFinanceRate(float financeRate) {
        this.financeRate = financeRate;
    }

    public float getPointRate() {
        return pointRate;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }


    public String getTicketValidStartDate() {
        return ticketValidStartDate;
    }

    public void setTicketValidStartDate(String ticketValidStartDate) {
        this.ticketValidStartDate = ticketValidStartDate;
    }

    public String getTicketValidEndDate() {
        return ticketValidEndDate;
    }

    public void setTicketValidEndDate(String ticketValidEndDate) {
        this.ticketValidEndDate = ticketValidEndDate;
    }

    public int getTicketValidDays() {
        return ticketValidDays;
    }

    public void setTicketValidDays(int ticketValidDays) {
        this.ticketValidDays = ticketValidDays;
    }

    public boolean isNeedId() {
        return needId;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public String getBundleTravelType() {
        return bundleTravelType;
    }

    public void setBundleTravelType(String bundleTravelType) {
        this.bundleTravelType = bundleTravelType;
    }

    public String getMinCashType() {
        return minCashType;
    }

    public void setMinCashType(String minCashType) {
        this.minCashType = minCashType;
    }

    public float getMinCashValue() {
        return minCashValue;
    }

    public void setMinCashValue(float minCashValue) {
        this.minCashValue = minCashValue;
    }

    public int getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(int stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getHotelRestaurantCode() {
        return hotelRestaurantCode;
    }

    public void setHotelRestaurantCode(String hotelRestaurantCode) {
        this.hotelRestaurantCode = hotelRestaurantCode;
    }

    /**
     * Same strict comparison toProductEntity uses for is_cheap, but without the valueProduct
     * override that forces that flag to 1.
     */
    public boolean isCheap(){
        return pointRate>financeRate;
    }

    public boolean isValueProduct() {
        return valueProduct;
    }

    public void setValueProduct(boolean valueProduct) {
        this.valueProduct = valueProduct;
    }

    public boolean isMemberProduct() {
        return isMemberProduct;
    }

    public void setMemberProduct(boolean memberProduct) {
        isMemberProduct = memberProduct;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getPointTag() {
        return pointTag;
    }

    public void setPointTag(String pointTag) {
        this.pointTag = pointTag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Builds a new CLPointsProductEntity from this product's fields on every call and leaves this
     * object unchanged. isReturn only decides whether a value product also gets the "积分超值兑" tag.
     */
    public CLPointsProductEntity toProductEntity(boolean isReturn) {
        CLPointsProductEntity entity = new CLPointsProductEntity();
        entity.setCompany_name(companyName);
        entity.setCompany_code(companyCode);
        entity.setRestaurantName(restaurantName);
        // A blank hotel code falls back to the scenic code, so one restaurant code is set either
        // way; if both are blank, the scenic value is copied as is.
        if (StringUtils.isBlank(hotelRestaurantCode)) {
            entity.setRestaurantCode(scenicRestaurantCode);
        } else {
            entity.setRestaurantCode(hotelRestaurantCode);
        }
        entity.setImg(coverImage);
        // 2 means points only and 3 means points plus cash.
        entity.setPay_type(isOnlyPoint() ? 2 : 3);
        entity.setOrigin_price(basePrice + "");
        entity.setBase_price("原售价：¥" + basePrice);
        entity.setProduct_code(productCode);
        entity.setProduct_id(productCode);
        entity.setProduct_name(productName);
        // This value can still be overridden below, where valueProduct forces 1 whatever the
        // rates.
        entity.setIs_cheap(pointRate > financeRate ? 1 : 0);
        entity.setTitle(productName);
        entity.setProduct_type(productType);
        entity.setFirstCircusName(firstCircusName);
        // Both dates must be non-empty to be used; otherwise the start is date and the end is
        // derived from ticketValidDays.
        if (!TextUtils.isEmpty(ticketValidStartDate) && !TextUtils.isEmpty(ticketValidEndDate)) {
            entity.setTicketValidStartDate(ticketValidStartDate);
            entity.setTicketValidEndDate(ticketValidEndDate);
        } else {
            entity.setTicketValidStartDate(date);
            // Days are added to date and the result is formatted with a time part, for example 2
            // days gives date plus one day as "yyyy-MM-dd HH:mm:ss"; with 1 or fewer days no end
            // date is set.
            if (ticketValidDays > 1) {
                entity.setTicketValidEndDate(DateUtils.formatDate(DateUtils.addDaysToDate(date,
                        ticketValidDays - 1), "yyyy-MM-dd HH:mm:ss"));
            }
        }
        entity.setTicket_valid_days(ticketValidDays + "");
        // Only one branch applies, in this order: a value product sets is_cheap to 1 and gets no
        // hot icon, else a non-null badgeUrl is the icon, else promotionBadge is used only when
        // isPromotion is true.
        if (valueProduct) {
            entity.setIs_cheap(1);
        } else if (badgeUrl != null) {
            entity.setHot_icon(badgeUrl);
        } else if (isPromotion) {
            entity.setHot_icon(promotionBadge);
        }

        if (!hasStock) {
            entity.setSold_out("当前日期售罄，换个日期试试");
        }
        // Point values go across as text with a separate suffix, so the display joins number and
        // unit itself.
        entity.setPoint(pointNum + "");
        entity.setPoint_suffix("积分");
        entity.setBase_point(basePointNum + "");
        // In points-only mode, base_price ends up null when the current and original point counts
        // match, so no original price is given. Otherwise it shows the original points.
        if (onlyPoint) {
            if (pointNum == basePointNum) {
                entity.setBase_price(null);
            } else {
                entity.setBase_price(basePointNum + "积分");
            }
        } else {
            // getMinPayPrice rounds up, so 12.9 is shown as "13起".
            entity.setPrice(getMinPayPrice() + "");
            entity.setPrice_suffix("起");
            entity.setPrice_prefix("¥");
            // In points plus cash mode the original-price line uses price, while the displayed
            // amount is the rounded-up minimum cash payment.
            entity.setBase_price("原售价：¥" + price);
        }
        // The local list hides the field of the same name, which is read through
        // this.promotionTags below. Order is fixed: the return tag first, then the value-product
        // tag, then each promotion tag.
        List<PromotionTag> promotionTags = new ArrayList<PromotionTag>();
        if (StringUtils.isNotBlank(returnTags)) {
            promotionTags.add(new PromotionTag(returnTags, 4));
        }
        // The value-product tag is added only when the caller passes isReturn as true.
        if (valueProduct && isReturn) {
            promotionTags.add(new PromotionTag("积分超值兑", 4));
        }
        if (this.promotionTags != null && this.promotionTags.size() > 0) {
            // Promotion tags use the one-argument PromotionTag constructor, unlike the two tags
            // above, which pass 4 explicitly.
            for (String promotionTag : this.promotionTags) {
                promotionTags.add(new PromotionTag(promotionTag));
            }
        }
        entity.setTag(promotionTags);
        entity.setIntegral_product_sort(rankNo);
        entity.setPointRate(pointRate);
        entity.setFinanceRate(financeRate);
        entity.setConfigCode(configCode);
        return entity;
    }
}
