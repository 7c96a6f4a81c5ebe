/*
 * Holds one resourceUrl string, null until set, with a getter and setter.
 */
package com.zenlator.changlong.entity.file;

import com.zenlator.changlong.entity.BaseEntity;

public class VerifyPathEntity extends BaseEntity {
    private String resourceUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
