/*
 * Groups a member's profile into named items, each a ChimelongMemberInformationEntity carrying its
 * own code, value and flags, plus a list of such items for children's birthdays, three plain
 * strings and four int flags. Every accessor just stores or returns the reference it is given,
 * with no copying or null checks, so a caller that changes an item or list obtained from a getter
 * changes the state held here. Fields never set stay null, and the int flags stay 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 用户信息实体类
 */
public class ChimelongMemberInformationWapper extends BaseEntity{

    /**
     * Each of these fields is a whole item object rather than a bare string, so reading a value
     * takes two steps, for example getName() then getValue(), and the first step returns null when
     * that item was never set.
     */
    private ChimelongMemberInformationEntity name;
    private ChimelongMemberInformationEntity address;
    private ChimelongMemberInformationEntity city;
    private ChimelongMemberInformationEntity country;
    private ChimelongMemberInformationEntity email;
    private ChimelongMemberInformationEntity mobile;
    private ChimelongMemberInformationEntity sex;
    private ChimelongMemberInformationEntity telephone;
    private ChimelongMemberInformationEntity wechat;
    private ChimelongMemberInformationEntity province;
    private ChimelongMemberInformationEntity zipcode;
    private ChimelongMemberInformationEntity qq;
    private ChimelongMemberInformationEntity birthday;
    private ChimelongMemberInformationEntity cer_num;
    private ChimelongMemberInformationEntity industrys;
    private ChimelongMemberInformationEntity interest_field;
    private ChimelongMemberInformationEntity education;
    private ChimelongMemberInformationEntity marital;
    private ChimelongMemberInformationEntity children;
    private ChimelongMemberInformationEntity push_method;
    private ChimelongMemberInformationEntity document_type;
    /**
     * Unlike the single-item fields, this holds several items in a list; it stays null until
     * setChildren_birth_day runs, so an absent list and an empty list are distinct states a caller
     * must tell apart.
     */
    private List<ChimelongMemberInformationEntity> children_birth_day;

    /**
     * These three are plain strings, not item objects, so they carry no code or flags of their
     * own.
     */
    private String head_img;
    private String marked_words;
    private String desc_words;

    /**
     * The four flags are ints that default to 0, and nothing here limits them to 0 and 1, so how
     * any other value reads is left to the caller.
     */
    private int update_member_off;
    /**
     * Two flags use camel-case names and two use snake_case, and each accessor copies its field's
     * spelling exactly; the bean property names therefore differ in form (isCompleted versus
     * is_input_password), and renaming a field or its accessor changes the name that any
     * name-based mapping sees.
     */
    private int isCompleted;
    private int needFillInfo;
    private int is_input_password;

    public ChimelongMemberInformationEntity getAddress() {
        return address;
    }

    public ChimelongMemberInformationEntity getBirthday() {
        return birthday;
    }

    public ChimelongMemberInformationEntity getCer_num() {
        return cer_num;
    }

