/*
 * Holds one selectable choice inside an option group: a numeric id, a display name and an
 * is_selected int that stays 0 until a caller sets it.
 */
package com.zenlator.changlong.entity;

public class ChimelongMapOptionsChildEntity extends BaseEntity {
    //- option_id:选项的ID
    //- option_name:选项名
    //- is_selected:是否选中

    private int option_id;
    private String option_name;
    private int is_selected = 0;

    public int getOption_id() {
        return option_id;
    }

    public String getOption_name() {
        return option_name;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }
}
