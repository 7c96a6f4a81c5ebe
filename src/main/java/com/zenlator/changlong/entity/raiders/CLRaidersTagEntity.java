/*
 * Holds a single name string with a getter and setter; it is null until set.
 */
package com.zenlator.changlong.entity.raiders;

import com.zenlator.changlong.entity.BaseEntity;

public class CLRaidersTagEntity extends BaseEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
