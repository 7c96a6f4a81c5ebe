/*
 * Carries one hot-news or carousel item: title, description, detail content, head image, tags,
 * code, update time, source type, two ranking flags and the image size. Every value is a plain
 * field behind a get and a set, with no conversion. The two rank flags are boxed Boolean, so they
 * can be null as well as true or false, and the image size fields start at -1 rather than 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 热点和轮播内容的entity
 */
public class CLSiteRotateNewsEntity extends BaseEntity {
    /**
     * Being a boxed Boolean, the getter result is null when never set, so unboxing it in an if or
     * with ! throws NullPointerException.
     */
    private Boolean branchRankTop; // 轮播内容是否在分支置顶
    private String cmsDetail; // 详情内容
    private String code;
    private String content; // 帖子描述
    private List<String> postTags; // 帖子标签
    private String headImage;
    private String name; // 标题
    private Boolean siteRankTop; // 轮播内容是否在总公司置顶
    private String updateTime;
    private String sourceType;
    /**
     * Width and height start at -1, so an unset size differs from a real one; a caller computing
     * height / width from an unset pair gets -1 / -1 = 1.0 rather than an error.
     */
    private float imageWidth = -1; // 图片宽度
    private float imageHeight = -1; // 图片高度

    public Boolean getBranchRankTop() {
        return branchRankTop;
    }

    public String getCmsDetail() {
        return cmsDetail;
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

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public String getName() {
        return name;
    }

    public List<String> getPostTags() {
        return postTags;
    }

    public Boolean getSiteRankTop() {
        return siteRankTop;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBranchRankTop(Boolean branchRankTop) {
        this.branchRankTop = branchRankTop;
    }

    public void setCmsDetail(String cmsDetail) {
        this.cmsDetail = cmsDetail;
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

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostTags(List<String> postTags) {
        this.postTags = postTags;
    }

    public void setSiteRankTop(Boolean siteRankTop) {
        this.siteRankTop = siteRankTop;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints all twelve fields; the float sizes appear as -1.0 when never set.
        return "CLSiteRotateNewsEntity{" +
                "branchRankTop=" + branchRankTop +
                ", cmsDetail='" + cmsDetail + '\'' +
                ", code='" + code + '\'' +
                ", headImage='" + headImage + '\'' +
                ", name='" + name + '\'' +
                ", postTags=" + postTags +
                ", siteRankTop=" + siteRankTop +
                ", updateTime='" + updateTime + '\'' +
                ", content='" + content + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                '}';
    }
}
