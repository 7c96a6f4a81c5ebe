/*
 * Holds a raw show-time record: its code, a stock flag kept as text, and start and end times typed
 * as Object. Callers must check the runtime type of the times before using them.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;

public class CircusShowTimeResp extends BaseEntity {
    private Object endTime;
    /**
     * Unlike the boolean in CircusShowTimeEntity, this stock flag is text, so callers compare it
     * as a string.
     */
    private String hasStock;
    private String showTimeCode;
    private Object startTime;

    public Object getEndTime() {
        return endTime;
    }

    public String getHasStock() {
        return hasStock;
    }

    public String getShowTimeCode() {
        return showTimeCode;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setHasStock(String hasStock) {
        this.hasStock = hasStock;
    }

    public void setShowTimeCode(String showTimeCode) {
        this.showTimeCode = showTimeCode;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }
}
