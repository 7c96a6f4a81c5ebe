/*
 * Plain holder pairing a scenic spot's name with a flag saying whether it is selected, so a list
 * can track which spots were picked.
 */
package com.zenlator.changlong.entity.yearcard;

/**
 * 年卡
 */
public class YearCardScenicEntity {
    private String scenicName;
    private boolean isSelected;

    public String getScenicName() {
        return scenicName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
