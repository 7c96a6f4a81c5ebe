/*
 * Holds one entry of a logistics trace as two plain strings, a time and a context text. The
 * accessors store and return them with no checks.
 */
package com.zenlator.changlong.entity;

public class ChimelongOrderLogisticsEntity extends BaseEntity {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
