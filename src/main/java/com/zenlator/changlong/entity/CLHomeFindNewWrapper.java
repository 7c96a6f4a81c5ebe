/*
 * Mirrors a configuration record with code, channel and device strings, audit fields, priority,
 * status, version, and localized name and subtitle lists. It holds the content both as a raw
 * string and as a SimpleImageTheme. Nothing here derives one from the other, so whoever fills the
 * object must set contentBean separately from content. Accessors do no conversion: times stay
 * strings, pk and priority stay boxed and may be null, and lists are returned by reference.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;

import java.util.List;

public class CLHomeFindNewWrapper extends BaseEntity {

    private String availableDevice;
    private String channelCode;
    private String code;
    private String content;
    private SimpleImageTheme contentBean;
    private String createTime;
    private String createUser;
    /**
     * Exposed through getUsed and setUsed, so JavaBeans-style tools see a property named used,
     * while field-based mapping sees the name isUsed. A null here throws NullPointerException if
     * it is read into a boolean.
     */
    private Boolean isUsed;
    private List<Object> linkGroupDatas;
    private List<NameBean> name;
    private String pageType;
    /**
     * Boxed Integer, so a record without a key or priority keeps null; comparing two priorities
     * with < or sorting by them unboxes and throws NullPointerException on that null.
     */
    private Integer pk;
    private Integer priority;
    private String remark;
    private String status;
    private List<SubtitleBean> subtitle;
    private String updateTime;
    private String updateUser;
    private String version;

    public String getAvailableDevice() {
        return availableDevice;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public SimpleImageTheme getContentBean() {
        return contentBean;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * Returns List<?> although the field and setter use List<Object>, so callers can read elements
     * as Object but cannot add anything except null through the returned reference.
     */
    public List<?> getLinkGroupDatas() {
        return linkGroupDatas;
    }

    public List<NameBean> getName() {
        return name;
    }

    public String getPageType() {
        return pageType;
    }

    public Integer getPk() {
        return pk;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public List<SubtitleBean> getSubtitle() {
        return subtitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public Boolean getUsed() {
        return isUsed;
    }

    public String getVersion() {
        return version;
    }

    public void setAvailableDevice(String availableDevice) {
        this.availableDevice = availableDevice;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentBean(SimpleImageTheme contentBean) {
        this.contentBean = contentBean;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setLinkGroupDatas(List<Object> linkGroupDatas) {
        this.linkGroupDatas = linkGroupDatas;
    }

    public void setName(List<NameBean> name) {
        this.name = name;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(List<SubtitleBean> subtitle) {
        this.subtitle = subtitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUsed(Boolean used) {
        isUsed = used;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Lists all nineteen fields in declaration order. Name and subtitle print via the list's
     * toString, and since NameBean and SubtitleBean do not override toString, their elements
     * appear as class name and hash code.
     */
    @Override
    public String toString() {
        return "CLHomeFindNewWrapper{" +
                "availableDevice='" + availableDevice + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", code='" + code + '\'' +
                ", content='" + content + '\'' +
                ", contentBean=" + contentBean +
                ", createTime='" + createTime + '\'' +
                ", createUser='" + createUser + '\'' +
                ", isUsed=" + isUsed +
                ", linkGroupDatas=" + linkGroupDatas +
                ", name=" + name +
                ", pageType='" + pageType + '\'' +
                ", pk=" + pk +
                ", priority=" + priority +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                ", subtitle=" + subtitle +
                ", updateTime='" + updateTime + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * Static nested, so list elements can be created without an enclosing CLHomeFindNewWrapper
     * instance; each entry is tagged by a lang string.
     */
    public static class NameBean {

        private String lang;
        private String value;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

    }

    /**
     * Subtitle list entry carrying a lang string; static for the same reason as NameBean.
     */
    public static class SubtitleBean {

        private String lang;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

    }


}
