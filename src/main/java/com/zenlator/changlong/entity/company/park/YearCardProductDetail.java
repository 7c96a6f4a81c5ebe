/*
 * Converts a year-card product into a ChimelongYearCardEntity for display; the card inherits the
 * restaurant and member product fields. toYearCardEntity combines the inherited getters with the
 * card's own image, rights, company and stock fields. It builds two info sections: the card
 * description and an HTML block for the rights. Tag building is overridden so that only the return
 * tag can appear. The setters fill the fields first, and the conversion only reads them.
 */
package com.zenlator.changlong.entity.company.park;

import com.zenlator.changlong.entity.ChimelongYearCardEntity;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.entity.company.restaurant.MemberRestaurantProduct;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class YearCardProductDetail extends MemberRestaurantProduct {
  String cardImage;
  String cardDetailImage;
  String rightsImage;
  String rightsDescription;
  String rightsImageLink;
  boolean isWeekend;
  String customerType;
  String companyCode;
  String companyName;
  String region;
  String scenicCode;
  String yearCardType;
  boolean isBenefit;
  /**
   * Year cards track stock as a count, and hasStock() is true only when it is above zero; the
   * inherited boolean hasStock flag plays no part here.
   */
  int stock;

  public ChimelongYearCardEntity toYearCardEntity() {
    ChimelongYearCardEntity yearCardEntity = new ChimelongYearCardEntity();
    // If reading the benefit id throws, the stack trace is printed and the entity keeps no
    // benefit_id; a null id is skipped the same way.
    try {
      if (getBenefitId() != null) {
        yearCardEntity.setBenefit_id(getBenefitId());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    yearCardEntity.setIs_cart(isCouldAddToCart() ? 1 : 0);
    yearCardEntity.setPay_type(1);
    yearCardEntity.setBase_price(getBasePrice());
    yearCardEntity.setBooking(hasStock() ? 1 : 0);
    // The scenic code wins; when it is null, empty or whitespace only, the company code replaces
    // it.
    yearCardEntity.setCompany_code(scenicCode);
    if (StringUtils.isBlank(scenicCode)) {
      yearCardEntity.setCompany_code(companyCode);
    }
    yearCardEntity.setCompany_name(companyName);
    // Only null falls back to the card image, so an empty detail image string is still chosen.
    yearCardEntity.setImg_url(cardDetailImage == null ? cardImage : cardDetailImage);
    yearCardEntity.setSingle_id(getProductCode());
    yearCardEntity.setShow_tag(getShowTags());
    // A null product type defaults to YEAR_CARD.
    yearCardEntity.setProduct_type(getProductType() == null ? "YEAR_CARD" : getProductType());
    yearCardEntity.setProduct_name(getProductName());
    yearCardEntity.setProduct_code(getProductCode());
    yearCardEntity.setQty(1);
    yearCardEntity.setPrice_prefix("¥");
    yearCardEntity.setPrice_suffix("");
    yearCardEntity.setIs_point(0);
    yearCardEntity.setIs_bind_card(isNeedId() ? 1 : 0);
    // The float price is cast toward zero, so 199.9 becomes 199.
    yearCardEntity.setPrice((int) this.getPrice());

    List<ChimelongYearCardInfoEntity> infoDataList = new ArrayList<>();
    ChimelongYearCardInfoEntity infoEntity1 = new ChimelongYearCardInfoEntity();
    infoEntity1.setTitle("年卡/专属卡介绍");
    infoEntity1.setContent(getDescription());
    // The first section is marked selected, and rich content is set only when the new description
    // has non-blank text.
    infoEntity1.setIs_select(1);
    if (StringUtils.isNotBlank(getNewDescription())) {
      infoEntity1.setRich_content(getNewDescription());
    }

    infoDataList.add(infoEntity1);

    String str = "";
    ChimelongYearCardInfoEntity infoEntity2 = new ChimelongYearCardInfoEntity();
    infoEntity2.setTitle("年卡/专属卡权益");
    // Rights content is chosen in order: a non-empty link wraps the rights image in an anchor,
    // then a non-empty image alone, then the description alone. With none of these the content
    // stays an empty string.
    if (rightsImageLink != null && rightsImageLink.length() > 0) {
      if (rightsImageLink.startsWith("http")) {
        str = "<p><a href='" + rightsImageLink + "'><img style='width:100%' src='" + rightsImage + "'></a></p>"
                + rightsDescription;
      } else {
        str = "<p><a href='" + "https://" + rightsImageLink + "'><img style='width:100%' src='" + rightsImage
                + "'></a></p>" + rightsDescription;
      }
    } else if (rightsImage != null && rightsImage.length() > 0) {
      str = "<p><img style='width:100%' src='" + rightsImage + "'></a></p>" + rightsDescription;
    } else if (rightsDescription != null && rightsDescription.length() > 0) {
      str = rightsDescription;
    }

    infoEntity2.setContent(str);

    infoDataList.add(infoEntity2);

    yearCardEntity.setInfo_data(infoDataList);
    yearCardEntity.setLimit_nums(-1);
    yearCardEntity.setNumber(1);

    return yearCardEntity;
  }

  @Override
  public List<PromotionTag> getShowTags() {
    return getShowTags(true);
  }

  @Override
  public List<PromotionTag> getShowTags(boolean needPointTag) {
    List<PromotionTag> showTags = new ArrayList<>();
    if (StringUtils.isNotBlank(getReturnTags()) && needPointTag) {
      showTags.add(new PromotionTag(getReturnTags(), 4));
    }
    return showTags;
  }

  public boolean hasStock() {
    return stock > 0;
  }

  public void setBenefit(boolean benefit) {
    isBenefit = benefit;
  }

  public void setCardDetailImage(String cardDetailImage) {
    this.cardDetailImage = cardDetailImage;
  }

  public void setCardImage(String cardImage) {
    this.cardImage = cardImage;
  }

  public void setCustomerType(String customerType) {
    this.customerType = customerType;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRightsDescription(String rightsDescription) {
    this.rightsDescription = rightsDescription;
  }

  public void setRightsImage(String rightsImage) {
    this.rightsImage = rightsImage;
  }

  public void setRightsImageLink(String rightsImageLink) {
    this.rightsImageLink = rightsImageLink;
  }

  public void setScenicCode(String scenicCode) {
    this.scenicCode = scenicCode;
  }

  public void setStock(int stock) {
    this.stock = stock;
  }

  public void setWeekend(boolean weekend) {
    isWeekend = weekend;
  }

  public void setYearCardType(String yearCardType) {
    this.yearCardType = yearCardType;
  }

}
