/*
 * Represents one hotel product and exposes it through PayEntityInterface for payment handling. It
 * carries circus show details, prices, package texts and promotion tags. Tag lists are assembled
 * on request from returnTags, pointTag, promotionTagList and benefitId. Interface members either
 * map to Product fields or return fixed values, and the slider getters all return null while their
 * setters discard input. Company code, config code, restaurant code and the minimum price percent
 * are computed by PayEntityHelper from this object on each call rather than stored.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.hotel.SaleAttribute;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.RoomTypeResp;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import payhelper.PayEntityHelper;

public class HotelProduct extends Product implements PayEntityInterface {
    private boolean isHaveSecondCircus;
    private String firstCircusName;
    private String secondCircusName;
    private String secondCircusLabel;

    boolean needId;
    boolean isShare;

    private double actualPrice;
    private double discountPrice;

    private String service;
    private String notice;
    private String singleDescription;
    private String benefit;
    private String ticket_valid_days;
    private String sticky;
    private String in_date;
    private String out_date;

    private boolean periodExchangeFlag;

    private List<CLHotelPackageIncludesEntity> packageIncludesData;

    List<PromotionTag> promotionTagList;

    /**
     * Source for getSelected_maxi; while null, no show time is reported.
     */
    CircusShowTime selectedCircusTime;
    /**
     * Exposed through both getBenefitId and getBenefit_id. While it is non-blank, getShow_tag
     * omits the point tag.
     */
    String benefitId;
    /**
     * Plain storage behind the interface's payPoint accessors; nothing here derives it.
     */
    int payPoint;

    private double fillDiffPrice;

    /**
     * Builds up to two type-1 tag entities: returnTags when non-empty (a length check, so
     * whitespace counts), then pointTag when not blank. With neither set, an empty list is
     * returned.
     */
    public List<ChimelongPromotionTagEntity> getPromotionTagEntity() {
        List<ChimelongPromotionTagEntity> entities = new ArrayList<>();
        if (this.returnTags != null && this.returnTags.length() > 0) {
            ChimelongPromotionTagEntity entity = new ChimelongPromotionTagEntity();
            entity.setTag_type(1);
            entity.setTag_name(this.returnTags);
            entities.add(entity);
        }
        if (StringUtils.isNotBlank(this.pointTag)) {
            ChimelongPromotionTagEntity entity = new ChimelongPromotionTagEntity();
            entity.setTag_type(1);
            entity.setTag_name(this.pointTag);
            entities.add(entity);
        }
        return entities;
    }

    public CircusShowTime getSelectedCircusTime() {
        return selectedCircusTime;
    }

    public void setSelectedCircusTime(CircusShowTime selectedCircusTime) {
        this.selectedCircusTime = selectedCircusTime;
    }

    /**
     * Builds a fresh show-time entity on each call. Unlike the bed-entry show times, start_date
     * and end_date here hold the show's start and end times, and the name joins them with "-".
     */
    @Override
    public ChimelongMXChangCiEntity getSelected_maxi() {
        if (selectedCircusTime != null) {
            ChimelongMXChangCiEntity changCiEntity = new ChimelongMXChangCiEntity();
            changCiEntity.setMaxi_code(selectedCircusTime.getShowTimeCode());
            changCiEntity.setStart_date(selectedCircusTime.getStartTime());
            changCiEntity.setEnd_date(selectedCircusTime.getEndTime());
            changCiEntity.setMaxi_name(selectedCircusTime.getStartTime() + "-" + selectedCircusTime.getEndTime());
            return changCiEntity;
        }
        return null;
    }

    @Override
    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    @Override
    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public String getSingleDescription() {
        return singleDescription;
    }

    public void setSingleDescription(String singleDescription) {
        this.singleDescription = singleDescription;
    }

    public String getSticky() {
        return sticky;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public void setTicket_valid_days(String ticket_valid_days) {
        this.ticket_valid_days = ticket_valid_days;
    }

    /**
     * Ordered as: return tag (type 4), every entry of promotionTagList, then the point tag (type
     * 3) only when benefitId is blank. For example, a return tag, a two-item list and a point tag
     * with blank benefitId give four tags.
     */
    @Override
    public List<PromotionTag> getShow_tag() {
        List<PromotionTag> tags = new ArrayList<>();
        if (StringUtils.isNotBlank(this.returnTags)) {
            tags.add(new PromotionTag(returnTags, 4));
        }
        if (this.getPromotionTagList() != null) {
            tags.addAll(this.getPromotionTagList());
        }
        if (StringUtils.isNotBlank(pointTag) && StringUtils.isBlank(benefitId)) {
            tags.add(new PromotionTag(pointTag, 3));
        }
        return tags;
    }


    public boolean isHaveSecondCircus() {
        return isHaveSecondCircus;
    }

    public void setHaveSecondCircus(boolean haveSecondCircus) {
        isHaveSecondCircus = haveSecondCircus;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public String getSecondCircusName() {
        return secondCircusName;
    }

    public void setSecondCircusName(String secondCircusName) {
        this.secondCircusName = secondCircusName;
    }

    public String getSecondCircusLabel() {
        return secondCircusLabel;
    }

    public void setSecondCircusLabel(String secondCircusLabel) {
        this.secondCircusLabel = secondCircusLabel;
    }

    @Override
    public String getTicket_valid_days() {
        return ticket_valid_days;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean isPeriodExchangeFlag() {
        return periodExchangeFlag;
    }

    public void setPeriodExchangeFlag(boolean periodExchangeFlag) {
        this.periodExchangeFlag = periodExchangeFlag;
    }

    public String getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    @Override
    public String getBenefit_id() {
        return benefitId;
    }

    public List<PromotionTag> getPromotionTagList() {
        return promotionTagList;
    }

    public void setPromotionTagList(List<PromotionTag> promotionTagList) {
        this.promotionTagList = promotionTagList;
    }

    @Override
    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    @Override
    public int getPayPoint() {
        return payPoint;
    }

    public double getFillDiffPrice() {
        return fillDiffPrice;
    }

    public void setFillDiffPrice(double fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<CLHotelPackageIncludesEntity> getPackageIncludesData() {
        return packageIncludesData;
    }

    public void setPackageIncludesData(List<CLHotelPackageIncludesEntity> packageIncludesData) {
        this.packageIncludesData = packageIncludesData;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    /**
     * Every price field is the double's string form, so 599 becomes "599.0", unlike the truncated
     * integers used for point products. Tags come from getPromotionTagEntity, and the return tag
     * text doubles as the promotion title.
     */
    public ChimelongHotelBasicRoomEntity toRoomEntity(RoomCategory roomCategory, RoomTypeResp roomTypeResp, SaleAttribute attribute) {
        ChimelongHotelBasicRoomEntity basicRoomEntity = new ChimelongHotelBasicRoomEntity();
        basicRoomEntity.setPrice(this.price + "");
        basicRoomEntity.setPrice_new(this.price + "");
        basicRoomEntity.setBase_price(this.price + "");
        basicRoomEntity.setBase_price_new(this.price + "");
        basicRoomEntity.setRoom_name(productName);
        basicRoomEntity.setTags_new(this.getPromotionTagEntity());
        basicRoomEntity.setPromotion_title(this.returnTags);
        basicRoomEntity.setBase_price(basicRoomEntity.getPrice());
        basicRoomEntity.setProduct_id(this.productCode);
        return basicRoomEntity;
    }


    /**
     * Fixed purchase limit of 8 for every hotel product, whatever its stock or type.
     */
    @Override
    public int getLimit_nums() {
        return 8;
    }

    @Override
    public String getFinance_rate() {
        return null;
    }

    /**
     * Recomputed by PayEntityHelper from this product on every call.
     */
    @Override
    public String getCompany_code() {
        return PayEntityHelper.getCompanyCode(this);
    }

    /**
     * Booking availability is the stock flag seen as 1 or 0.
     */
    @Override
    public int getIs_booking() {
        return this.hasStock ? 1 : 0;
    }

    /**
     * Only 1 counts as bookable; 0, 2 or any other value clears hasStock.
     */
    @Override
    public void setIs_booking(int is_booking) {
        this.hasStock = is_booking == 1 ? true : false;
    }

    @Override
    public int getIs_cart() {
        return this.couldAddToCart ? 1 : 0;
    }

    /**
     * The slider getters from here on report no value, and their setters discard whatever they are
     * given.
     */
    @Override
    public String getSlider_point_min() {
        return null;
    }

    @Override
    public void setSlider_point_min(String slider_point_min) {

    }

    @Override
    public String getSlider_point_max() {
        return null;
    }

    @Override
    public void setSlider_point_max(String slider_point_max) {

    }

    @Override
    public String getSlider_point_rate() {
        return null;
    }

    @Override
    public void setSlider_point_rate(String slider_point_rate) {

    }

    @Override
    public String getSlider_cheap_points() {
        return null;
    }

    @Override
    public void setSlider_cheap_points(String slider_cheap_points) {

    }

    @Override
    public String getSlider_price_min() {
        return null;
    }

    @Override
    public void setSlider_price_min(String slider_price_min) {

    }

    @Override
    public String getSlider_price_max() {
        return null;
    }

    @Override
    public void setSlider_price_max(String slider_price) {

    }

    @Override
    public String getSlider_points_scale() {
        return null;
    }

    @Override
    public void setSlider_points_scale(String slider_points_scale) {

    }

    /**
     * Like the company code, derived by PayEntityHelper on each call rather than stored.
     */
    @Override
    public String getConfigCode() {
        return PayEntityHelper.getConfigCode(this);
    }

    @Override
    public String getRestaurant_code() {
        return PayEntityHelper.getRestaurantCode(this);
    }

    @Override
    public String getProduct_code() {
        return this.productCode;
    }

    @Override
    public String getProduct_name() {
        return this.productName;
    }

    /**
     * Uses the double's default formatting, e.g. 128.5 gives "128.5".
     */
    @Override
    public String getProduct_price() {
        return this.price + "";
    }

    /**
     * Always 0 here, whereas point products built in HotelPointProductDetail use 2 or 3.
     */
    @Override
    public int getPay_type() {
        return 0;
    }

    @Override
    public String getProduct_point() {
        return null;
    }

    /**
     * Percentage computed by PayEntityHelper from this product's current state.
     */
    @Override
    public float getSlider_price_min_percent() {
        return PayEntityHelper.getSliderPriceMinPercent(this);
    }

    /**
     * Reports 0, whereas bed entries built from point products set is_point to 1.
     */
    @Override
    public int getIs_point() {
        return 0;
    }

    /**
     * Type name and product type both return the same productType value.
     */
    @Override
    public String getType_name() {
        return this.productType;
    }

    @Override
    public String getProduct_type() {
        return productType;
    }

    /**
     * Same message as the inherited getErrorMsg, under the interface's name.
     */
    @Override
    public String getError_msg() {
        return this.getErrorMsg();
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public boolean isNeedId() {
        return needId;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }
}
