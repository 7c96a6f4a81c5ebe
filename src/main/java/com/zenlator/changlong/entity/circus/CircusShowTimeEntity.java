/*
 * Holds one show time: its date, start and end times, base and current price, promotion text and
 * code, plus flags for display, stock and selection. CLCircusShowWrapper drops entries whose
 * display flag is false and maps the rest into selectable rows by show-time code.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;

public class CircusShowTimeEntity extends BaseEntity {
    private double basePrice;
    private String date;
    private String endTime;
    private double price;
    private String promotionText;
    private String showTimeCode;
    private String startTime;
    /**
     * A new instance starts out in stock and displayed until a setter clears these flags.
     */
    private boolean hasStock = true;
    private boolean isDisplay = true; // 为false，客户端不显示该场演出
    private boolean isSelect; //true 标识为当前已经选中

    public double getBasePrice() {
        return basePrice;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getPrice() {
        return price;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Setter for the isDisplay field, written without the is prefix so that it pairs with
     * isDisplay() as its getter.
     */
    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
