/*
 * Carries one customer's account profile as a mutable bean: identifiers, login name, real name,
 * contact details, status codes, membership and card fields, audit times and users, and two
 * wx-prefixed ids. The fields sit in two groups, with the identity fields above the accessors and
 * the audit and membership fields below them. Each field has a matching getter and setter that
 * only stores or returns the value. No conversion happens here: times and status-like values such
 * as crmStatus and blackListStatus stay strings, while id, status and needFillInfo are ints.
 */
package com.zenlator.changlong.entity.user;

public class CustomerEntity {

    /**
     * "country_code": 国家-区域code
     * "crm_status": crm卡状态
     * "black_list_status": 黑名单状态
     * "last_date": 年转级日
     * "status": 用户状态
     * "need_fill_info": 是否需要填写个人信息
     */
    private int id;
    private String username;
    private String realName;
    private String mobile;
    private String countryCode;
    /**
     * Primitive int, so a customer built without a call to setStatus reports status 0 instead of
     * null; the same holds for id and needFillInfo.
     */
    private int status;
    private int needFillInfo;

    public String getBlackListStatus() {
        return blackListStatus;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCrmStatus() {
        return crmStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNeedFillInfo() {
        return needFillInfo;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegisterId() {
        return registerId;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUsername() {
        return username;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setBlackListStatus(String blackListStatus) {
        this.blackListStatus = blackListStatus;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCrmStatus(String crmStatus) {
        this.crmStatus = crmStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedFillInfo(int needFillInfo) {
        this.needFillInfo = needFillInfo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    /**
     * The audit fields are strings, so this class does no date parsing or time-zone handling, and
     * their format is whatever the setter received.
     */
    private String createTime;
    private String updateTime;
    private String createUser;
    private String updateUser;

    /**
     * isMember is a String, not a boolean, so getIsMember returns the raw text and is null until
     * it is set.
     */
    private String isMember;
    private String crmStatus;
    private String blackListStatus;
    /**
     * This is the key listed above as last_date; like the other dates it is kept as unparsed text.
     */
    private String lastDate;
    private String email;
    private String gender;
    private String registerId;
    private String wxUnionid;
    private String wxOpenid;

}
