/*
 * Holds a restaurant dish product record and turns it into the app's product entities. Setters
 * fill the fields. Three conversion methods copy them, together with inherited fields such as
 * name, code, type, price and cart or member flags, into either a delicacy entity or one of two
 * scenic single-product entities; booleans become 1 or 0, and is_point is always 0. The first time
 * getShowTimes sees a non-empty list, it drops the show times whose isDisplay() is false, so the
 * list should be set before it is read. The scenic conversion falls back to the first scenic code
 * and name, and to a cached image URL, when the record's own values are missing.
 */
package com.zenlator.changlong.entity.company.restaurant;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongDelicacySingleProductEntity;
import com.zenlator.changlong.entity.ChimelongSAPDateInfoEntity;
import com.zenlator.changlong.entity.ChimelongScenicSingleProductEntity;
import com.zenlator.changlong.entity.circus.NewDescription;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 酒店餐厅菜品详情
 */

public class RestaurantProductDetail extends MemberRestaurantProduct {


    private String companyCode;
    private String companyName;
    private String date;

    private String endDate;
    String hotelRestaurantCode;

    /**
     * Set once the show-time list has been filtered. setShowTimes does not clear it, so a list set
     * after the first filtering is returned unfiltered.
     */
    private boolean isFilterShowTime;

    NewDescription newDescriptionEntity;
    private List<String> payTypes;

    String restaurantName;

    /**
     * Only the first element is read, by toScenicSingleProductEntity, both as the company code and
     * as the suffix of the image cache key.
     */
    private List<String> scenicCode;
    /**
     * Only the first element is read, as the company name in toScenicSingleProductEntity.
     */
    private List<String> scenicNameList;
    String scenicRestaurantCode;

    private List<CircusShowTime> showTimes;
    private String startDate;
    private int ticketValidDays;

    /**
     * Filters in place: hidden entries are removed from the stored list itself, so the list handed
     * to setShowTimes shrinks too. A null or empty list is returned as is and leaves the flag
     * clear, so a later non-empty list still gets filtered. The list must support Iterator.remove;
     * otherwise removal throws UnsupportedOperationException.
     */
    public List<CircusShowTime> getShowTimes() {
        if (!isFilterShowTime && this.showTimes != null && this.showTimes.size() > 0) {
            isFilterShowTime = true;

            Iterator<CircusShowTime> iterator = this.showTimes.iterator();

            while (iterator.hasNext()) {
                final CircusShowTime next = iterator.next();
                if (!next.isDisplay()) {
                    iterator.remove();
                }
            }
        }
        return showTimes;
    }

    /**
     * Builds the delicacy entity. The restaurant code prefers hotelRestaurantCode and uses
     * scenicRestaurantCode only when StringUtils.isBlank reports the hotel code blank; for
     * example, a hotel code of "H1" gives "H1" whatever the scenic code is. Stock and ticket
     * validity dates are copied unchanged.
     */
    public ChimelongDelicacySingleProductEntity toEntity() {

        ChimelongDelicacySingleProductEntity entity = new ChimelongDelicacySingleProductEntity();
        entity.setCompany_code(this.companyCode);
        entity.setCompany_name(this.companyName);
        entity.setDescription(this.description);
        entity.setNewDescription(this.newDescription);
        entity.setProduct_name(this.productName);
        entity.setSingle_id(this.productCode);
        entity.setProduct_type(this.productType);
        entity.setPrice(this.price);
        entity.setBasePrice(this.basePrice);
        entity.setIs_point(0);
        entity.setShow_tag(getShowTags());
        entity.setRestaurant_name(this.restaurantName);
        if (StringUtils.isBlank(this.hotelRestaurantCode)) {
            entity.setRestaurant_code(this.scenicRestaurantCode);
        } else {
            entity.setRestaurant_code(this.hotelRestaurantCode);
        }
        // Maps true to 1 and false to 0, the same as the member flag below.
        entity.setIs_cart(this.couldAddToCart ? 1 : 0);
        entity.setIs_member(this.isMemberProduct ? 1 : 0);
        entity.setBenefit_id(this.getBenefitId());
        entity.setHasStock(this.hasStock);
        entity.setTicketValidStartDate(this.ticketValidStartDate);
        entity.setTicketValidEndDate(this.ticketValidEndDate);
        return entity;
    }

    /**
     * Builds a scenic single-product entity labelled with the restaurant name and the hotel
     * restaurant code. The image list always holds exactly one entry, imageUrl, even when that
     * value is null or blank.
     */
    public ChimelongScenicSingleProductEntity toSingleProductEntity() {

        ChimelongScenicSingleProductEntity entity = new ChimelongScenicSingleProductEntity();
        entity.setDescription(this.newDescription);
        entity.setProduct_name(this.productName);
        entity.setProduct_type("HOTEL_RESTAURANTS");
        entity.setIs_point(0);
        entity.setIs_cart(this.couldAddToCart ? 1 : 0);
        entity.setIs_member(this.isMemberProduct ? 1 : 0);
        entity.setBenefit_id(this.getBenefitId());
        entity.setShow_tag(this.getShowTags());

        entity.setProduct_type(this.productType);
        entity.setProduct_code(this.productCode);

        // A fresh list per call, so the entity does not share a list with this record.
        ArrayList<String> list = new ArrayList<>();
        list.add(this.imageUrl);

        entity.setImgs(list);
        entity.setCompany_name(this.restaurantName);
        entity.setCompany_code(this.hotelRestaurantCode);

        ChimelongSAPDateInfoEntity info = new ChimelongSAPDateInfoEntity();
        info.setStart_date(this.startDate);

        // Unlike toScenicSingleProductEntity, a failure to parse startDate is not caught here.
        info.setCalendar_start_date(DateUtils.reformatDate(this.startDate, "yyyy-MM-dd"));
        entity.setInit_date(info);
        return entity;
    }

