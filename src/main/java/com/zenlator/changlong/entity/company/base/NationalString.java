/*
 * Wraps one zh string with a getter and setter; it holds no field for any other language.
 */
package com.zenlator.changlong.entity.company.base;

import com.zenlator.changlong.entity.BaseEntity;

public class NationalString extends BaseEntity {
    private String zh;

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
