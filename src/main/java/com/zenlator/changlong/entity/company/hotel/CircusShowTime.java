/*
 * Adds display and selection state, a product code, a sales channel list and a fill difference
 * price to the calendar price it extends. HotelPointProduct keeps one instance as its selected
 * show and reads the show time code and the start and end times from it.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;

import java.util.List;

public class CircusShowTime extends HotelProductCalendarPrice {
    
    private double fillDiffPrice;
    private String productCode;
    private List<String> salesChannel;
    /**
     * Starts true, so a new instance counts as displayed until setDisplay(false) is called, while
     * isSelect starts false.
     */
    private boolean isDisplay = true;
    private boolean isSelect;

    public double getFillDiffPrice() {
        return fillDiffPrice;
    }

    public String getProductCode() {
        return productCode;
    }

    public List<String> getSalesChannel() {
        return salesChannel;
    }


    public boolean isDisplay() {
        return isDisplay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setFillDiffPrice(double fillDiffPrice) {
        this.fillDiffPrice = fillDiffPrice;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSalesChannel(List<String> salesChannel) {
        this.salesChannel = salesChannel;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
