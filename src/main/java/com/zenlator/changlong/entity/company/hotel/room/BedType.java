/*
 * Describes one bed type option with a code, name, product code, rank number, an optional
 * promotion label and a mutable selection flag.
 */
package com.zenlator.changlong.entity.company.hotel.room;

import com.zenlator.changlong.utils.StringUtils;

public class BedType {
    String bcPromotion;
    String bedTypeCode;
    String bedTypeName;
    String productCode;
    int rankNo;

    boolean isSelected;

    /**
     * Returns the display name. When bcPromotion passes StringUtils.isNotBlank it is put in front
     * with a separator, e.g. bcPromotion "Early bird" and bedTypeName "King" give "Early bird |
     * King"; otherwise the name is returned alone. No getter returns the bare name while a
     * promotion is set.
     */
    public String getBedTypeName() {
        if (StringUtils.isNotBlank(bcPromotion)) {
            return bcPromotion + " | " + bedTypeName;
        }
        return bedTypeName;
    }

    public String getBcPromotion() {
        return bcPromotion;
    }

    public String getBedTypeCode() {
        return bedTypeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getRankNo() {
        return rankNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBcPromotion(String bcPromotion) {
        this.bcPromotion = bcPromotion;
    }

    public void setBedTypeCode(String bedTypeCode) {
        this.bedTypeCode = bedTypeCode;
    }

    public void setBedTypeName(String bedTypeName) {
        this.bedTypeName = bedTypeName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
