/*
 * Extends Product with the point-payment data of a hotel product and serves it through the
 * underscore-named getters of PayEntityInterface, many of which compute a value instead of storing
 * it. Slider bounds come from pointNum, pointRate, price and minPayPrice, and the booking and cart
 * flags turn the inherited hasStock and couldAddToCart into 1 or 0. Company, config and restaurant
 * codes and the minimum price percent come from PayEntityHelper given this object. getShow_tag and
 * getSelected_maxi build fresh objects on each call from returnTags, valueProduct,
 * promotionTagList and selectedCircusTime.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import payhelper.PayEntityHelper;

public class HotelPointProduct extends Product implements PayEntityInterface {

    String benefitId;
    /**
     * basePointNum is only stored and returned here; pointNum is what getProduct_point and
     * getSlider_point_max report.
     */
    int basePointNum;// 基础积分支付数量
    private String benefit; // 权益
    float financeRate;
    int pointNum;// 积分支付数量
    float pointRate;// 积分支付钱数比例
    /**
     * payPoint is separate from pointNum: it changes only through setPayPoint and feeds no other
     * getter here.
     */
    int payPoint;//支付积分
    boolean onlyPoint;//是否只能使用积分支付
    /**
     * Reported by getSlider_price_min as the low end of the price slider.
     */
    int minPayPrice;
    /**
     * Both dates pass through unchanged as strings to getIn_date and getOut_date.
     */
    String in_date;
    String out_date;
    private String firstCircusName;
    private boolean isHaveSecondCircus;// 是否有第二个马戏项目
    private String notice;
    /**
     * When null, getSelected_maxi returns null instead of building a show entity.
     */
    CircusShowTime selectedCircusTime;//选中的演出时间段
    boolean isMemberProduct;
    private String sticky;
    private String service;// 服务
    private String secondCircusName;
    private String secondCircusLabel;
    private List<CLHotelPackageIncludesEntity> packageIncludesData;//产品包含信息
    String promotionTags;//促销标签
    private String singleDescription;// 产品描述
    int stayNight; // 入住天数
    /**
     * When true, getShow_tag adds a fixed value-product tag after any return tag.
     */
    boolean valueProduct; // 是否是积分超值产品
    boolean needId;
    
    /**
     * Appended last by getShow_tag; a null list is skipped.
     */
    List<PromotionTag> promotionTagList;

    @Override
    public ChimelongMXChangCiEntity getSelected_maxi() {
        if (selectedCircusTime == null)
            return null;
        // Builds a new entity on each call: code, start and end copy the show time, and the name
        // joins start and end with a hyphen, so start 19:30 and end 21:00 give 19:30-21:00. A null
        // time appears as the text null.
        ChimelongMXChangCiEntity chimelongMXChangCiEntity = new ChimelongMXChangCiEntity();
        chimelongMXChangCiEntity.setMaxi_code(selectedCircusTime.getShowTimeCode());
        chimelongMXChangCiEntity.setStart_date(selectedCircusTime.getStartTime());
        chimelongMXChangCiEntity.setEnd_date(selectedCircusTime.getEndTime());
        chimelongMXChangCiEntity.setMaxi_name(selectedCircusTime.getStartTime() + "-" + selectedCircusTime.getEndTime());
        return chimelongMXChangCiEntity;
    }

    @Override
    public List<PromotionTag> getShow_tag() {
        // Builds a new list on each call in fixed order: the return tag, then the value tag, then
        // the stored promotion tags. For example, a non-blank returnTags, valueProduct true and
        // two stored tags give four entries. Both built tags pass the same value 4.
        List<PromotionTag> tags = new ArrayList<>();
        if (StringUtils.isNotBlank(returnTags)) tags.add(new PromotionTag(returnTags, 4));
        if (valueProduct) {
            tags.add(new PromotionTag("积分超值兑", 4));
        }
        // addAll copies references, so the returned list holds the same PromotionTag objects as
        // promotionTagList.
        if (getPromotionTagList() != null) tags.addAll(getPromotionTagList());
        return tags;
    }

    public int getBasePointNum() {
        return basePointNum;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getBenefitId() {
        return benefitId;
    }

    /**
     * Same value as getBenefitId, under the interface's underscore name.
     */
    @Override
    public String getBenefit_id() {
        return benefitId;
    }

    @Override
    public String getCompany_code() {
        // Company code, config code, restaurant code and the minimum price percent are all
        // computed by PayEntityHelper from this object, not stored here.
        return PayEntityHelper.getCompanyCode(this);
    }

    @Override
    public String getConfigCode() {
        return PayEntityHelper.getConfigCode(this);
    }

    @Override
    public String getError_msg() {
        // Delegates to the inherited getErrorMsg under the interface's name.
        return getErrorMsg();
    }

    public float getFinanceRate() {
        return financeRate;
    }

    @Override
    public String getFinance_rate() {
        // Float concatenation: 0.5f gives 0.5 and 1f gives 1.0.
        return financeRate + "";
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    @Override
    public String getIn_date() {
        return in_date;
    }

    @Override
    public int getIs_booking() {
        // Maps the inherited hasStock to 1 or 0; setIs_booking maps back and treats only 1 as
        // true, so setting 2 and then reading gives 0.
        return hasStock ? 1 : 0;
    }

    @Override
    public int getIs_cart() {
        // Maps the inherited couldAddToCart flag to 1 or 0.
        return couldAddToCart ? 1 : 0;
    }

    @Override
    public int getIs_point() {
        // Constant: every instance reports 1, whatever its fields hold.
        return 1;
    }

    @Override
    public int getLimit_nums() {
        return 0;
    }

    public int getMinPayPrice() {
        return minPayPrice;
    }

    public String getNotice() {
        return notice;
    }

    @Override
    public String getOut_date() {
        return out_date;
    }

    public List<CLHotelPackageIncludesEntity> getPackageIncludesData() {
        return packageIncludesData;
    }

    @Override
    public int getPayPoint() {
        return payPoint;
    }

    @Override
    public int getPay_type() {
        // onlyPoint true gives 2 and false gives 3; no other value is returned.
        return onlyPoint ? 2 : 3;
    }

    public int getPointNum() {
        return pointNum;
    }

    public float getPointRate() {
        return pointRate;
    }

    @Override
    public String getProduct_code() {
        return productCode;
    }

    @Override
    public String getProduct_name() {
        return productName;
    }

    @Override
    public String getProduct_point() {
        // Same text as getSlider_point_max, since both are built from pointNum; 500 gives 500.
        return pointNum + "";
    }

    @Override
    public String getProduct_price() {
        // Concatenates the inherited price, so the text follows Java's default formatting for its
        // type; getSlider_price_max returns the same text.
        return price + "";
    }

    @Override
    public String getProduct_type() {
        return productType;
    }

    public List<PromotionTag> getPromotionTagList() {
        return promotionTagList;
    }

    public String getPromotionTags() {
        return promotionTags;
    }

    @Override
    public String getRestaurant_code() {
        return PayEntityHelper.getRestaurantCode(this);
    }

    public String getSecondCircusLabel() {
        return secondCircusLabel;
    }

    public String getSecondCircusName() {
        return secondCircusName;
    }

    public CircusShowTime getSelectedCircusTime() {
        return selectedCircusTime;
    }

    public String getService() {
        return service;
    }

    public String getSingleDescription() {
        return singleDescription;
    }

    @Override
    public String getSlider_cheap_points() {
        // Returns null, like getSlider_points_scale and getTicket_valid_days.
        return null;
    }

    @Override
    public String getSlider_point_max() {
        // The point slider spans 0 to pointNum and the price slider spans minPayPrice to price;
        // pointNum 500 and minPayPrice 100 give point bounds of 0 and 500 and a price minimum of
        // 100.
        return pointNum + "";
    }

    @Override
    public String getSlider_point_min() {
        return "0";
    }

    @Override
    public String getSlider_point_rate() {
        // pointRate as text, formatted like getFinance_rate, so 0.01f gives 0.01.
        return pointRate + "";
    }

    @Override
    public String getSlider_points_scale() {
        return null;
    }

    @Override
    public String getSlider_price_max() {
        return price + "";
    }

    @Override
    public String getSlider_price_min() {
        return minPayPrice + "";
    }

    @Override
    public float getSlider_price_min_percent() {
        return PayEntityHelper.getSliderPriceMinPercent(this);
    }

    public int getStayNight() {
        return stayNight;
    }

    public String getSticky() {
        return sticky;
    }

    @Override
    public String getTicket_valid_days() {
        return null;
    }

    /**
     * Returns productType, the same value as getProduct_type.
     */
    @Override
    public String getType_name() {
        return productType;
    }

    public boolean isHaveSecondCircus() {
        return isHaveSecondCircus;
    }

    public boolean isMemberProduct() {
        return isMemberProduct;
    }

    public boolean isNeedId() {
        return needId;
    }

    public boolean isOnlyPoint() {
        return onlyPoint;
    }

    public boolean isValueProduct() {
        return valueProduct;
    }

    public void setBasePointNum(int basePointNum) {
        this.basePointNum = basePointNum;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setBenefitId(String benefitId) {
        this.benefitId = benefitId;
    }

    public void setFinanceRate(float financeRate) {
        this.financeRate = financeRate;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public void setHaveSecondCircus(boolean have_second_circus) {
        isHaveSecondCircus = have_second_circus;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    @Override
    public void setIs_booking(int is_booking) {
        // Only 1 sets hasStock to true; 0, a negative number or any other value clears it.
        this.hasStock = is_booking == 1;
    }

    public void setMemberProduct(boolean memberProduct) {
        isMemberProduct = memberProduct;
    }

    public void setMinPayPrice(int minPayPrice) {
        this.minPayPrice = minPayPrice;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOnlyPoint(boolean onlyPoint) {
        this.onlyPoint = onlyPoint;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public void setPackageIncludesData(List<CLHotelPackageIncludesEntity> packageIncludesData) {
        this.packageIncludesData = packageIncludesData;
    }

    @Override
    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public void setPromotionTagList(List<PromotionTag> promotionTagList) {
        this.promotionTagList = promotionTagList;
    }

    public void setSecondCircusLabel(String secondCircusLabel) {
        this.secondCircusLabel = secondCircusLabel;
    }

    public void setSecondCircusName(String secondCircusName) {
        this.secondCircusName = secondCircusName;
    }

    public void setSelectedCircusTime(CircusShowTime selectedCircusTime) {
        this.selectedCircusTime = selectedCircusTime;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSingleDescription(String singleDescription) {
        this.singleDescription = singleDescription;
    }

    /**
     * This and the other slider setters discard their argument, because each slider getter takes
     * its value from pointNum, pointRate, price or minPayPrice, or returns a constant or null. Set
     * those fields to change what the sliders report.
     */
    @Override
    public void setSlider_cheap_points(String s) {
    }

    @Override
    public void setSlider_point_max(String s) {
    }

    @Override
    public void setSlider_point_min(String s) {
    }

    @Override
    public void setSlider_point_rate(String s) {
    }

    @Override
    public void setSlider_points_scale(String s) {
    }

    @Override
    public void setSlider_price_max(String slider_price_max) {
    }

    @Override
    public void setSlider_price_min(String s) {
    }

    public void setStayNight(int stayNight) {
        this.stayNight = stayNight;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public void setValueProduct(boolean valueProduct) {
        this.valueProduct = valueProduct;
    }
}
