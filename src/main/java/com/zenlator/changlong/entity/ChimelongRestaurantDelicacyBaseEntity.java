/*
 * Carries one catering or food product: flags for cart, stock, returns and date changes, prices
 * and codes, an optional group of aggregated sub-products of the same type, and a list of show
 * times. Almost every member is a plain accessor, and the logic lies in three methods.
 * getShowTimes prunes entries whose isDisplay() is false the first time it sees a non-empty list,
 * and records this in isFilterShowTime so the pruning runs once. isRecommendProduct derives a
 * boolean from the recommend code, and toScenicChildEntity copies the product code into a new
 * ScenicChildEntity.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.circus.CircusShowTimeEntity;

import java.util.Iterator;
import java.util.List;

/**
 * 餐饮对象（食物对象）
 */
public class ChimelongRestaurantDelicacyBaseEntity extends BaseGroupEntity {
    private boolean couldAddToCart;
    private boolean couldReturn;
    private boolean hasStock;//是否有库存
    private boolean isMemberProduct;
    private boolean isPointIdPickup;
    private boolean recommendMark;
    private boolean couldChangeDate;//是否修改使用日期
    /**
     * The first pruning pass in getShowTimes sets this, and while it is true later reads return
     * the list untouched. It is a plain field, so setFilterShowTime can turn pruning back on or
     * skip it.
     */
    private boolean isFilterShowTime;
    private boolean needId;
    private boolean valueProduct;
    private boolean isSelectPolymerize;
    private boolean isShare;// 是否打开商品分享
    /**
     * minPayValue is a float while the prices below are kept as strings, and nothing here converts
     * between them.
     */
    private float minPayValue;
    private int maxAvailablePoints;
    /**
     * Starts at -1 rather than the int default of 0, so an object whose setter never ran reports
     * -1 from getNumberMax.
     */
    private int numberMax = -1;
    private int number;
    private int ticketValidDays;
    private int recommend;
    private int rankNo;// 商品排序等级

    /**
     * Prices are kept as the raw strings given to the setters and are never parsed or formatted in
     * this class, so any arithmetic needs a parse by the caller.
     */
    private String basePrice;
    private String catalogVersion;
    private String categoryCode;
    private String configCode;
    private String content;
    private String description;
    /**
     * 获取积分信息
     */
    private String pointTag;
    /**
     * 供餐点
     */
    String eatTimeDetail;
    private String imageUrl;
    private String markContent;
    private String newDescription;
    private String price;
    private String productCode;
    private String productName;
    /**
     * 商品类型
     */
    private String productType;
    private String rootSalesChannel;// 销售渠道
    private String badgeUrl;
    private String promotionBadge;
    /**
     * 聚合商品ID
     */
    private String polymerizeId;
    /**
     * 聚合商品名
     */
    private String polymerizeName;
    /**
     * 聚合商品等级
     */
    private int polymerizeRankNo;
    /**
     * The display count is a string, not a number, and is not tied to the size of
     * polymerizeProducts.
     */
    private String polymerizeShowNum;//聚合商品显示的数量
    /**
     * Nests products of this same class, so a product can act as an aggregate whose members carry
     * their own flags and show times. The list is stored and returned by reference.
     */
    private List<ChimelongRestaurantDelicacyBaseEntity> polymerizeProducts;//聚合商品
    private List<String> payTypes;

    /**
     * Holds the raw show list until getShowTimes prunes hidden entries from it in place.
     */
    private List<CircusShowTimeEntity> showTimes;//场次列表

    /**
     * Builds a fresh ScenicChildEntity on each call and copies only the product code into its
     * single id. Every other field keeps whatever the ScenicChildEntity constructor leaves, and
     * this object is not modified.
     */
    public ScenicChildEntity toScenicChildEntity() {
        ScenicChildEntity scenicChildEntity = new ScenicChildEntity();
        scenicChildEntity.setSingle_id(getProductCode());
        return scenicChildEntity;
    }

    // 首次获取时过滤掉不显示的场次
    public List<CircusShowTimeEntity> getShowTimes() {
        // Pruning needs all three conditions: not yet done, a list to work on, and at least one
        // entry. A null or empty list leaves the flag false, so a list supplied later is still
        // pruned on its first read.
        if (!isFilterShowTime && showTimes != null && showTimes.size() > 0) {
            // The flag is set before the loop, so the pass is recorded even if every entry is
            // removed and the list ends up empty.
            isFilterShowTime = true;
            Iterator<CircusShowTimeEntity> iterator = showTimes.iterator();
            while (iterator.hasNext()) {
                // Removing through the iterator instead of the list avoids a
                // ConcurrentModificationException during the pass, but the list must support
                // Iterator.remove. The removal edits the same list given to setShowTimes, so any
                // other holder of that list sees the pruned contents. For example, three show
                // times with display values true, false, true leave two.
                if (!iterator.next().isDisplay()) {
                    iterator.remove();
                }
            }
        }
        // Returns the same list object, or null when none was set.
        return showTimes;
    }

