/*
 * Plain holder for one sell tip: an icon character, a rank number, a description and a stay-night
 * string, each with a getter and setter and no other logic.
 */
package com.zenlator.changlong.entity.company.hotel.product;

public class HotelProductSellTips {
    /**
     * The fields are package-private, so classes in this package can also set them without the
     * setters.
     */
    String iconChar;
    int rankNo;
    String sellTipDescription;
    String stayNight;

    public String getIconChar() {
        return this.iconChar;
    }

    public int getRankNo() {
        return this.rankNo;
    }

    public String getSellTipDescription() {
        return this.sellTipDescription;
    }

    public String getStayNight() {
        return this.stayNight;
    }

    public void setIconChar(String iconChar) {
        this.iconChar = iconChar;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setSellTipDescription(String sellTipDescription) {
        this.sellTipDescription = sellTipDescription;
    }

    public void setStayNight(String stayNight) {
        this.stayNight = stayNight;
    }
}
