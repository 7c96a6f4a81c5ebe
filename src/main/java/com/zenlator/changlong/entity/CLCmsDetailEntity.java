/*
 * Stores the original width and height of a head image as ints; unlike the other entities here it
 * does not extend BaseEntity. toString prints the width before the height.
 */
package com.zenlator.changlong.entity;

public class CLCmsDetailEntity {
    /**
     * An unset size stays 0, so a ratio computed from these values divides by zero if the data
     * left it out.
     */
    private int originalHeadImageHeight;
    private int originalHeadImageWidth;

    public int getOriginalHeadImageHeight() {
        return this.originalHeadImageHeight;
    }

    public int getOriginalHeadImageWidth() {
        return this.originalHeadImageWidth;
    }

    public void setOriginalHeadImageHeight(int originalHeadImageHeight) {
        this.originalHeadImageHeight = originalHeadImageHeight;
    }

    public void setOriginalHeadImageWidth(int originalHeadImageWidth) {
        this.originalHeadImageWidth = originalHeadImageWidth;
    }

    @Override
    public String toString() {
        return "CLCmsDetailEntity{originalHeadImageWidth=" + this.originalHeadImageWidth + ", originalHeadImageHeight=" + this.originalHeadImageHeight + '}';
    }
}