    /**
     * Scenic-listing variant: it prefers the first scenic name and code over the restaurant's own,
     * fills in the price, base price and booking limit, and carries on when the image is missing
     * or the start date cannot be reformatted.
     */
    public ChimelongScenicSingleProductEntity toScenicSingleProductEntity() {
        ChimelongScenicSingleProductEntity entity = new ChimelongScenicSingleProductEntity();
        entity.setDescription(this.newDescription);
        entity.setProduct_name(this.productName);

        entity.setIs_point(0);
        entity.setIs_cart(this.couldAddToCart ? 1 : 0);
        entity.setIs_member(this.isMemberProduct ? 1 : 0);
        entity.setBenefit_id(this.getBenefitId());

        // False only when returnTags is exactly "可退改"; a blank value or any other text gives true.
        // The result selects the boolean overload of getShowTags.
        boolean isRefundAndChange = StringUtils.isNotBlank(returnTags) ? !"可退改".equals(returnTags) : true;

        entity.setShow_tag(getShowTags(isRefundAndChange));


        entity.setProduct_type(this.productType);
        entity.setProduct_code(this.productCode);
        entity.setPrice(this.price);
        entity.setBasePrice(basePrice);

        ArrayList<String> list = new ArrayList<>();
        // With no image of its own, the image comes from the preferences cache, keyed by the fixed
        // prefix plus the first scenic code, with an empty string as the default.
        if (StringUtils.isBlank(this.imageUrl)) {

            try {
                // If scenicCode is null or empty, get(0) throws, and the catch leaves the image
                // list empty.
                String s = ChimelongApp.preferences.getString("chime_long_scenic_first_imgurl" + scenicCode.get(0), "");
                list.add(s);
            } catch (Exception ignored) {

            }

        } else {
            list.add(this.imageUrl);
        }
        entity.setImgs(list);
        // A null list and an empty list are both treated as absent, so the restaurant name is
        // used.
        if (scenicNameList != null && scenicNameList.size() > 0) {
            entity.setCompany_name(scenicNameList.get(0));
        } else {
            entity.setCompany_name(this.restaurantName);
        }

        // The same fallback rule as the name, but it falls back to the hotel restaurant code, not
        // the scenic one.
        if (scenicCode != null && scenicCode.size() > 0) {
            entity.setCompany_code(scenicCode.get(0));
        } else {
            entity.setCompany_code(this.hotelRestaurantCode);
        }
        ChimelongSAPDateInfoEntity info = new ChimelongSAPDateInfoEntity();
        info.setStart_date(this.startDate);
        // If reformatting throws, the calendar start date is left unset, while start_date still
        // holds the raw string set above.
        try {
            info.setCalendar_start_date(DateUtils.reformatDate(this.startDate, "yyyy-MM-dd"));
        } catch (Exception ignored) {

        }
        entity.setInit_date(info);
        // The booking limit comes from the inherited orderMaxBookingNum.
        entity.setLimit_nums(orderMaxBookingNum);

        return entity;
    }

    /**
     * Returns the inherited badgeUrl field directly.
     */
    @Override
    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHotelRestaurantCode() {
        return hotelRestaurantCode;
    }

    public NewDescription getNewDescriptionEntity() {
        return newDescriptionEntity;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public List<String> getScenicCode() {
        return scenicCode;
    }

    public List<String> getScenicNameList() {
        return scenicNameList;
    }

    public String getScenicRestaurantCode() {
        return scenicRestaurantCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTicketValidDays() {
        return ticketValidDays;
    }

    @Override
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotelRestaurantCode(String hotelRestaurantCode) {
        this.hotelRestaurantCode = hotelRestaurantCode;
    }

    public void setNewDescriptionEntity(NewDescription newDescriptionEntity) {
        this.newDescriptionEntity = newDescriptionEntity;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setScenicCode(List<String> scenicCode) {
        this.scenicCode = scenicCode;
    }

    public void setScenicNameList(List<String> scenicNameList) {
        this.scenicNameList = scenicNameList;
    }

    public void setScenicRestaurantCode(String scenicRestaurantCode) {
        this.scenicRestaurantCode = scenicRestaurantCode;
    }

    public void setShowTimes(List<CircusShowTime> showTimes) {
        this.showTimes = showTimes;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTicketValidDays(int ticketValidDays) {
        this.ticketValidDays = ticketValidDays;
    }
}
