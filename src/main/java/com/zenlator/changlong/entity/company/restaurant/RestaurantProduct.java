/*
 * Represents a restaurant product and converts it to a ScenicChildEntity for listing. The
 * conversion copies the price as text, the booking state and the booking limit. It takes its tags
 * from getShowTags, which subclasses can override. getShowTags asks getBenefitId whether to show
 * the point tag; getBenefitId returns an empty string here and member products override it. The
 * other members are plain accessors, set before conversion.
 */
package com.zenlator.changlong.entity.company.restaurant;

import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RestaurantProduct {
  String productCode;
  String categoryCode;
  String productType;
  String productName;
  float price;
  float basePrice;
  String description;
  String newDescription;

  String promotionBadge;
  String badgeUrl;

  String catalogVersion;
  String rootSalesChannel;
  String imageUrl;
  boolean couldAddToCart;
  boolean hasStock;
  String returnTags;
  String pointTag;

  int orderMaxBookingNum;

  String ticketValidStartDate;
  String ticketValidEndDate;
  boolean couldReturn;
  boolean couldChangeDate;
  int rankNo;

  /**
   * The one price field feeds price, price_new, base_price_new and base_price, and basePrice plays
   * no part. Float concatenation keeps a decimal, so 88f becomes "88.0".
   */
  public ScenicChildEntity toScenicChildEntity() {
    ScenicChildEntity childEntity = new ScenicChildEntity();
    childEntity.setHot_icon(imageUrl);
    childEntity.setBack_ground_image(imageUrl);
    childEntity.setPrice(price + "");
    childEntity.setPrice_new(price + "");
    childEntity.setBase_price_new(price + "");
    // Copies the text already set as price, so base_price always equals it.
    childEntity.setBase_price(childEntity.getPrice());
    childEntity.setIs_point(0);
    // The child's description comes from newDescription, not description.
    childEntity.setDescription(newDescription);
    childEntity.setPrice_prefix("¥");
    childEntity.setSingle_id(productCode);
    childEntity.setProduct_name(productName);
    childEntity.setProduct_type(productType);
    // Booking follows the boolean hasStock flag, not a stock count.
    childEntity.setBooking(hasStock ? 1 : 0);
    childEntity.setLimit_nums(orderMaxBookingNum);
    // Calls the overridable no-argument getShowTags, so a subclass's tag rules apply to the child
    // entity.
    childEntity.setShow_tag(getShowTags());
    return childEntity;
  }

  public List<PromotionTag> getShowTags() {
    return getShowTags(true);
  }

  /**
   * needPointTag gates only the return tag. With returnTags R and pointTag P, a base product gives
   * [R, P], or [P] when needPointTag is false. A member product with a non-blank benefit id gives
   * [R]. Both tags use type 4.
   */
  public List<PromotionTag> getShowTags(boolean needPointTag) {

    List<PromotionTag> showTags = new ArrayList<>();
    if (StringUtils.isNotBlank(returnTags) && needPointTag) {
      showTags.add(new PromotionTag(returnTags, 4));
    }

    // the point tag is only shown for products without a member benefit
    if (StringUtils.isNotBlank(pointTag) && StringUtils.isBlank(getBenefitId())) {
      showTags.add(new PromotionTag(pointTag, 4));
    }
    return showTags;
  }

  public String getBadgeUrl() {
    return badgeUrl;
  }

  /**
   * YearCardProductDetail reads this for the year card's base price; the scenic child conversion
   * ignores it.
   */
  public float getBasePrice() {
    return basePrice;
  }

  /**
   * Base products have no benefit, so the blank check in getShowTags always passes for them;
   * MemberRestaurantProduct overrides this.
   */
  protected String getBenefitId() {
    return "";
  }

  public String getCatalogVersion() {
    return catalogVersion;
  }

  public String getCategoryCode() {
    return categoryCode;
  }

  public String getDescription() {
    return description;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getNewDescription() {
    return newDescription;
  }

  public int getOrderMaxBookingNum() {
    return orderMaxBookingNum;
  }

  public String getPointTag() {
    return pointTag;
  }

  public float getPrice() {
    return price;
  }

  public String getProductCode() {
    return productCode;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductType() {
    return productType;
  }

  public String getPromotionBadge() {
    return promotionBadge;
  }

  public int getRankNo() {
    return rankNo;
  }

  public String getReturnTags() {
    return returnTags;
  }

  public String getRootSalesChannel() {
    return rootSalesChannel;
  }

  public String getTicketValidEndDate() {
    return ticketValidEndDate;
  }

  public String getTicketValidStartDate() {
    return ticketValidStartDate;
  }

  public boolean isCouldAddToCart() {
    return couldAddToCart;
  }

  public boolean isCouldChangeDate() {
    return couldChangeDate;
  }

  public boolean isCouldReturn() {
    return couldReturn;
  }

  /**
   * Drives the booking flag in toScenicChildEntity; YearCardProductDetail uses its own stock count
   * instead.
   */
  public boolean isHasStock() {
    return hasStock;
  }

  public void setBadgeUrl(String badgeUrl) {
    this.badgeUrl = badgeUrl;
  }

  public void setBasePrice(float basePrice) {
    this.basePrice = basePrice;
  }

  public void setCatalogVersion(String catalogVersion) {
    this.catalogVersion = catalogVersion;
  }

  public void setCategoryCode(String categoryCode) {
    this.categoryCode = categoryCode;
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

  public void setDescription(String description) {
    this.description = description;
  }

  public void setHasStock(boolean hasStock) {
    this.hasStock = hasStock;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setNewDescription(String newDescription) {
    this.newDescription = newDescription;
  }

  /**
   * toScenicChildEntity copies this unchanged into limit_nums.
   */
  public void setOrderMaxBookingNum(int orderMaxBookingNum) {
    this.orderMaxBookingNum = orderMaxBookingNum;
  }

  /**
   * Shown as a tag only while getBenefitId returns a blank value.
   */
  public void setPointTag(String pointTag) {
    this.pointTag = pointTag;
  }

  /**
   * The single source for every price field in toScenicChildEntity; the year card conversion casts
   * it to an int.
   */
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

  public void setPromotionBadge(String promotionBadge) {
    this.promotionBadge = promotionBadge;
  }

  public void setRankNo(int rankNo) {
    this.rankNo = rankNo;
  }

  /**
   * A non-blank value becomes a type 4 tag when getShowTags is called with needPointTag true.
   */
  public void setReturnTags(String returnTags) {
    this.returnTags = returnTags;
  }

  public void setRootSalesChannel(String rootSalesChannel) {
    this.rootSalesChannel = rootSalesChannel;
  }

  public void setTicketValidEndDate(String ticketValidEndDate) {
    this.ticketValidEndDate = ticketValidEndDate;
  }

  public void setTicketValidStartDate(String ticketValidStartDate) {
    this.ticketValidStartDate = ticketValidStartDate;
  }
}