    public ChimelongMemberInformationEntity getChildren() {
        return children;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list.
     */
    public List<ChimelongMemberInformationEntity> getChildren_birth_day() {
        return children_birth_day;
    }

    public ChimelongMemberInformationEntity getCity() {
        return city;
    }

    public ChimelongMemberInformationEntity getCountry() {
        return country;
    }

    public String getDesc_words() {
        return desc_words;
    }

    public ChimelongMemberInformationEntity getDocument_type() {
        return document_type;
    }

    public ChimelongMemberInformationEntity getEducation() {
        return education;
    }

    public ChimelongMemberInformationEntity getEmail() {
        return email;
    }

    public String getHead_img() {
        return head_img;
    }

    public ChimelongMemberInformationEntity getIndustrys() {
        return industrys;
    }

    public ChimelongMemberInformationEntity getInterest_field() {
        return interest_field;
    }

    /**
     * The getter name gives the bean property "isCompleted", which keeps the field's "is" prefix
     * rather than acting as a boolean getter.
     */
    public int getIsCompleted() {
        return isCompleted;
    }

    public int getIs_input_password() {
        return is_input_password;
    }

    public ChimelongMemberInformationEntity getMarital() {
        return marital;
    }

    public String getMarked_words() {
        return marked_words;
    }

    public ChimelongMemberInformationEntity getMobile() {
        return mobile;
    }

    public ChimelongMemberInformationEntity getName() {
        return name;
    }

    public int getNeedFillInfo() {
        return needFillInfo;
    }

    public ChimelongMemberInformationEntity getProvince() {
        return province;
    }

    public ChimelongMemberInformationEntity getPush_method() {
        return push_method;
    }

    public ChimelongMemberInformationEntity getQq() {
        return qq;
    }

    public ChimelongMemberInformationEntity getSex() {
        return sex;
    }

    public ChimelongMemberInformationEntity getTelephone() {
        return telephone;
    }

    public int getUpdate_member_off() {
        return update_member_off;
    }

    public ChimelongMemberInformationEntity getWechat() {
        return wechat;
    }

    public ChimelongMemberInformationEntity getZipcode() {
        return zipcode;
    }

    public void setAddress(ChimelongMemberInformationEntity address) {
        this.address = address;
    }

    public void setBirthday(ChimelongMemberInformationEntity birthday) {
        this.birthday = birthday;
    }

    public void setCer_num(ChimelongMemberInformationEntity cer_num) {
        this.cer_num = cer_num;
    }

    public void setChildren(ChimelongMemberInformationEntity children) {
        this.children = children;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes the caller makes
     * to that list show up here.
     */
    public void setChildren_birth_day(List<ChimelongMemberInformationEntity> children_birth_day) {
        this.children_birth_day = children_birth_day;
    }

    public void setCity(ChimelongMemberInformationEntity city) {
        this.city = city;
    }

    public void setCountry(ChimelongMemberInformationEntity country) {
        this.country = country;
    }

    public void setDesc_words(String desc_words) {
        this.desc_words = desc_words;
    }

    public void setDocument_type(ChimelongMemberInformationEntity document_type) {
        this.document_type = document_type;
    }

    public void setEducation(ChimelongMemberInformationEntity education) {
        this.education = education;
    }

    public void setEmail(ChimelongMemberInformationEntity email) {
        this.email = email;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIndustrys(ChimelongMemberInformationEntity industrys) {
        this.industrys = industrys;
    }

    public void setInterest_field(ChimelongMemberInformationEntity interest_field) {
        this.interest_field = interest_field;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setIs_input_password(int is_input_password) {
        this.is_input_password = is_input_password;
    }

    public void setMarital(ChimelongMemberInformationEntity marital) {
        this.marital = marital;
    }

    public void setMarked_words(String marked_words) {
        this.marked_words = marked_words;
    }

    public void setMobile(ChimelongMemberInformationEntity mobile) {
        this.mobile = mobile;
    }

    public void setName(ChimelongMemberInformationEntity name) {
        this.name = name;
    }

    public void setNeedFillInfo(int needFillInfo) {
        this.needFillInfo = needFillInfo;
    }

    public void setProvince(ChimelongMemberInformationEntity province) {
        this.province = province;
    }

    public void setPush_method(ChimelongMemberInformationEntity push_method) {
        this.push_method = push_method;
    }

    public void setQq(ChimelongMemberInformationEntity qq) {
        this.qq = qq;
    }

    public void setSex(ChimelongMemberInformationEntity sex) {
        this.sex = sex;
    }

    public void setTelephone(ChimelongMemberInformationEntity telephone) {
        this.telephone = telephone;
    }

    public void setUpdate_member_off(int update_member_off) {
        this.update_member_off = update_member_off;
    }

    public void setWechat(ChimelongMemberInformationEntity wechat) {
        this.wechat = wechat;
    }

    public void setZipcode(ChimelongMemberInformationEntity zipcode) {
        this.zipcode = zipcode;
    }
}
