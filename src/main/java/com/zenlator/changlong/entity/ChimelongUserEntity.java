/*
 * Holds one user's account and profile data as plain fields with getters and setters. The fields
 * carry xUtils database annotations: _ID is the @Id key, and @Transient fields are left out of
 * storage. So push aliases, push tags, coupon count, the message red-dot flag and the new-register
 * flag live only in memory. Several fields are reached through two accessor pairs: name via
 * getRealname and getName, userid via getUser_id and getUserid, and countryCode via getCountryCode
 * and getCountry_code. Each pair reads and writes the same field. getMember_id derives its value
 * from two fields, and toString prints 23 of the 33 fields.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

/**
 * 用户信息的实体类
 */

public class ChimelongUserEntity extends BaseEntity{

    /**
     * 唯一标识ID
     */
    @Id
    private long _ID;

    /**
     * 用户真实姓名
     */
    private String name;

    /**
     * token
     */
    private String token;

    /**
     * 用户ID
     */
    private long userid;

    /**
     * 用户头像
     */
    private String user_img;

    /**
     * Kept apart from user_img: the two image fields have separate accessors, and neither getter
     * falls back to the other.
     */
    private String avatarUrl;

    /**
     * 是否是会员
     */
    private int is_member;

    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * Read directly by getMemberCode, and used by getMember_id as its result whenever member_id is
     * null.
     */
    private String memberCode;

    private String openid;

    /**
     * Only stored and read back; it stays 0 until setOrg_id is called.
     */
    private long org_id;

    /**
     * 邮箱账号
     */
    private String email;

    /**
     * 标签 -- 极光推送
     */
    @Transient
    private List<String> push_tag;

    /**
     * 别名 -- 极光推送
     */
    @Transient
    private String push_alias;

    /**
     * 别名 -- 小米推送
     */
    @Transient
    private String xm_push_alias;

    /**
     * 是否设置密码
     */
    private int is_setPassword;

    /**
     * 用户信息是否完善
     */
    private int is_perfect;

    /**
     * 优惠券个数
     */
    @Transient
    private int coupons_number;

    /**
     * 消息盒子是否有红点
     */
    @Transient
    private int my_news_red;

    /**
     * 极光推送的Registration ID
     */
    @Transient
    private String push_jiguang_regid;

    private int is_switch;

    /**
     * 用户性别
     */
    private String sex;

    /**
     * A boxed Integer, unlike the int flags, so getStatus returns null until setStatus is called.
     * Unboxing that null into an int throws NullPointerException.
     */
    private Integer status;

    private String unionid;

    /**
     * Kept as a String rather than a number, and not printed by toString.
     */
    private String crmStatus;

    /**
     * Like the other int flags here it reads 0 until a setter assigns it, so a 0 cannot be told
     * apart from a value that was never assigned.
     */
    private int isCompleted;

    private int needFillInfo;

    /**
     * Read through getMember_id, which substitutes memberCode when this is null. toString prints
     * this raw field instead, so the dump can show null while getMember_id returns a code.
     */
    private String member_id;

    public int getNeedFillInfo() {
        return needFillInfo;
    }

