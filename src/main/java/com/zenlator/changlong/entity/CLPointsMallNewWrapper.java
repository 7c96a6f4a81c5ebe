/*
 * Holds one points-mall page record as a mutable bean. It carries page metadata: code, channel,
 * status, priority, keys, version, and the create and update user and time strings. It also
 * carries the page content lists of banners, navigation entries, hot products, localized names and
 * subtitles, plus the user's points info. Every accessor reads or writes its field directly, with
 * no validation, copying or defaulting, so null stays null and a getter returns the very object
 * that was set. Its banner, hot, hot_title, nav and user_info fields match CLPointsMallWrapper's
 * five fields in both name and type.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 新积分商城包装类
 */
public class CLPointsMallNewWrapper {

    private String availableDevice;
    private List<CLBannerEntity> banner;
    private String channelCode;
    private String code;
    private String content;
    /**
     * Create and update times are plain strings, so any date comparison or formatting must parse
     * them elsewhere, and this class never checks their format.
     */
    private String createTime;
    private String createUser;
    private List<CLPointsProductEntity> hot;
    /**
     * The underscore in the name gives accessors getHot_title and setHot_title, so a mapping by
     * bean property name sees hot_title rather than hotTitle.
     */
    private String hot_title;
    /**
     * This is a boxed Boolean, so it has three states: null when never set, true and false.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean isUsed;
    /**
     * The element type is a wildcard, so through this field callers can read elements only as
     * Object and cannot add anything but null.
     */
    private List<?> linkGroupDatas;
    /**
     * Each entry pairs a lang tag with a value, and the list keeps whatever order the setter was
     * given.
     */
    private List<NameDTO> name;
    private List<CLNavEntity> nav;
    /**
     * onlinePk, pk and priority are boxed Integers, so each may be null, and auto-unboxing a null
     * one throws NullPointerException.
     */
    private Integer onlinePk;
    private String pageType;
    private Integer pk;
    private Integer priority;
    private String remark;
    private String status;
    private List<SubtitleDTO> subtitle;
    private String updateTime;
    private String updateUser;
    private CLPointsUserInfoEntity user_info;
    private String version;

    // Getters and Setters
    public String getAvailableDevice() {
        return availableDevice;
    }

    public void setAvailableDevice(String availableDevice) {
        this.availableDevice = availableDevice;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this wrapper too. The same holds for every list getter here.
     */
    public List<CLBannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<CLBannerEntity> banner) {
        this.banner = banner;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public List<CLPointsProductEntity> getHot() {
        return hot;
    }

    public void setHot(List<CLPointsProductEntity> hot) {
        this.hot = hot;
    }

    public String getHot_title() {
        return hot_title;
    }

    public void setHot_title(String hot_title) {
        this.hot_title = hot_title;
    }

    /**
     * Because the getter uses the get prefix on a Boolean field, the bean property it exposes is
     * named isUsed.
     */
    public Boolean getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(Boolean isUsed) {
        this.isUsed = isUsed;
    }

    public List<?> getLinkGroupDatas() {
        return linkGroupDatas;
    }

    public void setLinkGroupDatas(List<?> linkGroupDatas) {
        this.linkGroupDatas = linkGroupDatas;
    }

    public List<NameDTO> getName() {
        return name;
    }

    public void setName(List<NameDTO> name) {
        this.name = name;
    }

    public List<CLNavEntity> getNav() {
        return nav;
    }

    public void setNav(List<CLNavEntity> nav) {
        this.nav = nav;
    }

    public Integer getOnlinePk() {
        return onlinePk;
    }

    public void setOnlinePk(Integer onlinePk) {
        this.onlinePk = onlinePk;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SubtitleDTO> getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(List<SubtitleDTO> subtitle) {
        this.subtitle = subtitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Returns the user info object by reference, and it is null until setUser_info is called.
     */
    public CLPointsUserInfoEntity getUser_info() {
        return user_info;
    }

    public void setUser_info(CLPointsUserInfoEntity user_info) {
        this.user_info = user_info;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 名称DTO
     */
    public static class NameDTO {
        /**
         * Holds a language tag and the text for that language; neither is required or checked.
         */
        private String lang;
        private String value;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 副标题DTO
     */
    public static class SubtitleDTO {
        /**
         * A subtitle entry here holds only a language tag.
         */
        private String lang;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
