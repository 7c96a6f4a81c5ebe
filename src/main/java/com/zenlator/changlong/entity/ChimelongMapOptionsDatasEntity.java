/*
 * Describes one option group: its title, flag, type, show type, unit name, its list of child
 * choices, and a numeric range bounded by minVal and a maximum. The maximum is resolved lazily,
 * because getMaxVal falls back to max_val while maxVal is still 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongMapOptionsDatasEntity extends BaseEntity {
    //        - option_title: 选项的名称
    //        - option_flag:选项的标识
    //        - option_type:选项的类型
    //        - options:选项列表
    //        - unit_name:单位名



    private String option_title;
    private String option_flag;
    private int option_type;
    private List<ChimelongMapOptionsChildEntity> options;
    private String unit_name;
    /**
     * Lower bound defaults to 1 and the fallback max_val to 5, so an object that was never set
     * gives the range 1 to 5.
     */
    private int minVal = 1;

    private int max_val = 5;

    //为0时取max_val
    private int maxVal = 0;

    /**
     * Returns maxVal if a non-zero value was set; otherwise it copies max_val into maxVal and
     * returns that. After the first call, later setMax_val changes no longer reach getMaxVal
     * unless setMaxVal(0) resets it. For example, setMax_val(8) then getMaxVal() gives 8, and a
     * following setMax_val(10) still leaves getMaxVal() at 8.
     */
    public int getMaxVal() {
        if(maxVal == 0){
            maxVal = max_val;
        }
        return maxVal;
    }

    public void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
    }

    public int getMax_val() {
        return max_val;
    }

    public void setMax_val(int max_val) {
        this.max_val = max_val;
    }

    public int getMinVal() {
        return minVal;
    }

    public void setMinVal(int minVal) {
        this.minVal = minVal;
    }

    private int show_type;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getOption_title() {
        return option_title;
    }

    public String getOption_flag() {
        return option_flag;
    }

    public int getOption_type() {
        return option_type;
    }

    public List<ChimelongMapOptionsChildEntity> getOptions() {
        return options;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public void setOption_flag(String option_flag) {
        this.option_flag = option_flag;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public void setOptions(List<ChimelongMapOptionsChildEntity> options) {
        this.options = options;
    }
}
