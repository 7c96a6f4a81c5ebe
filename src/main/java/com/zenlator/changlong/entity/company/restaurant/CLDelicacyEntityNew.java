/*
 * A restaurant recommendation entity whose accessors Lombok generates; two overrides map the
 * parent's generic image list and title onto the restaurant's hotel images and name.
 */
package com.zenlator.changlong.entity.company.restaurant;

import com.zenlator.changlong.entity.company.base.CLCompanyRecommendEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CLDelicacyEntityNew extends CLCompanyRecommendEntity {
  private String restaurantCode;
  private String restaurantName;
  private String region;
  private String description;
  private List<String> promotionTag;
  private List<String> specialTag;
  private float price;
  private List<HotelImageData> hotelImageDataList;
  private String restaurantType;
  private float miniPrice;

  /**
   * Returns the same list as the Lombok getter for hotelImageDataList, so both names read one
   * field.
   */
  @Override
  public List<HotelImageData> getImageDataList() {
    return hotelImageDataList;
  }

  /**
   * The title shown for this recommendation is the restaurant name.
   */
  @Override
  public String getTitle() {
    return restaurantName;
  }

}
