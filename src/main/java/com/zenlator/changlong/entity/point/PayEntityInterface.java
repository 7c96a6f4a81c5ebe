/*
 * Extends the product contract with price, point, limit, flag and slider values. The setters here
 * cover only the pay point, the slider bounds, the number and the booking value, so among this
 * type and its parent these are the only values a caller can change.
 */
package com.zenlator.changlong.entity.point;

import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;

public interface PayEntityInterface extends ProductEntityInterface {
    ChimelongMXChangCiEntity getSelected_maxi();

    String getProduct_point();

    String getProduct_price();

    String getProduct_name();

    int getLimit_nums();

    /**
     * Flags such as is_cart, is_booking and is_point come back as int rather than boolean, so
     * callers compare them against numbers.
     */
    int getIs_cart();

    int getIs_booking();

    int getPay_type();

    String getType_name();

    String getFinance_rate();

    String getCompany_code();

    String getConfigCode();

    String getError_msg();

    int getNumber();

    String getBenefit_id();

    int getIs_point();

    String getRestaurant_code();

    /**
     * Most slider values are Strings and need parsing before any arithmetic; an implementation may
     * return text that does not parse.
     */
    String getSlider_point_rate();

    String getSlider_points_scale();

    String getSlider_cheap_points();

    String getSlider_price_min();

    String getSlider_price_max();

    String getSlider_point_min();

    String getSlider_point_max();

    /**
     * The one float among the slider values, while the min and max prices themselves are Strings.
     */
    float getSlider_price_min_percent();

    /**
     * Has both a getter and a setter, so a caller can store a chosen point amount on the object
     * and read it back later.
     */
    int getPayPoint();

    void setPayPoint(int payPoint);

    void setSlider_point_min(String slider_point_min);

    void setSlider_price_max(String slider_price_max);

    void setSlider_price_min(String slider_price_min);

    void setSlider_points_scale(String slider_points_scale);

    void setSlider_cheap_points(String slider_cheap_points);

    void setSlider_point_rate(String slider_point_rate);

    void setSlider_point_max(String slider_point_max);

    void setNumber(int number);

    void setIs_booking(int isBooking);

}
