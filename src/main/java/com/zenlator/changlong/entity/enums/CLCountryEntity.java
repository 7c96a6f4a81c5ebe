/*
 * Stores country, province and city codes plus a zh name as strings, each null until its setter
 * runs.
 */
package com.zenlator.changlong.entity.enums;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * One country, province or city entry of the address pickers; zh is the Chinese name.
 */
public class CLCountryEntity extends BaseEntity {
    private String countryCode;
    /**
     * All three code levels share one class; which of them are filled is left to whoever builds
     * the entry.
     */
    private String provinceCode;
    private String cityCode;
    private String zh;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
