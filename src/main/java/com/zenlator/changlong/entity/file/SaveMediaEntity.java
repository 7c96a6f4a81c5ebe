/*
 * Holds the details of one media file to be saved: its name, path, size, folder, mime type, pixel
 * dimensions and upload token, each reachable only through a getter and setter pair.
 */
package com.zenlator.changlong.entity.file;

import com.zenlator.changlong.entity.BaseEntity;

public class SaveMediaEntity extends BaseEntity {
    private String fileName;
    private String filePath;
    /**
     * Kept as an int, so it reads 0 until set and cannot exceed Integer.MAX_VALUE (2147483647).
     */
    private int fileSize;
    private String folderId;
    /**
     * Height and width are strings, unlike fileSize, so no numeric check or conversion happens in
     * this class.
     */
    private String height;
    private String mimeType;
    private String uploadToken;
    private String width;

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getFolderId() {
        return this.folderId;
    }

    public String getHeight() {
        return this.height;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getUploadToken() {
        return this.uploadToken;
    }

    public String getWidth() {
        return this.width;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
