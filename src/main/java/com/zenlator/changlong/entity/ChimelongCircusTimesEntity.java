/*
 * Describes one time slot by act id, start and end dates and a display time, all strings, plus a
 * selection flag that exists only on the client side.
 */
package com.zenlator.changlong.entity;

public class ChimelongCircusTimesEntity extends BaseEntity{
    private String act_end_date;//活动结束时间,
    private String act_id;//活动id,
    private String act_start_date;//活动开始时间,
    private String act_time;//展示时间,
    /**
     * Defaults to false until setSelect is called; the accessor pair is isSelect() and
     * setSelect(select), so searches for the field name should use those.
     */
    private boolean isSelect;

    public String getAct_end_date() {
        return act_end_date;
    }

    public String getAct_id() {
        return act_id;
    }

    public String getAct_start_date() {
        return act_start_date;
    }

    public String getAct_time() {
        return act_time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAct_end_date(String act_end_date) {
        this.act_end_date = act_end_date;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setAct_start_date(String act_start_date) {
        this.act_start_date = act_start_date;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
