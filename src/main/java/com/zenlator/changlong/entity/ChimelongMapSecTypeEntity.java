/*
 * Names one secondary map category with a position_type string and a flag string. The flag is
 * text, not a boolean, so any truth test needs a string comparison.
 */
package com.zenlator.changlong.entity;

public class ChimelongMapSecTypeEntity extends BaseEntity {
    private String name;
    private String position_type;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition_type() {
        return position_type;
    }

    public void setPosition_type(String position_type) {
        this.position_type = position_type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
