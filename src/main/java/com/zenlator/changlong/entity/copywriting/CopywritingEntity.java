/*
 * Holds one copywriting configuration entry: its code, name, subtitle, description and value
 * strings, plus an int imgRes. Each getter and setter reads or writes exactly one field, with no
 * checks or conversion.
 */
package com.zenlator.changlong.entity.copywriting;

import com.zenlator.changlong.entity.BaseEntity;

public class CopywritingEntity extends BaseEntity {
    private String configCode;
    private String configDescription;
    private String configName;
    private String configSubtitle;
    private String configValue;
    /**
     * A primitive int, so it reads as 0 until set, whereas the string fields read as null.
     */
    private int imgRes;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigDescription() {
        return configDescription;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigSubtitle() {
        return configSubtitle;
    }

    public String getConfigValue() {
        return configValue;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigDescription(String configDescription) {
        this.configDescription = configDescription;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigSubtitle(String configSubtitle) {
        this.configSubtitle = configSubtitle;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
