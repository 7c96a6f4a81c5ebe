/*
 * Adds member-only flags and a stored benefit id to a restaurant product.
 */
package com.zenlator.changlong.entity.company.restaurant;

public class MemberRestaurantProduct extends RestaurantProduct {
  private String benefitId;
  boolean isPointIdPickup;
  boolean isShare;
  boolean isMemberProduct;
  boolean needId;

  /**
   * Overrides the base version, which always returns an empty string, and makes it public. A
   * non-blank id here stops the base getShowTags from adding the point tag.
   */
  @Override
  public String getBenefitId() {
    return benefitId;
  }

  public boolean isMemberProduct() {
    return isMemberProduct;
  }

  public boolean isNeedId() {
    return needId;
  }

  public boolean isPointIdPickup() {
    return isPointIdPickup;
  }

  public boolean isShare() {
    return isShare;
  }

  public void setBenefitId(String benefitId) {
    this.benefitId = benefitId;
  }

  public void setMemberProduct(boolean memberProduct) {
    isMemberProduct = memberProduct;
  }

  public void setNeedId(boolean needId) {
    this.needId = needId;
  }

  public void setPointIdPickup(boolean pointIdPickup) {
    isPointIdPickup = pointIdPickup;
  }

  public void setShare(boolean share) {
    isShare = share;
  }
}
