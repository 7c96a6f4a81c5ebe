/*
 * Holds one hotel's details in flat fields and turns them into a CLBaseCompanyWrapper through
 * toCLBaseCompanyWrapper, its only piece of logic. The fields are filled through the setters
 * first. The conversion then reads them and builds a new wrapper on each call, without changing
 * this object. Along the way it fixes the company type to HOTEL, picks a phone number, maps the
 * open type to a numeric category, and wraps the check-in and check-out dates with the sale
 * window. It also copies the question list into its own wrapper.
 */
package com.zenlator.changlong.entity.company.base;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLInitDateEntity;
import com.zenlator.changlong.entity.CLQuestionWrapper;
import com.zenlator.changlong.entity.circus.QuestionInfo;
import com.zenlator.changlong.entity.company.base.area.CityData;
import com.zenlator.changlong.entity.company.base.area.DistrictData;
import com.zenlator.changlong.entity.company.base.area.ProvinceData;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CLBaseCompanyWrapperNew extends BaseEntity {

    String address;      //详细地址

    String addressSync;

    /**
     * Only checkInDate decides how both dates reach the wrapper: they are reformatted to
     * yyyy-MM-dd when DateUtils.filterValidDate accepts checkInDate, and passed through as is
     * otherwise.
     */
    String checkInDate;
    String checkOutDate;
    String hotelNameSync;
    CityData cityData;
    String defaultInDate;
    DistrictData districtData;
    String hotelCode;
    /**
     * Handed to the wrapper as its banner, while introduction fills both its introduction and its
     * img_intro.
     */
    List<HotelImageEventDataList> hotelImageDataList;
    String hotelName;
    int id;
    List<HotelImageData> introduction;
    String latitude;
    int liveDay;
    String longitude;
    String openType;
    String operatingStatus;
    String pointMemberTag;   //会员入住标签
    int pointSaleDay;
    float price;
    List<String> promotionTags;
    ProvinceData provinceData;
    List<QuestionInfo> question;
    int rankNo;
    String region;  //酒店所属地区
    List<ResidentsMember> residentsMember;  //住客会员列表
    String roomContrastImage;
    /**
     * Becomes max_days of the wrapper's init date, next to the two dates.
     */
    int saleDay;
    /**
     * Preferred over tel when it is not blank.
     */
    String serviceTel;
    List<String> specialTags;  //酒店特点
    int starRate;
    String tel;

    /**
     * Only reads fields, so it can be called any number of times. Calling it before any setter
     * gives null strings, cate_type 2, max_days 0 and company_id "0".
     */
    public CLBaseCompanyWrapper toCLBaseCompanyWrapper(){

        CLBaseCompanyWrapper base=new CLBaseCompanyWrapper();
        base.setRegion_name(region);
        base.setPointMemberTag(pointMemberTag);
        base.setPromotionTags(promotionTags);
        // Concatenating with an empty string gives the decimal text of the id, so 1024 becomes
        // "1024".
        base.setCompany_id(id+"");
        base.setCompany_name(hotelName);
        base.setCompany_code(hotelCode);
        // Fixed for every object of this class, whatever openType holds.
        base.setCompany_type("HOTEL");

        // StringUtils.isNotBlank picks the source. A non-blank serviceTel wins. A null, empty or
        // whitespace-only serviceTel falls back to tel, which is passed on even if it is blank
        // too.
        if (StringUtils.isNotBlank(serviceTel)) {

            base.setTel(serviceTel);
        }else {
            base.setTel(tel);
        }

        base.setAddress(address);

        base.setRegion_name(region);

        base.setLongitude(longitude);
        base.setLatitude(latitude);

        // Putting the constant first keeps a null openType from throwing. NETROOM gives cate_type
        // 1; null, lower-case netroom or any other value gives 2.
        if ("NETROOM".equals(openType)) {
            base.setCate_type(1);
        } else {
            base.setCate_type(2);
        }

        base.setIntroduction(introduction);

        base.setBanner(hotelImageDataList);

        // A new date holder on each call, filled below and attached as init_date.
        CLInitDateEntity cl=new CLInitDateEntity();

        // The test looks at checkInDate alone. When it passes, both dates are reformatted. When
        // filterValidDate yields blank, both raw strings go through unchanged, null included.
        if (StringUtils.isNotBlank(DateUtils.filterValidDate(checkInDate))){
            cl.setStart_date(DateUtils.reformatDate(checkInDate, "yyyy-MM-dd"));

            cl.setEnd_date(DateUtils.reformatDate(checkOutDate, "yyyy-MM-dd"));

        }else {
            cl.setStart_date(checkInDate);

            cl.setEnd_date(checkOutDate);
        }
        cl.setMax_days(saleDay);

        base.setInit_date(cl);

        base.setFeatured_tag(specialTags);

        // The same introduction list given to setIntroduction above is passed here as well.
        base.setImg_intro(introduction);
        // A null list leaves questions unset on the wrapper. An empty list still produces a
        // question wrapper holding an empty list.
        if (question!=null){
            CLQuestionWrapper clQuestionWrapper=new CLQuestionWrapper();

            // The list handed to the wrapper is this new ArrayList, filled entry by entry in the
            // same order, not the question field itself.
            clQuestionWrapper.setList(new ArrayList<QuestionInfo>());

            for (QuestionInfo cl1:question){
                clQuestionWrapper.getList().add(cl1);
            }

            base.setQuestions(clQuestionWrapper);

        }

        base.setResidents_member(residentsMember);

        return base;
    }



    public String getAddress() {
        return address;
    }

    public String getAddressSync() {
        return addressSync;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public CityData getCityData() {
        return cityData;
    }

    public String getDefaultInDate() {
        return defaultInDate;
    }

    public DistrictData getDistrictData() {
        return districtData;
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

    public String getHotelNameSync() {
        return hotelNameSync;
    }

    public int getId() {
        return id;
    }

    public List<HotelImageData> getIntroduction() {
        return introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLiveDay() {
        return liveDay;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOpenType() {
        return openType;
    }

    public String getOperatingStatus() {
        return operatingStatus;
    }

    public String getPointMemberTag() {
        return pointMemberTag;
    }

    public int getPointSaleDay() {
        return pointSaleDay;
    }

    public float getPrice() {
        return price;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
    }

    public ProvinceData getProvinceData() {
        return provinceData;
    }

    public List<QuestionInfo> getQuestion() {
        return question;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getRegion() {
        return region;
    }

    public List<ResidentsMember> getResidentsMember() {
        return residentsMember;
    }

    public String getRoomContrastImage() {
        return roomContrastImage;
    }

    public int getSaleDay() {
        return saleDay;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public List<String> getSpecialTags() {
        return specialTags;
    }

    public int getStarRate() {
        return starRate;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressSync(String addressSync) {
        this.addressSync = addressSync;
    }

    /**
     * Its value alone decides whether both dates are reformatted on conversion.
     */
    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityData(CityData cityData) {
        this.cityData = cityData;
    }

    public void setDefaultInDate(String defaultInDate) {
        this.defaultInDate = defaultInDate;
    }

    public void setDistrictData(DistrictData districtData) {
        this.districtData = districtData;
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

    public void setHotelNameSync(String hotelNameSync) {
        this.hotelNameSync = hotelNameSync;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(List<HotelImageData> introduction) {
        this.introduction = introduction;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLiveDay(int liveDay) {
        this.liveDay = liveDay;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets cate_type in toCLBaseCompanyWrapper; the match against NETROOM is case-sensitive.
     */
    public void setOpenType(String openType) {
        this.openType = openType;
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

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public void setProvinceData(ProvinceData provinceData) {
        this.provinceData = provinceData;
    }

    public void setQuestion(List<QuestionInfo> question) {
        this.question = question;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setResidentsMember(List<ResidentsMember> residentsMember) {
        this.residentsMember = residentsMember;
    }

    public void setRoomContrastImage(String roomContrastImage) {
        this.roomContrastImage = roomContrastImage;
    }

    public void setSaleDay(int saleDay) {
        this.saleDay = saleDay;
    }

    /**
     * A blank value makes the conversion fall back to tel.
     */
    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setSpecialTags(List<String> specialTags) {
        this.specialTags = specialTags;
    }

    public void setStarRate(int starRate) {
        this.starRate = starRate;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
