/*
 * Holds an article detail with camelCase field names, unlike the snake_case travel entities. Its
 * strings cover the identifying code and name, author, publish time, source type, header and
 * background images, a carousel value and the body content. It also holds a list of post tags and
 * a list of CLTravelsBranchDataEntity code and type pairs. All values are stored and returned as
 * given.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLTravelsNewDetailEntity extends BaseEntity {

    private String articleCarousel;
    private String authorName;
    private String backgroundImage;
    /**
     * Each element carries a business code and a type. The list is returned by reference, so edits
     * to it change this entity.
     */
    private List<CLTravelsBranchDataEntity> branchDataList;
    private String code;
    /**
     * Here content is one string, whereas CLTravelsNewDetailTextEntity holds typed blocks with
     * data and format lists. Nothing in this class converts between the two forms.
     */
    private String content;
    private String headImage;
    private String name;
    private List<String> postTags;
    /**
     * publishTime is kept as text, and no parsing or format check happens here.
     */
    private String publishTime;
    private String sourceType;

    public String getArticleCarousel() {
        return articleCarousel;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public List<CLTravelsBranchDataEntity> getBranchDataList() {
        return branchDataList;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public List<String> getPostTags() {
        return postTags;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setArticleCarousel(String articleCarousel) {
        this.articleCarousel = articleCarousel;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBranchDataList(List<CLTravelsBranchDataEntity> branchDataList) {
        this.branchDataList = branchDataList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostTags(List<String> postTags) {
        this.postTags = postTags;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
