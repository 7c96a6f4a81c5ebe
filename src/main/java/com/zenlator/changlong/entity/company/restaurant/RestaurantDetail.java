/*
 * Holds a restaurant's detail data, for a restaurant in either a scenic area or a hotel, and
 * converts it into a CLBaseCompanyWrapper. toCLBaseCompanyWrapper is the only method with logic.
 * The isScenic flag picks the identity fields and the banner image list. The phone number falls
 * back from the service number to the general one. The calendar start date comes from
 * defaultStartDate, saleDay or today. The remaining members are plain accessors, filled before the
 * conversion is called.
 */
package com.zenlator.changlong.entity.company.restaurant;

import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLInitDateEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDetail {

  String tel;
  String hotelCode;
  String hotelName;
  String restaurantCode;
  String serviceTel;
  String restaurantName;
  String description;
  String introductionText;
  List<HotelImageEventDataList> imageDataList;
  List<HotelImageEventDataList> hotelImageDataList;
  String region;
  String scenicName;
  String scenicCode;
  List<HotelImageData> introduction;
  String openDate;
  String businessHours;
  List<String> promotionTag;
  String address;
  int saleDay;
  int pointSaleDay;
  String defaultStartDate;
  String defaultSaleDate;
  String pointMemberTag;
  String operatingStatus;
  int rankNo;

  /**
   * With isScenic true, code, name and banner come from the scenic fields and the company type is
   * SCENIC_RESTAURANTS. With false, the hotel fields and HOTEL_RESTAURANTS are used. In both cases
   * the code serves as company id and company code.
   */
  public CLBaseCompanyWrapper toCLBaseCompanyWrapper(boolean isScenic) {
    CLBaseCompanyWrapper wrapper = new CLBaseCompanyWrapper();
    wrapper.setIntroductionText(introductionText);
    wrapper.setIntroduction(introduction);

    // Business hours on the wrapper come from openDate, not from the businessHours field.
    wrapper.setBusiness_hours(openDate);
    wrapper.setPointMemberTag(pointMemberTag);
    wrapper.setPromotionTags(promotionTag);

    if (isScenic) {
      wrapper.setCompany_id(scenicCode);
      wrapper.setCompany_code(scenicCode);
      wrapper.setCompany_name(scenicName);
      wrapper.setCompany_type("SCENIC_RESTAURANTS");
    } else {
      wrapper.setCompany_id(hotelCode);
      wrapper.setCompany_code(hotelCode);
      wrapper.setCompany_name(hotelName);
      wrapper.setCompany_type("HOTEL_RESTAURANTS");
    }
    wrapper.setRestaurant_code(restaurantCode);
    wrapper.setRestaurant_name(restaurantName);

    // A service number that is null, empty or whitespace only falls back to tel, which may itself
    // be null.
    if (StringUtils.isNotBlank(serviceTel)) {
      wrapper.setTel(serviceTel);
    } else {
      wrapper.setTel(tel);
    }

    wrapper.setAddress(address);
    wrapper.setRegion_name(region);

    wrapper.setParkType("NORMAL");

    CLInitDateEntity initDateEntity = new CLInitDateEntity();
    // The start date is chosen in order: a non-blank defaultStartDate, then a positive saleDay
    // counted from today, then today itself. start_date and calendar_start_date always get the
    // same value.
    if (StringUtils.isNotBlank(defaultStartDate)) {
      // The default start date comes in yyyy-MM-dd HH:mm:ss form; it is re-emitted as a bare date,
      // for example "2020-01-05 00:00:00" becomes "2020-01-05".
      initDateEntity.setStart_date(
      DateUtils.reformatDateWithPattern(defaultStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
      initDateEntity.setCalendar_start_date(
      DateUtils.reformatDateWithPattern(defaultStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
    } else if (saleDay > 0) {
      // saleDay counts days ahead of today, so saleDay 3 opens the calendar three days from today;
      // zero or negative values go to the today branch.
      initDateEntity.setStart_date(DateUtils.plusDays(DateUtils.getTodayDate(), saleDay));
      initDateEntity.setCalendar_start_date(DateUtils.plusDays(DateUtils.getTodayDate(), saleDay));
    } else {
      initDateEntity.setStart_date(DateUtils.getTodayDate());
      initDateEntity.setCalendar_start_date(DateUtils.getTodayDate());
    }
    wrapper.setInit_date(initDateEntity);

    // The end date is always today plus 180 days and does not move with the chosen start date.
    String endDate = DateUtils.plusDays(DateUtils.getTodayDate(), 180);
    initDateEntity.setEnd_date(endDate);
    initDateEntity.setCalendar_end_date(endDate);

    // The selectable date list is seeded from the calendar start date set above, so it has to run
    // after the start-date branch.
    List<CLDateSelectEntity> selectEntities = CLDateSelectEntity.initDateList(initDateEntity.getCalendar_start_date());
    wrapper.setDate_list(selectEntities);
    if (isScenic) {
      wrapper.setBanner(imageDataList);
    } else {
      wrapper.setBanner(hotelImageDataList);
    }
    // The image introduction list is always set to a new, empty list.
    wrapper.setImg_intro(new ArrayList<>());
    return wrapper;
  }

  public String getAddress() {
    return address;
  }

  /**
   * toCLBaseCompanyWrapper does not read this field; it takes business hours from openDate.
   */
  public String getBusinessHours() {
    return businessHours;
  }

  public String getDefaultSaleDate() {
    return defaultSaleDate;
  }

  public String getDefaultStartDate() {
    return defaultStartDate;
  }

  public String getDescription() {
    return description;
  }

  public String getHotelCode() {
    return hotelCode;
  }

  public List<HotelImageEventDataList> getHotelImageDataList() {
    return hotelImageDataList;
  }

  public String getHotelName() {
    return hotelName;
  }

  public List<HotelImageEventDataList> getImageDataList() {
    return imageDataList;
  }

  public List<HotelImageData> getIntroduction() {
    return introduction;
  }

  public String getIntroductionText() {
    return introductionText;
  }

  public String getOpenDate() {
    return openDate;
  }

  public String getOperatingStatus() {
    return operatingStatus;
  }

  public String getPointMemberTag() {
    return pointMemberTag;
  }

  /**
   * Deriving the wrapper's start date uses saleDay only; pointSaleDay plays no part in it.
   */
  public int getPointSaleDay() {
    return pointSaleDay;
  }

  public List<String> getPromotionTag() {
    return promotionTag;
  }

  public int getRankNo() {
    return rankNo;
  }

  public String getRegion() {
    return region;
  }

  public String getRestaurantCode() {
    return restaurantCode;
  }

  public String getRestaurantName() {
    return restaurantName;
  }

  public int getSaleDay() {
    return saleDay;
  }

  public String getScenicCode() {
    return scenicCode;
  }

  public String getScenicName() {
    return scenicName;
  }

  public String getServiceTel() {
    return serviceTel;
  }

  public String getTel() {
    return tel;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBusinessHours(String businessHours) {
    this.businessHours = businessHours;
  }

  public void setDefaultSaleDate(String defaultSaleDate) {
    this.defaultSaleDate = defaultSaleDate;
  }

  /**
   * Expected in yyyy-MM-dd HH:mm:ss form, the pattern the conversion parses it with.
   */
  public void setDefaultStartDate(String defaultStartDate) {
    this.defaultStartDate = defaultStartDate;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setHotelCode(String hotelCode) {
    this.hotelCode = hotelCode;
  }

  public void setHotelImageDataList(List<HotelImageEventDataList> hotelImageDataList) {
    this.hotelImageDataList = hotelImageDataList;
  }

  public void setHotelName(String hotelName) {
    this.hotelName = hotelName;
  }

  public void setImageDataList(List<HotelImageEventDataList> imageDataList) {
    this.imageDataList = imageDataList;
  }

  public void setIntroduction(List<HotelImageData> introduction) {
    this.introduction = introduction;
  }

  public void setIntroductionText(String introductionText) {
    this.introductionText = introductionText;
  }

  public void setOpenDate(String openDate) {
    this.openDate = openDate;
  }

  public void setOperatingStatus(String operatingStatus) {
    this.operatingStatus = operatingStatus;
  }

  public void setPointMemberTag(String pointMemberTag) {
    this.pointMemberTag = pointMemberTag;
  }

  public void setPointSaleDay(int pointSaleDay) {
    this.pointSaleDay = pointSaleDay;
  }

  public void setPromotionTag(List<String> promotionTag) {
    this.promotionTag = promotionTag;
  }

  public void setRankNo(int rankNo) {
    this.rankNo = rankNo;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRestaurantCode(String restaurantCode) {
    this.restaurantCode = restaurantCode;
  }

  public void setRestaurantName(String restaurantName) {
    this.restaurantName = restaurantName;
  }

  /**
   * Used as a day offset from today only when defaultStartDate is blank and this value is above
   * zero.
   */
  public void setSaleDay(int saleDay) {
    this.saleDay = saleDay;
  }

  public void setScenicCode(String scenicCode) {
    this.scenicCode = scenicCode;
  }

  public void setScenicName(String scenicName) {
    this.scenicName = scenicName;
  }

  public void setServiceTel(String serviceTel) {
    this.serviceTel = serviceTel;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }
}
