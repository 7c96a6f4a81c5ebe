/*
 * Holds one activity's timing fields: an id, raw and display versions of the start and end times
 * as Strings, and the int values type and low_stock. toString renders a bracketed one-line
 * summary.
 */
package com.zenlator.changlong.entity;

public class ChimelongECTEntity extends BaseEntity{

    private String act_id;
    /**
     * start_time and end_time and their _show counterparts are four separate fields, and no method
     * here formats one from another, so both forms must be set.
     */
    private String start_time;
    private String end_time;
    private String start_time_show;
    private String end_time_show;
    private int type;
    private int low_stock;

    public String getAct_id() {
        return act_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_time_show() {
        return end_time_show;
    }

    public int getLow_stock() {
        return low_stock;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStart_time_show() {
        return start_time_show;
    }

    public int getType() {
        return type;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_time_show(String end_time_show) {
        this.end_time_show = end_time_show;
    }

    public void setLow_stock(int low_stock) {
        this.low_stock = low_stock;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_time_show(String start_time_show) {
        this.start_time_show = start_time_show;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Joins act_id, the four time strings and type into one line, with null fields printed as
        // the text null. For example, act_id "a1" and type 2 with no times set gives
        // ChimelongECTEntity [act_id=a1, start_time=null, end_time=null, start_time_show=null,
        // end_time_show=null, type=2].
        return "ChimelongECTEntity [act_id=" + act_id +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", start_time_show=" + start_time_show +
                ", end_time_show=" + end_time_show +
                ", type=" + type +
                "]";
    }
}
