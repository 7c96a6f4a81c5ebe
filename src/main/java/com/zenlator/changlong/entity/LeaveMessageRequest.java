/*
 * Carries the fields of a leave-message request: a category id, text contents, image urls, a
 * source and user info. It does not extend BaseEntity and has only getters and setters.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class LeaveMessageRequest {
    /**
     * Boxed Integer, so an unset category stays null rather than 0.
     */
    private Integer categoryId;
    private String contents;
    /**
     * Holds several image addresses despite the singular name; null until set.
     */
    private List<String> imgUrl;
    private String source;
    private String user_info;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getContents() {
        return contents;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getUser_info() {
        return user_info;
    }


    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }


    public void setContents(String contents) {
        this.contents = contents;
    }


    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

}
