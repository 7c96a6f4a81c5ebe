/*
 * Extends a year-card product detail with point-purchase data. It overrides toYearCardEntity to
 * add point, price, tag and payment fields on top of the base entity, and depends on the
 * superclass for scenicCode, getPrice, getBasePrice, isNeedId and getReturnTags.
 */
package com.zenlator.changlong.entity.company.park;

import com.zenlator.changlong.entity.ChimelongYearCardEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PointYearCardProductDetail extends YearCardProductDetail {

    private int pointNum;
    private int basePointNum;
    private float pointRate;
    private boolean valueProduct;

    private boolean onlyPoint;
    private float financeRate;
    private float minPayPrice;

    List<String> promotionTags;


    @Override
    public ChimelongYearCardEntity toYearCardEntity() {
        // Starts from the superclass entity, so any field also written below ends up with this
        // class's value.
        ChimelongYearCardEntity entity = super.toYearCardEntity();
        entity.setCompany_code(scenicCode);
        entity.setPoint(pointNum);
        entity.setBase_point(basePointNum);
        entity.setPrice(getPrice());
        entity.setBase_price(getBasePrice());
        // Marks the entity as a point product; the point label goes in the suffix, and the prefix
        // is empty.
        entity.setIs_point(1);
        entity.setPoint_suffix("积分");
        entity.setPoint_prefix("");
        // Numbers are passed as strings by concatenation, e.g. pointRate 0.5f gives "0.5", and
        // valueProduct true gives "1".
        entity.setSlider_point_rate("" + pointRate);
        entity.setSlider_cheap_points(valueProduct ? "1" : "0");

        entity.setIs_bind_card(isNeedId() ? 1 : 0);

        // Tag order is fixed: the return tag, then the value-product tag, both built with type 4,
        // then each promotion tag through the one-argument constructor.
        List<PromotionTag> tags = new ArrayList<>();
        if (StringUtils.isNotBlank(getReturnTags())) {
            tags.add(new PromotionTag(getReturnTags(), 4));
        }
        if (valueProduct) {
            tags.add(new PromotionTag("积分超值兑", 4));
        }
        if (promotionTags != null && promotionTags.size() > 0) {
            for (String tag : promotionTags) {
                tags.add(new PromotionTag(tag));
            }
        }
        entity.setShow_tag(tags);
        // Point-only products get pay type 2 and no slider bounds. Otherwise they get pay type 3
        // with a slider from minPayPrice up to the full price, where the int casts drop any
        // fraction, e.g. minPayPrice 99.9f gives "99".
        if (onlyPoint) {
            entity.setPay_type(2);
        } else {
            entity.setPay_type(3);
            entity.setSlider_point_min("0");
            entity.setSlider_price_min("" + (int) minPayPrice);
            entity.setSlider_price_max("" + (int) getPrice());
            entity.setFinance_rate("" + financeRate);
        }

        return entity;
    }

    public int getBasePointNum() {
        return basePointNum;
    }

    public float getFinanceRate() {
        return financeRate;
    }

    public float getMinPayPrice() {
        return minPayPrice;
    }

    public int getPointNum() {
        return pointNum;
    }

    public float getPointRate() {
        return pointRate;
    }

    public List<String> getPromotionTags() {
        return promotionTags;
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

    public void setFinanceRate(float financeRate) {
        this.financeRate = financeRate;
    }

    public void setMinPayPrice(float minPayPrice) {
        this.minPayPrice = minPayPrice;
    }

    public void setOnlyPoint(boolean onlyPoint) {
        this.onlyPoint = onlyPoint;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public void setPromotionTags(List<String> promotionTags) {
        this.promotionTags = promotionTags;
    }

    public void setValueProduct(boolean valueProduct) {
        this.valueProduct = valueProduct;
    }
}
