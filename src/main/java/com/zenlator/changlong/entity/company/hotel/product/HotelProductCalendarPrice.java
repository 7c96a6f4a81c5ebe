/*
 * Holds one dated entry of a price calendar: a base and current price, stock, a start and end
 * time, a show-time code and name, and an optional list of show times. getCircusShowTime filters
 * that list in place the first time it is read. It removes entries whose isDisplay() is false and
 * records this in isFilterShowTime, so later reads return the list unchanged. The time getters cut
 * the stored strings down to their first five characters.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;

import java.util.Iterator;
import java.util.List;

public class HotelProductCalendarPrice extends BaseEntity {
    private float basePrice;
    private List<CircusShowTime> circusShowTime;
    private String date;
    private String endTime;
    private boolean hasStock;
    private boolean isExchangePrice;
    /**
     * Set the first time getCircusShowTime filters a non-empty list. While it is true no filtering
     * happens, so calling setFilterShowTime(true) before the first read leaves hidden show times
     * in place. Setting it back to false makes the next read filter again.
     */
    private boolean isFilterShowTime;
    private boolean minimumPrice;
    private int number;
    private String outDate;
    private float price;
    private String promotionText;
    private String showTimeCode;
    private String showTimeName;
    private String startTime;
    private int stockLevel;
    private int ticketValidDays;

    /**
     * Removes hidden entries from the stored list itself through its iterator, so the list given
     * to setCircusShowTime is changed and must support removal. A null or empty list is returned
     * as it is and leaves the flag false.
     */
    public List<CircusShowTime> getCircusShowTime() {
        if (!this.isFilterShowTime && this.circusShowTime != null && this.circusShowTime.size() > 0) {
            this.isFilterShowTime = true;
            Iterator<CircusShowTime> it = this.circusShowTime.iterator();
            while (it.hasNext()) {
                if (!it.next().isDisplay()) {
                    it.remove();
                }
            }
        }
        return this.circusShowTime;
    }

    public float getBasePrice() {
        return this.basePrice;
    }

    public String getDate() {
        return this.date;
    }

    public String getEndTime() {
        // Null gives an empty string; otherwise the first five characters are returned, so a value
        // such as "18:30:00" reads as "18:30". A value shorter than five characters throws
        // StringIndexOutOfBoundsException.
        return this.endTime == null ? "" : this.endTime.substring(0, 5);
    }

    public boolean isExchangePrice() {
        return this.isExchangePrice;
    }

    public boolean isFilterShowTime() {
        return this.isFilterShowTime;
    }

    public boolean isHasStock() {
        return this.hasStock;
    }

    public boolean isMinimumPrice() {
        return this.minimumPrice;
    }

    public int getNumber() {
        return this.number;
    }

    public String getOutDate() {
        return this.outDate;
    }

    public float getPrice() {
        return this.price;
    }

    public String getPromotionText() {
        return this.promotionText;
    }

    public String getShowTimeCode() {
        return this.showTimeCode;
    }

    public String getShowTimeName() {
        return this.showTimeName;
    }

    /**
     * Same cut as getEndTime: null gives an empty string, otherwise the first five characters.
     */
    public String getStartTime() {
        return this.startTime == null ? "" : this.startTime.substring(0, 5);
    }

    public int getStockLevel() {
        return this.stockLevel;
    }

    public int getTicketValidDays() {
        return this.ticketValidDays;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * Does not reset isFilterShowTime, so a list stored after the first filtering read is returned
     * unfiltered.
     */
    public void setCircusShowTime(List<CircusShowTime> circusShowTime) {
        this.circusShowTime = circusShowTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExchangePrice(boolean isExchangePrice) {
        this.isExchangePrice = isExchangePrice;
    }

    public void setFilterShowTime(boolean isFilterShowTime) {
        this.isFilterShowTime = isFilterShowTime;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public void setMinimumPrice(boolean minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setShowTimeName(String showTimeName) {
        this.showTimeName = showTimeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStockLevel(int stockLevel) {
        this.stockLevel = stockLevel;
    }

    public void setTicketValidDays(int ticketValidDays) {
        this.ticketValidDays = ticketValidDays;
    }
}
