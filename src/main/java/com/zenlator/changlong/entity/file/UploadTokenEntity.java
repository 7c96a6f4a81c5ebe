/*
 * Carries three strings: an upload token with an upload URL and a download URL. Unlike the other
 * entities it does not extend BaseEntity.
 */
package com.zenlator.changlong.entity.file;

public class UploadTokenEntity {
    private String downUrl;
    private String uploadToken;
    private String uploadUrl;

    public String getDownUrl() {
        return this.downUrl;
    }

    public String getUploadToken() {
        return this.uploadToken;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
