/*
 * Exposes product code, type, stay dates, validity and promotion tags, all read-only.
 */
package com.zenlator.changlong.entity.point;

import com.zenlator.changlong.entity.promotion.PromotionTag;

import java.util.List;

public interface ProductEntityInterface {
    String getProduct_code();

    String getProduct_type();

    /**
     * yyyy-MM-dd
     */
    String getIn_date();

    /**
     * yyyy-MM-dd
     */
    String getOut_date();

    /**
     * Validity days come back as a String, not an int, so callers parse it.
     */
    String getTicket_valid_days();

    List<PromotionTag> getShow_tag();
}