    /**
     * Replacing the list does not reset isFilterShowTime. After a pruned read, a new list is
     * returned unpruned unless setFilterShowTime(false) is called first.
     */
    public void setShowTimes(List<CircusShowTimeEntity> showTimes) {
        this.showTimes = showTimes;
    }

    public boolean isRecommendMark() {
        return recommendMark;
    }

    public void setRecommendMark(boolean recommendMark) {
        this.recommendMark = recommendMark;
    }

    public String getPromotionBadge() {
        return promotionBadge;
    }

    public void setPromotionBadge(String promotionBadge) {
        this.promotionBadge = promotionBadge;
    }

    public boolean isNeedId() {
        return needId;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public String getMarkContent() {
        return markContent;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public int getTicketValidDays() {
        return ticketValidDays;
    }

    public void setTicketValidDays(int ticketValidDays) {
        this.ticketValidDays = ticketValidDays;
    }

    public String getEatTimeDetail() {
        return eatTimeDetail;
    }

    public void setEatTimeDetail(String eatTimeDetail) {
        this.eatTimeDetail = eatTimeDetail;
    }

    /**
     * Also lets a caller mark a list as already pruned, in which case getShowTimes returns hidden
     * entries too.
     */
    public void setFilterShowTime(boolean filterShowTime) {
        isFilterShowTime = filterShowTime;
    }

    public boolean isFilterShowTime() {
        return isFilterShowTime;
    }

    public boolean isMemberProduct() {
        return isMemberProduct;
    }

    public void setMemberProduct(boolean isMemberProduct) {
        this.isMemberProduct = isMemberProduct;
    }

    public boolean isPointIdPickup() {
        return isPointIdPickup;
    }

    public void setPointIdPickup(boolean pointIdPickup) {
        isPointIdPickup = pointIdPickup;
    }

    public String getPointTag() {
        return pointTag;
    }

    public boolean isValueProduct() {
        return valueProduct;
    }

    public void setValueProduct(boolean valueProduct) {
        this.valueProduct = valueProduct;
    }

    public void setPointTag(String pointTag) {
        this.pointTag = pointTag;
    }

    public String getPolymerizeShowNum() {
        return polymerizeShowNum;
    }

    public void setPolymerizeShowNum(String polymerizeShowNum) {
        this.polymerizeShowNum = polymerizeShowNum;
    }

    public boolean isSelectPolymerize() {
        return isSelectPolymerize;
    }

    public void setSelectPolymerize(boolean selectPolymerize) {
        isSelectPolymerize = selectPolymerize;
    }

    public List<ChimelongRestaurantDelicacyBaseEntity> getPolymerizeProducts() {
        return polymerizeProducts;
    }

    public void setPolymerizeProducts(List<ChimelongRestaurantDelicacyBaseEntity> polymerizeProducts) {
        this.polymerizeProducts = polymerizeProducts;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getPolymerizeId() {
        return polymerizeId;
    }

    public void setPolymerizeId(String polymerizeId) {
        this.polymerizeId = polymerizeId;
    }

    public String getPolymerizeName() {
        return polymerizeName;
    }

    public void setPolymerizeName(String polymerizeName) {
        this.polymerizeName = polymerizeName;
    }

    public int getPolymerizeRankNo() {
        return polymerizeRankNo;
    }

    public void setPolymerizeRankNo(int polymerizeRankNo) {
        this.polymerizeRankNo = polymerizeRankNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getMinPayValue() {
        return minPayValue;
    }

    public void setMinPayValue(float minPayValue) {
        this.minPayValue = minPayValue;
    }

    public int getMaxAvailablePoints() {
        return maxAvailablePoints;
    }

    public void setMaxAvailablePoints(int maxAvailablePoints) {
        this.maxAvailablePoints = maxAvailablePoints;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    /**
     * Only the exact code 1 counts as recommended; 0, 2 or -1 all yield false.
     */
    public boolean isRecommendProduct() {
        return recommend == 1 ? true : false;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getRootSalesChannel() {
        return rootSalesChannel;
    }

    public void setRootSalesChannel(String rootSalesChannel) {
        this.rootSalesChannel = rootSalesChannel;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getCatalogVersion() {
        return catalogVersion;
    }

    public void setCatalogVersion(String catalogVersion) {
        this.catalogVersion = catalogVersion;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public boolean isCouldReturn() {
        return couldReturn;
    }

    public int getNumberMax() {
        return numberMax;
    }

    public void setNumberMax(int numberMax) {
        this.numberMax = numberMax;
    }

    public void setCouldReturn(boolean couldReturn) {
        this.couldReturn = couldReturn;
    }

    public boolean isCouldAddToCart() {
        return couldAddToCart;
    }

    public void setCouldAddToCart(boolean couldAddToCart) {
        this.couldAddToCart = couldAddToCart;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

    public boolean isCouldChangeDate() {
        return couldChangeDate;
    }

    public void setCouldChangeDate(boolean couldChangeDate) {
        this.couldChangeDate = couldChangeDate;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
