/*
 * Serializable model for a floating icon: a preview string plus two FloatPage payloads, one for
 * the home page and one for branch pages. Each field is only read and written through plain
 * getters and setters.
 */
package com.zenlator.changlong.network.models;

import java.io.Serializable;

public class FloatIcon implements Serializable {
    FloatPage branchPageData;

    FloatPage homepageData;
    
    String preview;

    public FloatPage getBranchPageData() {
        return branchPageData;
    }

    public FloatPage getHomepageData() {
        return homepageData;
    }

    public String getPreview() {
        return preview;
    }

    public void setBranchPageData(FloatPage branchPageData) {
        this.branchPageData = branchPageData;
    }

    public void setHomepageData(FloatPage homepageData) {
        this.homepageData = homepageData;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