    public void setNeedFillInfo(int needFillInfo) {
        this.needFillInfo = needFillInfo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCrmStatus() {
        return crmStatus;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setCrmStatus(String crmStatus) {
        this.crmStatus = crmStatus;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }
    private boolean isRegister;
    private boolean isNewMember;

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
    }

    /**
     * Paired with getIsRegister rather than an isRegister() getter, while isNewMember uses
     * isNewMember() and setNewMember. The two booleans therefore follow different accessor naming.
     */
    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * 没有member_id时以memberCode代替
     */
    public String getMember_id() {
        // Only null triggers the fallback, and any non-null member_id is returned unchanged. For
        // example, member_id null with memberCode "A1" gives "A1"; member_id "B2" with memberCode
        // "A1" gives "B2"; both null gives null.
        return member_id == null ? memberCode : member_id;
    }

    private int growthValue;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Transient
    private int is_new_register_member;

    public int getIs_new_register_member() {
        return is_new_register_member;
    }

    public void setIs_new_register_member(int is_new_register_member) {
        this.is_new_register_member = is_new_register_member;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    /**
     * May return null, because the field is a boxed Integer with no default value.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean getIsRegister() {
        return isRegister;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public long get_ID() {
        return _ID;
    }

    public void set_ID(long _ID) {
        this._ID = _ID;
    }

    /**
     * Alias accessor for the name field: setRealname and setName overwrite the same value, and
     * toString labels it realname.
     */
    public String getRealname() {
        return name;
    }

    public void setRealname(String realname) {
        this.name = realname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Same field as getUserid and setUserid; toString labels it user_id.
     */
    public long getUser_id() {
        return userid;
    }

    public void setUser_id(long user_id) {
        this.userid = user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    /**
     * Duplicate accessor of countryCode, like getCountryCode, so setting through either pair
     * changes what both getters return.
     */
    public String getCountry_code() {
        return countryCode;
    }

    public void setCountry_code(String country_code) {
        this.countryCode = country_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrg_id(long org_id) {
        this.org_id = org_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getPush_tag() {
        return push_tag;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPush_tag and toString.
     */
    public void setPush_tag(List<String> push_tag) {
        this.push_tag = push_tag;
    }

    public String getPush_alias() {
        return push_alias;
    }

    public void setPush_alias(String push_alias) {
        this.push_alias = push_alias;
    }

    public void setXm_push_alias(String xm_push_alias) {
        this.xm_push_alias = xm_push_alias;
    }

    public void setIs_setPassword(int is_setPassword) {
        this.is_setPassword = is_setPassword;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public void setCoupons_number(int coupons_number) {
        this.coupons_number = coupons_number;
    }

    public void setMy_news_red(int my_news_red) {
        this.my_news_red = my_news_red;
    }

    public void setPush_jiguang_regid(String push_jiguang_regid) {
        this.push_jiguang_regid = push_jiguang_regid;
    }

    public String getXm_push_alias() {

        return this.xm_push_alias;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_setPassword() {
        return is_setPassword;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public int getCoupons_number() {
        return coupons_number;
    }

    public int getMy_news_red() {
        return my_news_red;
    }

    public String getPush_jiguang_regid() {
        return push_jiguang_regid;
    }

    public void setIs_switch(int is_switch) {
        this.is_switch = is_switch;
    }

    public int getIs_switch() {
        return is_switch;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public long getOrg_id() {
        return org_id;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * Prints 23 of the 33 fields. avatarUrl, openid, unionid, crmStatus, status, isCompleted,
     * needFillInfo, growthValue, isRegister and isNewMember are left out.
     */
    @Override
    public String toString() {

        // Concatenates the raw fields, so a null String appears as the text null and push_tag is
        // shown through the List's own toString.
        return "ChimelongUserEntity{" +
                "member_id='" + member_id + "\'" +
                "memberCode='" + memberCode + '\'' +
                ", is_new_register_member=" + is_new_register_member +
                ", _ID=" + _ID +
                ", realname='" + name + '\'' +
                ", token='" + token + '\'' +
                ", user_id=" + userid +
                ", user_img='" + user_img + '\'' +
                ", is_member=" + is_member +
                ", country_code='" + countryCode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", org_id=" + org_id +
                ", email='" + email + '\'' +
                ", push_tag=" + push_tag +
                ", push_alias='" + push_alias + '\'' +
                ", xm_push_alias='" + xm_push_alias + '\'' +
                ", is_setPassword=" + is_setPassword +
                ", is_perfect=" + is_perfect +
                ", coupons_number=" + coupons_number +
                ", my_news_red=" + my_news_red +
                ", push_jiguang_regid='" + push_jiguang_regid + '\'' +
                ", is_switch=" + is_switch +
                ", sex='" + sex + '\'' +
                '}';
    }

}
